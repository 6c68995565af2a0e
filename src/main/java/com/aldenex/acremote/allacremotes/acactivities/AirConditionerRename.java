/*
 * Lets the user rename an air-conditioner remote and save its definition in the app's files
 * folder. onCreate fills the name field from the equipmentname extra and loads the JSON object for
 * the test_number entry of the remotefilename asset list under "ac/". Taps on the pair_data view
 * go to RenameClickListener. SaveRemoteTask writes remoteJson through saveContent on a background
 * thread behind a progress dialog, then shows an interstitial with a RemoteSaveAction. A banner is
 * chosen after layout from MainApplication.prefs, and the static instance field points at the live
 * activity.
 */
package com.aldenex.acremote.allacremotes.acactivities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.aldenex.acremote.allacremotes.MainApplication;
import com.aldenex.acremote.allacremotes.R;

import app.ads.ui.IronSourceActivity;
import app.ads.ui.RemoteSaveAction;
import app.ads.ui.RenameClickListener;
import app.ads.util.RemoteFileUtils;

import app.data.io.stream.ByteInflater;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class AirConditionerRename extends IronSourceActivity {
    /**
     * Holds the most recently created instance; set at the end of onCreate, cleared in onDestroy.
     */
    public static AirConditionerRename instance;
    public LinearLayout adContainer;
    public AdView adView;

    /**
     * Index into the loaded asset array, defaulting to 0; the same number as a string is the key
     * of the object taken from that element.
     */
    public int testNumber;
    public EditText deviceNameEdit;
    public TextView pairDataView;
    public String remoteFileName;
    /**
     * Stays null if loading in onCreate failed, in which case SaveRemoteTask fails when it calls
     * toString on it.
     */
    public JSONObject remoteJson = null;
    public com.facebook.ads.AdView fbAdView;

    /**
     * Saves remoteJson under the constructor's name in filesDir/Favourites/NewRemote. onPreExecute
     * runs first on the UI thread and builds the folderPath that doInBackground reads.
     */
    public class SaveRemoteTask extends AsyncTask<Void, Void, Void> {
        public AirConditionerRename activity = AirConditionerRename.this;
        public ContextWrapper contextWrapper;
        public File directory;
        public String fileName;
        public String folderPath;
        public ProgressDialog progressDialog;
        /**
         * Written on the background thread and read in onPostExecute; any exception in
         * doInBackground sets it.
         */
        public boolean failed = false;
        public String remoteName;

        public SaveRemoteTask(String name) {
            this.remoteName = name;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Recreates the target folder if it is missing; mkdir makes only the last level.
            if (!this.directory.exists()) {
                this.directory.mkdir();
            }
            // A failure shows a toast, but the interstitial below still runs.
            if (failed) {
                Toast.makeText(AirConditionerRename.this, "Sorry ! Your remote not save check device storage", Toast.LENGTH_SHORT).show();
            }
            if (AirConditionerRename.this.getIntent() != null) {
                // The RemoteSaveAction wraps this task and is passed to the interstitial call
                // together with the activity.
                MainApplication.showInterstitial(new RemoteSaveAction(this), AirConditionerRename.this);
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AirConditionerRename.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            contextWrapper = new ContextWrapper(getApplicationContext());
            folderPath = contextWrapper.getFilesDir().getAbsolutePath() + "/Favourites/NewRemote";
        }

        public Void doInBackground(Void... params) {
            try {
                directory = new File(folderPath);
                if (!directory.exists()) {
                    // mkdir fails when Favourites itself is missing; saveContent's mkdirs then
                    // creates the whole path.
                    directory.mkdir();
                }
                File file = new File(directory, remoteName);
                fileName = file.getName();
                saveContent(remoteJson.toString(), directory, file);
                failed = false;
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                AirConditionerRename.this.finish();
            }
            return null;
        }
    }

    /**
     * Writes the UTF-8 bytes after passing them through ByteInflater.inflate. An IOException
     * reaches the task, which sets its failed flag.
     */
    public void saveContent(String content, File directory, File target) throws IOException {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Deleting and then creating the file means a second save under the same name replaces the
        // old file instead of adding to it.
        if (target.exists()) {
            target.delete();
        }
        target.createNewFile();
        // try-with-resources closes the stream even when the write throws; the IOException still
        // reaches the caller.
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target))) {
            bufferedOutputStream.write(ByteInflater.inflate(content.getBytes("UTF-8")));
            bufferedOutputStream.flush();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.airconditionerrename);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Edit Remote");
        }
        MainApplication.loadInterstitial(this);
        adContainer = findViewById(R.id.adap_container);
        // Posting waits for layout, so the container width is known when the banner size is
        // computed.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Banner network by type: Facebook, Google, or Google with the mediation id
                switch (MainApplication.prefs.getBannerMediationType()) {
                    case MEDIATION_ADX:
                        // Unlike ACModeActivity, there is no zero-height check here, so the Google
                        // banner loads with whatever size is computed.
                        loadGoogleBanner(AirConditionerRename.this, MainApplication.prefs.getBannerAdId());
                        break;
                    case ADX_WATERFALL:
                        loadGoogleBanner(AirConditionerRename.this, MainApplication.prefs.getMedBannerId());
                        break;
                    case FAN_WATERFALL:
                        fbAdView = new com.facebook.ads.AdView(AirConditionerRename.this, MainApplication.prefs.getFanBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                        AdListener adListener = new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The Facebook banner replaces the container's children only once
                                // it loads; errors leave the container empty.
                                adContainer.removeAllViews();
                                adContainer.addView(fbAdView);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        };
                        fbAdView.loadAd(
                                fbAdView.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        break;
                    default:
                        break;

                }
            }
        });
        pairDataView = (TextView) findViewById(R.id.pair_data);
        deviceNameEdit = (EditText) findViewById(R.id.ed_device_name);
        // Missing extras give testNumber 0 and null strings.
        testNumber = getIntent().getIntExtra("test_number", 0);
        remoteFileName = getIntent().getStringExtra("remotefilename");
        deviceNameEdit.setText(getIntent().getStringExtra("equipmentname"));
        // Places the cursor after the prefilled name.
        deviceNameEdit.setSelection(deviceNameEdit.length());
        try {
            // Any exception from the asset load or the JSON lookups is only logged and leaves
            // remoteJson null.
            remoteJson = RemoteFileUtils.loadRemotesFromAssets(this, remoteFileName, "ac/").getJSONObject(testNumber).getJSONObject(String.valueOf(testNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceNameEdit.setText(getIntent().getStringExtra("equipmentname"));
        pairDataView.setOnClickListener(new RenameClickListener(this));
        instance = this;
    }


    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (this.fbAdView != null) {
            this.fbAdView.destroy();
        }
        // Clearing the static reference stops it from pointing at a destroyed activity.
        instance = null;
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow behaves like back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only the Google banner follows pause and resume.
     */
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Computes the adaptive size inline from the container width in dp: a 720 px container at
     * density 2.0 gives 360 dp. A zero width, seen before layout, falls back to the full screen
     * width. Each call replaces the container's children and overwrites adView.
     */
    public static void loadGoogleBanner(AirConditionerRename activity, String adUnitId) {
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(adUnitId);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        // Get Adaptive ad size
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = activity.adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        // Set the ad view's ad size.
        activity.adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        activity.adView.loadAd(adRequest);
    }
}
