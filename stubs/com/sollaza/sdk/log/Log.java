// Stand-in for the host framework's logger.
package com.sollaza.sdk.log;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
