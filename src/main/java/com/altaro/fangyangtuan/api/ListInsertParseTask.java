/*
 * Turns a server reply into a list of LoginInfo items for the ListInsertCallback held by a
 * ListInsertResultHandler. doInBackground only parses the text into a JSONObject, or yields the
 * loading-failed string. onPostExecute reads verify.sign. On "success" it maps each data entry to
 * a LoginInfo and calls onSuccess with the list and desc. For any other sign it reports desc
 * through onError. tokenError first clears local stores, broadcasts and opens LoginActivity.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.LoginInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果处理类
 * */
class ListInsertParseTask extends AsyncTask {
    /**
     * Provides the Context and the callback.
     */
    final ListInsertResultHandler owner;// 结果处理器
    final String json;// 网站返回的字符串

    ListInsertParseTask(ListInsertResultHandler owner,
                        String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Object result;
        try {
            JSONObject root = new JSONObject(this.json);//转换成json方便解析
            // result is set before the verify lookup so a parsed reply is returned even though the
            // sign read here is discarded.
            result = root;//返回
            PublicFunction.getJsonString(PublicFunction.getJsonObject(
                    root, "verify"), "sign");
        } catch (JSONException e) {//报错
            result = this.owner.context.getString(R.string.toast_loading_failed);//提示加载错误
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if ((result instanceof JSONObject)) {
            JSONObject root = (JSONObject) result;
            JSONObject verify = PublicFunction.getJsonObject(
                    root, "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");//返回的值
            if ("success".equals(sign)) {//成功
                try {
                    // Raw list of LoginInfo objects built from data in array order.
                    ArrayList list = new ArrayList();//返回内容
                    JSONArray dataArray = PublicFunction.getJsonArray(
                            root, "data");
                    // An absent data array is treated as empty, so a success reply with no data
                    // still calls onSuccess with an empty list.
                    if (dataArray == null) {//没有消息
                        dataArray = new JSONArray();
                    }
                    int i = 0;
                    while (i < dataArray.length()) {//读取消息
                        // Each entry is cast to JSONObject; a non-object entry throws
                        // ClassCastException.
                        JSONObject item = (JSONObject) dataArray.get(i);
                        LoginInfo info = new LoginInfo();
                        // id is read with getJsonInt, and name, content, riqi and messagetype are
                        // copied as text into userId, username, phone, address and nickname.
                        info
                                .setUserId(PublicFunction.getJsonInt(item, "id"));
                        info
                                .setUsername(PublicFunction.getJsonString(
                                        item, "name"));
                        info
                                .setPhone(PublicFunction.getJsonString(
                                        item, "content"));
                        info
                                .setAddress(PublicFunction.getJsonString(
                                        item, "riqi"));
                        info
                                .setNickname(PublicFunction.getJsonString(
                                        item, "messagetype"));
                        // isread and isdelete become true only when the text is exactly "1"; any
                        // other value gives false.
                        info.setVerified("1".equals(PublicFunction.getJsonString(
                                item, "isread")));
                        info.setRemembered("1".equals(PublicFunction.getJsonString(
                                item, "isdelete")));
                        list.add(info);
                        i++;
                    }
                    // Runs after the whole array is read, so the callback gets every item at once
                    // along with the verify desc.
                    this.owner.callback.onSuccess(list, PublicFunction.getJsonString(
                            verify, "desc"));
                } catch (JSONException e) {
                }
            } else {
                //token失效
                if("tokenError".equals(sign)) {//跳转登录界面
                            // Clears the stored user, both account stores and RequestUrls values,
                            // broadcasts, then starts LoginActivity from the owner's context.
                            UserDao.getInstance(App.getInstance()).clearUser();
                            PayAccountDao.getInstance(App.getInstance()).clear();
                            ReturnAccountDao.getInstance(App.getInstance()).clear();
                            RequestUrls.clearAppInfo();
                            RequestUrls.clearImei();
                            RequestUrls.clearToken();
                            RequestUrls.clearLoginId();
                            PublicFunction.sendUpdateViewBroadcast(this.owner.context);
                            PublicFunction.sendCloseAccountBroadcast(this.owner.context);

                            Intent intent = new Intent(this.owner.context, LoginActivity.class);
                            this.owner.context.startActivity(intent);
                }
                // Runs for every non-success sign, including after tokenError opens the login
                // screen.
                this.owner.callback.onError(PublicFunction.getJsonString(
                        verify, "desc"));
            }
        } else if ((result instanceof String)) {//失败
            // The loading-failed string is passed to onError.
            this.owner.callback.onError((String) result);
        }
    }
}
