/*
 * Tracks a two-finger gesture by pointer id across MotionEvents and holds its own copies of the
 * previous and latest events. handleMove reads both pointers from prevEvent, which must already be
 * set, and from the new event. It then stores the offset between the pointers, the midpoint x and
 * the summed pressures. reset recycles the held copies and clears the ids and flags so a new
 * gesture can start. The mode chosen by the constructor selects a branch in each method, and the
 * two branches run the same steps.
 */
package app.sticker2;

import android.util.Log;
import android.graphics.PointF;
import android.view.MotionEvent;

import permissions.TakePermissionUtils;

public final class ScaleGestureHandler {
    /**
     * 0 when built with the one-argument constructor, 1 with the byte overload; the byte value
     * itself is not stored.
     */
    public final int mode;
    public boolean active;
    public int pointerId1;
    public int pointerId2;
    public MotionEvent lastEvent;
    public float currPressure;
    /**
     * Set by handleMove to the x and y offset from the first tracked pointer to the second in the
     * latest event, or (0, 0) when the stream is invalid.
     */
    public final PointF focusDelta;
    public float focusX;
    public boolean inProgress;
    public boolean hasInvalidStream;
    public MotionEvent prevEvent;
    public float prevPressure;
    /**
     * Kept as Object and cast back to TakePermissionUtils where it is used.
     */
    public final Object listener;

    public ScaleGestureHandler(TakePermissionUtils takePermissionUtils) {
        this.mode = 0;
        this.focusDelta = new PointF();
        this.listener = takePermissionUtils;
    }

    public ScaleGestureHandler(TakePermissionUtils takePermissionUtils, byte b) {
        this.mode = 1;
        this.focusDelta = new PointF();
        this.listener = takePermissionUtils;
    }

    // Returns the index of a pointer that is neither the given index nor the given pointer id, or -1.
    public static int findOtherPointerIndex(int i, int i2, MotionEvent motionEvent) {
        int pointerCount = motionEvent.getPointerCount();
        // If pointer id i is absent from the event this index is -1, which matches no loop index,
        // so only index i2 is excluded.
        int findPointerIndex = motionEvent.findPointerIndex(i);
        // Returns the lowest qualifying index; with three pointers, i2 = 0 and pointer id i at
        // index 1, the result is 2. With too few pointers it falls through to -1.
        for (int i3 = 0; i3 < pointerCount; i3++) {
            if (i3 != i2 && i3 != findPointerIndex) {
                return i3;
            }
        }
        return -1;
    }

    /**
     * Same search as findOtherPointerIndex: the lowest index that is neither i2 nor the index of
     * pointer id i, or -1.
     */
    public static int findAnotherPointerIndex(int i, int i2, MotionEvent motionEvent) {
        int pointerCount = motionEvent.getPointerCount();
        int findPointerIndex = motionEvent.findPointerIndex(i);
        for (int i3 = 0; i3 < pointerCount; i3++) {
            if (i3 != i2 && i3 != findPointerIndex) {
                return i3;
            }
        }
        return -1;
    }

    public final void reset() {
        switch (this.mode) {
            case 0:
                // Recycling returns the held copies to MotionEvent's pool, and nulling the fields
                // keeps a later reset or handleMove from recycling the same object twice.
                MotionEvent motionEvent = this.prevEvent;
                if (motionEvent != null) {
                    motionEvent.recycle();
                    this.prevEvent = null;
                }
                MotionEvent motionEvent2 = this.lastEvent;
                if (motionEvent2 != null) {
                    motionEvent2.recycle();
                    this.lastEvent = null;
                }
                this.inProgress = false;
                // -1 marks that no pointer is tracked until new ids are assigned.
                this.pointerId1 = -1;
                this.pointerId2 = -1;
                this.hasInvalidStream = false;
                return;
            default:
                MotionEvent motionEvent3 = this.prevEvent;
                if (motionEvent3 != null) {
                    motionEvent3.recycle();
                    this.prevEvent = null;
                }
                MotionEvent motionEvent4 = this.lastEvent;
                if (motionEvent4 != null) {
                    motionEvent4.recycle();
                    this.lastEvent = null;
                }
                this.inProgress = false;
                this.pointerId1 = -1;
                this.pointerId2 = -1;
                this.hasInvalidStream = false;
                return;
        }
    }

