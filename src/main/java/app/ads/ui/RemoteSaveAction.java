/*
 * Callback run after a remote file is saved: it opens the remote control screen from the rename
 * activity. It passes the test number and remote file name from that activity's intent, the typed
 * device name as the brand extra, the original brand as the title, and the saved file name held by
 * the task.
 */
package app.ads.ui;

import android.content.Intent;

import app.ads.util.ActionCallback;
import com.aldenex.acremote.allacremotes.acactivities.AirConditionerRename;
import com.aldenex.acremote.allacremotes.acactivities.MainACRemoteActivity;

/**
 * Opens the remote screen for the saved remote file.
 */
public class RemoteSaveAction implements ActionCallback {
    public final AirConditionerRename.SaveRemoteTask renameHandler;

    public RemoteSaveAction(AirConditionerRename.SaveRemoteTask handler) {
        renameHandler = handler;
    }

    @Override
    public void onActionDone() {
        Intent i = new Intent(renameHandler.activity, MainACRemoteActivity.class);
        i.putExtra("test_number",
                renameHandler.activity.getIntent().getIntExtra("test_number", 0));
        i.putExtra("remotefilename",
                renameHandler.activity.getIntent().getStringExtra("remotefilename"));
        i.putExtra("rmt_brand_name",
                renameHandler.activity.deviceNameEdit.getText().toString());
        i.putExtra("action_title",
                renameHandler.activity.getIntent().getStringExtra("rmt_brand_name"));
        i.putExtra("file", renameHandler.fileName);
        renameHandler.activity.startActivity(i);
    }
}
