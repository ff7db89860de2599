/*
 * Cancels the dialog held in a Ref.ObjectRef when a dialog button is clicked. The ref is read at
 * click time, so it can be filled after the listener is built. Every kind value, including
 * unlisted ones, does the same thing.
 */
package app.listeners

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogCancelListener(val alertDialog: Ref.ObjectRef<android.app.Dialog>, val kind: Int) : DialogInterface.OnClickListener  {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(kind) {
            0 -> {
                // A null element throws NullPointerException here.
                alertDialog.element!!
                    .cancel()
            }

            1 -> {
                alertDialog.element!!.cancel()
            }

            2 -> {
                alertDialog.element!!.cancel()
            }

            3 -> {
                alertDialog.element!!.cancel()
            }

            4 -> {
                alertDialog.element!!.cancel()
            }

            5 -> {
                alertDialog.element!!.cancel()
            }

            else -> {
                alertDialog.element!!.cancel()
            }
        }
    }

}
