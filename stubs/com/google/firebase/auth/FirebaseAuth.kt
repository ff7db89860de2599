// Stands in for Firebase Auth: no user is signed in until a sign-in call (from a test) makes one.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAuth private constructor(val app: FirebaseApp) {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    var currentUser: FirebaseUser? = null
        private set

    /** A sign-in started in another activity and not yet finished; none here. */
    val pendingAuthResult: Task<AuthResult>?
        get() = null

    private val listeners = ArrayList<AuthStateListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.add(listener) }
        mainHandler.post { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    fun signInAnonymously(): Task<AuthResult> = signIn(FirebaseUser(this, UUID.randomUUID().toString(), null, null, null, true, "firebase"))

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = FirebaseUser(this, UUID.randomUUID().toString(), credential.email, credential.displayName, null, false, credential.provider)
        return signIn(user, credential)
    }

    internal fun signIn(user: FirebaseUser, credential: AuthCredential? = null): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult.of(user, credential))
    }

    private fun notifyListeners() {
        val copy = synchronized(listeners) { ArrayList(listeners) }
        mainHandler.post { copy.forEach { it.onAuthStateChanged(this) } }
    }

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(): FirebaseAuth = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth {
            synchronized(instances) {
                return instances.getOrPut(app.name) { FirebaseAuth(app) }
            }
        }
    }
}
