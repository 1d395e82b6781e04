// Stand-in for the host framework's core: its main activity is the one handed to ASCAdManager.
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;

public class ASCSDK {
    private static ASCSDK instance;

    public static ASCSDK getInstance() {
        if (instance == null) {
            instance = new ASCSDK();
        }
        return instance;
    }

    public Activity getContext() {
        return ASCAdManager.getInstance().getContext();
    }
}
