package androidx.fragment.app;

/**
 * The FragmentManager's queue of fragments that started an IntentSender, read from outside its
 * package: the oldest launch as a LaunchedFragment, and the fragment a launch belongs to.
 */
public final class LaunchedFragments {
    private LaunchedFragments() {
    }

    public static LaunchedFragment pollFirst(FragmentManager fragmentManager) {
        FragmentManager.LaunchedFragmentInfo info = fragmentManager.mLaunchedFragments.pollFirst();
        return info == null ? null : new LaunchedFragment(info.mWho, info.mRequestCode);
    }

    public static Fragment findFragmentByWho(FragmentManager fragmentManager, String who) {
        return fragmentManager.findFragmentByWho(who);
    }
}
