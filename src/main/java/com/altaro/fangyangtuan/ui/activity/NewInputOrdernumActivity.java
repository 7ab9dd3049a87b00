/*
 * Lets the user enter an order number, a refund account and a refund holder name for one order, in
 * entry or edit mode. The mode comes from the "type" extra, and edit mode only swaps the title.
 * Setup reads orderId and closes with a toast if it is missing. It then wires all three fields to
 * one TextWatcher, which enables the confirm button only when none of them is blank. It also
 * starts an order-detail request. In entry mode with a non-empty orderUrl, it opens that URL in
 * WebViewActivity on top. Confirm sends the trimmed values and an empty remark through ApiClient2;
 * both requests share the same error callback from createLoadCallback.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 新界面录入订单号Activity
 */
public class NewInputOrdernumActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	/************************* 组件、变量等 *****************************/

	/** 订单号输入框 */
	private EditText orderNumInput;
	/** 退款帐号输入框 */
	EditText returnAccountInput;
	/** 退款人姓名 */
	EditText returnNameInput;
	/** 确认按钮 */
	private Button confirmButton;

	/** 订单ID */
	private int orderId;

	/** 订单对应的链接地址 */
	private String orderUrl;

	/** 页面类型：录入或编辑 */
	private int type = AppConstants.STATUS_ZERO;

	/*************************************
	 ****************** 生命周期方法 ***************
	 ************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	/*************************************
	 ****************** 方法重载 ***************
	 ************************************/

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		// The back icon simply finishes. Confirm submits the current trimmed field values for
		// orderId.
		if (v.getId() == R.id.rl_top_left_icon) {
			finish();
		} else if (v.getId() == R.id.btn_confirm) {
			// 确认按钮
			submitOrder(orderId, orderNumInput.getText().toString().trim(),
					returnAccountInput.getText().toString().trim(),
					returnNameInput.getText().toString().trim(), "");
		}
	}

	/*************************************
	 ************** TextWatcher接口方法 ***********
	 ************************************/

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// All three fields are re-checked whichever one changed. Trimming means a field holding
		// only spaces still keeps the button disabled.
		if (orderNumInput.getText().toString().trim().equals("")
				|| returnAccountInput.getText().toString().trim().equals("")
				|| returnNameInput.getText().toString().trim().equals("")) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}

	/*************************************
	 ****************** 自定义方法 ***************
	 ************************************/

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setContentLayout(R.layout.activity_new_input_ordernum);
		setTopBarTitleRes(R.string.fangyangtuan_title_new_input_ordernum);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		Bundle bundle = getIntent().getExtras();
		// Missing extras or a missing "type" key both fall back to 0.
		type = bundle != null ? bundle.getInt("type", 0) : 0;
		// 编辑订单号
		if (type == AppConstants.STATUS_ONE) {
			setTopBarTitleRes(R.string.fangyangtuan_title_new_edit_ordernum);
		}

		// 获取订单ID及链接地址
		orderId = bundle != null ? bundle.getInt("orderId", -1) : -1;
		// When there are no extras at all, orderUrl becomes "" rather than null. It can still be
		// null if the bundle lacks the key.
		orderUrl = bundle != null ? bundle.getString("orderUrl") : "";

		// -1 marks a missing orderId. Returning here means no views, listeners or requests are set
		// up before the screen closes.
		if (orderId == -1) {
			ToastUtils.showToast(R.string.toast_loading_failed);
			finish();
			return;
		}

		// 输入框
		orderNumInput = (EditText) findViewById(R.id.et_ordernum);
		returnAccountInput = (EditText) findViewById(R.id.et_return_account);
		returnNameInput = (EditText) findViewById(R.id.et_return_name);

		// 确认按钮
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		// The button starts disabled. Only afterTextChanged can enable it, once all three fields
		// are non-blank.
		confirmButton.setEnabled(false);

		// 添加监听
		orderNumInput.addTextChangedListener(this);
		returnAccountInput.addTextChangedListener(this);
		returnNameInput.addTextChangedListener(this);

		// The detail request starts after the text watchers are attached.
		loadOrderDetail(orderId);

		// The URL is opened only in entry mode. This activity stays underneath, so leaving the web
		// page returns here.
		if (orderUrl != null && !orderUrl.equals("")
				&& type == AppConstants.STATUS_ZERO) {
			// 如果传入了自定义跳转URL，则跳转
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("openurl", orderUrl);
			startActivity(intent);
		}
	}

	/**
	 * 加载订单详情
	 * 
	 * @param orderId
	 */
	private void loadOrderDetail(int orderId) {
		// Shows the loading state before the request. The success callback is given this activity.
		showLoading();
		ApiClient2.getInstance().request(this,
				orderId,
				new NewInputOrdernumRequestCallback(this),
				createLoadCallback());
	}

	/**
	 * 提交订单申请
	 * 
	 * @param orderId
	 * @param tradeNo
	 * @param rechargeNo
	 * @param rechargeName
	 * @param remark
	 */
	private void submitOrder(int orderId, String tradeNo, String rechargeNo,
			String rechargeName, String remark) {
		// The remark is always "" when called from onClick.
		showLoading();
		ApiClient2
				.getInstance()
				.request(this,
						orderId,
						tradeNo,
						rechargeNo,
						rechargeName,
						remark,
						new NewInputOrdernumSubmitCallback(this),
						createLoadCallback());
	}
}
