/*
 * First step of binding an account. It reads a JSON string from the "info" extra, shows that
 * user's avatar and name, and closes with a toast if the data is missing or unparsable. The user
 * can log in without binding: the edited name and raw photo path go to bindThirdAccount. Or the
 * user can open BindSecondActivity with the same JSON string. The result goes to BindFirstCallback
 * or BindFirstErrorListener.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiEditText;
import com.altaro.fangyangtuan.views.RoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class BindFirstActivity extends BaseActivity implements View.OnClickListener {
    RoundImageView headImage;
    EmojiEditText nameInput;
    Button loginWithoutBindButton;
    TextView gotoBindText;

    /**
     * Holds the parsed "info" extra; it stays null when the extra is absent or is not valid JSON.
     */
    JSONObject userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first, because parseIntentInfo writes into headImage and nameInput.
        initViews();
        parseIntentInfo();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_bind_first);
        setTopBarTitleRes(R.string.fangyangtuan_title_bind);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        headImage = (RoundImageView) findViewById(R.id.iv_head);
        nameInput = (EmojiEditText) findViewById(R.id.et_name);
        loginWithoutBindButton = (Button) findViewById(R.id.btn_login_without_bind);
        gotoBindText = (TextView) findViewById(R.id.tv_goto_bind);

        loginWithoutBindButton.setOnClickListener(this);
        gotoBindText.setOnClickListener(this);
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
                    // finish only marks the activity to close; it does not return, so the avatar
                    // and name below are still loaded.
                    finish();
                }
                String partialUrl = PublicFunction.getJsonString(userInfo, "photos");
                String baseUrl = PublicFunction.getJsonString(userInfo, "imageServer");
                if (partialUrl != null) {
                    // A path starting with "http" (which also covers "https") is used as-is. Any
                    // other path is appended to imageServer with no separator added: base "B" and
                    // path "p.jpg" give "Bp.jpg". An empty URL is passed when neither value can be
                    // used.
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
                String username = PublicFunction.getJsonString(userInfo, "username");
                nameInput.setEmojiText(username);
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
        } else if (view.getId() == R.id.btn_login_without_bind) {
            String uid = PublicFunction.getJsonString(userInfo, "uid");
            String bindmark = PublicFunction.getJsonString(userInfo, "bindmark");
            // Sends the raw "photos" value, not the combined URL shown in the avatar, with a
            // missing value replaced by an empty string.
            String headPath = PublicFunction.getJsonString(userInfo, "photos");
            if (headPath == null) {
                headPath = "";
            }
            // The name comes from the editable field, trimmed, so the user's edits replace the
            // name from "info".
            String username = nameInput.getText().toString().trim();
            requestBindLogin(uid, bindmark, username, headPath);
        } else if (view.getId() == R.id.tv_goto_bind) {
            Intent intent = new Intent(this, BindSecondActivity.class);
            // Passes on the same JSON text, so the second screen runs the same uid and bindmark
            // checks.
            intent.putExtra("info", userInfo.toString());
            startActivity(intent);
        }
    }

    private void requestBindLogin(String uid, String bindmark, String username, String photoPath) {
        // The overlay is shown before the request; nothing here hides it again.
        showLoading();
        ApiClient client = ApiClient.getInstance();
        // bindThirdAccount takes its fields by position: uid, bindmark, username, photo path.
        client.bindThirdAccount(this, uid, bindmark, username, photoPath, new BindFirstCallback(this), new BindFirstErrorListener(this));
    }
}
