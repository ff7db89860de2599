/*
 * Handles every button of the manual editing screen with one listener class. The int given at
 * construction picks which action a click runs. Each action reads and writes public fields of the
 * owning activity directly: mode, the visible panel, pan state, the brush view's mode, and the
 * parallel undo and redo lists. After a change, actions call refreshCanvas or updateMode so the
 * activity redraws. Labels outside 0 to 12 fall to the default action, which enters mode 7.
 */
package app.talnedor;

import app.auth.DialogOptionClickListener;
import app.callbacks.OnResultCallback;
import app.imageloader.ImageLoaderTask;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.view.View;

import com.dordevan.tamilpostermaker.NewSticker.imageCropper.ManualTalneDorActivity;
import com.dordevan.tamilpostermaker.NewSticker.imageCropper.view.TouchImageView;

import java.util.ArrayList;
import java.util.Vector;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; picks the case in onClick.
     */
    public final int label;
    public final ManualTalneDorActivity activity;

    public ActionClickListener(ManualTalneDorActivity activity, int i) {
        this.label = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.label) {
            case 0:
                // Labels 0, 5 and 6 each set backgroundButton to a different drawable resource and
                // change nothing else.
                this.activity.backgroundButton.setBackgroundResource(2131231149);
                break;
            case 1: {
                Bitmap bitmap2 = ManualTalneDorActivity.defaultBitmap;
                ManualTalneDorActivity owner = this.activity;
                owner.applyChanges();
                break;
            }
            case 2:
                // The tinted composite is drawn only when entering mode 2 from another mode, and
                // only if an overlay exists. The copy of originalBitmap is taken before anything
                // is drawn, and it is drawn last over a green wash with alpha 150.
                if (this.activity.mode != 2 && this.activity.overlayBitmap != null) {
                    // Tint the overlay green and draw the original bitmap over it.
                    Bitmap bitmap3 = this.activity.originalBitmap;
                    Bitmap copy = bitmap3.copy(bitmap3.getConfig(), false);
                    this.activity.canvas.drawBitmap(this.activity.overlayBitmap, 0.0f, 0.0f, null);
                    this.activity.canvas.drawColor(Color.argb(150, 0, 255, 20));
                    this.activity.canvas.drawBitmap(copy, 0.0f, 0.0f, null);
                }
                // Shows only the top panel and turns panning off before the activity and the brush
                // view switch to mode 2 and brush mode 1.
                this.activity.panelTop.setVisibility(View.VISIBLE);
                this.activity.panelBottom.setVisibility(View.INVISIBLE);
                this.activity.panelMiddle.setVisibility(View.INVISIBLE);
                this.activity.imageView.setPan(false);
                this.activity.panEnabled = false;
                this.activity.mode = 2;
                this.activity.updateMode(2);
                this.activity.brushView.setMode(1);
                this.activity.brushView.invalidate();
                break;
            case 3:
                int previousMode = this.activity.mode;
                // isDirty is cleared only when this mode is not already active, so a repeat click
                // keeps pending edits flagged.
                if (previousMode != 4) {
                    this.activity.isDirty = false;
                }
                this.activity.panelTop.setVisibility(View.INVISIBLE);
                this.activity.panelBottom.setVisibility(View.VISIBLE);
                this.activity.panelMiddle.setVisibility(View.INVISIBLE);
                // When leaving mode 2, mode is set to 4 before refreshCanvas runs, so the redraw
                // already sees the new mode.
                if (this.activity.mode == 2) {
                    this.activity.mode = 4;
                    this.activity.refreshCanvas(false);
                }
                this.activity.brushView.setMode(2);
                this.activity.mode = 4;
                this.activity.updateMode(4);
                this.activity.imageView.setPan(false);
                this.activity.panEnabled = false;
                this.activity.brushView.invalidate();
                break;
            case 4:
                // Toggles overlay display; the toggle button dims to alpha 0.55 while the overlay
                // is off.
                if (this.activity.showOverlay) {
                    this.activity.showOverlay = false;
                    this.activity.overlayToggle.setAlpha(0.55f);
                } else {
                    this.activity.showOverlay = true;
                    this.activity.overlayToggle.setAlpha(1.0f);
                }
                break;
            case 5:
                this.activity.backgroundButton.setBackgroundResource(2131231150);
                break;
            case 6:
                this.activity.backgroundButton.setBackgroundResource(2131231151);
                break;
            case 7:
                // Resets zoom to 1 and refits the image, but only while viewState is 0.
                if (this.activity.viewState == 0) {
                    TouchImageView imgView = this.activity.imageView;
                    imgView.currentZoom = 1.0f;
                    imgView.fitImage();
                }
                break;
            case 8:
                // Enables panning and tells the activity and brush view to enter pan handling. The
                // activity's mode field is left as it was, although updateMode gets 5.
                this.activity.imageView.setPan(true);
                this.activity.panEnabled = true;
                this.activity.updateMode(5);
                this.activity.brushView.setMode(0);
                this.activity.brushView.invalidate();
                break;
            case 9: {
                final ManualTalneDorActivity owner = this.activity;
                Bitmap bitmap = ManualTalneDorActivity.defaultBitmap;
                // Asks for confirmation before discarding progress. "No" is the neutral button and
                // only cancels. "Yes" is the negative button, handled by DialogOptionClickListener
                // with code 2.
                AlertDialog.Builder builder = new AlertDialog.Builder(owner);
                builder.setTitle("Warning!");
                String body = "Progress will be lost. Are you sure?";
                builder.setMessage(body);
                String cancelLabel = "No";
                builder.setNeutralButton(cancelLabel, new CancelDialogListener());
                String confirmLabel = "Yes";
                builder.setNegativeButton(confirmLabel, new DialogOptionClickListener(owner, 2));
                builder.show();
                break;
            }
            case 10: {
                // Undo works on four parallel lists (points, paths, colors, sizes) that must stay
                // the same length, because one index is removed from each. Nothing happens when
                // the list is empty or viewState is not 0.
                ArrayList localArrayList = this.activity.undoPaths;
                if (this.activity.viewState == 0) {
                    this.activity.isDirty = false;
                    int undoCount = localArrayList.size();
                    if (undoCount != 0) {
                        // For example, with three entries, index 2 moves to redo and undo stays
                        // enabled; with one entry, index 0 moves and the undo button is disabled.
                        if (undoCount == 1) {
                            this.activity.undoButton.setEnabled(false);
                        }
                        int lastUndoIdx = undoCount - 1;
                        // Entries are appended to the redo lists in the same order, so redo lists
                        // stay aligned index by index.
                        this.activity.redoPoints.add((Vector) this.activity.undoPoints.remove(lastUndoIdx));
                        this.activity.redoPaths.add((Path) localArrayList.remove(lastUndoIdx));
                        this.activity.redoColors.add((Integer) this.activity.undoColors.remove(lastUndoIdx));
                        this.activity.redoSizes.add((Integer) this.activity.undoSizes.remove(lastUndoIdx));
                        if (!this.activity.redoButton.isEnabled()) {
                            this.activity.redoButton.setEnabled(true);
                        }
                        this.activity.refreshCanvas(false);
                    }
                }
                break;
            }
            case 11: {
                // Mirror of undo: the last entry of each redo list moves back onto the undo lists.
                // The redo button is disabled when its final entry is used.
                ArrayList localArrayList = this.activity.redoPaths;
                if (this.activity.viewState == 0) {
                    this.activity.isDirty = false;
                    int redoCount = localArrayList.size();
                    if (redoCount != 0) {
                        if (redoCount == 1) {
                            this.activity.redoButton.setEnabled(false);
                        }
                        int lastRedoIdx = redoCount - 1;
                        this.activity.undoPoints.add((Vector) this.activity.redoPoints.remove(lastRedoIdx));
                        this.activity.undoPaths.add((Path) localArrayList.remove(lastRedoIdx));
                        this.activity.undoColors.add((Integer) this.activity.redoColors.remove(lastRedoIdx));
                        this.activity.undoSizes.add((Integer) this.activity.redoSizes.remove(lastRedoIdx));
                        if (!this.activity.undoButton.isEnabled()) {
                            this.activity.undoButton.setEnabled(true);
                        }
                        this.activity.refreshCanvas(false);
                    }
                }
                break;
            }
            case 12: {
                final ManualTalneDorActivity owner = this.activity;
                if (owner.viewState == 0) {
                    int mode = owner.mode;
                    // In mode 2, the canvas is refreshed with true and the bitmap prepared, and
                    // the green-tinted composite from mode 2 is redrawn before the loader task is
                    // created. Other modes only prepare the bitmap.
                    if (mode == 2) {
                        owner.refreshCanvas(true);
                        owner.prepareBitmap();
                        // Tint the overlay green and draw the original bitmap over it.
                        Bitmap bitmap3 = this.activity.originalBitmap;
                        Bitmap copy = bitmap3.copy(bitmap3.getConfig(), false);
                        this.activity.canvas.drawBitmap(this.activity.overlayBitmap, 0.0f, 0.0f, null);
                        this.activity.canvas.drawColor(Color.argb(150, 0, 255, 20));
                        this.activity.canvas.drawBitmap(copy, 0.0f, 0.0f, null);
                    } else {
                        owner.prepareBitmap();
                    }
                    Bitmap bitmap = ManualTalneDorActivity.defaultBitmap;
                    // The task receives the shared defaultBitmap, and its result callback is an
                    // OnResultCallback with code 8.
                    new ImageLoaderTask(owner, bitmap).callback = new OnResultCallback(owner, 8);
                }
                break;
            }
            default:
                // Same sequence as label 3, but enters mode 7 with brush mode 3.
                this.activity.panelTop.setVisibility(View.VISIBLE);
                this.activity.panelBottom.setVisibility(View.INVISIBLE);
                this.activity.panelMiddle.setVisibility(View.INVISIBLE);
                if (this.activity.mode == 2) {
                    this.activity.mode = 7;
                    this.activity.refreshCanvas(false);
                }
                this.activity.imageView.setPan(false);
                this.activity.panEnabled = false;
                this.activity.mode = 7;
                this.activity.updateMode(7);
                this.activity.brushView.setMode(3);
                this.activity.brushView.invalidate();
        }
    }
}
