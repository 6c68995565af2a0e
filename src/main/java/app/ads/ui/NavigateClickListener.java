/*
 * When the sheet's button is tapped, MainApplication.showInterstitial runs first, and only its
 * onActionDone callback closes the sheet and opens the rename screen. The intent carries the test
 * activity's selected index, plus the remote file and brand extras copied from the test screen's
 * own intent, so the rename screen gets the same remote.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import app.ads.util.ActionCallback;
import com.aldenex.acremote.allacremotes.MainApplication;
import com.aldenex.acremote.allacremotes.acactivities.AirConditionerRename;
import com.aldenex.acremote.allacremotes.acactivities.TestAllHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses the dialog and opens the rename screen for the tested remote.
 */
public class NavigateClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final TestAllHandler testAllListener;

    public NavigateClickListener(TestAllHandler handler, BottomSheetDialog dialog) {
        this.testAllListener = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissal and navigation wait until showInterstitial calls onActionDone, so nothing
        // happens before that call.
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onActionDone() {
                dialog.dismiss();
                // Built from the test activity, so the rename screen starts on top of the test
                // screen.
                Intent i = new Intent(testAllListener.activity, AirConditionerRename.class);
                i.putExtra("test_number", testAllListener.activity.selectedIndex);
                // Example: a brand extra of "Cool" gives the equipment name "Cool AC"; if the
                // extra is missing, string concatenation gives "null AC".
                i.putExtra("equipmentname",
                        testAllListener.activity.getIntent().getStringExtra("rmt_brand_name") + " AC");
                i.putExtra("remotefilename",
                        testAllListener.activity.getIntent().getStringExtra("remotefilename"));
                i.putExtra("rmt_brand_name",
                        testAllListener.activity.getIntent().getStringExtra("rmt_brand_name"));
                testAllListener.activity.startActivity(i);
            }
        }, testAllListener.activity);
    }
}
