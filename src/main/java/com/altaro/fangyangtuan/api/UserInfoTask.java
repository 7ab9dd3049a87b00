/*
 * Turns a login reply into a stored user record and a SheepDetailBean for the caller. In the
 * background, a "success" sign leads to building the bean from the first "data" element, saving it
 * through UserDao and clearing the RequestUrls values; the parsed object is then returned, or a
 * loading-failed message on malformed JSON. On the main thread onPostExecute builds the bean again
 * from the same JSON and passes it with desc to onSuccess. A "tokenError" sign clears all stored
 * login data and broadcasts, but starts no activity. Other signs report desc through onError.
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

class UserInfoTask extends AsyncTask<Object, Object, Object> {
    final ResponseCallback2 parent;
    final String json;

    UserInfoTask(ResponseCallback2 parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Object result = null;
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(json);
            JSONObject verifyObject = PublicFunction.getJsonObject(jsonObject,
                    "verify");
            String sign = PublicFunction.getJsonString(verifyObject,
                    "sign");
            // Only a "success" sign saves anything; other signs return the object untouched for
            // onPostExecute to report.
            if ("success".equals(sign)) {
                // A missing "data" key or an empty array makes getJSONArray or get(0) throw, so
                // the catch turns it into the loading-failed message and nothing is saved.
                JSONArray dataArray = jsonObject.getJSONArray("data");
                JSONObject userObject = (JSONObject) dataArray.get(0);
                SheepDetailBean sheepDetailBean = new SheepDetailBean();

                // The field mapping is: memberId to setPageIndex, account to setPhoto, userName to
                // setNickname, image to setContent, orderCount to setStatus, consumeSum to
                // setWidth, returnSum to setHeight, token to setImageUrl and loginId to
                // setLikeCount. The same mapping is repeated in onPostExecute and both must stay
                // identical.
                sheepDetailBean.setPageIndex(
                        PublicFunction.stringToInt(PublicFunction.getJsonString(
                                userObject,
                                "memberId")));
                sheepDetailBean.setPhoto(PublicFunction.getJsonString(userObject,
                        "account"));
                sheepDetailBean.setNickname(PublicFunction.getJsonString(userObject,
                        "userName"));
                sheepDetailBean.setContent(PublicFunction.getJsonString(userObject,
                        "image"));
                sheepDetailBean.setStatus(
                        PublicFunction.stringToInt(PublicFunction
                                .getJsonString(userObject,
                                        "orderCount")));
                sheepDetailBean.setWidth(
                        PublicFunction.stringToFloat(PublicFunction
                                .getJsonString(userObject,
                                        "consumeSum")));
                sheepDetailBean.setHeight(
                        PublicFunction.stringToFloat(PublicFunction
                                .getJsonString(userObject,
                                        "returnSum")));
                sheepDetailBean.setImageUrl(PublicFunction.getJsonString(
                        userObject,
                        "token"));
                sheepDetailBean.setLikeCount(
                        PublicFunction.stringToInt(PublicFunction
                                .getJsonString(userObject,
                                        "loginId")));
                // save user info
                UserDao.getInstance(App.getContext())
                        .saveUser(sheepDetailBean);
                // clear request
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
                result = jsonObject;
            } else {
                result = jsonObject;
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing or empty data array on success, lands here.
            result = parent.context
                    .getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) result;
            JSONObject verifyObject = PublicFunction.getJsonObject(jsonObject,
                    "verify");
            String sign = PublicFunction.getJsonString(verifyObject,
                    "sign");
            // The background step returns the JSONObject, not the bean, so the bean is rebuilt
            // here from the same JSON to hand to the callback.
            if ("success".equals(sign)) {
                try {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    JSONObject userObject = (JSONObject) dataArray.get(0);
                    SheepDetailBean sheepDetailBean = new SheepDetailBean();
                    sheepDetailBean.setPageIndex(
                            PublicFunction.stringToInt(PublicFunction.getJsonString(
                                    userObject,
                                    "memberId")));
                    sheepDetailBean.setPhoto(PublicFunction.getJsonString(userObject,
                            "account"));
                    sheepDetailBean.setNickname(PublicFunction.getJsonString(userObject,
                            "userName"));
                    sheepDetailBean.setContent(PublicFunction.getJsonString(userObject,
                            "image"));
                    sheepDetailBean.setStatus(
                            PublicFunction.stringToInt(PublicFunction
                                    .getJsonString(userObject,
                                            "orderCount")));
                    sheepDetailBean.setWidth(
                            PublicFunction.stringToFloat(PublicFunction
                                    .getJsonString(userObject,
                                            "consumeSum")));
                    sheepDetailBean.setHeight(
                            PublicFunction.stringToFloat(PublicFunction
                                    .getJsonString(userObject,
                                            "returnSum")));
                    sheepDetailBean.setImageUrl(PublicFunction.getJsonString(
                            userObject,
                            "token"));
                    sheepDetailBean.setLikeCount(
                            PublicFunction.stringToInt(PublicFunction
                                    .getJsonString(userObject,
                                            "loginId")));
                    parent.callback.onSuccess(sheepDetailBean,
                            PublicFunction.getJsonString(verifyObject,
                                    "desc"));
                } catch (JSONException e) {
                    // The analyze-failed text is different from the loading-failed text used for
                    // errors found in doInBackground.
                    parent.callback.onError(parent.context
                            .getString(R.string.toast_analyze_failed));
                }
            } else {
                // tokenError
                if ("tokenError".equals(sign)) {
                    // do logout
                    UserDao.getInstance(App.getContext()).clearUser();
                    PayAccountDao.getInstance(App.getContext()).clear();
                    ReturnAccountDao.getInstance(App.getContext()).clear();
                    // clear request
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction
                            .sendUpdateViewBroadcast(parent.context);
                    PublicFunction
                            .sendCloseAccountBroadcast(parent.context);
                }
                // Every sign other than "success" reaches onError with the server's desc,
                // including after the tokenError cleanup.
                parent.callback.onError(PublicFunction.getJsonString(verifyObject,
                        "desc"));
            }
        } else if (result instanceof String) {
            // This String is the loading-failed text set in doInBackground.
            parent.callback.onError((String) result);
        }
    }
}
