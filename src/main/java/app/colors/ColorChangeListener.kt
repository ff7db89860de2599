package app.colors

// Told the colour the user picked.
interface ColorChangeListener {
    fun onColorChanged(color: Int)
}
