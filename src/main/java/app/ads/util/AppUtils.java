/*
 * Two static helpers. dpToPx converts density-independent pixels using the display metrics of the
 * given context, and decode undoes the Base64 encoding that ByteInflater.inflate applies, using
 * the same default flags.
 */
package app.ads.util;

import android.content.Context;
import android.util.Base64;
import android.util.TypedValue;

/**
 * The app's helpers: dp to pixels, and decoding of the remote files that ByteInflater writes.
 */
public class AppUtils {
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
