package adapters

import app.listeners.MultiActionCallback
import android.graphics.Typeface
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Mode 0 loads owner as a font file into the shared ref, then forwards param. Other modes only
 * read the fragment's view lifecycle.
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

                if (viewLifecycleOwner != null) {


                        val viewOwner = fragment.viewLifecycleOwner
                        val lifecycle = viewOwner.lifecycle

                        // Observe only once the view lifecycle has reached CREATED
                        if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {


                        }
                }
            }
        }
    }
}
