/*
 * Animation listener for the favourite icon on the revelation screen. When the animation starts, a
 * favourited item gets the plain solid icon. When it ends, the label is shown again.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
    final NewRevelationActivity activity;
    final ImageView icon;
    final TextView label;
    
    FavouriteEndListener(NewRevelationActivity _activity, ImageView imageView, TextView textView)
    {
        super();
        activity = _activity;
        icon = imageView;
        label = textView;
    }
    
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator)
    {
        super.onAnimationStart(animator);
        // If the item is not favourited, the icon is left as it is.
        if(activity.favourited)
            icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator)
    {
        super.onAnimationEnd(animator);
        label.setVisibility(View.VISIBLE);
    }
}
