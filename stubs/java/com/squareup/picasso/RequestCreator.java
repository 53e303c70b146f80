// Stand-in for Picasso's request (can't be used in this build); it loads through the Glide stand-in.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class RequestCreator {
    private final Context context;
    private final String url;
    private int placeholder;

    RequestCreator(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Shows the image without fading it in: this stand-in never fades. */
    public RequestCreator noFade() {
        return this;
    }

    public RequestCreator placeholder(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }

    /**
     * Shows the placeholder, loads the image into view, then tells callback when there is one. A
     * missing URL or a failed load leaves the placeholder.
     */
    public void into(final ImageView view, final Callback callback) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // An empty URL just keeps the placeholder here, while Picasso's load throws
        // IllegalArgumentException for an empty path.
        if (url == null || url.isEmpty()) {
            return;
        }
        // A failed load calls nothing on callback here; Picasso calls onError.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
