package splash

/**
 * Keeps the splash screen on screen while isSplashEnabled is true; it is asked again before every
 * frame.
 */
interface SplashCondition {
    val isSplashEnabled: Boolean
}
