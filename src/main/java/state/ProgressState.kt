package state

/**
 * A progress report: status 2 means running, value is the percentage done.
 */
class ProgressState(@JvmField val status: Int, @JvmField val value: Double?)
