/*
 * Shows the connection-mode screen, whose Next button either moves on to Lot_ACConActivity or
 * first asks the user for a rating. The "sharedprefrate" flag in the package-named preferences
 * controls which path Next takes. RateDialog sets that flag through the activity's shared editor,
 * so prefs and prefsEditor from onCreate must exist before either is used. After layout, a Google
 * or Facebook banner is chosen from MainApplication.prefs and placed in adContainer. The Google
 * banner's lifecycle follows the activity through onPause, onResume and onDestroy.
 */
package com.aldenex.acremote.allacremotes.acactivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hsalf.smilerating.SmileRating;
import com.aldenex.acremote.allacremotes.MainApplication;
import com.aldenex.acremote.allacremotes.R;

import app.ads.ui.IronSourceActivity;

public class ACModeActivity extends IronSourceActivity implements View.OnClickListener {
    public static final int defaultPosition = 0;
    /**
     * Google banner created by loadGoogleBanner; it stays null when the Facebook or default branch
     * runs, so each lifecycle method null-checks it.
     */
    public AdView adView;

    public LinearLayout adContainer;
    public Button nextButton;

    /**
     * Set in onCreate from the preferences file named after the package; onClick and RateDialog
     * read and write the "sharedprefrate" flag through prefs and this editor.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs = null;
    /**
     * Facebook banner, created only in the FAN_WATERFALL branch; onDestroy releases it, but
     * onPause and onResume leave it alone.
     */
    public com.facebook.ads.AdView fbAdView;

    /**
     * Rating prompt shown before leaving this screen; it commits through the outer activity's
     * prefsEditor, so it must only be built after that activity's onCreate.
     */
    public class RateDialog extends Dialog implements View.OnClickListener {
        public Button noButton;
        public TextView rateFirstText;
        public SmileRating smileRating;
        public Activity activity;
        public Button yesButton;
        /**
         * When true, declining leaves the rate flag unset, so the prompt comes back on the next
         * Next tap.
         */
        public boolean isComp;

