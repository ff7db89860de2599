package adapters

import C5.MultiActionCallback
import android.graphics.Typeface
import java.io.File
import kotlin.jvm.internal.Ref
import androidx.lifecycle.Observer as FontKey
import app.lifecycle.DownloadState

/**
 * Mode 0 loads owner as a font file into the shared ref, then forwards param. Other modes add an
 * observer made by observerFactory.
 */
class FontLoadCallback(
    val state: Any,
    val owner: Any,
    val onLoaded: Any,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (mode) {

            0 -> {
                // param must be a Number; it is narrowed to Int before forwarding.
                val progress = (param as Number).toInt()

                // Load font from file
                val typeface = Typeface.createFromFile(owner as File)
                (state as Ref.ObjectRef<Typeface?>).element = typeface

                // Pass the value on to the callback
                val callback = onLoaded as MultiActionCallback
                callback.invoke(progress)
            }

            else -> {
                val viewLifecycleOwner = param as androidx.lifecycle.LifecycleOwner?
                val fragment = owner as androidx.fragment.app.Fragment
                val downloadState = state as DownloadState

                if (viewLifecycleOwner != null) {

                    // Nothing is added when param is null or when fragment.G_3 is already in
                    // trackedTags.
                    if (!(downloadState.trackedTags() as Iterable<*>).contains(fragment.G_3)) {

                        val viewOwner = fragment.x()
                        viewOwner.b()
                        val lifecycle = viewOwner.e

                        // Observe only once the view lifecycle has reached CREATED
                        if (lifecycle.d.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {

                            val observer = downloadState.observerFactory.invoke(onLoaded as FontKey)
                            lifecycle.a(observer as androidx.lifecycle.LifecycleObserver)

                        }
                    }
                }
            }
        }
    }
}
