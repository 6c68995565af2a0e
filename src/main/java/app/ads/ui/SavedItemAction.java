/*
 * Opens the remote screen for one entry of the saved list. The entry at the given position is
 * stored in the static SavedListandAdd.selectedRemote, and its extension, model, brand and file
 * name fill the intent, with the test number fixed at 0.
 */
package app.ads.ui;

import android.content.Intent;

import app.ads.util.ActionCallback;
import com.aldenex.acremote.allacremotes.acactivities.MainACRemoteActivity;
import com.aldenex.acremote.allacremotes.acactivities.SavedListandAdd;

/**
 * Opens the remote screen for the saved remote at the given position.
 */
public class SavedItemAction implements ActionCallback {
    public final SavedListHolder savedList;
    public final int position;

    public SavedItemAction(SavedListHolder savedList, int position) {
        this.savedList = savedList;
        this.position = position;
    }

    @Override
    public void onActionDone() {
        // The intent below reads back from this static field, so it must be set first.
        SavedListandAdd.selectedRemote = savedList.savedListActivity.savedRemotes.get(position);
        Intent i = new Intent(savedList.savedListActivity, MainACRemoteActivity.class);

        i.putExtra("test_number", 0);
        i.putExtra("remotefilename", SavedListandAdd.selectedRemote.extension);
        i.putExtra("rmt_brand_name", SavedListandAdd.selectedRemote.model);
        i.putExtra("action_title", SavedListandAdd.selectedRemote.brand);
        i.putExtra("file", SavedListandAdd.selectedRemote.fileName);
        savedList.savedListActivity.startActivity(i);
    }
}
