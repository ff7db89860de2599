/*
 * Runs an editor that places text and stickers over a background image. onCreate wires the views
 * and listeners, then after layout sizes canvasView to aspectRatio and loads the background. An
 * element on the static canvasLayout counts as selected while its border is visible; the apply
 * methods act on the selected text and then call saveState, which pushes a snapshot of all
 * elements onto undoStates, while undo and redo restore snapshots through EditorLoadTask mode 1.
 * saveImage writes editorView at output size as a PNG, then onImageSaved shows an interstitial or
 * the share screen. The eraser gets and returns a sticker bitmap through ManualTalneDorActivity's
 * static fields.
 */
package com.dordevan.tamilpostermaker.NewSticker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.tamilpostermaker.NewSticker.View.AutoFitEditText;
import com.dordevan.tamilpostermaker.NewSticker.imageCropper.ManualTalneDorActivity;
import com.dordevan.tamilpostermaker.R;
import com.dordevan.tamilpostermaker.model.color.colorsnew;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;
import com.woxthebox.draglistview.DragListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import adapters.ClickHandler;
import app.ads.RewardedAdUnit;
import app.auth.PreferenceStore;
import app.editor.AdDialogClickListener;
import app.editor.CameraPickListener;
import app.editor.CropResultListener;
import app.colorpicker.ColorPickerDialogListener;
import app.editor.EditorModeClickListener;
import app.editor.EditorTaskRunnable;
import app.editor.HideOverlayClickListener;
import app.editor.ImageSelectListener;
import app.editor.ImageSourceListener;
import app.editor.PanelClickListener;
import app.editor.PathSelectListener;
import app.editor.RemoveWatermarkClickListener;
import app.editor.RewardAdListener;
import app.editor.SearchEditorActionListener;
import app.editor.ui.BackgroundStripAdapter;
import app.editor.ui.BackgroundTouchListener;
import app.editor.ui.DrawableStripAdapter;
import app.editor.ui.StickerListAdapter;
import app.editor.ui.TapConsumeListener;
import app.files.UriPathResolver;
import app.result.ResultData;
import model.FontItem2;
import app.editor.BitmapLoader;
import app.editor.EditorLoadTask;
import app.editor.MediaScanListener;
import app.editor.ui.FontAdapter;
import app.sticker2.StickerGestureCallbacks;
import dialogs.Dialogs;
import app.sticker2.StickerView2;
import app.sticker2.TextElement;
import app.sticker2.TextElementView;
import model.StickerData;

/**
 * The view-based editor: text (TextElementView) and stickers (StickerView2) on canvasLayout over
 * the background image. Started with the extras IMAGE_WIDTH, IMAGE_HEIGHT (output size), ratio
 * ("w:h") and imagelinkCrop (the background image URI).
 */
public class EditorActivity extends AppCompatActivity implements StickerGestureCallbacks {
    /**
     * Static so the static moveSelectedView can reach it; each onCreate replaces it, so it points
     * at the canvas of the editor created last.
     */
    public static RelativeLayout canvasLayout;
    public static ImageView eraseButton;
    /**
     * Shown by the nudge button and hidden again by hideAllPanels.
     */
    public static View sidePanel;

    public Context context;
    /**
     * editorView, canvasView and previewView are all found from R.id.editorView in onCreate, so
     * they are one view: the one fitCanvas sizes and saveImage draws.
     */
    public View editorView;
    public RelativeLayout canvasView;
    /**
     * Shows the background: applyRatio puts the image here and fillBackgroundColor swaps it for a
     * plain colour.
     */
    public ImageView templateImageView;
    public View previewContainer;
    public ImageView previewImage;
    public View previewView;
    public View hintView;
    public View primaryPanel;
    public View secondaryPanel;
    public View bottomPanel;
    public View toolbarRow;
    public View searchBar;
    public View searchPanel;
    public View templateRecycler;
    public View noResultsIcon;
    public View noResultsText;
    public View loadingProgress;
    public ImageView undoButton;
    public ImageView redoButton;
    public SeekBar textSizeSeekBar;
    public SeekBar textShadowSeekBar;
    public SeekBar textBgAlphaSeekBar;
    /**
     * slideInAnimation plays when showStickerPanel reveals bottomPanel.
     */
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public FontAdapter fontAdapter;

