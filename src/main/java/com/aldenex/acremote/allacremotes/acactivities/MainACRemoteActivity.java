/*
 * Reuses the sending code of TestAllACActivity to play one saved remote. onCreate loads the file
 * named by the "file" extra into currentCommands and adds one button per key. Each button looks up
 * its command text when clicked and passes it to sendRaw or sendCycles.
 */
package com.aldenex.acremote.allacremotes.acactivities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aldenex.acremote.allacremotes.R;

import app.ads.util.RemoteFileUtils;

import java.util.Iterator;

/**
 * The saved remote: one button per command of the saved file, sent the way the test screen sends.
 */
public class MainACRemoteActivity extends TestAllACActivity {

    public LinearLayout buttonContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ac_remote);
        if (getSupportActionBar() != null) {
            // action_title becomes the title and rmt_brand_name the subtitle. The rename screen
            // puts the brand in action_title and the device name in rmt_brand_name.
            getSupportActionBar().setTitle(getIntent().getStringExtra("action_title"));
            getSupportActionBar().setSubtitle(getIntent().getStringExtra("rmt_brand_name"));
        }
        buttonContainer = findViewById(R.id.remote_buttons);
        currentCommands = RemoteFileUtils.loadFavouriteRemote(this, getIntent().getStringExtra("file"));
        // When the loader returns null, the screen stays up with an empty button container.
        if (currentCommands == null) {
            return;
        }
        for (Iterator<String> keys = currentCommands.keys(); keys.hasNext(); ) {
            final String command = keys.next();
            // "raw" is a marker key rather than a command, so it gets no button.
            if (command.equals("raw")) {
                continue;
            }
            Button button = new Button(this);
            button.setText(command);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A "raw" key selects the raw path, as on the test screen.
                    if (currentCommands.has("raw")) {
                        sendRaw(currentCommands.optString(command));
                    } else {
                        sendCycles(currentCommands.optString(command));
                    }
                }
            });
            buttonContainer.addView(button);
        }
    }
}
