/*
 * Activity that loads and displays one splash ad for the ID passed in the "SplashId" extra, then
 * finishes. onCreate inflates a layout and container found by resource name, starts a 2000 ms
 * fallback message on a WeakHandler and requests the ad with the same timeout. Exits go through
 * goToMainActivity, which clears the container, tells the ad manager whether the ad was clicked,
 * and finishes. These exits are: a load error, an SDK timeout, a null ad, a skip, the countdown
 * ending, the fallback message, and returning after the activity was stopped.
 */
package com.sollaza.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.sollaza.sdk.log.Log;
import com.sollaza.sdk.utils.WeakHandler;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class PangolinSplashActivity extends Activity implements WeakHandler.IHandler{
    private final static String TAG = "ASCSDK";

    private FrameLayout mSplashContainer;
    //是否强制跳转到主页面
    private boolean mForceGoMain;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 2000;
    private static final int MSG_GO_MAIN = 1;

    private TTAdNative mTTAdNative;
    //开屏广告加载发生超时但是SDK没有及时回调结果的时候，做的一层保护。
    private boolean mHasLoaded;

    private String SplashId = "";

    @Override
    public void handleMsg(Message msg){
        switch (msg.what) {
            case MSG_GO_MAIN:
                //避免splash页面无限等待。倒计时结束后finish splash
                if (!mHasLoaded) {
                    goToMainActivity();
                }
                break;

            default:
                break;
        }
    }
    private final WeakHandler mHandler = new WeakHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "SplashActivity ================= init");
        // The layout and container are looked up by name at runtime, so the host app must provide
        // activity_splash containing a splash_container view.
        setContentView(getResources().getIdentifier("activity_splash", "layout", getPackageName()));
        mSplashContainer = findViewById(getResources().getIdentifier("splash_container", "id", getPackageName()));
        Bundle bundle = getIntent().getExtras();
        // The wrapper's showSplash supplies this extra when it starts the activity.
        SplashId = bundle.getString("SplashId");
        Log.d(TAG, "SplashActivity ================= param SplashId = "+SplashId);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // The fallback is posted before the load starts, so it fires even if the SDK never calls
        // back.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        loadSplashAd();
    }

    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SplashId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //调用加载开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "SplashActivity =============== " + message);
                mHasLoaded = true;

                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "SplashActivity =============== " +  "onTimeout");
                mHasLoaded = true;

                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "SplashActivity =============== " + "开屏广告请求成功");
                mHasLoaded = true;
                // Drops the pending fallback message, so the shown ad stays until a skip or the
                // countdown ending closes it.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "SplashActivity =============== " +  "onAdClicked");
                        //埋点统计
                        ASCAdManager.getInstance().setUserAdInfo(4 , 2);
                        // goToMainActivity reads this flag, so the close report carries true only
                        // if a click happened before the exit.
                        isClick = true;
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "SplashActivity =============== " +  "onAdShow");
                        //埋点统计
                        ASCAdManager.getInstance().setUserAdInfo(4 , 1);
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "SplashActivity =============== " +  "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "SplashActivity =============== " +  "onAdTimeOver");
                        goToMainActivity();
                    }
                });

            }
        }, AD_TIME_OUT);
    }

    private boolean isClick = false;

    /**
     * Reports "ad_splash" with the click flag before finishing, so the ad manager learns of the
     * exit however the splash ended.
     */
    private void goToMainActivity() {
        Log.d(TAG, "SplashActivity =============== " +  "close");
        mSplashContainer.removeAllViews();

        ASCAdManager.getInstance().setCallbackForAdClose("ad_splash",isClick);

        finish();
    }


    @Override
    protected void onResume() {
        // Runs only after onStop has set mForceGoMain. It cancels the fallback first, so it does
        // not fire after this exit.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

}
