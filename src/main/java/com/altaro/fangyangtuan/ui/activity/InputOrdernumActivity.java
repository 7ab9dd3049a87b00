/*
 * Submits a payment amount and an order number for an existing order identified by the int
 * "orderId" extra. initViews finishes with a toast when that id is 0 or absent, and otherwise
 * binds the two inputs and the confirm button. Confirm passes both trimmed texts to ApiClient2
 * with OrderNumCallback and the shared loading callback.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.utils.ToastUtils;

public class InputOrdernumActivity extends BaseActivity implements View.OnClickListener {
	private EditText payAmountInput, orderNumInput; // 预付金和订单号输入框
	private Button confirmButton;
	
	private int orderId; // 订单id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}
	
	private void initViews() {
		// 设置布局 -> 标题 -> 右边按钮
		setContentLayout(R.layout.activity_input_ordernum);
		
		setTopBarTitleRes(R.string.fangyangtuan_input_ordernum);
		
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		
		setTopRightIconVisible(false);
		
		Bundle bundle = getIntent().getExtras();
		// 0 is also the default for a missing bundle or key, so an order id of 0 is treated as
		// absent.
		orderId = bundle != null ? bundle.getInt("orderId", 0) : 0;
		
		if (orderId == 0) { //获取源数据失败，则直接退出
			ToastUtils.showToast(R.string.toast_loading_failed);
			finish();
		} else {
			payAmountInput = (EditText) findViewById(R.id.et_orderpay);
			orderNumInput = (EditText) findViewById(R.id.et_ordernum);
			confirmButton = (Button) findViewById(R.id.btn_confirm);
			confirmButton.setOnClickListener(this);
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
		} else if (v.getId() == R.id.btn_confirm) {
			// 提交订单信息
			submitOrder(orderId, payAmountInput.getText().toString().trim(), orderNumInput.getText().toString().trim());
		}
	}
	
	private void submitOrder(int orderId, String payAmount, String orderNum) {
		// Inputs are sent as typed after trimming; an empty field goes through as an empty string,
		// with no checks before the request.
		showLoading();
		
		ApiClient2.getInstance().request(this, orderId, payAmount, orderNum, new OrderNumCallback(this), createLoadCallback());
	}
}
