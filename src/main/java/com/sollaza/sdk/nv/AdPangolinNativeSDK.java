/*
 * Holds the shared native-ad state as a lazily created singleton. initSDK requests permissions,
 * then after 3 s parses the placement ids and the interstitial size from SDKParams and builds a
 * NativeIntersModel and a NativeBanner for each id that looks configured. Every public show, hide,
 * load and flag method checks the matching object for null, so calls made before that setup, or
 * for an id left unset, do nothing or report false. Banner loads are also gated by AdControl's
 * enable and hide settings.
 */
package com.sollaza.sdk.nv;

import android.os.Handler;
import android.util.Log;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.sdk.SDKParams;
import com.sollaza.sdk.config.TTAdManagerHolder;

public class AdPangolinNativeSDK {
    private String nativeId_banner = "";
    private String nativeId_inters = "";

    private int width = 600;//原生插屏用的宽，单位是px
    private int height = 600;//原生插屏用的高，单位是px

    private NativeBanner native_banner;
    private NativeIntersModel native_inters;
    /**
     * Created on the first getInstance call; both the adapter and NativeBanner reach this same
     * instance through it.
     */
    private static  AdPangolinNativeSDK instance;

    public static AdPangolinNativeSDK getInstance(){
        if (instance == null){
            instance =new AdPangolinNativeSDK();
        }
        return instance;
    }
    public void initSDK(final SDKParams params) {

        Log.d("ASCSDK", "initSDK ================= pangolin native");

        Log.d("ASCSDK", "init ad with param ======= b = " + nativeId_banner + " ==== i = " + nativeId_inters);

        TTAdManagerHolder.get().requestPermissionIfNecessary(ASCAdManager.getInstance().getContext());

        // new Handler() binds to the calling thread's Looper, so initSDK must run on a thread that
        // has one, such as the main thread. The 3000 ms delay defers parsing and ad creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parseSDKParams(params);
                initAdDelay();
            }
        }, 3000);
    }

    private void parseSDKParams(SDKParams params){
        nativeId_banner = params.getString("PANGOLIN_AD_NATIVE_BANNER");
        nativeId_inters = params.getString("PANGOLIN_AD_NATIVE_INTERS");
        // The getInt results replace the 600 px defaults and are passed to NativeIntersModel as
        // pixel sizes.
        width = params.getInt("PANGOLIN_AD_NATIVE_WIDTH");
        height = params.getInt("PANGOLIN_AD_NATIVE_HEIGHT");
    }

    public void initAdDelay() {
        Log.d("ASCSDK", "initAdDelay ================= initAdDelay 1s");

        //=============初始化原生插屏
        if(nativeId_inters != null && nativeId_inters.length()>=4){
            // A null id, or one shorter than 4 characters, counts as unconfigured and leaves
            // native_inters null, which turns every interstitial call into a no-op. The first load
            // starts inside initNativeAd.
            native_inters = new NativeIntersModel();
            int index = AdControl.getInstance().getNativeIntersIndex();
            native_inters.initNativeAd(index, nativeId_inters,width,height);
        }
        if(nativeId_banner != null && nativeId_banner.length()>=4){
            // Only the object is created here; NativeBanner.init, which inflates the layout, runs
            // later in the delayed load below.
            native_banner = new NativeBanner();
            // The banner load starts 2000 ms after initAdDelay, about 5 s after initSDK.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNativeAdBanner();
                }
            }, 2000);
        }
    }

    public void loadNativeAdBanner(){

        int index = AdControl.getInstance().getNativeBannerIndex();
        // A load happens only when the banner object exists, is enabled and is not set hidden.
        // Each pass calls init, which adds a banner layout to the activity and starts a reload
        // timer.
        if(native_banner !=null && AdControl.getInstance().getNativeBannerEnable() && !AdControl.getInstance().isBannerHide() ){
            native_banner.init(index,nativeId_banner);
        }
    }

    public void showNativeBanner(){
        if (native_banner!=null)
            native_banner.showNativeBanner();
    }

    public void hideNativeBanner(){
        if (native_banner!=null)
            native_banner.hideNativeBanner();
    }

    public void setNativeBannerPos(float x, float y) {
        if (native_banner!=null)
            native_banner.setNativeBannerPos(x,y);
    }

    public void loadNativeAdInters(){
        if (native_inters!=null)
            native_inters.loadNativeAd(nativeId_inters);
    }

    public void showNativeAdInters(){
        if (native_inters!=null)
            native_inters.showNativeAd();
    }

    public void hideNativeAdInters(){
        if (native_inters!=null)
            native_inters.hideNativeAd();
    }

    public boolean getNativeIntersFlag(){

        boolean ret = false;
        if(native_inters !=null){
            // When no interstitial is ready, a reload is posted to the UI thread and finishes
            // later, so the value read next is normally still false. A later call sees true once
            // the ad arrives.
            if(native_inters.getNativeFlag() == false){
                ASCAdManager.getInstance().getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNativeAdInters();
                    }
                });
            }
            ret = native_inters.getNativeFlag();
        }
        return ret;
    }

    public void loadNativeAdSplash(){

    }

    public void showNativeAdSplash(){

    }

    public void hideNativeAdSplash(){

    }
    public boolean getNativeSplashFlag(){
        return false;
    }

    public void loadNativeAdVideo(){

    }

    public void showNativeAdVideo(){

    }

    public void hideNativeAdVideo(){

    }

    public boolean getNativeVideoFlag(){
        return false;
    }
}
