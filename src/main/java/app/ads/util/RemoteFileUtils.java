/*
 * Helpers for remote data. One converts a hex code string into a comma-separated list of decimals.
 * The others read encoded JSON either from the app's assets or from a Favourites/NewRemote folder
 * in internal storage, passing the bytes through AppUtils.decode before parsing. Both loaders
 * catch exceptions, print the stack trace and return null instead of throwing.
 */
package app.ads.util;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFileUtils {
    // Turns the space separated hex code into a comma separated list: the frequency derived
    // from the second value, then the decimal values from the fifth value on.
    public static String convertHexCodes(String hex) {
        String[] values = hex.split(" ");

        StringBuilder output = new StringBuilder();

        // Example: a second value of "006D" gives frequency 109, and 1000000 / (109 × 0.241246) ≈
        // 38028.9, truncated to 38028. A frequency of 0 makes the double division infinite, and
        // the int cast then gives Integer.MAX_VALUE.
        int frequency = Integer.parseInt(values[1], 16);
        double period = 0.241246;
        int ratio = (int) (1000000 / (frequency * period));

        output.append(ratio + ",");

        // Starts at index 4, so of the first four values only the second is used; every appended
        // number, including the last, is followed by a comma, so "0022 00AC" adds "34,172,".
        for (int k = 4; k < values.length; k++) {
            int decimal = Integer.parseInt(values[k], 16);
            output.append(decimal + ",");
        }

        return output.toString();
    }

    public static JSONArray loadRemotesFromAssets(Context context, String brand, String file) {
        byte[] buffer = null;
        try {
            try {
                // The asset path is file followed directly by brand, with no separator added.
                InputStream is = context.getAssets().open(file + brand);
                int size = is.available();
                buffer = new byte[size];
                is.read(buffer);
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            byte[] result = AppUtils.decode(buffer);

            String remoteJson = new String(result, "UTF-8");

            JSONObject jsonobject = new JSONObject(remoteJson);
            // Only the "remotes" array is returned; a missing key throws JSONException, which
            // yields null.
            JSONArray array = jsonobject.getJSONArray("remotes");
            return array;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static JSONObject loadFavouriteRemote(final Context context, final String id) {
        ContextWrapper cw = new ContextWrapper(context);

        // id is appended to this folder path as the file name.
        String path = cw.getFilesDir().getAbsolutePath() + "/" + "Favourites" + "/" + "NewRemote" + "/";
        File directory = new File(path);

        // create the directory if it does not exist yet.
        if (!directory.exists()) {
            directory.mkdir();
        }

        String filePath = path + id;
        File file = new File(filePath);

        // A missing file returns null without logging, unlike the read failures below.
        if (file.exists()) {
            byte[] buffer = null;
            try {
                InputStream is = new FileInputStream(file);
                int size = is.available();
                buffer = new byte[size];
                is.read(buffer);
                is.close();

                byte[] result = AppUtils.decode(buffer);

                String remoteJson = new String(result, "UTF-8");

                JSONObject jsonobject = new JSONObject(remoteJson);
                return jsonobject;
            } catch (FileNotFoundException fileNotFound) {
                fileNotFound.printStackTrace();
                return null;
            } catch (IOException ioException) {
                ioException.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
