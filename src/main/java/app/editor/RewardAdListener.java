/*
 * Serves two roles. As a color listener, the target sends the color to text (0), shadow (4),
 * outline (5) or, for any other value, background. As a reward listener, it clears rewardEarned,
 * lets editing continue through onEditorReady and drops the used rewarded ad.
 */
package app.editor;

import app.ads.EarnedReward;
import app.colors.ColorChangeListener;
import app.rewards.RewardEarnedListener;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class RewardAdListener implements ColorChangeListener, RewardEarnedListener {
    public final int target;
    public final EditorActivity activity;

    public RewardAdListener(EditorActivity editorActivity, int i) {
        this.target = i;
        this.activity = editorActivity;
    }

    @Override
    public final void onColorChanged(int color) {
        switch (this.target) {
            case 0:
                activity.applyTextColor(color);
                return;
            case 4:
                activity.applyShadowColor(color);
                return;
            case 5:
                activity.applyOutlineColor(color);
                return;
            default:
                activity.applyBgColor(color);
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(EarnedReward reward) {
        reward.getAmount();
        reward.getType();
        EditorActivity activity = this.activity;
        activity.rewardEarned = Boolean.valueOf(false);
        activity.onEditorReady();
        // A rewarded ad is shown only once, so clearing the field makes the next tap in
        // AdDialogClickListener load a new ad instead.
        activity.rewardedAd = null;
    }
}
