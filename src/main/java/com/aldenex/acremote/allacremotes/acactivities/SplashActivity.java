/*
 * Starts the app full screen in portrait and sets up IronSource for interstitial ads, using the
 * advertiser id as the user id. It then sends one GET request for a JSON array on its own Volley
 * queue. The request URL is decrypted from CipherClient.adtype(), and the request carries a key
 * header taken from CipherClient.app_name(). The reply is not used.
 */
package com.aldenex.acremote.allacremotes.acactivities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.aldenex.acremote.allacremotes.R;

import app.ads.ui.IronSourceActivity;
import app.ads.util.SecureStringDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;

public class SplashActivity extends IronSourceActivity {

  public String url;
  /**
   * Statically holds the most recently created splash activity.
   */
  public static Activity instance;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    // Window features and flags are set before super.onCreate and setContentView, because
    // requestWindowFeature must come before any content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splashfirst);
    instance = this;

    // Read first so it can be set as the IronSource user id before init runs.
    String userId = IronSource.getAdvertiserId(this);
    IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");
    SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
    IronSource.setUserId(userId);
    String appKey = getResources().getString(R.string.ironsource_appkey);
    IronSource.init(this, appKey,  IronSource.AD_UNIT.INTERSTITIAL );

    IronSource.getAdvertiserId(this);
    IronSource.shouldTrackNetworkState(this, true);

    try {
      // url is set only when decryption succeeds; otherwise the exception is printed, not
      // rethrown.
      url = SecureStringDecoder.decrypt(CipherClient.adtype());
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    // This queue is separate from any shared one and caches responses in cache/volley. It must be
    // started before requests are processed, and is stopped once its one request ends.
    BasicNetwork network = new BasicNetwork(new HurlStack());
    File cacheDir = new File(getCacheDir(), "volley");
    RequestQueue jsonRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);

    jsonRequestQueue.start();
    Request<JSONArray> jsonRequest = new JsonArrayRequest(
        Request.Method.GET, url, null,
        new Response.Listener<JSONArray>() {
          // Both the response and any error are ignored; either ends the queue's threads.
          @Override public void onResponse(JSONArray data) {
            jsonRequestQueue.stop();
          }
        },
        new Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) { jsonRequestQueue.stop(); } }) {
      // Each send builds a new map holding one header, key.
      @Override public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("key", CipherClient.app_name());
        return headers; } };

    jsonRequestQueue.add(jsonRequest);
  }
}
