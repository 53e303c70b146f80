// Stand-in for androidx's FragmentActivity (can't be used in this build): hosts one Fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    public Fragment fragment;

    /** Gives the fragment its arguments, creates it and shows its view. */
    public void attach(Fragment fragment, Bundle arguments) {
        this.fragment = fragment;
        fragment.host = this;
        fragment.arguments = arguments;
        fragment.onCreate(null);
        setContentView(fragment.onCreateView(getLayoutInflater(), null, null));
    }

    /** Detaches the fragment: its getActivity() gives null from then on. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            fragment.host = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fragment != null) {
            // Every result goes to the one fragment, whatever the request code, while androidx
            // routes results to the fragment that asked.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
