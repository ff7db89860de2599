package app.listeners

import android.app.Dialog
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.dordevan.tamilpostermaker.UI.MainActivity
import kotlin.jvm.internal.Ref

class BackPressCallback : OnBackPressedCallback {

    private val mode: Int
    private val target: Any?

    // The callback starts disabled whatever the flag says
    constructor(mode: Int, target: Any?, enabled: Boolean) : super(false) {
        this.mode = mode
        this.target = target
    }

    /**
     * This form starts enabled.
     */
    constructor(target: Any?, mode: Int) : super(true) {
        this.mode = mode
        this.target = target
    }

    /**
     * mode decides how target is cast, so a target of any other type throws ClassCastException.
     */
    override fun handleOnBackPressed() {
        when (mode) {
            0 -> {
                val activity = target as MainActivity
                val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
                // The reference is filled only after build, so the NO listener, created before the
                // dialog exists, reaches it through dialogRef.
                val dialogRef = Ref.ObjectRef<Dialog>()
                builder.setMessage("Are you sure you want to exit?")
                builder.setPositiveButton("YES", DialogClickListener(activity, 1))
                builder.setNegativeButton("NO", DialogCancelListener(dialogRef, 1))
                val dialog = builder.create()
                dialogRef.element = dialog
                dialog.show()
            }
            1 -> {
                val onBack = target as (OnBackPressedCallback) -> Unit
                onBack.invoke(this)
            }
            2 -> {
                val manager = target as androidx.fragment.app.FragmentManager
                manager.executePendingTransactions()
                // The manager pops its own back stack while it holds entries; the activity's
                // dispatcher is private to it, so an empty stack leaves the press unhandled.
                if (manager.backStackEntryCount > 0) {
                    manager.popBackStackImmediate()
                }
            }
            else -> {
                val controller = target as NavController
                if (controller.currentBackStackEntry != null) {
                    val destination = controller.currentBackStackEntry?.destination
                    // Throws if the top entry's destination is null. popBackStack also tells the
                    // destination listeners when it pops.
                    controller.popBackStack(destination!!.id, true)
                }
            }
        }
    }
}
