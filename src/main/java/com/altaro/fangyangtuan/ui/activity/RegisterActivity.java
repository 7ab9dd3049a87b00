package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.model.AppConfig;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registration with an account name or a mobile number and a password entered twice. A mobile
 * number needs the SMS code: the code row appears for it, and sending the code first fetches the
 * picture code (getImgCode.do), then asks for the SMS (sendRegisterCode.do) and counts 60 seconds
 * down. Also offers QQ and Sina sign-in through the social SDK. The close-account broadcast sent
 * after a login closes it.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    Button sendCodeButton;
    Button registerButton;

    // the saved accounts of config 6, merged with the new one by AccountSaveCallback
    Map<String, AppConfig> cache = new LinkedHashMap<String, AppConfig>();

    // set in onDestroy; stops the countdown thread
    boolean isDestroyed = false;
    /**
     * The what-code for countdown messages; arg1 holds the remaining count.
     */
    int countdownWhat = 100;

    private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.altaro.fangyangtuan");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initSsoHandlers();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_register);

        setTopBarTitleRes(R.string.fangyangtuan_register);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
        sendCodeButton.setOnClickListener(this);

        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        registerButton.setEnabled(false);

        EditText accountInput = (EditText) findViewById(R.id.et_register_account);
        EditText passwordInput = (EditText) findViewById(R.id.et_password);
        EditText confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_password);
        EditText verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        LinearLayout verifyCodeLayout = (LinearLayout) findViewById(R.id.ll_verify_code);
        View verifyCodeLine = findViewById(R.id.v_verify_code_line);

        // The code row (hidden in the layout) shows only for a mobile number.
        accountInput.addTextChangedListener(new RegisterInputWatcher(this, verifyCodeLayout, verifyCodeLine, verifyCodeInput));
        passwordInput.addTextChangedListener(new RegisterTextWatcher2(this));
        confirmPasswordInput.addTextChangedListener(new RegisterTextWatcher2(this));
        verifyCodeInput.addTextChangedListener(new RegisterTextWatcher2(this));

        findViewById(R.id.tv_qq_login).setOnClickListener(this);
        findViewById(R.id.tv_sina_login).setOnClickListener(this);

        accountInput.requestFocus();
        PublicFunction.showKeyboard(accountInput);
    }

    private void initSsoHandlers() {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    /**
     * Register is enabled when account, password and its repetition are filled in, and for a
     * mobile number the SMS code too.
     */
    void updateRegisterButton() {
        String account = ((EditText) findViewById(R.id.et_register_account)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString().trim();
        String confirmPassword = ((EditText) findViewById(R.id.et_confirm_password)).getText().toString().trim();
        String verifyCode = ((EditText) findViewById(R.id.et_verify_code)).getText().toString().trim();
        boolean filled = !account.equals("") && !password.equals("") && !confirmPassword.equals("");
        if (PublicFunction.isMobileNumber(account) && verifyCode.equals("")) {
            filled = false;
        }
        registerButton.setEnabled(filled);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == countdownWhat) {
            // A positive count shows the resend label followed by the count and keeps the button
            // disabled. A count of 0 re-enables it.
            if (msg.arg1 > 0) {
                sendCodeButton.setText(getString(R.string.button_resend) + "(" + msg.arg1 + ")");
                sendCodeButton.setEnabled(false);
            } else {
                sendCodeButton.setText(getString(R.string.button_resend_verify_code));
                sendCodeButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    // The close-account broadcast sent once the account is logged in.
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_top_left_icon) {
            PublicFunction.hideSoftInput(this);
            finish();
        } else if (id == R.id.btn_send_verify_code) {
            PublicFunction.hideSoftInput(this);
            // RegisterAccountCallback reads the account again and calls login with the picture code.
            showLoading();
            ApiClient.getInstance().fetchTopList(this, new RegisterAccountCallback(this), new RegisterErrorCallback(this));
        } else if (id == R.id.btn_register) {
            PublicFunction.hideSoftInput(this);
            String account = ((EditText) findViewById(R.id.et_register_account)).getText().toString().trim();
            String password = ((EditText) findViewById(R.id.et_password)).getText().toString().trim();
            String confirmPassword = ((EditText) findViewById(R.id.et_confirm_password)).getText().toString().trim();
            String verifyCode = ((EditText) findViewById(R.id.et_verify_code)).getText().toString().trim();
            if (password.equals(confirmPassword)) {
                register(account, password, confirmPassword, verifyCode);
            } else {
                ToastUtils.showToast(R.string.toast_confirm_password_error);
            }
        } else if (id == R.id.tv_qq_login) {
            showLoading();
            socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new TokenAuthListener(this));
        } else if (id == R.id.tv_sina_login) {
            showLoading();
            socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new UidAuthListener3(this));
        }
    }

    // The screen asks for no user name: register.do gets an empty one.
    private void register(String account, String password, String confirmPassword, String verifyCode) {
        showLoading();
        ApiClient.getInstance().postSixFields(this, account, password, confirmPassword, verifyCode, "",
                new AccountSaveCallback(this, account, password), new RegisterErrorCallback(this));
    }

    // Asks for the SMS to the mobile number; smsToken is the picture code from getImgCode.do.
    void login(String account, String smsToken) {
        showLoading();
        ApiClient.getInstance().fetchCodeList(this, account, smsToken, new CodeSendCallback(this), new RegisterErrorCallback(this));
    }

    // QQ: the SDK's access token and its lifetime go to qqAfterLoginapp.do.
    void loginByPassword(String accessToken, String expiresIn) {
        ApiClient.getInstance().fetchToken(this, accessToken, expiresIn,
                new BindCallback(this), new RegisterNetworkErrorCallback(this));
    }

    // Sina: the SDK's uid and access token go to weiboBindLoginApp.do.
    void loginWithVerifyCode(String uid, String accessToken) {
        ApiClient.getInstance().fetchAccessToken(this, uid, accessToken,
                new RegisterCallback2(this), new RegisterNetworkErrorCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform's SSO answer goes back to the handler that asked for it.
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }
}
