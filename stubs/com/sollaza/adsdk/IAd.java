// Stand-in for the host framework: the ad interface that it calls on the plug-in.
package com.sollaza.adsdk;

public interface IAd {
    boolean isSupportMethod(String methodName);
    void showBanner();
    void hideBanner();
    void showInters();
    boolean getIntersFlag();
    void showSplash();
    boolean getSplashFlag();
    void showVideo();
    boolean getVideoFlag();
}
