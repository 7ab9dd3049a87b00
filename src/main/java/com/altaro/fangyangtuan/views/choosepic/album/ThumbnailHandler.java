/*
 * Runs on its looper's thread and draws the cached thumbnail whose path each message carries.
 */
package com.altaro.fangyangtuan.views.choosepic.album;

import android.os.Handler;
import android.os.Message;

final class ThumbnailHandler extends Handler {
	
	public ThumbnailHandler(){
		
	}

	@Override
	public void handleMessage(Message msg) {
		AlbumThumbnailLoader.showCachedBitmap((String) msg.obj);
	}
}
