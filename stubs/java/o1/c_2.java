// Stand-in for the image library's load target (not served here under this shortened name).
package o1;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> {
    /** The loaded image. */
    public abstract void k(Object resource);

    /** The load was cleared. */
    public abstract void h(Drawable placeholder);

    /** The load failed. */
    public abstract void e(Drawable errorDrawable);

    /** The load started. */
    public abstract void f(Drawable placeholder);
}
