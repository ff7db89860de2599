package app.listeners

import android.app.Dialog
import androidx.activity.OnBackPressedCallback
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
                val params = builder
                params.setMessage("Are you sure you want to exit?")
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
                manager.y(true)
                // R handles the press while h is enabled; otherwise g.c() does.
                if (manager.h.isEnabled) {
                    manager.R()
                } else {
                    manager.g.c()
                }
            }
            else -> {
                val controller = target as v0.z_2
                if (!controller.g.isEmpty()) {
                    val destination = (controller.g.k() as v0.j?)?.b
                    // Throws if the entry taken from g or its b is null. b() runs only when h
                    // returns true.
                    if (controller.h(destination!!.p, true, false)) {
                        controller.b()
                    }
                }
            }
        }
    }
}
