/*
 * Holds one ViewPager2, set at construction, in a public final field.
 */
package widget;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerHolder {
    public final ViewPager2 viewPager;

    public ViewPagerHolder(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
