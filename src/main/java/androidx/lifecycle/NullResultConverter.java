package androidx.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.PendingResultUtil;

/**
 * Result converter for the Play services calls whose task only reports completion: kind 10 turns
 * the Status into a null result.
 */
public final class NullResultConverter implements PendingResultUtil.ResultConverter<Status, Object> {
    public final int kind;

    public NullResultConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Status result) {
        return null;
    }
}
