package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BinderParcelable;
import parcelable.CallbackStub;

/**
 * Parcelable creator; kind 29 reads a BinderParcelable whose binder forwards to the sender.
 */
public final class a_2 implements Parcelable.Creator<BinderParcelable> {

    public final int kind;

    public a_2(int kind) {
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
