// Stand-in for androidx's Fragment (can't be used in this build), with the members the app calls.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Bundle arguments;
    FragmentActivity host;

    public final Bundle getArguments() {
        return arguments;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The host activity; null once it is destroyed. */
    public final FragmentActivity getActivity() {
        return host;
    }

    /** Starts an activity whose result comes back to onActivityResult. */
    public final void startActivityForResult(Intent intent, int requestCode) {
        // With no host this throws NullPointerException, where androidx's Fragment throws
        // IllegalStateException when it is not attached.
        host.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
