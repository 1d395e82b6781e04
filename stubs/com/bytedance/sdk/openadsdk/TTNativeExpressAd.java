// Stand-in for the Pangolin ad SDK (an ad service, not served by any registry): plain ads answered
// asynchronously on the main looper, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final AdSlot slot;
    private final boolean banner;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot, boolean banner) {
        this.context = context;
        this.slot = slot;
        this.banner = banner;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored here, and the callback is called from the stub's own X button
        // rather than from the dislike dialog the SDK shows.
        dislikeCallback = callback;
    }

    /** Makes a view at the slot's express size in dp; a banner's view has a close control. */
    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout ad = TTAdNative.placeholder(context);
        ad.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.expressWidth * density),
                (int) (slot.expressHeight * density)));
        ad.setOnClickListener(clicked -> listener.onAdClicked(clicked, 0));
        if (banner) {
            Button close = new Button(context);
            close.setText("X");
            close.setOnClickListener(clicked -> dislikeCallback.onSelected(0, "not interested"));
            ad.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        }
        view = ad;
        // Rendering always succeeds in this stub and reports the slot's dp size; the SDK can call
        // onRenderFail instead.
        TTAdNative.post(() -> listener.onRenderSuccess(ad, slot.expressWidth, slot.expressHeight));
    }

    /** Shows the rendered view in a dialog; dismissing it is the ad's close. */
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setOnDismissListener(dismissed -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        final View shown = view;
        TTAdNative.post(() -> listener.onAdShow(shown, 0));
    }
}
