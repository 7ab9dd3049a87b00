/*
 * When the media scanner finishes a file, marks the grid with the tag "ScanCompleted" and
 * broadcasts a scan request for the returned uri. It then reloads pictures with mode 0 when
 * folderDir is null, and with mode 1 otherwise.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	final ImageHome home;

	ScanCompletedListener(ImageHome home) {
		this.home = home;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		home.gridView.setTag("ScanCompleted");
		home.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				uri));
		if (home.folderDir == null) { // all
			home.loadPictures(true, 0);
		} else {
			home.loadPictures(true, 1);
		}
	}
}
