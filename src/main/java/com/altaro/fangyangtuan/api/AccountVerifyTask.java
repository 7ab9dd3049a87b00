/*
 * Parses a server reply on a worker thread and routes its verify result to the listener held by an
 * AccountCallback. doInBackground parses the text into a JSONObject. When verify.sign is
 * "success", it fills a SheepDetailBean from the first data entry, saves it through UserDao and
 * clears the values held in RequestUrls. It returns the verify object, or the loading-failed
 * string if any JSONException is thrown. onPostExecute branches on the result type and on sign: a
 * success desc goes to onError, and every other outcome goes to onComplete. tokenError first
 * clears local stores, sends two broadcasts and opens LoginActivity.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账目审核结果的解析任务
 * */

class AccountVerifyTask extends AsyncTask {
    final String json;// 返回值字符串
    /**
     * Supplies the Context used for strings and for starting activities, and the listener that
     * receives every outcome.
     */
    final AccountCallback owner;// 持有回调接口的结果处理器

    AccountVerifyTask(AccountCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Holds either a JSONObject or a String; onPostExecute tells the two apart with
        // instanceof.
        Object result;
        try {
            // 判断信息获取是否成功，并获得返回值
            JSONObject root = new JSONObject(this.json);
            JSONObject verify = PublicFunction.getJsonObject(
                    root, "verify");
            if ("success".equals(PublicFunction.getJsonString(
                    verify, "sign"))) {// 成功
                // getJSONArray throws JSONException when data is missing or is not an array, so
                // such a reply lands in the catch and is reported as a loading failure even though
                // sign was success.
                JSONArray dataArray = root.getJSONArray("data");

                // Only the first entry is read; an empty array makes get(0) throw JSONException,
                // with the same outcome.
                JSONObject item = (JSONObject) dataArray.get(0);
                // The bean's setters are filled with user fields: memberId, orderCount and loginId
                // go through stringToInt, consumeSum and returnSum through stringToFloat, and the
                // rest are stored as text.
                SheepDetailBean bean = new SheepDetailBean();
                //保存用户信息
                bean.setPageIndex(PublicFunction.stringToInt(PublicFunction
                        .getJsonString(item, "memberId")));
                bean.setPhoto(PublicFunction
                        .getJsonString(item, "account"));
                bean.setNickname(PublicFunction
                        .getJsonString(item, "userName"));
                bean
                        .setContent(PublicFunction.getJsonString(
                                item, "image"));
                bean.setStatus(PublicFunction.stringToInt(PublicFunction
                        .getJsonString(item, "orderCount")));
                bean.setWidth(PublicFunction.stringToFloat(PublicFunction
                        .getJsonString(item, "consumeSum")));
                bean.setHeight(PublicFunction.stringToFloat(PublicFunction
                        .getJsonString(item, "returnSum")));
                bean.setImageUrl(PublicFunction
                        .getJsonString(item, "token"));
                bean.setLikeCount(PublicFunction.stringToInt(PublicFunction
                        .getJsonString(item,"loginId")));
                // The user is written before the four RequestUrls values are cleared, and both
                // steps run on the background thread before onPostExecute.
                UserDao.getInstance(App.getInstance()).saveUser(bean);
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
            }
            // 返回的是verify对象
            result = verify;
        }
        catch (JSONException e) {
            // Catches JSONException from the outer parse and from the data array alike; the
            // localized message reaches onPostExecute as a String.
            result = this.owner.context
                    .getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        String sign;
        String desc;
        if ((result instanceof JSONObject)) {
            sign = PublicFunction.getJsonString((JSONObject) result, "sign");
            if ("success".equals(sign)) {//审核成功
                desc = PublicFunction.getJsonString((JSONObject) result, "desc");
                // On success only the desc text is forwarded, through onError, and the method
                // returns so no other callback fires.
                this.owner.listener.onError(desc);
                return;
            }
            else{//审核失败
                //身份过期失败返回登录界面
                if("tokenError".equals(sign)) {//跳转登录界面
                            // Local user and account data and the RequestUrls values are cleared
                            // before the two broadcasts go out and before LoginActivity is
                            // started.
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
                    // This runs for every sign except success, so tokenError still reaches onComplete
                    // after the login screen is started.
                    this.owner.listener.onComplete(PublicFunction.getJsonString((JSONObject) result, "desc"));
            }
        }
        // A parse failure arrives as the loading-failed string and is passed to onComplete; a
        // JSONObject result never matches this test.
        if ((result instanceof String)) {
            this.owner.listener.onComplete((String) result);
        }
    }
}
