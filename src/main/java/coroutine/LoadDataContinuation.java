/*
 * Suspension frame for FileStore.loadData that keeps two saved values and the step label across
 * suspensions; on resume it stores the outcome, flags label as resumed and re-enters loadData.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDataContinuation extends ContinuationImpl {

    public Object first;
    public Object second;
    public int label;
    public Object result;
    public final FileStore owner;

    public LoadDataContinuation(FileStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadData(this);
    }
}
