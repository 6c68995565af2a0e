/*
 * Base64-encodes the given bytes with the default flags, so AppUtils.decode with the same flags
 * returns the original bytes.
 */
package app.data.io.stream;

import android.util.Base64;

/**
 * Encodes a remote's bytes into the format of the remote files; AppUtils.decode reads them back.
 */
public class ByteInflater {
    public static byte[] inflate(byte[] data) {
        return Base64.encode(data, Base64.DEFAULT);
    }
}
