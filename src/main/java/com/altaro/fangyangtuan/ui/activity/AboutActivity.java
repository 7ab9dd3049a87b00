/*
 * Shows the about screen: a top bar with a back icon and four rows that open the
 * function-introduction, feedback and check-update screens or a bottom dialog with the
 * customer-service phone. onCreate calls initView right after super.onCreate, and initView
 * registers this activity as the one click listener for the back icon and all four rows. onClick
 * then routes each tap by view id. The phone dialog hands itself and the activity to separate
 * listener classes for its back area and call button.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // 设置内容
        setContentLayout(R.layout.activity_about);

        // 设置顶部标题栏
        setTopBarTitleRes(R.string.fangyangtuan_about);

        // 设置顶部左侧按钮
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);

        // 设置顶部右侧按钮
        setTopRightIconVisible(false);

        // These lookups depend on the layout passed to setContentLayout above, so that call has to
        // come first.
        RelativeLayout functionIntroductionLayout = (RelativeLayout) findViewById(R.id.rl_function_introduction);
        RelativeLayout feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
        RelativeLayout checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_for_update);
        RelativeLayout customerServicePhoneLayout = (RelativeLayout) findViewById(R.id.rl_customer_service_phone);

        functionIntroductionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        customerServicePhoneLayout.setOnClickListener(this);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id: the top-left icon finishes the activity, the first three rows each
        // start their own activity with an explicit Intent, and the phone row opens the dialog;
        // any other id is ignored.
        if (v.getId() == R.id.rl_top_left_icon) {
            finish();
        } else if (v.getId() == R.id.rl_function_introduction) {
            Intent intent = new Intent(this, FunctionIntroductionActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_feedback) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_check_for_update) {
            Intent intent = new Intent(this, CheckUpdateActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_customer_service_phone) {
            showCustomerServicePhoneDialog();
        }
    }

    /**
     * Builds a dialog in the MainDialog style from dialog_customer_service_phone, pinned to the
     * bottom of the screen at full display width and closed by a touch outside it.
     */
    private void showCustomerServicePhoneDialog() {
        Dialog dialog = new Dialog(this, R.style.MainDialog);

        View view = getLayoutInflater().inflate(R.layout.dialog_customer_service_phone, null);
        dialog.setContentView(view);

        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        // Width is the whole display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, so the dialog spans edge to edge; the height keeps the window's current value.
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        dialog.setCanceledOnTouchOutside(true);
        // The edited attributes are reported to the dialog and then applied to its window; the new
        // width only takes effect through setAttributes.
        dialog.onWindowAttributesChanged(lp);
        win.setAttributes(lp);

        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.rl_back);
        Button callButton = (Button) view.findViewById(R.id.btn_call);

        // Both listeners receive the activity and this exact dialog instance.
        backLayout.setOnClickListener(new DismissDialogListener(this, dialog));
        callButton.setOnClickListener(new CallPhoneClickListener(this, dialog));

        dialog.show();
    }

}
