package com.altaro.fangyangtuan.utils.cropimage;

import android.app.Activity;

import java.util.ArrayList;

/**
 * An Activity that tells its listeners when it is destroyed, so that work it started (a
 * background job and its progress dialog) can end with it.
 */
public class MonitoredActivity extends Activity {

	public interface LifeCycleListener {
		void onActivityDestroyed(MonitoredActivity activity);
	}

	private final ArrayList<LifeCycleListener> listeners = new ArrayList<LifeCycleListener>();

	public void addLifeCycleListener(LifeCycleListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeLifeCycleListener(LifeCycleListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A copy, because a listener may remove itself while being told.
		for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
			listener.onActivityDestroyed(this);
		}
	}
}
