/*
 * Exposes Glide's AUTOMATIC disk cache strategy as one shared STANDARD constant.
 */
package cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

object DiskCachePolicy {
    @JvmField
    val STANDARD: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
