/*
 * A walk-through run rather than a narrow check. It opens the manifest's launcher activity and
 * keeps opening whichever activity is started next, printing each one's class and title, until the
 * saved remotes list appears. Wall time bounds the loop to 10 s, and each pass sleeps 50 ms and
 * advances the main looper by 100 ms of virtual time.
 */
package com.aldenex.acremote.allacremotes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.acremote.allacremotes.acactivities.SavedListandAdd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: MainApplication from the manifest, then the manifest's launcher activity; the main
 * looper runs until the saved remotes screen opens, and each screen is printed with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long end = System.currentTimeMillis() + 10000;
        while (!(screen instanceof SavedListandAdd) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("  finished: " + screen.isFinishing());
                screen = open(next);
            }
        }
        // Fails when the 10 s ran out before SavedListandAdd was reached.
        assertTrue(screen instanceof SavedListandAdd);
    }

    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent's component names the class, and the intent itself is passed on so the screen
        // receives its extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Every screen on the path must be an AppCompatActivity, or this cast throws.
        CharSequence title = ((AppCompatActivity) activity).getSupportActionBar() == null
                ? "(no action bar)" : ((AppCompatActivity) activity).getSupportActionBar().getTitle();
        System.out.println("Screen: " + type.getSimpleName() + " - " + title);
        return activity;
    }
}
