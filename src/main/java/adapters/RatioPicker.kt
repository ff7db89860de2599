package adapters

/**
 * Marks the screen whose ratio rows the adapter lists; the rows open the chosen size themselves.
 */
interface RatioPicker
