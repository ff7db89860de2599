/*
 * A plain holder of a content URI, its clip description, an optional link URI and an int kind.
 */
package legacycontent

import android.content.ClipDescription
import android.net.Uri

class BasicContentInfo(
    @JvmField val contentUri: Uri,
    @JvmField val description: ClipDescription,
    @JvmField val linkUri: Uri?,
    @JvmField val kind: Int
)
