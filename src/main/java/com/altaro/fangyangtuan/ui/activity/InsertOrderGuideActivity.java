/*
 * Guide screen that needs the "orderId" and "orderUrl" extras and finishes with a toast if either
 * is missing. When its action button is tapped, it forwards both to NewInputOrdernumActivity with
 * type STATUS_ZERO and closes itself.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 补录订单引导页面
 */
public class InsertOrderGuideActivity extends BaseActivity implements View.OnClickListener {
	int orderId;
	String orderUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}
	
	private void initViews() {
		setContentLayout(R.layout.activity_insert_order_guide);
		
		setTopBarTitleRes(R.string.fangyangtuan_title_insert_order_guide);
		
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		
		setTopRightIconVisible(false);
		
		// The listener is bound before the extras are checked; when they are invalid, finish()
		// below ends the screen anyway.
		findViewById(R.id.btn_action).setOnClickListener(this);
		
		// 获取订单id和订单链接
		Bundle bundle = getIntent().getExtras();
		
		// -1 marks a missing id. A missing bundle gives an empty url and a missing key gives null,
		// and the check below rejects both.
		orderId = bundle != null ? bundle.getInt("orderId", -1) : -1;
		orderUrl = bundle != null ? bundle.getString("orderUrl") : "";
		
		if (orderId == -1 || orderUrl == null || orderUrl.equals("")) { // 获取源数据失败，则直接退出
			ToastUtils.showToast(R.string.toast_loading_failed);
			finish();
		}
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
		} else if (v.getId() == R.id.btn_action) {
			// 跳转到补录订单
			Intent intent = new Intent(this, NewInputOrdernumActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("orderUrl", orderUrl);
			intent.putExtra("type", AppConstants.STATUS_ZERO);
			startActivity(intent);
			
			// Finishing after startActivity removes this guide from the back stack, so going back
			// from the next screen skips it.
			finish();
		}
	}
}
