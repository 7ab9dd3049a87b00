/*
 * Manages the user's return accounts in two tabbed pages, one for Alipay and one for UnionPay,
 * each an AccountLabelFragment. On creation the accounts stored locally through ReturnAccountDao
 * are split by bank type into the two fragments; when the store is empty they are requested from
 * the server instead. A label callback carrying an item opens the bottom edit sheet built by
 * showAccountDialog. A callback with no item starts AddReturnAccountActivity, and when that
 * returns with the "add" flag the local store is read and shown again. showDeleteDialog and
 * showBankChooser build further bottom sheets whose buttons hand control to caller-supplied
 * listeners.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.ui.fragment.AccountLabelFragment;
import com.altaro.fangyangtuan.ui.fragment.AccountLabelFragment.OnLabelClickListener;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip.IconTabProvider;

import java.util.ArrayList;

public class ReturnAccountManageActivity extends BaseActivity 
		implements OnClickListener, OnLabelClickListener {
	
	private PagerSlidingTabStrip tabStrip;
	private MyViewPager viewPager;
	/**
	 * Drawable ids for the tab icons, kept in the same order as fragments so that position 0 is
	 * Alipay and position 1 is UnionPay in both lists.
	 */
	private ArrayList tabIcons;
	
	/**
	 * Pages backing TabPagerAdapter; getCount and getItem read this list directly, so its order
	 * decides the tab order.
	 */
	private ArrayList fragments = new ArrayList<>();
	/**
	 * Kept as fields so showAccounts can push new label lists into the same instances the pager
	 * already holds.
	 */
	public AccountLabelFragment alipayFragment;
	public AccountLabelFragment unionpayFragment;
	
	private TabPagerAdapter pagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews() {
		setContentLayout(R.layout.activity_return_account_manage);
		setTopBarTitleRes(R.string.fangyangtuan_return_account_manage);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (MyViewPager) findViewById(R.id.pager_return_account);
		
		// Icons must be added in the same order as the fragments below, since the adapter indexes
		// both lists with one position.
		tabIcons = new ArrayList<>();
		tabIcons.add(R.drawable.fangyangtuan_tabs_alipay);
		tabIcons.add(R.drawable.fangyangtuan_tabs_unionpay);
		
		// Each fragment receives its pay type as a string under "labelid"; the two instances
		// differ only by that argument.
		alipayFragment = AccountLabelFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString("labelid", "" + AppConstants.PAY_ALIPAY);
		alipayFragment.setArguments(bundle);
		
		unionpayFragment = AccountLabelFragment.newInstance();
		Bundle bundle2 = new Bundle();
		bundle2.putString("labelid", "" + AppConstants.PAY_UNIONPAY);
		unionpayFragment.setArguments(bundle2);
		
		fragments.add(alipayFragment);
		fragments.add(unionpayFragment);
		
		// The adapter is attached before any data is loaded, so showAccounts can later call
		// notifyDataSetChanged on it.
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		
		// Local data wins: the network fetch runs only when the store returns null or an empty
		// array.
		ReturnAccount[] datas = ReturnAccountDao.getInstance(this).getAll();

		if(datas != null && datas.length != 0) {
			
			showAccounts(datas);
			
		} else {
			
			loadAccounts();
			
		}
		
	}
	
	/**
	 * Splits the accounts by bank type and refreshes both pages. Only the exact type "alipay" goes
	 * to the Alipay page; every other type lands on the UnionPay page. For example, types alipay,
	 * unionpay, alipay give two Alipay labels and one UnionPay label.
	 */
	void showAccounts(ReturnAccount[] datas) {
		ArrayList alipayAccounts = new ArrayList<>();
		ArrayList unionpayAccounts = new ArrayList<>();
		
		for(int i=0; i<datas.length; i++) {
			if(datas[i].getBankType().equals("alipay")) {
				alipayAccounts.add(datas[i]);
			} else {
				unionpayAccounts.add(datas[i]);
			}
		}
		
		alipayFragment.setLabels(alipayAccounts);
		unionpayFragment.setLabels(unionpayAccounts);
		
		// Labels are set first and each fragment reloads afterwards, so the reload sees the new
		// lists.
		alipayFragment.reloadData();
		unionpayFragment.reloadData();
		
		// Because getItemPosition returns -2, this makes the pager rebuild every page instead of
		// keeping the old ones.
		pagerAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A return without an intent leaves the screen unchanged.
		if(data != null) {
			
			Bundle bundle = data.getExtras();
		
			if(requestCode == REQUEST_ADD_ACCOUNT) {
				
				// The add screen signals success through the boolean extra "add"; without it the
				// stored accounts are not reread.
				if(bundle != null && bundle.getBoolean("add")) {
					
					ReturnAccount[] datas = ReturnAccountDao.getInstance(this).getAll();
					
					if(datas != null && datas.length != 0) {
						
						showAccounts(datas);
						
					} else {
						
						loadAccounts();
						
					}
					
				}
				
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
	public void onLabelClick(ReturnAccount item, String labelId) {
		// A null item means the user asked to add a new account on the page whose labelId is
		// passed in.
		if(item != null) {
			
			showAccountDialog(item, labelId, MODE_EDIT);
			
		} else {
			
			// The new account carries only its bank type, taken from the page's labelId, so the
			// add screen receives which kind of account it is creating.
			item = new ReturnAccount();
			item.setBankType(labelId);
			Intent intent = new Intent(this, AddReturnAccountActivity.class);
			intent.putExtra("item", item);
			startActivityForResult(intent, REQUEST_ADD_ACCOUNT);
			
		}
	}
	
	/**
	 * Modes for showAccountDialog; the dialog treats any value other than MODE_ADD as editing.
	 */
	public int MODE_ADD = 1;
	public int MODE_DETAIL = 2;
	public int MODE_EDIT = 3;
	
	/**
	 * Request code for AddReturnAccountActivity, matched again in onActivityResult.
	 */
	private int REQUEST_ADD_ACCOUNT = 11;
	
	/**
	 * Builds a full-width bottom sheet for adding or editing one account of type currentType.
	 * Title, hints, the bank chooser row and the delete button change with the type and mode, and
	 * the click listeners are given the copy data rather than the caller's account.
	 */
	private void showAccountDialog(ReturnAccount account, String currentType, int mode) {
		Dialog dialog = new Dialog(this, R.style.MainDialog);
		
		// Copies the account with every null string replaced by "", so the listeners that receive
		// data never see null text fields; the bank id is copied as is.
		final ReturnAccount data = new ReturnAccount();
		data.setBankId(account.getBankId());
		data.setBankCode(account.getBankCode() == null ? "" : account.getBankCode());
		data.setBankName(account.getBankName() == null ? "" : account.getBankName());
		data.setBankType(account.getBankType() == null ? "" : account.getBankType());
		data.setName(account.getName() == null ? "" : account.getName());
		data.setAccount(account.getAccount() == null ? "" : account.getAccount());
		
		// Alipay accounts have no bank to choose, so their bank code is set to the Alipay pay
		// constant.
		if(currentType.equals(AppConstants.PAY_ALIPAY)) {
			data.setBankCode(AppConstants.PAY_ALIPAY);
		}
		
		View contentView = getLayoutInflater().inflate(R.layout.dialog_edit_return_account, null);
		dialog.setContentView(contentView);
		
		// Pins the window to the bottom of the screen and stretches it to the display width; the
		// changed attributes take effect when passed back through setAttributes.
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
		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		Button btnDelete = (Button) contentView.findViewById(R.id.btn_delete);
		RelativeLayout rlChooseBank = (RelativeLayout) contentView.findViewById(R.id.rl_choose_bank);
		ImageView ivLogo = (ImageView) contentView.findViewById(R.id.iv_choose_bank_logo);
		TextView tvBankName = (TextView) contentView.findViewById(R.id.tv_choose_bank_name);
		EditText etAccount = (EditText) contentView.findViewById(R.id.et_account);
		EditText etName = (EditText) contentView.findViewById(R.id.et_name);
		
		// UnionPay card numbers are typed on a numeric keyboard; Alipay keeps the layout's input
		// type.
		if(currentType.equals(AppConstants.PAY_UNIONPAY)) {
			etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
		TextView tvTips = (TextView) contentView.findViewById(R.id.tv_alipay_tips);
		Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
		
		// The logo starts hidden and is shown again only when editing a UnionPay account below.
		ivLogo.setVisibility(View.GONE);
		
		// In add mode the fields start empty and there is no delete button; in every other mode
		// they are prefilled from the account.
		if(mode == MODE_ADD) {
			btnDelete.setVisibility(View.GONE);
			btnConfirm.setText(R.string.button_confirm_add);
			etAccount.setText("");
			etName.setText("");
		} else {
			btnDelete.setVisibility(View.VISIBLE);
			btnConfirm.setText(R.string.button_confirm_edit);
			etAccount.setText(account.getAccount());
			etName.setText(account.getName());
		}
		
		// A type matching neither constant keeps the layout's default title, hints and visibility.
		if(currentType.equals(AppConstants.PAY_ALIPAY)) {
			rlChooseBank.setVisibility(View.GONE);
			tvTips.setVisibility(View.VISIBLE);
			etAccount.setHint(R.string.hint_input_alipay_account);
			etName.setHint(R.string.hint_input_alipay_name);
			
			if(mode == MODE_ADD) {
				tvTitle.setText(R.string.fangyangtuan_add_alipay_return_account);
			} else {
				tvTitle.setText(R.string.fangyangtuan_edit_alipay_return_account);
			}
		} else if(currentType.equals(AppConstants.PAY_UNIONPAY)) {
			rlChooseBank.setVisibility(View.VISIBLE);
			tvTips.setVisibility(View.GONE);
			etAccount.setHint(R.string.hint_input_unionpay_account);
			etName.setHint(R.string.hint_input_unionpay_name);

			if(mode == MODE_ADD) {
				tvTitle.setText(R.string.fangyangtuan_add_unionpay_return_account);
			} else {
				tvTitle.setText(R.string.fangyangtuan_edit_unionpay_return_account);
				ivLogo.setVisibility(View.VISIBLE);
				// Maps the stored bank code to its logo and name; a code matching none of the five
				// leaves the logo visible with whatever image the layout defines and the name
				// unchanged.
				if(account.getBankCode().equals(AppConstants.BANK_BOC)) {
					ivLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_bc);
					tvBankName.setText(R.string.fangyangtuan_unionpay_bc);
				} else if(account.getBankCode().equals(AppConstants.BANK_ICBC)) {
					ivLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_icbc);
					tvBankName.setText(R.string.fangyangtuan_unionpay_icbc);
				} else if(account.getBankCode().equals(AppConstants.BANK_CBC)) {
					ivLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_cbc);
					tvBankName.setText(R.string.fangyangtuan_unionpay_cbc);
				} else if(account.getBankCode().equals(AppConstants.BANK_ABC)) {
					ivLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_abc);
					tvBankName.setText(R.string.fangyangtuan_unionpay_abc);
				} else if(account.getBankCode().equals(AppConstants.BANK_CEB)) {
					ivLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_ceb);	
					tvBankName.setText(R.string.fangyangtuan_unionpay_ceb);
				}
			}
		}
		
		btnBack.setOnClickListener(new ReturnAccountDismissClickListener(this, dialog));
		btnDelete.setOnClickListener(new AddAccountConfirmClickListener(this, etAccount, etName, data, dialog));
		rlChooseBank.setOnClickListener(new BankCardClickListener(this, data, ivLogo,tvBankName));
		btnConfirm.setOnClickListener(new CardInputConfirmClickListener(
				this, currentType, etAccount, etName, mode, data, dialog));

		dialog.show();
		
		// Focus and the keyboard are requested after show so the field belongs to a visible
		// window; the cursor goes to the end of any prefilled text, for example position 8 for an
		// eight-character account.
		etAccount.requestFocus();
		etAccount.setSelection(etAccount.getText().toString().length());
		PublicFunction.showKeyboard(etAccount);
	}
	
	/**
	 * Shows a bottom sheet asking whether to keep or delete an account. The caller decides what
	 * confirming does by supplying listener; this method only builds and shows the sheet.
	 */
	void showDeleteDialog(DeleteConfirmListener listener) {
		Dialog dialog = new Dialog(this, R.style.MainDialog);
		View contentView = getLayoutInflater().inflate(R.layout.dialog_delete_account, null);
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

		Button btnKeep = (Button) contentView.findViewById(R.id.btn_keep);
		Button btnDelete = (Button) contentView.findViewById(R.id.btn_delete);
		
		btnKeep.setOnClickListener(new DialogDismissClickListener(this,dialog));
		btnDelete.setOnClickListener(new CallbackClickListener(this,listener,dialog));
		
		dialog.show();
	}
	
	/**
	 * Callback given to showDeleteDialog for the delete button.
	 */
	public interface DeleteConfirmListener {
		void onConfirm();
	}
	
	/**
	 * Callback given to showBankChooser; it receives the chosen bank code.
	 */
	public interface BankChooseListener {
		void onBankSelected(String bankCode);
	}
	
	/**
	 * Shows a bottom sheet of five banks with a check mark beside the account's current bank. All
	 * marks are hidden first and at most one is shown again, so a null or unknown bank code leaves
	 * every mark hidden.
	 */
	void showBankChooser(ReturnAccount account, BankChooseListener listener) {
		Dialog dialog = new Dialog(this, R.style.MainDialog);
		View contentView = getLayoutInflater().inflate(R.layout.dialog_choose_bank, null);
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

		LinearLayout btnBc = (LinearLayout) contentView.findViewById(R.id.ll_choose_bank_bc);
		LinearLayout btnIcbc = (LinearLayout) contentView.findViewById(R.id.ll_choose_bank_icbc);
		LinearLayout btnCbc = (LinearLayout) contentView.findViewById(R.id.ll_choose_bank_cbc);
		LinearLayout btnAbc = (LinearLayout) contentView.findViewById(R.id.ll_choose_bank_abc);
		LinearLayout btnCeb = (LinearLayout) contentView.findViewById(R.id.ll_choose_bank_ceb);
		
		ImageView ivBcChoosed = (ImageView) contentView.findViewById(R.id.iv_choose_bank_bc);
		ImageView ivIcbcChoosed = (ImageView) contentView.findViewById(R.id.iv_choose_bank_icbc);
		ImageView ivCbcChoosed = (ImageView) contentView.findViewById(R.id.iv_choose_bank_cbc);
		ImageView ivAbcChoosed = (ImageView) contentView.findViewById(R.id.iv_choose_bank_abc);
		ImageView ivCebChoosed = (ImageView) contentView.findViewById(R.id.iv_choose_bank_ceb);
		
		ivBcChoosed.setVisibility(View.GONE);
		ivIcbcChoosed.setVisibility(View.GONE);
		ivCbcChoosed.setVisibility(View.GONE);
		ivAbcChoosed.setVisibility(View.GONE);
		ivCebChoosed.setVisibility(View.GONE);
		
		if(account.getBankCode() != null) {
			if(account.getBankCode().equals(AppConstants.BANK_BOC)) {
				ivBcChoosed.setVisibility(View.VISIBLE);
			} else if(account.getBankCode().equals(AppConstants.BANK_ICBC)) {
				ivIcbcChoosed.setVisibility(View.VISIBLE);
			} else if(account.getBankCode().equals(AppConstants.BANK_CBC)) {
				ivCbcChoosed.setVisibility(View.VISIBLE);
			} else if(account.getBankCode().equals(AppConstants.BANK_ABC)) {
				ivAbcChoosed.setVisibility(View.VISIBLE);
			} else if(account.getBankCode().equals(AppConstants.BANK_CEB)) {
				ivCebChoosed.setVisibility(View.VISIBLE);
			}
		}
		
		// Each bank row gets its own listener holding the caller's BankChooseListener and this
		// dialog.
		btnBc.setOnClickListener(new SelectBcListener(this,listener,dialog));
		btnIcbc.setOnClickListener(new SelectIcbcListener(this,listener,dialog) );
		btnCbc.setOnClickListener(new SelectCbcListener(this,listener,dialog));
		btnAbc.setOnClickListener(new SelectAbcListener(this,listener,dialog));
		btnCeb.setOnClickListener(new SelectCebListener(this,listener,dialog));
		
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// The activity registers itself only for the top-left icon, which closes the screen.
		if(v.getId() == R.id.rl_top_left_icon) {
			finish();
		}
	}
	
	/**
	 * Sends the entered account through ApiClient, with BankListCallback passed for the reply.
	 */
	public void saveAccount(int number,String type, String account, String name,
			String bank_name,String bank_code) {
		ApiClient.getInstance().fetchNumbered(this, number, type, 
				account, name, bank_name, bank_code,
				new BankListCallback(this), createLoadCallback());
	}
	
	/**
	 * Requests the account list from the server; used when the local store has nothing to show.
	 * The reply is handled by BankListJsonCallback bound to this activity.
	 */
	public void loadAccounts() {
		ApiClient.getInstance().fetchBankList(this, 
				new BankListJsonCallback(this), createLoadCallback());
	}
	
	@Override
	public void onBackClicked() {
		finish();
	}
	
	/**
	 * Serves the pages from fragments and each tab's icon from tabIcons at the same position. As a
	 * FragmentStatePagerAdapter it may destroy fragments that are off screen and keep only their
	 * saved state.
	 */
	public class TabPagerAdapter extends
			android.support.v4.app.FragmentStatePagerAdapter implements
			IconTabProvider {
		
		public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public int getCount() {
			return fragments.size();
		}
		
		// -2 marks every page as changed so it is rebuilt on refresh
		@Override
		public int getItemPosition(Object object) {
			return -2;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			// fragments holds untyped objects, so each page is cast back to Fragment.
			return (Fragment) fragments.get(position);
		}

		@Override
		public int getPageIconResId(int position) {
			
			// The list is untyped, so the stored icon id is cast back to Integer and unboxed.
			return (Integer) tabIcons.get(position);
			
		}
		
	}

}
