/*
 * Holds three final references that the constructor sets once: the default instance, the info
 * layout string and the objects that layout refers to.
 */
package app.prefs;

/**
 * Describes a message's fields for the base class: its default instance, its layout and the
 * objects that the layout names.
 */
public final class MessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
