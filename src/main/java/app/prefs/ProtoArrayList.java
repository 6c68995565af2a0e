/*
 * An ArrayList that copies its items when constructed and reports, through ProtoList, the
 * modifiable flag that was fixed at that moment.
 */
package app.prefs;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The list behind ProtoList; EMPTY is shared by every new message and is never changed.
 */
public final class ProtoArrayList<E> extends ArrayList<E> implements ProtoList<E> {
    /**
     * Built from an empty list with the flag false, so isModifiable always answers false for this
     * shared list.
     */
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<Object>(new ArrayList<Object>(), false);

    private final boolean modifiable;

    public ProtoArrayList(Collection<E> items, boolean modifiable) {
        super(items);
        this.modifiable = modifiable;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }
}
