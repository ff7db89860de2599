/*
 * Suspension frame for FileStore.readFile that holds the open FileInputStream and the store
 * between suspensions; on resume it saves the outcome in result and calls readFile again with
 * itself.
 */
package coroutine;

import java.io.FileInputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileReadContinuation extends ContinuationImpl {

    public FileInputStream inputStream;
    public FileStore source;
    public int label;
    public Object result;
    public final FileStore owner;

    public FileReadContinuation(FileStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags this as a resumed call.
        this.label |= Integer.MIN_VALUE;
        return owner.readFile(this);
    }
}
