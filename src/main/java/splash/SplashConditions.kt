package splash

import app.listeners.MultiTaskCallback

/**
 * The condition of the given kind; only kind 0 keeps the splash screen, so the default kind 5 lets
 * the first frame through at once.
 */
fun SplashCondition(kind: Int): SplashCondition = MultiTaskCallback(kind)
