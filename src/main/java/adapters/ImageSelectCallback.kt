package adapters

/**
 * Marks the screen that lists searched images; a tapped image is downloaded for it.
 */
interface ImageSelectCallback
