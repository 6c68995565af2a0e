/*
 * Robolectric tests that drive MainApplication and AppOpenManager through real activity
 * lifecycles. They cover the splash launch with and without a showable ad, a return from the
 * background, and the interstitial load, show and reload cycle. Screens.reset runs before each
 * test, and the assertions sit between explicit idle calls.
 */
package com.aldenex.acremote.allacremotes;

import static com.aldenex.acremote.allacremotes.Screens.idle;
import static com.aldenex.acremote.allacremotes.Screens.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.aldenex.acremote.allacremotes.acactivities.SavedListandAdd;
import com.aldenex.acremote.allacremotes.acactivities.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import app.ads.AppOpenCleanupCallback;
import app.ads.InterstitialReloadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1, 9 and 10: the launch, app open ads and interstitials. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        Screens.reset();
    }

    @Test
    public void launchShowsTheAppOpenAdThenTheSavedRemotes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Launching the splash must set up IronSource with the app key from resources and with the
        // interstitial unit only.
        assertEquals(app.getString(R.string.ironsource_appkey), IronSource.appKey);
        assertArrayEquals(new IronSource.AD_UNIT[] {IronSource.AD_UNIT.INTERSTITIAL}, IronSource.adUnits);
        // A loadTime above zero shows that loadAd ran during the launch.
        assertTrue(MainApplication.appOpenManager.loadTime > 0);

        idle(200);
        Intent next = nextStarted();
        assertEquals(SavedListandAdd.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // After the ad is dismissed, the splash has handed over to the saved remotes list and
        // isShowing is clear again.
        assertFalse(AppOpenManager.isShowing);
        // The dismissed ad is gone and the next one arrives.
        idle(0);
        assertTrue(MainApplication.appOpenManager.isAdAvailable());
    }

    @Test
    public void launchLeavesTheSplashAfterWaitingWhenNoAdCanShow() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long asked = MainApplication.appOpenManager.loadTime;
        // With isShowing set, no ad may show, so the splash must leave when its time limit runs
        // out. awaitStarted waits up to 6 s for that.
        AppOpenManager.isShowing = true;
        Intent next = Screens.awaitStarted(6000);
        // More than 3500 ms since the request shows the splash waited out its whole limit before
        // moving on.
        assertTrue(System.currentTimeMillis() - asked > 3500);
        assertEquals(SavedListandAdd.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void foregroundReturnShowsTheLoadedAdWithoutANewScreen() {
        ActivityController<SavedListandAdd> screen = Robolectric.buildActivity(SavedListandAdd.class).setup();
        idle(0);
        AppOpenManager manager = MainApplication.appOpenManager;
        AppOpenAd loaded = manager.ad;
        assertNotNull(loaded);

        // Stopping the only screen brings startedActivities to zero, so the next start counts as a
        // return to the foreground.
        screen.pause().stop();
        screen.start();
        // This screen is not the splash, so the shown ad gets AppOpenCleanupCallback.
        assertTrue(loaded.callback instanceof AppOpenCleanupCallback);
        assertNull(manager.ad);
        idle(0);
        // After idling, a different ad object has been loaded in place of the shown one, and the
        // ad appeared over the current screen without starting a new one.
        assertNotSame(loaded, manager.ad);
        assertNull(nextStarted());
    }

    @Test
    public void interstitialShowsBeforeTheActionAndReloadsWithTheIdReadAnew() {
        SavedListandAdd screen = Robolectric.buildActivity(SavedListandAdd.class).setup().get();
        idle(0);
        InterstitialAd loaded = MainApplication.interstitialAd;
        assertEquals(app.getString(R.string.ads_fullscreenad), loaded.getAdUnitId());
        MainApplication.loadInterstitial(screen);
        idle(0);
        // loadInterstitial does nothing while an ad is held, so the same object remains.
        assertEquals(loaded, MainApplication.interstitialAd);

        // The id is changed before the show, so the reload can prove that it reads the id again.
        MainApplication.prefs.prefs.edit().putString("pref_int", "changed-id").commit();
        boolean[] done = {false};
        // The action records whether the shared ad had already been cleared when the action ran.
        MainApplication.showInterstitial(() -> done[0] = MainApplication.interstitialAd == null, screen);
        assertTrue(done[0]);
        idle(0);
        assertEquals("changed-id", MainApplication.interstitialAd.getAdUnitId());

        // A failed show drops the ad; with none loaded the action runs at once.
        new InterstitialReloadCallback(MainApplication.adListener).onAdFailedToShowFullScreenContent(new AdError());
        assertNull(MainApplication.interstitialAd);
        done[0] = false;
        MainApplication.showInterstitial(() -> done[0] = true, screen);
        assertTrue(done[0]);
    }
}
