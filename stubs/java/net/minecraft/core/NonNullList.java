// Stand-in for Minecraft's NonNullList: a fixed-size list whose clear() refills the default value.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private NonNullList(List<E> list, E defaultValue) { this.list = list; this.defaultValue = defaultValue; }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    @Override public E get(int i) { return list.get(i); }
    /**
     * Unlike the game's list, this stub stores a null value instead of rejecting it.
     */
    @Override public E set(int i, E value) { return list.set(i, value); }
    @Override public int size() { return list.size(); }
    @Override public void clear() { Collections.fill(list, defaultValue); }
}
