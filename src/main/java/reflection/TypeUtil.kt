/*
 * Passes types to Gson's internal helpers; for example, the raw class of List<String> is List.
 */
package reflection

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

object TypeUtil {
    @JvmStatic
    fun canonicalize(type: Type): Type = `$Gson$Types`.canonicalize(type)

    @JvmStatic
    fun rawTypeOf(type: Type): Class<*> = `$Gson$Types`.getRawType(type)
}
