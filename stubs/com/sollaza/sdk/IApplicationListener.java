// Stand-in for the host framework: the application hooks that it calls on the plug-in.
package com.sollaza.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate();
    void onProxyTerminate();
    void onProxyConfigurationChanged(Configuration newConfig);
    void onProxyAttachBaseContext(Context context);
}
