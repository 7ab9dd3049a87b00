/*
 * Lets the user pick a pay account and a return account for an OrderItem passed as the "item"
 * extra, next to payment and order-number inputs. initViews exits with a toast when that extra is
 * missing; otherwise it binds the rows and fills the limit tip from the item's sales. Tapping
 * either account row starts its chooser activity for a result and hands over the current
 * selection. onActivityResult then updates that row's logo and name. The click handler reacts only
 * to the back icon and the two account rows.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.model.OrderItem;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiTextView;

/**
 * 输入预付金额等订单信息页面
 * 
 */
public class InputOrdernum2Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Null only when the extra is absent, in which case the activity finishes before binding any
	 * view.
	 */
	private OrderItem orderItem;
	
	private RelativeLayout payAccountLayout;	//支付账户布局
	private ImageView payAccountLogo;	//支付账户的logo
	private TextView payAccountName;	//支付账户
	
	private EditText payAmountInput;	//付款金额输入框
	private EmojiTextView limitTips;	//限额提示
	private EditText orderNumInput;	//订单号输入框
	
	private RelativeLayout returnAccountLayout;	//返款账户布局
	private ImageView returnAccountLogo;	//返款账户Logo
	private TextView returnAccountName;	//返款账户名
	
	private Button confirmButton;	//确定按钮
	
	/**
	 * Null until ChoosePayAccountActivity returns an Account; sent back to that chooser as its
	 * "item" extra on each later tap.
	 */
	private Account payAccountItem;	//支付账号
	/**
	 * Null until ChooseReturnAccountActivity returns a ReturnAccount; passed back to it in the
	 * same way.
	 */
	private ReturnAccount returnAccountItem;	//返款账户
	
	/**
	 * Matched in onActivityResult: 10 for the pay-account chooser, 11 for the return-account
	 * chooser.
	 */
	private final int requestPayAccount = 10;
	private final int requestReturnAccount = 11;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}
	
	private void initViews() {
		// Uses the same layout and title resources as InputOrdernumActivity.
		setContentLayout(R.layout.activity_input_ordernum);
		setTopBarTitleRes(R.string.fangyangtuan_input_ordernum);
		
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		
		setTopRightIconVisible(false);
		
		Bundle bundle = getIntent().getExtras();
		orderItem = bundle != null ? (OrderItem) bundle.getSerializable("item") : null;
		
		if (orderItem == null) {	//获取源数据失败，则直接退出
			ToastUtils.showToast(R.string.toast_loading_failed);
			finish();
		} else {
			payAccountLayout = (RelativeLayout) findViewById(R.id.rl_choose_pay_account);
			payAccountLogo = (ImageView) findViewById(R.id.iv_choose_pay_account_logo);
			payAccountName = (TextView) findViewById(R.id.tv_choose_pay_account_name);
			payAccountLayout.setOnClickListener(this);
			
			payAmountInput = (EditText) findViewById(R.id.et_orderpay);
			limitTips = (EmojiTextView) findViewById(R.id.tv_input_limit_tips);
			orderNumInput = (EditText) findViewById(R.id.et_ordernum);
			
			returnAccountLayout = (RelativeLayout) findViewById(R.id.rl_choose_return_account);
			returnAccountLogo = (ImageView) findViewById(R.id.iv_choose_return_account_logo);
			returnAccountName = (TextView) findViewById(R.id.tv_choose_return_account_name);
			returnAccountLayout.setOnClickListener(this);
			
			confirmButton = (Button) findViewById(R.id.btn_confirm);
			
			// Each % in the limit template is replaced by the item's sales; for sales 3 the tip
			// shows 3 in its place.
			limitTips.setEmojiText(getString(R.string.fangyangtuan_input_limitnum_tips).replace("%", orderItem.getSales() + ""));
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
		}
		else if (v.getId() == R.id.rl_choose_pay_account) {
			// On the first tap the chooser receives a null "item"; its answer arrives in
			// onActivityResult under request code 10.
			Intent intent = new Intent(this, ChoosePayAccountActivity.class);
			intent.putExtra("item", payAccountItem);
			
			startActivityForResult(intent, requestPayAccount);
		}
		else if (v.getId() == R.id.rl_choose_return_account) {
			Intent intent = new Intent(this, ChooseReturnAccountActivity.class);
			intent.putExtra("item", returnAccountItem);
			
			startActivityForResult(intent, requestReturnAccount);
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results without a data intent are ignored and resultCode is not checked, so any returned
		// intent that carries an "item" extra updates its row.
		if (data != null) {
			Bundle bundle = data.getExtras();
			
			if (requestCode == requestPayAccount) {
				payAccountItem = bundle != null ? (Account)bundle.getSerializable("item") : null;
				
				if (payAccountItem != null) {	//设置选择后的账户
					// The drawable is looked up by reflection from "fangyangtuan_logo_" plus the
					// account name, while the row text shows the account's phone.
					int logoId = PublicFunction.getStaticIntField("fangyangtuan_logo_" + payAccountItem.getName(), R.drawable.class);
					payAccountLogo.setImageResource(logoId);
					payAccountLogo.setVisibility(View.VISIBLE);
					payAccountName.setText(payAccountItem.getPhone());
				}
			} else if (requestCode == requestReturnAccount) {
				returnAccountItem = bundle != null ? (ReturnAccount)bundle.getSerializable("item") : null;
				
				if (returnAccountItem != null) {	//设置选择后的返款账户
					//根据返款银行 设置银行图标
					if (returnAccountItem.getAccountType().equals(AppConstants.BANK_BOC)) {
						returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_bc);
					} else if (returnAccountItem.getAccountType().equals(AppConstants.BANK_CBC)) {
						returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_cbc);
					} else if (returnAccountItem.getAccountType().equals(AppConstants.BANK_ICBC)) {
						returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_icbc);
					} else if (returnAccountItem.getAccountType().equals(AppConstants.BANK_ABC)) {
						returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_abc);
					}else if(returnAccountItem.getAccountType().equals(AppConstants.BANK_CEB)){
						returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_ceb);
					}else if(returnAccountItem.getAccountType().equals(AppConstants.PAY_ALIPAY)){
						returnAccountLogo.setImageResource(R.drawable.fangyangtuan_alipay);
					}
					// The logo is shown even when the type matches none of the six constants; it
					// then keeps its previous image.
					returnAccountLogo.setVisibility(View.VISIBLE);
					returnAccountName.setText(returnAccountItem.getName());
				}
			}
		}
	}
}
