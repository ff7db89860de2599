/*
 * Backs a ViewPager2 whose page count and page contents both come from the categories list, read
 * when each page is created.
 */
package adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordevan.tamilpostermaker.UI.TemplateFragment

/**
 * One TemplateFragment page per category name; the fragment reads its category from the
 * "category_name" argument.
 */
class CategoryPagerAdapter(activity: FragmentActivity, val fromList: Boolean) : FragmentStateAdapter(activity) {
    var categories: ArrayList<String> = ArrayList()

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Builds a new fragment for each requested page; a position outside categories makes the list
     * lookup throw.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = TemplateFragment()
        val bundle = Bundle()
        bundle.putString("category_name", categories[position])
        fragment.arguments = bundle
        return fragment
    }
}
