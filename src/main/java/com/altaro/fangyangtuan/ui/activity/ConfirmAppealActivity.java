/*
 * Shows one record passed in the intent as a serialized RecordInfo. It lays out the product
 * details and whichever of the cause, feedback and result sections the record's rank allows. For
 * rank -1, and for rank 1 when the record's type differs from the current member id, it also lets
 * the user write an appeal text and attach a cropped photo. initView fills the screen once from
 * info. onClick checks the text and then either starts an image upload or submits, while
 * onActivityResult runs the gallery or camera step and then the crop step that fills imagePath.
 * The fields hasNewImage, cameraPath, imagePath and uploadedUrl carry this image state between
 * callbacks, and onDestroy deletes the temporary files they point to.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.RecordInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.upload.ImageUploader;
import com.altaro.fangyangtuan.views.EmojiTextView;

import java.io.InputStream;

public class ConfirmAppealActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Record shown on this screen, set once in initView; later methods can rely on it being
     * non-null because a missing extra finishes the activity before anything else uses it.
     */
    RecordInfo info;

    /**
     * Product image size in pixels, computed once in initView from the screen width; the height is
     * kept at two thirds of the width.
     */
    private int imageWidth = 0;

    private int imageHeight = 0;

    /**
     * Square size for the cause, feedback and result thumbnails and the camera icon, chosen so
     * that five of them fit across the screen with their margins.
     */
    private int thumbWidth = 0;

    private int thumbHeight = 0;

    /**
     * hasNewImage turns true after a crop returns a file, and cameraPath names the temporary file
     * written by the camera or copied from the gallery. imagePath is the file that gets uploaded,
     * and uploadedUrl, when non-empty, is sent as the image argument on submit. Choosing a new
     * image and starting an upload both reset uploadedUrl to null.
     */
    boolean hasNewImage = false;
    String cameraPath = null;
    String imagePath = null;
    String uploadedUrl = null;

    /**
     * 完成初始化及参数传递等操作
     * 
     * @param savedInstanceState 保存当前Activity状态的Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化组件并设置相应参数
     */
    private void initView() {
        setContentLayout(R.layout.activity_confirm_appeal);

        setTopBarTitleRes(R.string.fangyangtuan_appeal);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        // With no info extra there is nothing to show, so the screen toasts and finishes; the
        // return stops the rest of initView from dereferencing a null info.
        Bundle extras = getIntent().getExtras();
        info = (extras != null) ? (RecordInfo) extras.getSerializable("info") : null;
        if (info == null) {
            ToastUtils.showToast(R.string.toast_loading_failed);
            finish();
            return;
        }

        // Example: if the screen is 1080 px wide and 10 dp is 30 px, then (1080 - 30) / 11 = 95 by
        // integer division, 95 * 5 = 475, and 475 - 30 = 445 px.
        imageWidth = (PublicFunction.getScreenWidth(this) - PublicFunction.dpToPx(this, 10.0F)) / 11 * 5
                - PublicFunction.dpToPx(this, 10.0F);
        // Continuing the example, 445 * 2 / 3 = 296 px with integer division.
        imageHeight = imageWidth * 2 / 3;
        // Example at 3 px per dp: (1080 - 150 - 4 * 30) / 5 = 810 / 5 = 162 px for each thumbnail.
        thumbWidth = (PublicFunction.getScreenWidth(this) - PublicFunction.dpToPx(this, 50.0F) - PublicFunction.dpToPx(this, 10.0F) * 4) / 5;
        thumbHeight = thumbWidth;

        ImageView productImage = (ImageView) findViewById(R.id.iv_product_image);
        EmojiTextView productName = (EmojiTextView) findViewById(R.id.tv_product_name);
        TextView orderPrice = (TextView) findViewById(R.id.tv_order_price);
        TextView orderNum = (TextView) findViewById(R.id.tv_order_num);
        TextView rebateForOne = (TextView) findViewById(R.id.tv_rebate_for_one);
        TextView orderTime = (TextView) findViewById(R.id.tv_order_time);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) productImage.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        productImage.setLayoutParams(params);
        // getTime is used here as the address of the product image.
        ImageLoader.loadImage(productImage, info.getTime());
        productName.setEmojiText(info.getName());
        // String.replace swaps every % in the resource string for the formatted value, not only
        // the first.
        orderPrice.setText(getString(R.string.fangyangtuan_order_price).replace("%",
                "" + PublicFunction.formatPrice(info.getFee().doubleValue())));
        orderNum.setText(getString(R.string.fangyangtuan_order_num).replace("%", "" + info.getCount()));
        // The rebate per item is fee times amount divided by 100, so amount acts as a percentage:
        // a fee of 200 and an amount of 5 give 200 * 5 / 100 = 10 before formatting.
        rebateForOne.setText(getString(R.string.fangyangtuan_rebate_for_one).replace("%",
                "" + PublicFunction.formatPrice(info.getFee().doubleValue() * info.getAmount().doubleValue() / 100.0)));
        orderTime.setText(getString(R.string.fangyangtuan_order_time) + info.getDate());

        //appeal cause
        TextView causeTitle = (TextView) findViewById(R.id.tv_cause_title);
        TextView causeContent = (TextView) findViewById(R.id.tv_cause_content);
        LinearLayout causeLayout = (LinearLayout) findViewById(R.id.ll_cause);
        LinearLayout causePicLayout = (LinearLayout) findViewById(R.id.ll_cause_pic);
        ImageView causePic = (ImageView) findViewById(R.id.iv_cause_pic);
        TextView feedbackTitle = (TextView) findViewById(R.id.tv_feedback_title);
        TextView feedbackContent = (TextView) findViewById(R.id.tv_feedback_content);
        LinearLayout feedbackLayout = (LinearLayout) findViewById(R.id.ll_feedback);
        LinearLayout feedbackPicLayout = (LinearLayout) findViewById(R.id.ll_feedback_pic);
        ImageView feedbackPic = (ImageView) findViewById(R.id.iv_feedback_pic);
        TextView resultTitle = (TextView) findViewById(R.id.tv_result_title);
        TextView resultContent = (TextView) findViewById(R.id.tv_result_content);
        LinearLayout resultLayout = (LinearLayout) findViewById(R.id.ll_result);
        LinearLayout resultPicLayout = (LinearLayout) findViewById(R.id.ll_result_pic);
        ImageView resultPic = (ImageView) findViewById(R.id.iv_result_pic);

        // All three thumbnails share one LayoutParams object, so a later change to picParams
        // resizes causePic, feedbackPic and resultPic together.
        LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) causePic.getLayoutParams();
        picParams.width = thumbWidth;
        picParams.height = thumbHeight;
        causePic.setLayoutParams(picParams);
        feedbackPic.setLayoutParams(picParams);
        resultPic.setLayoutParams(picParams);
        // The ranks build on each other: 1 shows the cause, 2 adds the feedback, and 3 adds the
        // result text. These sections are only ever made visible here, so any other rank leaves
        // them as the layout declares them. A thumbnail is hidden when its image address is null
        // or empty.
        if (info.getRank().intValue() == 1) {
            causeLayout.setVisibility(View.VISIBLE);
            causeContent.setText(info.getNote());
            if (info.getLocation() != null && !info.getLocation().equals("")) {
                ImageLoader.loadImage(causePic, info.getLocation());
            } else {
                causePic.setVisibility(View.GONE);
            }
        } else if (info.getRank().intValue() == 2) {
            causeLayout.setVisibility(View.VISIBLE);
            causeContent.setText(info.getNote());
            if (info.getLocation() != null && !info.getLocation().equals("")) {
                ImageLoader.loadImage(causePic, info.getLocation());
            } else {
                causePic.setVisibility(View.GONE);
            }
            feedbackLayout.setVisibility(View.VISIBLE);
            feedbackContent.setText(info.getSummary());
            if (info.getCity() != null && !info.getCity().equals("")) {
                ImageLoader.loadImage(feedbackPic, info.getCity());
            } else {
                feedbackPic.setVisibility(View.GONE);
            }
        } else if (info.getRank().intValue() == 3) {
            causeLayout.setVisibility(View.VISIBLE);
            causeContent.setText(info.getNote());
            if (info.getLocation() != null && !info.getLocation().equals("")) {
                ImageLoader.loadImage(causePic, info.getLocation());
            } else {
                causePic.setVisibility(View.GONE);
            }
            feedbackLayout.setVisibility(View.VISIBLE);
            feedbackContent.setText(info.getSummary());
            if (info.getCity() != null && !info.getCity().equals("")) {
                ImageLoader.loadImage(feedbackPic, info.getCity());
            } else {
                feedbackPic.setVisibility(View.GONE);
            }
            resultLayout.setVisibility(View.VISIBLE);
            resultContent.setText(info.getProvince());
        }

        //appeal
        LinearLayout appealLayout = (LinearLayout) findViewById(R.id.ll_appeal);
        EditText appealText = (EditText) findViewById(R.id.et_appeal);
        RelativeLayout chooseImageLayout = (RelativeLayout) findViewById(R.id.rl_choose_image);
        ImageView cameraIcon = (ImageView) findViewById(R.id.iv_camera);
        TextView chooseImageText = (TextView) findViewById(R.id.tv_choose_image);
        RelativeLayout bottomAppealLayout = (RelativeLayout) findViewById(R.id.rl_bottom_appeal);
        TextView actionText = (TextView) findViewById(R.id.tv_action);
        bottomAppealLayout.setOnClickListener(this);

        // The camera icon gets the same square size as the thumbnails, since a picked image is
        // later previewed in it.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) cameraIcon.getLayoutParams();
        params1.width = thumbWidth;
        params1.height = thumbHeight;
        cameraIcon.setLayoutParams(params1);
        // The appeal form and submit bar show in two cases. Rank 1 shows them, labelled as a
        // reply, when the record's type differs from the member id parsed by stringToInt. Rank -1
        // shows them labelled as a new appeal, and every other case hides both.
        if (info.getRank().intValue() == 1) {
            if (info.getType().intValue() != PublicFunction.stringToInt(RequestUrls.getMemberId())) {
                appealLayout.setVisibility(View.VISIBLE);
                bottomAppealLayout.setVisibility(View.VISIBLE);
                actionText.setText(R.string.fangyangtuan_send_appeal_back);
            } else {
                appealLayout.setVisibility(View.GONE);
                bottomAppealLayout.setVisibility(View.GONE);
            }
        } else if (info.getRank().intValue() == -1) {
            appealLayout.setVisibility(View.VISIBLE);
            bottomAppealLayout.setVisibility(View.VISIBLE);
            actionText.setText(R.string.fangyangtuan_send_appeal);
        } else {
            appealLayout.setVisibility(View.GONE);
            bottomAppealLayout.setVisibility(View.GONE);
        }
        chooseImageLayout.setOnClickListener(this);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // The top-left icon closes the screen, the bottom bar submits, and the image area opens
        // the picker dialog.
        if (v.getId() == R.id.rl_top_left_icon) {
            finish();
        } else if (v.getId() == R.id.rl_bottom_appeal) {
            EditText appealText = (EditText) findViewById(R.id.et_appeal);
            // Text that is only whitespace counts as empty, so nothing is sent and a toast asks
            // for input.
            if (appealText.getText().toString().trim() == null || appealText.getText().toString().trim().equals("")) {
                ToastUtils.showToast(R.string.toast_input_empty);
                return;
            }
            // When there is a freshly cropped image but no upload address yet, this click only
            // starts the upload, and the appeal is sent on a click that finds uploadedUrl filled.
            // Without a new image, the appeal goes out with an empty image string.
            if (hasNewImage) {
                if (uploadedUrl == null || uploadedUrl.equals("")) {
                    uploadImage(true);
                } else {
                    // Rank -1 sends a new appeal with the fixed rank argument "3", while other
                    // ranks use the three-argument request; both pass getLevel as the order id.
                    if (info.getRank().intValue() == -1) {
                        submitAppeal(info.getLevel().intValue(), "3", appealText.getText().toString().trim(), uploadedUrl);
                    } else {
                        submitAppealWithoutImage(info.getLevel().intValue(), appealText.getText().toString().trim(), uploadedUrl);
                    }
                }
            } else {
                if (info.getRank().intValue() == -1) {
                    submitAppeal(info.getLevel().intValue(), "3", appealText.getText().toString().trim(), "");
                } else {
                    submitAppealWithoutImage(info.getLevel().intValue(), appealText.getText().toString().trim(), "");
                }
            }
        } else if (v.getId() == R.id.rl_choose_image) {
            showChooseImageDialog();
        }
    }

    /**
     * Builds a dialog anchored to the bottom, as wide as the display and cancelled by a touch
     * outside it. Each of its three views gets its own listener holding this activity and the
     * dialog.
     */
    private void showChooseImageDialog() {
        Dialog dialog = new Dialog(this, R.style.MainDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_upload_head, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        p.width = getWindowManager().getDefaultDisplay().getWidth();
        dialog.setCanceledOnTouchOutside(true);
        dialog.onWindowAttributesChanged(p);
        window.setAttributes(p);

        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.rl_back);
        Button cameraButton = (Button) view.findViewById(R.id.btn_camera);
        Button albumButton = (Button) view.findViewById(R.id.btn_album);
        backLayout.setOnClickListener(new DialogDismissListener(this, dialog));
        cameraButton.setOnClickListener(new ConfirmAppealDismissListener(this, dialog));
        albumButton.setOnClickListener(new ResetAppealDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Deletes any earlier camera file before creating a new one, so repeated captures do not pile
     * up files; onActivityResult checks the stored path once the camera returns.
     */
    final void openCamera() {
        if (cameraPath != null) {
            PublicFunction.deleteFileByPath(cameraPath);
            cameraPath = null;
        }
        cameraPath = PublicFunction.createPhotoFile(this).getPath();
        PublicFunction.startCameraForResult(this, cameraPath, PublicFunction.cameraRequestCode);
    }

    /**
     * The chosen image comes back through onActivityResult under galleryRequestCode.
     */
    final void openAlbum() {
        PublicFunction.openGalleryForResult(this, PublicFunction.galleryRequestCode);
    }

    /**
     * showLoading runs before the request is made, and both the callback and the error listener
     * receive this activity.
     */
    void submitAppeal(int orderId, String rank, String content, String image) {
        showLoading();
        ApiClient2.getInstance().request(this, orderId, rank, content, image, new AppealUploadCallback(this),
                new AppealVolleyErrorListener(this));
    }

    void submitAppealWithoutImage(int orderId, String content, String image) {
        showLoading();
        ApiClient2.getInstance().request(this, orderId, content, image, new AppealSubmitCallback(this),
                new AppealRequestErrorListener(this));
    }

    /**
     * Clears uploadedUrl first so that no earlier address stands in for this image, then uploads
     * whatever file imagePath names.
     */
    public void uploadImage(boolean isFromCamera) {
        showLoading();
        uploadedUrl = null;
        ToastUtils.showToast(R.string.profile_album_upload_start);
        ImageUploader.getInstance().uploadDetail(this, imagePath, isFromCamera, new UploadResultListener(this));
    }

    @Override
    protected void onDestroy() {
        // Deletes the temporary camera or gallery copy and the cropped file, if any, once the
        // screen is destroyed, and nulls both fields.
        super.onDestroy();
        if (cameraPath != null) {
            PublicFunction.deleteFileByPath(cameraPath);
            cameraPath = null;
        }
        if (imagePath != null) {
            PublicFunction.deleteFileByPath(imagePath);
            imagePath = null;
        }
    }

    /**
     * 用于处理系统返回值的相关操作
     * 
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns a content uri, which is copied into a new local photo file so that
        // the crop step works on a file path.
        if (requestCode == PublicFunction.galleryRequestCode) {//gallery
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // The finally block closes the stream even when the copy throws, and any
                    // failure, including opening the uri, ends in the same toast.
                    InputStream stream = getContentResolver().openInputStream(uri);
                    try {
                        cameraPath = PublicFunction.createPhotoFile(this).getPath();
                        PublicFunction.saveStreamToFile(stream, cameraPath);
                    } finally {
                        stream.close();
                    }
                    // Asks for a 512 by 512 crop, whose result returns under cropRequestCode.
                    PublicFunction.startCropImage(this, cameraPath, 512, 512, PublicFunction.cropRequestCode);
                } catch (Exception ex) {
                    ToastUtils.showToast(R.string.croping_getimage_fail);
                }

            }
            return;
        } else if (requestCode == PublicFunction.cameraRequestCode) {//camera
            try {
                // The camera writes to cameraPath; if no file exists there, the crop is skipped
                // and a toast is shown instead.
                if (PublicFunction.isFileExists(cameraPath)) {
                    PublicFunction.startCropImage(this, cameraPath, 512, 512, PublicFunction.cropRequestCode);
                } else {
                    ToastUtils.showToast(R.string.croping_getimage_fail);
                }
            } catch (Exception e) {
                ToastUtils.showToast(R.string.croping_getimage_fail);
            }
        } else if (requestCode == PublicFunction.cropRequestCode) {//crop
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // imagePath falls back to cameraPath and is replaced by the cropimagepath
                    // extra when that extra is non-empty.
                    imagePath = cameraPath;
                    if (bundle.getString("cropimagepath") != null && !bundle.getString("cropimagepath").equals("")) {
                        imagePath = bundle.getString("cropimagepath");
                    }
                    if (imagePath != null) {
                        hasNewImage = true;
                        uploadedUrl = null;
                        ImageView cameraIcon = (ImageView) findViewById(R.id.iv_camera);
                        TextView chooseImageText = (TextView) findViewById(R.id.tv_choose_image);
                        ImageLoader.loadImage(cameraIcon, "file://" + imagePath, new ImageLoadHideListener(this, chooseImageText));
                    }
                }
            }
        }
    }

}
