/*
 * Binder interface with one send call; DESCRIPTOR names it in each transaction.
 */
package parcelable;

import android.os.Bundle;
import android.os.IInterface;

public interface CallbackInterface extends IInterface {

    String DESCRIPTOR = "parcelable.CallbackInterface";

    void send(int code, Bundle data);
}
