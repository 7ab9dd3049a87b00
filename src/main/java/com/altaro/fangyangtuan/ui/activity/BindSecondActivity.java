/*
 * Second step of binding: the user enters an existing account name and password to attach the bind
 * data to. The uid and bindmark come from the same "info" JSON extra as the first step. The login
 * button starts disabled, and two text watchers, each given the other field and the button, drive
 * its state. An eye icon toggles password visibility: it plays an animation, then runs a runnable
 * after the animation's total length. Giving up sends the close-account broadcast rather than
 * finishing directly.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.RoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class BindSecondActivity extends BaseActivity implements View.OnClickListener {
    RoundImageView headImage;
    JSONObject userInfo;

    /**
     * Stored on the eye icon as a boxed Integer; onClick compares it by reference.
     */
    public static int PASSWORD_HIDDEN_TAG = 0;
    public static int PASSWORD_SHOWN_TAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        parseIntentInfo();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_bind_second);

        setTopBarTitleRes(R.string.fangyangtuan_title_bind);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        headImage = (RoundImageView) findViewById(R.id.iv_head);
        Button loginButton = (Button) findViewById(R.id.btn_login_with_bind);
        loginButton.setOnClickListener(this);
        // Stays disabled until one of the watchers below enables it.
        loginButton.setEnabled(false);

        ImageView showPasswordIcon = (ImageView) findViewById(R.id.iv_show_password);
        showPasswordIcon.setTag(PASSWORD_HIDDEN_TAG);
        showPasswordIcon.setOnClickListener(this);

        TextView giveUpBindText = (TextView) findViewById(R.id.tv_give_up_bind);
        giveUpBindText.setOnClickListener(this);

        EditText accountInput = (EditText) findViewById(R.id.et_account);
        EditText passwordInput = (EditText) findViewById(R.id.et_password);

        // Each watcher gets the other input as well as the button, so whichever field changes can
        // judge both fields together.
        AccountWatcher accountWatcher = new AccountWatcher(this, passwordInput, loginButton);
        BindPasswordWatcher passwordWatcher = new BindPasswordWatcher(this, accountInput, loginButton);

        accountInput.addTextChangedListener(accountWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);

        accountInput.requestFocus();
        // Focus goes to the account field and the keyboard opens as soon as the screen is built.
        PublicFunction.showKeyboard(accountInput);
    }

    private void parseIntentInfo() {
        Bundle bundle = this.getIntent().getExtras();
        String userInfoText = null;
        if (bundle != null) {
            userInfoText = bundle.getString("info");
        }
        if (userInfoText != null && !userInfoText.equals("")) {
            try {
                userInfo = new JSONObject(userInfoText);      // 获取用户的数据
                String uid = PublicFunction.getJsonString(userInfo, "uid");
                String bindmark = PublicFunction.getJsonString(userInfo, "bindmark");
                if (uid == null || uid.equals("") || bindmark == null || bindmark.equals("")) {
                    ToastUtils.showToast(R.string.toast_loading_failed);
                    // As in the first step, finish does not stop the method, so the avatar is
                    // still loaded afterwards.
                    finish();
                }
                String partialUrl = PublicFunction.getJsonString(userInfo, "photos");
                String baseUrl = PublicFunction.getJsonString(userInfo, "imageServer");
                if (partialUrl != null) {
                    if (partialUrl.startsWith("http")) {
                        ImageLoader.loadAvatar(headImage, partialUrl);
                    } else if (baseUrl != null) {
                        ImageLoader.loadAvatar(headImage, baseUrl + partialUrl);
                    } else {
                        ImageLoader.loadAvatar(headImage, "");
                    }
                } else {
                    ImageLoader.loadAvatar(headImage, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(R.string.toast_loading_failed);
                finish();
            }
        } else {
            ToastUtils.showToast(R.string.toast_loading_failed);
            finish();
        }
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onBackClicked() {
        this.finish();
    }

    // The close-account broadcast sent once the account is logged in.
    @Override
    public void onLogin() {
        this.finish();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_top_left_icon) {
            finish();
        } else if (view.getId() == R.id.btn_login_with_bind) {
            PublicFunction.hideSoftInput(this);
            EditText accountInput = (EditText) findViewById(R.id.et_account);
            EditText passwordInput = (EditText) findViewById(R.id.et_password);
            // Both values are trimmed, so leading or trailing spaces in the account or password
            // are never sent.
            String bindname = accountInput.getText().toString().trim();
            String bindpassword = passwordInput.getText().toString().trim();
            String uid = PublicFunction.getJsonString(userInfo, "uid");
            String bindmark = PublicFunction.getJsonString(userInfo, "bindmark");
            requestBindLogin(bindname, bindpassword, uid, bindmark);
        } else if (view.getId() == R.id.tv_give_up_bind) {
            // Does not call finish itself; the screen only closes if the broadcast reaches a
            // handler that finishes it.
            PublicFunction.sendCloseAccountBroadcast(this);
        } else if (view.getId() == R.id.iv_show_password) {
            ImageView showPasswordIcon = (ImageView) view;
            EditText passwordInput = (EditText) findViewById(R.id.et_password);
            int duration = 0;
            // Compares object references. This works because setTag autoboxes 0 through
            // Integer.valueOf, which returns cached instances for values from -128 to 127. A tag
            // value outside that range would never match.
            if (Integer.valueOf(PASSWORD_HIDDEN_TAG) == view.getTag()) {
                showPasswordIcon.setImageResource(R.drawable.show_password);
                // The cast assumes show_password and hide_password are frame-animation drawables;
                // any other drawable type throws ClassCastException.
                AnimationDrawable animationDrawable = (AnimationDrawable) showPasswordIcon.getDrawable();
                animationDrawable.start();
                // The delay is the sum of all frame durations, so the visibility change lands as
                // the animation ends. For example, 5 frames of 40 ms give 200 ms.
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    duration += animationDrawable.getDuration(i);
                }
                // A new Handler with no Looper argument binds to the current thread, here the main
                // thread, because onClick runs there.
                Handler handler = new Handler();
                handler.postDelayed(new PasswordVisibilityRunnable2(this, passwordInput, view), duration);
            } else {
                showPasswordIcon.setImageResource(R.drawable.hide_password);
                AnimationDrawable animationDrawable = (AnimationDrawable) showPasswordIcon.getDrawable();
                animationDrawable.start();
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    duration += animationDrawable.getDuration(i);
                }
                Handler handler = new Handler();
                handler.postDelayed(new PasswordVisibilityRunnable(this, passwordInput, view), duration);
            }
        }
    }

    private void requestBindLogin(String bindname, String bindpassword, String uid, String bindmark) {
        showLoading();
        ApiClient client = ApiClient.getInstance();
        // Arguments are positional: account name, password, uid, bindmark. Swapping any of them
        // sends the wrong field.
        client.bindAccount(this, bindname, bindpassword, uid, bindmark, new BindSecondCallback(this), new BindSecondErrorListener(this));
    }
}
