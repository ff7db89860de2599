package com.dordevan.tamilpostermaker.NewSticker.imageCropper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import app.talnedor.ActionClickListener;
import app.talnedor.BrushSeekBarListener;
import com.bumptech.glide.JobRunnable;
import com.dordevan.tamilpostermaker.NewSticker.imageCropper.view.BrushView;
import com.dordevan.tamilpostermaker.NewSticker.imageCropper.view.TouchImageView;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The manual background eraser. The picture handed in as sourceBitmap (or the intent's Uri) is
 * edited stroke by stroke: mode 4 erases under the brush, 7 (and 2, shown over a green tint)
 * brings the original back, 3 clears the area of similar colour around the touch. Every change is
 * an entry of the parallel undo lists (erased points, path, mode, brush size), so undo, redo and
 * reset replay them. Saving leaves the result in defaultBitmap.
 */
public class ManualTalneDorActivity extends AppCompatActivity {

    /** The picture to edit, set by the screen that opens this one. */
    public static Bitmap sourceBitmap;
    /** The edited picture once prepareBitmap has run. */
    public static Bitmap defaultBitmap;

    /** Mode of a colour-fill entry in the history. */
    public static final int MODE_FILL = 6;

    public int mode = 4;
    /** 0 while the picture can be edited. */
    public int viewState = 1;
    public boolean panEnabled;
    public boolean showOverlay = true;
    /** A stroke is drawn but not yet in the history. */
    public boolean isDirty;
    /** Something changed since the picture was opened or reset. */
    public boolean isModified;
    public boolean strokeCommitted;
    public boolean fillApplied;
    public boolean replacePreviousFill;
    /** Colour tolerance of the fill, 0-255. */
    public int seekValue = 30;
    public int brushProgress;
    /** Brush diameter in screen pixels. */
    public float brushSize = 50f;
    /** The last touch, in picture pixels. */
    public int touchX;
    public int touchY;

    public Bitmap originalBitmap;
    /** The picture as shown and edited; canvas draws into it. */
    public Bitmap editBitmap;
    /** A copy of the picture taken on reset. */
    public Bitmap editedBitmap;
    /** The result of the history, shown under the green tint in mode 2. */
    public Bitmap overlayBitmap;
    public Canvas canvas;

    public TouchImageView imageView;
    public TouchImageView drawingView;
    public BrushView brushView;
    public View panelTop;
    public View panelMiddle;
    public View panelBottom;
    public View modeControls;
    public View loadingView;
    public View actionButton;
    public View backgroundButton;
    public View overlayToggle;
    public View undoButton;
    public View redoButton;

    public final ArrayList undoPoints = new ArrayList();
    public final ArrayList undoPaths = new ArrayList();
    public final Vector undoColors = new Vector();
    public final ArrayList undoSizes = new ArrayList();
    public final ArrayList redoPoints = new ArrayList();
    public final ArrayList redoPaths = new ArrayList();
    public final Vector redoColors = new Vector();
    public final ArrayList redoSizes = new ArrayList();
    /** The same lists under the names the colour fill uses. */
    public final ArrayList pointHistory = undoPoints;
    public final ArrayList pathHistory = undoPaths;
    public final Vector modeHistory = undoColors;
    public final ArrayList brushHistory = undoSizes;
    /** Pixels cleared by the fill under way. */
    public final Vector erasedPoints = new Vector();

    private final ArrayList<Button> modeButtons = new ArrayList<>();
    private Path currentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);
        imageView = new TouchImageView(this);
        drawingView = imageView;
        brushView = new BrushView(this);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(brushView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout tools = new LinearLayout(this);
        tools.setOrientation(LinearLayout.VERTICAL);
        LinearLayout modes = new LinearLayout(this);
        modeControls = modes;
        addButton(modes, "Extract", 2, true);
        addButton(modes, "Erase", 3, true);
        addButton(modes, "Repair", 13, true);
        addButton(modes, "Zoom", 8, true);
        LinearLayout actions = new LinearLayout(this);
        undoButton = addButton(actions, "Undo", 10, false);
        redoButton = addButton(actions, "Redo", 11, false);
        addButton(actions, "Reset", 9, false);
        addButton(actions, "Fit", 7, false);
        overlayToggle = addButton(actions, "Overlay", 4, false);
        backgroundButton = addButton(actions, "Background", 5, false);
        actionButton = addButton(actions, "Done", 12, false);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        SeekBar sizeBar = new SeekBar(this);
        sizeBar.setMax(100);
        sizeBar.setProgress(30);
        sizeBar.setOnSeekBarChangeListener(new BrushSeekBarListener(this, 0));
        SeekBar offsetBar = new SeekBar(this);
        offsetBar.setMax(300);
        offsetBar.setOnSeekBarChangeListener(new BrushSeekBarListener(this, 1));
        LinearLayout brushPanel = new LinearLayout(this);
        brushPanel.setOrientation(LinearLayout.VERTICAL);
        brushPanel.addView(sizeBar);
        brushPanel.addView(offsetBar);
        panelTop = brushPanel;
        SeekBar toleranceBar = new SeekBar(this);
        toleranceBar.setMax(255);
        toleranceBar.setProgress(seekValue);
        toleranceBar.setOnSeekBarChangeListener(new BrushSeekBarListener(this, 2));
        panelBottom = toleranceBar;
        panelMiddle = new View(this);
        tools.addView(brushPanel);
        tools.addView(toleranceBar);
        tools.addView(panelMiddle);
        tools.addView(modes);
        tools.addView(actions);
        root.addView(tools, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ProgressBar progress = new ProgressBar(this);
        progress.setVisibility(View.INVISIBLE);
        loadingView = progress;
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        Bitmap source = sourceBitmap != null ? sourceBitmap : readIntentBitmap();
        if (source == null) {
            finish();
            return;
        }
        originalBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        editBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        overlayBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(editBitmap);
        imageView.setImageBitmap(editBitmap);
        imageView.setOnTouchListener(this::onPictureTouch);
        brushView.radius = brushSize / 2f;
        panelBottom.setVisibility(View.INVISIBLE);
        updateMode(4);
        brushView.setMode(2);
        viewState = 0;
    }

    private Bitmap readIntentBitmap() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Button addButton(LinearLayout row, String label, int action, boolean isMode) {
        Button button = new Button(this);
        button.setText(label);
        button.setTag(action);
        button.setOnClickListener(new ActionClickListener(this, action));
        row.addView(button);
        if (isMode) {
            modeButtons.add(button);
        }
        return button;
    }

    /** Marks the tool of the given mode (5 is zoom) as the selected one. */
    public void updateMode(int newMode) {
        int action;
        switch (newMode) {
            case 2:
                action = 2;
                break;
            case 4:
                action = 3;
                break;
            case 5:
                action = 8;
                break;
            default:
                action = 13;
                break;
        }
        for (Button button : modeButtons) {
            button.setAlpha(((Integer) button.getTag()) == action ? 1.0f : 0.55f);
        }
    }

    private boolean onPictureTouch(View view, MotionEvent event) {
        if (panEnabled || viewState != 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        PointF point = imageView.toImagePoint(x, y - brushView.offset);
        brushView.setTouch(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = clamp((int) point.x, originalBitmap.getWidth());
                touchY = clamp((int) point.y, originalBitmap.getHeight());
                if (mode != 3) {
                    currentPath = new Path();
                    currentPath.moveTo(point.x, point.y);
                    strokeCommitted = false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode != 3 && currentPath != null) {
                    currentPath.lineTo(point.x, point.y);
                    isDirty = true;
                    canvas.drawPath(currentPath, strokePaint(mode, brushSize / imageView.getDrawScale()));
                    updateCanvas();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == 3) {
                    isDirty = true;
                    replacePreviousFill = false;
                    fillAt(originalBitmap, originalBitmap.getPixel(touchX, touchY));
                } else if (isDirty) {
                    commitStroke();
                }
                brushView.setTouch(-1f, -1f);
                return true;
            default:
                return true;
        }
    }

    private static int clamp(int value, int size) {
        return Math.max(0, Math.min(size - 1, value));
    }

    private Paint strokePaint(int strokeMode, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        if (strokeMode == 4) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        return paint;
    }

    /** Adds the stroke just drawn to the history; redo is emptied. */
    public void commitStroke() {
        if (currentPath == null) {
            return;
        }
        undoPoints.add(new Vector());
        undoPaths.add(currentPath);
        undoColors.add(mode);
        undoSizes.add(Math.round(brushSize / imageView.getDrawScale()));
        currentPath = null;
        clearRedo();
        isDirty = false;
        isModified = true;
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    /**
     * Adds the fill just done (its cleared pixels) to the history; redo is emptied. The fill stays
     * pending (isDirty), so a new tolerance replaces it.
     */
    public void recordChange() {
        undoPoints.add(new Vector(erasedPoints));
        undoPaths.add(new Path());
        undoColors.add(MODE_FILL);
        undoSizes.add(0);
        erasedPoints.clear();
        clearRedo();
        isModified = true;
        replacePreviousFill = true;
    }

    private void clearRedo() {
        redoPoints.clear();
        redoPaths.clear();
        redoColors.clear();
        redoSizes.clear();
    }

    /**
     * Clears the area of colour similar to the touched pixel of the picture being edited. The work
     * runs on the main thread while the screen shows it is busy.
     */
    public void fillAt(Bitmap bitmap, int pixel) {
        if (Color.alpha(pixel) == 0 && Color.alpha(editBitmap.getPixel(touchX, touchY)) == 0) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        modeControls.setVisibility(View.INVISIBLE);
        actionButton.setEnabled(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        fillApplied = true;
        new Handler(Looper.getMainLooper()).post(new JobRunnable(this, 15));
    }

    /** Two colours are similar when every channel differs by at most seekValue. */
    public boolean isSimilarColor(int color, int target) {
        if (Color.alpha(color) == 0) {
            return false;
        }
        return Math.abs(Color.red(color) - Color.red(target)) <= seekValue
                && Math.abs(Color.green(color) - Color.green(target)) <= seekValue
                && Math.abs(Color.blue(color) - Color.blue(target)) <= seekValue
                && Math.abs(Color.alpha(color) - Color.alpha(target)) <= seekValue;
    }

    public void updateCanvas() {
        imageView.invalidate();
    }

    /** Replays the history onto a fresh copy of the picture; redraw is ignored when in mode 2. */
    public void refreshCanvas(boolean redraw) {
        overlayBitmap = replayHistory();
        editBitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null);
        updateCanvas();
    }

    private Bitmap replayHistory() {
        Bitmap result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas resultCanvas = new Canvas(result);
        for (int i = 0; i < undoPaths.size(); i++) {
            int entryMode = (Integer) undoColors.get(i);
            if (entryMode == MODE_FILL) {
                for (Object point : (Vector) undoPoints.get(i)) {
                    result.setPixel(((Point) point).x, ((Point) point).y, Color.TRANSPARENT);
                }
            } else {
                resultCanvas.drawPath((Path) undoPaths.get(i), strokePaint(entryMode, (Integer) undoSizes.get(i)));
            }
        }
        return result;
    }

    /** Commits a pending stroke and redraws from the history. */
    public void applyChanges() {
        if (isDirty) {
            commitStroke();
        }
        refreshCanvas(false);
    }

    /** Puts the edited picture in defaultBitmap. */
    public void prepareBitmap() {
        if (isDirty) {
            commitStroke();
        }
        defaultBitmap = replayHistory();
    }

    /** Forgets every change, before the picture is drawn again from the original. */
    public void prepareReset() {
        undoPoints.clear();
        undoPaths.clear();
        undoColors.clear();
        undoSizes.clear();
        clearRedo();
        erasedPoints.clear();
        currentPath = null;
        isDirty = false;
        replacePreviousFill = false;
        editBitmap.eraseColor(Color.TRANSPARENT);
    }
}
