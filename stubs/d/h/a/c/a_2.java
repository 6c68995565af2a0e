// Stand-in for the IR library's logger (outside code): the app overrides its three messages.
package d.h.a.c;

public abstract class a_2 {
    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    /** An error. */
    public abstract void a(String tag, Exception e);

    /** A step that went through. */
    public abstract void b(String tag);

    /** A step that could not be taken. */
    public abstract void c(String tag);
}
