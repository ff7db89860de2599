package e1;

import androidx.viewpager2.widget.ViewPager2;

public final class g_2 {
    public final ViewPager2 d;

    public g_2(ViewPager2 viewPager) {
        this.d = viewPager;
    }
}
