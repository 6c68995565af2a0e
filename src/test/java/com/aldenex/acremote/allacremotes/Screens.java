/*
 * Static helpers shared by the Robolectric tests: they run the main looper, lay out lists, read
 * started screens and record infrared output. frequencies and patterns are shared static lists.
 * addIrEmitter clears them, and the service it registers appends to them on each transmit.
 * removeIrEmitter takes that service out again after a test that added it.
 */
package com.aldenex.acremote.allacremotes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.acremote.allacremotes.acactivities.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers: the main looper, laid-out lists, started screens and a recording IR emitter. */
public final class Screens {
    /** Frequencies and patterns that reached the IR emitter, in order. */
    public static final List<Integer> frequencies = new ArrayList<>();
    /**
     * The arrays are kept as received, and entry i pairs with frequencies entry i.
     */
    public static final List<int[]> patterns = new ArrayList<>();

    /** Statics outlive a test in Robolectric's sandbox: start each test from a cold app. */
    public static void reset() {
        MainApplication.interstitialAd = null;
        AppOpenManager.isShowing = false;
        SplashActivity.instance = null;
    }

    /**
     * idleFor moves the main looper's clock forward by millis and runs every task due by then; 0
     * runs only the tasks already due.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A RecyclerView creates row views only during layout, so the list is measured and laid out at
     * exactly 480 by 1600 pixels. Rows that would fall below 1600 are not created, so callers
     * never see them.
     */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The extras that take LG's remotes from screen to screen. */
    public static Intent remote(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("rmt_brand_name", "LG").putExtra("remotefilename", "acno11.txt");
    }

    /**
     * Removes and returns the oldest started Intent not yet read, or null when none is queued.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper in real time until a screen is started, at most for the given time. */
    public static Intent awaitStarted(long millis) throws InterruptedException {
        // Each round advances both real time and the looper clock by 50 ms, so work on other
        // threads and delayed main-looper tasks can both progress. With 1000 ms this runs about 20
        // rounds, and it returns null if nothing started.
        long end = System.currentTimeMillis() + millis;
        Intent next = nextStarted();
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle(50);
            next = nextStarted();
        }
        return next;
    }

    /** Gives Robolectric an IR emitter that records what it is sent (the device's stand-in). */
    public static void addIrEmitter() {
        frequencies.clear();
        patterns.clear();
        // Registers the recorder under the consumer IR service name, so code that asks the system
        // for that service gets it. hasIrEmitter reports true, and transmit only records.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
                new IConsumerIrService.Default() {
                    @Override public boolean hasIrEmitter() { return true; }
                    @Override public void transmit(String pkg, int frequency, int[] pattern) {
                        frequencies.add(frequency);
                        patterns.add(pattern);
                    }
                });
    }

    /** ShadowServiceManager keeps added services for the JVM's life: take the emitter out again. */
    public static void removeIrEmitter() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices"))
                .remove(Context.CONSUMER_IR_SERVICE);
    }
}
