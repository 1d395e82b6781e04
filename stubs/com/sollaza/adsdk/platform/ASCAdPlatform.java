// Stand-in for the host framework: its own banner, whose calls are logged.
package com.sollaza.adsdk.platform;

import android.util.Log;

import com.sollaza.adsdk.ASCAdManager;

public class ASCAdPlatform {
    private static ASCAdPlatform instance;

    public static ASCAdPlatform getInstance() {
        if (instance == null) {
            instance = new ASCAdPlatform();
        }
        return instance;
    }

    public void showBanner() {
        Log.d(ASCAdManager.TAG, "ASCAdPlatform.showBanner()");
    }

    public void hideBanner() {
        Log.d(ASCAdManager.TAG, "ASCAdPlatform.hideBanner()");
    }
}
