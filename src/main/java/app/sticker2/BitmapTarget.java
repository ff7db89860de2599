package app.sticker2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapTarget extends V1.c_2 {
    public final StickerView2 sticker;

    public BitmapTarget(StickerView2 stickerView2) {
        this.sticker = stickerView2;
    }

    @Override
    public final void b(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.sticker.bitmap = bitmap;
        this.sticker.imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void i(Drawable drawable) {
    }
}
