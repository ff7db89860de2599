package androidx.fragment.app;

/**
 * The FragmentManager's queue of fragments that started an IntentSender, read from outside its
 * package: the oldest launch as a K_2, and the fragment a launch belongs to.
 */
public final class LaunchedFragments {
    private LaunchedFragments() {
    }

    public static K_2 pollFirst(FragmentManager fragmentManager) {
        FragmentManager.LaunchedFragmentInfo info = fragmentManager.mLaunchedFragments.pollFirst();
        return info == null ? null : new K_2(info.mWho, info.mRequestCode);
    }

    public static Fragment findFragmentByWho(FragmentManager fragmentManager, String who) {
        return fragmentManager.findFragmentByWho(who);
    }
}
