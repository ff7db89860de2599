package androidx.lifecycle;

public final class O_2 {
    private O_2() {
    }

    public static ViewModel f(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
