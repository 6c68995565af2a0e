/*
 * Robolectric tests of four support pieces. They cover the ad settings helper with its resource
 * fallbacks and stored mediation codes, and the helpers that load, convert and read back remote
 * files. They also cover the updater that stamps cache metadata after a store, and the preferences
 * message with its builder and holder. Private fields are read through ReflectionHelpers.
 */
package com.aldenex.acremote.allacremotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ads.util.PrefsHelper;
import app.ads.util.PrefsHelper.AdMediationMode;
import app.ads.util.RemoteFileUtils;
import app.data.io.stream.ByteInflater;
import app.prefs.ByteData;
import app.prefs.Preferences;
import app.prefs.PreferencesBuilder;
import app.prefs.PrefsHolder;
import app.prefs.PrefsVersion;
import app.prefs.ProtoArrayList;

import com.ironsource.sdk.callback.ItemCallback;
import com.ironsource.sdk.error.CacheError;
import com.ironsource.sdk.storage.CacheItem;
import com.ironsource.sdk.storage.CacheManager;
import com.ironsource.sdk.storage.LastReferencedTimeUpdater;
import com.ironsource.sdk.storage.MetadataStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 11 to 14: ad settings, remote files, cache metadata and the preferences message. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adSettingsFallBackToResourcesAndStoreMediationCodes() {
        PrefsHelper prefs = PrefsHelper.getInstance(app);
        // With nothing stored, the interstitial id falls back to the med_int_id string resource
        // and the click threshold is 1.
        assertEquals(app.getString(R.string.med_int_id), prefs.getMedInterstitialId());
        assertEquals(1, prefs.getClickThreshold());
        // Writing the raw key pref_medint through the helper's own SharedPreferences shows that
        // the getter reads that key. commit is synchronous, so the next read sees the value.
        prefs.prefs.edit().putString("pref_medint", "set-id").commit();
        assertEquals("set-id", prefs.getMedInterstitialId());

        // The array index equals the stored int code: FAN_WATERFALL 0, ADX_WATERFALL 1,
        // MEDIATION_IRONSORCE 2, MEDIATION_ADX 3.
        AdMediationMode[] byCode = {AdMediationMode.FAN_WATERFALL, AdMediationMode.ADX_WATERFALL,
                AdMediationMode.MEDIATION_IRONSORCE, AdMediationMode.MEDIATION_ADX};
        for (int code = 0; code < byCode.length; code++) {
            prefs.setBannerMediationType(byCode[code]);
            // The interstitial type runs in reverse so the two settings always differ. For code 0
            // the banner is FAN_WATERFALL, stored as 0, while the interstitial is MEDIATION_ADX,
            // so a shared key would fail the check.
            prefs.setInterstitialMediationType(byCode[byCode.length - 1 - code]);
            assertEquals(code, prefs.prefs.getInt("pref_bantypemed", -1));
            assertEquals(byCode[code], prefs.getBannerMediationType());
            assertEquals(byCode[byCode.length - 1 - code], prefs.getInterstitialMediationType());
        }
        // A code outside 0 to 3 reads back as ADX_WATERFALL.
        prefs.prefs.edit().putInt("pref_bantypemed", 7).commit();
        assertEquals(AdMediationMode.ADX_WATERFALL, prefs.getBannerMediationType());
    }

    @Test
    public void remoteFilesConvertLoadAndReadBack() throws Exception {
        // The last two hex words, 0010 and 0020, come out as decimal 16 and 32, and a comma
        // follows each number, including the last.
        assertEquals("38028,16,32,", RemoteFileUtils.convertHexCodes("0000 006D 0000 0002 0010 0020"));
        assertEquals(2, RemoteFileUtils.loadRemotesFromAssets(app, "acno1.txt", "ac/").length());
        // A missing asset gives null rather than an exception.
        assertNull(RemoteFileUtils.loadRemotesFromAssets(app, "none.txt", "ac/"));

        // Before the file exists, the favourite loader also gives null.
        assertNull(RemoteFileUtils.loadFavouriteRemote(app, "LG@Hall@acno1_0.txt"));
        File dir = new File(app.getFilesDir(), "Favourites/NewRemote");
        dir.mkdirs();
        // The file is written through ByteInflater.inflate, the form that loadFavouriteRemote
        // turns back into JSON.
        Files.write(new File(dir, "LG@Hall@acno1_0.txt").toPath(),
                ByteInflater.inflate("{\"Power Off\":\"1,2\"}".getBytes(StandardCharsets.UTF_8)));
        assertEquals("1,2", RemoteFileUtils.loadFavouriteRemote(app, "LG@Hall@acno1_0.txt").getString("Power Off"));
    }

    @Test
    public void storedItemsRecordTheirLastReferencedTime() throws Exception {
        File file = new File(app.getFilesDir(), "metadata.json");
        // There are two item entries, so the test can see that only the stored item's entry
        // changes.
        Files.write(file.toPath(), "{\"other\":{\"size\":3},\"ad\":{\"size\":5}}".getBytes(StandardCharsets.UTF_8));
        List<String> forwarded = new ArrayList<>();
        // The updater wraps the callback and must pass both events on to it.
        LastReferencedTimeUpdater updater = new LastReferencedTimeUpdater(new CacheManager(new MetadataStore(file)), new ItemCallback() {
            @Override public void onItemFailed(CacheItem item, CacheError error) { forwarded.add("failed " + item.getName()); }
            @Override public void onItemStored(CacheItem item) { forwarded.add("stored " + item.getName()); }
        });

        updater.onItemFailed(new CacheItem("ad"), new CacheError("full"));
        // This time is taken before the store, so the recorded time must be at or after it.
        long before = System.currentTimeMillis();
        updater.onItemStored(new CacheItem("ad"));
        assertEquals(List.of("failed ad", "stored ad"), forwarded);
        JSONObject metadata = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JSONObject ad = metadata.getJSONObject("ad");
        // The ad entry now holds only lastReferencedTime: its earlier size of 5 is replaced, not
        // merged.
        assertEquals(1, ad.length());
        assertTrue(ad.getLong("lastReferencedTime") >= before);
        // The other entry keeps its size of 3.
        assertEquals(3, metadata.getJSONObject("other").getInt("size"));
    }

    @Test
    public void preferencesMessageStartsFromItsDefaultAndCopiesTheSharedList() {
        Preferences defaults = Preferences.getDefaultInstance();
        assertEquals(1, (int) ReflectionHelpers.getField(defaults, "version"));
        assertEquals(1, (int) ReflectionHelpers.getField(defaults, "format"));
        assertSame(ByteData.EMPTY, ReflectionHelpers.getField(defaults, "level"));
        // dynamicMethod answers by code: 1 gives the byte 1, and 6 gives the default instance
        // itself.
        assertEquals((byte) 1, defaults.dynamicMethod(1, null, null));
        assertSame(defaults, defaults.dynamicMethod(6, null, null));

        PreferencesBuilder builder = Preferences.newBuilder();
        // The builder owns a new message, separate from the default, so the setters below do not
        // touch the shared default.
        Preferences preferences = builder.instance;
        assertNotSame(defaults, preferences);
        Preferences.setVersion(preferences, PrefsVersion.VERSION_2);
        Preferences.setLevel(preferences, ByteData.EMPTY);
        Preferences.addItem(preferences, ByteData.EMPTY);
        assertEquals(2, (int) ReflectionHelpers.getField(preferences, "version"));
        // 5 is binary 101, so bits 1 and 4 are set by the calls above.
        assertEquals(5, (int) ReflectionHelpers.getField(preferences, "bitField0_"));
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(preferences, "items")).size());
        // addItem must copy the shared empty list before adding to it, so the default's list stays
        // empty and so does ProtoArrayList.EMPTY.
        assertTrue(((List<?>) ReflectionHelpers.getField(defaults, "items")).isEmpty());
        assertTrue(ProtoArrayList.EMPTY.isEmpty());

        PrefsHolder holder = new PrefsHolder();
        // The holder's loader works on the same object that the holder keeps as its store.
        assertSame(holder.store, holder.loader.state);
    }
}
