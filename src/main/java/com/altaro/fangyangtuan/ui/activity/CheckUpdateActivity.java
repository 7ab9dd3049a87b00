/*
 * About screen: it shows the installed version name and starts a requestMemberInfo call through
 * ApiRequests as soon as the views are built. The reply is handled by CheckUpdateCallback and
 * errors by the base error listener. The new-version, update-info and update-button views are
 * looked up here but not filled by this class.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiRequests;
import com.altaro.fangyangtuan.utils.PublicFunction;

public class CheckUpdateActivity extends BaseActivity implements View.OnClickListener {
    ImageView logoImage;
    TextView newVersionText;
    TextView localVersionText;
    RelativeLayout updateInfoLayout;
    TextView updateInfoText;
    Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_check_update);

        setTopBarTitleRes(R.string.fangyangtuan_about);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        logoImage = (ImageView) findViewById(R.id.iv_update_logo);
        newVersionText = (TextView) findViewById(R.id.tv_new_version);
        localVersionText = (TextView) findViewById(R.id.tv_local_version);
        updateInfoLayout = (RelativeLayout) findViewById(R.id.rl_update_information);
        updateInfoText = (TextView) findViewById(R.id.tv_update_information);
        updateButton = (Button) findViewById(R.id.btn_update);

        // The label is followed directly by the version name, with no separator added between
        // them.
        localVersionText.setText(getString(R.string.fangyangtuan_local_version) + PublicFunction.getVersionName(this));
        checkUpdate();
    }

    private void checkUpdate() {
        // Runs once per creation of the activity, each time the screen is opened.
        ApiRequests.getInstance().requestMemberInfo(this, new CheckUpdateCallback(this), createLoadCallback());
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_top_left_icon) {
            finish();
        }
    }
}
