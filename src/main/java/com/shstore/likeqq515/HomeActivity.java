/*
 * Titles itself with the static hostAlias, which must be set before launch.
 */
package com.shstore.likeqq515;

import android.app.Activity;
import android.os.Bundle;

public class HomeActivity extends Activity {
    /** The host's name from the host list, shown as the title. */
    public static String hostAlias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only here, so later changes do not retitle an open screen.
        setTitle(hostAlias);
    }
}
