/*
 * Opens the image preview when one of a share's thumbnails is tapped. Each click rebuilds the full
 * image list of ShareActivity.shareInfo as PhotoItems and starts ImagePreview for a result,
 * beginning at the tapped index.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.choosepic.ImagePreview;
import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

import java.util.ArrayList;

class PicPreviewClickListener implements View.OnClickListener {
	final int position;
	final ShareActivity shareActivity;

	PicPreviewClickListener(ShareActivity shareactivity, int i) {
		super();
		shareActivity = shareactivity;
		// position is the index in getImages of the thumbnail this listener was made for, and the
		// preview opens on that image.
		position = i;
	}

	public void onClick(View view) {
		PhotoItem photoitem;
		ArrayList arraylist = new ArrayList();
		// Each PhotoItem carries only its URL in tag, in getImages order.
		for (int i = 0; i < shareActivity.shareInfo.getImages().size(); i++) {
			photoitem = new PhotoItem();
			photoitem.tag = (String) shareActivity.shareInfo.getImages().get(i);
			arraylist.add(photoitem);
		}
		Intent intent = new Intent(App.getContext(), ImagePreview.class);
		intent.putExtra("type", 1);
		intent.putExtra("pic", arraylist);
		intent.putExtra("position", position);
		// The result returns with request code imagePreviewRequestCode.
		shareActivity.startActivityForResult(intent,
				PublicFunction.imagePreviewRequestCode);
	}
}
