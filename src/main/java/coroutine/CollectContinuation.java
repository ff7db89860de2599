/*
 * Suspension frame for FileStore.collectFromChannel. It keeps the store, channel, current value
 * and step label between suspensions, and calls that function again with itself when resumed.
 */
package coroutine;

import kotlinx.coroutines.channels.Channel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public FileStore source;
    public Channel channel;
    public Object value;
    public int label;
    public Object result;
    public final FileStore owner;

    public CollectContinuation(FileStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label tells the re-entered function that this is a resumption of
        // an existing frame.
        this.label |= Integer.MIN_VALUE;
        return FileStore.collectFromChannel(
                owner, null, this);
    }
}
