/*
 * A source of Lottie keyframes that also says whether it is done.
 */
package observe

import com.airbnb.lottie.value.Keyframe

interface Observable {
    fun getItems(): List<Keyframe<*>>

    fun isDone(): Boolean
}
