// Stands in for uCrop's UCropFragmentCallback (com.yalantis.ucrop), not served: what the crop fragment tells its host.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    /** Whether the host shows that the image is still loading. */
    void loadingProgress(boolean showLoader);

    /** The crop ended, with its result code and data. */
    void onCropFinish(UCropFragment.UCropResult result);
}
