/*
 * Supplies ViewPager2 pages from the categories list: callers fill the list, call refresh, and
 * each page is built on demand from its item.
 */
package adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordevan.tamilpostermaker.UI.StickersFromCloud.StickerFragment
import com.dordevan.tamilpostermaker.model.stickerCategory.StickerCategoryItem

/**
 * One StickerFragment page per sticker category; the fragment reads the category from its
 * "param2" argument ("param1" carries the category id).
 */
class StickerPagerAdapter(activity: FragmentActivity, val fromList: Boolean) : FragmentStateAdapter(activity) {
    /**
     * Typed as Any, but createFragment casts every element to StickerCategoryItem, so any other
     * type throws when its page is created.
     */
    var categories: ArrayList<Any> = ArrayList()

    /**
     * Tells the pager the whole data set changed, so it recounts categories and rebuilds its
     * pages.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun createFragment(position: Int): Fragment {
        val item = categories[position] as StickerCategoryItem
        val fragment = StickerFragment()
        val bundle = Bundle()
        bundle.putString("param1", item.id)
        bundle.putString("param2", item.name)
        fragment.arguments = bundle
        return fragment
    }
}
