/*
 * Collects content-info fields in public mutable fields and turns them into a ContentInfoCompat
 * through the AndroidX builder.
 */
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

class ContentInfoBuilderCompat : ContentInfoBuilder {
    @JvmField
    var clip: ClipData? = null
    @JvmField
    var source: Int = 0
    @JvmField
    var flags: Int = 0
    @JvmField
    var linkUri: Uri? = null
    @JvmField
    var extras: Bundle? = null

    override fun setLinkUri(linkUri: Uri?) {
        this.linkUri = linkUri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    /**
     * clip must be set before build, or the !! throws NullPointerException; source and flags
     * default to 0.
     */
    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build()
}
