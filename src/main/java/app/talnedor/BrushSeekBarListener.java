/*
 * Handles the editing screen's seek bars; the int given at construction says which bar it serves.
 * Label 0 sets brush size and radius, and label 1 moves the brush view's offset. Any other label
 * acts only when the drag ends, and only in modes 3 or 4. It then stores the value and reapplies a
 * pending stroke or fill.
 */
package app.talnedor;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.dordevan.tamilpostermaker.NewSticker.imageCropper.ManualTalneDorActivity;
import com.dordevan.tamilpostermaker.NewSticker.imageCropper.view.BrushView;

public final class BrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int label;
    public final ManualTalneDorActivity activity;

    public BrushSeekBarListener(ManualTalneDorActivity activity, int labelp) {
        label = labelp;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final float value;
        switch (this.label) {
            case 0:
                // Brush size runs from 20 upward and the radius is half of it. For example,
                // progress 30 gives size 50 and radius 25.
                value = progress + 20.0f;
                ManualTalneDorActivity owner = this.activity;
                owner.brushSize = value;
                BrushView brushView = owner.brushView;
                brushView.radius = value / 2f;
                brushView.invalidate();
                break;
            case 1:
                this.activity.brushProgress = progress;
                BrushView brushView1 = this.activity.brushView;
                // The offset moves by the change since the last progress, not to the absolute
                // value. For example, last 10, new 25 and offset 5 give an offset of 20.
                brushView1.offset = (float) progress - brushView1.lastProgress + brushView1.offset;
                brushView1.lastProgress = (float) progress;
                brushView1.invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.label) {
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.label) {
            case 0:
                break;
            case 1:
                break;
            default:
                final ManualTalneDorActivity activity = this.activity;
                // Only modes 3 and 4 react to the end of a drag.
                if (!(activity.mode == 3
                        || activity.mode == 4)) {
                    break;
                }
                activity.seekValue = seekBar.getProgress();
                // Pending work is reapplied only when isDirty is set. In mode 4, strokeCommitted
                // is set before commitStroke runs.
                if (activity.isDirty) {
                    if (activity.mode == 4) {
                        activity.strokeCommitted = true;
                        activity.commitStroke();
                    } else if (activity.mode == 3) {
                        Bitmap bitmap = activity.originalBitmap;
                        // Reads the original bitmap's colour at the last touch point and fills
                        // from there. getPixel throws if the touch point lies outside the bitmap.
                        int pixel = bitmap.getPixel(activity.touchX, activity.touchY);
                        activity.fillAt(bitmap, pixel);
                    }
                }
                break;
        }
    }
}
