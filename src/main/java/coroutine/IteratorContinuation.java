/*
 * Suspension frame for IterationOps.iterate that keeps an Iterator and a Serializable source
 * across suspensions. When resumed it stores the outcome and calls iterate again with null for
 * both leading arguments and itself as the continuation.
 */
package coroutine;

import java.io.Serializable;
import java.util.Iterator;

import operators.IterationOps;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {

    public Iterator iterator;
    public Serializable source;
    public int label;
    public Object result;

    public IteratorContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return IterationOps.iterate(
                null, null, this
        );
    }
}
