/*
 * Contract for a store that exposes a Flow and an update call taking a two-argument transform and
 * a continuation.
 */
package coroutine;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface FlowBuilder {
    Flow exceptionTransparent();

    Object update(Function2 transform, ContinuationImpl continuation);
}
