package fonts

import android.graphics.Typeface

/**
 * The outcome of a font request: result 0 carries the typeface, any other value is the reason
 * code of the failure.
 */
class TypefaceResult(@JvmField val typeface: Typeface?, @JvmField val result: Int)
