/*
 * Shows the signed-in user's account screen. It fills the nickname and avatar from the stored user
 * record and sends taps to one of several places: a nickname dialog, an avatar source dialog,
 * three account screens, or a logout dialog. A new avatar goes through onActivityResult in stages.
 * A gallery pick is copied into a new photo file, while a camera shot is written to imagePath;
 * either one is then sent to a 512 by 512 crop, and the cropped file is uploaded through
 * ImageUploader. The imagePath field carries the file between these stages. Each dialog button is
 * handled by a separate listener object that receives this activity and the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.upload.ImageUploader;
import com.altaro.fangyangtuan.views.RoundImageView;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

import java.io.File;
import java.io.InputStream;

/**
 * 设置页面
 * 
 */
public class MyAccount2Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Camera target or gallery copy; it must stay set between launching the camera or crop and the
	 * matching result callback.
	 */
	String imagePath = null;//原始照片路径
	/**
	 * Set only when a crop returns: first to imagePath, then replaced by the crop's own path when
	 * that path is non-empty.
	 */
	String cropImagePath = null;//裁剪后的图片路径
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	/** 
	 * 初始化UI控件 
	 */
	private void initViews() {
		// The content layout must be set before any findViewById call below, or those lookups find
		// nothing.
		setContentLayout(R.layout.activity_my_account2);
		setTopBarTitleRes(R.string.fangyangtuan_my_account);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);
		
		SheepDetailBean user = UserDao.getInstance(this).loadUser();
		TextView tvNickname = (TextView) findViewById(R.id.tv_nickname);
		// An empty nickname shows the default nickname text with getPageIndex() appended, so an
		// index of 7 shows that text followed by "7".
		tvNickname.setText("".equals(user.getNickname())?getString(R.string.fangyangtuan_default_nickname)+user.getPageIndex():user.getNickname());
		
		RoundImageView ivHead = (RoundImageView) findViewById(R.id.iv_head); 
		// The avatar is loaded only for a non-null, non-empty value other than "0"; otherwise the
		// layout's own image stays.
		if(user.getContent() != null && !"".equals(user.getContent()) && !"0".equals(user.getContent()))
			ImageLoader.loadAvatar(ivHead,user.getContent());
		
		ImageView ivChangeNickname = (ImageView) findViewById(R.id.iv_change_nickname);
		
		RelativeLayout rlChangHead = (RelativeLayout) findViewById(R.id.rl_change_head);
		RelativeLayout rlOrderAccountManage = (RelativeLayout) findViewById(R.id.rl_order_account_manage);
		RelativeLayout rlBankAccountManage = (RelativeLayout) findViewById(R.id.rl_bank_account_manage);
		RelativeLayout rlChangePassword = (RelativeLayout) findViewById(R.id.rl_change_password);
		Button btnLogout = (Button) findViewById(R.id.btn_logout);
		
		ivHead.setOnClickListener(this);
		ivChangeNickname.setOnClickListener(this);
		rlChangHead.setOnClickListener(this);
		rlOrderAccountManage.setOnClickListener(this);
		rlBankAccountManage.setOnClickListener(this);
		rlChangePassword.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		
		//昵称符合用户名规则时隐藏修改昵称图标
		if(user.getNickname().matches(AppConstants.USERNAME_REGEX)){
			// The listener was attached above, but a GONE view cannot be tapped, so the nickname
			// dialog becomes unreachable for such users.
			ivChangeNickname.setVisibility(View.GONE);
		}
	}

	
	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {}

	@Override
	public void onClick(View v) {
		// The avatar image and the change-avatar row both open the same avatar source dialog.
		if (v.getId() == R.id.rl_top_left_icon) {
			finish();
		}else if(v.getId() == R.id.iv_change_nickname){
			showChangeNicknameDialog();
		}else if(v.getId() == R.id.iv_head){
			showUploadHeadDialog();
		}else if(v.getId() == R.id.rl_change_head){
			showUploadHeadDialog();
		}else if(v.getId() == R.id.rl_order_account_manage){
			startActivity(new Intent(this, PayAccountManageActivity.class));
		}else if(v.getId() == R.id.rl_bank_account_manage){
			startActivity(new Intent(this, ReturnAccountManageActivity.class));
		}else if(v.getId() == R.id.rl_change_password){
			startActivity(new Intent(this, ChangePasswordActivity.class));
		}else if(v.getId() == R.id.btn_logout){
			showLogoutDialog();
		}
	}
	
	/**
	 * 显示更改昵称的对话框
	 */
	private void showChangeNicknameDialog(){
		final TouchDismissDialog dialog = new TouchDismissDialog(this,R.style.MainDialog);
		View inflate = getLayoutInflater().inflate(R.layout.dialog_change_nickname, null);
		dialog.setContentView(inflate);
		dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
		dialog.setCanceledOnTouchOutside(true);
		
		Button btnCancel = (Button) inflate.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) inflate.findViewById(R.id.btn_confirm);
		EditText etInput = (EditText) inflate.findViewById(R.id.et_nickname);
		
		btnCancel.setOnClickListener(new AccountInputCancelListener(MyAccount2Activity.this, etInput,dialog));
		btnConfirm.setOnClickListener(new MyAccount2InputConfirmListener(this, etInput,dialog));

		dialog.show();
		// The dismiss callback is attached after show() and gets the same input field, so closing
		// the dialog in any way reaches it.
		dialog.setDismissCallback(new MyAccount2DialogDismissListener(this, etInput));
		//显示键盘
		PublicFunction.showKeyboard(etInput);
	}
	
	/**
	 * 显示上传头像的对话框
	 */
	private void showUploadHeadDialog(){
		final Dialog dialog = new Dialog(this,R.style.MainDialog);
		View inflate = getLayoutInflater().inflate(R.layout.dialog_upload_head, null);
		dialog.setContentView(inflate);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		// The dialog is stretched to the full display width and anchored to the bottom. The edited
		// attributes take effect only once setAttributes is applied below.
		params.width = getWindowManager().getDefaultDisplay().getWidth();
		dialog.setCanceledOnTouchOutside(true);//设置点击其他地方可取消显示
		dialog.onWindowAttributesChanged(params);
		window.setAttributes(params);
		
		RelativeLayout rlBack = (RelativeLayout) inflate.findViewById(R.id.rl_back);
		Button btnCamera = (Button) inflate.findViewById(R.id.btn_camera);
		Button btnAlbum = (Button) inflate.findViewById(R.id.btn_album);
		
		rlBack.setOnClickListener(new MyAccount2DismissClickListener(this, dialog));
		btnCamera.setOnClickListener(new MyAccount2ResetClickListener(this, dialog));
		btnAlbum.setOnClickListener(new MyAccount2ClearClickListener(this, dialog));
		
		dialog.show();
	}
	

	/**
	 * 开始调用相机拍照
	 */
	final void takePhoto() {
        // Any earlier camera file is deleted first, so repeated shots do not leave stale files
        // behind.
        if (imagePath != null) {
            PublicFunction.deleteFileByPath(imagePath);
            imagePath = null;
        }
        File img = PublicFunction.createPhotoFile(this);
        // The path is stored before the camera starts, because the camera result is checked only
        // by looking for a file at imagePath.
        imagePath = img.getPath();
        PublicFunction.startCameraForResult(this, imagePath, PublicFunction.cameraRequestCode);
    }
    
	/**
	 * 开始从相册中选取图片
	 */
    final void pickPhoto() {
    	PublicFunction.openGalleryForResult(this, PublicFunction.galleryRequestCode);
    }
	
    /**
     * 处理选图、拍照和裁剪的返回结果
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// A null data intent (no image picked) is skipped without any message.
    	if (requestCode == PublicFunction.galleryRequestCode){
    		if (null != data) {
    			Uri originalUri = data.getData();
    			InputStream is = null;
    			try {
    				is = getContentResolver().openInputStream(originalUri);
    				File img = PublicFunction.createPhotoFile(this);
    				imagePath = img.getPath();
    				// The picked content is copied into an app photo file so the crop step can
    				// work on a plain file path. The stream is closed here and closed again in
    				// finally, where the second close is ignored.
    				PublicFunction.saveStreamToFile(is, imagePath);
    				is.close();
    				PublicFunction.startCropImage(this, imagePath, 512, 512, PublicFunction.cropRequestCode);
    			} catch (Exception e) {
    				// A failure to open, copy or start the crop only shows a toast; imagePath may
    				// already point at the new file.
    				ToastUtils.showToast(R.string.croping_getimage_fail);
    			} finally {
    				if (is != null) {
    					try {
    						is.close();
    					} catch (Exception ignored) {
    					}
    				}
    			}
    		}
    	}else if (requestCode == PublicFunction.cameraRequestCode) {
    		try {
    			// Camera success is judged by whether a file exists at imagePath, not by
    			// resultCode.
    			if (PublicFunction.isFileExists(imagePath)) {
    				PublicFunction.startCropImage(this, imagePath, 512, 512, PublicFunction.cropRequestCode);
    			} else {
    				ToastUtils.showToast(R.string.croping_getimage_fail);
    			}
    		} catch (Exception e) {
    			ToastUtils.showToast(R.string.croping_getimage_fail);
    		}
    	}else if(requestCode == PublicFunction.cropRequestCode){
    		// A crop result with no data, such as a cancelled crop, leaves the avatar unchanged.
    		if (data == null)//裁减图片返回空,不做操作
                return;
    		
    		Bundle b = data.getExtras();
            if(b != null){
            	// Fallback: if the extras lack a non-empty "cropimagepath", the uncropped
            	// imagePath is uploaded instead.
            	cropImagePath = imagePath;
            	String cutpath = b.getString("cropimagepath");
            	if (cutpath != null && !cutpath.equals("")) {
                    cropImagePath = b.getString("cropimagepath");
                }
            	// Upload runs only when some path is known; a null imagePath with no crop path
            	// uploads nothing and shows no toast.
            	if (cropImagePath != null) {
                    ToastUtils.showToast(R.string.profile_album_upload_start);
                    //开始上传图片
                    ImageUploader.getInstance().upload(this, cropImagePath, new ProfileUploadCallback(this));
            	}
            }
    	}
    }
	
	// 显示注销对话框
	public void showLogoutDialog() {
		final Dialog dialog = new Dialog(this, R.style.MainDialog);
		View inflate = getLayoutInflater().inflate(R.layout.dialog_logout, null);
		dialog.setContentView(inflate);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		params.width = getWindowManager().getDefaultDisplay().getWidth();
		dialog.setCanceledOnTouchOutside(true);// 设置点击其他地方可取消显示
		dialog.onWindowAttributesChanged(params);
		window.setAttributes(params);

		Button btnBack = (Button) inflate.findViewById(R.id.btn_back);
		Button btnExit = (Button) inflate.findViewById(R.id.btn_exit);

		btnBack.setOnClickListener(new MyAccount2CloseClickListener(this, dialog));
		btnExit.setOnClickListener(new MyAccount2LogoutClickListener(this, dialog));

		dialog.show();
	}
	
	/**
	 * 上传头像
	 * @param path
	 */
	void uploadHead(String path){
		// The given path is passed to fetchByString with this activity's nickname callback and a
		// loading callback from createLoadCallback.
		ApiClient.getInstance().fetchByString(this, path, new MyAccount2NicknameCallback(this), createLoadCallback());
	}
	
	/**
	 * 请求账号信息
	 */
	public void refreshAccount() {
		// Reloads account data through fetchMainList; results and errors go to listener objects
		// that hold this activity.
		ApiClient.getInstance().fetchMainList(this, new MyAccount2ResultCallback(this), new MyAccount2ErrorListener(this));
	}

	@Override
	public void onBackClicked() {
		// Back closes this screen in the same way as the top-left icon.
		finish();
	}
}
