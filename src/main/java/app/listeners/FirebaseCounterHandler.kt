/*
 * Increments a Realtime Database counter by one inside a transaction: a missing value is stored as
 * 1, and a stored 41 becomes 42. The completion callback only logs the error.
 */
package app.listeners

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class FirebaseCounterHandler() : Transaction.Handler {
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val c = currentData.getValue(Long::class.java)
        if (c == null) {
            // Set value and report transaction success
            currentData.value = 1L
            return Transaction.success(currentData)
        }

        // Set value and report transaction success
        currentData.value = c + 1
        return Transaction.success(currentData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
        // This logs on every completion, whether or not the transaction committed, so a successful
        // run logs null.
        Log.d("MYTAG", "FIREBASE_ERROR $error" )
    }
}
