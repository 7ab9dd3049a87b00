/*
 * Image loading listener that sizes the revelation photo view to the screen width as soon as
 * loading starts. It uses the picture size already stored on the activity and caps the base height
 * at photoHeight200. All other loading events are ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class ImageSizeStartListener
    implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{

    final NewRevelationActivity activity;

    ImageSizeStartListener(NewRevelationActivity newrevelationactivity)
    {
        super();
        activity = newrevelationactivity;
    }

    public void onLoadingStarted(String s, View view)
    {
        android.view.ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
        layoutparams.width = activity.screenWidth;
        // There is no -1 check here, unlike the completion-based listener, so picWidth must
        // already hold a nonzero width. photoMaxHeight keeps the uncapped proportional height.
        activity.photoMaxHeight = (activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth);
        if(activity.photoBaseHeight > activity.photoHeight200)
            activity.photoBaseHeight = activity.photoHeight200;
        layoutparams.height = activity.photoBaseHeight;
        activity.photoView.setLayoutParams(layoutparams);
    }

    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
    {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
    }

    public void onLoadingCancelled(String s, View view)
    {
    }
}
