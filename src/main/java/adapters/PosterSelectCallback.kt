package adapters

/**
 * Marks the screen that PostersList rows report to; the adapter calls PostersListActivity itself.
 */
interface PosterSelectCallback
