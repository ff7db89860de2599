package coroutine;

import suspend.ContinuationFrame;

/**
 * This is the suspension frame for FileStore.readState.
 */
public final class ReadStateContinuation extends ContinuationFrame {

    public FileStore source;
    public Object result;
    public int label;
    public final FileStore owner;

    public ReadStateContinuation(FileStore owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the frame as resumed, so readState reuses it rather than allocating
        // another one.
        this.label |= Integer.MIN_VALUE;
        return owner.readState(this);
    }
}
