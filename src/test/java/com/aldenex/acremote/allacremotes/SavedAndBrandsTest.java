/*
 * Robolectric tests that build the saved-remote screen and the brand screen, act on them, and
 * check what they show and which screen they start next. Saved remotes are plain files under
 * Favourites/NewRemote in the app's files directory, named brand@title@remote file, and the tests
 * create these files before the screen reads them. Lists are laid out with Screens.layout before
 * their rows are read, because a RecyclerView has no child rows until it is laid out.
 * Screens.nextStarted pops each started Intent in the order the screens were started.
 */
package com.aldenex.acremote.allacremotes;

import static com.aldenex.acremote.allacremotes.Screens.idle;
import static com.aldenex.acremote.allacremotes.Screens.layout;
import static com.aldenex.acremote.allacremotes.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.acremote.allacremotes.acactivities.ACModeActivity;
import com.aldenex.acremote.allacremotes.acactivities.All_AC_Activity;
import com.aldenex.acremote.allacremotes.acactivities.MainACRemoteActivity;
import com.aldenex.acremote.allacremotes.acactivities.SavedListandAdd;
import com.google.android.gms.ads.AdView;

import app.ads.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 and 3: the saved remotes and the brand list. */
@RunWith(RobolectricTestRunner.class)
public class SavedAndBrandsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both saved-list tests write into this directory. Each file name splits on @ into brand,
     * title and remote file, and the screen shows the title field.
     */
    private final File saved = new File(app.getFilesDir(), "Favourites/NewRemote");

    @Before
    public void reset() {
        Screens.reset();
    }

    /**
     * Reads only the rows that are attached, in screen order. Without a prior layout the child
     * count is 0 and the result is empty.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.home_list_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Depth-first search that checks the view itself first and then each child in order. It
     * returns the first instance of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition lets a plain view skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void savedRemotesListTheirModelsAndOpenTheTappedOne() throws Exception {
        // createNewFile throws IOException when the parent directory is absent, so the directory
        // is made first.
        saved.mkdirs();
        new File(saved, "LG@Bedroom@acno11_0.txt").createNewFile();
        new File(saved, "Daikin@Hall@acno4_1.txt").createNewFile();
        SavedListandAdd screen = Robolectric.buildActivity(SavedListandAdd.class).setup().get();
        assertEquals(View.VISIBLE, screen.yesRemoteLayout.getVisibility());
        assertEquals(View.GONE, screen.noRemoteLayout.getVisibility());

        // The screen is expected to list rows in the reverse of listFiles order. Since listFiles
        // promises no fixed order, the expectation is built from the same call. If it returns LG
        // then Daikin, the titles at split index 1 are Bedroom, Hall, and the expected rows become
        // Hall, Bedroom.
        List<String> expected = new ArrayList<>();
        for (File file : saved.listFiles()) {
            expected.add(file.getName().split("@")[1]);
        }
        Collections.reverse(expected);
        RecyclerView list = layout(screen.remoteList);
        assertEquals(expected, titles(list));

        // Runs the tasks already queued on the main looper without moving its clock, before the
        // row is clicked.
        idle(0);
        // The rows follow the expected order, so the index of Bedroom there is the row to tap.
        list.getChildAt(expected.indexOf("Bedroom")).performClick();
        Intent next = nextStarted();
        assertEquals(MainACRemoteActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells an absent extra apart from the expected 0.
        assertEquals(0, next.getIntExtra("test_number", -1));
        assertEquals("Bedroom", next.getStringExtra("rmt_brand_name"));
        // Brand and title land in crossed extras: the title goes out as rmt_brand_name and the
        // brand as action_title. The file extra carries the whole name, and remotefilename carries
        // only the part after the second @.
        assertEquals("LG", next.getStringExtra("action_title"));
        assertEquals("LG@Bedroom@acno11_0.txt", next.getStringExtra("file"));
        assertEquals("acno11_0.txt", next.getStringExtra("remotefilename"));
    }

    @Test
    public void emptyListOffersToAddAndShowsARemoteSavedMeanwhile() throws Exception {
        // The controller is kept so the same activity can be paused and resumed later in the test.
        ActivityController<SavedListandAdd> controller = Robolectric.buildActivity(SavedListandAdd.class).setup();
        SavedListandAdd screen = controller.get();
        assertEquals(View.VISIBLE, screen.noRemoteLayout.getVisibility());
        assertEquals(View.GONE, screen.yesRemoteLayout.getVisibility());
        // nextStarted removes the Intent it returns, so the second check sees only the start
        // caused by the plus icon.
        screen.addButton.performClick();
        assertEquals(All_AC_Activity.class.getName(), nextStarted().getComponent().getClassName());
        screen.plusIcon.performClick();
        assertEquals(All_AC_Activity.class.getName(), nextStarted().getComponent().getClassName());

        // There is no mkdirs here, so the directory must already exist or createNewFile throws.
        new File(saved, "LG@Bedroom@acno11_0.txt").createNewFile();
        // The activity is not recreated, so the new file must show up on resume alone; the screen
        // has to reload its list there.
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.yesRemoteLayout.getVisibility());
        assertEquals(Arrays.asList("Bedroom"), titles(layout(screen.remoteList)));
    }

    @Test
    public void backAsksBeforeExit() {
        SavedListandAdd screen = Robolectric.buildActivity(SavedListandAdd.class).setup().get();
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button leaves the screen open. AlertDialog hands button clicks on through a
        // handler message, which is why the looper runs before isFinishing is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(screen.isFinishing());
        // A second back press shows a new dialog, and getLatestDialog returns that one.
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void brandsFilterAndOpenTheConnectionMode() {
        All_AC_Activity screen = Robolectric.buildActivity(All_AC_Activity.class).setup().get();
        // 36 is the full brand list with no query applied.
        assertEquals(36, screen.adapter.getItemCount());
        idle(0);
        // The SearchView is found by walking the window's view tree down from the decor view.
        SearchView search = find(screen.getWindow().getDecorView(), SearchView.class);

        // Passing false changes the query without submitting it. The single expected row shows
        // that "SAM" matches Samsung regardless of case.
        search.setQuery("SAM", false);
        idle(0);
        assertEquals(Arrays.asList("Samsung"), titles(layout(screen.recyclerView)));
        screen.recyclerView.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(ACModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Samsung", next.getStringExtra("rmt_brand_name"));
        // Picking Samsung must send acno19.txt as the remote file to the connection mode screen.
        assertEquals("acno19.txt", next.getStringExtra("remotefilename"));

        // No brand matches, so the list hides and the no-results view shows. These checks run
        // without idling, so the switch must happen during setQuery.
        search.setQuery("zzz", false);
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, screen.noResultsView.getVisibility());
        // Clearing the query restores all 36 brands and the list's visibility.
        search.setQuery("", false);
        assertEquals(36, screen.adapter.getItemCount());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());

        // The home item is the action bar's up button, and pressing it must finish the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerFollowsTheMediationType() {
        All_AC_Activity screen = Robolectric.buildActivity(All_AC_Activity.class).setup().get();
        // Runs the queued tasks so the banner is placed in adContainer before it is read.
        idle(0);
        // With no mediation type stored, the banner is a Google AdView using the ads_bannerad
        // unit.
        assertEquals(app.getString(R.string.ads_bannerad), ((AdView) screen.adContainer.getChildAt(0)).getAdUnitId());

        // A fresh activity is built after each change so the banner is chosen again from the
        // stored type. The stored value stays set for the later builds in this test.
        PrefsHelper.getInstance(app).setBannerMediationType(PrefsHelper.AdMediationMode.MEDIATION_ADX);
        screen = Robolectric.buildActivity(All_AC_Activity.class).setup().get();
        idle(0);
        assertEquals(app.getString(R.string.med_ban_id), ((AdView) screen.adContainer.getChildAt(0)).getAdUnitId());

        PrefsHelper.getInstance(app).setBannerMediationType(PrefsHelper.AdMediationMode.FAN_WATERFALL);
        screen = Robolectric.buildActivity(All_AC_Activity.class).setup().get();
        idle(0);
        // FAN_WATERFALL gives an Audience Network banner view in place of the Google one.
        assertTrue(screen.adContainer.getChildAt(0) instanceof com.facebook.ads.AdView);

        PrefsHelper.getInstance(app).setBannerMediationType(PrefsHelper.AdMediationMode.MEDIATION_IRONSORCE);
        screen = Robolectric.buildActivity(All_AC_Activity.class).setup().get();
        idle(0);
        // With IronSource mediation the container gets no banner view at all.
        assertEquals(0, screen.adContainer.getChildCount());
    }
}
