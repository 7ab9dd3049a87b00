/*
 * Runs when the folder list's closing animation ends: it puts the normal arrow back on the folder
 * label, hides the list, hides the shadow view 100 ms later and sets folderLoaded.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.altaro.fangyangtuan.R;

class FolderCloseAnimListener implements Animation.AnimationListener {
	final ImageHome home;

	FolderCloseAnimListener(ImageHome home) {
		this.home = home;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Drawable drawable = home.getResources().getDrawable(
				R.drawable.photo_album_arrow_normal);
		// setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		home.folderText.setCompoundDrawables(null, null, drawable, null);
		home.listContainer.setVisibility(View.GONE);
		home.findViewById(R.id.shadow).postDelayed(
				new HideShadowRunnable(this), 100);
		home.folderLoaded = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
