/*
 * Click handler that removes the selected share picture at a fixed position and redraws the
 * picture row from a fresh copy of what remains.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

import java.util.ArrayList;

/**
 * 删除图片监听器
 */
class RemoveImageClickListener implements View.OnClickListener {

	RemoveImageClickListener(SendNewShareActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// position is an int, so remove(int) deletes by index. The index was fixed when the
		// listener was built, so it must still be within the list.
		activity.selectedPics.remove(position);
		ArrayList<PhotoItem> finalPics = new ArrayList<PhotoItem>();
		for (int i = 0; i < activity.selectedPics.size(); i++) {
			// showSelectedPics receives a new list holding the same items, separate from
			// selectedPics itself.
			finalPics.add(activity.selectedPics.get(i));
		}
		activity.showSelectedPics(finalPics);
	}

	private final int position;
	private final SendNewShareActivity activity;

}
