/*
 * Toggles one photo in home.selectedPics when its check icon is tapped. The icon's selected state
 * is taken as the current choice, and updatePreviewButton runs after every tap that changes
 * something.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.choosepic.ImageHome.FolderViewHolder;
import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

class PicCheckClickListener implements View.OnClickListener {
	final PicGridAdapter adapter;
	final PhotoItem picItem;
	final FolderViewHolder holder;

	PicCheckClickListener(PicGridAdapter adapter, FolderViewHolder holder,
			PhotoItem picItem) {
		this.adapter = adapter;
		this.holder = holder;
		this.picItem = picItem;
	}

	@Override
	public void onClick(View v) {
		if (!holder.checkIcon.isSelected()) {
			// The limit is PublicFunction.maxPictureCount. At that count a toast shows the
			// limit in place of "%" and nothing changes.
			if (adapter.home.selectedPics.size() == PublicFunction.maxPictureCount) {
				ToastUtils
						.showToast(adapter.home
								.getString(R.string.toast_max_choose_error)
								.replace("%",
										PublicFunction.maxPictureCount
												+ ""));
				return;
			}
			// The photo is added only when no entry with the same photoId exists, so a second add
			// can't create a duplicate.
			boolean hasPicItem = false;
			for (int i = 0; i < adapter.home.selectedPics.size(); i++) {
				if (adapter.home.selectedPics.get(i).photoId == picItem.photoId) {
					hasPicItem = true;
				}
			}
			if (!hasPicItem) {
				adapter.home.selectedPics.add(picItem);
			}
			holder.checkIcon.setSelected(true);
		} else {
			for (int i = 0; i < adapter.home.selectedPics.size(); i++) {
				// This local shadows the field; this.picItem is the photo that was tapped.
				PhotoItem picItem = adapter.home.selectedPics.get(i);
				if (picItem.photoId == this.picItem.photoId) {
					adapter.home.selectedPics.remove(i);
					// Every entry with this photoId is removed. Stepping i back rechecks the slot
					// the next entry moved into: removing index 1 of 3 moves the old index 2 to
					// index 1.
					i--;
				}
			}
			holder.checkIcon.setSelected(false);
		}
		adapter.home.updatePreviewButton();
	}
}
