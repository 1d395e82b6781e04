/*
 * Loads and shows Pangolin interstitial full-screen videos, reward videos and splash ads through
 * one lazily created shared instance. initSDK must run first: it reads the ad-unit IDs, records
 * the screen orientation and creates mTTAdNative, which both fetch methods use, and then starts
 * the first loads. Load state lives in the isLoadInters and isLoadVideo flags and the cached ad
 * objects. Show methods consume them, and listener callbacks reload after a close or an error.
 * Banner calls go to the native banner wrapper. Video and splash outcomes reach the ad manager
 * through setCallbackForAdClose.
 */
package com.sollaza.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.sollaza.sdk.log.Log;
import com.sollaza.sdk.nv.AdPangolinNativeSDK;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class AdPangolinSDK{

    private static AdPangolinSDK instance = null;
    
    private TTAdNative mTTAdNative;
    
	private String appID        	= "";              
	private String SpotId       	= "";
	
	private String SpotIdVideo  	= "";
	private String SplashId     	= "";
	private String VideoID     		= "";	

	private boolean isLoadVideo   = false;
	private boolean isLoadInters     = false;
	
	private int retryCount_inters   = 0;	
	private int retryCount_video   = 0;	

	private boolean open_flag = true;
	private boolean IsCanShowSplash = false;

	private boolean isVideoOk = false;

	private TTFullScreenVideoAd ttFullVideoAdTmp = null;
	private TTInteractionAd ttInteractionAdTmp = null;

	private int orientation = 0;

	private TTRewardVideoAd ttRewardVideoAdTmp = null;

	/**
	 * Creates the instance on the first call, and every caller shares it afterwards, so IDs and
	 * flags set by initSDK are the ones later show calls see.
	 */
	public static AdPangolinSDK getInstance() {
		if (instance == null) {
			instance = new AdPangolinSDK();
		}
		return instance;
	}
	
	/**
	 * SpotIdVideo supplies the interstitial code ID used by fetchInters, VideoID the reward video
	 * code and SplashId the ID handed to the splash activity.
	 */
	private void parseSDKParams(SDKParams sdkParams) {
		appID        = sdkParams.getString("PANGOLIN_AD_APPID");
		SpotIdVideo  = sdkParams.getString("PANGOLIN_AD_INTERSVIDEO");
		SplashId     = sdkParams.getString("PANGOLIN_AD_SPLASH");
		VideoID     = sdkParams.getString("PANGOLIN_AD_VIDEO");
		// open_flag gates both fetchSplash and the ad manager check in showSplash.
		open_flag     = sdkParams.getBoolean("OPEN_FLAG");
		Log.d("ASCSDK", "init ad with param === " + appID + " ==== SpotId = " + SpotId + " SplashId = " + SplashId + " VideoID = " + VideoID);
	}
	
	@SuppressLint("InlinedApi")
	public void initBanner () {
		
		Log.d("ASCSDK", "initBanner ================= begin");

	}
	
	public void initInters(){
		//初始化插屏广告
		Log.d("ASCSDK", "initInters ================= ");
		fetchInters();
	}

	public void initVideo() {
		Log.d("ASCSDK", "initVideo ================= ");
		//初始化激励视频广告
		fetchVideo();
	}
	
	public void initSplash () {
		Log.d("ASCSDK", "initSplash ================= ");
		//SDK初始化的时候加载开屏广告
		fetchSplash();
	}

	/**
	 * Exceptions are printed and swallowed, so a failed init does not stop the caller (the proxy
	 * application's onProxyCreate).
	 */
	public void initAppSDK () {
		try{
			//初始化穿山甲SDK
			TTAdManagerHolder.init(ASCAdManager.getInstance().getApplication());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Order matters here: the IDs, orientation and mTTAdNative must be set before initInters and
	 * initVideo build their AdSlots and call load.
	 */
	public void initSDK(final SDKParams sdkParams) {
		Log.d("ASCSDK", "initSDK ================= pangolin");
		
		parseSDKParams(sdkParams);

		orientation = ASCAdManager.getInstance().getContext().getResources().getConfiguration().orientation;
		mTTAdNative = TTAdManagerHolder.get().createAdNative(ASCAdManager.getInstance().getContext());

		//穿山甲 按需申请权限
		TTAdManagerHolder.get().requestPermissionIfNecessary(ASCAdManager.getInstance().getContext());
		initInters();
		initSplash();
		initVideo();

	}
	
	public void onDestroyAD() {

	}

	public void fetchInters (){
		Log.d("ASCSDK", "fetchInters ================= inter video");
		//设置广告选项
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(SpotIdVideo)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(orientation)
				.build();
		// Results arrive through this listener. A success caches the ad and sets isLoadInters, and
		// an error clears both.
		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d("ASCSDK", "Interaction ================= onError code = "+code+" msg = " + message);
				isLoadInters = false;

				ttFullVideoAdTmp = null;
				// retryCount_inters only ever grows, so at most two error retries happen for this
				// instance. For example, the first error schedules a retry after 5 s (count 1), a
				// second error schedules another (count 2), and a third error stops retrying.
				if(retryCount_inters < 2){
					retryCount_inters += 1;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							fetchInters();
						}
					}, 5000);
				}
			}

			@Override
			public void onFullScreenVideoCached() {
				Log.d("ASCSDK", "Interaction ================= FullVideoAd video cached");

			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				Log.d("ASCSDK", "Interaction ================= FullVideoAd loaded");
				isLoadInters = true;
				ttFullVideoAdTmp = ad;
				ttFullVideoAdTmp.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

					@Override
					public void onAdShow() {
						Log.d("ASCSDK", "Interaction ================= FullVideoAd show");
						// Show and click are reported with the same first argument, 2, and a
						// second argument of 1 for show and 2 for click.
						ASCAdManager.getInstance().setUserAdInfo(2 , 1);
					}

					@Override
					public void onAdVideoBarClick() {
						Log.d("ASCSDK", "Interaction ================= FullVideoAd bar click");
						ASCAdManager.getInstance().setUserAdInfo(2,2);
					}

					@Override
					public void onAdClose() {
						Log.d("ASCSDK", "Interaction ================= FullVideoAd close");
						// Clearing the cache and reloading 2 s after a close means the next
						// showInters finds a fresh ad instead of the one already shown.
						ttFullVideoAdTmp = null;
						isLoadInters = false;

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								fetchInters();
							}
						}, 2000);
					}

					@Override
					public void onVideoComplete() {
						Log.d("ASCSDK", "Interaction ================= FullVideoAd complete");

					}

					@Override
					public void onSkippedVideo() {
						Log.d("ASCSDK", "Interaction ================= FullVideoAd skipped");
						// Skipping clears only the flag. ttFullVideoAdTmp stays set until
						// onAdClose clears it.
						isLoadInters = false;

					}
				});

			}
		});
	}

	/**
	 * Does nothing unless the ad manager allows "ad_inters". The flag is cleared before showing,
	 * so a second call during playback takes the fetch path. Without a loaded ad, the call starts
	 * a load instead of showing.
	 */
	public void showInters() {
		//展示插屏广告
		if(!ASCAdManager.getInstance().getAdInfoMsg("ad_inters")){
			return;
		}
		Log.d("ASCSDK", "showInters ================= ");
		if(isLoadInters && ttFullVideoAdTmp != null){
			isLoadInters = false;
			ttFullVideoAdTmp.showFullScreenVideoAd(ASCAdManager.getInstance().getContext());
		}else{
			fetchInters();
		}
	}
	
	/**
	 * Returns the current flag at once. On a miss, it posts a load to the main thread, so a
	 * polling caller sees true only on a later call, after the load finishes.
	 */
	public boolean getIntersFlag() {
		//获取插屏广告是否加载成功
		Log.d("ASCSDK", "getIntersFlag ================= " + isLoadInters);
		if(!ASCAdManager.getInstance().getAdInfoMsg("ad_inters")){
			return false;
		}else{
			if(!isLoadInters){
				ASCAdManager.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						fetchInters();
					}
				});
			}
			return isLoadInters;
		}
	}
	public void loadBanner () {
		Log.d("ASCSDK", "loadBanner ================= ");

	}
	
	public void showBanner() {
		AdPangolinNativeSDK.getInstance().showNativeBanner();
	}
	public void hideBanner() {
		//隐藏Banner
		Log.d("ASCSDK", "hideBanner ================= true");
		AdPangolinNativeSDK.getInstance().hideNativeBanner();

	}

	/**
	 * Loads nothing itself. It schedules showSplash 1 s later on a Handler bound to the calling
	 * thread's looper, and the splash activity performs the actual load.
	 */
	public void fetchSplash (){
		Log.d("ASCSDK", "fetchSplash ================= ");
		if(!open_flag){
			return;
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				showSplash();
			}
		}, 1000);
	}

	public void showSplash() {
		//展示开屏广告
		if(!ASCAdManager.getInstance().getAdInfoMsg("ad_splash",open_flag)){
			return;
		}
		Log.d("ASCSDK", "showSplash ================= 1111111");

		// The activity reads this ID from the "SplashId" extra in onCreate.
		Intent intentSplash = new Intent(ASCAdManager.getInstance().getContext(), PangolinSplashActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("SplashId", SplashId);
		intentSplash.putExtras(bundle);
		ASCAdManager.getInstance().getContext().startActivity(intentSplash);
		Log.d("ASCSDK", "showSplash ================= 2222222");
	}
	
	/**
	 * Splash readiness is not tracked here; the activity loads its ad on demand.
	 */
	public boolean getSplashFlag() {
		//获取开屏广告是否加载成功
		return true;
	}

	public void fetchVideo() {
		Log.d("ASCSDK", "fetchVideo ================= ");
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(VideoID)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				//奖励的名称
				.setRewardName("金币")
				//奖励的数量
				.setRewardAmount(3)
				//用户ID
				.setUserID("user123")
				//扩展字段，自定义的json字符串
				.setMediaExtra("media_extra")
				.setOrientation(orientation)
				.build();
		// Mirrors fetchInters, but retries after 3 s, again at most twice in total through
		// retryCount_video.
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d("ASCSDK", "Interaction ================= onError code = "+code+" msg = " + message);
				isLoadVideo = false;

				if(retryCount_video < 2){
					retryCount_video += 1;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							fetchVideo();
						}
					}, 3000);
				}
			}

			@Override
			//视频广告素材加载到
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.d("ASCSDK", "Video ================= rewardVideoAd loaded");
				isLoadVideo = true;
				ttRewardVideoAdTmp = ad;
				ttRewardVideoAdTmp.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

					@Override
					public void onAdShow() {
						Log.d("ASCSDK", "Video ================= rewardVideoAd show");
					}

					@Override
					public void onAdVideoBarClick() {
						Log.d("ASCSDK", "Video ================= rewardVideoAd bar click");
						ASCAdManager.getInstance().setUserAdInfo(3,2);
					}


					@Override
					public void onAdClose() {
						// isVideoOk becomes true only in onVideoComplete. It is passed on and then
						// reset, so the next ad starts unwatched.
						Log.d("ASCSDK", "Video ================= rewardVideoAd close flag : " + isVideoOk);
						showVideoFlag(isVideoOk);
						isVideoOk = false;
					}

					@Override
					public void onVideoComplete() {
						Log.d("ASCSDK", "Video ================= rewardVideoAd complete ");
						ASCAdManager.getInstance().setUserAdInfo(3,1);
						isVideoOk = true;
					}

					@Override
					public void onVideoError() {
						Log.d("ASCSDK", "Video ================= rewardVideoAd error");
						// Clears only the flag. ttRewardVideoAdTmp keeps its value.
						isLoadVideo = false;
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						Log.d("ASCSDK", "Video ================= RewardVerify");
					}

					@Override
					public void onSkippedVideo() {
						Log.d("ASCSDK", "Video ================= onSkippedVideo");

					}
				});
			}

			@Override
			public void onRewardVideoCached() {
				Log.d("ASCSDK", "Video ================= rewardVideoAd video cached");
			}
		});
	}

	public void showVideo() {
		if(!ASCAdManager.getInstance().getAdInfoMsg("ad_video")){
			return;
		}
		Log.d("ASCSDK", "showVideo ================= ");
		// Showing runs on the UI thread. The cached ad is cleared after showing while isLoadVideo
		// stays true until the close callback, so a repeat call before close falls through to
		// fetchVideo.
		ASCSDK.getInstance().getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(isLoadVideo && ttRewardVideoAdTmp != null){
					ttRewardVideoAdTmp.showRewardVideoAd(ASCAdManager.getInstance().getContext());
					ttRewardVideoAdTmp = null;
				}else{
					fetchVideo();
				}
			}
		});

	}
	
	/**
	 * Same pattern as getIntersFlag: it returns the load flag immediately and posts a reload on
	 * the main thread when nothing is loaded.
	 */
	public boolean getVideoFlag() {
		//激励视频广告是否播放完成 注意：android 返回true为完成，为了和IOS统一，所以使用是否请求成功的标识
		Log.d("ASCSDK", "getVideoFlag ================= " + isLoadVideo);
		if(!ASCAdManager.getInstance().getAdInfoMsg("ad_video")){
			return false;
		}else{
			if(!isLoadVideo){
				ASCAdManager.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						fetchVideo();
					}
				});
			}
			return isLoadVideo;
		}
	}
	/**
	 * Reports under "ad_video" whether the video played to completion, then reloads at once. For
	 * example, a fully watched video reports true, and a video closed before onVideoComplete
	 * reports false.
	 */
	public void showVideoFlag(boolean value) {
		Log.d("ASCSDK", "showVideoFlag ================= ");
		isLoadVideo = false;
		ASCAdManager.getInstance().setCallbackForAdClose("ad_video",value);
		fetchVideo();
	}
}
