// Stand-in for the IR library's transmitter type (outside code): the phone's IR emitter, or none.
package d.h.a.e;

public enum c_2 {
    Actual,
    Undefined
}
