/*
 * Sizes the revelation photo view to the screen width, keeping the image's aspect ratio.
 * onLoadingStarted uses a size already stored on the activity. onLoadingComplete takes the real
 * bitmap size, stores it, resizes the view and then calls initImageZoom. photoMaxHeight keeps the
 * full proportional height, while photoBaseHeight is capped at photoHeight200. Both are shared
 * with the activity.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class ImageSizeCompleteListener
    implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{

    final NewRevelationActivity activity;

    ImageSizeCompleteListener(NewRevelationActivity newrevelationactivity)
    {
        super();
        activity = newrevelationactivity;
    }

    public void onLoadingStarted(String s, View view)
    {
        // Resizing is skipped while either stored dimension is still -1, because no size is known
        // before the first load.
        if(activity.picWidth == -1 || activity.picHeight == -1)
        {
            return;
        } else
        {
            android.view.ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
            layoutparams.width = activity.screenWidth;
            // Multiplying before dividing keeps integer precision. With screenWidth 1080 and a
            // 800x600 picture, both heights become 1080*600/800 = 810. photoBaseHeight is then
            // capped on the next line if 810 exceeds photoHeight200.
            activity.photoMaxHeight = (activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth);
            if(activity.photoBaseHeight > activity.photoHeight200)
                activity.photoBaseHeight = activity.photoHeight200;
            layoutparams.height = activity.photoBaseHeight;
            activity.photoView.setLayoutParams(layoutparams);
            return;
        }
    }

    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
    {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // The real bitmap size replaces any earlier value, so a later load can size the view
        // before its bitmap arrives.
        activity.picWidth = bitmap.getWidth();
        activity.picHeight = bitmap.getHeight();
        android.view.ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
        layoutparams.width = activity.screenWidth;
        activity.photoMaxHeight = (activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth);
        if(activity.photoBaseHeight > activity.photoHeight200)
            activity.photoBaseHeight = activity.photoHeight200;
        layoutparams.height = activity.photoBaseHeight;
        activity.photoView.setLayoutParams(layoutparams);
        // Zoom is set up only after the layout params carry the final base height.
        activity.initImageZoom();
    }

    public void onLoadingCancelled(String s, View view)
    {
    }
}
