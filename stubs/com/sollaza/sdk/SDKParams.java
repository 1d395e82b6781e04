// Stand-in for the host framework: the SDK params it hands to the plug-in.
package com.sollaza.sdk;

import java.util.Properties;

public class SDKParams {
    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    /** Null for a missing key. */
    public String getString(String key) {
        return properties.getProperty(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(properties.getProperty(key));
    }

    /** 0 for a missing key. */
    public int getInt(String key) {
        return Integer.parseInt(properties.getProperty(key, "0"));
    }
}
