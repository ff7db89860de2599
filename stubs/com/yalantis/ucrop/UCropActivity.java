// Stands in for uCrop's UCropActivity (com.yalantis.ucrop), not served: shows the input image under a crop rectangle and writes the cropped part to the output Uri.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    /** The image being cropped. */
    public GestureCropImageView v;
    /** The controls, faded in once the image is shown. */
    public View u;
    /** Covers the screen while the crop is written, so no touch reaches the image. */
    public View G_3;
    /** Rotation and scale readouts. */
    public TextView E;
    public TextView F;
    /** The crop is being written. */
    public boolean t;

    private Uri outputUri;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        v = new GestureCropImageView(this);
        root.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout controls = new LinearLayout(this);
        controls.setGravity(Gravity.CENTER);
        E = new TextView(this);
        F = new TextView(this);
        Button done = new Button(this);
        done.setText("Crop");
        done.setOnClickListener(view -> cropAndSaveImage());
        controls.addView(E);
        controls.addView(F);
        controls.addView(done);
        u = controls;
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        G_3 = new View(this);
        G_3.setClickable(false);
        root.addView(G_3, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        if (formatName != null) {
            compressFormat = Bitmap.CompressFormat.valueOf(formatName);
        }
        float aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (aspectX > 0f && aspectY > 0f) {
            v.setTargetAspectRatio(aspectX / aspectY);
        }
        if (inputUri == null || outputUri == null) {
            v(new NullPointerException("Both input and output Uri must be specified"));
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + inputUri);
            }
            v.setImageBitmap(bitmap);
        } catch (Exception e) {
            v(e);
            finish();
        }
    }

    /** Writes the part of the image under the crop rectangle to the output Uri and returns it. */
    public void cropAndSaveImage() {
        t = true;
        G_3.setClickable(true);
        try (OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(outputUri.getPath())
                : getContentResolver().openOutputStream(outputUri)) {
            v.cropImage().compress(compressFormat, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception e) {
            v(e);
        }
        finish();
    }

    /** Reports a failed crop to the caller. */
    public void v(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }
}
