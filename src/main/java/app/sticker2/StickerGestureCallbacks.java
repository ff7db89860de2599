package app.sticker2;

import android.view.View;

/**
 * Sticker gesture events. StickerClickListener casts its implementation to EditorActivity, so
 * other implementations break sticker removal.
 */
public interface StickerGestureCallbacks {

    // Called when scaling begins
    void onScaleDown(View view);

    // Called while scaling
    void onScaleMove(View view);

    // Called when scaling ends
    void onScaleUp(View view);

    // Called when rotation begins
    void onRotateDown(View view);

    // Called while rotating
    void onRotateMove(View view);

    // Called when rotation ends
    void onRotateUp(View view);

    void onTouchMoveUpClick(View view);

    // Called when touch up
    void onTouchUp(View view);

    // Called when touch down
    void onTouchDown(View view);

    void onTouchMove(View view);

    void onMidXY(View view);

    void onXY(View view);

    void onMidX(View view);

    void onMidY(View view);


}
