/*
 * Timer that ignores ticks. When the countdown ends, it switches the connect screen to its
 * finished state: the animation stops at full progress, the first two device texts are hidden, and
 * the third text and the action button appear.
 */
package app.ads.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.aldenex.acremote.allacremotes.acactivities.Lot_ACConActivity;

/**
 * Count down timer for the progress animation.
 */
public class ProgressCountDownTimer extends CountDownTimer {
    public final Lot_ACConActivity activity;

    public ProgressCountDownTimer(
            Lot_ACConActivity activity,
            long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the views are only touched on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.device2Text.setVisibility(View.VISIBLE);
                activity.lottieView.cancelAnimation();
                // Setting progress to 1.0 after cancelling leaves the animation on its last frame
                // rather than where it stopped.
                activity.lottieView.setProgress(1.0f);
                activity.deviceText.setVisibility(View.GONE);
                activity.device1Text.setVisibility(View.GONE);
                activity.actionButton.setVisibility(View.VISIBLE);
            }
        });

    }
}
