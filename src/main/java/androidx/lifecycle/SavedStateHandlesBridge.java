/*
 * Static pass-through returning the saved-state-handles ViewModel that SavedStateHandleSupport
 * keeps for an owner.
 */
package androidx.lifecycle;

public final class SavedStateHandlesBridge {
    private SavedStateHandlesBridge() {
    }

    public static ViewModel savedStateHandlesVM(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
