// Stand-in for the IR library's pattern converter input (outside code): a pattern of the given
// type at a carrier frequency in Hz.
package d.h.a.d;

public class c_2 {
    public final d_2 type;
    public final int frequency;
    public final int[] pattern;

    public c_2(d_2 type, int frequency, int[] pattern) {
        this.type = type;
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
