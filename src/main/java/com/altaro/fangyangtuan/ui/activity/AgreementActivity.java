/*
 * Static agreement screen: after super.onCreate, initView sets the activity_agreement layout and
 * the top bar, and registers this activity only for the top-left icon. onClick finishes the
 * activity when that icon's id arrives.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.altaro.fangyangtuan.R;

public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // 设置内容
        setContentLayout(R.layout.activity_agreement);

        // 设置顶部标题栏
        setTopBarTitleRes(R.string.fangyangtuan_agreement);

        // 设置顶部左侧按钮
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);

        // 设置顶部右侧按钮
        setTopRightIconVisible(false);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onClick(View view) {
        // Any other view id is ignored.
        if (view.getId() == R.id.rl_top_left_icon) {
            finish();
        }
    }

}
