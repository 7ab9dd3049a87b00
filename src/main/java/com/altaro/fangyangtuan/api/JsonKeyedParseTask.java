/*
 * Parses a server reply on a worker thread and reports to the JsonKeyedCallback held by a
 * JsonKeyedResultHandler. When verify.sign is "success", the background step builds a
 * SheepDetailBean from the first data entry, saves it with UserDao and clears the RequestUrls
 * values. It then returns the root object, or the loading-failed string on a JSONException.
 * onPostExecute sends a success desc to onError. For tokenError it clears local stores and
 * broadcasts. Bind hands the first data item to onSuccess, and all other cases call onSuccess with
 * desc and null.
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
 * 结果解析任务，在doInBackground中解析返回值
 * */
class JsonKeyedParseTask extends AsyncTask {
    /**
     * Supplies the Context for strings and broadcasts and the callback that receives results.
     */
    final JsonKeyedResultHandler owner;// 结果处理器
    final String json;// 字符串形式的返回值

    JsonKeyedParseTask(JsonKeyedResultHandler owner,
                       String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Object result;
        try {
            // A malformed reply throws here and becomes the loading-failed string below.
            JSONObject root = new JSONObject(this.json);
            JSONObject verify = PublicFunction.getJsonObject(
                    root, "verify");

            // 获取成功时保存用户信息
            if ("success".equals(PublicFunction.getJsonString(verify,
                    "sign"))) {
                JSONArray dataArray = root.getJSONArray("data");

                // Reads only index 0; an empty or absent data array throws JSONException and the
                // whole reply is treated as a loading failure.
                JSONObject item = (JSONObject) dataArray.get(0);
                // Numeric fields memberId, orderCount and loginId pass through stringToInt,
                // consumeSum and returnSum through stringToFloat; the rest are stored as strings.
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
                bean.setLikeCount(PublicFunction.stringToInt(PublicFunction
                        .getJsonString(item, "loginId")));
                // The user is saved before the four RequestUrls values are cleared.
                UserDao.getInstance(App.getInstance()).saveUser(bean);
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
            }
            // The full root is kept so onPostExecute can read both verify and data.
            result = root;
        } catch (JSONException e) {
            // 加载失败
            result = this.owner.context.getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        JSONObject verify;
        if ((result instanceof JSONObject)) {
            JSONObject root = (JSONObject) result;
            verify = PublicFunction.getJsonObject(root,
                    "verify");

            String sign = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(sign)) {// 成功
                // Success is reported through onError with desc, and the early return prevents any
                // onSuccess call.
                this.owner.callback.onError(PublicFunction.getJsonString(
                        verify, "desc"));
                return;
            }
            if("tokenError".equals(sign)){//身份认证不通过，清除本地数据
                // Local user and account data and RequestUrls values are cleared before the update
                // and close broadcasts. The callback then gets desc with a null object, and no
                // activity is started.
                UserDao.getInstance(App.getInstance()).clearUser();
                PayAccountDao.getInstance(App.getInstance()).clear();
                ReturnAccountDao.getInstance(App.getInstance()).clear();
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
                PublicFunction.sendUpdateViewBroadcast(this.owner.context);
                PublicFunction.sendCloseAccountBroadcast(this.owner.context);
                this.owner.callback.onSuccess(PublicFunction.getJsonString(verify, "desc"), null);
                return;
            }
            if ("Bind".equals(sign))
                try {
                    // Each Bind outcome returns explicitly, so the fallback call below is not
                    // reached from this branch.
                    JSONArray dataArray = root.getJSONArray("data");

                    // A missing or empty data array makes this throw, and the catch reports desc
                    // with a null item instead.
                    JSONObject item = (JSONObject) dataArray.get(0);
                    this.owner.callback.onSuccess("Bind", item);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.owner.callback.onSuccess(PublicFunction.getJsonString(
                            verify, "desc"), null);
                    return;
                }
            // This is reached for every sign except success, tokenError and Bind.
            this.owner.callback.onSuccess(PublicFunction.getJsonString(
                    verify, "desc"), null);
        }
        else if ((result instanceof String)) {
            // The loading-failed string from doInBackground is passed through onSuccess with a
            // null object.
            this.owner.callback.onSuccess((String) result, null);
        }
    }
}