        public RateDialog(Activity activity, boolean isComp) {
            super(activity);
            this.activity = activity;
            this.isComp = isComp;
        }

        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.nobutton) {
                // With isComp false, declining sets the flag for good, and from then on Next goes
                // straight on.
                if (!isComp) {
                    ACModeActivity.this.prefsEditor.putBoolean("sharedprefrate", true);
                    ACModeActivity.this.prefsEditor.commit();
                }
                dismiss();
            } else if (id == R.id.yesbutton) {
                int selectedSmile = this.smileRating.getSelectedSmile();
                // -1 is treated as no selection: the prompt shakes its text and vibrates instead
                // of closing.
                if (selectedSmile != -1) {
                    // Values 3 and 4 open the store listing; any other selection only sets the
                    // flag. Either way the dialog closes, and the user must tap Next again to move
                    // on.
                    if (selectedSmile == 3 || selectedSmile == 4) {
                        try {
                            // The market: scheme needs a store app; without one,
                            // ActivityNotFoundException falls back to the web listing.
                            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ACModeActivity.this.getPackageName())));
                        } catch (ActivityNotFoundException ex) {
                            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ACModeActivity.this.getPackageName())));
                        }
                        ACModeActivity.this.prefsEditor.putBoolean("sharedprefrate", true);
                        ACModeActivity.this.prefsEditor.commit();
                        dismiss();
                    } else {
                        ACModeActivity.this.prefsEditor.putBoolean("sharedprefrate", true);
                        ACModeActivity.this.prefsEditor.commit();
                        dismiss();
                    }
                } else {
                    // The vibration pattern alternates off and on times, and -1 means no repeat:
                    // wait 0 ms, then 50 on, 50 off, 50 on, 50 off and 100 on, which gives three
                    // pulses over 300 ms.
                    this.rateFirstText.startAnimation(AnimationUtils.loadAnimation(ACModeActivity.this, R.anim.decline_vibration_anim));
                    ((Vibrator) ACModeActivity.this.getSystemService(Service.VIBRATOR_SERVICE)).vibrate(new long[]{0, 50, 50, 50, 50, 100},-1);
                }
            }
        }

        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Window features must be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // show() triggers this onCreate, so the button, text and rating fields stay null until
            // the dialog is first shown.
            setContentView(R.layout.smile_rating_dialog);
            this.yesButton = (Button) findViewById(R.id.yesbutton);
            this.noButton = (Button) findViewById(R.id.nobutton);
            this.rateFirstText = (TextView) findViewById(R.id.ratefirst);
            this.yesButton.setOnClickListener(this);
            this.noButton.setOnClickListener(this);
            this.smileRating = (SmileRating) findViewById(R.id.smile_rating);
        }
    }

    /**
     * Next either forwards the brand name and remote file name extras unchanged to
     * Lot_ACConActivity or, while the rate flag is unset, opens the rating prompt and stays here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.next_btn) {
            if (this.prefs.getBoolean("sharedprefrate", false)) {
                Intent intent = new Intent(this, Lot_ACConActivity.class);
                intent.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
                intent.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
                startActivity(intent);
                return;
            }
            // iscomp is read from the same package-named preferences file that prefs uses.
            Dialog dialog = new RateDialog(this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("iscomp", false));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // Full width, height fitted to content.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The attributes are copied from the window before show and applied to it after show.
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            // Dimming needs the dim amount set next to darken the screen behind.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0.7f);
            // Touches outside the dialog don't close it; its buttons or the back key do.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.allacmodeactivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Connection Mode");
        }
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        prefsEditor = prefs.edit();
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
        adContainer = findViewById(R.id.adap_container);
        // Posting defers the banner setup until the container has been laid out, so getAdSize can
        // read its real width instead of falling back to the screen width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {

                // Banner network by type: Facebook, Google, or Google with the mediation id
                switch (MainApplication.prefs.getBannerMediationType()) {
                    case MEDIATION_ADX:
                        // A zero adaptive height skips the Google banner; otherwise the container
                        // reserves that height before the ad arrives.
                        if (getAdSize().getHeightInPixels(ACModeActivity.this) != 0) {
                            adContainer.setMinimumHeight(getAdSize().getHeightInPixels(ACModeActivity.this));
                            loadGoogleBanner(ACModeActivity.this, MainApplication.prefs.getBannerAdId());

                        }
                        break;
                    case ADX_WATERFALL:
                        if (getAdSize().getHeightInPixels(ACModeActivity.this) != 0) {
                            adContainer.setMinimumHeight(getAdSize().getHeightInPixels(ACModeActivity.this));
                            loadGoogleBanner(ACModeActivity.this, MainApplication.prefs.getMedBannerId());

                        }
                        break;
                    case FAN_WATERFALL:
                        // The Facebook banner joins the container only once it loads; on error the
                        // container stays empty.
                        fbAdView = new com.facebook.ads.AdView(ACModeActivity.this, MainApplication.prefs.getFanBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                        AdListener adListener = new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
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
                    // Any other mediation type shows no banner.
                    default:
                        break;
                }
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow acts like back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only the Google banner is paused and resumed: it is paused before the superclass call and
     * resumed after it.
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

    /**
     * Converts the container width to dp for an anchored adaptive banner: a 1080 px container at
     * density 2.75 gives 392 dp (1080 / 2.75 = 392.7, truncated by the int cast).
     */
    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Replaces every existing child of the container with a new Google banner and starts loading
     * it. The size is computed after the view is added, from the container's current width. Each
     * call overwrites adView, so only the newest banner is paused, resumed and destroyed.
     */
    public static void loadGoogleBanner(ACModeActivity activity, String adUnitId) {
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(adUnitId);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        AdSize adSize = activity.getAdSize();
        // Set the ad view's ad size.
        activity.adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        activity.adView.loadAd(adRequest);
    }
}
