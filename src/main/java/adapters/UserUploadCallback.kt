package adapters

/**
 * Marks the screen that lists the user uploads; the row buttons report to it.
 */
interface UserUploadCallback
