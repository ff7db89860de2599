package network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds services with the Gson converter, and joins the strings of paths and URLs.
 */
object RetrofitFactory {

    // Callbacks run on the main thread, as Retrofit does by itself only when it finds Dalvik.
    private val mainThread = Executor { command -> Handler(Looper.getMainLooper()).post(command) }

    /**
     * label is the expression named when build() gives null.
     */
    @JvmStatic
    fun <T> create(builder: Retrofit.Builder, label: String, service: Class<T>): T {
        val retrofit = checkNotNull(
            builder.callbackExecutor(mainThread).addConverterFactory(GsonConverterFactory.create()).build()
        ) { label }
        return retrofit.create(service)
    }

    @JvmStatic
    fun <T> createService(builder: Retrofit.Builder, label: String, service: Class<T>): T =
        create(builder, label, service)

    @JvmStatic
    fun concat(vararg parts: Any?): String = join(parts)

    @JvmStatic
    fun buildString(vararg parts: Any?): String = join(parts)

    @JvmStatic
    fun buildUrl(vararg parts: Any?): String = join(parts)

    @JvmStatic
    fun withSuffix(vararg parts: Any?): String = join(parts)

    @JvmStatic
    fun joinPath(vararg parts: Any?): String = join(parts)

    @JvmStatic
    fun joinParts(vararg parts: Any?): String = join(parts)

    @JvmStatic
    fun filePath(vararg parts: Any?): String = join(parts)

    @JvmStatic
    fun combine(vararg parts: Any?): String = join(parts)

    @JvmStatic
    fun combinePaths(vararg parts: Any?): String = join(parts)

    // A StringBuilder part adds what it holds so far; null parts read "null", as in a template.
    private fun join(parts: Array<out Any?>): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
