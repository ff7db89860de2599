/*
 * Parcelable that is written as a binder. The first write creates a CallbackStub wrapping this
 * object, and every write puts its strong binder into the parcel. onMessage is an empty hook for
 * subclasses to override.
 */
package parcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcelable implements Parcelable {

    public static final Parcelable.Creator<BinderParcelable> CREATOR = new BinderParcelableCreator(29);
    public CallbackInterface binder;

    public void onMessage(int code, Bundle data) {
        // no-op base implementation
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock stops two threads that parcel at once from each creating a stub, so every write
        // reuses one binder.
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new CallbackStub(this);
            }
            dest.writeStrongBinder(this.binder.asBinder());
        }
    }
}
