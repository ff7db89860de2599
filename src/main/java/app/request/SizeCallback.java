package app.request;

import com.bumptech.glide.request.target.SizeReadyCallback;

/** Hears the size a target wants its image at. */
public interface SizeCallback extends SizeReadyCallback {
}
