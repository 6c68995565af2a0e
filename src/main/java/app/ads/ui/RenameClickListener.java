/*
 * Builds the saved file name from the intent's brand, the typed device name, the remote file name
 * and the test number, then runs a SaveRemoteTask with it; an empty name only shows a prompt.
 */
package app.ads.ui;

import android.view.View;
import android.widget.Toast;

import com.aldenex.acremote.allacremotes.acactivities.AirConditionerRename;

/**
 * Saves the remote under the entered device name, or asks for a name when none is given.
 */
public class RenameClickListener implements View.OnClickListener {
    public final AirConditionerRename activity;

    public RenameClickListener(AirConditionerRename activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.deviceNameEdit.getText().length() > 0) {
            String brandName = activity.getIntent().getStringExtra("rmt_brand_name");
            String deviceName = activity.deviceNameEdit.getText().toString();
            // replace removes every ".txt" in the name, not only a trailing one; a missing extra
            // makes this call throw.
            String remoteName = activity
                    .getIntent()
                    .getStringExtra("remotefilename")
                    .replace(".txt", "");
            int testID = activity.getIntent().getIntExtra("test_number", 0);
            activity.new SaveRemoteTask(brandName + "@" + deviceName +
                    "@" + remoteName + "_" + testID + ".txt").execute();
        } else {
            Toast.makeText(activity, "Please enter device name", Toast.LENGTH_SHORT).show();
        }
    }
}
