package callbacks

import reflection.InstanceFactory
import java.lang.reflect.ParameterizedType
import java.util.EnumSet

/**
 * Kind 18 builds an empty EnumSet of the element type named by the declared type in value.
 */
class EnumSetFactory(@JvmField val value: Any?, @JvmField val kind: Int) : InstanceFactory {
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any? {
        val type = value
        if (type is ParameterizedType) {
            val elementType = type.actualTypeArguments[0]
            if (elementType is Class<*>) {
                return EnumSet.noneOf(elementType as Class<out Enum<*>>)
            }
        }
        throw RuntimeException("Invalid EnumSet type: $type")
    }
}
