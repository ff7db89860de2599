// Stands in for uCrop's UCropFragment (com.yalantis.ucrop), not served: the crop screen as a fragment, holding the image of UCropActivity.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.yalantis.ucrop.view.GestureCropImageView;

public class UCropFragment extends Fragment {

    /** The result code of a crop that failed. */
    public static final int m0 = UCrop.RESULT_ERROR;

    /** The fragment's content, faded in once shown. */
    public View j0;

    /** The host activity, when it takes the fragment's news. */
    public UCropFragmentCallback callback;

    /** A crop's result code and data, as an activity result carries them. */
    public static class UCropResult {
        public final int mResultCode;
        public final Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j0 = new GestureCropImageView(inflater.getContext());
        return j0;
    }
}
