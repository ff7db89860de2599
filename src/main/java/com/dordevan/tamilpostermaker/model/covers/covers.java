/*
 * ArrayList specialised to coversItem. Each Object-typed override (contains, indexOf, lastIndexOf,
 * remove) returns false or -1 at once when the argument is not a coversItem, null included.
 * Otherwise it hands off to a typed overload that calls the ArrayList version through super.
 */
package com.dordevan.tamilpostermaker.model.covers;

import java.util.ArrayList;

public final class covers extends ArrayList<coversItem> {
    public boolean contains(coversItem item) {
        return super.contains(item);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(coversItem item) {
        return super.indexOf(item);
    }

    public int lastIndexOf(coversItem item) {
        return super.lastIndexOf(item);
    }

    /**
     * Delegates to removeAt, whose super.remove(index) call targets ArrayList's own method, so
     * control never cycles back here.
     */
    @Override
    public final coversItem remove(int index) {
        return removeAt(index);
    }

    public coversItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object object) {
        if (!(object instanceof coversItem)) {
            return false;
        }
        return contains((coversItem) object);
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof coversItem)) {
            return -1;
        }
        return indexOf((coversItem) object);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (!(object instanceof coversItem)) {
            return -1;
        }
        return lastIndexOf((coversItem) object);
    }

    /**
     * Calling super here reaches ArrayList.remove(Object) rather than the override below, which
     * keeps the two remove methods from calling each other without end.
     */
    public boolean remove(coversItem item) {
        return super.remove(item);
    }

    @Override
    public final boolean remove(Object object) {
        if (!(object instanceof coversItem)) {
            return false;
        }
        return remove((coversItem) object);
    }
}
