/*
 * A single no-argument callback for a click on an icon.
 */
package endicon

interface IconClickDelegate {
    fun onIconClicked()
}
