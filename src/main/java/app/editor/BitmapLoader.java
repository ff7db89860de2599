/*
 * Holds drawable id tables for the editor's panels and a helper that turns a content uri into a
 * bitmap bounded by a target size. The helper runs in four steps. A bounds-only decode gives the
 * source size, which picks a sample size for the real decode. A matrix then scales the long side
 * down to the limit and adds any EXIF rotation. Finally createBitmap applies that matrix in one
 * filtered pass.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.files.UriPathResolver;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.R;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

public abstract class BitmapLoader {

    public static final int[] toolIconIds = {
            R.drawable.ic_panel_image,
            R.drawable.ic_panel_text,
            R.drawable.ic_panel_background,
            R.drawable.ic_panel_filter,
            R.drawable.ic_panel_effects,
            R.drawable.ic_panel_adjust,
            R.drawable.ic_panel_blur,
            R.drawable.ic_panel_sharpen,
            R.drawable.ic_panel_vignette,
            R.drawable.ic_panel_style,
            R.drawable.ic_panel_sticker,
    };

    static {
        new ArrayList<>();
    }

    public static final int[] shapeIconIds = {
            R.drawable.thumb01,
            R.drawable.thumb02,
            R.drawable.thumb03,
            R.drawable.thumb04,
            R.drawable.thumb05,
            R.drawable.thumb06,
            R.drawable.thumb07,
            R.drawable.thumb08,
            R.drawable.thumb09,
            R.drawable.thumb10
    };


    public static final int[] colorIconIds = {
            R.drawable.ic_flag_china,
            R.drawable.ic_flag_france,
            R.drawable.ic_flag_germany,
            R.drawable.ic_flag_india,
            R.drawable.ic_flag_italy,
            R.drawable.ic_flag_japan,
            R.drawable.ic_flag_uk,
            R.drawable.ic_flag_us
    };

    public static final String cropExtraKey = "imagelinkCrop";
    public static final String imageHeightKey = "IMAGE_HEIGHT";
    public static final String imageWidthKey = "IMAGE_WIDTH";

    /**
     * Decodes the image at uri so its longer side is at most the larger of maxWidth and maxHeight,
     * then applies any EXIF rotation. Returns null on OutOfMemoryError or when the file does not
     * decode. An IOException from opening the uri is passed on to the caller. The descriptor is
     * closed on every path.
     */
    public static Bitmap decodeScaledBitmap(EditorActivity editorActivity, Uri uri, float maxWidth, float maxHeight) throws IOException {
        try (ParcelFileDescriptor openFileDescriptor = editorActivity.getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels. Those
            // sizes drive the sample-size choice below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // Only the larger bound is kept, so the limit is the same for both sides. For example,
            // maxWidth 720 and maxHeight 1280 give maxSize 1280.
            if (maxWidth <= maxHeight) {
                maxWidth = maxHeight;
            }
            int maxSize = (int) maxWidth;
            int max = Math.max(options.outWidth, options.outHeight);
            // Largest sample size that still keeps the longer side at or above maxSize
            int sampleSize = Integer.MAX_VALUE;
            // The loop stops at the first factor whose product with maxSize passes the long side,
            // and keeps one less. With max 4000 and maxSize 1080, factor 4 gives 4320, so
            // sampleSize is 3. BitmapFactory rounds that down to a power of two, 2, which decodes
            // a 2000-pixel long side. A source smaller than maxSize, such as 800, stops at factor
            // 1 and gives 0, which the next check raises to 1.
            for (int factor = 1; factor < Integer.MAX_VALUE; factor++) {
                if (factor * maxSize > max) {
                    sampleSize = factor - 1;
                    break;
                }
            }
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options2.inSampleSize = sampleSize;
            Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2);
            if (decodeFileDescriptor == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            // Sampling alone can leave the bitmap above the limit, so the matrix scales it
            // further. For 2000x1500 with maxSize 1080, the scale is 0.54, which gives 1080x810.
            // The rounded target size is divided by the actual size to get each axis factor.
            if (decodeFileDescriptor.getWidth() > maxSize || decodeFileDescriptor.getHeight() > maxSize) {
                int width = decodeFileDescriptor.getWidth();
                int height = decodeFileDescriptor.getHeight();
                BitmapFactory.Options options3 = new BitmapFactory.Options();
                float target = (float) maxSize;
                float longSide = width;
                if (height > width) {
                    longSide = height;
                }
                float scale = target / longSide;
                options3.outWidth = (int) ((((float) width) * scale) + 0.5f);
                options3.outHeight = (int) ((((float) height) * scale) + 0.5f);
                matrix.postScale(((float) options3.outWidth) / ((float) decodeFileDescriptor.getWidth()), ((float) options3.outHeight) / ((float) decodeFileDescriptor.getHeight()));
            }
            // Orientation is read through a file path rather than the uri. Any failure from
            // ExifInterface or parsing leaves rotation at 0, so the image is kept unrotated.
            String path = UriPathResolver.getPath(editorActivity, uri);
            if (Integer.parseInt(Build.VERSION.SDK) > 4) {
                int rotation = 0;
                try {
                    String attribute = new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION);
                    if (!TextUtils.isEmpty(attribute)) {
                        int parseInt = Integer.parseInt(attribute);
                        // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees. All other
                        // values, including the mirrored ones, add no rotation.
                        if (parseInt == 3) {
                            rotation = 180;
                        } else if (parseInt == 6) {
                            rotation = 90;
                        } else if (parseInt == 8) {
                            rotation = 270;
                        }
                    }
                } catch (Exception ignored) {
                }
                if (rotation != 0) {
                    // The rotation is added after the scale, so it acts on the already scaled
                    // image.
                    matrix.postRotate(rotation);
                }
            }
            // createBitmap uses the full source rectangle with the combined matrix. With filter
            // set to true, the downscale is smoothed.
            Bitmap createBitmap = Bitmap.createBitmap(decodeFileDescriptor, 0, 0, decodeFileDescriptor.getWidth(), decodeFileDescriptor.getHeight(), matrix, true);
            return createBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
