/*
 * Reacts to RecyclerView scrolling in one of three ways, chosen by mode. It can post a next-page
 * task for ImageChooseActivity when its grid reaches the end, load the next page of user templates
 * when a staggered grid nears the bottom, or recompute FastScrollbar's thumb positions and sizes.
 * The two paging branches use the activity's isLoading flag to avoid overlapping requests. The
 * scrollbar branch writes its results into the scrollbar's fields and state.
 */
package app.listeners

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.remote.UserTemplateViewModel
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import kotlin.math.min
import recycler.FastScrollbar
import androidx.recyclerview.widget.RecyclerView.OnScrollListener as ScrollListener

class RecyclerScrollListener(val target: Any, val mode: Int) : ScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                var layoutManager = (recyclerView.layoutManager) as GridLayoutManager
                var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                var totalItemCount = layoutManager.itemCount
                var visibleItemCount= layoutManager.childCount
                var c = target as ImageChooseActivity
                // Only downward scrolls with no load pending count. The end is reached when the
                // first visible position plus the visible child count covers every item, for
                // example 18 + 6 >= 24.
                if (!c.isLoading && dy > 0) {
                    if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                        recyclerView.post( UiTaskRunnable(0))
                        Log.d("MYTAG", "End of list reached, loading next page")
                    }
                }
            }
            1 -> {
                val activity = (target as UserTemplateListActivity)
                // Any other layout manager type makes the listener return without doing anything.
                val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
                if (activity.isLoading) return

                activity.run {
                    UserTemplateListActivity.isNearBottom(this, layoutManager)
                    if (UserTemplateListActivity.isNearBottom(this, layoutManager)) {
                        // Paging stops once currentPage equals pageCount. isLoading is set before
                        // the request so later scroll events are ignored until it is cleared.
                        // currentPage is raised first so loadPage receives the next page, for
                        // example 3 when moving from page 2 of 5.
                        if (currentPage < pageCount) {
                            isLoading = true
                            currentPage += 1
                            recyclerView.post( DispatchRunnable(activity, 3))
                            UserTemplateViewModel.loadPage(templateViewModel, currentPage)
                        }
                    }
                }
            }
            else -> {
                val scrollbar = target as FastScrollbar

                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val minimalHandleHeight = scrollbar.minimumRange

                val verticalRange = scrollbar.recyclerView.computeVerticalScrollRange()
                // A track is needed only when the content is longer than the view and the view is
                // at least minimumRange long. The horizontal axis uses the same minimum.
                val verticalHasEnoughRange =
                    verticalRange - scrollbar.recyclerViewHeight > 0
                scrollbar.needVerticalScrollbar =
                    verticalHasEnoughRange && scrollbar.recyclerViewHeight >= minimalHandleHeight


                val horizontalRange = scrollbar.recyclerView.computeHorizontalScrollRange()
                val horizontalHasEnoughRange =
                    horizontalRange - scrollbar.recyclerViewWidth > 0
                scrollbar.needHorizontalScrollbar =
                    horizontalHasEnoughRange && scrollbar.recyclerViewWidth >= minimalHandleHeight


                //hide both tracks if neccesary
                if (!scrollbar.needVerticalScrollbar && !scrollbar.needHorizontalScrollbar) {
                    // State 0 hides the scrollbar; setState is skipped when the state is already
                    // 0.
                    if (scrollbar.state != 0) scrollbar.setState(0)
                } else {

                    if (scrollbar.needVerticalScrollbar) {
                        // The thumb centre is the viewport centre in content coordinates, scaled
                        // to the view size. With height 1000, range 4000 and offset 1000, (1000 +
                        // 500) * 1000 / 4000 gives 375.
                        scrollbar.verticalThumbCenterY = (offsetY.toFloat() + scrollbar.recyclerViewHeight.toFloat() / 2F)
                            .toFloat()
                            .times(scrollbar.recyclerViewHeight)
                            .div(verticalRange)
                            .toInt()
                        // Thumb length is the visible fraction of the view, capped at the full
                        // view height. The same numbers give 1000 * 1000 / 4000 = 250 using
                        // integer division.
                        scrollbar.verticalThumbHeight = min(
                            scrollbar.recyclerViewHeight,
                            scrollbar.recyclerViewHeight * scrollbar.recyclerViewHeight / verticalRange
                        )
                    }
                    if (scrollbar.needHorizontalScrollbar) {
                        // Same calculation as the vertical thumb, using the width, horizontal
                        // offset and horizontal range.
                        scrollbar.horizontalThumbCenterX = (offsetX.toFloat() + scrollbar.recyclerViewWidth.toFloat() / 2F)
                            .toFloat()
                            .times(scrollbar.recyclerViewWidth)
                            .div(horizontalRange)
                            .toInt()
                        scrollbar.horizontalThumbWidth = min(
                            scrollbar.recyclerViewWidth,
                            scrollbar.recyclerViewWidth * scrollbar.recyclerViewWidth / horizontalRange
                        )
                    }
                    //show scrollbars
                    if (scrollbar.state == 0 ||
                        scrollbar.state == 1
                    ) {
                        // Reached only when the state is 0 or 1; any other state value is left
                        // unchanged.
                        scrollbar.setState(1)
                    }
                }
            }
        }
    }
}
