/*
 * Suspension frame for FileStore.initialize that carries the store, an iterator, the current item
 * and value, an InitState and a Serializable between suspensions. When resumed it records the
 * outcome, marks label as resumed and re-enters initialize with itself.
 */
package coroutine;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SequenceContinuation extends ContinuationImpl {

    public FileStore source;
    public Object value;
    public Iterator iterator;
    public InitState state;
    public Object item;
    public Serializable data;
    public int label;
    public Object result;
    public final FileStore owner;

    public SequenceContinuation(FileStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.initialize(this);
    }
}
