package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.model.AppConfig;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.DeletableListAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login with account and password (the saved accounts of config 6 are offered in the account
 * field, config 7 is the last one), with QQ or Sina through the social SDK, or with QQ, Weibo or
 * Taobao through their web pages. The close-account broadcast sent after a login closes it.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Tags of iv_show_password: SHOW while the password is hidden (a click shows it), HIDE while it
     * is shown. Compared with equals, so the boxed values need not be the same instances.
     */
    public static int SHOW_PASSWORD_TAG = 0;
    public static int HIDE_PASSWORD_TAG = 1;

    // saved accounts by account name; SaveAccountCallback writes them back to config 6
    Map<String, AppConfig> accountMap = new LinkedHashMap<String, AppConfig>();
    // the account names the drop-down of the account field offers
    ArrayList<String> accountList = new ArrayList<String>();

    private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.altaro.fangyangtuan");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initSsoHandlers();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_login);

        setTopBarTitleRes(R.string.button_login);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        AutoCompleteTextView accountInput = (AutoCompleteTextView) findViewById(R.id.et_login_account);
        EditText passwordInput = (EditText) findViewById(R.id.et_login_password);

        loadSavedAccounts();
        DeletableListAdapter adapter = new DeletableListAdapter(this, accountList, 3);
        adapter.setDeleteListener(new AccountRemoveListener(this, accountInput));
        accountInput.setAdapter(adapter);
        accountInput.setThreshold(1);
        accountInput.setOnItemClickListener(this);

        // The last account that logged in is filled in with its saved password.
        String lastAccount = ConfigDao.getInstance(this).getConfig(7);
        if (lastAccount != null && accountMap.containsKey(lastAccount)) {
            // false: no filtering, so the drop-down does not open by itself
            accountInput.setText(lastAccount, false);
            passwordInput.setText(accountMap.get(lastAccount).getApiSecret());
        }

        ImageView showPasswordIcon = (ImageView) findViewById(R.id.iv_show_password);
        showPasswordIcon.setTag(SHOW_PASSWORD_TAG);
        showPasswordIcon.setOnClickListener(this);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_qq_login).setOnClickListener(this);
        findViewById(R.id.tv_sina_login).setOnClickListener(this);
        findViewById(R.id.tv_qq_web_login).setOnClickListener(this);
        findViewById(R.id.tv_weibo_web_login).setOnClickListener(this);
        findViewById(R.id.tv_taobao_web_login).setOnClickListener(this);
    }

    /**
     * Config 6 holds the saved accounts as a JSON array of {account, password, head}. Anything
     * else (nothing saved, "" after clearing the cache) leaves the list empty.
     */
    private void loadSavedAccounts() {
        String savedAccounts = ConfigDao.getInstance(this).getConfig(6);
        if (savedAccounts == null) {
            return;
        }
        try {
            JSONArray accounts = new JSONArray(savedAccounts);
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject accountObject = accounts.getJSONObject(i);
                AppConfig config = new AppConfig();
                config.setApiKey(PublicFunction.getJsonString(accountObject, "account"));
                config.setApiSecret(PublicFunction.getJsonString(accountObject, "password"));
                config.setApiHost(PublicFunction.getJsonString(accountObject, "head"));
                accountMap.put(config.getApiKey(), config);
            }
        } catch (JSONException e) {
            accountMap.clear();
        }
        accountList.addAll(accountMap.keySet());
    }

    private void initSsoHandlers() {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message msg) {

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

    // A saved account picked from the drop-down brings its password.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String account = (String) parent.getItemAtPosition(position);
        AppConfig config = accountMap.get(account);
        if (config != null) {
            EditText passwordInput = (EditText) findViewById(R.id.et_login_password);
            passwordInput.setText(config.getApiSecret());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_top_left_icon) {
            PublicFunction.hideSoftInput(this);
            finish();
        } else if (id == R.id.btn_login) {
            PublicFunction.hideSoftInput(this);
            EditText accountInput = (EditText) findViewById(R.id.et_login_account);
            EditText passwordInput = (EditText) findViewById(R.id.et_login_password);
            String account = accountInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            if (account.equals("") || password.equals("")) {
                ToastUtils.showToast(R.string.toast_input_empty);
            } else {
                login(account, password);
            }
        } else if (id == R.id.iv_show_password) {
            togglePassword((ImageView) view);
        } else if (id == R.id.tv_qq_login) {
            showLoading();
            socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new ThirdPartyAuthListener(this));
        } else if (id == R.id.tv_sina_login) {
            showLoading();
            socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new UidAuthListener(this));
        } else if (id == R.id.tv_qq_web_login) {
            openWebLogin(AppConstants.QQ_LOGIN_URL);
        } else if (id == R.id.tv_weibo_web_login) {
            openWebLogin(AppConstants.WEIBO_LOGIN_INIT_URL);
        } else if (id == R.id.tv_taobao_web_login) {
            openWebLogin(AppConstants.TAOBAO_LOGIN_INIT_URL);
        }
    }

    /**
     * Plays the icon's frame animation, then shows or hides the password when it ends.
     */
    private void togglePassword(ImageView showPasswordIcon) {
        EditText passwordInput = (EditText) findViewById(R.id.et_login_password);
        boolean show = Integer.valueOf(SHOW_PASSWORD_TAG).equals(showPasswordIcon.getTag());
        showPasswordIcon.setImageResource(show ? R.drawable.show_password : R.drawable.hide_password);
        AnimationDrawable animationDrawable = (AnimationDrawable) showPasswordIcon.getDrawable();
        animationDrawable.start();
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        Handler handler = new Handler();
        if (show) {
            handler.postDelayed(new ShowPasswordRunnable(this, passwordInput, showPasswordIcon), duration);
        } else {
            handler.postDelayed(new HidePasswordRunnable(this, passwordInput, showPasswordIcon), duration);
        }
    }

    private void login(String account, String password) {
        showLoading();
        ApiClient.getInstance().postPair(this, account, password,
                new SaveAccountCallback(this, account, password), new LoginErrorListener(this));
    }

    // QQ: the SDK's access token and its lifetime go to qqAfterLoginapp.do.
    void loginWithRetry(String accessToken, String expiresIn) {
        ApiClient.getInstance().fetchToken(this, accessToken, expiresIn,
                new BindLoginCallback(this), new LoginNetworkErrorListener(this));
    }

    // Sina: the SDK's uid and access token go to weiboBindLoginApp.do.
    void loginWithPrompt(String uid, String accessToken) {
        ApiClient.getInstance().fetchAccessToken(this, uid, accessToken,
                new BindCheckCallback(this), new LoginNetworkErrorListener(this));
    }

    // WebViewActivity saves the user (or opens the bind screen) when the page reports back.
    private void openWebLogin(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("openurl", url);
        startActivity(intent);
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
}
