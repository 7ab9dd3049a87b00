/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. The platforms the app shares to and signs in with. Each has its own request
 * code, under which SocializeConfig finds the platform's SSO handler in onActivityResult.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN(5650),
	WEIXIN_CIRCLE(5651),
	SINA(5652),
	QQ(5653),
	TENCENT(5654),
	QZONE(5655);

	private final int reqCode;

	SHARE_MEDIA(int reqCode) {
		this.reqCode = reqCode;
	}

	public int getReqCode() {
		return reqCode;
	}
}
