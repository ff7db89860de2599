/*
 * Routes one click listener to many unrelated actions: `kind` picks a branch, and that branch
 * casts `target` to the type it expects and acts on it. If `kind` does not match the real type of
 * `target`, the cast throws at click time, not at construction. Kinds 0 to 8 are matched exactly,
 * and every other value, negatives included, falls to the password-toggle branch.
 */
package app.listeners

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup

import com.firebase.ui.auth.ui.phone.CheckPhoneNumberFragment
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.UI.Invitation.InvitationList
import com.dordevan.tamilpostermaker.UI.MyFilesActivity
import com.dordevan.tamilpostermaker.UI.StickerAdapterActivity
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity

import editorview.DismissAnimationListener
import editorview.MirrorStickerView
import endicon.ClearTextEndIcon
import endicon.IconClickDelegate
import endicon.PasswordToggleEndIcon
import app.sticker2.StickerView2

/**
 * Click handler whose action on [target] is selected by [kind].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as MyFilesActivity).onBackPressed()
            1 -> (target as StickerAdapterActivity).onBackPressed()
            2 -> (target as UserTemplateListActivity).onBackPressed()
            3 -> (target as InvitationList).run {
                startActivity(Intent(this, SubscriptionActivity::class.java))
            }
            4 -> (target as CheckPhoneNumberFragment).run { o0.error = null }
            5 -> (target as MirrorStickerView).run {
                // Flips between -180 and 0 degrees. Any other starting angle, such as 90, goes to
                // -180 first.
                mirroredView.rotationY = if (mirroredView.rotationY == -180f) 0f else -180f
                mirroredView.invalidate()
                requestLayout()
                Unit
            }
            6 -> (target as StickerView2).run {
                // The sticker must be attached to a `ViewGroup`, or this cast fails. The parent is
                // captured now so the dismiss listener still has it once the animation ends.
                val parent = parent as ViewGroup
                val anim = removeAnimation
                anim.setAnimationListener(DismissAnimationListener(this, parent, 1))
                // The same animation object drives both views, so the image and its border move
                // together.
                imageView.startAnimation(anim)
                borderView.startAnimation(anim)
                // The border is hidden at once, not when the animation finishes.
                setBorderVisibility(false)
                val l = editor
                // The editor is told only when one is set, and it must be an `EditorActivity`.
                if (l != null) {
                    val te = (l as EditorActivity)
                    te.onStickerDismissed()
                }
                Unit
            }
            // Does nothing when there is no `editText`. Otherwise the text is cleared before the
            // icon state is refreshed, so the icon sees the empty field.
            7 -> (target as ClearTextEndIcon).run { editText?.also { it.text?.clear(); refreshIconState() } }
            8 -> (target as IconClickDelegate).onIconClicked()
            else -> (target as PasswordToggleEndIcon).run {
                editText?.also { pos ->
                    val start = pos.selectionEnd
                    // A masked field becomes plain text (`null`), and anything else becomes
                    // masked.
                    editText?.transformationMethod =
                        if (editText?.transformationMethod is PasswordTransformationMethod) null
                        else PasswordTransformationMethod.getInstance()
                    // `selectionEnd` is -1 when there is no selection, and then the restore is
                    // skipped.
                    if (start >= 0) editText?.setSelection(start)
                    refreshIconState()
                }
            }
        }
    }
}
