/*
 * Resets a password from a mobile number, an SMS verify code and a new password typed twice. Each
 * of the four fields has a watcher that holds the other three fields and the change button, so
 * that button's state can be reworked from any edit. Button presses hide the keyboard, then
 * showLoading and an ApiClient call run with a callback made from this activity. handleMessage
 * drives the send-code button's countdown text from MSG_COUNTDOWN messages.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
	Button sendCodeButton;

	/**
	 * Becomes true in onDestroy and stays true afterwards.
	 */
	boolean destroyed = false;
	/**
	 * True while a positive countdown value is shown, false once the count reaches zero.
	 */
	boolean counting = false;
	int MSG_COUNTDOWN = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentLayout(R.layout.activity_find_password);

		setTopBarTitleRes(R.string.fangyangtuan_find_password);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
		sendCodeButton.setOnClickListener(this);
		// Both buttons start disabled; handleMessage re-enables this one when the count reaches
		// zero.
		sendCodeButton.setEnabled(false);

		final Button changePasswordButton = (Button) findViewById(R.id.btn_change_password);
		changePasswordButton.setOnClickListener(this);
		changePasswordButton.setEnabled(false);

		final EditText mobileNumberEdit = (EditText) findViewById(R.id.et_phone);
		final EditText verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
		final EditText newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		final EditText confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);

		// Each watcher gets the three other fields plus the change button.
		mobileNumberEdit.addTextChangedListener(new PasswordFieldWatcher(this,
				newPasswordEdit, confirmPasswordEdit, verifyCodeEdit, changePasswordButton));

		verifyCodeEdit.addTextChangedListener(new VerifyCodeFieldWatcher(this,
				newPasswordEdit, confirmPasswordEdit, mobileNumberEdit, changePasswordButton));

		newPasswordEdit.addTextChangedListener(new NewPasswordFieldWatcher(this,
				mobileNumberEdit, confirmPasswordEdit, verifyCodeEdit, changePasswordButton));

		confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordFieldWatcher(this,
				newPasswordEdit, mobileNumberEdit, verifyCodeEdit, changePasswordButton));

		mobileNumberEdit.requestFocus();
		PublicFunction.showKeyboard(mobileNumberEdit);
	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == MSG_COUNTDOWN) {
			// For arg1 5, the button reads the resend label followed by "(5)" and stays disabled.
			// Zero or less restores the resend-code label and enables it.
			if (msg.arg1 > 0) {
				StringBuilder builder = new StringBuilder();
				builder.append("(" + msg.arg1 + ")");
				builder.insert(0, getString(R.string.button_resend));
				sendCodeButton.setText(builder.toString());
				sendCodeButton.setEnabled(false);
				counting = true;
			} else {
				sendCodeButton.setText(getString(R.string.button_resend_verify_code));
				sendCodeButton.setEnabled(true);
				counting = false;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_top_left_icon) {
			PublicFunction.hideSoftInput(this);
			finish();
		} else if (id == R.id.btn_send_verify_code) {
			PublicFunction.hideSoftInput(this);
			sendVerifyCode();
		} else if (id == R.id.btn_change_password) {
			PublicFunction.hideSoftInput(this);
			final EditText mobileNumberEdit = (EditText) findViewById(R.id.et_phone);
			final EditText verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
			final EditText newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
			final EditText confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
			// The two passwords are compared after trimming, and a mismatch only shows a toast.
			// The fields are looked up again because initView kept them as locals.
			if (newPasswordEdit.getText().toString().trim()
					.equals(confirmPasswordEdit.getText().toString().trim())) {
				changePassword(mobileNumberEdit.getText().toString().trim(),
						newPasswordEdit.getText().toString().trim(), confirmPasswordEdit
								.getText().toString().trim(), verifyCodeEdit.getText().toString()
								.trim());
			} else {
				ToastUtils.showToast(R.string.toast_confirm_password_error);
			}
		}
	}

	private void changePassword(String mobile, String newPassword,
                                String confirmPassword, String verifyCode) {
		showLoading();
		// Both password entries are sent, along with the mobile number and verify code.
		ApiClient.getInstance().postFourFields(this, mobile, newPassword,
				confirmPassword, verifyCode, new FindPasswordCallback(this),
				createLoadCallback());
	}

	private void sendVerifyCode() {
		showLoading();
		ApiClient.getInstance().fetchTopList(this, new FindPasswordVerifyCallback(this),
				createLoadCallback());
	}

	void verifyCode(String mobile, String smsCode) {
		showLoading();
		// Sends the mobile number and SMS code for checking, with SmsCodeCallback handling the
		// reply.
		ApiClient.getInstance().fetchBindSms(this, mobile, smsCode,
				new SmsCodeCallback(this), createLoadCallback());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onBackClicked() {
		finish();
	}
}
