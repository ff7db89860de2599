package androidx.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class N_2 implements PendingResultUtil.ResultConverter<Status, Object> {
    public final int a;

    public N_2(int kind) {
        this.a = kind;
    }

    /**
     * Kind 10 turns a finished status call into a task with no value.
     */
    @Override
    public Object convert(Status result) {
        return null;
    }
}
