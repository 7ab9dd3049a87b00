/*
 * Screen for submitting a product link together with a text, sent only when both are filled.
 * initView attaches one shared watcher to both inputs that toggles the send button. onClick passes
 * both trimmed values through submitRevelation to the API client, and the callbacks handle the
 * response.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.views.EmojiEditText;

public class SendNewRevelationActivity extends BaseActivity implements View.OnClickListener {
    EditText productLinkInput;
    EmojiEditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentLayout(R.layout.activity_send_new_revelation);
        setTopBarTitleRes(R.string.fangyangtuan_title_new_revelation);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        productLinkInput = (EditText) findViewById(R.id.et_product_link);
        contentInput = (EmojiEditText) findViewById(R.id.et_content);

        Button sendBtn = (Button) findViewById(R.id.btn_send);
        sendBtn.setOnClickListener(this);
        // The button starts disabled because both fields begin empty; the shared watcher re-checks
        // it on every edit of either field.
        sendBtn.setEnabled(false);
        SendBtnEnableWatcher enableWatcher = new SendBtnEnableWatcher(sendBtn);
        productLinkInput.addTextChangedListener(enableWatcher);
        contentInput.addTextChangedListener(enableWatcher);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top_left_icon) {
            finish();
        } else if (v.getId() == R.id.btn_send) {
            // Values are trimmed the same way as in the check that enabled the button.
            String productLink = productLinkInput.getText().toString().trim();
            String content = contentInput.getText().toString().trim();
            submitRevelation(productLink, content);
        }
    }

    public void submitRevelation(String productLink, String content) {
        // RevelationSendCallback receives this activity to handle the result.
        ApiClient.getInstance().fetchProductLink(this, productLink, content, new RevelationSendCallback(this), createLoadCallback());
    }

    private class SendBtnEnableWatcher implements TextWatcher {
        private Button sendBtn;

        public SendBtnEnableWatcher(Button sendBtn) {
            this.sendBtn = sendBtn;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read rather than just s, since one watcher serves both inputs; for
            // example, a link with spaces-only content keeps the button disabled.
            String productLink = productLinkInput.getText().toString().trim();
            String content = contentInput.getText().toString().trim();
            sendBtn.setEnabled(!productLink.isEmpty() && !content.isEmpty());
        }
    }
}
