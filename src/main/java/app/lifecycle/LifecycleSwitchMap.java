/*
 * Builds a table once, when the class loads. It is indexed by Lifecycle.Event ordinal and holds 1
 * to 4 for create, resume, stop and destroy, and 0 for every other event.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle events to the case indices of a switch over them.
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized from values(), so every ordinal has a slot, and any slot left unset
        // stays 0.
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // Each store has its own try, so an event constant missing at runtime leaves its slot at 0
        // and class loading does not fail. For example, ON_STOP's slot holds 3.
        try {
            ordinals[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
