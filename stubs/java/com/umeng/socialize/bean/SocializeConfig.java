/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. One configuration for the whole app (getSocializeConfig() and every service's
 * getConfig() return it): the SSO handler registered for each platform, looked up again by
 * request code in onActivityResult, and the order of the platforms on the share panel. Location,
 * toasts, listeners and the Sina callback URL concern the real SDK's network and UI only, which
 * this stand-in does not have, so those calls change nothing.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SocializeConfig {

	private static final SocializeConfig INSTANCE = new SocializeConfig();

	private final LinkedHashMap<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<SHARE_MEDIA, UMSsoHandler>();
	private final List<SHARE_MEDIA> platformOrder = new ArrayList<SHARE_MEDIA>();

	private SocializeConfig() {
	}

	public static SocializeConfig getSocializeConfig() {
		return INSTANCE;
	}

	public void setDefaultShareLocation(boolean shareLocation) {
	}

	/** Registers the handler for its platform; a later handler for the same platform replaces it. */
	public synchronized void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getPlatform(), handler);
	}

	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		for (UMSsoHandler handler : handlers.values()) {
			if (handler.getPlatform().getReqCode() == requestCode) {
				return handler;
			}
		}
		return null;
	}

	public void setSinaCallbackUrl(String url) {
	}

	public synchronized void setPlatformOrder(SHARE_MEDIA... platforms) {
		platformOrder.clear();
		platformOrder.addAll(Arrays.asList(platforms));
	}

	public void closeToast() {
	}

	public void cleanListeners() {
	}

	/**
	 * The platforms the share panel offers: the set order, else those with a handler.
	 */
	public synchronized List<SHARE_MEDIA> getPanelPlatforms() {
		return new ArrayList<SHARE_MEDIA>(platformOrder.isEmpty() ? handlers.keySet() : platformOrder);
	}
}
