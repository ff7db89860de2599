/*
 * Glide drives this target through getSize, removeCallback and onResourceReady, and each one
 * forwards to a subclass method. Glide's SizeReadyCallback is wrapped as a SizeCallback whose call
 * reaches onSizeReady.
 */
package app.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import app.request.SizeCallback;

/** A Glide target that hands the loaded resource to onLoaded and asks its size in requestSize. */
public abstract class ImageTarget extends BaseTarget<Object> {
    public abstract void requestSize(SizeCallback callback);

    public abstract void release(SizeCallback callback);

    public abstract void onLoaded(Object resource);

    @Override
    public void getSize(SizeReadyCallback callback) {
        // The subclass reports width and height through the SizeCallback, which forwards them
        // straight to Glide's onSizeReady.
        requestSize(callback::onSizeReady);
    }

    @Override
    public void removeCallback(SizeReadyCallback callback) {
        release(callback::onSizeReady);
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        onLoaded(resource);
    }

    /**
     * Clearing ignores the placeholder, so subclasses get no notice that the resource was
     * released.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
