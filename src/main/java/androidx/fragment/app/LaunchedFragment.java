/*
 * Immutable pair of a fragment's who string and its request code.
 */
package androidx.fragment.app;

public final class LaunchedFragment {
    public final String who;
    public final int requestCode;

    public LaunchedFragment(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
