package coroutine;

import java.io.Serializable;
import java.util.Iterator;

import operators.IterationOps;
import resume.Resumable;
import suspend.ContinuationFrame;

public final class IteratorContinuation extends ContinuationFrame {

    /**
     * This is the suspension frame for IterationOps.iterate; the iterator keeps its position
     * across suspensions.
     */
    public Iterator iterator;
    public Serializable source;
    public int label;
    public Object result;

    public IteratorContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the frame as resumed, so iterate reuses it instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return IterationOps.iterate(
                null, null, this
        );
    }
}
