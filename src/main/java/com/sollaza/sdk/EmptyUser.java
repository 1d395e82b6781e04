/*
 * Stands in as a user adapter with no features, reporting every method name as unsupported.
 */
package com.sollaza.sdk;

import android.app.Activity;

public class EmptyUser extends ASCUserAdapter {

	public EmptyUser(Activity activity) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
