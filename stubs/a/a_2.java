// Stand-in for the character decoder that SecureStringDecoder uses on hidden strings. It decodes
// nothing: it signals the end of input at once.
package a;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public class a_2 {
    public void a(PushbackInputStream input, OutputStream output, int length) throws IOException {
        throw new c_2();
    }
}
