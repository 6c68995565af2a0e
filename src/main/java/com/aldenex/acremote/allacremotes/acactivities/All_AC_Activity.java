/*
 * Lists the fixed set of AC brands in a searchable RecyclerView. It shows a banner chosen by the
 * stored mediation type. Tapping a brand shows an interstitial and then opens ACModeActivity for
 * that brand. onCreate copies the brand names into allBrandNames, the full set, and into
 * displayNames, the list the adapter holds; the search listener rebuilds displayNames from
 * allBrandNames and refreshes the adapter. The tapped name is matched against brands to pick the
 * entry at the same index in remoteFileNames, which is sent on as the remote file name.
 */
package com.aldenex.acremote.allacremotes.acactivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.aldenex.acremote.allacremotes.MainApplication;
import com.aldenex.acremote.allacremotes.R;

import app.ads.ui.IronSourceActivity;
import app.ads.util.ActionCallback;
import app.ads.util.AppUtils;
import com.aldenex.acremote.allacremotes.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class All_AC_Activity extends IronSourceActivity {
    /**
     * Parallel to remoteFileNames: both hold 36 entries, and the entries at the same index belong
     * to the same brand, e.g. "Bosch" at index 2 pairs with "acno29", so reordering or inserting
     * here needs the same change there. Being static, it is also read by the adapter to pick
     * titles by position.
     */
    public static String[] brands = new String[]{"Americool", "Aux", "Bosch", "Boss", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hitachi", "Hyundai", "LG", "Lloyd", "Midea", "Mitsubishi Heavy Industries", "Multi Jocker", "National", "O General", "Onida", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sanyo", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Vestel", "Videocon", "Voltas", "Whirlpool", "York",};
    public RecyclerView recyclerView;
    /**
     * Shown in place of recyclerView when a search leaves displayNames empty, and hidden again
     * once something matches.
     */
    public LinearLayout noResultsView;
    public BrandAdapter adapter;

    /**
     * Holds one banner at a time; each banner path clears it before adding its own view.
     */
    public LinearLayout adContainer;
    /**
     * Only the banner created for the current mediation type is non-null, which is why the
     * lifecycle methods check each for null before use.
     */
    public com.facebook.ads.AdView fbAdView;
    public AdView adView;

    /**
     * Builds an adaptive anchored Google banner sized to the container width in dp. The pixel
     * width is divided by the display density; e.g. a 1080 px container at density 2.75 gives 392
     * dp after the int cast. A container not yet measured reports width 0, so the screen width in
     * pixels is used instead. The method is static but stores the view in activity.adView, so the
     * pause, resume and destroy callbacks can reach it.
     */
    public static void loadGoogleBanner(All_AC_Activity activity, String adUnitId) {
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(adUnitId);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = activity.adContainer.getWidth();
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }
        activity.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / density)));
        activity.adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allacactivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            String selectAc = getResources().getString(R.string.selectac);
            getSupportActionBar().setTitle(selectAc);
        }

        // Starts loading the interstitial that a brand tap later asks showInterstitial to display.
        MainApplication.loadInterstitial(this);

        adContainer = findViewById(R.id.adap_container);

        // Posted to run after the current UI work, so the container is more likely to have a
        // measured width when loadGoogleBanner reads it.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // FAN_WATERFALL loads a Facebook banner, ADX_WATERFALL the Google banner id and
                // MEDIATION_ADX the alternate Google id. Any other type leaves the container empty.
                switch (MainApplication.prefs.getBannerMediationType()) {
                    case FAN_WATERFALL:
                        // This view is added to the container only in onAdLoaded; if loading
                        // fails, onError does nothing and the container stays empty.
                        fbAdView = new com.facebook.ads.AdView(All_AC_Activity.this, MainApplication.prefs.getFanBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                        // Create a listener to handle the events
                        AdListener listener = new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Ad has been loaded successfully, show the banner to the user
                                adContainer.removeAllViews();
                                adContainer.addView(fbAdView);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        };

                        // Load an ad for this AdView
                        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(listener).build());
                        break;
                    case ADX_WATERFALL:
                        loadGoogleBanner(All_AC_Activity.this, MainApplication.prefs.getBannerAdId());
                        break;
                    case MEDIATION_ADX:
                        loadGoogleBanner(All_AC_Activity.this, MainApplication.prefs.getMedBannerId());
                        break;
                }
            }
        });

        noResultsView = findViewById(R.id.nosearchresults);
        recyclerView = findViewById(R.id.losebellyfatrecyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that item changes never alter its own size, so it can skip relayout
        // of itself when the list is filtered.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Underscores become spaces, and none of the current brands contain one, so the names stay
        // as written. Both lists get the same names; allBrandNames is not changed after this, so
        // the search filter can always rebuild from it.
        for(int i = 0; i < brands.length; i++) {
            String brandname = brands[i].replace("_", " ");
            displayNames.add(brandname);
            allBrandNames.add(brandname);
        }

        // The adapter keeps this same displayNames list object, so clearing and refilling it in
        // the search listener changes what is shown once notifyDataSetChanged runs.
        adapter = new BrandAdapter(this, displayNames);
        recyclerView.setAdapter(adapter);
        // space between two items of recyclerview
        recyclerView.addItemDecoration(new SpaceDecoration((int) AppUtils.dpToPx(8.0F, this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Up arrow acts like back; returning true marks the item as handled.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Only the Google banner gets pause and resume calls; the Facebook banner is only
        // destroyed.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows one title row per string in items. Tapping a row shows the interstitial; once it
     * reports done, ACModeActivity opens.
     */
    public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> items;
        public BrandAdapter(final Context context, List<String> list) {
            this.items = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acnames_itemview, parent, false);
            return new BrandViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {
            BrandViewHolder mainHolder = (BrandViewHolder) holder;
            String brandName = items.get(listPosition);
            // No name loaded in onCreate contains "acno", so rows take the else branch and show
            // the list text. An item that did contain it would be titled from brands at the same
            // position instead.
            if (brandName.contains("acno")) {
                brandName = brandName.replace("acno", "").replace(".txt", "");
                mainHolder.title.setText(brands[listPosition]);
            } else
                mainHolder.title.setText(brandName);
            mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation is placed inside the callback, so it waits until showInterstitial
                    // calls onActionDone.
                    MainApplication.showInterstitial(new ActionCallback() {
                                                @Override
                                                public void onActionDone() {
                                                    Intent intent = new Intent(All_AC_Activity.this, ACModeActivity.class);
                                                    // Reads displayNames at the position bound to this
                                                    // row, so after filtering it is the name from the
                                                    // filtered list.
                                                    String brandName = displayNames.get(listPosition);
                                                    intent.putExtra("rmt_brand_name", brandName);
                                                    // Finds the name in brands ignoring case and sends
                                                    // remoteFileNames at that index plus ".txt"; e.g.
                                                    // "LG" is index 14, giving "acno11.txt". If no brand
                                                    // matches, the extra is not added.
                                                    for (int i = 0; i < brands.length; i++) {
                                                        if (brands[i].equalsIgnoreCase(brandName)) {
                                                            intent.putExtra("remotefilename", remoteFileNames[i] + ".txt");
                                                            break;
                                                        }
                                                    }
                                                    startActivity(intent);
                                                }

                                            }, All_AC_Activity.this
                    );
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
        public class BrandViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public BrandViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.home_list_title);
                ImageView roundImage = itemView.findViewById(R.id.round);
            }
        }
    }

    /**
     * Base names without the ".txt" suffix, which the click handler appends; index-matched to
     * brands.
     */
    public String[] remoteFileNames = new String[]{"acno1", "acno28", "acno29", "acno30", "acno2", "acno3", "acno4", "acno5", "acno6", "acno7", "acno8", "acno9", "acno31", "acno10", "acno11", "acno38", "acno13", "acno14", "acno37", "acno15", "acno32", "acno33", "acno17", "acno18", "acno19", "acno34", "acno20", "acno21", "acno22", "acno23", "acno24", "acno35", "acno25", "acno26", "acno36", "acno27"};

    /**
     * Field initialisers run before onCreate, so both lists exist and are empty when onCreate
     * fills them.
     */
    public List<String> displayNames = new ArrayList<>();
    public ArrayList<String> allBrandNames = new ArrayList<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_aclist, menu);
        MenuItem searchItem = menu.findItem(R.id.mi_search);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setFocusable(false);
        // Integer.MAX_VALUE lifts the default width cap, so the expanded search field can use the
        // full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Rebuilds displayNames with a case-insensitive substring match against
                // allBrandNames; e.g. "sa" keeps "Samsung" and "Sanyo". An empty query matches
                // every name, so clearing the field restores the full list.
                displayNames.clear();
                for (String str : allBrandNames) {
                    if (str.toLowerCase().contains(newText.toLowerCase())) {
                        displayNames.add(str);
                    }
                }
                // The whole list is replaced, so every row is refreshed. Then either the list or
                // the no-results view is made visible, never both.
                adapter.notifyDataSetChanged();
                if (displayNames.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noResultsView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultsView.setVisibility(View.GONE);
                }
                return true;
            }
        });

        return true;
    }
}
