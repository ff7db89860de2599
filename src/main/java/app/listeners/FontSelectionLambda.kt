package app.listeners

import android.graphics.Typeface

/**
 * Told which font was picked in a font list: its typeface and the path it was loaded from.
 */
interface FontSelectionLambda : (Typeface, String) -> Unit
