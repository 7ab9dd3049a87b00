/*
 * Collects what is needed to create an order from a ChargeInfo passed as the "item" extra: a pay
 * account, a prepay amount or count, and a return account. initViews reads that extra and closes
 * the screen with a toast if it is absent. Otherwise it seeds the pay and return rows from the
 * item's holder, card number and detail, and sets the input mode from the rebate mode. Tapping the
 * pay row opens an inline edit dialog, and tapping the return row starts
 * ChooseReturnAccountActivity for a result. onActivityResult writes the picked account back and
 * decides whether confirm is enabled. Confirm sends the sequence and the trimmed row and input
 * texts to ApiClient2.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.model.ChargeInfo;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiTextView;

/**
 * 输入预付金额、返款账户页面
 * 
 */
public class InputOrderInformationActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Read once in initViews; whenever initViews did not finish the activity it is non-null, and
	 * the click handlers dereference it without checks.
	 */
	ChargeInfo orderItem;
	private RelativeLayout payAccountLayout;	//选择支付账户布局
	private ImageView payAccountLogo;	//支付账户主体的logo
	/**
	 * Its trimmed text, not payAccountItem, is what submitOrder sends as the pay account, and it
	 * also prefills the edit dialog's input.
	 */
	TextView payAccountName;	//支付账户
	
	/**
	 * Accepts a decimal amount or a whole count depending on the rebate mode chosen in initViews;
	 * a PriceTextWatcher built with this activity watches it.
	 */
	EditText prePayAmount;	//预付金额
	private EmojiTextView limitTips;	//限额提示
	/**
	 * Starts as the estimate template with the formatted price 0.0 filled in.
	 */
	EmojiTextView rebateTips;	//预计返金提示
	
	private RelativeLayout returnAccountLayout;	//选择返款账户布局
	private ImageView returnAccountLogo;	//返款账户Logo
	/**
	 * Its trimmed text is what submitOrder receives as the return account, so whatever the row
	 * shows at confirm time is sent.
	 */
	TextView returnAccountName;	//返款账户名
	
	
	Button confirmButton;	//确定按钮
	
	/**
	 * Set only from an onActivityResult with requestPayAccount; null until then.
	 */
	private Account payAccountItem;	//支付账号
	/**
	 * Seeded from orderItem.getDetail() when that detail has a non-zero bank id, replaced by the
	 * chooser's result, and handed back to the chooser as its "item" extra.
	 */
	private ReturnAccount returnAccountItem;	//返款账户
	
	/**
	 * onActivityResult uses these request codes to tell which picker answered: 10 routes into the
	 * pay row and 11 into the return row.
	 */
	private final int requestPayAccount = 10;
	private final int requestReturnAccount = 11;
	
	/**
	 * Starts false; onActivityResult enables confirm only while this is true and the other account
	 * row's text is non-empty.
	 */
	boolean canConfirm = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// All view setup lives in initViews, which may call finish() before any view is bound.
		initViews();
	}
	
	private void initViews() {
		setContentLayout(R.layout.activity_input_order_information);
		setTopBarTitleRes(R.string.fangyangtuan_input_order_information);
		
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		
		setTopRightIconVisible(false);
		
		Bundle bundle = getIntent().getExtras();
		// A missing bundle or a missing "item" key both give null and take the exit branch below.
		orderItem = bundle != null ? (ChargeInfo) bundle.getSerializable("item") : null;
		
		if (orderItem == null) {	//获取源数据失败，则直接退出
			ToastUtils.showToast(R.string.toast_loading_failed);
			finish();
		} else {
			payAccountLayout = (RelativeLayout) findViewById(R.id.rl_choose_pay_account);
			payAccountLogo = (ImageView) findViewById(R.id.iv_choose_pay_account_logo);
			payAccountName = (TextView) findViewById(R.id.tv_choose_pay_account_name);
			
			// A null or empty holder hides the logo; the name cleared here is overwritten right
			// after the if by the card number, or by an empty string when the card number is null.
			if (orderItem.getHolder() == null || orderItem.getHolder().equals("")) {
				payAccountLogo.setVisibility(View.GONE);
				payAccountName.setText("");
				
			} else {
				// Resolves a drawable id by name through reflection: for a holder "x" it looks up
				// R.drawable.fangyangtuan_logo_x.
				int logoId = PublicFunction.getStaticIntField("fangyangtuan_logo_" + orderItem.getHolder(), R.drawable.class);
				payAccountLogo.setImageResource(logoId);
				
				payAccountLogo.setVisibility(View.VISIBLE);
			}
			payAccountName.setText(orderItem.getCardNo() == null ? "" : orderItem.getCardNo());
			payAccountLayout.setOnClickListener(this);
			
			prePayAmount = (EditText) findViewById(R.id.et_pre_pay);
			limitTips = (EmojiTextView) findViewById(R.id.tv_input_limit_tips);
			rebateTips = (EmojiTextView) findViewById(R.id.tv_estimate_rebate_tips);
			
			returnAccountLayout = (RelativeLayout) findViewById(R.id.rl_choose_return_account);
			returnAccountLogo = (ImageView) findViewById(R.id.iv_choose_return_account_logo);
			returnAccountName = (TextView) findViewById(R.id.tv_choose_return_account_name);
			
			// A missing detail or a bank id of 0 means there is no preset return account, so the
			// row shows the choose prompt and returnAccountItem stays null.
			if (orderItem.getDetail() == null || orderItem.getDetail().getBankId() == 0) {
				returnAccountLogo.setVisibility(View.GONE);
				returnAccountName.setText(R.string.fangyangtuan_choose_return_account);
				
			} else {
				//根据返款银行 设置银行图标
				if (orderItem.getDetail().getAccountType().equals(AppConstants.BANK_BOC)) {
					returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_bc);
				} else if (orderItem.getDetail().getAccountType().equals(AppConstants.BANK_CBC)) {
					returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_cbc);
				} else if (orderItem.getDetail().getAccountType().equals(AppConstants.BANK_ICBC)) {
					returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_icbc);
				} else if (orderItem.getDetail().getAccountType().equals(AppConstants.BANK_ABC)) {
					returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_abc);
				}else if(orderItem.getDetail().getAccountType().equals(AppConstants.BANK_CEB)){
					returnAccountLogo.setImageResource(R.drawable.fangyangtuan_bank_ceb);
				}else if(orderItem.getDetail().getAccountType().equals(AppConstants.PAY_ALIPAY)){
					returnAccountLogo.setImageResource(R.drawable.fangyangtuan_alipay);
				}
				
				// The logo is made visible even when the account type matches none of the six
				// constants; it then keeps the image the layout gave it.
				returnAccountLogo.setVisibility(View.VISIBLE);
				returnAccountName.setText(orderItem.getDetail().getName());
				// Makes the preset detail the current return account, so the first tap on the
				// return row passes it to the chooser.
				returnAccountItem = orderItem.getDetail();
			}
			returnAccountLayout.setOnClickListener(this);
			
			confirmButton = (Button) findViewById(R.id.btn_confirm);
			// Confirm starts disabled; within this class only onActivityResult changes that.
			confirmButton.setEnabled(false);
			confirmButton.setOnClickListener(this);
			
			// A rebateMode of "1" selects amount mode: decimal input, with the limit taken from
			// maxPrice. Any other value selects count mode: whole numbers, with the limit taken
			// from maxCount. replace swaps every "%" in the template.
			if (orderItem.getRebateMode().equals("1")) {
				limitTips.setEmojiText(getString(R.string.fangyangtuan_input_limitamt_tips)
						.replace("%", "￥" + PublicFunction.formatPrice(orderItem.getMaxPrice())));
				prePayAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				prePayAmount.setHint(R.string.hint_input_pre_payamt);
			} else {
				limitTips.setEmojiText(getString(R.string.fangyangtuan_input_limitnum_tips)
						.replace("%", orderItem.getMaxCount() + ""));
				prePayAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
				prePayAmount.setHint(R.string.hint_input_pre_paynum);
			}
			rebateTips.setEmojiText(getString(R.string.fangyangtuan_estimate_rebate_tips)
					.replace("%", "￥" + PublicFunction.formatPrice(0.0)));
			// The watcher is given this activity and is attached after every view above has been
			// bound and the input type chosen.
			prePayAmount.addTextChangedListener(new PriceTextWatcher(this));
		}
	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	/**
	 * Dispatches on view id. The pay row opens showEditAccountDialog with the order holder as its
	 * site id, and the return row starts the chooser, whose answer comes back under request code
	 * 11.
	 */
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.rl_top_left_icon) {
			finish();
		}
		else if (v.getId() == R.id.rl_choose_pay_account) {
			
			showEditAccountDialog(orderItem.getHolder());
		}
		else if (v.getId() == R.id.rl_choose_return_account) {
			Intent intent = new Intent(this, ChooseReturnAccountActivity.class);
			intent.putExtra("item", returnAccountItem);
			
			startActivityForResult(intent, requestReturnAccount);
		}
		else if (v.getId() == R.id.btn_confirm) {
			// Sends the texts shown in the rows rather than the Account or ReturnAccount objects:
			// sequence, return-account name, pay-account text and the trimmed amount or count.
			submitOrder(orderItem.getSequence(), returnAccountName.getText().toString().trim(), 
					payAccountName.getText().toString().trim(), prePayAmount.getText().toString().trim());
		}
		
	}

	/**
	 * 创建订单
	 * @param sequence
	 * @param ucwm
	 * @param bwm
	 * @param payamt
	 */
	private void submitOrder(int sequence, String ucwm, String bwm, String payamt) {
		// The loading indicator is shown before the request; CreateOrderCallback gets this
		// activity and is passed together with the callback from createLoadCallback.
		showLoading();
		
		// 新建订单
		ApiClient2.getInstance().request(this, sequence, ucwm, bwm, payamt, new CreateOrderCallback(this), createLoadCallback());
	}

	/**
	 * Builds a dialog prefilled with the current pay-account text and a logo chosen by siteId.
	 * SITE_TAOBAO and SITE_TMALL share one drawable. Each comparison calls equals on the constant,
	 * so a null siteId does not throw and, like any unmatched value, leaves the layout's image.
	 */
	private void showEditAccountDialog(String siteId) {
		
		final Dialog dialog = new Dialog(this, R.style.MainDialog);
		
		View editAccountView = getLayoutInflater().inflate(R.layout.dialog_edit_pay_account, null);
		dialog.setContentView(editAccountView);
		dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
		dialog.setCanceledOnTouchOutside(true);
		
		ImageView logoView = (ImageView)editAccountView.findViewById(R.id.iv_logo);
		final EditText accountInputView = (EditText)editAccountView.findViewById(R.id.et_account);
		
		if (AppConstants.SITE_TAOBAO.equals(siteId)) {
			logoView.setImageResource(R.drawable.fangyangtuan_account_tb);
		} else if (AppConstants.SITE_TMALL.equals(siteId)) {
			logoView.setImageResource(R.drawable.fangyangtuan_account_tb);
		} else if (AppConstants.SITE_JD.equals(siteId)) {
			logoView.setImageResource(R.drawable.fangyangtuan_account_jd);
		} else if (AppConstants.SITE_YHD.equals(siteId)) {
			logoView.setImageResource(R.drawable.fangyangtuan_account_yhd);
		} else if (AppConstants.SITE_PP.equals(siteId)) {
			logoView.setImageResource(R.drawable.fangyangtuan_account_pp);
		}
		
		accountInputView.setText(payAccountName.getText().toString().trim());
		// Puts the cursor after the prefilled text.
		accountInputView.setSelection(accountInputView.getText().length());
		
		RelativeLayout backView = (RelativeLayout)editAccountView.findViewById(R.id.rl_back);
		Button confirmBtn = (Button)editAccountView.findViewById(R.id.btn_confirm);
		
		// Both listeners receive this activity, the input field and the dialog.
		backView.setOnClickListener(new ClearInputClickListener(this, accountInputView, dialog));
		confirmBtn.setOnClickListener(new ConfirmInputClickListener(this, accountInputView, dialog));
		
		dialog.show();
		// The keyboard is requested after show(), once the input belongs to a displayed window.
		PublicFunction.showKeyboard(accountInputView);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A result with no data intent, as happens when the picker is closed with back, is
		// ignored; resultCode itself is not checked.
		if (data != null) {
			Bundle bundle = data.getExtras();
			
			if (requestCode == requestPayAccount) {
				payAccountItem = bundle != null ? (Account)bundle.getSerializable("item") : null;
				
				if (payAccountItem != null) {	//设置选择后的账户
					// Same reflection lookup as in initViews, keyed by the account name; the row
					// then shows the account's phone.
					int logoId = PublicFunction.getStaticIntField("fangyangtuan_logo_" + payAccountItem.getName(), R.drawable.class);
					payAccountLogo.setImageResource(logoId);
					payAccountLogo.setVisibility(View.VISIBLE);
					payAccountName.setText(payAccountItem.getPhone());
					
					// Confirm is enabled only when the return row's text is non-empty and
					// canConfirm is true; otherwise it is explicitly disabled.
					if (!returnAccountName.getText().equals("") && canConfirm) {
						confirmButton.setEnabled(true);
					} else {
						confirmButton.setEnabled(false);
					}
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
					returnAccountLogo.setVisibility(View.VISIBLE);
					returnAccountName.setText(returnAccountItem.getName());
					
					// The same enabling rule as for the pay account, mirrored: it checks the pay
					// row's text here.
					if (!payAccountName.getText().equals("") && canConfirm) {
						confirmButton.setEnabled(true);
					} else {
						confirmButton.setEnabled(false);
					}
				}
			}
		}
	}
}
