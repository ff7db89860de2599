package app.storage

import java.util.Random

/**
 * One value per thread; kind 2 starts each thread with its own Random.
 */
class LocalStorage(@JvmField val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = Random()
}
