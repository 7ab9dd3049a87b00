package com.altaro.fangyangtuan.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteStartListener extends com.b.a.b_2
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

    public void a(com.b.a.a_2 animator)
    {
        super.a(animator);
        // The purple solid icon is set only when already favourited; otherwise the current icon
        // stays.
        if(activity.favourited)
            icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
        // 8 is View.GONE; the label is hidden in either case.
        label.setVisibility(8);
    }
}
