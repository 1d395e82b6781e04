// Stand-in for the Pangolin ad SDK (an ad service, not served by any registry): plain ads answered
// asynchronously on the main looper, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays as if watched to the end, and grants the slot's reward. */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener shown = listener;
        TTAdNative.post(() -> {
            shown.onAdShow();
            shown.onVideoComplete();
            // The reward is always verified as true, with the slot's own amount and name; the SDK
            // can report false when its server check fails.
            shown.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
            shown.onAdClose();
        });
    }
}
