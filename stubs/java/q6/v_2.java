// Stand-in for the second image library's request (not served here under this shortened name).
package q6;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class v_2 {
    /** Show the placeholder while loading. */
    public boolean c;
    private final Context context;
    private final String url;
    private int placeholder;

    v_2(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public v_2 d(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }

    /**
     * Loads the image into view, then runs callback when there is one. A missing URL or a failed
     * load leaves the placeholder.
     */
    public void c(final ImageView view, final Runnable callback) {
        if (c && placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        r0.c_2.f(context).n(url).w(new o1.c_2<Drawable>() {
            @Override
            public void k(Object resource) {
                view.setImageDrawable((Drawable) resource);
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void h(Drawable placeholder) {
            }

            @Override
            public void e(Drawable errorDrawable) {
            }

            @Override
            public void f(Drawable placeholder) {
            }
        });
    }
}
