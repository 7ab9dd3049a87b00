/*
 * Image-loading listener that ProfileUploadCallback attaches when it shows the uploaded avatar.
 * Once loading completes, it deletes the original and cropped image files whose paths
 * MyAccount2Activity holds and sets both paths to null. Start, failure and cancel do nothing, so
 * the files stay on disk unless loading completes.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProfileImageLoadListener implements ImageLoadingListener {
    final ProfileUploadCallback parent;

    ProfileImageLoadListener(ProfileUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        if (parent.activity.imagePath != null) {
            PublicFunction.deleteFileByPath(parent.activity.imagePath);
            parent.activity.imagePath = null;
        }
        if (parent.activity.cropImagePath != null) {
            PublicFunction.deleteFileByPath(parent.activity.cropImagePath);
            parent.activity.cropImagePath = null;
        }
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
    }
}
