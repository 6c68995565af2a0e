package app.ads.ui;

import android.view.View;

import com.aldenex.acremote.allacremotes.acactivities.TestAllACActivity;
import d.d.b.b.f.b_2;

/**
 * Dismisses the dialog when clicked.
 */
public class DismissClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissClickListener(TestAllACActivity.TestAllHandler handler, b_2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; this click starts no other screen.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
