package picker

/**
 * A pending image pick of the crop screen: [host] holds the screen, and [fallbackUri] is the
 * URI prepared before the picker was launched.
 */
class PickImageLauncher(@JvmField val host: Any?, @JvmField var fallbackUri: Any?)