    /** Template layout as loaded: positions and sizes are percentages of canvasView. */
    public ArrayList<StickerSpec> stickerList = new ArrayList<>();
    /**
     * Text counterpart of stickerList; onCreate starts EditorLoadTask mode 0 when either list has
     * entries.
     */
    public ArrayList<TextSpec> elementSpecs = new ArrayList<>();
    /** Elements by id; EditorLoadTask adds their views in ascending id order. */
    public HashMap<Integer, Object> elementsById = new HashMap<>();
    /** The last saved state, which EditorLoadTask mode 1 restores. */
    public ArrayList<TextElement> textElements = new ArrayList<>();
    /**
     * The sticker half of the last saved state, rebuilt by saveState and restore; each id is the
     * child's index in canvasLayout.
     */
    public ArrayList<StickerData> stickers = new ArrayList<>();
    /**
     * Each entry is one snapshot of StickerData and TextElement objects in canvas order, and the
     * last entry is the current state; undo never removes the first one.
     */
    public final ArrayList<ArrayList<Object>> undoStates = new ArrayList<>();
    /**
     * Snapshots undone and not yet redone; every saveState clears it, so a new edit ends the redo
     * chain.
     */
    public final ArrayList<ArrayList<Object>> redoStates = new ArrayList<>();

    /**
     * Set by fitCanvas as on-screen canvas size over output size; a 540 px canvas for a 1080 px
     * output gives 0.5. They stay 1 when the output size is not positive.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int rotationOffset;
    public int textOffsetX;
    public int textOffsetY;
    /**
     * The font name last applied by applyFontToSelected, kept even when its typeface failed to
     * load.
     */
    public String currentFont;
    public String defaultFont = "";
    public String templateType = "";
    /**
     * Set by onTouchDown: true when the touched element is a StickerView2, false for text.
     */
    public boolean editingSticker;
    /**
     * Set by showTextDialog: true when the dialog opened on a selected text rather than for a new
     * one.
     */
    public boolean editingExisting;
    public boolean errorShown = true;
    public boolean pendingRefresh;
    /**
     * Read by JobRunnable kind 10, which stamps a watermark only while this is true and
     * billingHelper reports no purchase.
     */
    public boolean overlayEnabled = true;

    /**
     * Must be two numbers joined by ':', as fitCanvas splits on it and parses both parts; "1:1"
     * stays when the intent has no ratio extra.
     */
    public String aspectRatio = "1:1";
    /**
     * Output size in pixels from the intent's width and height extras, 1080 each when absent;
     * saveImage scales the capture to it.
     */
    public int outputWidth;
    public int outputHeight;
    /**
     * The decoded background handed to applyRatio.
     */
    public Bitmap sourceBitmap;
    /**
     * The capture at output size, set by saveImage before it is written.
     */
    public Bitmap capturedBitmap;
    /**
     * Path of the last written PNG; shareImage passes it on as SAVED_FILE_PATH.
     */
    public String savedPath;
    /**
     * Holds the background image string after applyRatio, and the saved PNG's path after
     * saveImage.
     */
    public String outputPath;
    public String cameraImagePath;

    public RewardedAdUnit rewardedAd;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public Boolean rewardEarned = Boolean.FALSE;
    /**
     * Built in onCreate with AdDialogClickListener kinds 0 and 1 on its buttons; onEditorReady
     * dismisses it.
     */
    public AlertDialog rewardedAdDialog;
    /**
     * adManager and billingHelper are separate Purchases objects, but both read the same stored
     * user type, so at the same moment they give the same answer.
     */
    public Purchases adManager;
    public Purchases billingHelper;
    public Messages toastHelper;
    public PermissionHelper permissionHelper;
    /**
     * Registered in onCreate; each result reaches CropResultListener kind 1 wrapped as a
     * ResultData of result code and data.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;
    /** The picture on the canvas that the eraser has open. */
    public StickerView2 erasedSticker;

    /** The request that opens the eraser (ManualTalneDorActivity). */
    public static final int ERASE_REQUEST = 1010;

    /** One sticker of a template; every value is a string as the template gives it. */
    public static final class StickerSpec {
        public String id;
        public String left;
        public String top;
        public String right;
        public String bottom;
        public String rotation;
        public String content;
        public String imagePath;
    }

    /** One text of a template; every value is a string as the template gives it. */
    public static final class TextSpec {
        public String id;
        public String text;
        public String fontName;
        public String fontSize;
        public String color;
        public String alignment;
        public String tag;
        public String left;
        public String top;
        public String right;
        public String bottom;
    }

    /** Paid state: the user type kept by PreferenceStore, set after a purchase. */
    public final class Purchases {
        /**
         * Nothing is held in this object; each call asks a new PreferenceStore for the stored user
         * type.
         */
        public boolean isPremium() {
            return new PreferenceStore(context).isUserType();
        }

        /**
         * Gives the same answer as isPremium; JobRunnable kind 10 asks it before stamping the
         * watermark.
         */
        public boolean isPurchased() {
            return isPremium();
        }
    }

