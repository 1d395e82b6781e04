// Stand-in for the Pangolin ad SDK (an ad service, not served by any registry): plain ads answered
// asynchronously on the main looper, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_NO_CODE_ID = 1;

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        // Any non-empty code ID succeeds here with no network, whereas the SDK asks its server and
        // can report an error or no fill.
        if (!failed(slot, listener)) {
            post(() -> {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                // The cached callback follows in the same task here, while the SDK sends it only
                // after the video has downloaded.
                listener.onFullScreenVideoCached();
            });
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!failed(slot, listener)) {
            post(() -> {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            });
        }
    }

    /** Answers at once, so the time-out never runs out here. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (!failed(slot, listener)) {
            post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, true);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, false);
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener, boolean banner) {
        if (!failed(slot, listener)) {
            post(() -> {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                // Exactly adCount ads always come back in this stub; the SDK may return fewer.
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, slot, banner));
                }
                listener.onNativeExpressAdLoad(ads);
            });
        }
    }

    /** A slot without a code ID is answered with an error. */
    private static boolean failed(AdSlot slot, ErrorListener listener) {
        if (slot.codeId != null && !slot.codeId.isEmpty()) {
            return false;
        }
        post(() -> listener.onError(ERROR_NO_CODE_ID, "no code id"));
        return true;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A plain ad view: "AD" in white on dark grey. */
    static FrameLayout placeholder(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        view.addView(word, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }
}
