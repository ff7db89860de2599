/*
 * Reads PackageInfo through a Context, taking flags before the package name, the reverse of
 * PackageManager.getPackageInfo; packageManager never returns null despite its type.
 */
package wrappers

import android.content.Context
import android.content.pm.PackageInfo

object PackageWrappers {
    @JvmStatic
    fun packageManager(context: Context): PackageInfoReader? = PackageInfoReader(context)

    class PackageInfoReader(@JvmField val context: Context) {
        fun getPackageInfo(flags: Int, packageName: String): PackageInfo =
            context.packageManager.getPackageInfo(packageName, flags)
    }
}
