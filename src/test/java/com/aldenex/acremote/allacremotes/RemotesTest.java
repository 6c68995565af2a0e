/*
 * Robolectric tests of the test remotes screen, the rename screen that saves a chosen remote, and
 * MainACRemoteActivity, which plays it back. An IR emitter is added before each test and removed
 * after it. frequencies and patterns are read as the sends made, with index n being the n-th send.
 * Saved files hold the Base64 that ByteInflater.inflate makes from an entry's JSON, and the
 * expected bytes are built the same way.
 */
package com.aldenex.acremote.allacremotes;

import static com.aldenex.acremote.allacremotes.Screens.frequencies;
import static com.aldenex.acremote.allacremotes.Screens.idle;
import static com.aldenex.acremote.allacremotes.Screens.layout;
import static com.aldenex.acremote.allacremotes.Screens.nextStarted;
import static com.aldenex.acremote.allacremotes.Screens.remote;
import static com.aldenex.acremote.allacremotes.Screens.patterns;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import com.aldenex.acremote.allacremotes.acactivities.AirConditionerRename;
import com.aldenex.acremote.allacremotes.acactivities.MainACRemoteActivity;
import com.aldenex.acremote.allacremotes.acactivities.TestAllACActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ads.util.RemoteFileUtils;
import app.data.io.stream.ByteInflater;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7 and 8: testing the brand's remotes, saving one and using the saved remote. */
@RunWith(RobolectricTestRunner.class)
public class RemotesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** Entry 0's "Power Off" in the assets, 0000 006D ... 0157 00AC 0015 0040, in microseconds at 38028 Hz. */
    private static final int[] HEX_POWER_OFF = {9020, 4523, 552, 1683};

    @Before
    public void start() {
        Screens.reset();
        Screens.addIrEmitter();
    }

    @After
    public void stop() {
        Screens.removeIrEmitter();
    }

    @Test
    public void testRemotesSendPowerOffAndOfferToSaveTheOneThatWorked() {
        TestAllACActivity screen = Robolectric.buildActivity(TestAllACActivity.class, remote(TestAllACActivity.class)).setup().get();
        assertEquals("LG Remote", screen.getSupportActionBar().getTitle());
        // The list must be laid out before it has children to count or click.
        layout(screen.recyclerView);
        assertEquals(2, screen.recyclerView.getChildCount());
        // Labels count from 1, so the entry at index 1 shows "Test Remote - 2".
        assertEquals("Test Remote - 2", ((TextView) screen.recyclerView.getChildAt(1)).getText().toString());
        idle(0);

        // Entry 0 goes out from its hex form as 38028 Hz with the HEX_POWER_OFF durations. The
        // send also vibrates and opens the save sheet.
        screen.recyclerView.getChildAt(0).performClick();
        assertEquals(38028, (int) frequencies.get(0));
        assertArrayEquals(HEX_POWER_OFF, patterns.get(0));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.no_btn).performClick();
        assertFalse(sheet.isShowing());
        assertNull(nextStarted());

        // Entry 1 has a "raw" key: its code goes out as it is, at 40000 Hz.
        screen.recyclerView.getChildAt(1).performClick();
        assertEquals(40000, (int) frequencies.get(1));
        assertArrayEquals(new int[] {9000, 4500, 560, 1690}, patterns.get(1));
        sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Yes on the sheet for entry 1 opens the rename screen with the index as test_number and
        // the brand and file passed on.
        sheet.findViewById(R.id.yes_btn).performClick();
        assertFalse(sheet.isShowing());
        Intent next = nextStarted();
        assertEquals(AirConditionerRename.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("test_number", -1));
        assertEquals("LG AC", next.getStringExtra("equipmentname"));
        assertEquals("LG", next.getStringExtra("rmt_brand_name"));
        assertEquals("acno11.txt", next.getStringExtra("remotefilename"));
    }

    @Test
    public void withoutAnIrEmitterNothingIsSentAndTheSheetStillShows() {
        // Removed at once, undoing start's emitter for this test only.
        Screens.removeIrEmitter();
        TestAllACActivity screen = Robolectric.buildActivity(TestAllACActivity.class, remote(TestAllACActivity.class)).setup().get();
        layout(screen.recyclerView).getChildAt(0).performClick();
        // No send is recorded, yet the save sheet still opens.
        assertTrue(frequencies.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void renameSavesTheTestedRemoteAndOpensIt() throws Exception {
        Intent intent = remote(AirConditionerRename.class).putExtra("test_number", 1).putExtra("equipmentname", "LG AC");
        AirConditionerRename screen = Robolectric.buildActivity(AirConditionerRename.class, intent).setup().get();
        assertEquals("Edit Remote", screen.getSupportActionBar().getTitle());
        // The equipmentname extra pre-fills the name field.
        assertEquals("LG AC", screen.deviceNameEdit.getText().toString());

        screen.deviceNameEdit.setText("");
        screen.pairDataView.performClick();
        // An empty name is refused with this toast.
        assertEquals("Please enter device name", ShadowToast.getTextOfLatestToast());

        screen.deviceNameEdit.setText("Bedroom");
        screen.pairDataView.performClick();
        Intent next = Screens.awaitStarted(5000);
        File saved = new File(app.getFilesDir(), "Favourites/NewRemote/LG@Bedroom@acno11_1.txt");
        // Entry 1 sits under key "1" of the asset's second array element. The saved bytes must
        // equal inflate of its JSON text in UTF-8.
        JSONObject entry = RemoteFileUtils.loadRemotesFromAssets(app, "acno11.txt", "ac/").getJSONObject(1).getJSONObject("1");
        assertArrayEquals(ByteInflater.inflate(entry.toString().getBytes(StandardCharsets.UTF_8)), Files.readAllBytes(saved.toPath()));

        assertEquals(MainACRemoteActivity.class.getName(), next.getComponent().getClassName());
        // The saved-remote screen gets the file name, the entered name in rmt_brand_name and the
        // brand in action_title, which it shows as subtitle and title.
        assertEquals("LG@Bedroom@acno11_1.txt", next.getStringExtra("file"));
        assertEquals("Bedroom", next.getStringExtra("rmt_brand_name"));
        assertEquals("LG", next.getStringExtra("action_title"));
        assertEquals(1, next.getIntExtra("test_number", -1));
        assertEquals("acno11.txt", next.getStringExtra("remotefilename"));
    }

    @Test
    public void renameTellsTheUserWhenTheRemoteCannotBeWritten() throws Exception {
        // A file stands where the NewRemote folder should be, so nothing can be written in it.
        new File(app.getFilesDir(), "Favourites").mkdirs();
        new File(app.getFilesDir(), "Favourites/NewRemote").createNewFile();
        Intent intent = remote(AirConditionerRename.class).putExtra("test_number", 1).putExtra("equipmentname", "LG AC");
        AirConditionerRename screen = Robolectric.buildActivity(AirConditionerRename.class, intent).setup().get();
        screen.pairDataView.performClick();
        // Waits for the next screen start before reading the toast.
        Screens.awaitStarted(5000);
        assertEquals("Sorry ! Your remote not save check device storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedRemoteShowsItsCommandsAndSendsThem() throws Exception {
        File dir = new File(app.getFilesDir(), "Favourites/NewRemote");
        dir.mkdirs();
        JSONObject entry = RemoteFileUtils.loadRemotesFromAssets(app, "acno11.txt", "ac/").getJSONObject(0).getJSONObject("0");
        // The file is written in the same encoded form the rename screen produces, so this test
        // does not depend on saving.
        Files.write(new File(dir, "LG@Hall@acno11_0.txt").toPath(), ByteInflater.inflate(entry.toString().getBytes(StandardCharsets.UTF_8)));
        Intent intent = new Intent(app, MainACRemoteActivity.class).putExtra("file", "LG@Hall@acno11_0.txt")
                .putExtra("action_title", "LG").putExtra("rmt_brand_name", "Hall").putExtra("remotefilename", "acno11_0.txt");

        MainACRemoteActivity screen = Robolectric.buildActivity(MainACRemoteActivity.class, intent).setup().get();
        assertEquals("LG", screen.getSupportActionBar().getTitle());
        assertEquals("Hall", screen.getSupportActionBar().getSubtitle());
        // One button for each key of entry 0 other than "raw".
        assertEquals(2, screen.buttonContainer.getChildCount());
        Button powerOff = (Button) screen.buttonContainer.getChildAt(0);
        assertEquals("Power Off", powerOff.getText().toString());
        // Pressing Power Off must send exactly what the test screen sent for the same entry.
        powerOff.performClick();
        assertEquals(38028, (int) frequencies.get(0));
        assertArrayEquals(HEX_POWER_OFF, patterns.get(0));
    }
}
