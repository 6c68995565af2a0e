package app.ads.ui;

import android.content.Intent;
import android.view.View;

import app.ads.util.ActionCallback;
import com.aldenex.acremote.allacremotes.MainApplication;
import com.aldenex.acremote.allacremotes.acactivities.AirConditionerRename;
import com.aldenex.acremote.allacremotes.acactivities.TestAllACActivity;
import d.d.b.b.f.b_2;

/**
 * Dismisses the dialog and opens the rename screen for the tested remote.
 */
public class NavigateClickListener implements View.OnClickListener {
    public final b_2 dialog;
    public final TestAllACActivity.TestAllHandler testAllListener;

    public NavigateClickListener(TestAllACActivity.TestAllHandler handler, b_2 dialog) {
        this.testAllListener = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissal and navigation wait until showInterstitialThen calls onActionDone, so nothing
        // happens before that call.
        MainApplication.showInterstitialThen(new ActionCallback() {
            @Override
            public void onActionDone() {
                dialog.dismiss();
                Intent i = new Intent(testAllListener.activity, AirConditionerRename.class);
                // The test number goes along so the rename screen can add it to the saved file
                // name.
                i.putExtra("test_number", testAllListener.activity.testNumber);
                // Example: brand "LG" becomes the equipment name "LG AC".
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
