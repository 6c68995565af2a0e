// Stand-in for the IR library's transmit info (outside code): a carrier frequency in Hz and a
// pattern of on/off times in microseconds.
package d.h.a.e;

public class a_2 {
    public final int frequency;
    public final int[] pattern;

    public a_2(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
