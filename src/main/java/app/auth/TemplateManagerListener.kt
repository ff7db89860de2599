package app.auth

/**
 * What a screen hears back from its TemplateManager: the progress dialog was closed, the purchase
 * state is known, and a download has finished at the given path.
 */
interface TemplateManagerListener {
    fun onAdDismissed()

    fun setAdsEnabled(enabled: Boolean)

    fun downloadTemplate(filePath: String)
}
