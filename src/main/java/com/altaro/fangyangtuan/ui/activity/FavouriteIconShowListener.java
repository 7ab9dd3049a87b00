/*
 * Prepares the favourite icon as an animation starts. If the activity's isFavourite flag is set,
 * the icon is switched to the purple solid drawable, the one FavouriteStateCallback picks while
 * topBarVisible is true. The label is hidden in every case, and FavouriteIconHideListener shows it
 * again later.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FavouriteIconShowListener extends AnimatorListenerAdapter {

	final ThirdShareDetailActivity activity;
	
	final ImageView icon;
	final TextView label;
	
	FavouriteIconShowListener(ThirdShareDetailActivity thirdsharedetailactivity, ImageView icon, TextView label) {
        activity = thirdsharedetailactivity;
        this.icon = icon;
        this.label = label;
    }

	@Override
	public void onAnimationStart(Animator animator) {
		super.onAnimationStart(animator);
        if (activity.isFavourite) {
        	icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
        }
        // GONE rather than INVISIBLE, so the label also gives up its layout space while hidden.
        label.setVisibility(View.GONE);
	}

}
