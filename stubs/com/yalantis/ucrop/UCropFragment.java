// Stands in for uCrop's UCropFragment (com.yalantis.ucrop), not served: the crop screen as a fragment, holding the image of UCropActivity.
package com.yalantis.ucrop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.yalantis.ucrop.view.GestureCropImageView;

public class UCropFragment extends Fragment {

    /** Request code a caller of the fragment uses for the crop. */
    public static final int m0 = UCrop.REQUEST_CROP;

    /** The fragment's content, faded in once shown. */
    public View j0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j0 = new GestureCropImageView(inflater.getContext());
        return j0;
    }
}
