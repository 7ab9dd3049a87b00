/*
 * Form for adding a return account of type alipayType or unionpayType, made of a name, an account
 * number and, for unionpayType, a bank picked from a bottom dialog. accountType and bankCode hold
 * the current choice, and tapping a type row switches the whole form, clearing both inputs and
 * disabling confirm. On confirm the inputs are trimmed and, for unionpayType, checked with
 * CardUtils before submitAccount sends them through ApiClient. A ReturnAccount passed as the
 * "item" extra only preselects the type; its stored name and number are not copied into the
 * inputs.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.utils.CardUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

public class AddReturnAccountActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout alipayLayout;
    private LinearLayout unionpayLayout;
    private ImageView alipaySelectIcon;
    private ImageView unionpaySelectIcon;
    private RelativeLayout bankChooseLayout;
    /**
     * Package-private, like the other non-private fields here, so classes in this package, such as
     * the watchers and bank listeners built with this, can read or change them.
     */
    ImageView bankLogo;
    TextView bankNameText;
    EditText accountInput;
    EditText nameInput;
    private TextView alipayTipsText;
    Button confirmButton;

    /**
     * Type codes held in accountType and compared only inside this class; the type string sent by
     * submitAccount is an AppConstants value instead.
     */
    private final int alipayType = 1;
    private final int unionpayType = 2;

    /**
     * Starts as alipayType, so a new form begins in alipay mode unless the incoming ReturnAccount
     * has bank type PAY_UNIONPAY.
     */
    int accountType = alipayType;
    /**
     * Bank code sent with unionpay accounts; switching to alipay mode sets it to PAY_ALIPAY, and
     * switching to unionpay mode sets it to null, meaning no bank chosen yet.
     */
    String bankCode = new String();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // 设置内容
        setContentLayout(R.layout.activity_add_return_account);

        // 设置顶部标题栏
        setTopBarTitleRes(R.string.fangyangtuan_title_add_return_account);

        // 设置顶部左侧按钮
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);

        // 设置顶部右侧按钮
        setTopRightIconVisible(false);


        // Extras may be absent, in which case returnAccount stays null and the form keeps its
        // alipay defaults.
        Bundle bundle = getIntent().getExtras();
        ReturnAccount returnAccount = null;
        if (bundle != null) {
            returnAccount = (ReturnAccount) bundle.getSerializable("item");
        }

        alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay);
        unionpayLayout = (LinearLayout) findViewById(R.id.ll_unionpay);
        alipaySelectIcon = (ImageView) findViewById(R.id.iv_select_alipay);
        unionpaySelectIcon = (ImageView) findViewById(R.id.iv_select_unionpay);
        alipayLayout.setOnClickListener(this);
        unionpayLayout.setOnClickListener(this);

        bankChooseLayout = (RelativeLayout) findViewById(R.id.rl_choose_bank);
        bankLogo = (ImageView) findViewById(R.id.iv_choose_bank_logo);
        bankNameText = (TextView) findViewById(R.id.tv_choose_bank_name);
        bankChooseLayout.setOnClickListener(this);

        accountInput = (EditText) findViewById(R.id.et_account);
        nameInput = (EditText) findViewById(R.id.et_name);

        alipayTipsText = (TextView) findViewById(R.id.tv_alipay_tips);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        // Confirm starts disabled, and each type switch disables it again; this class never
        // enables it itself.
        confirmButton.setEnabled(false);

        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        nameInput.addTextChangedListener(new NameTextWatcher(this));

        // getBankType is null-checked first, and only an exact PAY_UNIONPAY match switches the
        // form, with the same steps as tapping the unionpay row. Any other or missing bank type
        // leaves alipay mode.
        if (returnAccount != null) {
            if (returnAccount.getBankType() != null && returnAccount.getBankType().equals(AppConstants.PAY_UNIONPAY)) {
                accountType = unionpayType;
                alipaySelectIcon.setVisibility(View.GONE);
                unionpaySelectIcon.setVisibility(View.VISIBLE);
                bankChooseLayout.setVisibility(View.VISIBLE);
                alipayTipsText.setVisibility(View.GONE);
                nameInput.setText("");
                accountInput.setText("");
                accountInput.setHint(R.string.hint_input_unionpay_account);
                nameInput.setHint(R.string.hint_input_unionpay_name);
                bankCode = null;
                confirmButton.setEnabled(false);
                accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top_left_icon) {
            finish();
        } else if (v.getId() == R.id.ll_alipay) {
            // The guard skips re-selecting the current type, so tapping the row that is already
            // selected does not wipe what the user typed.
            if (accountType != alipayType) {
                accountType = alipayType;
                alipaySelectIcon.setVisibility(View.VISIBLE);
                unionpaySelectIcon.setVisibility(View.GONE);
                bankChooseLayout.setVisibility(View.GONE);
                // Hides the bank logo and restores the placeholder bank label, so a bank picked
                // earlier in unionpay mode no longer shows.
                bankLogo.setVisibility(View.GONE);
                bankNameText.setText(R.string.fangyangtuan_choose_bank);
                alipayTipsText.setVisibility(View.VISIBLE);
                nameInput.setText("");
                accountInput.setText("");
                accountInput.setHint(R.string.hint_input_alipay_account);
                nameInput.setHint(R.string.hint_input_alipay_name);
                bankCode = AppConstants.PAY_ALIPAY;
                confirmButton.setEnabled(false);
                // The input type is set after the texts are cleared; this mode accepts general
                // text, while unionpay mode switches the account field to digits.
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } else if (v.getId() == R.id.ll_unionpay) {
            if (accountType != unionpayType) {
                accountType = unionpayType;
                alipaySelectIcon.setVisibility(View.GONE);
                unionpaySelectIcon.setVisibility(View.VISIBLE);
                bankChooseLayout.setVisibility(View.VISIBLE);
                alipayTipsText.setVisibility(View.GONE);
                nameInput.setText("");
                accountInput.setText("");
                accountInput.setHint(R.string.hint_input_unionpay_account);
                nameInput.setHint(R.string.hint_input_unionpay_name);
                // With bankCode null, the bank dialog shows no check mark until the user picks a
                // bank.
                bankCode = null;
                confirmButton.setEnabled(false);
                accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        } else if (v.getId() == R.id.rl_choose_bank) {
            showBankDialog();
        } else if (v.getId() == R.id.btn_confirm) {
            // Alipay mode submits with no bank code and no memo. Unionpay mode first checks the
            // trimmed number, so a number that fails CardUtils.isValidCardNumber never reaches
            // submitAccount.
            if (accountType == alipayType) {
                submitAccount(nameInput.getText().toString().trim(), accountInput.getText().toString().trim(), "", AppConstants.PAY_ALIPAY, "");
            } else if (accountType == unionpayType) {
                if (CardUtils.isValidCardNumber(accountInput.getText().toString().trim())) {
                    submitAccount(nameInput.getText().toString().trim(), accountInput.getText().toString().trim(), bankCode, AppConstants.PAY_UNIONPAY, "");
                } else {
                    // On an invalid card number the input gets focus back with the cursor after
                    // the last character, the keyboard opens and a toast explains, so the user can
                    // correct it in place.
                    accountInput.requestFocus();
                    accountInput.setSelection(accountInput.getText().toString().length());
                    PublicFunction.showKeyboard(accountInput);
                    ToastUtils.showToast(R.string.toast_card_invalid);
                }
            }
        }
    }

    /**
     * Passes the arguments unchanged, in the order name, number, code, type, memo, to
     * ApiClient.fetchNumbered, together with a result callback bound to this activity and the load
     * callback from createLoadCallback.
     */
    public void submitAccount(String name, String number, String code, String type, String memo) {
        ApiClient.getInstance().fetchNumbered(this, 1, name, number, code, type, memo,
                new AddReturnAccountCallback(this), createLoadCallback());
    }

    /**
     * Bottom-aligned dialog at full display width, built from dialog_choose_bank with five bank
     * rows, each with its own check icon.
     */
    private void showBankDialog() {
        Dialog dialog = new Dialog(this, R.style.MainDialog);

        View view = getLayoutInflater().inflate(R.layout.dialog_choose_bank, null);
        dialog.setContentView(view);

        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        dialog.setCanceledOnTouchOutside(true);
        dialog.onWindowAttributesChanged(lp);
        win.setAttributes(lp);

        LinearLayout bcLayout = (LinearLayout) view.findViewById(R.id.ll_choose_bank_bc);
        LinearLayout icbcLayout = (LinearLayout) view.findViewById(R.id.ll_choose_bank_icbc);
        LinearLayout cbcLayout = (LinearLayout) view.findViewById(R.id.ll_choose_bank_cbc);
        LinearLayout abcLayout = (LinearLayout) view.findViewById(R.id.ll_choose_bank_abc);
        LinearLayout cebLayout = (LinearLayout) view.findViewById(R.id.ll_choose_bank_ceb);

        ImageView bcIcon = (ImageView) view.findViewById(R.id.iv_choose_bank_bc);
        ImageView icbcIcon = (ImageView) view.findViewById(R.id.iv_choose_bank_icbc);
        ImageView cbcIcon = (ImageView) view.findViewById(R.id.iv_choose_bank_cbc);
        ImageView abcIcon = (ImageView) view.findViewById(R.id.iv_choose_bank_abc);
        ImageView cebIcon = (ImageView) view.findViewById(R.id.iv_choose_bank_ceb);

        // All five check icons are hidden first so that at most one shows: the one whose
        // AppConstants code equals bankCode. A null bankCode, as right after switching to unionpay
        // mode, or a code matching no row leaves every icon hidden.
        bcIcon.setVisibility(View.GONE);
        icbcIcon.setVisibility(View.GONE);
        cbcIcon.setVisibility(View.GONE);
        abcIcon.setVisibility(View.GONE);
        cebIcon.setVisibility(View.GONE);
        if (bankCode != null) {
            if (bankCode.equals(AppConstants.BANK_BOC)) {
                bcIcon.setVisibility(View.VISIBLE);
            } else if (bankCode.equals(AppConstants.BANK_ICBC)) {
                icbcIcon.setVisibility(View.VISIBLE);
            } else if (bankCode.equals(AppConstants.BANK_CBC)) {
                cbcIcon.setVisibility(View.VISIBLE);
            } else if (bankCode.equals(AppConstants.BANK_ABC)) {
                abcIcon.setVisibility(View.VISIBLE);
            } else if (bankCode.equals(AppConstants.BANK_CEB)) {
                cebIcon.setVisibility(View.VISIBLE);
            }
        }

        // Each row gets its own listener class, which holds the activity and this dialog.
        bcLayout.setOnClickListener(new AddReturnAccountBankDialogListener(this, dialog));
        icbcLayout.setOnClickListener(new IcbcSelectListener(this, dialog));
        cbcLayout.setOnClickListener(new CbcBankClickListener(this, dialog));
        abcLayout.setOnClickListener(new BankSelectClickListener(this, dialog));
        cebLayout.setOnClickListener(new AddReturnAccountCebClickListener(this, dialog));

        dialog.show();
    }

}
