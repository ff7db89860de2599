package app.auth

/**
 * Runs when the user answers YES in TemplateManager.showConfirmDialog.
 */
interface ConfirmListener {
    fun onConfirm()
}
