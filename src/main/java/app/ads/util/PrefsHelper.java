/*
 * Wraps the app's private SharedPreferences file, named after the package, to read ad unit ids and
 * the click threshold and to read and write the banner and interstitial mediation modes. Each id
 * getter falls back to a string resource when its key is unset. Modes are stored as ints, so
 * getters and setters must share one mapping: 0 FAN_WATERFALL, 1 ADX_WATERFALL, 2
 * MEDIATION_IRONSORCE, 3 MEDIATION_ADX.
 */
package app.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenex.acremote.allacremotes.R;

public class PrefsHelper
{
    public SharedPreferences prefs;
    public Context context;

    public PrefsHelper(Context ctx) {
        prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        context = ctx;
    }

    /**
     * Returns a new helper on every call; all helpers read the same preferences file.
     */
    public static PrefsHelper getInstance(Context ctx) {
        return new PrefsHelper(ctx);
    }

    /**
     * Defaults to 1 when no threshold has been stored.
     */
    public int getClickThreshold() {
        return prefs.getInt("click_threshold", 1);
    }

    /**
     * The resource default is looked up on every call, even when a stored value exists, because
     * Java evaluates the argument first.
     */
    public String getBannerAdId() {
        return prefs.getString("pref_ban", context.getResources().getString(R.string.ads_bannerad));
    }

    public String getFanBannerId() {
        return prefs.getString("pref_fanban", context.getResources().getString(R.string.fan_ban_id));
    }

    public String getFanInterstitialId() {
        return prefs.getString("pref_fanint", context.getResources().getString(R.string.fan_int_id));
    }

    public String getInterstitialAdId() {
        return prefs.getString("pref_int", context.getResources().getString(R.string.ads_fullscreenad));
    }

    public String getMedBannerId() {
        return prefs.getString("pref_medban", context.getResources().getString(R.string.med_ban_id));
    }

    public String getMedInterstitialId() {
        return prefs.getString("pref_medint", context.getResources().getString(R.string.med_int_id));
    }

    /**
     * The constant order differs from the stored ints (ADX_WATERFALL has ordinal 3 but is stored
     * as 1), so convert only through the explicit switches, never through ordinal().
     */
    public enum AdMediationMode
    {
        FAN_WATERFALL,
        MEDIATION_IRONSORCE,
        MEDIATION_ADX,
        ADX_WATERFALL
    }

    public AdMediationMode getBannerMediationType()
    {
        // An unset key reads as 1, which is ADX_WATERFALL; any stored value outside 0 to 3 also
        // falls back to ADX_WATERFALL.
        switch(prefs.getInt("pref_bantypemed", 1))
        {
            case 0: return AdMediationMode.FAN_WATERFALL;
            case 1: return AdMediationMode.ADX_WATERFALL;
            case 2: return AdMediationMode.MEDIATION_IRONSORCE;
            case 3: return AdMediationMode.MEDIATION_ADX;
            default: return AdMediationMode.ADX_WATERFALL;
        }
    }

    public AdMediationMode getInterstitialMediationType()
    {
        switch(prefs.getInt("pref_inttypemed", 1))
        {
            case 0: return AdMediationMode.FAN_WATERFALL;
            case 1: return AdMediationMode.ADX_WATERFALL;
            case 2: return AdMediationMode.MEDIATION_IRONSORCE;
            case 3: return AdMediationMode.MEDIATION_ADX;
            default: return AdMediationMode.ADX_WATERFALL;
        }
    }

    /**
     * Writes the int that getBannerMediationType maps back to this mode, so a set then get returns
     * the same mode; apply() updates memory at once and writes to disk in the background.
     */
    public void setBannerMediationType(AdMediationMode type)
    {
        switch (type)
        {
            case ADX_WATERFALL:
                prefs.edit().putInt("pref_bantypemed", 1).apply();
                break;
            case FAN_WATERFALL:
                prefs.edit().putInt("pref_bantypemed", 0).apply();
                break;
            case MEDIATION_ADX:
                prefs.edit().putInt("pref_bantypemed", 3).apply();
                break;
            case MEDIATION_IRONSORCE:
                prefs.edit().putInt("pref_bantypemed", 2).apply();
                break;
            default:
                prefs.edit().putInt("pref_bantypemed", 1).apply();
                break;
        }
    }

    /**
     * Same mapping as the banner setter but under its own key, so banner and interstitial modes
     * are chosen independently.
     */
    public void setInterstitialMediationType(AdMediationMode type)
    {
        switch (type)
        {
            case ADX_WATERFALL:
                prefs.edit().putInt("pref_inttypemed", 1).apply();
                break;
            case FAN_WATERFALL:
                prefs.edit().putInt("pref_inttypemed", 0).apply();
                break;
            case MEDIATION_ADX:
                prefs.edit().putInt("pref_inttypemed", 3).apply();
                break;
            case MEDIATION_IRONSORCE:
                prefs.edit().putInt("pref_inttypemed", 2).apply();
                break;
            default:
                prefs.edit().putInt("pref_inttypemed", 1).apply();
                break;
        }
    }
}
