/*
 * Suspension frame for FileStore.updateData that keeps the store and two saved values across
 * suspensions; on resume it stores the outcome, flags label's sign bit and calls updateData again
 * with null arguments and itself.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateDataContinuation extends ContinuationImpl {

    public FileStore source;
    public Object first;
    public Object second;
    public int label;
    public Object result;
    public final FileStore owner;

    public UpdateDataContinuation(FileStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.updateData(
                null, null, this);
    }
}
