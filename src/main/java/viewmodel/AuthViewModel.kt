/*
 * Holds one sign-in flow's settings and publishes results through LiveData; auth looks up
 * FirebaseAuth for the Firebase app found through flowConfig each time it is read.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth.data.ResultFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

/** The state of one sign-in screen: its flow settings and the latest result. */
open class AuthViewModel(private val app: Application, val flowConfig: e2.c_2) {

    /**
     * setResult writes with setValue, so callers must be on the main thread.
     */
    val result = MutableLiveData<Any?>()

    val auth: FirebaseAuth
        get() = FirebaseAuth.getInstance(FirebaseApp.getInstance(flowConfig.a))

    fun application(): Application = app

    fun setResult(value: Any?) {
        result.value = value
    }

    fun emit(value: Any?) = setResult(value)

    /**
     * Only response reaches the published value, wrapped by ResultFactory.success.
     */
    fun handleResult(response: d2.i_2?, authResult: com.google.firebase.auth.AuthResult?) {
        setResult(ResultFactory.success(response))
    }
}
