/*
 * Opens ImagePreview for a single tapped photo. The photo goes in a one-item list under the extra
 * "pic", and the extra "type" is set to 2.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PicPreviewClickListener implements View.OnClickListener {
	final PicGridAdapter adapter;
	final PhotoItem picItem;

	PicPreviewClickListener(PicGridAdapter adapter, PhotoItem picItem) {
		this.adapter = adapter;
		this.picItem = picItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.home, ImagePreview.class);
		List<PhotoItem> list = new ArrayList<PhotoItem>();
		list.add(picItem);
		intent.putExtra("type", 2);
		// The list is passed as a Serializable extra, so the PhotoItem inside it must be
		// serializable as well.
		intent.putExtra("pic", (Serializable) list);
		adapter.home.startActivity(intent);
	}
}
