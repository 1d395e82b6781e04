/*
 * Shows a banner-format express ad from the ad SDK in a layout added over the activity's content.
 * init inflates the activity_native_banner layout, finds its app_layout_banner container, issues
 * the first load and starts a 20 s timer that keeps reloading. Each load runs on the main thread
 * and keeps the first returned ad; when AdControl allows the banner, it renders that ad, and the
 * render callback swaps the rendered view into the container. Visibility is toggled on the whole
 * inflated view, while a dislike choice clears the container and pauses reloading for a few timer
 * ticks.
 */
package com.sollaza.sdk.nv;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NativeBanner {
    private final String TAG = "ASCSDK_NATIVE_BANNER";
    private FrameLayout mAppBannerAdView;
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private String native_id = "0";
    /**
     * Set by a dislike choice. While it is true, the timer skips loading and counts ticks instead;
     * it is volatile because the timer thread reads it.
     */
    private volatile boolean isCloseBanner = false;
    /**
     * Counts ticks while isCloseBanner is set; only the timer task touches it.
     */
    private int isCloseBannerCnt = 0;
    
    /**
     * Load health counter: each error adds 1 and a successful load resets it to 1. The timer loads
     * only while it is at most 5, so after a success, five errors in a row (1 to 6) stop timed
     * reloads until another load succeeds.
     */
    private volatile int limit_cnt = 0;

    private Activity _activity;
    private View view;

    public void init(int index, String id){

        Log.d(TAG, "initNativeAd ================= NativeId === " + id+" tag = "+index);
        //===========init native ad
        mTTAdNative = TTAdManagerHolder.get().createAdNative(ASCAdManager.getInstance().getContext());
        native_id = id;
        _activity = ASCAdManager.getInstance().getContext();
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The layout and container are looked up by resource name at run time, so the host app
        // must ship activity_native_banner with an app_layout_banner view. If either is missing,
        // getIdentifier yields 0 and inflation fails.
        view = LayoutInflater.from(_activity).inflate(_activity.getResources().getIdentifier("activity_native_banner","layout",_activity.getPackageName()), null);
        // Added over the activity's existing content with MATCH_PARENT params, so the inflated
        // layout itself decides where the banner sits.
        _activity.addContentView(view,layoutParam);
        mAppBannerAdView = view.findViewById(_activity.getResources().getIdentifier("app_layout_banner","id",_activity.getPackageName()));

        //===========加载广告
        //step1:在Activity中获取广告展示的FrameLayout
        //step2:请求广告，并且在广告回调中获得相应的View，并展示出来；
        TTAdManagerHolder.get().requestPermissionIfNecessary(_activity);
        loadNativeBanner(native_id);

        //===========定时器
        startReloadTimer();
    }

    public void startReloadTimer(){
        // Each call creates a new Timer with its own background thread. The task first runs after
        // 20 s and then every 20 s.
        Timer _timer = new Timer();

        _timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                com.sollaza.sdk.log.Log.d(TAG,"startReloadTimer ================= limit_cnt : "+limit_cnt);

                // Dislike pause, traced: ticks 1 and 2 raise isCloseBannerCnt to 1 and 2, and tick
                // 3 makes it 3, resets both fields and still skips loading. Loading therefore
                // resumes on the fourth tick, 60 to 80 s after the dislike.
                if(limit_cnt <= 5){
                    if(isCloseBanner){
                        isCloseBannerCnt += 1;
                        if(isCloseBannerCnt>2){
                            isCloseBannerCnt = 0;
                            isCloseBanner = false;
                        }
                    }else{
                        loadNativeBanner(native_id);
                    }
                }

            }
        },  20000, 20000);


    }
    public void loadNativeBanner(final String NativeId)//加载原生广告
    {
        // The timer calls this from its background thread, so the view work and the ad request are
        // posted to the main thread.
        ASCAdManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "loadNativeBanner ================= loadNativeId : "+NativeId);
                // The current ad is cleared before the request, so the banner area stays empty
                // until a new ad renders; on error it stays empty.
                mAppBannerAdView.removeAllViews();
                DisplayMetrics dm = _activity.getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels; //实际高度
                Log.d(TAG, "width = "+width+",height = "+height);
                // The requested width is the screen width in dp; for example, 1080 px at density
                // 3.0 gives 360 dp. The height is fixed at 60 dp.
                float expressViewWidth = px2dip(_activity,width);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(NativeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1) //请求广告数量为1到3条
                        .setExpressViewAcceptedSize(expressViewWidth, 60) //期望模板广告view的size,单位dp
                        .setImageAcceptedSize(600, 60)//这个参数设置即可，不影响模板广告的size
                        .build();
                //请求Banner模板广告
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, "onAdError ================= load error : " + code + ", " + message);
                        mAppBannerAdView.removeAllViews();
                        limit_cnt += 1;
                    }
                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result changes neither limit_cnt nor the current ad.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // The reset goes to 1, not 0, which leaves room for five further errors
                        // before the timer stops loading.
                        limit_cnt = 1;
                        mTTAd = ads.get(0);

                        // The ad is kept even when the banner is disabled or hidden, but it is
                        // rendered only when both settings allow it.
                        if(AdControl.getInstance().getNativeBannerEnable() && !AdControl.getInstance().isBannerHide()){
                            showNativeBannerByView();
                        }

                    }
                });
            }
        });
    }



    public void showNativeBannerByView(){
        // This method does not put the ad on screen; render() reports through onRenderSuccess,
        // which replaces the container's content with the rendered view.
        if (mTTAd != null) {
            mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d(TAG, "广告被点击");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d(TAG, "广告展示");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, msg + " code:" + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //返回view的宽高 单位 dp
                    Log.d(TAG, "渲染成功");
                    mAppBannerAdView.removeAllViews();
                    mAppBannerAdView.addView(view);
                }
            });
        }
        //dislike设置
        bindDislike(mTTAd, false);
        mTTAd.render();
    }


    public void showNativeBanner(){
        // Visibility is controlled on the inflated layout, which is shown only while AdControl's
        // banner-show flag is set. With no container, init has not run yet, so a load is requested
        // through the singleton instead.
        if(mAppBannerAdView !=null && AdControl.getInstance().isBannerShow()){
            view.setVisibility(View.VISIBLE);
            Log.d("ASCSDK", "showBanner ================= true");
        }else{
            if(mAppBannerAdView == null){
                AdPangolinNativeSDK.getInstance().loadNativeAdBanner();
            }else{
                Log.d(TAG, "showNativeBanner ================= not show");
            }
        }
    }

    public void  hideNativeBanner(){
        Log.d("ASCSDK", "hideBanner ================= true");
        // Only the layout is hidden; the ad stays in the container and the reload timer keeps
        // running, so the next show reveals whatever loaded in the meantime.
        if(mAppBannerAdView !=null && view.getVisibility() == View.VISIBLE){
            view.setVisibility(View.GONE);
        }

    }

    public void hideNativeBannerClose(){
        // Clearing AdControl's show flag makes showNativeBanner refuse to reveal the layout, and
        // setting isCloseBanner starts the timer's reload pause.
        AdControl.getInstance().setBannerShow(false);
        isCloseBanner  = true;
    }

    /**
     * The coordinates are only logged; placement comes from the inflated layout.
     */
    public void  setNativeBannerPos(float x, float y){
        Log.d("ASCSDK", "NativeAd ================= setNativePos x = "+x+" ,y = "+y);

    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp: 1080 px at density 3.0 is 360 + 0.5, truncated to 360, and
        // 1082 px is 360.67 + 0.5, truncated to 361.
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Attaches the SDK's default dislike dialog, bound to the stored activity, to the given ad.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(_activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Log.d(TAG, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mAppBannerAdView.removeAllViews();
                // This also pauses timed reloads and clears the show flag, so the dismissed banner
                // does not come back right away.
                hideNativeBannerClose();
            }
            @Override
            public void onCancel() {
                Log.d(TAG, "点击取消 ");
            }
        });
    }

}
