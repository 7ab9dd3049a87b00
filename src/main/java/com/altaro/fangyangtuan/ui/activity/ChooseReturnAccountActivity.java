/*
 * Lists the user's return accounts and hands the one tapped back to the caller. initView reads an
 * earlier ReturnAccount from the "item" extra, then builds rows from ReturnAccountDao, or from an
 * ApiClient fetch when the database has none. showAccounts splits the accounts into alipay and
 * other groups, and createItemView inflates each row and stores its account in the row tag so
 * onClick can return it. The add button starts AddReturnAccountActivity for a result, and
 * onActivityResult reloads the list when that result reports an addition.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.model.ReturnAccount;

import java.util.ArrayList;

/**
 * 选择返还账号
 */
public class ChooseReturnAccountActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contentLayout;
    private Button addButton; //新增按钮
    private ReturnAccount selectedAccount; //选中的返还账号
    /**
     * Request code for the add-account screen. onActivityResult compares against it through this.
     * because its parameter has the same name.
     */
    private final int requestCode = 10; //onActivityResult回调中的标识
    /**
     * Raw lists, rebuilt on each showAccounts call; createItemView casts their entries back to
     * ReturnAccount.
     */
    private ArrayList alipayAccounts, otherAccounts; //支付宝帐号列表，其它类型账号列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        setContentLayout(R.layout.activity_choose_return_account);
        setTopBarTitleRes(R.string.fangyangtuan_title_choose_return_account);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        //判断之前是否选择过帐号
        Bundle bundle = getIntent().getExtras();
        selectedAccount = bundle != null ? (ReturnAccount)bundle.getSerializable("item") : null;

        contentLayout = (LinearLayout)findViewById(R.id.ll_content);
        addButton = (Button)findViewById(R.id.btn_add_account);
        addButton.setOnClickListener(this);

        //从数据库获取帐号列表，然后显示在页面上
        ReturnAccountDao returnAccountDao = ReturnAccountDao.getInstance(this);
        ReturnAccount[] list = returnAccountDao.getAll();
        // A non-empty database list is shown directly; otherwise the network load runs.
        // onActivityResult applies the same rule after an account is added.
        if (list != null && list.length != 0)
            showAccounts(list);
        else loadAccounts();
    }

    /**
     * 显示账号列表
     * @param list 账号列表
     */
    void showAccounts(ReturnAccount[] list){
        // Old rows are removed first so that repeated calls, such as after an account is added, do
        // not stack duplicate rows.
        contentLayout.removeAllViews();

        alipayAccounts = new ArrayList();
        otherAccounts = new ArrayList();
        for (int i=0; i<list.length; i++){
            ReturnAccount item = list[i];
            // Only an exact "alipay" bank type goes to the lower group. Every other value goes to
            // the upper group, keeping its original order.
            if (item.getBankType().equals("alipay"))
                alipayAccounts.add(list[i]);
            else otherAccounts.add(list[i]);
        }

        //其它帐号在上
        for (int i=0; i<otherAccounts.size(); i++){
            View itemView = createItemView(otherAccounts, i);
            // Dividers show under every row except the last of each group. With three other
            // accounts, for example, rows 0 and 1 get a divider and row 2 does not.
            if (i<otherAccounts.size()-1)
                itemView.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
            contentLayout.addView(itemView);
        }

        //支付宝帐号在下
        for (int i=0; i<alipayAccounts.size(); i++){
            View itemView = createItemView(alipayAccounts, i);
            if (i<alipayAccounts.size()-1)
                itemView.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
            contentLayout.addView(itemView);
        }
    }

    /**
     * 创建单个Item的View
     * @param list item所对应的列表
     * @param position item的位置
     * @return item的View
     */
    private View createItemView(ArrayList list, int position){
        ReturnAccount item = (ReturnAccount) list.get(position);
        View view = getLayoutInflater().inflate(R.layout.item_choose_return_account, null);
        LinearLayout accountLayout = (LinearLayout)view.findViewById(R.id.ll_account);
        TextView nameText = (TextView)view.findViewById(R.id.tv_account_name);
        TextView typeText = (TextView)view.findViewById(R.id.tv_account_type);
        TextView phoneText = (TextView)view.findViewById(R.id.tv_account_num);
        ImageView selectedIcon = (ImageView)view.findViewById(R.id.iv_select_account);
        nameText.setText(item.getName());
        typeText.setText(item.getBankName());
        phoneText.setText(item.getAccount());
        // The background follows the row's position within its own group. A single row uses the
        // whole shape; otherwise the first row gets the top shape, the last the bottom and the
        // rest the middle, so three rows give top, mid, bot.
        if (position==0){
            if (position!=list.size()-1)
                accountLayout.setBackgroundResource(R.drawable.fangyangtuan_vertical_top_content_bg);
            else
                accountLayout.setBackgroundResource(R.drawable.fangyangtuan_whole_content_bg);
        } else if (position==list.size()-1)
            accountLayout.setBackgroundResource(R.drawable.fangyangtuan_vertical_bot_content_bg);
        else
            accountLayout.setBackgroundResource(R.drawable.fangyangtuan_vertical_mid_content_bg);

        //判断当前item是否之前选中过
        if (selectedAccount!=null && selectedAccount.equals(item))
            selectedIcon.setVisibility(View.VISIBLE);
        else selectedIcon.setVisibility(View.GONE);
        // The check icon shows when the earlier choice equals this item by ReturnAccount.equals.
        // Every row shares the ll_account id, so onClick recovers the account from this tag.
        accountLayout.setTag(item);
        accountLayout.setOnClickListener(this);

        return view;
    }

    /**
     * 加载帐号
     */
    public void loadAccounts(){
        // The fetched list is handled by ReturnAccountListCallback, which is given this activity.
        ApiClient.getInstance().fetchBankList(this, new ReturnAccountListCallback(this), createLoadCallback());
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.rl_top_left_icon) finish();
        else if (v.getId()==R.id.ll_account) {
            //选择了一个帐号
            selectedAccount = (ReturnAccount)v.getTag();
            // The tapped row's tagged account is returned under "item" with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("item", selectedAccount);
            setResult(RESULT_OK, intent);
            finish();
        }
        else if (v.getId()==R.id.btn_add_account){ //进入添加帐号页面
            Intent intent = new Intent(this, AddReturnAccountActivity.class);
            // After the add screen closes, any reload happens in onActivityResult under this
            // requestCode.
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Nothing happens without a result Intent. resultCode is not checked, so the "add" boolean
        // alone decides whether to reload, and a missing bundle counts as false.
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if (requestCode==this.requestCode){
                //判断是否添加了返还帐号
                boolean isAdded = bundle!=null ? bundle.getBoolean("add") : false;
                if (isAdded){
                    ReturnAccountDao returnAccountDao = ReturnAccountDao.getInstance(this); //进入添加帐号页面返回后，重新获取帐号列表
                    ReturnAccount[] list = returnAccountDao.getAll();
                    if (list != null && list.length != 0)
                        showAccounts(list);
                    else loadAccounts();
                }
            }
        }
    }
}
