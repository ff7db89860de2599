/*
 * Adds one to a Realtime Database node inside a transaction. An absent value starts the count at
 * 1, and the completion callback only logs the error.
 */
package app.listeners

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class FirebaseIncrementHandler() : Transaction.Handler {
    override fun doTransaction(currentData: MutableData): Transaction.Result {

        // Only currentData is used, so the transaction works from whatever value the database
        // hands in, for example 7 becomes 8.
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
        // The error is logged even when the transaction committed; in that case it prints null.
        Log.d("MYTAG", "FIREBASE_ERROR $error" )
    }
}
