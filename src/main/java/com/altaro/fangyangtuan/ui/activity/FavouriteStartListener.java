/*
 * Animation listener that prepares the favourite icon on the revelation screen as an animation
 * starts. A favourited item gets the purple solid icon, and the text label is hidden in every
 * case.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteStartListener extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
    final NewRevelationActivity activity;
    final ImageView icon;
    final TextView label;
    
    FavouriteStartListener(NewRevelationActivity _activity, ImageView imageView, TextView textView)
    {
        super();
        activity = _activity;
        icon = imageView;
        label = textView;
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator)
    {
        super.onAnimationStart(animator);
        if(activity.favourited)
            icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
        // The label is hidden whatever the favourite state is. A paired end listener is expected
        // to make it visible again.
        label.setVisibility(View.GONE);
    }
}
