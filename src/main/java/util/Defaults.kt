/*
 * Holds the lowercase hex digit table and a dimension check that Glide performs.
 */
package util

import com.bumptech.glide.util.Util

object Defaults {
    @JvmField
    val CHARS: CharArray = "0123456789abcdef".toCharArray()

    @JvmStatic
    fun isValidDimensions(width: Int, height: Int): Boolean = Util.isValidDimensions(width, height)
}
