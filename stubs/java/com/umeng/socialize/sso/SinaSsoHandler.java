/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. The SINA handler.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {

	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.SINA;
	}
}
