/*
 * Lists the remotes saved as files under Favourites/NewRemote in the app's files directory, and
 * lets the user open one or add another. onCreate wires the views and the vertical list once.
 * onResume rebuilds the whole list from disk each time the screen returns, so a file written while
 * the screen was away shows up on return. Both the floating button and the plus icon start
 * All_AC_Activity. Tapping a row, like pressing Back, first goes through
 * MainApplication.showInterstitial, and only its callback carries the action on.
 */
package com.aldenex.acremote.allacremotes.acactivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.aldenex.acremote.allacremotes.MainApplication;
import com.aldenex.acremote.allacremotes.R;

import com.aldenex.acremote.allacremotes.decoration.SpaceDecoration;
import com.aldenex.acremote.allacremotes.model.SavedRemote;
import app.ads.ui.IronSourceActivity;
import app.ads.ui.SavedItemAction;
import app.ads.ui.SavedListHolder;
import app.ads.util.ActionCallback;
import app.ads.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SavedListandAdd extends IronSourceActivity {

  public com.github.clans.fab.FloatingActionButton addButton;
  public ImageView plusIcon;
  public LinearLayout noRemoteLayout, yesRemoteLayout;
  public static SavedRemote selectedRemote;
  /**
   * Replaced by a new adapter on every onResume.
   */
  public SavedListDialog adapter;
  public RecyclerView remoteList;
  /**
   * The adapter holds this same list object, not a copy, and onResume clears and refills it.
   */
  public ArrayList<SavedRemote> savedRemotes = new ArrayList<SavedRemote>();

  @Override
  public void onBackPressed() {
    // Back never finishes directly. The exit prompt appears only once showInterstitial calls back, and
    // only its Yes button finishes the activity.
    MainApplication.showInterstitial(new ActionCallback() {
      @Override
      public void onActionDone() {
        AlertDialog.Builder alertb = new AlertDialog.Builder(SavedListandAdd.this);
        alertb.setTitle(getResources().getString(R.string.app_name));
        alertb.setMessage("Are you sure to Exit?");

        alertb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        });

        alertb.setNegativeButton("No", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });

        alertb.create().show();
      }
    }, this);

  }

  @SuppressLint("RestrictedApi")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.saved_listandaddmore);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(getResources().getString( R.string.app_name));
    }

    addButton = findViewById(R.id.add_remote_fab);
    plusIcon = findViewById(R.id.plusiconimage);
    remoteList = findViewById(R.id.listSavedRemote);
    yesRemoteLayout = findViewById(R.id.yes_remote);
    noRemoteLayout = findViewById(R.id.no_remote);

    addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(SavedListandAdd.this, All_AC_Activity.class));
      }
    });

    plusIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(SavedListandAdd.this, All_AC_Activity.class));
      }
    });

    remoteList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    // The 8 dp spacing is converted to pixels for this screen's density before the decoration gets
    // it.
    remoteList.addItemDecoration(new SpaceDecoration((int) AppUtils.dpToPx(8f, this)));
    // Started once per creation, ahead of the showInterstitial calls made by Back and by row taps.
    MainApplication.loadInterstitial(this);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Clearing first keeps repeated resumes from listing the same files twice.
    savedRemotes.clear();
    // mkdirs creates the folder on first run, so listFiles has a directory to read.
    File foldersPath = new File(new ContextWrapper(getApplicationContext()).getFilesDir().getAbsolutePath() + "/Favourites/NewRemote");
    if (!foldersPath.exists()) {
      foldersPath.mkdirs();
    }
    final File[] files = foldersPath.listFiles();

    // Saved file names hold their parts separated by '@'
    for(int i = 0; i < files.length; i++) {
      SavedRemote sr = new SavedRemote();
      // A name must contain '@', because nameParts[1] is read. For "Brand@Model@ext" the parts
      // give brand "Brand", model "Model" and extension "ext". For "Brand@Model", both model and
      // extension are "Model".
      String[] nameParts = files[i].getName().split("@");
      sr.model = nameParts[1];
      sr.brand = nameParts[0];
      sr.fileName = files[i].getName();
      sr.extension = nameParts[nameParts.length - 1];
      savedRemotes.add(sr);
    }

    // Reverses the order listFiles returned; that order is not sorted here.
    Collections.reverse(savedRemotes);

    // Exactly one layout ends up visible: the list when any file was found, the empty-state layout
    // otherwise. The null checks let the layout file omit either one.
    if (savedRemotes.size() != 0) {
      if (this.yesRemoteLayout != null) {
        this.yesRemoteLayout.setVisibility(View.VISIBLE);
      }
      if (this.noRemoteLayout != null) {
        this.noRemoteLayout.setVisibility(View.GONE);
      }
    } else {
      if (this.yesRemoteLayout != null) {
        this.yesRemoteLayout.setVisibility(View.GONE);
      }
      if (this.noRemoteLayout != null) {
        this.noRemoteLayout.setVisibility(View.VISIBLE);
      }
    }

    // Each resume installs a fresh adapter over the refilled list instead of notifying the old
    // one.
    adapter = new SavedListDialog(this, savedRemotes);
    // Must be set before setAdapter, because onCreateViewHolder passes the current listener into
    // each holder it creates, and the holder keeps that value.
    adapter.listener = new SavedListHolder(this);

    if (remoteList != null) {
      remoteList.setAdapter(adapter);
    }

  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Shows each SavedRemote's model in a row; the click handling lives in the holder.
   */
  public static class SavedListDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SavedListItemListener {}
    public SavedListItemListener listener;
    public ArrayList<SavedRemote> remotes;

    public class SavedItemHolder extends RecyclerView.ViewHolder {

      public TextView titleView;

      /**
       * listenerArg is captured once, so if it was null when this holder was built, its taps do
       * nothing.
       */
      public SavedItemHolder(@NonNull View itemView, final SavedListItemListener listenerArg) {
        super(itemView);
        titleView = itemView.findViewById(R.id.home_list_title);
        ImageView r = itemView.findViewById(R.id.round);

        itemView.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {

            // The listener must be a SavedListHolder or the cast throws. The item action runs only
            // after showInterstitial calls back.
            if(listenerArg != null) {
              // getAdapterPosition reports NO_POSITION while the row's place is not settled, such
              // as during an adapter change, and such taps are dropped.
              final int position =
                  getAdapterPosition();
              if(position != RecyclerView.NO_POSITION) {
                final SavedListHolder savedListHandler = (SavedListHolder) listenerArg;
                // The handler and position are packed into SavedItemAction, so the tap runs from
                // the interstitial's callback. The handler's savedListActivity is the activity
                // argument, as this is for Back.
                MainApplication.showInterstitial(new SavedItemAction(savedListHandler, position), savedListHandler.savedListActivity);
              }
            }

          }

        });

      }

    }

    /**
     * Keeps the caller's list itself; the context is not stored.
     */
    public SavedListDialog(Context ctx, ArrayList<SavedRemote> list) {
      remotes = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
      SavedItemHolder item = (SavedItemHolder) holder;
      // pos indexes remotes directly, so it must stay in step with getItemCount.
      SavedRemote r = remotes.get(pos);

      item.titleView.setText(r.model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

      LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
      return new SavedItemHolder(
          inflater.inflate(R.layout.acnames_itemview, viewGroup, false),
          listener);

    }

    @Override
    public int getItemCount() {
      return remotes.size();
    }

  }

}
