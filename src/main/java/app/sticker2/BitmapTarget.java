/*
 * Glide target for a sticker's image: when the bitmap finishes loading it is stored on the sticker
 * and shown in its image view, and clearing the load leaves both untouched.
 */
package app.sticker2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final StickerView2 sticker;

    public BitmapTarget(StickerView2 stickerView2) {
        this.sticker = stickerView2;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        this.sticker.bitmap = bitmap;
        this.sticker.imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
