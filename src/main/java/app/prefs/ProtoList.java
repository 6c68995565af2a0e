/*
 * ProtoArrayList implements this interface, and its isModifiable returns the flag fixed when the
 * list was built.
 */
package app.prefs;

import java.util.List;

/**
 * A list of message items that says whether it may be changed in place.
 */
public interface ProtoList<E> extends List<E> {
    boolean isModifiable();
}
