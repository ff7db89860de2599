/*
 * Rebuilds a BinderParcelable from a parcel by reading a strong binder and wrapping it through
 * CallbackStub.asInterface. A null binder leaves the binder field null, and a binder from this
 * process yields the local stub itself.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator; kind 29 reads a BinderParcelable whose binder forwards to the sender.
 */
public final class BinderParcelableCreator implements Parcelable.Creator<BinderParcelable> {

    public final int kind;

    public BinderParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public BinderParcelable createFromParcel(Parcel source) {
        BinderParcelable parcelable = new BinderParcelable();
        parcelable.binder = CallbackStub.asInterface(source.readStrongBinder());
        return parcelable;
    }

    @Override
    public BinderParcelable[] newArray(int size) {
        return new BinderParcelable[size];
    }
}
