/*
 * Exposes a ContentInfo's clip, source and flags, and the ContentInfo itself.
 */
package app.view

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoWrapper {
    fun getClip(): ClipData
    fun getSource(): Int
    fun getFlags2(): Int
    fun getContentInfo(): ContentInfo
}
