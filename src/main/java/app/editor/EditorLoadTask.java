/*
 * Loads editor content or an ad page off the UI thread, choosing the branch by the mode given at
 * construction. Modes 0 and 1 fill the activity's id-keyed element map in doInBackground, and
 * onPostExecute then walks that map in ascending id order, adding one sticker or text view per
 * entry to the shared canvas layout. Mode 0 first converts template specs, whose edges are
 * percentages of the canvas, into pixel-based StickerData and TextElement objects, while mode 1
 * reuses the lists the activity already holds. Any other mode treats the target as an AdUrlLoader,
 * builds a URL string in the background and loads it into that loader's WebView afterwards.
 * onPostExecute reads the map or string that doInBackground produced, so it relies on that step
 * having finished.
 */
package app.editor;

import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.zzaqk;
import com.google.android.gms.internal.ads.zzaql;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbzo;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.R;

import app.listeners.MultiTouchListener;
import app.sticker2.StickerView2;
import storage.FileStorage;
import callbacks.ViewCallback;
import ads.AdUrlLoader;
import query.AdQuery;
import app.sticker2.TextElement;
import app.sticker2.TextElementView;
import dialogs.Dialogs;
import network.RetrofitFactory;
import model.StickerData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Mode 0 builds the editor elements from the loaded template specs, mode 1 rebuilds them
 * from the saved element lists, any other mode builds and loads the ad URL.
 */
public final class EditorLoadTask extends AsyncTask {
    /**
     * Cast to EditorActivity for modes 0 and 1 and to AdUrlLoader for any other mode, so passing
     * the wrong type for a mode throws ClassCastException inside doInBackground.
     */
    public final Object target;
    /**
     * Read by doInBackground, onPreExecute and onPostExecute, so all three phases take the
     * matching branch for the same task.
     */
    public final int mode;

