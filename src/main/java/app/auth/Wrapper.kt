package app.auth

import reflection.InstanceFactory
import java.lang.reflect.Constructor

/**
 * Kind 15 builds instances with the no-arg constructor in target; kind 25 holds the preferences
 * the channel trackers share.
 */
class Wrapper(@JvmField val target: Any?, @JvmField val kind: Int) : InstanceFactory {
    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '${constructor.name}' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Unexpected IllegalAccessException occurred", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '${constructor.name}' with no args", e)
        }
    }
}
