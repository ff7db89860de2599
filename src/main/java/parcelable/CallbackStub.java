/*
 * A binder that passes each incoming send to its owner's onMessage, plus asInterface, which wraps
 * any binder as a CallbackInterface. Across processes, the proxy writes the descriptor, code and
 * bundle into one one-way transaction, and onTransact reads them back in the same order before
 * calling send.
 */
package parcelable;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class CallbackStub extends Binder implements CallbackInterface {

    private final BinderParcelable owner;

    public CallbackStub(BinderParcelable owner) {
        this.owner = owner;
        // Registering the descriptor lets queryLocalInterface on this binder return the stub
        // itself.
        attachInterface(this, DESCRIPTOR);
    }

    public static CallbackInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof CallbackInterface) {
            return (CallbackInterface) local;
        }
        // A binder from another process is wrapped in a proxy that sends each call as a parcel.
        return new CallbackInterface() {
            @Override
            public void send(int code, Bundle data) {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(code);
                    parcel.writeBundle(data);
                    // FLAG_ONEWAY returns without waiting, so there is no reply. A RemoteException
                    // drops the message, and the parcel is recycled either way.
                    binder.transact(FIRST_CALL_TRANSACTION, parcel, null, FLAG_ONEWAY);
                } catch (RemoteException e) {
                } finally {
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }

    @Override
    public void send(int code, Bundle data) {
        owner.onMessage(code, data);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == FIRST_CALL_TRANSACTION) {
            // Rejects a parcel whose interface token is not DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            Bundle bundle = data.readBundle(getClass().getClassLoader());
            send(resultCode, bundle);
            return true;
        }
        // Other codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
