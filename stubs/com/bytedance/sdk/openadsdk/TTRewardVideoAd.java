/*
 * Stand-in for the ad SDK, which is not rebuilt here: no network, every load answers on the main
 * looper with an ad made from its AdSlot. Showing a reward ad plays it through its
 * listener: shown, video complete, the reward of its slot, closed. The listener is kept, so that a
 * test can play a skip or a video error.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    public RewardAdInteractionListener listener;
    private final String rewardName;
    private final int rewardAmount;

    TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener playing = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            playing.onAdShow();
            playing.onVideoComplete();
            playing.onRewardVerify(true, rewardAmount, rewardName, 0, "");
            playing.onAdClose();
        });
    }
}
