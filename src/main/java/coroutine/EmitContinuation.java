/*
 * Suspension frame for DataStoreCollector.emit: on resume it records the outcome in value and
 * re-enters emit with itself as the continuation.
 */
package coroutine;

import app.flow.DataStoreCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final DataStoreCollector collector;
    public Object value;
    public int label;

    public EmitContinuation(
            DataStoreCollector collector,
            Continuation completion
    ) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // The sign bit marks the label as a resume, which tells it apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
