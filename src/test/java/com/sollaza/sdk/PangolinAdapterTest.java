/*
 * Drives AdPangolin, AdPangolinNative and EmptyUser through Robolectric the way the host does.
 * start loads the params and runs the proxy start-up, each test builds the ad objects, and idle
 * moves the paused main-looper clock so posted and delayed work runs at chosen moments. Deadlines
 * are pinned by idling to just before and just after them, such as 900 ms and then 200 more around
 * the one-second splash start. Results are read back as counts of log lines and as exact host
 * reports, and views are found by resource name.
 */
package com.sollaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.sdk.nv.AdPangolinNative;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Each ad as the host runs it. The adapter's singletons live for the whole run, so each test
 * reads what happened in it from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class PangolinAdapterTest {

    /**
     * Main activity from the latest start; find resolves ids with its resources and package name.
     */
    private Activity activity;

    /** Hands the host a new activity and the default params, with key/value overrides (null removes). */
    private void start(String... overrides) throws Exception {
        Properties config = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/host.properties")) {
            config.load(in);
        }
        // Overrides come in key/value pairs, so an odd count runs past the end of the array.
        // start("OPEN_FLAG", "false") sets a value, while start("PANGOLIN_AD_SPLASH", null) drops
        // the key so the plug-in sees no slot ID.
        for (int i = 0; i < overrides.length; i += 2) {
            if (overrides[i + 1] == null) {
                config.remove(overrides[i]);
            } else {
                config.setProperty(overrides[i], overrides[i + 1]);
            }
        }
        // A new activity and params replace those the host singleton holds, before the plug-in's
        // start-up runs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ASCAdManager.getInstance().init(activity, new SDKParams(config));
        new PangolinProxyApplication().onProxyCreate();
    }

    /**
     * Runs every task due within the next millis of looper time; idle(0) runs only what is already
     * due, such as a just-posted answer.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** How many log lines of this test contain the text. */
    private static long logged(String text) {
        // Matches by substring across all tags, so a line counts if it contains the text anywhere.
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    /**
     * Needs an exact match under the host tag, and only tells whether the report happened at least
     * once in this test, not how often.
     */
    private static boolean reported(String report) {
        return ShadowLog.getLogsForTag(ASCAdManager.TAG).stream().anyMatch(item -> item.msg.equals(report));
    }

    /**
     * Looks ids up by name at run time because they live in the plug-in's resources; it gives null
     * when no such view is in the tree, which the banner test relies on.
     */
    private View find(View root, String name) {
        return root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * Searches direct children only, and fails the test with an AssertionError rather than
     * returning null when no text matches.
     */
    private static View withText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no view says " + text);
    }

    @Test
    public void startLoadsIntersAndVideo() throws Exception {
        start();
        AdPangolin ad = new AdPangolin(activity);
        // Half a second lets both posted load answers arrive, and each must arrive exactly once.
        idle(500);
        assertEquals(1, logged("FullVideoAd loaded"));
        assertEquals(1, logged("rewardVideoAd loaded"));
        assertTrue(ad.getIntersFlag());
        assertTrue(ad.getVideoFlag());
    }

    @Test
    public void intersShowReportsAndReloadsTwoSecondsAfterClose() throws Exception {
        start();
        AdPangolin ad = new AdPangolin(activity);
        idle(500);
        ad.showInters();
        // One second runs the posted show and close but stays inside the two-second reload delay,
        // so only the first load is logged.
        idle(1000);
        assertTrue(reported("setUserAdInfo(2,1)"));
        assertEquals(1, logged("FullVideoAd close"));
        assertEquals(1, logged("FullVideoAd loaded"));
        // 1500 ms more takes the clock past two seconds after the close, so the second load has
        // arrived.
        idle(1500);
        assertEquals(2, logged("FullVideoAd loaded"));
        assertTrue(ad.getIntersFlag());
    }

    @Test
    public void videoCloseReportsCompletedAndLoadsTheNext() throws Exception {
        start();
        AdPangolin ad = new AdPangolin(activity);
        idle(500);
        ad.showVideo();
        // Unlike the interstitial, the video reloads on close without a delay, so half a second
        // already shows the second load.
        idle(500);
        assertTrue(reported("setCallbackForAdClose(\"ad_video\", true)"));
        assertEquals(2, logged("rewardVideoAd loaded"));
        assertTrue(ad.getVideoFlag());
    }

    @Test
    public void splashOpensAfterOneSecondShowsAndReportsTheClick() throws Exception {
        start();
        AdPangolin ad = new AdPangolin(activity);
        // Nothing has started at 900 ms; 200 ms more crosses the one-second mark, and the splash
        // page is started with the slot ID as an extra.
        idle(900);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        idle(200);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PangolinSplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("887001001", intent.getStringExtra("SplashId"));
        assertTrue(ad.getSplashFlag());

        // This first page is skipped: 100 ms lets the load answer and the show be reported as 4,1,
        // and Skip then closes the page with a false result.
        PangolinSplashActivity skipped = Robolectric.buildActivity(PangolinSplashActivity.class, intent).setup().get();
        idle(100);
        FrameLayout container = (FrameLayout) find(skipped.getWindow().getDecorView(), "splash_container");
        assertEquals(1, container.getChildCount());
        assertTrue(reported("setUserAdInfo(4,1)"));
        withText((ViewGroup) container.getChildAt(0), "Skip").performClick();
        assertTrue(skipped.isFinishing());
        assertTrue(reported("setCallbackForAdClose(\"ad_splash\", false)"));

        // This page's ad is clicked before Skip, and the click turns the close result to true.
        PangolinSplashActivity clicked = Robolectric.buildActivity(PangolinSplashActivity.class, intent).setup().get();
        idle(100);
        ViewGroup splash = (ViewGroup) ((ViewGroup) find(clicked.getWindow().getDecorView(), "splash_container")).getChildAt(0);
        splash.performClick();
        withText(splash, "Skip").performClick();
        assertTrue(clicked.isFinishing());
        assertTrue(reported("setCallbackForAdClose(\"ad_splash\", true)"));

        // A load that succeeds without an ad closes the page too.
        PangolinSplashActivity empty = Robolectric.buildActivity(PangolinSplashActivity.class, intent).create().get();
        // Every load here comes back with an ad, so the null case is reached by building the
        // activity's first anonymous class and calling its onSplashAdLoad directly. The cast fails
        // if that class is not the splash listener. Only create is run on this page.
        Constructor<?> listener = Class.forName(PangolinSplashActivity.class.getName() + "$1").getDeclaredConstructor(PangolinSplashActivity.class);
        listener.setAccessible(true);
        ((TTAdNative.SplashAdListener) listener.newInstance(empty)).onSplashAdLoad(null);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void intersWithoutSlotIdIsRetriedTwiceFiveSecondsApart() throws Exception {
        start("PANGOLIN_AD_INTERSVIDEO", null);
        AdPangolin ad = new AdPangolin(activity);
        // Timeline: the first fetch happens at once, the count is still one at 4900 ms, two at
        // 5100 ms and three at 10100 ms, and it rises no further through 30100 ms. So a missing
        // slot ID gives three tries in all.
        idle(100);
        assertEquals(1, logged("fetchInters"));
        idle(4800);
        assertEquals(1, logged("fetchInters"));
        idle(200);
        assertEquals(2, logged("fetchInters"));
        idle(5000);
        assertEquals(3, logged("fetchInters"));
        idle(20000);
        assertEquals(3, logged("fetchInters"));
        assertEquals(0, logged("FullVideoAd loaded"));
        assertFalse(ad.getIntersFlag());
    }

    @Test
    public void splashWithoutSlotIdClosesAtOnce() throws Exception {
        start("PANGOLIN_AD_SPLASH", null);
        new AdPangolin(activity);
        // 1100 ms starts the splash page; idle(0) then runs the posted no-code-ID error, which
        // closes the page with a false result.
        idle(1100);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        PangolinSplashActivity splash = Robolectric.buildActivity(PangolinSplashActivity.class, intent).setup().get();
        idle(0);
        assertTrue(splash.isFinishing());
        assertTrue(reported("setCallbackForAdClose(\"ad_splash\", false)"));
    }

    @Test
    public void openFlagFalseStartsNoSplash() throws Exception {
        start("OPEN_FLAG", "false");
        new AdPangolin(activity);
        // Three seconds is well past the one-second splash start, so no started activity means
        // none was scheduled.
        idle(3000);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Runs under the landscape qualifier. The native interstitial loads at three seconds: none at
     * 2900 ms, one at 3000 ms. Showing it hides the host banner, hiding it brings the banner back,
     * and dismissing the dialog reloads within 100 ms.
     */
    @Test
    @Config(qualifiers = "land")
    public void nativeIntersLoadsShowsOverTheHostBannerAndReloadsOnDismiss() throws Exception {
        start();
        AdPangolinNative adNative = new AdPangolinNative(activity);
        idle(2900);
        assertEquals(0, logged("load suc"));
        idle(100);
        assertEquals(1, logged("load suc"));
        assertTrue(adNative.getNativeIntersFlag());

        adNative.showNativeAdInters();
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(reported("ASCAdPlatform.hideBanner()"));
        adNative.hideNativeAdInters();
        assertTrue(reported("ASCAdPlatform.showBanner()"));

        // Dismissing the dialog is the ad's close, which starts the reload.
        ShadowDialog.getLatestDialog().dismiss();
        idle(100);
        assertEquals(2, logged("load suc"));
        assertTrue(adNative.getNativeIntersFlag());
    }

    @Test
    public void nativeIntersIdShorterThanFourLoadsOnlyTheBanner() throws Exception {
        // The three-character ID is under four, so only the delayed init and the banner run and no
        // native layout is inflated.
        start("PANGOLIN_AD_NATIVE_INTERS", "123");
        new AdPangolinNative(activity);
        idle(6000);
        assertEquals(1, logged("initAdDelay"));
        assertEquals(0, logged("activity_native_"));
        assertEquals(1, ((ViewGroup) find(activity.getWindow().getDecorView(), "app_layout_banner")).getChildCount());
    }

    @Test
    public void nativeBannerRendersOverContentTogglesAndIsDisliked() throws Exception {
        // AdControl outlives each test, and the dislike at the end of this one clears the flag, so
        // it is set again before start.
        AdControl.getInstance().setBannerShow(true);
        start();
        AdPangolin ad = new AdPangolin(activity);
        AdPangolinNative adNative = new AdPangolinNative(activity);
        // The banner container does not exist at 4900 ms and holds the ad at 5100 ms, so it
        // appears at five seconds.
        idle(4900);
        assertNull(find(activity.getWindow().getDecorView(), "app_layout_banner"));
        idle(200);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout banner = (FrameLayout) find(content, "app_layout_banner");
        assertEquals(1, banner.getChildCount());
        View layout = (View) banner.getParent();
        // The ad spans the screen width and is 60 dp tall, such as 90 px at a density of 1.5.
        ViewGroup.LayoutParams size = banner.getChildAt(0).getLayoutParams();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, size.width);
        assertEquals(Math.round(60 * activity.getResources().getDisplayMetrics().density), size.height);

        // IAd's hideBanner and showBanner and the native pair all toggle the same layout, the
        // banner's parent.
        ad.hideBanner();
        assertEquals(View.GONE, layout.getVisibility());
        ad.showBanner();
        assertEquals(View.VISIBLE, layout.getVisibility());
        adNative.hideNativeBanner();
        assertEquals(View.GONE, layout.getVisibility());
        adNative.showNativeBanner();
        assertEquals(View.VISIBLE, layout.getVisibility());

        // Pressing X reports a dislike, which removes the ad from the container and clears the
        // host's banner flag.
        withText((ViewGroup) banner.getChildAt(0), "X").performClick();
        assertEquals(0, banner.getChildCount());
        assertFalse(AdControl.getInstance().isBannerShow());
    }

    @Test
    public void isSupportMethodAnswersFromEachList() throws Exception {
        start();
        AdPangolin ad = new AdPangolin(activity);
        AdPangolinNative adNative = new AdPangolinNative(activity);
        // Each class answers from its own method list, so a name from the other class's list is
        // false; EmptyUser answers false for showInters.
        assertTrue(ad.isSupportMethod("showVideo"));
        assertFalse(ad.isSupportMethod("showNativeBanner"));
        assertTrue(adNative.isSupportMethod("getNativeIntersFlag"));
        assertFalse(adNative.isSupportMethod("loadNativeAdBanner"));
        assertFalse(new EmptyUser(activity).isSupportMethod("showInters"));
    }
}
