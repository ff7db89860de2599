/*
 * Suspension frame for FileStore.writeData that keeps both output streams, the store and the
 * target File across suspensions. When resumed it records the outcome and calls writeData again,
 * passing null for the data argument and itself as the continuation.
 */
package coroutine;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileWriteContinuation extends ContinuationImpl {

    public FileOutputStream outputStream;
    public FileOutputStream tempOutputStream;
    public FileStore source;
    public File targetFile;
    public final FileStore owner;
    public int label;
    public Object result;

    public FileWriteContinuation(FileStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.writeData(
                null,
                this
        );
    }
}
