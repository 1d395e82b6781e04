/*
 * Plugs the Pangolin ad wrapper into the generic ad interface. The constructor reads the SDK
 * parameters from the ad manager and starts the shared AdPangolinSDK instance. Every interface
 * method then forwards to that same instance. isSupportMethod matches a name against a fixed list
 * of eight method names.
 */
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.IAd;
import com.sollaza.sdk.utils.Arrays;

public class AdPangolin implements IAd {

	/**
	 * isSupportMethod checks names against this list, so a method left out here is reported as
	 * unsupported even though it is implemented below.
	 */
	private String[] supportedMethods = new String[] {"showBanner","hideBanner","showInters","getIntersFlag","showSplash","getSplashFlag","showVideo","getVideoFlag"};

	public AdPangolin(Activity activity){
		//广告初始化
		SDKParams sdkParams = ASCAdManager.getInstance().getSDKParams();
		AdPangolinSDK.getInstance().initSDK(sdkParams);
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void showBanner() {
		//展示Banner
		AdPangolinSDK.getInstance().showBanner();
	}

	@Override
	public void hideBanner() {
		//隐藏Banner
		AdPangolinSDK.getInstance().hideBanner();
	}

	@Override
	public void showInters() {
		//展示插屏广告
		AdPangolinSDK.getInstance().showInters();
	}

	@Override
	public boolean getIntersFlag() {
		//获取插屏广告是否加载成功
		return AdPangolinSDK.getInstance().getIntersFlag();
	}

	@Override
	public void showSplash() {
		//展示开屏广告
		AdPangolinSDK.getInstance().showSplash();
	}

	@Override
	public boolean getSplashFlag() {
		//获取开屏广告是否加载成功
		return AdPangolinSDK.getInstance().getSplashFlag();
	}

	@Override
	public void showVideo() {
		//展示激励视频广告
		AdPangolinSDK.getInstance().showVideo();
	}

	@Override
	public boolean getVideoFlag() {
		//获取激励视频广告是否加载成功
		return AdPangolinSDK.getInstance().getVideoFlag();
	}

}
