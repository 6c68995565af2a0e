// Stand-in for the IR library's manager (outside code): it finds the phone's IR emitter through
// android.hardware.ConsumerIrManager and transmits on it.
package d.h.a;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import d.h.a.e.c_2;

public class a_2 {
    public final Context context;
    public final d.h.a.c.a_2 logger;
    public ConsumerIrManager transmitter;

    public a_2(Context context, d.h.a.c.a_2 logger) {
        this.context = context;
        this.logger = logger;
    }

    /** Detects the transmitter this device has. */
    public c_2 b() {
        ConsumerIrManager ir = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        return ir != null && ir.hasIrEmitter() ? c_2.Actual : c_2.Undefined;
    }

    /** Creates the transmitter of that type; there is none for Undefined. */
    public void a(c_2 type) {
        transmitter = type == c_2.Actual
                ? (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE) : null;
    }

    /** Transmits the pattern, or reports that there is no transmitter. */
    public void c(d.h.a.e.a_2 info) {
        if (transmitter == null) {
            logger.c("No IR transmitter");
            return;
        }
        try {
            transmitter.transmit(info.frequency, info.pattern);
            logger.b("Transmitted");
        } catch (Exception e) {
            logger.a("Transmit failed", e);
        }
    }
}
