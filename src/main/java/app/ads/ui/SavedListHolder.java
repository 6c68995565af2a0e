/*
 * Holds the saved-list activity so that item actions such as SavedItemAction can reach its saved
 * remotes and start activities from it.
 */
package app.ads.ui;

import com.aldenex.acremote.allacremotes.acactivities.SavedListandAdd;

/**
 * SavedList interface implementation.
 */
public class SavedListHolder implements SavedListandAdd.SavedListDialog.SavedListItemListener {
    public final SavedListandAdd savedListActivity;

    public SavedListHolder(SavedListandAdd activity) {
        savedListActivity = activity;
    }
}
