// Stands in for Firebase UI's HelperActivityBase (short name b_2): builds the intent that starts a flow screen.
package g2

import android.content.Context
import android.content.Intent

open class b_2 {
    companion object {
        /** createBaseIntent(context, target, flowParams) */
        @JvmStatic
        fun u(context: Context, target: Class<*>, flowParams: e2.c_2): Intent =
            Intent(context, target).putExtra("extra_flow_params", flowParams)
    }
}
