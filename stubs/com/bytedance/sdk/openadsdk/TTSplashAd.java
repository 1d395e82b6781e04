// Stand-in for the Pangolin ad SDK (an ad service, not served by any registry): plain ads answered
// asynchronously on the main looper, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    private static final int COUNTDOWN_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = TTAdNative.placeholder(context);
        view.setOnClickListener(clicked -> listener.onAdClicked(clicked, 0));
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(clicked -> listener.onAdSkip());
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A splash that leaves the screen, skipped or closed, stops counting down.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /** Shows the ad, then counts down to the time-over unless it is skipped first. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        // onAdShow is posted as soon as the listener is set, even if the view is never attached,
        // whereas the SDK reports the show once its view is displayed.
        handler.post(() -> listener.onAdShow(view, 0));
        handler.postDelayed(listener::onAdTimeOver, COUNTDOWN_MS);
    }
}
