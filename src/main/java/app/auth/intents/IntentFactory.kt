/*
 * Builds an Intent for a target class by passing the context, class and e2.c_2 to g2.b_2.u.
 */
package app.auth.intents

import android.content.Context
import android.content.Intent

object IntentFactory {
    @JvmStatic
    fun createIntent(context: Context, target: Class<*>, flowConfig: e2.c_2): Intent = g2.b_2.u(context, target, flowConfig)
}
