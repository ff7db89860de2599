/*
 * A Firebase Realtime Database transaction that adds one to a stored number, treating a missing
 * value as 0. The completion callback ignores its result.
 */
package app.editor;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public final class CounterTransactionHandler implements Transaction.Handler {
    @Override
    public final Transaction.Result doTransaction(MutableData mutableData) {
        // Firebase may call doTransaction several times when writes conflict, so it works only on
        // the given mutableData.
        Long l = mutableData.getValue(Long.class);
        if (l == null) {
            l = 0L;
        }
        mutableData.setValue(l + 1);
        return Transaction.success(mutableData);
    }

    @Override
    public final void onComplete(DatabaseError databaseError, boolean z, DataSnapshot dataSnapshot) {
    }
}
