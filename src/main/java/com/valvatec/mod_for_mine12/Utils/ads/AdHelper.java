/*
 * Wraps one Dialog whose only content is a ProgressBar; it is built once in the constructor and
 * reused. showLoading and hideLoading only call show and dismiss.
 */
package com.valvatec.mod_for_mine12.Utils.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while an ad decision is pending.
 */
public class AdHelper {
    Dialog dialog;

    public AdHelper(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }
}
