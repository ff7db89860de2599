/*
 * A typed ArrayList of colorsItem. Its Object-taking overrides of contains, indexOf, lastIndexOf
 * and remove first check the argument's type, then forward to typed overloads that call ArrayList
 * directly. Any other type, null included, gives false or -1 without scanning the list.
 */
package com.dordevan.tamilpostermaker.model.color;

import java.util.ArrayList;

public final class colors extends ArrayList<colorsItem> {
    public boolean contains(colorsItem item) {
        return super.contains(item);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(colorsItem item) {
        return super.indexOf(item);
    }

    public int lastIndexOf(colorsItem item) {
        return super.lastIndexOf(item);
    }

    /**
     * Routed through removeAt, whose super call reaches ArrayList.remove(int) directly and so
     * cannot loop back into this override.
     */
    @Override
    public final colorsItem remove(int index) {
        return removeAt(index);
    }

    public colorsItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object object) {
        if (!(object instanceof colorsItem)) {
            return false;
        }
        return contains((colorsItem) object);
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof colorsItem)) {
            return -1;
        }
        return indexOf((colorsItem) object);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (!(object instanceof colorsItem)) {
            return -1;
        }
        return lastIndexOf((colorsItem) object);
    }

    /**
     * super.remove resolves to ArrayList.remove(Object) and bypasses the override below, so the
     * type-checked path cannot recurse.
     */
    public boolean remove(colorsItem item) {
        return super.remove(item);
    }

    @Override
    public final boolean remove(Object object) {
        if (!(object instanceof colorsItem)) {
            return false;
        }
        return remove((colorsItem) object);
    }
}
