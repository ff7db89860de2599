/*
 * Handles taps on the editor's rewarded-ad dialog. Action 0 shows the loaded rewarded ad, or
 * starts loading one when none is held and tells the user to wait. Any other action cancels the
 * dialog and lets editing continue through onEditorReady.
 */
package app.editor;

import android.content.DialogInterface;

import app.ads.RewardedAdUnit;
import app.listeners.AdLoadCallback;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final EditorActivity activity;

    public AdDialogClickListener(EditorActivity editorActivity, int i) {
        this.action = i;
        this.activity = editorActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditorActivity activity = this.activity;
        switch (this.action) {
            case 0:
                RewardedAdUnit rewardedAd = activity.rewardedAd;
                if (rewardedAd != null) {
                    // The listener with code 3 receives the reward. Its reward handler clears
                    // rewardEarned, calls onEditorReady and drops rewardedAd, so this ad is shown
                    // only once.
                    rewardedAd.show(activity, new RewardAdListener(activity, 3));
                    return;
                } else {
                    // Nothing is shown on this tap. The load result goes to an AdLoadCallback with
                    // code 1, and the toast asks the user to wait.
                    RewardedAdUnit.load(activity, "ca-app-pub-0000000000000000/0000000000", activity.adRequest, new AdLoadCallback(activity, 1));
                    activity.toastHelper.showMessage("AD is loading please wait..", true);
                    return;
                }
            default:
                dialogInterface.cancel();
                activity.onEditorReady();
                return;
        }
    }
}
