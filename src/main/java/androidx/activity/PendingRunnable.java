/*
 * Holds one Runnable in a public, mutable field.
 */
package androidx.activity;

public final class PendingRunnable {
    public Runnable runnable;

    public PendingRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
