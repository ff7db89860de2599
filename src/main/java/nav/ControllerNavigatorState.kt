/*
 * Pairs a navigator's entry list with the list of entries handed to process, in arrival order.
 * EntryList appends pushed entries, and entries() returns that same list rather than a copy, so
 * later pushes show in it.
 */
package nav

class ControllerNavigatorState(@JvmField val navigator: NavigatorEntries) {
    @JvmField
    val processed = ArrayList<BackStackEntry>()

    fun process(entry: BackStackEntry) {
        processed.add(entry)
    }

    class NavigatorEntries {
        @JvmField
        val state = EntryList()
    }

    class EntryList {
        private val backStack = ArrayList<BackStackEntry>()

        fun entries(): List<BackStackEntry> = backStack

        fun push(entry: BackStackEntry) {
            backStack.add(entry)
        }
    }
}
