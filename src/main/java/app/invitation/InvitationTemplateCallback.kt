/*
 * Callback for the invitation list screen. Mode 0 shows the loading dialog for a progress state
 * with status 2. Any other mode replaces the screen's templates with a received list, sets the
 * empty view and refreshes the adapter.
 */
package app.invitation

import android.view.View
import com.dordevan.tamilpostermaker.UI.Invitation.InvitationList
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList
import kotlin.jvm.internal.Lambda
import state.ProgressState as StateInfo

class InvitationTemplateCallback (@JvmField val invitation: InvitationList, @JvmField val mode: Int): Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(mode){
            0->{
                val response = p1 as StateInfo
                // Only status 2 acts. The flag is true when the value is at least 7; a null value
                // counts as -1, which gives false.
                if (response.status == 2) {
                    this.invitation.utility.showLoadingDialog((response.value ?: -1).toInt() >= 7)
                }
            }

            else->{
                val mainTemplates = p1 as MainTemplateList?

                this.invitation.templates.clear()

                val effects = mainTemplates?.effects_list
                if (effects != null) {
                    this.invitation.templates.addAll(effects)
                }

                // A null list or a null effects list shows the empty view, the same as a list of
                // size zero.
                if(mainTemplates?.effects_list!=null) {
                    if (mainTemplates != null && mainTemplates!!.effects_list!!.size == 0) {
                        this.invitation.binding.emptyView.visibility = View.VISIBLE
                    } else {
                        this.invitation.binding.emptyView.visibility = View.GONE
                    }
                } else{
                    this.invitation.binding.emptyView.visibility = View.VISIBLE
                }

                invitation.binding.loadingView.visibility = View.GONE

                // A full refresh is used because the templates list was cleared and refilled in
                // place.
                this.invitation.templatesAdapter.notifyDataSetChanged()
            }

        }

    }
}
