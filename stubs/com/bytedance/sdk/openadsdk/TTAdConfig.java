// Stand-in for the Pangolin ad SDK (an ad service, not served by any registry): plain ads answered
// asynchronously on the main looper, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    /**
     * Stored but never read in this stub, while the SDK starts under this app ID.
     */
    private String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
