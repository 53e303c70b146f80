// Stand-in for the second image library's entry point (not served here under this shortened name).
package q6;

import android.content.Context;

public class r_2 {
    private final Context context;

    private r_2(Context context) {
        this.context = context;
    }

    public static r_2 g(Context context) {
        return new r_2(context);
    }

    /** A request for the image at url. */
    public v_2 e(String url) {
        return new v_2(context, url);
    }
}
