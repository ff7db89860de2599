/*
 * Holds an optional listener that keeps a reference to a PaneLayout.
 */
package app.panes

class FoldingFeatureObserver {
    @JvmField
    var listener: Listener? = null

    class Listener(@JvmField val owner: PaneLayout)
}
