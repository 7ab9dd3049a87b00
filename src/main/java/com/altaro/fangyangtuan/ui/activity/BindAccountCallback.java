/*
 * Handles the server reply to binding an account. On success it hides loading, adds the account to
 * the activity's history list if it is absent, and saves the list as one comma-joined string
 * through ConfigDao. It then toasts the server info and sends the view-update and close-account
 * broadcasts. On error it only hides loading and shows the message.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.UserCallback;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Saves the account to the login history on success
 */
class BindAccountCallback extends UserCallback {

    final OldLoginActivity activity;
    final String account;

    BindAccountCallback(final OldLoginActivity activity, final String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(SheepDetailBean data, String info) {
        activity.setLoadingVisible(false);
        // 把账户添加到原有账户列表中
        if (!activity.historyAccounts.contains(account)) {
            activity.historyAccounts.add(account);
        }
        // 将历史登录纪录保存
        StringBuilder sb = new StringBuilder();
        // Commas go only between entries, so ["a","b"] is saved as "a,b", and an empty list is
        // saved as an empty string.
        for (int i = 0; i < activity.historyAccounts.size(); i++) {
            if (i != activity.historyAccounts.size() - 1) {
                sb.append(activity.historyAccounts.get(i));
                sb.append(",");
            } else {
                sb.append(activity.historyAccounts.get(i));
            }
        }
        // 保存列表信息
        ConfigDao.getInstance(activity).saveConfig(6, sb.toString());
        ToastUtils.showToast(info);

        // The activity's history list is replaced by a new empty list once its contents have been
        // saved.
        activity.historyAccounts = new ArrayList<String>();
        PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }

    @Override
    public void onError(String errorInfo) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(errorInfo);
    }

}
