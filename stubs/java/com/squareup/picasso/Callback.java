// Stand-in for Picasso's load callback (not served here).
package com.squareup.picasso;

public interface Callback {
    void onSuccess();
}
