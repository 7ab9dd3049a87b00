/*
 * Shows the passed pictures full-screen in a pager and sends the pruned list back to ImageHome. It
 * uses result code 3 on complete and 2 on back. Delete and complete are shown only for type 0.
 * Each PhotoItem becomes one inflated page whose image loads asynchronously with its own loading
 * and error views.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.ui.activity.BaseActivity;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.TouchDismissDialog;
import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImagePreview extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
	MyViewPager viewPager;
	PagerAdapter pagerAdapter;
	ArrayList<View> pageViews = new ArrayList<View>();
	ArrayList<PhotoItem> picList=new ArrayList<PhotoItem>();
	int previewType = 0;
	int startPosition = 0;
	TextView countText;
	ImageView deleteButton;
	Button completeButton;
	private Button backButton;
	private RelativeLayout bottomBar;
	/**
	 * initViews must run first, because initData's updateButtons and bottom-bar handling use the
	 * views it finds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_preview);
		initViews();	
		showLoading();
		initData();		
		bindListeners();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	public void initViews(){
		deleteButton = (ImageView) findViewById(R.id.iv_delete);
		viewPager = (MyViewPager)findViewById(R.id.image_preview_pages);
		countText = (TextView)findViewById(R.id.tv_image_count);
		bottomBar = (RelativeLayout) findViewById(R.id.image_preview_rl_b);
		backButton = (Button) findViewById(R.id.btn_back);
		completeButton = (Button) findViewById(R.id.btn_complete);
	}
	
	/**
	 * Creates the page adapter and hides the loading indicator; onCreate does not call it
	 * directly.
	 */
	final void setupPager(){
		pagerAdapter = new PreviewPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		setLoadingVisible(false);
	}

	public void initData(){
		Intent i = getIntent();
		previewType = i.getIntExtra("type", 0);
		// The "pic" extra must be present, since its size is read right below.
		picList = (ArrayList) i.getSerializableExtra("pic");
		updateButtons();
		int listSize = picList.size();		
		// Any non-zero "hidebottom" hides the bottom bar.
		int hideBottom = i.getIntExtra("hidebottom", 0);		
		startPosition = i.getIntExtra("position", 0);
		if (hideBottom == 0)
			bottomBar.setVisibility(View.VISIBLE);
		else
			bottomBar.setVisibility(View.GONE);
		for (int j = 0; j < listSize; j++) {
			String loadPath = ((PhotoItem) picList.get(j)).displayName;
			String loadUrl = ((PhotoItem) picList.get(j)).tag;
			String displayUrl = "";
			View layout = getLayoutInflater().inflate(R.layout.image_viewpager_list_item, null);
			if (layout != null) {
				// local files are loaded by path, remote ones by URL on the image server
				if (loadPath != null && !loadPath.equals("")) {
					layout.setTag(loadPath);
					displayUrl = "file://" + loadPath;
				} else {
					layout.setTag(loadUrl);
					displayUrl = loadUrl;
					if (!loadUrl.startsWith("http")) {
						displayUrl = AppConstants.IMAGE_SERVER_URL + loadUrl;
					}
				}
				pageViews.add(layout);
			}
			PhotoView photoView = (PhotoView) layout.findViewById(R.id.image);
			// Double-tap zoom steps are 1x, 4x and 8x.
			photoView.setMaximumScale(8);
			photoView.setMediumScale(4);
			photoView.setMinimumScale(1);
			View errorLayout = layout.findViewById(R.id.init_error_rl);
			View loading = layout.findViewById(R.id.RL_Loading);
			ImageLoader.loadImage(photoView, displayUrl,
					new PreviewImageLoadListener(this, loading, errorLayout,
							photoView));
		}
		Thread updateTitleThread = new UpdateTitleThread(this);
		updateTitleThread.start();
	}
	/**
	 * Type 0 is the editable preview that ImageHome opens; other types are view-only and hide
	 * delete and complete.
	 */
	private void updateButtons(){
		if (previewType == 0){
			deleteButton.setVisibility(View.VISIBLE);
			completeButton.setVisibility(View.VISIBLE);
		}else{
			deleteButton.setVisibility(View.GONE);
			completeButton.setVisibility(View.GONE);
		}
	}
	
	private void bindListeners(){
		viewPager.setOnPageChangeListener(this);
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	@Override
	public void onViewReady() {}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	/**
	 * The counter is 1-based, so page index 2 of 5 shows "(3/5)". The newly shown page is reset to
	 * 1x zoom.
	 */
	@Override
	public void onPageSelected(int arg0) {
		countText.setText("(" + (arg0 + 1) + "/" + pageViews.size() + ")");
		((PhotoView)((View)pageViews.get(arg0)).findViewById(R.id.image)).setScale(1);
	}
	@Override
	public void onClick(View v) {
		if(v.getId()== R.id.btn_complete){
			finishWithSelection();
		}else if(v.getId()== R.id.iv_delete){
			showDeleteDialog();
		}else if(v.getId()== R.id.btn_back){
			finishWithCancel();
		}
	}
	
	/**
	 * OK goes to DeletePicClickListener; the background and cancel only close the dialog through
	 * their listeners.
	 */
	public void showDeleteDialog(){
		final TouchDismissDialog dialog = new TouchDismissDialog(this,R.style.MainDialog);
		View view = getLayoutInflater().inflate(R.layout.dialog_dis_choose_pic, null);
		dialog.setContentView(view);
		dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
		dialog.setCanceledOnTouchOutside(true);
		RelativeLayout rlback = (RelativeLayout)view.findViewById(R.id.rl_back);
		Button ok = (Button)view.findViewById(R.id.btn_ok);
		Button cancel = (Button)view.findViewById(R.id.btn_cancel);
		rlback.setOnClickListener(new DismissDialogClickListener(this, dialog));
		ok.setOnClickListener(new DeletePicClickListener(this, dialog));
		cancel.setOnClickListener(new CancelDialogClickListener(this, dialog));
		dialog.show();
	}
	public void finishWithSelection(){
		Intent i = new Intent();
		// Walking backwards keeps unvisited indices stable while removing: with three items where
		// 0 and 2 have state 0, removing index 2 and then 0 leaves the middle one.
		for(int a=picList.size()-1;a>-1;a--){
			if(((PhotoItem)picList.get(a)).getState()==0){
				picList.remove(a);
			}
		}
		i.putExtra("pic", picList);
		// Result code 3 makes ImageHome finish with this list at once.
		setResult(3, i);
		finish();
	}
	public void finishWithCancel(){
		// Only the editable type reports back; code 2 makes ImageHome replace its selection and
		// stay open. Other types finish without a result.
		if(previewType==0){
			Intent i = new Intent();
			for(int a=picList.size()-1;a>-1;a--){
				if(((PhotoItem)picList.get(a)).getState()==0){
					picList.remove(a);
				}
			}
			i.putExtra("pic", picList);
			setResult(2,i);
			finish();
		}else{
			finish();
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean returnType = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithCancel();
			returnType = true;
		} else {
			returnType = super.onKeyUp(keyCode, event);
		}
		return returnType;
	}

	@Override
	protected void handleMessage(Message msg) {
		
	}
	
}
