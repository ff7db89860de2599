package com.bumptech.glide;

import manager.ConnectivityCallback;
import manager.RequestRegistry;

import requests.TrackedRequest;

import util.Defaults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Restarts tracked requests when connectivity comes back. A loss of connectivity does nothing.
 */
public final class n_2 implements ConnectivityCallback {
    public final o_2 b;
    public final RequestRegistry a;

    public n_2(o_2 requestManager, RequestRegistry registry) {
        this.b = requestManager;
        this.a = registry;
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        if (connected) {
            synchronized (this.b) {
                RequestRegistry registry = this.a;
                // Iterates over the snapshot returned for the request set while holding b's
                // monitor. Completed and already cleared requests are left untouched.
                for (TrackedRequest request : (ArrayList<TrackedRequest>) Defaults.snapshot((Set) registry.requests)) {
                    if (!request.isComplete() && !request.isCleared()) {
                        request.clear();
                        // While the registry is paused, the cleared request is queued as pending
                        // instead of being begun.
                        if (registry.paused) {
                            ((HashSet) registry.pendingRequests).add(request);
                        } else {
                            request.begin();
                        }
                    }
                }
            }
        }
    }
}
