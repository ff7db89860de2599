package com.bumptech.glide;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.RequestTracker;

/**
 * Restarts tracked requests when connectivity comes back. A loss of connectivity does nothing.
 */
public final class RequestManagerConnectivityListener implements ConnectivityMonitor.ConnectivityListener {
    public final RequestManager requestManager;
    public final RequestTracker requestTracker;

    public RequestManagerConnectivityListener(RequestManager requestManager, RequestTracker requestTracker) {
        this.requestManager = requestManager;
        this.requestTracker = requestTracker;
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        if (connected) {
            synchronized (this.requestManager) {
                // Completed and already cleared requests are left untouched; while the tracker is
                // paused, cleared requests are queued as pending instead of being begun.
                this.requestTracker.restartRequests();
            }
        }
    }
}
