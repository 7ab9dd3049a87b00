/*
 * Lets the user edit the payment value and order number for the order id in the orderId extra,
 * then submits both through ApiClient2. An id of 0, which is also the value when the extra is
 * missing, toasts a load failure and closes the screen before any input view is bound. The loading
 * indicator is shown before the request, and UpdateOrdernumCallback plus the base class load
 * callback receive the result.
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

public class UpdateOrdernumActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentLayout(R.layout.activity_update_ordernum);

		setTopBarTitleRes(R.string.fangyangtuan_edit_ordernum);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		Bundle bundle = getIntent().getExtras();
		orderId = bundle != null ? bundle.getInt("orderId", 0) : 0;
		// The edit fields and confirm button stay null on this path, so the confirm listener is
		// attached only for a real order id.
		if (orderId == 0) {
			ToastUtils.showToast(R.string.toast_loading_failed);
			finish();
		} else {
			payEditText = (EditText)findViewById(R.id.et_orderpay);
			orderNumEdit = (EditText)findViewById(R.id.et_ordernum);
			confirmButton = (Button)findViewById(R.id.btn_confirm);
			confirmButton.setOnClickListener(this);
		}
	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	private int orderId;
	private EditText payEditText;
	private EditText orderNumEdit;
	private Button confirmButton;

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		// The top-left icon was given this activity through setTopLeftClickListener, so its clicks
		// arrive here as well.
		case R.id.rl_top_left_icon:
			finish();
			break;
		case R.id.btn_confirm:
			String orderPay = payEditText.getText().toString().trim();
			// Both inputs are trimmed before sending, so " 12.50 " is sent as "12.50".
			String orderNum = orderNumEdit.getText().toString().trim();
			submitOrderNum(orderId, orderPay, orderNum);
			break;
		default:
			break;
		}
	}

	/**
	 * 修改订单
	 */
	private void submitOrderNum(int orderId, String orderPay, String orderNum) {
		showLoading();
		// Loading is shown first, so the indicator is already up while the request runs.
		ApiClient2.getInstance().request(this, orderId, orderPay, orderNum, new UpdateOrdernumCallback(this), createLoadCallback());
	}
}
