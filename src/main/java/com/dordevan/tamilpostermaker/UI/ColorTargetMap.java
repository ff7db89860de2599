/*
 * Builds, once at class load, a table from ColorTarget ordinal to a fixed case number 1 to 4, so
 * switches branch on stable numbers whatever the enum's order.
 */
package com.dordevan.tamilpostermaker.UI;

// Ordinal lookup used by switches over MainActivity.ColorTarget
public abstract class ColorTargetMap {
    public static final int[] $SwitchMap$com$dordevan$tamilpostermaker$UI$MainActivity$ColorTarget;

    static {
        int[] ordinals = new int[MainActivity.ColorTarget.values().length];
        // Each constant gets its own try, so one missing at run time leaves its slot at 0, which
        // matches no case, instead of failing class setup.
        try {
            ordinals[MainActivity.ColorTarget.TEXT_COLOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MainActivity.ColorTarget.STROKE_COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MainActivity.ColorTarget.SHADOW_COLOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MainActivity.ColorTarget.TXT_BACKGROUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dordevan$tamilpostermaker$UI$MainActivity$ColorTarget = ordinals;
    }
}
