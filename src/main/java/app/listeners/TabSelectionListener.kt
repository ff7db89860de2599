/*
 * Responds to tab selection in one of two ways. It either reloads ImageChooseActivity's images for
 * the chosen category or moves a ViewPager or ViewPager2 to the selected tab's position. Unselect
 * and reselect events are ignored.
 */
package app.listeners

import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.google.android.material.tabs.TabLayout.Tab as TabEntry
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabSelectedCallback

class TabSelectionListener(val target: KeyEvent.Callback, val mode: Int) : TabSelectedCallback {
    override fun onTabSelected(tab: TabEntry?) {
        when (mode) {
            0 -> {
                var activity = target as ImageChooseActivity
                from(activity, tab)
            }
            // Modes 1 and 2 need a non-null tab; a null tab throws at the !! operator.
            1 -> (target as ViewPager).setCurrentItem(tab!!.position)
        else -> {
            (target as ViewPager2).setCurrentItem(
                tab!!.position
            )
        }
        }
    }

    override fun onTabUnselected(tab: TabEntry?) {
    }

    override fun onTabReselected(tab: TabEntry?) {
    }

    /**
     * The "Search Results" tab leaves the current list untouched. For any other tab, the list is
     * cleared and pageNumber is reset to 1 before searching with the tab's text. isLoading is set
     * so RecyclerScrollListener requests no further pages until LiveDataObserver clears it when
     * results arrive.
     */
    private fun from(activity: ImageChooseActivity, tab: TabEntry?) {
        var categoryName= tab?.text.toString()
        if (categoryName != "Search Results") {
            with(activity) {
                (binding.progressBar as ProgressBar).visibility = View.VISIBLE
                with(imageList) {
                    clear()
                }
                isLoading = true
                pageNumber = 1

                        // The adapter is rebound to the now empty list, so the old images
                        // disappear before the new search returns.
                        imageAdapter.items = imageList
                        imageAdapter.context = this
                        imageAdapter.callback = this
                        imageAdapter.notifyDataSetChanged()

                imageChooseViewmodel.searchImages(
                    pageNumber,
                    tab?.text.toString()
                )
            }
        }
    }
}
