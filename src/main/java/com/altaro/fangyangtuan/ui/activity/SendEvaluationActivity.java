/*
 * Lets the user rate and review one order passed in the launching intent under the "info" extra,
 * with up to five cropped photos attached. initView fills in the order summary and wires the photo
 * slots, the anonymous toggle and the submit bar to onClick. Tapping a slot opens a camera or
 * album dialog, and onActivityResult chains the result into a 512×512 crop and appends the path to
 * picPaths. On submit, photos upload one per tap through uploadPic, and submitEvaluation is sent
 * only once every path has a URL; temporary files are deleted in onDestroy.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.PaymentRecord;
import com.altaro.fangyangtuan.utils.CommonUtils;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.upload.ImageUploader;
import com.altaro.fangyangtuan.views.EmojiTextView;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 发表评论Activity
 */
public class SendEvaluationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pixel sizes are computed once in onCreate from the screen width and applied to the views in
     * initView.
     */
    private int productImageWidth = 0;
    private int productImageHeight = 0;
    private int evaluationPicWidth = 0;
    private int evaluationPicHeight = 0;
    PaymentRecord orderInfo;
    boolean anonymous = false;
    /**
     * Slot (1 to 5) that the next crop result is stored into; openCamera or openAlbum sets it
     * before leaving the activity, and onActivityResult reads it on return.
     */
    int picIndex = 1;
    /**
     * Path of the file the camera writes to, or of the album copy; it also serves as the fallback
     * crop path and is deleted in openCamera and onDestroy.
     */
    String cameraPath = null;
    /**
     * Per-slot crop results; each is read only in onActivityResult, right after it is set.
     */
    String pic1Path = null;
    String pic2Path = null;
    String pic3Path = null;
    String pic4Path = null;
    String pic5Path = null;
    /**
     * Local image paths in the order the crops finished, not by slot number; an index here matches
     * the same index in uploadedUrls.
     */
    ArrayList<String> picPaths = new ArrayList<String>();
    /**
     * Server URLs for picPaths at the same index, or an empty string until uploaded; kept across
     * submit taps so finished uploads are not repeated.
     */
    ArrayList<String> uploadedUrls = new ArrayList<String>();
    /**
     * Holds the five picture arguments of submitEvaluation and is rebuilt on each submit, so
     * unused slots are sent as empty strings.
     */
    ArrayList<String> uploadResults = new ArrayList<String>();
    RatingBar sheepQualityBar; //羊羔质量评分Bar
    RatingBar sheepSendSpeedBar; //发货速度评分Bar
    RatingBar sheepRebateSpeedBar; //到账速度评分Bar
    RatingBar serviceQualityBar; //服务质量评分Bar

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product image is half the screen width less 10 dp, minus 5 dp, at a 3:2 ratio.
        // Example: a 1080 px screen where 10 dp is 30 px and 5 dp is 15 px gives (1080 - 30) / 2 -
        // 15 = 510 px wide and 510 * 2 / 3 = 340 px high.
        productImageWidth = (CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this, 10)) / 2 - CommonUtils.dip2px(this, 5);
        productImageHeight = productImageWidth * 2 / 3;
        // Five square photo slots share the width left after a 20 dp margin and four 5 dp gaps.
        // With 20 dp = 60 px and 5 dp = 15 px on 1080 px, (1080 - 60 - 60) / 5 = 192 px each.
        evaluationPicWidth = (CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this, 20) - CommonUtils.dip2px(this, 5) * 4) / 5;
        evaluationPicHeight = evaluationPicWidth;
        // initView applies the sizes above, so it must run after they are computed.
        initView();
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top_left_icon) {
            finish();
        } else if (v.getId() == R.id.iv_evaluation_pic_1) {
            // The == check holds because Integer.valueOf returns one cached instance for 0, the
            // same object initView stores as the tag; any other tag value skips the dialog.
            if (v.getTag() == Integer.valueOf(0)) showPicDialog(1);
        } else if (v.getId() == R.id.iv_evaluation_pic_2) {
            if (v.getTag() == Integer.valueOf(0)) showPicDialog(2);
        } else if (v.getId() == R.id.iv_evaluation_pic_3) {
            if (v.getTag() == Integer.valueOf(0)) showPicDialog(3);
        } else if (v.getId() == R.id.iv_evaluation_pic_4) {
            if (v.getTag() == Integer.valueOf(0)) showPicDialog(4);
        } else if (v.getId() == R.id.iv_evaluation_pic_5) {
            if (v.getTag() == Integer.valueOf(0)) showPicDialog(5);
        } else if (v.getId() == R.id.rl_anonymous_evaluation) {
            ImageView iv_select = (ImageView) findViewById(R.id.iv_select);
            // The flag is flipped first and the checkbox image mirrors it; submit sends it as 1 or
            // 0.
            anonymous = !anonymous;
            iv_select.setSelected(anonymous);
        } else if (v.getId() == R.id.rl_bottom_action) {
            EditText et_evaluation = (EditText) findViewById(R.id.et_evaluation);
            // Five empty strings, so submitEvaluation always receives five picture values, with
            // slots beyond the photo count left empty.
            uploadResults = new ArrayList();
            uploadResults.add("");
            uploadResults.add("");
            uploadResults.add("");
            uploadResults.add("");
            uploadResults.add("");
            // URLs are reset only when they no longer line up with picPaths, for example after a
            // photo was added since the last tap; otherwise URLs from an earlier tap are reused.
            if (uploadedUrls.size() == 0 || uploadedUrls.size() != picPaths.size()) {
                uploadedUrls = new ArrayList();
                for (int i = 0; i < picPaths.size(); i++) {
                    uploadedUrls.add("");
                }
            }
            // Empty or whitespace-only text stops the submit with a toast, whether or not photos
            // were chosen.
            if (!et_evaluation.getText().toString().trim().equals("")) {
                if (picPaths.size() > 0) {
                    int k = 0;
                    // Counts the leading uploaded entries; at the first entry without a URL it
                    // starts that single upload and stops, so this tap does not submit.
                    for (int i = 0; i < uploadedUrls.size(); i++) {
                        if (uploadedUrls.get(i) != null && !((String) uploadedUrls.get(i)).equals("")) {
                            k++;
                        } else {
                            uploadPic(i, true, (String) picPaths.get(i));
                            break;
                        }
                    }
                    // Submission happens in this call only when every photo already has a URL.
                    // Example: with 3 photos and URLs at indexes 0 and 1, k stops at 2, index 2 is
                    // uploaded, and nothing is sent.
                    if (k == picPaths.size()) {
                        for (int i = 0; i < uploadedUrls.size(); i++) {
                            uploadResults.set(i, uploadedUrls.get(i));
                        }
                        // Ratings are cast to int, which drops half stars (3.5 becomes 3).
                        // orderInfo is non-null here because the submit bar only gets this
                        // listener when initView loaded it.
                        submitEvaluation(orderInfo.getSerial(), et_evaluation.getText().toString().trim(), (String) uploadResults.get(0), (String) uploadResults.get(1),
                                (String) uploadResults.get(2), (String) uploadResults.get(3), (String) uploadResults.get(4), (int) sheepQualityBar.getRating(), (int) sheepSendSpeedBar.getRating(),
                                (int) sheepRebateSpeedBar.getRating(), (int) serviceQualityBar.getRating(), anonymous == true ? 1 : 0);
                    }
                } else {
                    // Without photos, all five picture arguments are the empty strings set above.
                    submitEvaluation(orderInfo.getSerial(), et_evaluation.getText().toString().trim(), (String) uploadResults.get(0), (String) uploadResults.get(1), (String) uploadResults.get(2),
                            (String) uploadResults.get(3), (String) uploadResults.get(4), (int) sheepQualityBar.getRating(), (int) sheepSendSpeedBar.getRating(),
                            (int) sheepRebateSpeedBar.getRating(), (int) serviceQualityBar.getRating(), anonymous == true ? 1 : 0);
                }
            } else {
                ToastUtils.showToast(R.string.toast_input_empty);
            }
        }
    }

    private void initView() {
        setContentLayout(R.layout.activity_send_evaluation);
        setTopBarTitleRes(R.string.fangyangtuan_evaluation);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);
        Bundle infoBundle = this.getIntent().getExtras();
        // A missing bundle or extra leaves orderInfo null, which closes the screen before any
        // listener is attached.
        orderInfo = infoBundle != null ? (PaymentRecord) infoBundle.getSerializable("info") : null;
        if (orderInfo == null) {
            ToastUtils.showToast(R.string.toast_loading_failed);
            finish();
        } else {
            ImageView iv_product_image = (ImageView) findViewById(R.id.iv_product_image);
            EmojiTextView tv_product_name = (EmojiTextView) findViewById(R.id.tv_product_name);
            TextView tv_order_price = (TextView) findViewById(R.id.tv_order_price);
            TextView tv_order_num = (TextView) findViewById(R.id.tv_order_num);
            TextView tv_rebate = (TextView) findViewById(R.id.tv_rebate);
            RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) iv_product_image.getLayoutParams();
            pp.width = productImageWidth;
            pp.height = productImageHeight;
            iv_product_image.setLayoutParams(pp);
            ImageLoader.loadImage(iv_product_image, orderInfo.getPayee());
            tv_product_name.setEmojiText(orderInfo.getPayer());
            // The % placeholder in the localized template is replaced by the formatted amount.
            tv_order_price.setText(getString(R.string.fangyangtuan_order_price).replace("%", CommonUtils.formatPrice(orderInfo.getAmount()) + ""));
            tv_order_num.setText("×" + orderInfo.getChannel());
            // The rebate shown is amount × balance × channel / 100; for example 10 × 5 × 2 / 100.0
            // = 1.0 before formatting.
            tv_rebate.setText(getString(R.string.fangyangtuan_return_price_plan).replace("%", CommonUtils.formatPrice(orderInfo.getAmount() * orderInfo.getBalance() * orderInfo.getChannel() / 100.0) + ""));
            ImageView iv_evaluation_pic_1 = (ImageView) findViewById(R.id.iv_evaluation_pic_1);
            ImageView iv_evaluation_pic_2 = (ImageView) findViewById(R.id.iv_evaluation_pic_2);
            ImageView iv_evaluation_pic_3 = (ImageView) findViewById(R.id.iv_evaluation_pic_3);
            ImageView iv_evaluation_pic_4 = (ImageView) findViewById(R.id.iv_evaluation_pic_4);
            ImageView iv_evaluation_pic_5 = (ImageView) findViewById(R.id.iv_evaluation_pic_5);
            LinearLayout.LayoutParams pic1P = (LinearLayout.LayoutParams) iv_evaluation_pic_1.getLayoutParams();
            pic1P.width = evaluationPicWidth;
            pic1P.height = evaluationPicHeight;
            // Each slot except the last gets a 5 dp right gap, matching the four gaps subtracted
            // in onCreate.
            pic1P.setMargins(0, 0, CommonUtils.dip2px(this, 5), 0);
            iv_evaluation_pic_1.setLayoutParams(pic1P);
            LinearLayout.LayoutParams pic2P = (LinearLayout.LayoutParams) iv_evaluation_pic_2.getLayoutParams();
            pic2P.width = evaluationPicWidth;
            pic2P.height = evaluationPicHeight;
            pic2P.setMargins(0, 0, CommonUtils.dip2px(this, 5), 0);
            iv_evaluation_pic_2.setLayoutParams(pic2P);
            LinearLayout.LayoutParams pic3P = (LinearLayout.LayoutParams) iv_evaluation_pic_3.getLayoutParams();
            pic3P.width = evaluationPicWidth;
            pic3P.height = evaluationPicHeight;
            pic3P.setMargins(0, 0, CommonUtils.dip2px(this, 5), 0);
            iv_evaluation_pic_3.setLayoutParams(pic3P);
            LinearLayout.LayoutParams pic4P = (LinearLayout.LayoutParams) iv_evaluation_pic_4.getLayoutParams();
            pic4P.width = evaluationPicWidth;
            pic4P.height = evaluationPicHeight;
            pic4P.setMargins(0, 0, CommonUtils.dip2px(this, 5), 0);
            iv_evaluation_pic_4.setLayoutParams(pic4P);
            LinearLayout.LayoutParams pic5P = (LinearLayout.LayoutParams) iv_evaluation_pic_5.getLayoutParams();
            pic5P.width = evaluationPicWidth;
            pic5P.height = evaluationPicHeight;
            pic5P.setMargins(0, 0, 0, 0);
            iv_evaluation_pic_5.setLayoutParams(pic5P);
            // Tag 0 lets onClick open the picture dialog for that slot.
            iv_evaluation_pic_1.setTag(Integer.valueOf(0));
            iv_evaluation_pic_2.setTag(Integer.valueOf(0));
            iv_evaluation_pic_3.setTag(Integer.valueOf(0));
            iv_evaluation_pic_4.setTag(Integer.valueOf(0));
            iv_evaluation_pic_5.setTag(Integer.valueOf(0));
            iv_evaluation_pic_1.setOnClickListener(this);
            iv_evaluation_pic_2.setOnClickListener(this);
            iv_evaluation_pic_3.setOnClickListener(this);
            iv_evaluation_pic_4.setOnClickListener(this);
            iv_evaluation_pic_5.setOnClickListener(this);
            RelativeLayout rl_anonymous_evaluation = (RelativeLayout) findViewById(R.id.rl_anonymous_evaluation);
            RelativeLayout rl_bottom_action = (RelativeLayout) findViewById(R.id.rl_bottom_action);
            rl_anonymous_evaluation.setOnClickListener(this);
            rl_bottom_action.setOnClickListener(this);
            // The rating bars are bound only when orderInfo exists, and so is the submit listener
            // that reads them.
            sheepQualityBar = (RatingBar) findViewById(R.id.rb_sheep_quality); //羊羔质量评分Bar
            sheepSendSpeedBar = (RatingBar) findViewById(R.id.rb_sheep_send_speed); //发货速度评分Bar
            sheepRebateSpeedBar = (RatingBar) findViewById(R.id.rb_sheep_rebate_speed); //到账速度评分Bar
            serviceQualityBar = (RatingBar) findViewById(R.id.rb_service_quality); //服务质量评分Bar
        }
    }

    public void submitEvaluation(int serial, String content, String pic1, String pic2, String pic3, String pic4, String pic5, int fitness, int knowlege, int expression, int attitude, int anonyms) {
        // The response is handled by the two callback objects created with this activity.
        ApiClient2.getInstance().request(this, serial, content, pic1, pic2,
                pic3, pic4, pic5, fitness, knowlege, expression, attitude, anonyms,
                new EvaluationSubmitCallback(this), new EvaluationErrorListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the temporary capture or album copy and then every chosen photo file, nulling
        // each picPaths entry after its deletion.
        if (cameraPath != null) {
            CommonUtils.deleteFile(cameraPath);
            cameraPath = null;
        }
        for (int i = 0; i < picPaths.size(); i++) {
            if (picPaths.get(i) != null) {
                CommonUtils.deleteFile((String) picPaths.get(i));
                picPaths.set(i, null);
            }
        }
    }

    public void uploadPic(final int picIndex, final boolean setAns, String imagePath) {
        // The loading indicator is shown before the upload starts. The callback receives the path
        // and its index into picPaths and uploadedUrls.
        showLoading();
        ImageUploader.getInstance().uploadDetail(this, imagePath, setAns, new EvaluationUploadCallback(this, imagePath, picIndex));
    }

    /**
     *  上传图片Dialog
     */
    private void showPicDialog(final int picIndex) {
        // Bottom-anchored dialog stretched to the full display width and closed by tapping
        // outside; it offers camera, album or back.
        final Dialog dialog = new Dialog(this, R.style.MainDialog);
        LayoutInflater inflater = getLayoutInflater();
        View frame = inflater.inflate(R.layout.dialog_upload_head, null, false);
        dialog.setContentView(frame);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = this.getWindowManager().getDefaultDisplay().getWidth();
        dialog.setCanceledOnTouchOutside(true);
        dialog.onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);
        RelativeLayout rl_back = (RelativeLayout) frame.findViewById(R.id.rl_back);
        Button btn_camera = (Button) frame.findViewById(R.id.btn_camera);
        Button btn_album = (Button) frame.findViewById(R.id.btn_album);
        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The slot index is recorded before the camera is opened, and the dialog closes
                // afterwards.
                openCamera(picIndex);
                dialog.dismiss();
            }
        });
        btn_album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openAlbum(picIndex);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 拍照
    private void openCamera(int picindex) {
        this.picIndex = picindex;
        // Any earlier capture file is removed, so only one temporary capture exists before a fresh
        // path is handed to the camera.
        if (cameraPath != null) {
            CommonUtils.deleteFile(cameraPath);
            cameraPath = null;
        }
        cameraPath = CommonUtils.createImageFile(this).getPath();
        CommonUtils.startCamera(this, cameraPath, CommonUtils.REQUEST_CAMERA);
    }

    // 打开相册
    final void openAlbum(int picindex) {
        // Only the slot is recorded here; onActivityResult copies the chosen image to a local
        // file.
        this.picIndex = picindex;
        CommonUtils.pickFromAlbum(this, CommonUtils.REQUEST_ALBUM);
    }

    // 相册、拍照及裁剪返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results chain: an album or camera result leads to a crop request, and the crop result
        // fills the slot held in picIndex.
        if (requestCode == CommonUtils.REQUEST_ALBUM) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // The picked content is copied to a new local file so the crop step gets a
                    // file path; the finally block closes the stream even if the copy fails.
                    InputStream open = this.getContentResolver().openInputStream(uri);
                    try {
                        cameraPath = CommonUtils.createImageFile(this).getPath();
                        CommonUtils.copyStreamToFile(open, cameraPath);
                    } finally {
                        open.close();
                    }
                    // A failure while opening, copying or starting the crop shows the same toast.
                    CommonUtils.startCrop(this, cameraPath, 512, 512, CommonUtils.REQUEST_CROP);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.croping_getimage_fail);
                }
            }
        } else if (requestCode == CommonUtils.REQUEST_CAMERA) {
            try {
                // The crop starts only if a file exists at cameraPath; otherwise a toast is shown.
                if (CommonUtils.fileExists(cameraPath)) {
                    CommonUtils.startCrop(this, cameraPath, 512, 512, CommonUtils.REQUEST_CROP);
                } else {
                    ToastUtils.showToast(R.string.croping_getimage_fail);
                }
            } catch (Exception localException) {
                ToastUtils.showToast(R.string.croping_getimage_fail);
            }
        } else if (requestCode == CommonUtils.REQUEST_CROP) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // A present, non-empty cropimagepath extra replaces cameraPath. The path is
                    // appended to picPaths, and the image loads into the chosen slot with a
                    // listener that also receives the next slot's view.
                    if (picIndex == 1) {
                        pic1Path = cameraPath;
                        if (extras.getString("cropimagepath") != null && !extras.getString("cropimagepath").equals(""))
                            pic1Path = extras.getString("cropimagepath");
                        if (pic1Path != null) {
                            final ImageView iv_evaluation_pic_1 = (ImageView) findViewById(R.id.iv_evaluation_pic_1);
                            final ImageView iv_evaluation_pic_2 = (ImageView) findViewById(R.id.iv_evaluation_pic_2);
                            picPaths.add(pic1Path);
                            ImageLoader.loadImage(iv_evaluation_pic_1, "file://" + pic1Path, new EvaluationAvatarLoadListener(this, iv_evaluation_pic_1, iv_evaluation_pic_2));
                        }
                    } else if (picIndex == 2) {
                        pic2Path = cameraPath;
                        if (extras.getString("cropimagepath") != null && !extras.getString("cropimagepath").equals(""))
                            pic2Path = extras.getString("cropimagepath");
                        if (pic2Path != null) {
                            final ImageView iv_evaluation_pic_1 = (ImageView) findViewById(R.id.iv_evaluation_pic_2);
                            final ImageView iv_evaluation_pic_2 = (ImageView) findViewById(R.id.iv_evaluation_pic_3);
                            picPaths.add(pic2Path);
                            ImageLoader.loadImage(iv_evaluation_pic_1, "file://" + pic2Path, new EvaluationCoverLoadListener(this, iv_evaluation_pic_1, iv_evaluation_pic_2));
                        }
                    } else if (picIndex == 3) {
                        pic3Path = cameraPath;
                        if (extras.getString("cropimagepath") != null && !extras.getString("cropimagepath").equals(""))
                            pic3Path = extras.getString("cropimagepath");
                        if (pic3Path != null) {
                            final ImageView iv_evaluation_pic_1 = (ImageView) findViewById(R.id.iv_evaluation_pic_3);
                            final ImageView iv_evaluation_pic_2 = (ImageView) findViewById(R.id.iv_evaluation_pic_4);
                            picPaths.add(pic3Path);
                            ImageLoader.loadImage(iv_evaluation_pic_1, "file://" + pic3Path, new EvaluationImageLoadListener(this, iv_evaluation_pic_1, iv_evaluation_pic_2));
                        }
                    } else if (picIndex == 4) {
                        pic4Path = cameraPath;
                        if (extras.getString("cropimagepath") != null && !extras.getString("cropimagepath").equals(""))
                            pic4Path = extras.getString("cropimagepath");
                        if (pic4Path != null) {
                            final ImageView iv_evaluation_pic_1 = (ImageView) findViewById(R.id.iv_evaluation_pic_4);
                            final ImageView iv_evaluation_pic_2 = (ImageView) findViewById(R.id.iv_evaluation_pic_5);
                            picPaths.add(pic4Path);
                            ImageLoader.loadImage(iv_evaluation_pic_1, "file://" + pic4Path, new EvaluationThumbLoadListener(this, iv_evaluation_pic_1, iv_evaluation_pic_2));
                        }
                    } else if (picIndex == 5) {
                        // Slot 5 has no next slot, so its listener gets only its own view.
                        pic5Path = cameraPath;
                        if (extras.getString("cropimagepath") != null && !extras.getString("cropimagepath").equals(""))
                            pic5Path = extras.getString("cropimagepath");
                        if (pic5Path != null) {
                            final ImageView iv_evaluation_pic = (ImageView) findViewById(R.id.iv_evaluation_pic_5);
                            picPaths.add(pic5Path);
                            ImageLoader.loadImage(iv_evaluation_pic, "file://" + pic5Path, new EvaluationTagImageListener(this, iv_evaluation_pic));
                        }
                    }
                }
            }
        }
    }
}
