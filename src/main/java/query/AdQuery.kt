package query

import java.util.TreeMap

// The parts of an ad URL query: the query text, the publisher id, the app version and the extra
// parameters.
class AdQuery(@JvmField val query: String?, @JvmField val pubId: String?, @JvmField val mappver: String?) {
    @JvmField
    val params = TreeMap<String, String>()
}
