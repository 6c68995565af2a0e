/*
 * Wraps a private byte array. The constructor is private, so only this class can make instances,
 * such as EMPTY.
 */
package app.prefs;

/**
 * Unchangeable bytes of a message field.
 */
public final class ByteData {
    public static final ByteData EMPTY = new ByteData(new byte[0]);

    private final byte[] bytes;

    private ByteData(byte[] bytes) {
        this.bytes = bytes;
    }
}
