// Stand-in for the host framework: the native ad interface that it calls on the plug-in.
package com.sollaza.adsdk;

public interface IAdNative {
    boolean isSupportMethod(String methodName);
    void loadNativeAdBanner();
    void showNativeBanner();
    void hideNativeBanner();
    void setNativeBannerPos(float x, float y);
    void loadNativeAdInters();
    void showNativeAdInters();
    void hideNativeAdInters();
    boolean getNativeIntersFlag();
    void loadNativeAdSplash();
    void showNativeAdSplash();
    void hideNativeAdSplash();
    boolean getNativeSplashFlag();
    void loadNativeAdVideo();
    void showNativeAdVideo();
    void hideNativeAdVideo();
    boolean getNativeVideoFlag();
    void loadFeed();
    void showFeed(float x, float y);
    void hideFeed();
    boolean getFeedFlag();
}
