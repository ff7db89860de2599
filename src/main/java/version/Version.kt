/*
 * A version that prints as major.minor.patch with an optional suffix.
 */
package version

class Version(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int, @JvmField val description: String) {
    override fun toString(): String {
        // A blank description adds nothing; 1, 2, 3 with "beta" prints 1.2.3-beta.
        val suffix = if (description.isNotBlank()) "-$description" else ""
        return "$major.$minor.$patch$suffix"
    }
}
