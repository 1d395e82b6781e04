/*
 * Loads and shows one interstitial-style express ad from the ad SDK at a configured pixel size.
 * initNativeAd stores the size and activity, starts the first load and records the screen
 * orientation. The load callback sets isLoadReady, which getNativeFlag reports to callers that
 * decide whether to show. showNativeAd renders the loaded ad and displays it on render success,
 * and dismissing it clears the flag and loads the next ad. In landscape the regular banner is
 * hidden while the ad shows and is restored by hideNativeAd, with isCanHideBanner pairing the two
 * calls.
 */
package com.sollaza.sdk.nv;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.adsdk.platform.ASCAdPlatform;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeIntersModel {
    private final String TAG = "ASCSDK_NATIVE";
    private TTNativeExpressAd adItem;
    /**
     * True from a successful load until the shown ad is dismissed or fails to render; errors and
     * empty results set it to false.
     */
    private boolean isLoadReady = false;
    private TTAdNative mTTAdNative;
    private String native_id = "0";
    /**
     * Set only when setBannerHideForLandscape actually hid the banner, so
     * setBannerShowForLandscape restores only a banner this class hid.
     */
    private boolean isCanHideBanner = false;
    private Configuration mConfiguration;
    /**
     * Read once in initNativeAd and never refreshed afterwards, so later rotations do not change
     * it.
     */
    private int ori;
    private int width = 600;//原生插屏用的宽，单位是px
    private int height = 600;//原生插屏用的高，单位是px

    private Activity _activity;
    public void initNativeAd(int index, String id, int _width, int _height){
        width = _width;
        height = _height;
        Log.d(TAG, "initNativeAd ================= NativeId === " + id+"  activity_native_"+index);
        //===========init native ad
        mTTAdNative = TTAdManagerHolder.get().createAdNative(ASCAdManager.getInstance().getContext());
        native_id = id;
        _activity = ASCAdManager.getInstance().getContext();
       //===========加载广告
        TTAdManagerHolder.get().requestPermissionIfNecessary(_activity);
        loadNativeAd(native_id);


        mConfiguration = ASCAdManager.getInstance().getContext().getResources().getConfiguration(); //获取设置的配置信息
        ori = mConfiguration.orientation; //获取屏幕方向
        Log.d(TAG, "initNativeAd ================= tag === "+index);
    }
    public static int px2dip(Context context,float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    public void loadNativeAd(String id) {
        // Both sizes are sent as dp derived from the pixel settings; for example, 600 px at
        // density 2.0 gives 300 dp per side.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) // 广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(px2dip(_activity,width),px2dip(_activity,height))//期望个性化模板广告view的size,单位dp
                .setImageAcceptedSize(width,height)//这个参数设置即可，不影响个性化模板广告的size---单位是px，提高广告分辨率,注意:勿用于广告的设置大小
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoadReady = false;
                Log.d("ASCSDK_NATIVE_INTERS", "onAdError ================= load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // Only the first ad of the result is kept, and each newer load replaces
                    // adItem.
                    adItem = ads.get(0);
                    isLoadReady = true;
                    Log.d("ASCSDK_NATIVE_INTERS",  "load suc");
                }else{
                    isLoadReady = false;
                    Log.d("ASCSDK_NATIVE_INTERS",  "load fail");
                }
            }
        });
    }

    public void showNativeAd(){
        Log.d("ASCSDK_NATIVE_INTERS",  "================ showNativeAd");
        // With nothing loaded yet, the call returns without showing anything or starting a load.
        if (adItem == null){
            return ;
        }
        // The listener is set before render(), so the render callbacks below reach it; the ad is
        // displayed only from onRenderSuccess.
        adItem.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss()//广告被关闭的回调
            {
                Log.d("ASCSDK_NATIVE_INTERS",  "广告关闭");
                // Dismissal marks the slot empty and then requests the next ad with the stored id.
                isLoadReady = false;

                loadNativeAd(native_id);
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d("ASCSDK_NATIVE_INTERS",  "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("ASCSDK_NATIVE_INTERS",  "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("ASCSDK_NATIVE_INTERS",  msg + " code:" + code);
                // A render failure leaves adItem in place, but the ad reports not ready until a
                // later load succeeds.
                isLoadReady = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                Log.d("ASCSDK_NATIVE_INTERS", "渲染成功");
                adItem.showInteractionExpressAd(_activity);
                // The banner is hidden only after the ad has actually been shown.
                setBannerHideForLandscape();
            }
        });

        adItem.render();
    }

    public void hideNativeAd(){
      // This does not dismiss the ad; it only restores a banner that was hidden for landscape.
      setBannerShowForLandscape();
    }

    public boolean getNativeFlag(){
        Log.d("ASCSDK_NATIVE", "getNativeFlag ================= getNativeFlag = " + isLoadReady);
        return isLoadReady;
    }

    public void setBannerHideForLandscape(){

        if(AdControl.getInstance().isBannerHide())return ;//若banner设置隐藏则不恢复
        // In portrait nothing is hidden and isCanHideBanner stays false, so the matching restore
        // is skipped as well.
        if(ori == Configuration.ORIENTATION_LANDSCAPE ){
            ASCAdPlatform.getInstance().hideBanner();
            isCanHideBanner = true;
        }

    }
    public void setBannerShowForLandscape(){
        if(!isCanHideBanner)return ;//横屏加载广告隐藏了需要恢复
        if(ori == Configuration.ORIENTATION_LANDSCAPE ){

            ASCAdPlatform.getInstance().showBanner();
            isCanHideBanner = false;
        }
    }


}
