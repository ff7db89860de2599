/*
 * Creates objects of rawType through Gson's UnsafeAllocator, which skips constructors, so fields
 * keep JVM defaults.
 */
package alloc

import com.google.gson.internal.UnsafeAllocator
import reflection.InstanceFactory
import java.lang.reflect.Type

class UnsafeFactory(@JvmField val rawType: Class<*>, @JvmField val type: Type) : InstanceFactory {
    override fun construct(): Any? {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(rawType)
        } catch (e: Exception) {
            // Any allocation failure is rethrown unchecked, naming the type and keeping the cause.
            throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }
}
