/*
 * Implements ContentInfoBuilder by forwarding the link URI and extras to a
 * ContentInfoCompat.Builder made from the clip and source, and returns that builder's build
 * result.
 */
package platform

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat
import viewcompat.ContentInfoBuilder

class ContentInfoBuilderApi31(clip: ClipData, source: Int) : ContentInfoBuilder {
    private val builder = ContentInfoCompat.Builder(clip, source)

    override fun setLinkUri(linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    override fun setExtras(extras: Bundle?) {
        builder.setExtras(extras)
    }

    override fun build(): ContentInfoCompat = builder.build()
}
