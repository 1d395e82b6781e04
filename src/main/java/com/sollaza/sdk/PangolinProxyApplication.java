/*
 * Hooks the ad wrapper into the application lifecycle. On create it initializes the Pangolin SDK
 * with the application through initAppSDK, and the other callbacks do nothing.
 */
package com.sollaza.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class PangolinProxyApplication implements IApplicationListener {

    @Override
    public void onProxyCreate(){
        AdPangolinSDK.getInstance().initAppSDK();
    }

    @Override
    public void onProxyTerminate() {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onProxyAttachBaseContext(Context context) {

    }
}
