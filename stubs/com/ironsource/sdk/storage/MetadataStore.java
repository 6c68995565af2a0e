// Stand-in for IronSource's cache metadata store (outside code): a JSON object kept in one file.
package com.ironsource.sdk.storage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public class MetadataStore {
    public final File file;

    public MetadataStore(File file) {
        this.file = file;
    }

    /**
     * The stored object, or an empty one while no file has been written.
     */
    public JSONObject load() throws IOException, JSONException {
        if (!file.exists()) {
            return new JSONObject();
        }
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public void save(JSONObject metadata) throws IOException {
        Files.write(file.toPath(), metadata.toString().getBytes(StandardCharsets.UTF_8));
    }
}
