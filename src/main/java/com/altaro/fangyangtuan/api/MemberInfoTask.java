/*
 * Parses a member-info response in the background, saves the first data entry as the stored user
 * through UserDao, and reports to the listener on the UI thread. doInBackground returns only the
 * verify object, so onPostExecute reads sign and desc from it directly. A tokenError sign clears
 * the user, both account tables and the session values, then opens LoginActivity.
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

class MemberInfoTask extends AsyncTask {

    final MemberInfoCallback callback;
    final String json;

    MemberInfoTask(MemberInfoCallback callback, String json) {

        super();
        this.callback = callback;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {

        Object result;
        try {
            JSONObject jObject = new JSONObject(json);
            JSONObject verify = PublicFunction.getJsonObject(jObject, "verify");
            if ("success".equals(PublicFunction.getJsonString(verify, "sign"))) {
                // getJSONArray is the org.json getter, which throws JSONException when data is
                // missing or not an array; that becomes the failure message below.
                JSONArray array = jObject.getJSONArray("data");
                // Only the first element is read; an empty array makes get(0) throw JSONException,
                // handled the same way.
                JSONObject object = (JSONObject) array.get(0);
                SheepDetailBean bean = new SheepDetailBean();
                // Fields go into SheepDetailBean setters whose names differ from the keys:
                // memberId into pageIndex, account into photo, userName into nickname, image into
                // content, orderCount into status, consumeSum into width, returnSum into height,
                // token into imageUrl, loginId into likeCount.
                bean.setPageIndex(PublicFunction.stringToInt(PublicFunction.getJsonString(object, "memberId")));
                bean.setPhoto(PublicFunction.getJsonString(object, "account"));
                bean.setNickname(PublicFunction.getJsonString(object, "userName"));
                bean.setContent(PublicFunction.getJsonString(object, "image"));
                bean.setStatus(PublicFunction.stringToInt(PublicFunction.getJsonString(object, "orderCount")));
                bean.setWidth(PublicFunction.stringToFloat(PublicFunction.getJsonString(object, "consumeSum")));
                bean.setHeight(PublicFunction.stringToFloat(PublicFunction.getJsonString(object, "returnSum")));

                bean.setImageUrl(PublicFunction.getJsonString(object, "token"));
                bean.setLikeCount(PublicFunction.stringToInt(PublicFunction.getJsonString(object, "loginId")));
                UserDao.getInstance(App.getInstance()).saveUser(bean);
                // The RequestUrls app info, IMEI, token and login id are cleared right after the
                // user is saved, in the same order as the tokenError steps below.
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
            }
            // Only verify is passed on, so onPostExecute never sees the data array.
            result = verify;
        } catch (JSONException e) {
            // Parse errors and a missing or empty data array both end here as the localized
            // failure string.
            result = callback.context.getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            JSONObject jObject = ((JSONObject) result);
            String sign = PublicFunction.getJsonString(jObject, "sign");
            // A success sign is passed to listener.onError with desc, and every other sign goes to
            // onComplete.
            if ("success".equals(sign)) {
                callback.listener.onError(PublicFunction.getJsonString(jObject, "desc"));
            } else {
                // The stored data is cleared before the broadcasts are sent and LoginActivity
                // starts, and onComplete still follows.
                if ("tokenError".equals(sign)) {
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast
                            (callback.context);
                    PublicFunction.sendCloseAccountBroadcast
                            (callback.context);
                    Intent intent = new Intent(callback.context,
                            LoginActivity.class);
                    callback.context.startActivity(intent);
                }
                callback.listener.onComplete(PublicFunction.getJsonString(jObject, "desc"));
            }
        } else if (result instanceof String) {
            // The parse-failure message reaches onComplete in the same way as a server desc.
            callback.listener.onComplete((String) result);
        }
    }
}
