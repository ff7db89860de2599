package app.auth

/**
 * What TemplateManager.startDownload fetches; it picks the folder under TamilThumbnail and the
 * file extension.
 */
enum class FileType {
    TEMPLATE,
    FONT,
    STICKER,
    IMAGE,
    VIDEO
}
