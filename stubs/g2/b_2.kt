// Stands in for Firebase UI's HelperActivityBase (short name b_2): the base of the flow screens.
package g2

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class b_2 : AppCompatActivity() {

    /** Ends the flow screen with the result for the caller. */
    fun finishWithResult(data: Intent, resultCode: Int) {
        setResult(resultCode, data)
        finish()
    }

    /** getAuthUI(): the AuthUI of this flow's app. */
    fun w(): d2.d_2 {
        @Suppress("DEPRECATION")
        val params = intent.getParcelableExtra<e2.c_2>("extra_flow_params")
        return d2.d_2.a(if (params == null) com.google.firebase.FirebaseApp.getInstance() else com.google.firebase.FirebaseApp.getInstance(params.a))
    }

    companion object {
        /** createBaseIntent(context, target, flowParams) */
        @JvmStatic
        fun u(context: Context, target: Class<*>, flowParams: e2.c_2): Intent =
            Intent(context, target).putExtra("extra_flow_params", flowParams)
    }
}
