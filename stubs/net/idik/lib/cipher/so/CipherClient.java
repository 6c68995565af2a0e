// Stand-in for the native CipherClient library, which hides the app's own strings (a URL, a key).
// It holds no secrets: every string is empty, so nothing hidden is decoded here.
package net.idik.lib.cipher.so;

/**
 * Every method returns an empty string in this stub, whereas the CipherClient library returns the
 * string kept in its native library.
 */
public class CipherClient {
    public static String solcue() {
        return "";
    }

    public static String adtype() {
        return "";
    }

    public static String app_name() {
        return "";
    }
}
