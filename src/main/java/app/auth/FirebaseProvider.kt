/*
 * Zero-argument function object whose invoke result is chosen by providerIds: 1 returns
 * FirebaseAuth.getInstance(), 0 returns d2.d_2.a applied to the default FirebaseApp, and any other
 * value returns Unit. GoogleSignInHelper wraps noOp and firebaseAuth in lazy delegates.
 */
package app.auth

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class FirebaseProvider(arity: Int, val providerIds: Int) : kotlin.jvm.internal.Lambda<Any>(arity), Function0<Any> {
  companion object {
    val noOp: FirebaseProvider = FirebaseProvider(0, 0)
    val firebaseAuth: FirebaseProvider = FirebaseProvider(0, 1)
    val providers: FirebaseProvider = FirebaseProvider(0, 2)
  }

  override fun invoke(): Any {
    val result =
      when (providerIds) {
        0 -> {
          return d2.d_2.a(FirebaseApp.getInstance())
        }

        1 -> FirebaseAuth.getInstance()


        else ->  {
          Unit
        }
      }

    return result
  }
}
