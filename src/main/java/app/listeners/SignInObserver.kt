/*
 * Logs the uid of each signed-in user change, or null when there is no user.
 */
package app.listeners

import android.util.Log
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseUser

class SignInObserver : Observer<FirebaseUser?> {
    override fun onChanged(value: FirebaseUser?) {
        Log.d("MYTAG", "signed-in user: ${value?.uid}")
    }
}
