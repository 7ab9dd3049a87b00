/*
 * Parses a server reply on a worker thread and reports it to the JsonKeyCallback held by a
 * JsonKeyResultHandler. When verify.sign is "success", the background step saves a user bean built
 * from the first data entry and clears the RequestUrls values. It then returns the whole root
 * object. onPostExecute branches on sign. Success sends desc to onError. tokenError clears local
 * stores and broadcasts. Bind passes the first data item to onSuccess. Every other sign, and a
 * parse failure, reaches onSuccess with a null object.
 */
package com.altaro.fangyangtuan.api;

import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果解析任务
 * */
class JsonKeyParseTask extends AsyncTask {
    /**
     * Source of the Context and of the callback for all results.
     */
    final JsonKeyResultHandler owner;// 结果处理器
    final String json;// 返回值字符串

    JsonKeyParseTask(JsonKeyResultHandler owner,
                     String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Either the parsed root or the loading-failed string.
        Object result;
        try {
            // 判断信息获取是否成功
            JSONObject root = new JSONObject(this.json);
            JSONObject verify = PublicFunction.getJsonObject(root, "verify");
            if ("success".equals(PublicFunction.getJsonString(verify, "sign"))) {//获取成功
                // A missing or empty data array throws JSONException, so a success reply without
                // data is reported as the loading-failed string.
                JSONArray dataArray = root.getJSONArray("data");

                JSONObject item = (JSONObject) dataArray.get(0);
                // memberId, orderCount and loginId are converted with stringToInt, consumeSum and
                // returnSum with stringToFloat, and the other fields are kept as text.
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
                        .getJsonString(item, "loginId")));
                UserDao.getInstance(App.getInstance()).saveUser(bean);
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
            }
            // The root is returned rather than just verify because the Bind branch reads data from
            // it on the main thread.
            result = root;
        }
        catch (JSONException e) {
            result = this.owner.context.getString(R.string.toast_loading_failed);//提示加载失败
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if ((result instanceof JSONObject)) {
            JSONObject root = (JSONObject) result;
            // verify is looked up again here since only root was passed from doInBackground.
            JSONObject verify = PublicFunction.getJsonObject(
                    root, "verify");

            String sign = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(sign)) {//成功
                // A success desc is delivered through onError and the method returns.
                this.owner.callback.onError(PublicFunction.getJsonString(
                        verify, "desc"));
                return;
            }
            if( "tokenError".equals(sign)){//身份过期，清除本地数据
                // Clears the stored user, both account stores and RequestUrls values, then
                // broadcasts. No login screen is started here; the caller only receives desc with
                // a null object.
                UserDao.getInstance(App.getInstance()).clearUser();
                PayAccountDao.getInstance(App.getInstance()).clear();
                ReturnAccountDao.getInstance(App.getInstance()).clear();
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
                PublicFunction.sendUpdateViewBroadcast(this.owner.context);
                PublicFunction.sendCloseAccountBroadcast(this.owner.context);
                this.owner.callback.onSuccess(PublicFunction.getJsonString
                        (verify, "desc"), null);
                return;
            }

            // The unbraced if/else binds the try block to Bind and the else below to every
            // remaining sign.
            if ("Bind".equals(sign))
                try {
                    //回调
                    JSONArray dataArray = root.getJSONArray("data");

                    // An empty or missing data array throws here and falls into the catch, which
                    // reports desc with a null item.
                    JSONObject item = (JSONObject) dataArray.get(0);
                    this.owner.callback.onSuccess("Bind", item);
                } catch (JSONException e) {
                    //回调返回json错误
                    e.printStackTrace();
                    this.owner.callback.onSuccess(PublicFunction.getJsonString(
                            verify, "desc"), null);
                }
            else
                this.owner.callback.onSuccess(PublicFunction.getJsonString(
                        verify, "desc"), null);
        }
        else if ((result instanceof String)) {//则回调字符串错误代码
            // A parse failure shares onSuccess with server messages, carrying the loading-failed
            // text and a null object.
            this.owner.callback.onSuccess((String) result, null);
        }
    }
}
