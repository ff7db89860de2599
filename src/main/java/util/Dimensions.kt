package util

import android.content.Context
import android.util.TypedValue

object Dimensions {
    /**
     * dp to whole pixels at the context's density; 100 dp at density 3 gives 300.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
