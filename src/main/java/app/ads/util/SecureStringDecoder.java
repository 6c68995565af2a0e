/*
 * Turns an encoded text back into a plain string in two stages. First the characters are passed
 * through the a_2 instance in fixed-size groups into a byte buffer. When that call throws a.c_2,
 * the collected bytes are AES-decrypted with a key from CipherClient and returned as a string.
 */
package app.ads.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Decodes the given text and decrypts the result with AES.
 */
public class SecureStringDecoder {
    /**
     * Read once when the class loads; its bytes in the platform default charset form the AES key,
     * so init throws InvalidKeyException unless they number 16, 24 or 32.
     */
    public static String secretKey = CipherClient.solcue();
    public static a.a_2 decryptor = new a.a_2();

    public static String decrypt(String text)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] inputBytes = new byte[text.length()];
        // This getBytes overload keeps only the low eight bits of each char, giving one byte per
        // character.
        text.getBytes(0, text.length(), inputBytes, 0);
        a.a_2 decryptor = SecureStringDecoder.decryptor;

        ByteArrayInputStream inStream = new ByteArrayInputStream(inputBytes);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        PushbackInputStream input = new PushbackInputStream(inStream);

        // Decode lines of 72 characters, 4 at a time, until the input runs out
        while (true) {
            int position = 0;
            // position starts at 0 and grows by 4, so end reaches exactly 72 after 18 calls and
            // the outer loop then starts the next line.
            while (true) {
                int end = position + 4;
                try {
                    if (end < 72) {
                        decryptor.a(input, outStream, 4);
                    } else {
                        if (end == 72) {
                            decryptor.a(input, outStream, 4);
                            break;
                        } else {
                            decryptor.a(input, outStream, 72 - position);
                            break;
                        }
                    }
                    position = end;
                } catch (a.c_2 ce) {
                    byte[] decryptedBytes = outStream.toByteArray();
                    SecretKeySpec aesKey = new SecretKeySpec(secretKey.getBytes(), "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.DECRYPT_MODE, aesKey);
                    // doFinal throws BadPaddingException or IllegalBlockSizeException when the
                    // buffered bytes are not valid ciphertext for this key.
                    decryptedBytes = cipher.doFinal(decryptedBytes);
                    // The string is built with the platform default charset.
                    return new String(decryptedBytes);
                }
            }
        }
    }
}
