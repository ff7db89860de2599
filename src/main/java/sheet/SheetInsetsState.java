/*
 * Pairs a BottomSheetBehavior with a handleGestureInsets flag, which starts false and is set
 * directly by callers.
 */
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetInsetsState {
    public final BottomSheetBehavior<?> behavior;
    public boolean handleGestureInsets;

    public SheetInsetsState(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }
}
