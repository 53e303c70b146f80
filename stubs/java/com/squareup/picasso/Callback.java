// Stand-in for Picasso's load callback (can't be used in this build).
package com.squareup.picasso;

/**
 * Picasso's Callback also declares onError; this one has only onSuccess.
 */
public interface Callback {
    void onSuccess();
}
