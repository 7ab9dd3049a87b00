/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. The content shared to Tencent Weibo.
 */
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {
}
