// Stand-in for the decoder's end-of-input signal.
package a;

import java.io.IOException;

public class c_2 extends IOException {
}
