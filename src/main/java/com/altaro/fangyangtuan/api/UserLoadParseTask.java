/*
 * Loads user details from a server reply and reports them to the UserLoadCallback held by a
 * UserLoadResultHandler. On a worker thread, a "success" sign causes a SheepDetailBean to be built
 * from the first data entry, saved with UserDao, and the RequestUrls values to be cleared. The
 * root object is then returned. On the main thread, onPostExecute builds a second bean from the
 * same entry and passes it with desc to onSuccess. Any other sign goes to onError, and tokenError
 * first clears local stores and broadcasts.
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
 * 用户信息结果解析任务
 * */

class UserLoadParseTask extends AsyncTask {
    final String json;// 字符串形式的反馈
    /**
     * Supplies the Context for strings and broadcasts and the callback.
     */
    final UserLoadResultHandler owner;// 结果处理器

    UserLoadParseTask(UserLoadResultHandler owner,
                      String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Object result;
        try {
            // Malformed text throws here and is reported as the loading-failed string.
            JSONObject root = new JSONObject(this.json);//构建json文本用以处理
            JSONObject verify = PublicFunction.getJsonObject(
                    root, "verify");
            if ("success".equals(PublicFunction.getJsonString(
                    verify, "sign"))) {
                // Missing or empty data throws JSONException, so the reply is reported as a
                // loading failure despite sign being success.
                JSONArray dataArray = root.getJSONArray("data");

                JSONObject item = (JSONObject) dataArray.get(0);
                // memberId, orderCount go through stringToInt, consumeSum and returnSum through
                // stringToFloat, and loginId here through getJsonInt; the rest are stored as text.
                SheepDetailBean bean = new SheepDetailBean();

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
                bean.setLikeCount(PublicFunction
                        .getJsonInt(item, "loginId"));
                // The bean is saved before the four RequestUrls values are cleared.
                UserDao.getInstance(App.getInstance()).saveUser(bean);
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
            }
            // Root is returned whole so onPostExecute can rebuild the bean from data.
            result = root;
        }
        catch (JSONException e) {
            result = this.owner.context
                    .getString(R.string.toast_loading_failed);//提示加载失败
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {//返回结果为json格式
            JSONObject root = (JSONObject) result;
            JSONObject verify = PublicFunction.getJsonObject(root,
                    "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");

            if ("success".equals(sign)) {//加载成功时回调
                try {
                    JSONArray dataArray = root.getJSONArray("data");

                    JSONObject item = (JSONObject) dataArray.get(0);
                    // A second bean is built on the main thread for the callback; the one saved in
                    // doInBackground is not passed along.
                    SheepDetailBean bean = new SheepDetailBean();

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
                    // Here loginId goes through stringToInt on its text value.
                    bean.setLikeCount(PublicFunction.stringToInt(PublicFunction
                            .getJsonString(item, "loginId")));
                    // The bean is delivered together with the verify desc.
                    this.owner.callback.onSuccess(bean, PublicFunction
                            .getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    //解析失败
                    this.owner.callback.onError(this.owner.context.getString(R.string.toast_analyze_failed));
                }
            } else {
                if ("tokenError".equals(sign)) {//身份过期，清除本地数据
                    // Clears the stored user, both account stores and RequestUrls values, then
                    // broadcasts; no login screen is started.
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(this.owner.context);
                    PublicFunction.sendCloseAccountBroadcast(this.owner.context);
                }
                //回调结果
                this.owner.callback.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (result instanceof String) {
            // The loading-failed string from doInBackground goes to onError.
            this.owner.callback.onError((String) result);
        }
    }
}
