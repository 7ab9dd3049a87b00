/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. The content shared to QQ.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
