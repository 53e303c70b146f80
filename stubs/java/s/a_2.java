// Stand-in for the compat library's colour lookup (not served here under this shortened name).
package s;

import android.content.Context;

public class a_2 {
    /** The colour of a resource id. */
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
