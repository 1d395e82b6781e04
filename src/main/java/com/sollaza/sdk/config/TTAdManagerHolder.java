/*
 * Starts the ad SDK once from the host's params and then hands out its manager. init does nothing
 * after the first success, and get throws until init has run, so init must come first.
 */
package com.sollaza.sdk.config;

import android.content.Context;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.log.Log;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the Pangolin SDK once with the app ID from the SDK params and hands out its
 * TTAdManager.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        String appId = ASCAdManager.getInstance().getSDKParams().getString("PANGOLIN_AD_APPID");
        Log.d("ASCSDK", "TTAdManagerHolder init ================= appId = " + appId);
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
        // Set only after TTAdSdk.init returns, so a start that throws leaves the flag false and a
        // later init tries again.
        sInit = true;
    }

    public static TTAdManager get() {
        if (!sInit) {
            throw new IllegalStateException("TTAdManagerHolder.init was not called; call it from onProxyCreate first");
        }
        return TTAdSdk.getAdManager();
    }
}
