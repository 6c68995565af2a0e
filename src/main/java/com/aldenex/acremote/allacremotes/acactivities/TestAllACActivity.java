/*
 * Lets the user try each code set in a remote file read from assets under ac/. onCreate reads the
 * file named by the remotefilename extra to count its sets, then shows one numbered button per set
 * in a two-column grid. Tapping a button vibrates, loads that set's commands, sends its "Power
 * Off" code through sendRaw or sendCycles, and opens a bottom sheet with Yes and No buttons. The
 * tapped position is stored in selectedIndex before the sheet appears.
 */
package com.aldenex.acremote.allacremotes.acactivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.aldenex.acremote.allacremotes.MainApplication;
import com.aldenex.acremote.allacremotes.R;

import com.aldenex.acremote.allacremotes.decoration.GridSpaceDecoration;
import app.ads.ui.DismissClickListener;
import app.ads.ui.IronSourceActivity;
import app.ads.ui.NavigateClickListener;
import app.ads.util.AppUtils;
import app.ads.util.RemoteFileUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TestAllACActivity extends IronSourceActivity {

    /**
     * Carrier used only by sendRaw; sendCycles reads its own from the first value.
     */
    public int frequency = 40000;

    public RecyclerView recyclerView;
    public TestButtonAdapter buttonAdapter;
    /**
     * Length of the remote's JSON array, set by loadRemote; the adapter copies it when built.
     */
    public int itemCount;
    /**
     * Position of the last tapped test button, recorded just before its sheet is shown.
     */
    public int selectedIndex;

    public d.h.a.d.a_2 irEncoder;
    public Vibrator vibrator;

    /**
     * Commands of the last loaded set, looked up by name such as "Power Off".
     */
    public JSONObject currentCommands;
    public d.h.a.a_2 irManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.test_all_ac_activity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("rmt_brand_name") + " Remote");
        }
        MainApplication.loadInterstitial(this);

        recyclerView = this.findViewById(R.id.recycler_testapp);
        GridLayoutManager lm = new GridLayoutManager(this, 2);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridSpaceDecoration(2, (int) AppUtils.dpToPx(8f, this), true));

        irManager = new d.h.a.a_2(getApplication(), new d.h.a.c.a_2("Remote") {
            @Override
            public void a(final String tag, Exception e) {}

            @Override
            public void b(final String tag) {}

            @Override
            public void c(final String tag) {}

        });

        // Must run before the adapter is built, because it sets itemCount, which the adapter
        // copies once. Group 0 and key "0" just fill currentCommands with the first set.
        loadRemote(getIntent().getStringExtra("remotefilename"), 0, 0);

        // The object returned by irManager.b() goes both to irManager.a and to the irEncoder
        // constructor, so both share one instance.
        final d.h.a.e.c_2 remote = irManager.b();
        irManager.a(remote);

        irEncoder = new d.h.a.d.a_2(new d.h.a.c.a_2("Remote") {

            @Override
            public void a(final String tag, Exception e) {}

            @Override
            public void b(final String tag) {}

            @Override
            public void c(final String tag) {}

        }, remote);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Assigned after setAdapter, and any holder created while it is still null keeps null and
        // ignores taps.
        buttonAdapter = new TestButtonAdapter(this, itemCount);
        recyclerView.setAdapter(buttonAdapter);
        buttonAdapter.listener = new TestAllHandler(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow is handled like the Back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the array from assets under ac/, takes element groupIndex, and inside it the object
     * keyed by itemIndex as text. A tap passes its position for both, so position 2 reads element
     * 2, key "2". If the lookup throws, the exception is printed and both fields keep their
     * earlier values.
     */
    public final void loadRemote(final String filename, final int groupIndex, final int itemIndex) {

        try {
            currentCommands = RemoteFileUtils.loadRemotesFromAssets(this, filename, "ac/")
                    .getJSONObject(groupIndex).getJSONObject(String.valueOf(itemIndex));

            itemCount = RemoteFileUtils.loadRemotesFromAssets(this, filename, "ac/").length();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects a comma list with the carrier first and the timings after it: "38000,100,50,100"
     * gives frequency 38000 and timings {100,50,100}. Text starting with "0000 " goes through
     * convertHexCodes first, and its result is split the same way.
     */
    public void sendCycles(final String values) {
        try {
            String codes;
            if(values.startsWith("0000 ")) {
                codes = RemoteFileUtils.convertHexCodes(values);
            } else {
                codes = values;
            }

            final String[] each = codes.split(",");

            ArrayList<String> results = new ArrayList<String>();
            for (int i = 0; i < each.length; i++) {
                // Skips the carrier, which is parsed on its own below.
                if (i == 0)
                    continue;

                results.add(each[i]);
            }

            // This local hides the field, so the field's 40000 plays no part here.
            int frequency = Integer.parseInt(each[0]);
            String[] _timings = results.toArray(new String[results.size()]);

            int[] timings = new int[_timings.length];
            for (int i = 0; i < _timings.length; i++) {
                timings[i] = Integer.parseInt(_timings[i]);
            }

            // Carrier and timings are wrapped in d.h.a.d.c_2 tagged d_2.Cycles, and what
            // irEncoder.a returns goes to irManager.c. A parse error above skips this call.
            irManager.c(irEncoder.a(new d.h.a.d.c_2(d.h.a.d.d_2.Cycles, frequency, timings)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every value is a timing, and the carrier comes from the 40000 field. Spaces are removed
     * before splitting, so "9000, 4500, 560" becomes {9000,4500,560}.
     */
    public void sendRaw(final String values) {
        try {
            final String[] each = values.replace(" ", "").split(",");

            int[] data = new int[each.length];
            for (int i = 0; i < each.length; i++) {
                data[i] = Integer.parseInt(each[i]);
            }

            irManager.c(new d.h.a.e.a_2(frequency, data));

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Shows count buttons; count is fixed when the adapter is built and not read from the activity
     * again.
     */
    public static class TestButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public int count = 0;

        public interface TestButtonClickListener {}

        public TestButtonClickListener listener;

        public TestButtonAdapter(Context context, int count) {
            this.count = count;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new TestButtonHolder(inflater.inflate(R.layout.actestbutton_itemview, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TestButtonHolder item = (TestButtonHolder)holder;
            // Labels are one-based: position 0 shows "Test Remote - 1".
            item.titleView.setText("Test Remote - " + (position + 1));
        }

        @Override
        public int getItemCount() {
            return count;
        }

        public class TestButtonHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public TestButtonHolder(@NonNull View itemView, final TestButtonClickListener listenerArg) {
                super(itemView);
                titleView = itemView.findViewById(R.id.home_list_title);

                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {

                        if(listenerArg != null) {
                            final int position = getAdapterPosition();
                            if(position != RecyclerView.NO_POSITION) {
                                // listenerArg must be a TestAllHandler or this cast throws;
                                // through it the holder reaches the activity.
                                final TestAllHandler handler = (TestAllHandler) listenerArg;
                                // A 50 ms vibration marks the tap.
                                handler.activity.vibrator.vibrate(50);
                                // Reloads currentCommands for this position before sending, so the
                                // code sent belongs to the tapped button.
                                handler.activity.loadRemote(handler.activity.getIntent().getStringExtra("remotefilename"), position, position);
                                try {
                                    // A "raw" key picks sendRaw; otherwise sendCycles is used. A
                                    // missing "Power Off" throws, the exception is printed, and
                                    // the sheet still opens.
                                    if(handler.activity.currentCommands.has("raw")) {
                                        handler.activity.sendRaw(handler.activity.currentCommands.getString("Power Off"));
                                    } else {
                                        handler.activity.sendCycles(handler.activity.currentCommands.getString("Power Off"));
                                    }
                                } catch (final Exception e) {
                                    e.printStackTrace();
                                }

                                // Inflated with no parent; the bottom sheet takes the view through
                                // setContentView.
                                View confirmView = handler.activity.getLayoutInflater().inflate(R.layout.testallac_confirm, null);
                                com.google.android.material.bottomsheet.BottomSheetDialog alertDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(handler.activity);
                                Button butNo = (Button) confirmView.findViewById(R.id.no_btn);
                                butNo.setOnClickListener(new DismissClickListener(handler, alertDialog));
                                Button butYes = (Button) confirmView.findViewById(R.id.yes_btn);
                                // Stored before Yes is wired and the sheet shown, so the handler
                                // given to Yes can reach this position through its activity.
                                handler.activity.selectedIndex = position;
                                butYes.setOnClickListener(new NavigateClickListener(handler, alertDialog));
                                alertDialog.setContentView(confirmView);
                                alertDialog.show();
                            }
                        }

                    }

                });

            }

        }

    }

}
