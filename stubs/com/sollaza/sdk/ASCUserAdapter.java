// Stand-in for the host framework: base of the user adapters that it loads.
package com.sollaza.sdk;

public abstract class ASCUserAdapter {
    public abstract boolean isSupportMethod(String methodName);
}
