/*
 * Handles each emitted value in one of three ways chosen by mode. Mode 0 stores the value in a
 * shared reference and then throws to end upstream collection after the first item. Mode 1 gives a
 * folding feature to the pane layout owned by the observer's listener and animates the relayout.
 * Any other mode unwraps a store state, forwards only indexed data and rethrows the cause of
 * either failure kind.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import androidx.window.layout.FoldingFeature
import app.anim.Interpolators
import app.flow.internal.AbortCollectionException
import app.panes.FoldingFeatureObserver
import app.panes.PaneLayout
import androidx.transition.ChangeBounds as BoundsTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import coroutine.StoreState
import coroutine.FinalState
import coroutine.Idle
import coroutine.Failure
import coroutine.IndexedData
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class DataStoreCollector(@JvmField val target: Any?, @JvmField val mode: Int) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when(mode){
            0->{
                // Keep the value and stop the upstream collection
                (target as Ref.ObjectRef<Any?>).element = value
                throw AbortCollectionException(this)
            }
            1->{
                val foldingFeature = value as FoldingFeature
                val listener = (target as FoldingFeatureObserver).listener
                // With no listener the folding feature is dropped and nothing is laid out.
                if (listener != null) {
                    val layout = listener.owner as PaneLayout
                    layout.foldingFeature = foldingFeature
                    // The delayed transition has to begin before requestLayout so that the bounds
                    // change is captured and animated over 300 ms with the given cubic-bezier
                    // easing.
                    val transition: Transition = BoundsTransition()
                    transition.duration = 300L
                    transition.interpolator = Interpolators.cubicBezier(0.2F, 0.0F, 0.0F, 1.0F)
                    TransitionManager.beginDelayedTransition(layout, transition)
                    layout.requestLayout()
                }

            }
            else->{
                val collector = target as FlowCollector<Any?>
                // Both failure kinds rethrow the original cause. Only IndexedData reaches
                // downstream.
                when (val state = value as StoreState) {
                    is Failure -> throw state.cause
                    is FinalState -> throw state.cause
                    is IndexedData -> collector.emit(state.value)
                    is Idle -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }

            }
        }

    }
}
