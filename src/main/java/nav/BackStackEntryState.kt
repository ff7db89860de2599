/*
 * The saved form of a back stack entry, naming the destination by its int id.
 */
package nav

import android.os.Bundle

open class BackStackEntryState(
    @JvmField val id: String,
    @JvmField val destinationId: Int,
    @JvmField val args: Bundle?,
    @JvmField val savedState: Bundle
)
