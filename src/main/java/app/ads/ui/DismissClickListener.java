/*
 * Click listener that closes the bottom sheet dialog it was given.
 */
package app.ads.ui;

import android.view.View;

import com.aldenex.acremote.allacremotes.acactivities.TestAllHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses the dialog when clicked.
 */
public class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissClickListener(TestAllHandler handler, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only closes the sheet; unlike NavigateClickListener, no ad step or navigation follows.
        dialog.dismiss();
    }
}
