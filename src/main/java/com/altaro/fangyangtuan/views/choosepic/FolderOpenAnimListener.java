package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;
import android.view.animation.Animation;

import com.altaro.fangyangtuan.R;

/**
 * Shows the folder list and the shadow as the opening animation starts, so both are visible while
 * it runs, and sets folderLoaded when it ends.
 */
class FolderOpenAnimListener implements Animation.AnimationListener {
	final ImageHome home;

	FolderOpenAnimListener(ImageHome home) {
		this.home = home;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		home.listContainer.setVisibility(View.VISIBLE);
		home.findViewById(R.id.shadow).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		home.folderLoaded = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
