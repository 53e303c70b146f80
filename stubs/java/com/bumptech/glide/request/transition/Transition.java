// Stand-in for Glide's transition (not served here); only its name is used.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
