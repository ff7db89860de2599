package model;

import android.graphics.Bitmap;

/**
 * A sticker on the editor canvas as saved and restored: position and size in pixels, the image
 * file at path (or content, the image the template names), and its look.
 */
public class StickerData {
    public final int kind;
    public int id;
    public String type;
    public float posX;
    public float posY;
    public int width;
    public int height;
    public float rotation;
    public float yRotation;
    public String resId;
    public Bitmap bitmap;
    public int color;
    public String colorType;
    public int opacity;
    public String path;
    public String content;
    public int stickerState;

    public StickerData(int kind) {
        this.kind = kind;
    }
}
