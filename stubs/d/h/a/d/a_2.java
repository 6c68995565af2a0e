// Stand-in for the IR library's pattern adapter (outside code): it turns a pattern counted in
// carrier cycles into microseconds, the unit ConsumerIrManager takes.
package d.h.a.d;

public class a_2 {
    public final d.h.a.c.a_2 logger;
    public final d.h.a.e.c_2 transmitterType;

    public a_2(d.h.a.c.a_2 logger, d.h.a.e.c_2 transmitterType) {
        this.logger = logger;
        this.transmitterType = transmitterType;
    }

    public d.h.a.e.a_2 a(c_2 converter) {
        int[] micros = new int[converter.pattern.length];
        for (int i = 0; i < micros.length; i++) {
            micros[i] = (int) Math.round(converter.pattern[i] * 1000000.0 / converter.frequency);
        }
        return new d.h.a.e.a_2(converter.frequency, micros);
    }
}
