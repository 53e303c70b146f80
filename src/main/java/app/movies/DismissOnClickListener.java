package app.movies;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissOnClickListener(Dialog dialog1) {
        this.dialog = dialog1;
    }

    /**
     * A click while the dialog is already hidden does nothing.
     */
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
