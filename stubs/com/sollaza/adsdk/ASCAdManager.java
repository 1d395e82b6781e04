// Stand-in for the host framework that loads this plug-in: only the members the plug-in calls.
package com.sollaza.adsdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.sollaza.sdk.SDKParams;

public class ASCAdManager {
    /** Tag of the host's reports to the game, read by runs and tests. */
    public static final String TAG = "ASCHost";

    private static ASCAdManager instance;
    private Activity context;
    private SDKParams sdkParams;

    public static ASCAdManager getInstance() {
        if (instance == null) {
            instance = new ASCAdManager();
        }
        return instance;
    }

    /** The host's entry: hands it its main activity and the SDK params. */
    public void init(Activity activity, SDKParams params) {
        context = activity;
        sdkParams = params;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public void runOnMainThread(Runnable runnable) {
        context.runOnUiThread(runnable);
    }

    /** The host lets every ad through. */
    public boolean getAdInfoMsg(String adType) {
        return true;
    }

    public boolean getAdInfoMsg(String adType, boolean flag) {
        return flag;
    }

    public void setUserAdInfo(int adType, int action) {
        Log.d(TAG, "setUserAdInfo(" + adType + "," + action + ")");
    }

    public void setCallbackForAdClose(String adType, boolean result) {
        Log.d(TAG, "setCallbackForAdClose(\"" + adType + "\", " + result + ")");
    }
}
