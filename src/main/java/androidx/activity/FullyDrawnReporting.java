/*
 * Reports full drawing once no reporters remain: when reporterCount reaches zero the callback runs
 * a single time, then the queued listeners; lock guards all of this state.
 */
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

public final class FullyDrawnReporting {
    public final Object lock = new Object();
    public final List<Runnable> onReportCallbacks = new ArrayList<>();
    public int reporterCount;
    public boolean reportPosted;
    public boolean reportedFullyDrawn;
    public final Runnable fullyDrawnReportedCallback;

    public FullyDrawnReporting(Runnable fullyDrawnReportedCallback) {
        this.fullyDrawnReportedCallback = fullyDrawnReportedCallback;
    }

    /**
     * Always clears reportPosted, but reports only when reporterCount is 0 and no report has been
     * made yet.
     */
    public static void reportIfReady(FullyDrawnReporting reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.fullyDrawnReportedCallback.run();
                reporter.reportedFullyDrawn = true;
                for (Runnable callback : reporter.onReportCallbacks) {
                    callback.run();
                }
                // Emptied so each listener runs once; later calls skip anyway because
                // reportedFullyDrawn is true.
                reporter.onReportCallbacks.clear();
            }
        }
    }
}
