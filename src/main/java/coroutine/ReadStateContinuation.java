/*
 * Suspension frame for FileStore.readState that, once resumed, saves the outcome in result, sets
 * label's sign bit to mark the resumption and calls readState again with itself.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadStateContinuation extends ContinuationImpl {

    public FileStore source;
    public Object result;
    public int label;
    public final FileStore owner;

    public ReadStateContinuation(FileStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.readState(this);
    }
}
