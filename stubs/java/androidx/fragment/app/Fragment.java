// Stand-in for androidx's Fragment (not served here), with the shortened member names the app calls.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The arguments. */
    public Bundle h;
    FragmentActivity host;

    /** Called once the fragment is created. */
    public void u(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view. */
    public View v(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The host activity. */
    public final FragmentActivity e() {
        return host;
    }

    /** Starts an activity whose result comes back to s(). */
    public final void T(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    /** The result of an activity started with T(). */
    public void s(int requestCode, int resultCode, Intent data) {
    }
}
