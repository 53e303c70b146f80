// Stand-in for Glide's transition (can't be used in this build); only its name is used.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