    public final class Messages {
        public void showMessage(String message, boolean longDuration) {
            Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    /** A text seek bar on the selected text: kind 0 its size, 1 its shadow, 2 its background alpha. */
    public final class TextSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * 0 sets the size, 1 the shadow; any other value, 2 included, sets the background alpha.
         */
        final int kind;

        TextSeekBarListener(int kind) {
            this.kind = kind;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set from code (fromUser false) or with no text selected changes nothing, so
            // moving a bar programmatically never edits a text.
            TextElementView view = selectedText();
            if (view == null || !fromUser) {
                return;
            }
            switch (kind) {
                case 0:
                    // The size is written to info as well as the TextView, so the next saveState
                    // snapshot carries it.
                    view.info.textSize = progress;
                    view.textView.setTextSize(progress);
                    break;
                case 1:
                    // Shadow radius is the progress and both offsets are shadowDistance; progress
                    // 12 with distance 3 gives radius 12 at (3, 3).
                    view.shadowProgress = progress;
                    view.info.shadowProgress = progress;
                    view.textView.setShadowLayer(progress, view.shadowDistance, view.shadowDistance, view.shadowColor);
                    break;
                default:
                    view.setBgAlpha(progress);
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // One snapshot per drag, taken on release, so a whole slide is a single undo step. It
            // runs even when no text is selected.
            saveState();
        }
    }

    /** Read access to images, asked for through the screen's permission launcher. */
    public final class PermissionHelper {
        /**
         * Registered while the activity is being created, since onCreate builds this object and
         * AndroidX requires registration before the activity starts; the grant result is ignored,
         * so the outcome is known only by calling hasPermissions later.
         */
        final ActivityResultLauncher<String> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });

        /**
         * Android 13 (API 33) and later ask for READ_MEDIA_IMAGES, older versions for
         * READ_EXTERNAL_STORAGE.
         */
        String permission() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        }

