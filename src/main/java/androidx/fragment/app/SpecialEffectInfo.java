/*
 * Runs its completion callback at most once: completed is set before the callback, so repeated or
 * re-entrant calls do nothing.
 */
package androidx.fragment.app;

public class SpecialEffectInfo {
    public final Runnable onComplete;
    public boolean completed;

    public SpecialEffectInfo(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public final void completeSpecialEffect() {
        if (!completed) {
            completed = true;
            onComplete.run();
        }
    }
}
