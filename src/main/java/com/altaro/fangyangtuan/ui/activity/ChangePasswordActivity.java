/*
 * Change-password screen with three inputs: the original password, the new one, and a
 * confirmation. The confirm button starts disabled; one watcher per input, each given the other
 * two inputs and the button, controls whether it is enabled. On confirm, the trimmed new and
 * confirmation values must be equal before postFiveFields is called with the stored user value and
 * the three passwords. Otherwise a toast reports the mismatch.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_change_password);

        setTopBarTitleRes(R.string.fangyangtuan_change_password);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        Button confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        EditText originPasswordInput = (EditText) findViewById(R.id.et_original_password);
        EditText newPasswordInput = (EditText) findViewById(R.id.et_new_password);
        EditText confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_password);

        // Each watcher sees all three inputs, so an edit in any field can re-evaluate the button.
        originPasswordInput.addTextChangedListener(new OriginalPasswordWatcher(this, newPasswordInput, confirmPasswordInput, confirmButton));
        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this, originPasswordInput, confirmPasswordInput, confirmButton));
        confirmPasswordInput.addTextChangedListener(new ConfirmPasswordWatcher(this, originPasswordInput, newPasswordInput, confirmButton));

        originPasswordInput.requestFocus();
        PublicFunction.showKeyboard(originPasswordInput);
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
            // The keyboard is hidden before finishing so it does not stay open over the previous
            // screen.
            PublicFunction.hideSoftInput(this);
            finish();
        } else if (view.getId() == R.id.btn_confirm) {
            PublicFunction.hideSoftInput(this);
            EditText originPasswordInput = (EditText) findViewById(R.id.et_original_password);
            EditText newPasswordInput = (EditText) findViewById(R.id.et_new_password);
            EditText confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_password);
            String newPassword = newPasswordInput.getText().toString().trim();
            String confirmPassword = confirmPasswordInput.getText().toString().trim();
            // Both values are compared after trimming, so "abc " and "abc" count as a match.
            if (newPassword.equals(confirmPassword)) {
                UserDao userDao = UserDao.getInstance(this);
                // Reads from the user record stored through UserDao; loadUser must return a stored
                // user or this line throws NullPointerException.
                String uid = userDao.loadUser().getPhoto();
                String oldPassword = originPasswordInput.getText().toString().trim();
                requestChangePassword(uid, oldPassword, newPassword, confirmPassword);
            } else {
                ToastUtils.showToast(R.string.toast_confirm_password_error);
            }
        }
    }

    @Override
    public void onBackClicked() {
        this.finish();
    }

    private void requestChangePassword(String uid, String oldPassword, String newPassword, String confirmPassword) {
        showLoading();
        ApiClient client = ApiClient.getInstance();
        // Success goes to ChangePasswordCallback, while errors use the base class's shared error
        // listener.
        client.postFiveFields(this, uid, oldPassword, newPassword, confirmPassword, new ChangePasswordCallback(this), createLoadCallback());
    }
}
