/*
 * Keeps a list of SelectionListener objects, usually reached through one lazily created shared
 * instance; adding ignores null and listeners already present, and removing ignores null and
 * listeners not present.
 */
package com.altaro.fangyangtuan.views.choosepic;

import java.util.ArrayList;

public class ChangeNotifier {
	static ChangeNotifier instance = null;

	/**
	 * The instance is created on the first call; the public constructor can still make separate
	 * notifiers, each with its own list.
	 */
	static public ChangeNotifier getInstance() {
		if (instance == null) {
			instance = new ChangeNotifier();
		}
		return instance;
	}

	ArrayList listeners;

	public ChangeNotifier() {
		listeners = new ArrayList();
	}

	public void addListener(SelectionListener plistener) {
		if (plistener == null)
			return;
		if (!listeners.contains(plistener)) {
			listeners.add(plistener);
		}
	}

	public void removeListener(SelectionListener plistener) {
		if (plistener == null)
			return;
		if (listeners.contains(plistener)) {
			listeners.remove(plistener);
		}

	}
}
