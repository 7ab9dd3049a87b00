/*
 * Receives what LoadImagesTask posts and applies it to ImageHome. It is created in onCreate, so it
 * runs on the main thread where touching views is allowed. For what 2, msg.obj is the Boolean
 * initialLoad: true binds both adapters and the folder click listener, and false only refreshes
 * the grid. In both cases the labels update and folderLoaded is set true, which re-enables the
 * folder toggle. Any exception in this step is swallowed.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.os.Handler;
import android.os.Message;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ImageHomeHandler extends Handler {
	final ImageHome home;

	ImageHomeHandler(ImageHome activity) {
		home = activity;
	}

	// what 1: media store not available, what 2: pictures loaded
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			ToastUtils.showToast(R.string.no_sdcard);
		} else if (msg.what == 2) {
			boolean initFolder = (msg.obj == null) ? false : ((Boolean) msg.obj)
					.booleanValue();
			try {
				if (initFolder) {
					home.gridView.setAdapter(home.gridAdapter);
					home.listView.setAdapter(home.listAdapter);
					home.listView
							.setOnItemClickListener(new FolderItemClickListener(this));
				} else {
					home.gridAdapter.notifyDataSetChanged();
				}
				home.updatePreviewButton();
				home.updateFolderTitle();
				home.listAdapter.notifyDataSetChanged();
				home.folderLoaded = true;
				home.setLoadingVisible(true);
			} catch (Exception e) {
			}
		}
	} 
}