        public boolean hasPermissions() {
            return ContextCompat.checkSelfPermission(context, permission()) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Launches the system request and returns at once, before the user answers.
         */
        public void requestPermissions() {
            launcher.launch(permission());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // context is the activity itself; the inner helpers use it for preferences, toasts and
        // permission checks.
        context = this;
        adManager = new Purchases();
        billingHelper = new Purchases();
        toastHelper = new Messages();
        // Built here, during onCreate, so its launcher is registered in time.
        permissionHelper = new PermissionHelper();
        adRequest = new AdRequest(null);
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> new CropResultListener(this, 1).onResult(new ResultData(result.getResultCode(), result.getData())));
        editorView = findViewById(R.id.editorView);
        canvasView = findViewById(R.id.editorView);
        canvasLayout = findViewById(R.id.canvasLayout);
        templateImageView = findViewById(R.id.templateImageView);
        previewContainer = findViewById(R.id.previewContainer);
        previewImage = findViewById(R.id.previewImage);
        previewView = findViewById(R.id.editorView);
        hintView = findViewById(R.id.hintView);
        primaryPanel = findViewById(R.id.primaryPanel);
        secondaryPanel = findViewById(R.id.secondaryPanel);
        bottomPanel = findViewById(R.id.bottomPanel);
        sidePanel = findViewById(R.id.sidePanel);
        toolbarRow = findViewById(R.id.toolbarRow);
        searchBar = findViewById(R.id.searchBar);
        searchPanel = findViewById(R.id.searchPanel);
        templateRecycler = findViewById(R.id.templateRecycler);
        noResultsIcon = findViewById(R.id.noResultsIcon);
        noResultsText = findViewById(R.id.noResultsText);
        loadingProgress = findViewById(R.id.loadingProgress);
        undoButton = findViewById(R.id.undoButton);
        redoButton = findViewById(R.id.redoButton);
        eraseButton = findViewById(R.id.eraseButton);
        textSizeSeekBar = findViewById(R.id.textSizeSeekBar);
        textShadowSeekBar = findViewById(R.id.textShadowSeekBar);
        textBgAlphaSeekBar = findViewById(R.id.textBgAlphaSeekBar);
        slideInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        slideOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        rewardedAdDialog = new AlertDialog.Builder(this)
                .setMessage("Watch an ad to unlock this font")
                .setPositiveButton("Watch", new AdDialogClickListener(this, 0))
                .setNegativeButton("Cancel", new AdDialogClickListener(this, 1))
                .create();
        // The string array is empty; the rows come from loadFonts, and the adapter's controller is
        // RewardAdListener kind 0.
        fontAdapter = new FontAdapter(this, new String[0], loadFonts());
        fontAdapter.controller = new RewardAdListener(this, 0);
        ((ListView) findViewById(R.id.fontList)).setAdapter(fontAdapter);
        // The kind 0 strip shows the shape icons and the kind 1 strip the colour icons; both get
        // this activity as context and editor.
        DrawableStripAdapter backgrounds = new DrawableStripAdapter(0);
        backgrounds.context = this;
        backgrounds.editorActivity = this;
        backgrounds.imageIds = BitmapLoader.shapeIconIds;
        DrawableStripAdapter frames = new DrawableStripAdapter(1);
        frames.context = this;
        frames.editorActivity = this;
        frames.imageIds = BitmapLoader.colorIconIds;
        setStrip(R.id.backgroundStrip, backgrounds);
        setStrip(R.id.frameStrip, frames);
        // The text-background strip offers four drawables, btxt0 to btxt3.
        BackgroundStripAdapter textBackgrounds = new BackgroundStripAdapter();
        textBackgrounds.activity = this;
        textBackgrounds.imageIds = new int[]{R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2, R.drawable.btxt3};
        setStrip(R.id.textBgStrip, textBackgrounds);
        // Touches on that strip go through a GestureDetector with TapConsumeListener; its
        // controller is RewardAdListener kind 1.
        BackgroundTouchListener textBackgroundTaps = new BackgroundTouchListener();
        textBackgroundTaps.gestureDetector = new GestureDetector(this, new TapConsumeListener());
        textBackgroundTaps.controller = new RewardAdListener(this, 1);
        ((RecyclerView) findViewById(R.id.textBgStrip)).addOnItemTouchListener(textBackgroundTaps);
        ((EditText) findViewById(R.id.searchText)).setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        // Each bar gets its own listener kind: 0 text size, 1 shadow, 2 background alpha.
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(0));
        textShadowSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(1));
        textBgAlphaSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(2));
        findViewById(R.id.textButton).setOnClickListener(v -> showTextDialog());
        findViewById(R.id.layersButton).setOnClickListener(v -> toggleLayers());
        // Colour picks go to PathSelectListener kind 0 or 1, or to ImageSelectListener, depending
        // on the button.
        findViewById(R.id.bgColorButton).setOnClickListener(v -> showColorPicker(new PathSelectListener(this, 0)));
        findViewById(R.id.outlineColorButton).setOnClickListener(v -> showColorPicker(new PathSelectListener(this, 1)));
        findViewById(R.id.textBgColorButton).setOnClickListener(v -> showColorPicker(new ImageSelectListener(this)));
        eraseButton.setOnClickListener(v -> openEraser());
        // The hint view and the panel toggle share EditorModeClickListener with kinds 0 and 2.
        hintView.setOnClickListener(new EditorModeClickListener(this, 0));
        findViewById(R.id.panelToggle).setOnClickListener(new EditorModeClickListener(this, 2));
        findViewById(R.id.nudgeButton).setOnClickListener(v -> sidePanel.setVisibility(View.VISIBLE));
        // Nudge buttons get PanelClickListener kinds 0 to 3 in the order left, right, up, down;
        // the close button uses kind 9.
        int[] nudges = {R.id.nudgeLeft, R.id.nudgeRight, R.id.nudgeUp, R.id.nudgeDown};
        for (int i = 0; i < nudges.length; i++) {
            findViewById(nudges[i]).setOnClickListener(new PanelClickListener(this, i));
        }
        findViewById(R.id.nudgeClose).setOnClickListener(new PanelClickListener(this, 9));
        findViewById(R.id.searchClose).setOnClickListener(new HideOverlayClickListener(this));
        findViewById(R.id.watermarkButton).setOnClickListener(new RemoveWatermarkClickListener(this));
        // One CameraPickListener serves both the gallery and the camera button.
        CameraPickListener picker = new CameraPickListener(this);
        findViewById(R.id.addImageButton).setOnClickListener(v -> picker.onGallerySelected());
        findViewById(R.id.cameraButton).setOnClickListener(v -> picker.onCameraSelected());
        undoButton.setOnClickListener(v -> undo());
        redoButton.setOnClickListener(v -> redo());
        findViewById(R.id.saveButton).setOnClickListener(v -> saveImage());
        // Clicking the canvas clears every selection and closes the panels.
        canvasView.setOnClickListener(v -> hideAllPanels());

        Intent intent = getIntent();
        outputWidth = intent.getIntExtra(BitmapLoader.imageWidthKey, 1080);
        outputHeight = intent.getIntExtra(BitmapLoader.imageHeightKey, 1080);
        // aspectRatio keeps its "1:1" default unless the intent carries a ratio.
        if (intent.getStringExtra("ratio") != null) {
            aspectRatio = intent.getStringExtra("ratio");
        }
        String image = intent.getStringExtra(BitmapLoader.cropExtraKey);
        // Posted so it runs after the first layout pass; before that the parent's width and
        // height, which fitCanvas reads, are 0.
        canvasView.post(() -> {
            fitCanvas();
            if (image != null) {
                try {
                    // Decoded against the output size; a null bitmap leaves the canvas without a
                    // background, and any exception shows its message and carries on to loading.
                    Bitmap bitmap = BitmapLoader.decodeScaledBitmap(this, Uri.parse(image), outputWidth, outputHeight);
                    if (bitmap != null) {
                        applyRatio(bitmap, image);
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // With template specs present, the loading dialog shows and EditorLoadTask mode 0
            // builds the elements; otherwise saveState records the empty canvas as the first
            // snapshot, the base that undo never removes.
            if (!stickerList.isEmpty() || !elementSpecs.isEmpty()) {
                Dialogs.showLoading(this);
                new EditorLoadTask(this, 0).execute();
            } else {
                saveState();
            }
        });
    }

    void setStrip(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView strip = findViewById(id);
        // Each strip scrolls horizontally, in normal (not reversed) order.
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(adapter);
    }

    /** The fonts in assets/fonts; the first row stands for the default typeface. */
    ArrayList<FontItem2> loadFonts() {
        // The first row is an empty FontItem2 with no path; an assets error is swallowed, leaving
        // only that row. A file a.ttf in assets/fonts becomes the row fonts/a.ttf.
        ArrayList<FontItem2> fonts = new ArrayList<>();
        fonts.add(new FontItem2());
        try {
            for (String name : getAssets().list("fonts")) {
                FontItem2 font = new FontItem2();
                font.fontPath = "fonts/" + name;
                fonts.add(font);
            }
        } catch (Exception ignored) {
        }
        return fonts;
    }

    /**
     * A picked (907) or cropped (UCrop.REQUEST_CROP) image goes to the selected sticker, or becomes a
     * new one; the eraser's Done (ERASE_REQUEST) gives the erased picture (defaultBitmap) to the
     * sticker it had open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The eraser's result applies only with RESULT_OK, a sticker still recorded and a returned
        // bitmap; erasedSticker is cleared on every eraser result, cancel included.
        if (requestCode == ERASE_REQUEST) {
            if (resultCode == RESULT_OK && erasedSticker != null && ManualTalneDorActivity.defaultBitmap != null) {
                // The erased bitmap replaces the sticker's image and a snapshot is taken.
                erasedSticker.bitmap = ManualTalneDorActivity.defaultBitmap;
                erasedSticker.imageView.setImageBitmap(erasedSticker.bitmap);
                saveState();
            }
            erasedSticker = null;
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A crop result carries its URI in the UCrop output extra; any other request code, 907
        // among them, reads data.getData().
        Uri uri = requestCode == UCrop.REQUEST_CROP ? (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri") : data.getData();
        if (uri == null) {
            return;
        }
        // When no file path can be resolved, the content is copied in 8 KB chunks into a cache
        // file named picked<millis>.png and that path is used; a failed copy drops the result
        // silently.
        String path = UriPathResolver.getPath(this, uri);
        if (path == null) {
            File copy = new File(getCacheDir(), "picked" + System.currentTimeMillis() + ".png");
            // Both streams are closed by try-with-resources whether or not the copy succeeds.
            try (java.io.InputStream in = getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                path = copy.getPath();
            } catch (Exception e) {
                return;
            }
        }
        // The last selected StickerView2 in child order wins; View.NO_ID goes on when no sticker
        // is selected.
        int selectedId = View.NO_ID;
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof StickerView2 && ((StickerView2) child).getBorderVisibility()) {
                selectedId = child.getId();
            }
        }
        new ImageSourceListener(this).onPathSelected(selectedId, path);
    }

    /** Sizes canvasView to the aspect ratio inside the space it has. */
    void fitCanvas() {
        // Worked example: "4:5" gives ratio 0.8; in a 1000×1100 parent the width-first height of
        // 1250 is too tall, so height becomes 1100 and width 880.
        String[] parts = aspectRatio.split(":");
        float ratio = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
        View parent = (View) canvasView.getParent();
        int width = parent.getWidth();
        int height = (int) (width / ratio);
        // The fit by height is skipped while the parent reports height 0, keeping the
        // width-derived height.
        if (height > parent.getHeight() && parent.getHeight() > 0) {
            height = parent.getHeight();
            width = (int) (height * ratio);
        }
        canvasView.getLayoutParams().width = width;
        canvasView.getLayoutParams().height = height;
        canvasView.requestLayout();
        // With the 880 px width and a 1080 px output, scaleX is about 0.81.
        scaleX = outputWidth > 0 ? width / (float) outputWidth : 1.0f;
        scaleY = outputHeight > 0 ? height / (float) outputHeight : 1.0f;
    }

    /** Shows the loaded background image, kept at outputPath. */
    public void applyRatio(Bitmap bitmap, String path) {
        // Both fields are set before EditorTaskRunnable kind 0 runs, directly on this thread, and
        // the image is shown only after it returns.
        sourceBitmap = bitmap;
        outputPath = path;
        new EditorTaskRunnable(this, 0).run();
        templateImageView.setImageBitmap(sourceBitmap);
    }

    /** Nudges every selected element one pixel: "decX", "incrX", "decY" or "incrY". */
    public static void moveSelectedView(String direction) {
        // Every selected element moves, not just one; an unknown direction string moves nothing,
        // and no snapshot is taken here.
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            boolean selected = child instanceof StickerView2 ? ((StickerView2) child).getBorderVisibility()
                    : child instanceof TextElementView && ((TextElementView) child).getBorderVisibility();
            if (!selected) {
                continue;
            }
            switch (direction) {
                case "decX":
                    child.setX(child.getX() - 1);
                    break;
                case "incrX":
                    child.setX(child.getX() + 1);
                    break;
                case "decY":
                    child.setY(child.getY() - 1);
                    break;
                case "incrY":
                    child.setY(child.getY() + 1);
                    break;
            }
        }
    }

    /** The selected text element, or null. */
    TextElementView selectedText() {
        // When several texts are selected, the first in child order, the lowest in drawing order,
        // is returned.
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof TextElementView && ((TextElementView) child).getBorderVisibility()) {
                return (TextElementView) child;
            }
        }
        return null;
    }

    /** The text dialog: adds a text, or edits the selected one; its OK is ClickHandler kind 1. */
    void showTextDialog() {
        // editingExisting and element record whether OK edits a text or adds one; element stays
        // null for a new text.
        TextElementView selected = selectedText();
        editingExisting = selected != null;
        TextElement element = selected != null ? selected.getTextInfo() : null;
        Dialog dialog = new Dialog(this);
        AutoFitEditText input = new AutoFitEditText(this);
        if (element != null) {
            input.setText(element.text);
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        // ClickHandler kind 1 gets the input, the element (null when adding) and the dialog.
        ok.setOnClickListener(new ClickHandler(this, input, element, dialog, 1));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(input);
        content.addView(ok);
        dialog.setContentView(content);
        dialog.show();
    }

    /** The colour picker: the app's colours (assets/color.json) as swatches; listener hears the pick or the cancel. */
    void showColorPicker(ColorPickerDialogListener listener) {
        GridLayout swatches = new GridLayout(this);
        swatches.setColumnCount(7);
        // Seven swatches to a row, each 40 dp square; at density 2.0 that is 80 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // Back or an outside tap cancels and calls onCancel; a swatch click dismisses instead,
        // which does not fire the cancel listener.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(swatches)
                .setOnCancelListener(d -> listener.onCancel()).create();
        // A missing file or a colour that parseColor rejects ends the loop there; the swatches
        // added so far still show.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("color.json"))) {
            for (com.dordevan.tamilpostermaker.model.color.Color item : new Gson().fromJson(reader, colorsnew.class).getColors()) {
                // parseColor takes strings such as #RRGGBB or #AARRGGBB.
                int color = android.graphics.Color.parseColor(item.getRgb());
                View swatch = new View(this);
                swatch.setBackgroundColor(color);
                swatch.setOnClickListener(v -> {
                    listener.onColorSelected(color);
                    dialog.dismiss();
                });
                swatches.addView(swatch, size, size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /** Shows or hides the layer list: a row for each element on the canvas, the top one first. */
    void toggleLayers() {
        DragListView layers = findViewById(R.id.layerList);
        // A second call while the list is shown hides it.
        if (layers.getVisibility() == View.VISIBLE) {
            layers.setVisibility(View.GONE);
            return;
        }
        ArrayList<Pair<Long, View>> items = new ArrayList<>();
        // Walks children from last to first, since later children are drawn on top; each row is
        // keyed by the child's view id as a long.
        for (int i = canvasLayout.getChildCount() - 1; i >= 0; i--) {
            items.add(new Pair<>((long) canvasLayout.getChildAt(i).getId(), canvasLayout.getChildAt(i)));
        }
        layers.setLayoutManager(new LinearLayoutManager(this));
        layers.setAdapter(new StickerListAdapter(this, items), true);
        layers.setVisibility(View.VISIBLE);
    }

    /** Opens the eraser on the selected picture of the canvas (handed over as its sourceBitmap). */
    void openEraser() {
        // The last selected StickerView2 with a bitmap wins; with none selected and no sticker
        // left over, nothing opens.
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof StickerView2 && ((StickerView2) child).getBorderVisibility() && ((StickerView2) child).bitmap != null) {
                erasedSticker = (StickerView2) child;
            }
        }
        if (erasedSticker != null) {
            // The bitmap goes over through a static field, and the erased copy comes back in
            // defaultBitmap under ERASE_REQUEST.
            ManualTalneDorActivity.sourceBitmap = erasedSticker.bitmap;
            startActivityForResult(new Intent(this, ManualTalneDorActivity.class), ERASE_REQUEST);
        }
    }

    public void applyFontToSelected(String fontName) {
        TextElementView view = selectedText();
        if (view == null || fontName == null) {
            return;
        }
        Typeface typeface = Typeface.DEFAULT;
        try {
            // An existing file path loads from disk, anything else as an asset path such as
            // fonts/a.ttf; a load failure keeps Typeface.DEFAULT, yet the name is still stored on
            // the view and in currentFont.
            typeface = new File(fontName).exists() ? Typeface.createFromFile(fontName) : Typeface.createFromAsset(getAssets(), fontName);
        } catch (Exception ignored) {
        }
        view.setFont(fontName, typeface);
        currentFont = fontName;
        saveState();
    }

    /**
     * These colour setters each act only on the selected text and take a snapshot only when one
     * exists.
     */
    public void applyTextColor(int color) {
        TextElementView view = selectedText();
        if (view != null) {
            view.setTextColor(color);
            saveState();
        }
    }

    public void applyShadowColor(int color) {
        TextElementView view = selectedText();
        if (view != null) {
            view.setShadowColor(color);
            saveState();
        }
    }

    public void applyOutlineColor(int color) {
        TextElementView view = selectedText();
        if (view != null) {
            view.setOutlineColor(color);
            saveState();
        }
    }

    public void applyBgColor(int color) {
        TextElementView view = selectedText();
        if (view != null) {
            view.setBgColor(color);
            saveState();
        }
    }

    /** Fills the canvas background with a plain color in place of the image. */
    public void fillBackgroundColor(int color) {
        // The image is cleared so the colour shows; sourceBitmap is untouched. Snapshots hold only
        // canvas elements, so undo does not bring the image back.
        templateImageView.setImageBitmap(null);
        templateImageView.setBackgroundColor(color);
        saveState();
    }

    /** Adds a sticker showing the image file at path, centred on the canvas. */
    public void addSticker(String path) {
        // Added to canvasLayout before it gets a fresh id, its callbacks and the canvas size at
        // this moment; it starts selected, while other elements keep their selection state.
        StickerView2 sticker = new StickerView2(this);
        canvasLayout.addView(sticker);
        sticker.setId(View.generateViewId());
        sticker.editor = this;
        sticker.callbacks = this;
        sticker.canvasWidth = canvasView.getWidth();
        sticker.canvasHeight = canvasView.getHeight();
        sticker.setStrPath(path);
        sticker.setBorderVisibility(true);
        saveState();
    }

    /**
     * Records the current elements as textElements and stickers (ids in canvas order) and pushes
     * them for undo.
     */
    public void saveState() {
        ArrayList<Object> state = new ArrayList<>();
        textElements = new ArrayList<>();
        stickers = new ArrayList<>();
        // Each element's id becomes its child index, so ids follow drawing order from 0.
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof StickerView2) {
                StickerData data = ((StickerView2) child).getComponentInfo();
                data.id = i;
                stickers.add(data);
                state.add(data);
            } else if (child instanceof TextElementView) {
                // EditorLoadTask mode 1 reads text positions as percentages of the display.
                TextElement data = ((TextElementView) child).getTextInfo().copy();
                data.id = i;
                // The conversion is done on the copy, so the view keeps its pixel values; it is
                // measured against the whole display, not the canvas, and x 540 on a 1080 px wide
                // display becomes 50.
                data.x = data.x * 100 / Resources.getSystem().getDisplayMetrics().widthPixels;
                data.y = data.y * 100 / Resources.getSystem().getDisplayMetrics().heightPixels;
                textElements.add(data);
                state.add(data);
            }
        }
        // Pushed as the new current state; redo history is dropped because it no longer follows
        // from it.
        undoStates.add(state);
        redoStates.clear();
    }

    /**
     * Stickers go in as they are and texts through copy(), then EditorLoadTask mode 1 rebuilds the
     * canvas from textElements and stickers.
     */
    void restore(ArrayList<Object> state) {
        textElements = new ArrayList<>();
        stickers = new ArrayList<>();
        for (Object element : state) {
            if (element instanceof StickerData) {
                stickers.add((StickerData) element);
            } else {
                textElements.add(((TextElement) element).copy());
            }
        }
        new EditorLoadTask(this, 1).execute();
    }

    void undo() {
        // The top snapshot is the current state, so at least two are needed. With [A, B, C], undo
        // moves C to redo and restores B.
        if (undoStates.size() > 1) {
            redoStates.add(undoStates.remove(undoStates.size() - 1));
            restore(undoStates.get(undoStates.size() - 1));
        }
    }

    void redo() {
        // Redo after that moves C back on top of undoStates and restores it.
        if (!redoStates.isEmpty()) {
            ArrayList<Object> state = redoStates.remove(redoStates.size() - 1);
            undoStates.add(state);
            restore(state);
        }
    }

    /** Clears every selection and closes the editing panels. */
    public void hideAllPanels() {
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof StickerView2) {
                ((StickerView2) child).setBorderVisibility(false);
            } else if (child instanceof TextElementView) {
                ((TextElementView) child).setBorderVisibility(false);
            }
        }
        bottomPanel.setVisibility(View.GONE);
        secondaryPanel.setVisibility(View.GONE);
        sidePanel.setVisibility(View.GONE);
    }

    public void showStickerPanel() {
        // The slide-in plays only when the panel was hidden, so a touch on another element does
        // not replay it.
        if (bottomPanel.getVisibility() != View.VISIBLE) {
            bottomPanel.setVisibility(View.VISIBLE);
            bottomPanel.startAnimation(slideInAnimation);
        }
    }

    /** A sticker or text was removed from the canvas. */
    public void onStickerDismissed() {
        bottomPanel.setVisibility(View.GONE);
        // The panel closes and a snapshot is taken.
        saveState();
    }

    /** Back to editing after the reward dialog or the rewarded ad. */
    public void onEditorReady() {
        rewardedAdDialog.dismiss();
    }

    /**
     * Draws the canvas at the output size into a new PNG in the app's files folder (savedPath),
     * then goes on with onImageSaved.
     */
    public void saveImage() {
        // Selections are cleared first so every element is drawn unselected.
        hideAllPanels();
        // Captured at on-screen size, then scaled: a 540×540 canvas for a 1080×1080 output is
        // doubled.
        Bitmap captured = Bitmap.createBitmap(editorView.getWidth(), editorView.getHeight(), Bitmap.Config.ARGB_8888);
        editorView.draw(new Canvas(captured));
        capturedBitmap = Bitmap.createScaledBitmap(captured, outputWidth, outputHeight, true);
        // Falls back to internal storage when external files are unavailable.
        File directory = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        // The millisecond time in the name keeps successive saves apart.
        savedPath = new File(directory, "Tamil_thumb_" + System.currentTimeMillis() + ".png").getPath();
        // A failed write shows its message and returns before the scan and onImageSaved.
        try (FileOutputStream stream = new FileOutputStream(savedPath)) {
            capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        outputPath = savedPath;
        // The scan runs in the background; onImageSaved follows at once without waiting for it.
        MediaScannerConnection.scanFile(this, new String[]{savedPath}, null, new MediaScanListener(this));
        onImageSaved();
    }

    /** The image is saved at savedPath: an interstitial runs first when one is loaded. */
    public void onImageSaved() {
        // With an interstitial loaded the ad is shown and shareImage is not called here.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            shareImage();
        }
    }

    public void shareImage() {
        Intent intent = new Intent();
        // The share screen is named by class string and receives savedPath as SAVED_FILE_PATH.
        intent.setClassName(this, "com.dordevan.tamilpostermaker.UI.ShareActivity");
        intent.putExtra("SAVED_FILE_PATH", savedPath);
        startActivity(intent);
    }

    /**
     * Down and move phases of scale and rotate record nothing; the matching up callbacks take the
     * snapshot, so each gesture is one undo step.
     */
    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {
        saveState();
    }

    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
        saveState();
    }

    /**
     * The end of a drag also takes a snapshot.
     */
    @Override
    public void onTouchMoveUpClick(View view) {
        saveState();
    }

    @Override
    public void onTouchUp(View view) {
    }

    @Override
    public void onTouchDown(View view) {
        // A touch selects the touched element and clears the border on every other one.
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof StickerView2) {
                ((StickerView2) child).setBorderVisibility(child == view);
            } else if (child instanceof TextElementView) {
                ((TextElementView) child).setBorderVisibility(child == view);
            }
        }
        // editingSticker then tells whether that element is a picture or a text.
        editingSticker = view instanceof StickerView2;
        showStickerPanel();
    }

    @Override
    public void onTouchMove(View view) {
    }

    /**
     * Position and midpoint callbacks have no effect in this editor.
     */
    @Override
    public void onMidXY(View view) {
    }

    @Override
    public void onXY(View view) {
    }

    @Override
    public void onMidX(View view) {
    }

    @Override
    public void onMidY(View view) {
    }
}
