/*
 * Shows the favourite-icon label once an animation finishes. At the animation's start it swaps the
 * favourite icon to the plain solid drawable when the activity's isFavourite flag is true. It is
 * the counterpart of FavouriteIconShowListener, which uses the purple drawable and hides the same
 * label.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FavouriteIconHideListener extends AnimatorListenerAdapter {

	final ThirdShareDetailActivity activity;
	
	final ImageView icon;
	final TextView label;
	
	FavouriteIconHideListener(ThirdShareDetailActivity thirdsharedetailactivity, ImageView icon, TextView label) {
        activity = thirdsharedetailactivity;
        this.icon = icon;
        this.label = label;
    }

	@Override
	public void onAnimationStart(Animator animator) {
		super.onAnimationStart(animator);
        // Non-favourites keep whatever icon they already show; only the favourite state has
        // separate solid and purple variants.
        if(activity.isFavourite) {
        	icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
        }
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		// Runs only at the end, so the label reappears after the animation rather than during it.
		label.setVisibility(View.VISIBLE);
	}

}
