/*
 * Loads the host properties, starts the host and the plug-in, then builds the ad objects. It
 * advances the main looper so their scheduled loads answer before each ad is asked for its flag
 * and shown. Every step prints, so the run is read from standard output.
 */
package com.sollaza.sdk;

import android.app.Activity;
import android.content.Intent;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.nv.AdPangolinNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Plays the host framework under Robolectric and calls each ad as a game would.
 * Run it with mvn test -Dtest=HostExample [-Dconfig=FILE]; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Routes android.util.Log output to standard output, where the run is read.
        ShadowLog.stream = System.out;
        Properties config = new Properties();
        String file = System.getProperty("config");
        // A -Dconfig file is used in place of the bundled host.properties; if neither opens,
        // loading fails before anything starts.
        try (InputStream in = file != null ? new FileInputStream(file) : HostExample.class.getResourceAsStream("/host.properties")) {
            config.load(in);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ASCAdManager.getInstance().init(activity, new SDKParams(config));
        new PangolinProxyApplication().onProxyCreate();
        AdPangolin ad = new AdPangolin(activity);
        AdPangolinNative adNative = new AdPangolinNative(activity);
        EmptyUser user = new EmptyUser(activity);
        System.out.println("EmptyUser supports showInters: " + user.isSupportMethod("showInters"));
        // Six seconds covers every delayed start: the splash at one second, the native
        // interstitial at three and the banner at five.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        System.out.println("getIntersFlag: " + ad.getIntersFlag());
        ad.showInters();
        System.out.println("getVideoFlag: " + ad.getVideoFlag());
        ad.showVideo();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The splash page was started during the six-second idle; this is null when it was not,
        // such as with OPEN_FLAG false, and then the splash step is skipped.
        Intent splash = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("splash started: " + splash + ", getSplashFlag: " + ad.getSplashFlag());
        if (splash != null) {
            Robolectric.buildActivity(PangolinSplashActivity.class, splash).setup();
            // Four seconds outlasts the splash's three-second countdown, so the page runs on to
            // its time-over.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        }

        System.out.println("getNativeIntersFlag: " + adNative.getNativeIntersFlag());
        adNative.showNativeAdInters();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        adNative.hideNativeAdInters();

        ad.showBanner();
        ad.hideBanner();
    }
}
