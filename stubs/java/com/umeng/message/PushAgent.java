/*
 * Stand-in for the Umeng push SDK's PushAgent (com.umeng.message), because no registry serves it;
 * written from its callers. A push service is not rebuilt: onAppStart() (called by every
 * BaseActivity.onCreate) does nothing, and no message ever arrives.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}
}
