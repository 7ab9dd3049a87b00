/*
 * Upload listener for MyAccount2Activity's avatar. On success, and only when the uploaded path
 * equals cropImagePath, it shows the local cropped file in iv_head and saves the returned file id
 * as the user's content. It then broadcasts a view update, evicts that id from the image caches
 * and toasts the remarks. On failure it deletes the image and cropped files and clears their
 * paths; after a success, that deletion waits for ProfileImageLoadListener once the local file has
 * been displayed.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.upload.ImageUploader;

class ProfileUploadCallback implements ImageUploader.UploadListener {
    final MyAccount2Activity activity;

    ProfileUploadCallback(MyAccount2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String localPath, String fileId, String remarks) {
        // An upload whose path differs, such as the uncropped imagePath, triggers nothing here.
        if (localPath != null && localPath.equals(activity.cropImagePath)) {
            ImageLoader.loadAvatar((ImageView) activity.findViewById(R.id.iv_head),
                    "file://" + activity.cropImagePath, new ProfileImageLoadListener(this));
            // 保存头像到本地数据库
            SheepDetailBean account = UserDao.getInstance(activity).loadUser();
            account.setContent(fileId);
            UserDao.getInstance(activity).saveUser(account);
            PublicFunction.sendUpdateViewBroadcast(activity);
            // Cached entries under the new file id are dropped, so later loads of it fetch fresh
            // data.
            ImageLoader.removeFromDiskCache(fileId);
            ImageLoader.removeFromMemoryCache(fileId);
            ImageLoader.recycleCachedBitmaps(fileId);
            ToastUtils.showToast(remarks);
        }
    }

    @Override
    public void onDetailSuccess(String localPath, String fileId, String total, String uploaded) {

    }

    @Override
    public void onFailure(String localPath) {
        if (activity.imagePath != null) {
            PublicFunction.deleteFileByPath(activity.imagePath);
            activity.imagePath = null;
        }

        if (activity.cropImagePath != null) {
            PublicFunction.deleteFileByPath(activity.cropImagePath);
            activity.cropImagePath = null;
        }

        ToastUtils.showToast(R.string.profile_album_upload_error);
    }
}
