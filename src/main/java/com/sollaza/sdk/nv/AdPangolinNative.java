/*
 * Adapts the IAdNative interface to the AdPangolinNativeSDK singleton by forwarding each banner,
 * interstitial, splash and video call unchanged to that shared instance, which holds all ad state.
 * Constructing the adapter triggers the singleton's initSDK with the manager's SDK parameters. The
 * ad objects behind these calls exist only after that delayed setup finishes, and until then the
 * forwarded banner and interstitial calls find no ad and do nothing or report false.
 */
package com.sollaza.sdk.nv;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.IAdNative;
import com.sollaza.sdk.utils.Arrays;

public class AdPangolinNative implements IAdNative {
    /**
     * Names answered by isSupportMethod, and only these report as supported, so the load methods
     * and setNativeBannerPos are implemented but not listed.
     */
    private String[] supportedMethods = {"showNativeBanner",
            "hideNativeBanner",
            "getNativeBannerEnable",
            "showNativeAdInters",
            "hideNativeAdInters",
            "getNativeIntersFlag",
            "showNativeAdSplash",
            "hideNativeAdSplash",
            "getNativeSplashFlag",
            "showNativeAdVideo",
            "hideNativeAdVideo",
            "getNativeVideoFlag"
    };

    /**
     * Initialization works on the singleton, so each new adapter calls initSDK again on the same
     * instance and schedules another delayed parse and ad setup.
     */
    public AdPangolinNative(Activity activity) {
        AdPangolinNativeSDK.getInstance().initSDK(ASCAdManager.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // The membership test is delegated to the project's Arrays.contain helper over the list
        // above.
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void loadNativeAdBanner() {
        AdPangolinNativeSDK.getInstance().loadNativeAdBanner();

    }

    @Override
    public void showNativeBanner() {
        AdPangolinNativeSDK.getInstance().showNativeBanner();

    }

    @Override
    public void hideNativeBanner() {
        AdPangolinNativeSDK.getInstance().hideNativeBanner();

    }

    @Override
    public void setNativeBannerPos(float x, float y) {
        AdPangolinNativeSDK.getInstance().setNativeBannerPos(x,y);

    }

    @Override
    public void loadNativeAdInters() {
        AdPangolinNativeSDK.getInstance().loadNativeAdInters();

    }

    @Override
    public void showNativeAdInters() {
        AdPangolinNativeSDK.getInstance().showNativeAdInters();


    }

    @Override
    public void hideNativeAdInters() {
        AdPangolinNativeSDK.getInstance().hideNativeAdInters();

    }

    @Override
    public boolean getNativeIntersFlag() {
       // Besides reporting readiness, this may queue a reload when no interstitial is ready; see
       // AdPangolinNativeSDK.getNativeIntersFlag.
       return AdPangolinNativeSDK.getInstance().getNativeIntersFlag();
    }

    @Override
    public void loadNativeAdSplash() {
        AdPangolinNativeSDK.getInstance().loadNativeAdSplash();
    }

    @Override
    public void showNativeAdSplash() {
        AdPangolinNativeSDK.getInstance().showNativeAdSplash();
    }

    @Override
    public void hideNativeAdSplash() {
        AdPangolinNativeSDK.getInstance().hideNativeAdSplash();
    }

    @Override
    public boolean getNativeSplashFlag() {
        return AdPangolinNativeSDK.getInstance().getNativeSplashFlag();
    }

    @Override
    public void loadNativeAdVideo() {
        AdPangolinNativeSDK.getInstance().loadNativeAdVideo();
    }

    @Override
    public void showNativeAdVideo() {
        AdPangolinNativeSDK.getInstance().showNativeAdVideo();
    }

    @Override
    public void hideNativeAdVideo() {
        AdPangolinNativeSDK.getInstance().hideNativeAdVideo();
    }

    @Override
    public boolean getNativeVideoFlag() {
        return AdPangolinNativeSDK.getInstance().getNativeVideoFlag();
    }

    /**
     * This adapter serves no feed ads: the feed methods do nothing and getFeedFlag reports false.
     */
    @Override
    public void loadFeed() {

    }

    @Override
    public void showFeed(float x, float y) {

    }

    @Override
    public void hideFeed() {

    }

    @Override
    public boolean getFeedFlag() {
        return false;
    }
}
