/*
 * Observes LiveData values and applies them to one of three screens, chosen by mode. It appends
 * Pixabay hits to ImageChooseActivity's grid, shows or hides LandingPage's logged-in view based on
 * sign-in state, or clears the confirmation-code field after a failed result.
 */
package app.listeners

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment
import com.google.firebase.auth.FirebaseUser
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.model.pixabay.Pixabay
import app.auth.data.ResultFactory
import app.auth.data.ResultFactory.State as ResultState

class LiveDataObserver(val target: Any, val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                var activity = target as ImageChooseActivity
                val pixabay = value as Pixabay?
                with(activity) {
                    // pageNumber advances only when hits arrive, so the next request asks for the
                    // page after the last one received. A null response keeps the same page.
                    if (pixabay?.hits != null) {
                        imageList.addAll(pixabay.hits)
                        imageAdapter.items = imageList
                        imageAdapter.context = activity
                        imageAdapter.callback = activity
                        imageAdapter.notifyDataSetChanged()
                        pageNumber++
                    }
                    // This runs even when no hits came back. It ends the loading state set by
                    // TabSelectionListener and RecyclerScrollListener, which lets the scroll
                    // listener request another page.
                    isLoading = false
                    (binding.progressBar as ProgressBar).visibility = View.GONE
                }
            }
            1 -> {
                val activity = target as LandingPage
                val signedInUser = value as FirebaseUser?
                if (signedInUser != null) {
                    activity.binding.loggedInView.visibility = View.VISIBLE
                } else {
                    activity.binding.loggedInView.visibility = View.GONE
                }
            }
            else -> {
                val fragment = target as SubmitConfirmationCodeFragment
                val state = value as ResultFactory
                // Only FAILURE clears the entered code; other states leave the field unchanged.
                if (state.state == ResultState.FAILURE) {
                    fragment.p0.setText("")
                }
            }
        }
    }
}
