package androidx.fragment.app;

import android.view.ViewGroup;

public class i_2 {
    public final ViewGroup a;

    public i_2(ViewGroup container) {
        this.a = container;
    }
}
