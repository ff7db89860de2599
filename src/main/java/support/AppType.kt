package support

/**
 * The kind of design the app is making. The name is what PreferenceStore keeps under APP_TYPE and
 * what TemplateListActivity receives as its TYPE extra.
 */
enum class AppType {
    THUMBNAIL,
    POSTER,
    INVITATION
}
