// Stand-in for the IR library's pattern type (outside code): Cycles counts each time in carrier
// cycles.
package d.h.a.d;

public enum d_2 {
    Cycles
}
