package app.auth

import android.view.View

/**
 * Buttons of the manager's own dialogs: kind 0 is Upgrade in the loading dialog and opens the
 * subscription screen, any other kind is OK in the message dialog and closes it.
 */
class ManagerClickListener(
    val manager: TemplateManager,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> manager.openSubscription()
            else -> manager.dismissMessage()
        }
    }
}
