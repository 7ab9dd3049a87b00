/*
 * Deletes the page shown in the preview pager and deselects its picture, then refreshes the pager
 * and counter, or closes the preview when no page remains.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;

import com.altaro.fangyangtuan.views.TouchDismissDialog;

class DeletePicClickListener implements View.OnClickListener {
	final ImagePreview preview;
	final TouchDismissDialog dialog;

	DeletePicClickListener(ImagePreview preview, TouchDismissDialog dialog) {
		this.preview = preview;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		View currentView = preview.pageViews.remove(preview.viewPager
				.getCurrentItem());
		// The page's tag holds a path that may match either displayName or tag, so every matching
		// picture gets state 0.
		String currentPath = (String) currentView.getTag();
		for (int i = 0; i < preview.picList.size(); i++) {
			if (currentPath.equals(preview.picList.get(i).displayName)
					|| currentPath.equals(preview.picList.get(i).tag)) {
				preview.picList.get(i).setState(0);
			}
		}
		// The pager adapter reports POSITION_NONE for every page, so this rebuilds all pages from
		// the shortened pageViews list.
		preview.pagerAdapter.notifyDataSetChanged();
		if (preview.pageViews.size() != 0) {
			preview.countText.setText("(" + (preview.viewPager.getCurrentItem()+ 1) + "/" + preview.pageViews.size() + ")");
		} else {
			preview.finishWithCancel();
		}
		dialog.dismiss();
	}
}
