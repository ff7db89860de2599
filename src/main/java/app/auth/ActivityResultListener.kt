package app.auth

/**
 * The listener a TemplateManager registers with StartupManager when it is created; kind tells the
 * registrations apart.
 */
class ActivityResultListener(val kind: Int)