    public final void handleMove(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // The previous copy is recycled before being replaced, so each call leaves exactly
                // one obtained copy in lastEvent.
                MotionEvent motionEvent2 = this.lastEvent;
                if (motionEvent2 != null) {
                    motionEvent2.recycle();
                }
                // A copy is kept because the framework may recycle the event passed in once
                // dispatch finishes.
                this.lastEvent = MotionEvent.obtain(motionEvent);
                // Cleared first so an early return on a bad stream leaves (0, 0) rather than the
                // previous gesture's offset.
                this.focusDelta.set(0.0f, 0.0f);
                MotionEvent motionEvent3 = this.prevEvent;
                // prevEvent is read without a null check, so it must be set before handleMove
                // runs.
                int findPointerIndex = motionEvent3.findPointerIndex(this.pointerId1);
                int findPointerIndex2 = motionEvent3.findPointerIndex(this.pointerId2);
                int findPointerIndex3 = motionEvent.findPointerIndex(this.pointerId1);
                int findPointerIndex4 = motionEvent.findPointerIndex(this.pointerId2);
                // Any missing id in either event means the tracked pointers are not both present
                // in both events; the method flags this and returns without touching focusX or the
                // pressures.
                if (findPointerIndex < 0 || findPointerIndex2 < 0 || findPointerIndex3 < 0 || findPointerIndex4 < 0) {
                    this.hasInvalidStream = true;
                    // The new Throwable is passed only so the log line carries a stack trace;
                    // nothing is thrown.
                    Log.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.", new Throwable());
                    if (this.inProgress) {
                        ((TakePermissionUtils) this.listener).getClass();
                        return;
                    }
                    return;
                }
                motionEvent3.getX(findPointerIndex);
                motionEvent3.getY(findPointerIndex);
                motionEvent3.getX(findPointerIndex2);
                motionEvent3.getY(findPointerIndex2);
                float x = motionEvent.getX(findPointerIndex3);
                float y = motionEvent.getY(findPointerIndex3);
                // Worked example: pointer 1 at (100, 200) and pointer 2 at (300, 260) give
                // focusDelta (200, 60) and focusX 200 * 0.5 + 100 = 200, the midpoint x.
                float f = motionEvent.getX(findPointerIndex4) - x;
                this.focusDelta.set(f, motionEvent.getY(findPointerIndex4) - y);
                this.focusX = f * 0.5f + x;

                motionEvent.getEventTime();
                motionEvent3.getEventTime();

                // Each pressure value is the sum over both tracked pointers, current from the new
                // event and previous from prevEvent, so single-pointer readings are not kept.
                this.currPressure = motionEvent.getPressure(findPointerIndex3) + motionEvent.getPressure(findPointerIndex4);
                this.prevPressure = motionEvent3.getPressure(findPointerIndex) + motionEvent3.getPressure(findPointerIndex2);
                return;
            default:
                // Same steps as the mode 0 branch: replace lastEvent, clear focusDelta, check all
                // four pointer indices, then store the offset, midpoint x and summed pressures.
                MotionEvent motionEvent4 = this.lastEvent;
                if (motionEvent4 != null) {
                    motionEvent4.recycle();
                }
                this.lastEvent = MotionEvent.obtain(motionEvent);
                this.focusDelta.set(0.0f, 0.0f);
                MotionEvent motionEvent5 = this.prevEvent;
                int findPointerIndex5 = motionEvent5.findPointerIndex(this.pointerId1);
                int findPointerIndex6 = motionEvent5.findPointerIndex(this.pointerId2);
                int findPointerIndex7 = motionEvent.findPointerIndex(this.pointerId1);
                int findPointerIndex8 = motionEvent.findPointerIndex(this.pointerId2);
                if (findPointerIndex5 < 0 || findPointerIndex6 < 0 || findPointerIndex7 < 0 || findPointerIndex8 < 0) {
                    // As in mode 0, a missing pointer sets the flag, logs a stack trace and
                    // returns with focusDelta left at (0, 0).
                    this.hasInvalidStream = true;
                    Log.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.", new Throwable());
                    if (this.inProgress) {
                        ((TakePermissionUtils) this.listener).getClass();
                        return;
                    }
                    return;
                }
                motionEvent5.getX(findPointerIndex5);
                motionEvent5.getY(findPointerIndex5);
                motionEvent5.getX(findPointerIndex6);
                motionEvent5.getY(findPointerIndex6);
                float x3 = motionEvent.getX(findPointerIndex7);
                float y3 = motionEvent.getY(findPointerIndex7);
                float x2 = motionEvent.getX(findPointerIndex8) - x3;
                this.focusDelta.set(x2, motionEvent.getY(findPointerIndex8) - y3);
                this.focusX = x2 * 0.5f + x3;

                motionEvent.getEventTime();
                motionEvent5.getEventTime();

                this.currPressure = motionEvent.getPressure(findPointerIndex7) + motionEvent.getPressure(findPointerIndex8);
                this.prevPressure = motionEvent5.getPressure(findPointerIndex5) + motionEvent5.getPressure(findPointerIndex6);
                return;
        }
    }
}
