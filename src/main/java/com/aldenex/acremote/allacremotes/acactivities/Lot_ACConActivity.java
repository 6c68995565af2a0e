/*
 * Shows a code-fetching screen: a Lottie animation plays, a ProgressCountDownTimer starts, and the
 * file named in the incoming "remotefilename" extra goes to RemoteFileUtils.loadFavouriteRemote.
 * The action button starts hidden; tapping it shows an interstitial and then opens
 * TestAllACActivity with the brand and file extras that arrived here. Leaving by back or the home
 * button also goes through the interstitial before the activity finishes. The timer is cancelled
 * in onDestroy.
 */
package com.aldenex.acremote.allacremotes.acactivities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.aldenex.acremote.allacremotes.MainApplication;
import com.aldenex.acremote.allacremotes.R;

import app.ads.ui.IronSourceActivity;
import app.ads.ui.ProgressCountDownTimer;
import app.ads.util.ActionCallback;
import app.ads.util.RemoteFileUtils;

public class Lot_ACConActivity extends IronSourceActivity {

    /**
     * Set in onCreate; onDestroy cancels it without a null check.
     */
    public CountDownTimer countDownTimer = null;
    public Button actionButton;
    public LottieAnimationView lottieView;
    public TextView deviceText, device1Text, device2Text;

    @Override
    public void onBackPressed() {
        // Back finishes the screen only after showInterstitial reports completion; super.onBackPressed is
        // not called.
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onActionDone() {
                Lot_ACConActivity.this.finish();
            }
        }, this);
    }

    @Override
    @SuppressLint("RestrictedApi")
 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lotti_acconactivity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Fetching Code");
        }

     lottieView = (LottieAnimationView) findViewById(R.id.lottieview);
     lottieView.setSpeed(1.3f);
     actionButton = findViewById(R.id.lyok);
     deviceText = findViewById(R.id.txtDevice);
     device1Text = findViewById(R.id.txtDevice1);
     device2Text = findViewById(R.id.txtDevice2);

     // Rewinds to the first frame before playing, at the 1.3x speed set above.
     lottieView.setProgress(0f);
     lottieView.playAnimation();

     actionButton.setVisibility(View.INVISIBLE);

        countDownTimer = new ProgressCountDownTimer(this, 4000, 1000);
        countDownTimer.start();

        // Coming from All_AC_Activity this is the brand's file name with ".txt" added, e.g.
        // "acno29.txt" for Bosch.
        String rmtFileName = getIntent().getStringExtra("remotefilename");
        RemoteFileUtils.loadFavouriteRemote(this,rmtFileName);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onActionDone() {
                        // Forwards both extras unchanged from the intent that started this screen.
                        Intent intent = new Intent(Lot_ACConActivity.this, TestAllACActivity.class);
                        intent.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
                        intent.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
                        startActivity(intent);
                    }
                }, Lot_ACConActivity.this);
            }
        });

        MainApplication.loadInterstitial(this);
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // Home goes through the interstitial-gated onBackPressed; the return value still comes
            // from super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
