/*
 * Holds one Matchable key with its Tracker value in public final fields that the constructor sets
 * once.
 */
package app.lifecycle;

import app.registry.Matchable;

public final class KeyValuePair {
    public final Matchable key;
    public final Tracker value;

    public KeyValuePair(Matchable matchable, Tracker tracker) {
        this.key = matchable;
        this.value = tracker;
    }
}
