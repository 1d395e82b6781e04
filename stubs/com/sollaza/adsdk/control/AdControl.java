// Stand-in for the host framework: its ad switches, as plain state.
package com.sollaza.adsdk.control;

/**
 * Lazy singleton; only the banner-show flag changes, and every other getter returns a fixed value.
 */
public class AdControl {
    private static AdControl instance;
    private boolean bannerShow = true;

    public static AdControl getInstance() {
        if (instance == null) {
            instance = new AdControl();
        }
        return instance;
    }

    public int getNativeIntersIndex() {
        return 0;
    }

    public int getNativeBannerIndex() {
        return 0;
    }

    public boolean getNativeBannerEnable() {
        return true;
    }

    public boolean isBannerHide() {
        return false;
    }

    public boolean isBannerShow() {
        return bannerShow;
    }

    public void setBannerShow(boolean show) {
        bannerShow = show;
    }
}
