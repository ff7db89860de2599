package listeners

/**
 * What a list adapter tells the editor: an item with this value was picked, or its data changed.
 */
interface AdapterListener {
    fun onItemSelected(value: String?)

    fun onDataChanged()
}
