/*
 * Lets the user pick one of four fixed payment account slots and hands the choice back to the
 * caller. initView reads an optional earlier Account from the "item" extra and binds each slot's
 * row, text and check icon. It fills the texts from PayAccountDao, falling back to an ApiClient
 * fetch when the database returns nothing. A tap on a slot with text looks the account up by its
 * key and returns it with RESULT_OK. A tap on an empty slot opens an edit dialog whose confirm
 * listener carries the slot key, and saveAccount sends an entered account through ApiClient.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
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

/**
 * 支付账号选择
 */
public class ChoosePayAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One row per slot; each row is clickable, and its view id picks the branch in onClick.
     */
    private LinearLayout tbLayout, jdLayout, yhdLayout, ppLayout; //各支付账号区域
    /**
     * Slot keys, compared with equals against Account names. The same values go to the dialog, the
     * DAO lookup and saveAccount, so changing one key changes what every step compares against.
     */
    public static String accountTypeTb = "tb";
    public static String accountTypeJd = "jd";
    public static String accountTypeYhd = "yhd";
    public static String accountTypePp = "pp";
    TextView tbText, jdText, yhdText, ppText; //支付账号
    private ImageView tbSelectIcon, jdSelectIcon, yhdSelectIcon, ppSelectIcon; //选择标识
    /**
     * Holds the caller's earlier choice or null. refreshSelection swaps null for an empty Account,
     * and a tap on a filled slot replaces it with the DAO copy before it is returned.
     */
    Account selectedAccount; //选中的支付账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        setContentLayout(R.layout.activity_choose_pay_account);
        setTopBarTitleRes(R.string.fangyangtuan_title_choose_pay_account);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        //判断之前是否选择过支付账号
        Bundle bundle = getIntent().getExtras();
        // The serializable extra is cast straight to Account, so the caller must put an Account
        // under "item" or nothing at all.
        selectedAccount = bundle != null ? (Account)bundle.getSerializable("item") : null;

        /**
         * 各支付账号区域
         */
        tbLayout = (LinearLayout) findViewById(R.id.ll_account_tb);
        jdLayout = (LinearLayout) findViewById(R.id.ll_account_jd);
        yhdLayout = (LinearLayout) findViewById(R.id.ll_account_yhd);
        ppLayout = (LinearLayout) findViewById(R.id.ll_account_pp);
        tbLayout.setOnClickListener(this);
        jdLayout.setOnClickListener(this);
        yhdLayout.setOnClickListener(this);
        ppLayout.setOnClickListener(this);

        tbText = (TextView)findViewById(R.id.tv_account_tb);
        jdText = (TextView)findViewById(R.id.tv_account_jd);
        yhdText = (TextView)findViewById(R.id.tv_account_yhd);
        ppText = (TextView)findViewById(R.id.tv_account_pp);

        tbSelectIcon = (ImageView)findViewById(R.id.iv_select_account_tb);
        jdSelectIcon = (ImageView)findViewById(R.id.iv_select_account_jd);
        yhdSelectIcon = (ImageView)findViewById(R.id.iv_select_account_yhd);
        ppSelectIcon = (ImageView)findViewById(R.id.iv_select_account_pp);

        //从数据库获取支付账号列表，然后显示在页面上
        PayAccountDao payAccountDao = PayAccountDao.getInstance(this);
        // Local data wins: any non-empty array is shown at once, and only a null or empty result
        // triggers the network load.
        Account[] list = payAccountDao.getAll();
        if (list != null && list.length != 0) {
            showAccounts(list);
        }
        else loadAccounts();
    }

    /**
     * 加载支付账号
     */
    public void loadAccounts(){
        // This activity is passed both as the context and inside PayAccountListCallback, together
        // with the loading callback from createLoadCallback.
        ApiClient.getInstance().fetchPayAccounts(this, new PayAccountListCallback(this), createLoadCallback());
    }

    /**
     * 显示支付账号列表
     * @param list 要显示的列表
     */
    private void showAccounts(Account[] list){
        // Each account fills the text of the slot whose key equals its name. Names that match no
        // key are skipped, and when two accounts share a name the later one's phone is the one
        // left showing.
        for (int i=0; i<list.length; ++i){
            Account item = list[i];
            String name = item.getName();
            String phone = item.getPhone();
            if (name.equals(accountTypeTb)) tbText.setText(phone);
            else if (name.equals(accountTypeJd)) jdText.setText(phone);
            else if (name.equals(accountTypeYhd)) yhdText.setText(phone);
            else if (name.equals(accountTypePp)) ppText.setText(phone);
        }
        // Check marks are placed only after the texts are filled; within this class this is the
        // only call to refreshSelection.
        refreshSelection();
    }

    /**
     * 根据之前选中的，分配对勾
     */
    final void refreshSelection(){
        // With an earlier choice, all four icons are hidden first, so at most one ends up visible;
        // for example, a selection named "jd" leaves only jdSelectIcon shown. Without one, an
        // empty Account is stored, so selectedAccount is non-null from then on.
        if (selectedAccount!=null){
            String accountTypeName = selectedAccount.getName();
            String accountNum = selectedAccount.getPhone();

            tbSelectIcon.setVisibility(View.GONE);
            jdSelectIcon.setVisibility(View.GONE);
            yhdSelectIcon.setVisibility(View.GONE);
            ppSelectIcon.setVisibility(View.GONE);
            if (accountTypeName.equals(accountTypeTb)) tbSelectIcon.setVisibility(View.VISIBLE);
            else if (accountTypeName.equals(accountTypeJd)) jdSelectIcon.setVisibility(View.VISIBLE);
            else if (accountTypeName.equals(accountTypeYhd)) yhdSelectIcon.setVisibility(View.VISIBLE);
            else if (accountTypeName.equals(accountTypePp)) ppSelectIcon.setVisibility(View.VISIBLE);
        }
        else selectedAccount = new Account();
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onClick(View v) {
        // The top-left back icon closes the screen without setting a result.
        if (v.getId()==R.id.rl_top_left_icon) finish();
        else if (v.getId()==R.id.ll_account_tb){
            // A slot counts as filled when its text is non-blank after trimming. Filled slots
            // return an account at once; blank ones open the editor instead.
            if (!tbText.getText().toString().trim().equals("")) {
                tbSelectIcon.setVisibility(View.VISIBLE);
                jdSelectIcon.setVisibility(View.GONE);
                yhdSelectIcon.setVisibility(View.GONE);
                ppSelectIcon.setVisibility(View.GONE);
                // The returned account is read fresh from PayAccountDao by slot key rather than
                // built from the displayed phone text.
                selectedAccount = PayAccountDao.getInstance(this).getByPlatform(ChoosePayAccountActivity.accountTypeTb);
                Intent intent = new Intent();
                intent.putExtra("item", selectedAccount);
                // Callers read the result under the same "item" key that this activity reads its
                // input from.
                setResult(RESULT_OK, intent);
                finish();
            }
            else
                showEditDialog(accountTypeTb);
        }
        else if (v.getId()==R.id.ll_account_jd){
            // The remaining three branches repeat the same flow, differing only in the row id, the
            // icon left visible and the slot key.
            if (!jdText.getText().toString().trim().equals("")) {
                tbSelectIcon.setVisibility(View.GONE);
                jdSelectIcon.setVisibility(View.VISIBLE);
                yhdSelectIcon.setVisibility(View.GONE);
                ppSelectIcon.setVisibility(View.GONE);
                selectedAccount = PayAccountDao.getInstance(this).getByPlatform(ChoosePayAccountActivity.accountTypeJd);
                Intent intent = new Intent();
                intent.putExtra("item", selectedAccount);
                setResult(RESULT_OK, intent);
                finish();
            } else
                showEditDialog(accountTypeJd);
        }
        else if (v.getId()==R.id.ll_account_yhd){
            if (!yhdText.getText().toString().trim().equals("")) {
                tbSelectIcon.setVisibility(View.GONE);
                jdSelectIcon.setVisibility(View.GONE);
                yhdSelectIcon.setVisibility(View.VISIBLE);
                ppSelectIcon.setVisibility(View.GONE);
                selectedAccount = PayAccountDao.getInstance(this).getByPlatform(ChoosePayAccountActivity.accountTypeYhd);
                Intent intent = new Intent();
                intent.putExtra("item", selectedAccount);
                setResult(RESULT_OK, intent);
                finish();
            } else
                showEditDialog(accountTypeYhd);
        }
        else if (v.getId()==R.id.ll_account_pp){
            if (!ppText.getText().toString().trim().equals("")) {
                tbSelectIcon.setVisibility(View.GONE);
                jdSelectIcon.setVisibility(View.GONE);
                yhdSelectIcon.setVisibility(View.GONE);
                ppSelectIcon.setVisibility(View.VISIBLE);
                selectedAccount = PayAccountDao.getInstance(this).getByPlatform(ChoosePayAccountActivity.accountTypePp);
                Intent intent = new Intent();
                intent.putExtra("item", selectedAccount);
                setResult(RESULT_OK, intent);
                finish();
            } else
                showEditDialog(accountTypePp);
        }
    }

    /**
     * 显示编辑框
     */
    private void showEditDialog(String accountType){
        // A new Dialog is built on every call, styled with MainDialog and animated with
        // dialogAnim, and a touch outside it cancels it.
        final Dialog dialog = new Dialog(this, R.style.MainDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_pay_account, null);
        dialog.setContentView(view);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        dialog.setCanceledOnTouchOutside(true);
        ImageView logo = (ImageView)view.findViewById(R.id.iv_logo);
        EditText accountText = (EditText)view.findViewById(R.id.et_account);
        // The slot key picks the logo and prefills the field with that slot's current trimmed
        // text. A key that matches none of the four leaves both at their layout defaults.
        if (accountType.equals(accountTypeTb)) {
            logo.setImageResource(R.drawable.fangyangtuan_account_tb);
            accountText.setText(tbText.getText().toString().trim());
        }
        else if (accountType.equals(accountTypeJd)) {
            logo.setImageResource(R.drawable.fangyangtuan_account_jd);
            accountText.setText(jdText.getText().toString().trim());
        }
        else if (accountType.equals(accountTypeYhd)) {
            logo.setImageResource(R.drawable.fangyangtuan_account_yhd);
            accountText.setText(yhdText.getText().toString().trim());
        }
        else if (accountType.equals(accountTypePp)) {
            logo.setImageResource(R.drawable.fangyangtuan_account_pp);
            accountText.setText(ppText.getText().toString().trim());
        }
        // Moves the cursor to the end of any prefilled text so that typing appends to it.
        accountText.setSelection(accountText.getText().length());
        RelativeLayout backLayout = (RelativeLayout)view.findViewById(R.id.rl_back);
        Button confirmButton = (Button)view.findViewById(R.id.btn_confirm);
        // The back area and the confirm button each get a listener holding this activity, the
        // field and the dialog; only the confirm listener is also given the slot key.
        backLayout.setOnClickListener(new HideKeyboardDismissListener(this, accountText, dialog)
        );
        confirmButton.setOnClickListener(new InputConfirmListener(this, accountText, dialog, accountType));
        dialog.show();
        // The keyboard is requested only after show(), with the field as its target.
        PublicFunction.showKeyboard(accountText);
    }

    /**
     * 保存支付账号
     * @param accountType 支付账号类型
     * @param account 支付账号
     */
    public void saveAccount(String accountType, String account){
        // The typed account and slot key go to fetchRecordList with an empty string as the third
        // argument. PayAccountSelectCallback keeps both values for handling the response.
        ApiClient.getInstance().fetchRecordList(this, account, accountType, "", new PayAccountSelectCallback(this, accountType, account), createLoadCallback());
    }
}