    public EditorLoadTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returns Boolean true for modes 0 and 1, because onPostExecute casts the result to Boolean
     * there, and a URL string for any other mode, which onPostExecute casts to String.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {

            case 0: {
                // canvasView's width and height are read on the background thread, so the canvas
                // must already be laid out; with a zero size every position and size computed
                // below becomes 0.
                EditorActivity editorActivity = (EditorActivity) target;

                ArrayList<TextElement>  textElements = new ArrayList<>();
                ArrayList<StickerData>  stickerElements = new ArrayList<>();
                // Each sticker spec stores left, top, right and bottom as percentage strings; for
                // example left "10", right "30" on a 1080-px-wide canvas gives width (30 - 10) *
                // 1080 / 100 = 216 and x = 10 * 1080 / 100 = 108. Float.valueOf throws
                // NumberFormatException on a non-numeric edge.
                for (int i = 0; i < editorActivity.stickerList.size(); i++) {
                    Log.d("loadStickersBG2___", "x -> " + Float.valueOf(editorActivity.stickerList.get(i).left).floatValue());
                    Log.d("loadStickersBG2___", "y -> " + Float.valueOf(editorActivity.stickerList.get(i).top).floatValue());
                    // A null content becomes the empty string, so the StickerData never carries a
                    // null content.
                    String stickerImage = editorActivity.stickerList.get(i).content != null ? editorActivity.stickerList.get(i).content:"";
                    // Rotation goes through Integer.parseInt, so a decimal value such as "12.5"
                    // throws NumberFormatException, while a null or empty rotation yields 0; the
                    // id on the next lines is parsed the same way.
                    float angle = editorActivity.stickerList.get(i).rotation != null && !editorActivity.stickerList.get(i).rotation.equals("") ? Integer.parseInt(editorActivity.stickerList.get(i).rotation) :0;
                    int elementWidth = (int) ((Float.valueOf(editorActivity.stickerList.get(i).right) - Float.valueOf(editorActivity.stickerList.get(i).left)) * editorActivity.canvasView.getWidth() / 100.0F);
                    int elementHeight = (int) ((Float.valueOf(editorActivity.stickerList.get(i).bottom) - Float.valueOf(editorActivity.stickerList.get(i).top)) * editorActivity.canvasView.getHeight() / 100.0F);
                    float stickerX = Float.valueOf(editorActivity.stickerList.get(i).left) * editorActivity.canvasView.getWidth() / 100;
                    float stickerY = Float.valueOf(editorActivity.stickerList.get(i).top) * editorActivity.canvasView.getHeight() / 100;
                    int stickerId = Integer.parseInt(editorActivity.stickerList.get(i).id);
                    String imagePath = editorActivity.stickerList.get(i).imagePath;

                    // Besides the converted geometry, every sticker gets fixed defaults: opacity
                    // 255, no y-rotation, colour 0 with "colored" type, state 1 and no bitmap; the
                    // image comes from path and content.
                    StickerData sticker = new StickerData(0);
                    sticker.posX = stickerX;
                    sticker.posY = stickerY;
                    sticker.width = elementWidth;
                    sticker.height = elementHeight;
                    sticker.rotation = angle;
                    sticker.yRotation = 0.0F;
                    sticker.resId = "";
                    sticker.bitmap = null;
                    sticker.type = "STICKER";
                    sticker.id = stickerId;
                    sticker.color = 0;
                    sticker.colorType = "colored";
                    sticker.opacity = 255;
                    sticker.path = imagePath;
                    sticker.stickerState = 1;
                    sticker.content = stickerImage;
                    stickerElements.add(sticker);

                }
                // Text specs use the same percentage-to-pixel conversion; ElementWidth and
                // ElementHeight hold the x and y position, not a size. Color.parseColor throws
                // IllegalArgumentException for a colour string it cannot parse, and fontSize and
                // id throw NumberFormatException when not numeric.
                for (int i = 0; i < editorActivity.elementSpecs.size(); i++) {
                    String text = editorActivity.elementSpecs.get(i).text;
                    String font = editorActivity.elementSpecs.get(i).fontName;
                    String textAlignment = editorActivity.elementSpecs.get(i).alignment;
                    String tagText = editorActivity.elementSpecs.get(i).tag;
                    int color = Color.parseColor(editorActivity.elementSpecs.get(i).color);
                    float ElementWidth = Float.valueOf(editorActivity.elementSpecs.get(i).left) * editorActivity.canvasView.getWidth() / 100;
                    float ElementHeight = Float.valueOf(editorActivity.elementSpecs.get(i).top) * editorActivity.canvasView.getHeight() / 100;
                    int elementWidth = (int) ((Float.valueOf(editorActivity.elementSpecs.get(i).right) - Float.valueOf(editorActivity.elementSpecs.get(i).left)) * editorActivity.canvasView.getWidth() / 100.0F);
                    int elementHeight = (int) ((Float.valueOf(editorActivity.elementSpecs.get(i).bottom) - Float.valueOf(editorActivity.elementSpecs.get(i).top)) * editorActivity.canvasView.getHeight() / 100.0F);
                    float fontSize = Float.parseFloat(editorActivity.elementSpecs.get(i).fontSize);
                    int id = Integer.parseInt(editorActivity.elementSpecs.get(i).id);

                    // Only text, font, colour, geometry, size, id, alignment and tag come from the
                    // spec; alpha, shadow, background, rotation, scale, curve and letter spacing
                    // start at fixed values.
                    TextElement textElement = new TextElement(0);
                    textElement.text = text;
                    textElement.fontName = font;
                    textElement.textColor = color;
                    textElement.textAlpha = 100;
                    textElement.shadowColor = Color.BLACK;
                    textElement.shadowProgress = 0;
                    textElement.bgDrawable = "0";
                    textElement.bgColor = Color.BLACK;
                    textElement.bgAlpha = 0;
                    textElement.x = ElementWidth;
                    textElement.y = ElementHeight;
                    textElement.width = elementWidth;
                    textElement.height = elementHeight;
                    textElement.textSize = fontSize;
                    textElement.id = id;
                    textElement.label = "";
                    textElement.rotation = 0.0F;
                    textElement.scale = 0.0F;
                    textElement.curve = 0;
                    textElement.letterSpacing = 0;
                    textElement.alignment = textAlignment;
                    textElement.tag = tagText;
                    textElements.add(textElement);

                }
                // A fresh map replaces any earlier one; text elements go in first and stickers
                // second, so a sticker whose id equals a text element's id overwrites it and only
                // one view is created for that id.
                editorActivity.elementsById = new HashMap<>();
                for (TextElement el : textElements) editorActivity.elementsById.put(el.id, el);
                for (StickerData st : stickerElements) editorActivity.elementsById.put(st.id, st);
                return true;
            }

            // Rebuilds the map from the activity's current textElements and stickers without any
            // coordinate conversion; the same id-collision rule as mode 0 applies.
            case 1: {
                EditorActivity editorActivity = (EditorActivity) target;
                editorActivity.elementsById = new HashMap<>();
                for (TextElement el : editorActivity.textElements) editorActivity.elementsById.put(el.id, el);
                for (StickerData st : editorActivity.stickers) editorActivity.elementsById.put(st.id, st);
                return true;
            }

            // Waits at most 1000 ms for the pending service; on interruption, failure or timeout
            // the exception is only logged and adService is left as it was, which the null check
            // further down handles.
            default: {
                AdUrlLoader adUrlLoader = (AdUrlLoader) target;
                try {
                    adUrlLoader.adService = (zzaqk) adUrlLoader.pendingService.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    zzbzo.zzk("", e);
                } catch (ExecutionException e2) {
                    zzbzo.zzk("", e2);
                } catch (TimeoutException e3) {
                    zzbzo.zzk("", e3);
                }
                Uri.Builder uri = new Uri.Builder();
                String scheme = "https://";
                uri.scheme(scheme);
                // appendEncodedPath adds the configured path as given, without escaping it again.
                uri.appendEncodedPath((String) zzbcm.zzd.zze());

                // The three fixed parameters come first, then every entry of params; a TreeMap
                // iterates keys in ascending order, so the parameter order is the same on every
                // run.
                AdQuery url = adUrlLoader.adQuery;
                uri.appendQueryParameter("query", url.query);
                uri.appendQueryParameter("pubId", url.pubId);
                uri.appendQueryParameter("mappver", url.mappver);
                TreeMap<String, String> treeMap = url.params;
                for (String paramName : treeMap.keySet()) {
                    uri.appendQueryParameter(paramName, treeMap.get(paramName));
                }
                Uri process = uri.build();
                zzaqk adService = adUrlLoader.adService;
                // When a service is available it may rewrite the URI; if it throws, the error is
                // logged and the unprocessed URI built above is used.
                if (adService != null) {
                    try {
                        process = adService.zzb(process, adUrlLoader.adRequest);
                    } catch (zzaql e4) {
                        zzbzo.zzk("Unable to process ad data", e4);
                    }
                }
                // Only the encoded query part of the processed URI is forwarded, together with "#"
                // and the loader's zzq() value, to RetrofitFactory.buildUrl, whose result becomes
                // this task's return value.
                return RetrofitFactory.buildUrl(adUrlLoader.zzq(), "#", process.getEncodedQuery());
            }
        }
    }

    /**
     * Both branches only call super, so no mode does any setup before the background step.
     */
    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Runs on the UI thread, which is why all view creation happens here rather than in
     * doInBackground.
     */
    @Override
    public final void onPostExecute(Object obj) {
        ArrayList  keySet;
        switch (mode) {
            case 0:
                // obj is the Boolean true returned by doInBackground for this mode.
                super.onPostExecute((Boolean) obj);
                Dialogs.dismissLoading();
                EditorActivity editorActivity = (EditorActivity) target;
                // The ids are sorted so views are added in ascending id order; in a standard
                // ViewGroup later children draw above earlier ones, so a higher id ends up on top.
                keySet = new ArrayList(editorActivity.elementsById.keySet());
                Collections.sort(keySet);
                int size = keySet.size();
                for (int i = 0; i < size; i++) {
                    Object savedElement = editorActivity.elementsById.get(keySet.get(i));

                    // The canvas size is copied onto the sticker view before its data is set; note
                    // that setScale receives scaleY first and scaleX second, for text views as
                    // well.
                    if (savedElement instanceof StickerData) {
                        StickerData sticker = (StickerData) savedElement;
                        StickerView2 sv = new StickerView2(editorActivity);
                        EditorActivity.canvasLayout.addView(sv);
                        float canvasW = editorActivity.canvasView.getWidth();
                        float canvasH = editorActivity.canvasView.getHeight();
                        sv.canvasWidth = canvasW;
                        sv.canvasHeight = canvasH;
                        sv.setComponentInfo(sticker);
                        sv.setId(View.generateViewId());
                        sv.setScale(editorActivity.scaleY,editorActivity.scaleX);
                        sv.editor = editorActivity;
                        sv.setBorderVisibility(false);
                    } else {
                        // Any entry that is not StickerData is cast to TextElement, so the map
                        // must hold only these two types.
                        TextElementView tv = new TextElementView(editorActivity);
                        EditorActivity.canvasLayout.addView(tv);
                        TextElement textLayer = (TextElement) savedElement;
                        tv.bind(textLayer);
                        String alignment = textLayer.alignment;
                        tv.setId(View.generateViewId());
                        tv.setScale(editorActivity.scaleY,editorActivity.scaleX);
                        tv.editor = editorActivity;
                        tv.setBorderVisibility(false);
                        // Comparisons are case-sensitive and an alignment other than "left",
                        // "center" or "right" leaves the gravity unchanged; a null alignment
                        // throws NullPointerException, which the catch below logs before moving
                        // on.
                        try {
                            if (alignment.equals("left")) {
                                tv.textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                            }
                            if (alignment.equals("center")) {
                                tv.textView.setGravity(Gravity.CENTER);
                            }

                            if (alignment.equals("right")) {
                                tv.textView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                            }
                            Log.d("onFrameLoaded__", "EDITOR _> " + textLayer.tag);
                            Log.d("onFrameLoaded__", "EDITOR _> " + alignment);
                        } catch (Exception e) {
                            Log.d("onFrameLoaded__", "EDITOR _> " + e.getMessage());
                        }


                        // The font is applied only when a name is present, but currentFont is
                        // overwritten even with null. textOffsetX and textOffsetY take rotation
                        // and scale truncated to int, which are 0 for elements built in mode 0.
                        if (textLayer.fontName != null) {
                            editorActivity.applyFontToSelected(textLayer.fontName);
                        }
                        editorActivity.currentFont = textLayer.fontName;
                        editorActivity.textOffsetX = (int) textLayer.rotation;
                        editorActivity.textOffsetY = (int) textLayer.scale;

                    }
                }

                // Called once after every view has been added, so the first saved state holds the
                // whole loaded layout.
                editorActivity.saveState();

                return;
            case 1:
                super.onPostExecute((Boolean) obj);
                // Unlike mode 0, mode 1 clears the canvas first, so reloading does not leave the
                // previous views beside the new ones.
                EditorActivity.canvasLayout.removeAllViews();
                Dialogs.dismissLoading();
                EditorActivity editorActivity2 = (EditorActivity) target;
                keySet = new ArrayList(editorActivity2.elementsById.keySet());
                Collections.sort(keySet);
                int elementCount = keySet.size();

                for (int i2 = 0; i2 < elementCount; i2++) {
                    Object savedElement = editorActivity2.elementsById.get(keySet.get(i2));

                    if (savedElement instanceof StickerData) {
                        StickerData sticker = (StickerData) savedElement;
                        String path = ((StickerData) savedElement).path;
                        // An empty path adds the sticker view at once with the two-argument
                        // constructor; a null path would throw NullPointerException here.
                        if (path.equals("")) {
                            StickerView2 sv = new StickerView2(editorActivity2, 0);
                            EditorActivity.canvasLayout.addView(sv);
                            float canvasW = editorActivity2.canvasView.getWidth();
                            float canvasH = editorActivity2.canvasView.getHeight();
                            sv.canvasWidth = canvasW;
                            sv.canvasHeight = canvasH;
                            sv.setComponentInfo(sticker);
                            sv.setId(View.generateViewId());
                            sv.setScale(editorActivity2.scaleY, editorActivity2.scaleX);
                            sv.editor = editorActivity2;
                            sv.setBorderVisibility(false);
                        } else {
                            // For a file-backed sticker the app folder must exist; if it cannot be
                            // created, a toast is shown and onPostExecute returns, so the
                            // remaining elements are not added and the progress indicator and
                            // undo/redo buttons stay as they were.
                            File alldowndir = new FileStorage(editorActivity2.context).getFolder(editorActivity2.getString(R.string.folder_name));
                            if (!alldowndir.exists() && !alldowndir.mkdirs()) {
                                Log.d("", "Can't create directory to save image.");
                                Toast.makeText(editorActivity2, editorActivity2.getResources().getString(R.string.message_failed_created_folder), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Both branches behave the same: the view is added only when the file
                            // at path exists.
                            if (new FileStorage(editorActivity2.context).getFolder(editorActivity2.getString(R.string.folder_name)).exists()) {
                                File imageFile = new File(path);
                                if (imageFile.exists()) {
                                    StickerView2 sv = new StickerView2(editorActivity2, 0);
                                    EditorActivity.canvasLayout.addView(sv);
                                    float canvasW = editorActivity2.canvasView.getWidth();
                                    float canvasH = editorActivity2.canvasView.getHeight();
                                    sv.canvasWidth = canvasW;
                                    sv.canvasHeight = canvasH;
                                    sv.setComponentInfo(sticker);
                                    sv.setId(View.generateViewId());
                                    sv.setScale(editorActivity2.scaleY, editorActivity2.scaleX);
                                    sv.editor = editorActivity2;
                                    sv.setBorderVisibility(false);
                                } else {
                                    // For a missing file the ".png" suffix is stripped; only a
                                    // base name of 7 or more characters can raise the toast, for
                                    // example "abc.png" gives "abc" of length 3 and is skipped
                                    // silently. Clearing errorShown limits the toast to the first
                                    // such file.
                                    String replaceName = imageFile.getName().replace(".png", "");
                                    if (replaceName.length() >= 7) {
                                        if (editorActivity2.errorShown) {
                                            Toast.makeText(editorActivity2.context, "Error", Toast.LENGTH_SHORT).show();
                                            editorActivity2.errorShown = false;
                                        }
                                    }
                                }
                            } else {
                                File imageFile = new File(path);
                                if (imageFile.exists()) {
                                    StickerView2 sv = new StickerView2(editorActivity2, 0);
                                    EditorActivity.canvasLayout.addView(sv);
                                    float canvasW = editorActivity2.canvasView.getWidth();
                                    float canvasH = editorActivity2.canvasView.getHeight();
                                    sv.canvasWidth = canvasW;
                                    sv.canvasHeight = canvasH;
                                    sv.setComponentInfo(sticker);
                                    sv.setId(View.generateViewId());
                                    sv.setScale(editorActivity2.scaleY, editorActivity2.scaleX);
                                    sv.editor = editorActivity2;
                                    sv.setBorderVisibility(false);
                                } else {
                                    // Same rule as the missing-file case above: a base name of at
                                    // least 7 characters shows the toast once while errorShown is
                                    // set.
                                    String imageBaseName = imageFile.getName().replace(".png", "");
                                    if (imageBaseName.length() >= 7) {
                                        if (editorActivity2.errorShown) {
                                            Toast.makeText(editorActivity2.context, "Error", Toast.LENGTH_SHORT).show();
                                            editorActivity2.errorShown = false;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Text in mode 1 is positioned from the full display size reported by
                        // Resources.getSystem(), not from the canvas size.
                        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                        // convert stored percent (0..100) to absolute pixels for display
                        float pixelX = ((float) screenWidth);
                        // The view's editing and touch fields are set explicitly before attach;
                        // editor stays null until it is assigned after binding.
                        TextElementView tv = new TextElementView(editorActivity2, 0);
                        tv.bgDrawable = "0";
                        tv.offsetText = "0,0";
                        tv.firstLayout = true;
                        tv.bgColor = 0;
                        tv.editor = null;
                        tv.touchMode = 0;
                        tv.touchAngle = 0.0;
                        tv.downX = 0.0F;
                        tv.downY = 0.0F;
                        tv.baseWidth = 0;
                        tv.centerX = 0.0;
                        tv.centerY = 0.0;
                        tv.bgAlpha = 255;
                        tv.shadowDistance = 0;
                        tv.fontName = "";
                        tv.typeface = null;
                        tv.isMultiTouch = false;
                        tv.isRotating = false;
                        tv.isScaling = false;
                        tv.rotationAngle = 0.0F;
                        // The callback and touch listener are created per view and hold a
                        // reference to it.
                        tv.viewCallback = new ViewCallback(tv, 3);
                        tv.lastWidth = 0;
                        tv.lastHeight = 0;
                        tv.touchListener = new MultiTouchListener(tv, 2);
                        tv.curveProgress = 0;
                        tv.alphaValue = 255;
                        tv.shadowProgress = 0;
                        tv.textAlpha = 100;
                        tv.shadowColor = Color.BLACK;
                        tv.textValue = "";
                        tv.letterSpacing = 0.0F;
                        tv.isEditable = true;
                        // attach runs before the view is added to the canvas layout.
                        tv.attach(editorActivity2);
                        EditorActivity.canvasLayout.addView(tv);
                        TextElement t = (TextElement) savedElement;
                        // Stored coordinates are treated as percentages of the screen; for example
                        // x 50 on a 1080-px-wide display gives 50 / 100 * 1080 = 540. The result
                        // overwrites t.x and t.y in place, so they must hold percentages when this
                        // runs.
                        float pxX = t.x / 100f * pixelX;
                        float pxY = t.y / 100f * screenHeight;
                        t.x = pxX;
                        t.y = pxY;
                        tv.bind(t);
                        tv.setId(View.generateViewId());
                        tv.setScale(editorActivity2.scaleY,editorActivity2.scaleX);
                        tv.editor = editorActivity2;
                        tv.setBorderVisibility(false);
                        editorActivity2.currentFont = t.fontName;
                    }
                }

                // Reached only when the loop finished without the early return above; it hides the
                // loading indicator and shows undo and redo.
                editorActivity2.loadingProgress.setVisibility(View.GONE);
                editorActivity2.undoButton.setVisibility(View.VISIBLE);
                editorActivity2.redoButton.setVisibility(View.VISIBLE);
                return;
            default:
                // obj is the URL string from doInBackground; nothing is loaded when either it or
                // the loader's WebView is null.
                String adUrlLoader = (String) obj;
                WebView webView = ((AdUrlLoader) target).webView;
                if (webView != null && adUrlLoader != null) {
                    webView.loadUrl(adUrlLoader);
                    return;
                }
                return;
        }
    }
}
