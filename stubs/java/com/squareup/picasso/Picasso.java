// Stand-in for Picasso's entry point (can't be used in this build).
package com.squareup.picasso;

import android.content.Context;

public class Picasso {
    private final Context context;

    private Picasso(Context context) {
        this.context = context;
    }

    public static Picasso with(Context context) {
        // Gives a new instance on every call, unlike Picasso's shared instance.
        return new Picasso(context);
    }

    /** A request for the image at url. */
    public RequestCreator load(String url) {
        return new RequestCreator(context, url);
    }
}
