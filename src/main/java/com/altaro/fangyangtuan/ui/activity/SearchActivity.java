/*
 * Shows a settings-style menu using the about layout and title, where each of four rows opens a
 * screen or a dialog. Function introduction, feedback and update checking start their own
 * activities. The service phone row opens a bottom sheet whose back area and call button are
 * handled by SearchDismissClickListener and CallPhoneClickListener2, both given this activity and
 * the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;

public class SearchActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	/**
	 * All four rows and the top-left back icon share this activity as click listener, so onClick
	 * routes them by view id.
	 */
	private void initViews() {
		setContentLayout(R.layout.activity_about);
		setTopBarTitleRes(R.string.fangyangtuan_about);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);
		
		RelativeLayout btnFunction = (RelativeLayout) findViewById(R.id.rl_function_introduction);
		RelativeLayout btnFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
		RelativeLayout btnCheck = (RelativeLayout) findViewById(R.id.rl_check_for_update);
		RelativeLayout btnCall = (RelativeLayout) findViewById(R.id.rl_customer_service_phone);
		
		btnFunction.setOnClickListener(this);
		btnFeedback.setOnClickListener(this);
		btnCheck.setOnClickListener(this);
		btnCall.setOnClickListener(this);
	}
	
	@Override
	public void onViewReady() {
		
	}
	
	@Override
	protected void handleMessage(Message msg) {
		
	}
	
	/**
	 * A view id not listed here does nothing.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rl_top_left_icon) {
			finish();
		} else if(v.getId() == R.id.rl_function_introduction) {
			Intent intent = new Intent(this, FunctionIntroductionActivity.class);
			startActivity(intent);
		} else if(v.getId() == R.id.rl_feedback) {
			Intent intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
		} else if(v.getId() == R.id.rl_check_for_update) {
			Intent intent = new Intent(this, CheckUpdateActivity.class);
			startActivity(intent);
		} else if(v.getId() == R.id.rl_customer_service_phone) {
			showServicePhoneDialog();
		}
	}
	
	/**
	 * Builds the service phone sheet fixed to the bottom edge, stretched to the display width and
	 * cancelled by a touch outside it.
	 */
	private void showServicePhoneDialog() {
		Dialog dialog = new Dialog(this, R.style.MainDialog);
		View contentView = getLayoutInflater().inflate(R.layout.dialog_customer_service_phone, null);
		dialog.setContentView(contentView);
		
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		Display d = getWindowManager().getDefaultDisplay();
		lp.width = d.getWidth();
		dialog.setCanceledOnTouchOutside(true);
		dialog.onWindowAttributesChanged(lp);
		dialogWindow.setAttributes(lp);

		RelativeLayout btnBack = (RelativeLayout) contentView.findViewById(R.id.rl_back);
		Button callPhone = (Button) contentView.findViewById(R.id.btn_call);
		
		btnBack.setOnClickListener(new SearchDismissClickListener(this,dialog));
		callPhone.setOnClickListener(new CallPhoneClickListener2(this,dialog));

		dialog.show();
	}
	
}
