package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class ImageSizeStartListener
    implements com.c.a.b.f.a_2
{

    final NewRevelationActivity activity;

    ImageSizeStartListener(NewRevelationActivity newrevelationactivity)
    {
        super();
        activity = newrevelationactivity;
    }

    public void a(String s, View view)
    {
        android.view.ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
        layoutparams.width = activity.screenWidth;
        // Height scaled to screen width with the aspect ratio kept, e.g. width 1080 and a 800x600
        // picture give 810; photoMaxHeight keeps the uncapped value.
        activity.photoMaxHeight = (activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth);
        // Only the displayed height is capped at photoHeight200.
        if(activity.photoBaseHeight > activity.photoHeight200)
            activity.photoBaseHeight = activity.photoHeight200;
        layoutparams.height = activity.photoBaseHeight;
        activity.photoView.setLayoutParams(layoutparams);
    }

    public void a(String s, View view, com.c.a.b.a.b_2 reason)
    {
    }

    public void a(String s, View view, Bitmap bitmap)
    {
    }

    public void b(String s, View view)
    {
    }
}
