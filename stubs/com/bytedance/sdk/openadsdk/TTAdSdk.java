// Stand-in for the Pangolin ad SDK (an ad service, not served by any registry): plain ads answered
// asynchronously on the main looper, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        // Context and config are ignored in this stub, whereas the SDK starts with the config's
        // app ID.
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
