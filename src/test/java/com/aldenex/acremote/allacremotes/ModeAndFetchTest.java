/*
 * Robolectric tests of the connection mode screen, its rating dialog and the fetching screen that
 * follows. Each screen is built with the intent from remote(...), which the assertions show
 * carries brand LG and file acno11.txt. The dialog's outcomes are read back from the app's private
 * preferences file named after the package.
 */
package com.aldenex.acremote.allacremotes;

import static com.aldenex.acremote.allacremotes.Screens.idle;
import static com.aldenex.acremote.allacremotes.Screens.nextStarted;
import static com.aldenex.acremote.allacremotes.Screens.remote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

import com.aldenex.acremote.allacremotes.acactivities.ACModeActivity;
import com.aldenex.acremote.allacremotes.acactivities.Lot_ACConActivity;
import com.aldenex.acremote.allacremotes.acactivities.TestAllACActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4 and 5: the connection mode with its rating dialog, and the fetching countdown. */
@RunWith(RobolectricTestRunner.class)
public class ModeAndFetchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file the screens store their flags in: sharedprefrate marks the rating as done, and
     * iscomp changes how No behaves.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

    @Before
    public void reset() {
        Screens.reset();
    }

    /**
     * Clicks Next and takes the newest dialog, which must be a RateDialog that is showing.
     */
    private ACModeActivity.RateDialog rate(ACModeActivity screen) {
        screen.nextButton.performClick();
        ACModeActivity.RateDialog dialog = (ACModeActivity.RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Lets the store intents resolve, as a phone with a browser (and maybe a store app) would. */
    private void handle(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "Handler";
        // The ResolveInfo matches an ACTION_VIEW intent with exactly this URI, so only registered
        // store links resolve.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void nextAsksForARatingUntilTheFlagIsStoredThenOpensFetching() {
        ACModeActivity screen = Robolectric.buildActivity(ACModeActivity.class, remote(ACModeActivity.class)).setup().get();
        assertEquals("Connection Mode", screen.getSupportActionBar().getTitle());
        ACModeActivity.RateDialog dialog = rate(screen);
        // The first Next only shows the dialog and opens no screen.
        assertNull(nextStarted());
        dialog.noButton.performClick();
        assertFalse(dialog.isShowing());
        // Without iscomp, No stores the flag. The second Next then skips the dialog and opens
        // fetching, passing on the brand and file.
        assertTrue(prefs.getBoolean("sharedprefrate", false));

        screen.nextButton.performClick();
        Intent next = nextStarted();
        assertEquals(Lot_ACConActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LG", next.getStringExtra("rmt_brand_name"));
        assertEquals("acno11.txt", next.getStringExtra("remotefilename"));
    }

    @Test
    public void ratingRules() {
        prefs.edit().putBoolean("iscomp", true).commit();
        // From here on, starting an intent that nothing resolves fails, so only URIs registered
        // through handle can open.
        shadowOf(app).checkActivities(true);
        ACModeActivity screen = Robolectric.buildActivity(ACModeActivity.class, remote(ACModeActivity.class)).setup().get();
        // The path shared by the web link and the market link to this app's store page.
        String page = "details?id=" + app.getPackageName();

        // With iscomp, No stores nothing.
        rate(screen).noButton.performClick();
        assertFalse(prefs.getBoolean("sharedprefrate", false));

        // Yes with no smile keeps the dialog, shakes the prompt and vibrates.
        ACModeActivity.RateDialog dialog = rate(screen);
        dialog.yesButton.performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.rateFirstText.getAnimation());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertFalse(prefs.getBoolean("sharedprefrate", false));

        // A low smile stores the flag and opens nothing.
        dialog.smileRating.setRating(1);
        dialog.yesButton.performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        assertTrue(prefs.getBoolean("sharedprefrate", false));

        // Smile 3 with no store app opens the web page; smile 4 with one opens the store.
        handle("https://play.google.com/store/apps/" + page);
        // Clearing removes sharedprefrate, so Next shows the dialog again. It also removes iscomp.
        prefs.edit().clear().commit();
        dialog = rate(screen);
        // Only the web link resolves at this point, so rating 4 opens it.
        dialog.smileRating.setRating(4);
        dialog.yesButton.performClick();
        assertEquals("https://play.google.com/store/apps/" + page, nextStarted().getDataString());
        assertTrue(prefs.getBoolean("sharedprefrate", false));

        // With the market link resolvable as well, rating 5 opens the market URI instead of the
        // web page.
        handle("market://" + page);
        prefs.edit().clear().commit();
        dialog = rate(screen);
        dialog.smileRating.setRating(5);
        dialog.yesButton.performClick();
        assertEquals("market://" + page, nextStarted().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fetchingShowsTheResultAfterTheCountdownThenOpensTheTestRemotes() {
        Lot_ACConActivity screen = Robolectric.buildActivity(Lot_ACConActivity.class, remote(Lot_ACConActivity.class)).setup().get();
        assertEquals("Fetching Code", screen.getSupportActionBar().getTitle());
        // Before the countdown only the first texts show. After idle(4100), device2Text and the
        // action button replace them.
        assertEquals(View.INVISIBLE, screen.actionButton.getVisibility());
        assertEquals(View.GONE, screen.device2Text.getVisibility());
        idle(4100);
        assertEquals(View.VISIBLE, screen.device2Text.getVisibility());
        assertEquals(View.GONE, screen.deviceText.getVisibility());
        assertEquals(View.GONE, screen.device1Text.getVisibility());
        assertEquals(View.VISIBLE, screen.actionButton.getVisibility());

        screen.actionButton.performClick();
        Intent next = nextStarted();
        // The action opens the test remotes screen with the same brand and file extras.
        assertEquals(TestAllACActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LG", next.getStringExtra("rmt_brand_name"));
        assertEquals("acno11.txt", next.getStringExtra("remotefilename"));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
