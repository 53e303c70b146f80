/*
 * Closes the given dialog on click if it is showing; otherwise the click does nothing.
 */
package app.movies;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
