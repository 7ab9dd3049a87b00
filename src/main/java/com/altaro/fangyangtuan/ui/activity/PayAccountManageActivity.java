/*
 * Lets the user view and edit the account entry saved for each of four platforms, identified by
 * the codes "tb", "jd", "yhd" and "pp". On start, accounts come from the local PayAccountDao; only
 * when it has none is the list fetched through ApiClient. Tapping a row opens a dialog prefilled
 * with that row's current text, and its cancel and confirm listeners receive the text field and
 * the dialog. saveAccount sends an entry to the server together with the locally known account id.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.utils.PublicFunction;

public class PayAccountManageActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Platform codes; each must match Account.getName() for a row to be filled, and it also
	 * selects the logo and prefill text in the edit dialog.
	 */
	public static String accountTypeTb = "tb";
	public static String accountTypeJd = "jd";
	public static String accountTypeYhd = "yhd";
	public static String accountTypePp = "pp";

	public TextView tbAccountText;
	public TextView jdAccountText;
	public TextView yhdAccountText;
	public TextView ppAccountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentLayout(R.layout.activity_pay_account_manage);
		setTopBarTitleRes(R.string.fangyangtuan_pay_account_manage);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		tbAccountText = (TextView) findViewById(R.id.tv_account_tb);
		jdAccountText = (TextView) findViewById(R.id.tv_account_jd);
		yhdAccountText = (TextView) findViewById(R.id.tv_account_yhd);
		ppAccountText = (TextView) findViewById(R.id.tv_account_pp);
		LinearLayout llAccountTb = (LinearLayout) findViewById(R.id.ll_account_tb);
		LinearLayout llAccountJd = (LinearLayout) findViewById(R.id.ll_account_jd);
		LinearLayout llAccountYhd = (LinearLayout) findViewById(R.id.ll_account_yhd);
		LinearLayout llAccountPp = (LinearLayout) findViewById(R.id.ll_account_pp);
		llAccountTb.setOnClickListener(this);
		llAccountJd.setOnClickListener(this);
		llAccountYhd.setOnClickListener(this);
		llAccountPp.setOnClickListener(this);

		// A null or empty local result triggers a server fetch instead of showing blank rows.
		Account[] accounts = PayAccountDao.getInstance(this).getAll();
		if (accounts == null || accounts.length == 0) {
			loadAccounts();
		} else {
			showAccounts(accounts);
		}
	}

	/**
	 * Each account fills the row whose code equals its name; unknown names are skipped, and with
	 * duplicates the last one wins. getName() must not be null, since equals is called on it.
	 */
	private void showAccounts(Account[] accounts) {
		for (int i = 0; i < accounts.length; i++) {
			Account old = accounts[i];
			String name = old.getName();
			String phone = old.getPhone();
			if (name.equals(accountTypeTb)) {
				tbAccountText.setText(phone);
			} else if (name.equals(accountTypeJd)) {
				jdAccountText.setText(phone);
			} else if (name.equals(accountTypeYhd)) {
				yhdAccountText.setText(phone);
			} else if (name.equals(accountTypePp)) {
				ppAccountText.setText(phone);
			}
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
		} else if (v.getId() == R.id.ll_account_tb) {
			showEditDialog(accountTypeTb);
		} else if (v.getId() == R.id.ll_account_jd) {
			showEditDialog(accountTypeJd);
		} else if (v.getId() == R.id.ll_account_yhd) {
			showEditDialog(accountTypeYhd);
		} else if (v.getId() == R.id.ll_account_pp) {
			showEditDialog(accountTypePp);
		}
	}

	public void loadAccounts() {
		ApiClient.getInstance().fetchPayAccounts(this,
				new PayAccountQueryCallback(this), createLoadCallback());
	}

	public void saveAccount(String accountName, String accountPhone) {

		// getByPlatform must return an account for this platform, because its id is read without a
		// null check. An id of 0 is sent as an empty string; otherwise it is sent as its decimal
		// text, e.g. 57 becomes "57".
		Account acc = PayAccountDao.getInstance(this).getByPlatform(
				accountName);
		ApiClient.getInstance().fetchRecordList(
				this,
				accountPhone,
				accountName,
				(acc.getAccountId() == 0 ? "" : acc.getAccountId() + ""),
				new PayAccountSaveCallback(this, accountName, accountPhone),
				createLoadCallback());
	}

	private void showEditDialog(final String name) {
		final Dialog dialog = new Dialog(this, R.style.MainDialog);
		// Inflated without a parent; the dialog window supplies the layout.
		View outerView = getLayoutInflater().inflate(
				R.layout.dialog_edit_pay_account, null);
		dialog.setContentView(outerView);
		dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
		dialog.setCanceledOnTouchOutside(true);
		ImageView logo = (ImageView) outerView.findViewById(R.id.iv_logo);
		final EditText phone = (EditText) outerView
				.findViewById(R.id.et_account);
		if (name.equals(accountTypeTb)) {
			logo.setImageResource(R.drawable.fangyangtuan_account_tb);
			phone.setText(tbAccountText.getText().toString().trim());
		} else if (name.equals(accountTypeJd)) {
			logo.setImageResource(R.drawable.fangyangtuan_account_jd);
			phone.setText(jdAccountText.getText().toString().trim());
		} else if (name.equals(accountTypeYhd)) {
			logo.setImageResource(R.drawable.fangyangtuan_account_yhd);
			phone.setText(yhdAccountText.getText().toString().trim());
		} else if (name.equals(accountTypePp)) {
			logo.setImageResource(R.drawable.fangyangtuan_account_pp);
			phone.setText(ppAccountText.getText().toString().trim());
		}
		// Puts the cursor after the prefilled text so typing appends to it.
		phone.setSelection(phone.getText().length());

		RelativeLayout cancel = (RelativeLayout) outerView
				.findViewById(R.id.rl_back);
		Button confirm = (Button) outerView.findViewById(R.id.btn_confirm);

		cancel.setOnClickListener(new PayAccountCancelClickListener(this,
				phone, dialog));

		confirm.setOnClickListener(new PayAccountConfirmClickListener(this,
				phone, dialog, name));

		dialog.show();
		// The keyboard is requested after show(), once the field belongs to a visible window.
		PublicFunction.showKeyboard(phone);
	}

	@Override
	public void onBackClicked() {
		finish();
	}
}
