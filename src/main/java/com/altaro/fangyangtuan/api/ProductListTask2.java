/*
 * Converts a product-list JSON response into ShareInfo objects for the ListDeleteCallback held by
 * its ProductListCallback. Parsing happens in doInBackground on a worker thread. onPostExecute
 * runs on the main thread and checks verify.sign. On success it maps data[0].list. On tokenError
 * it clears stored account and session data and starts LoginActivity before reporting. Malformed
 * JSON, or a missing or empty data array, reaches the listener as the toast_loading_failed string.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListTask2 extends AsyncTask {

    final String json;
    final ProductListCallback parent;

    ProductListTask2(ProductListCallback outer, String json) {
        parent = outer;
        this.json = json;
    }

    /**
     * Yields the parsed root object, or the localized loading-failed text when JSONObject rejects
     * the string.
     */
    @Override
    protected Object doInBackground(Object... objects) {
        try {
            JSONObject object = new JSONObject(json);
            "success".equals(PublicFunction.getJsonString(PublicFunction.getJsonObject(object, "verify"), "sign"));
            return object;
        } catch (JSONException e) {
            return parent.context.getString(R.string.toast_loading_failed);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object o) {
        if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
            String status = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(status)) {
                try {
                    ArrayList<ShareInfo> items = new ArrayList<ShareInfo>();

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // getJSONObject throws if data is empty or its first entry is not an object,
                    // which sends control to the catch and the loading-failed text.
                    jsonObject = jsonArray.getJSONObject(0);

                    String imgServer = PublicFunction.getJsonString(jsonObject, "imgServer");
                    jsonArray = PublicFunction.getJsonArray(jsonObject, "list");
                    if (imgServer == null) {
                        imgServer = "";
                    }
                    // If getJsonArray gives null, an empty array is put in its place, so the loop
                    // runs zero times and onSuccess receives an empty list.
                    if(null==jsonArray){
                        jsonArray=new JSONArray();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        ShareInfo info = new ShareInfo();

                        info.setId(PublicFunction.getJsonInt(item, "id"));
                        info.setCreator(PublicFunction.getJsonInt(item, "creator"));
                        info.setCreateTime(PublicFunction.getJsonLongOrInt(item, "create_time"));
                        info.setTitle(PublicFunction.getJsonString(item, "title"));
                        // product_image is read here but applied only after status and answer_num
                        // are set. For example, imgServer S/ with p.png gives S/p.png, while a
                        // value starting with http is kept as it is.
                        String pro = PublicFunction.getJsonString(item, "product_image");
                        info.setStatus(PublicFunction.getJsonString(item, "status"));
                        info.setAnswerNum(PublicFunction.getJsonInt(item, "answer_num"));
                        // Relative image paths are resolved against the image server
                        if (pro != null) {
                            if (pro.startsWith("http")) {
                                info.setProductImage(pro);
                            } else {
                                info.setProductImage(imgServer + pro);
                            }
                        }
                        items.add(info);
                    }
                    // verify.desc travels with the list as the message.
                    parent.listener.onSuccess(items, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    parent.listener.onError(parent.context.getString(R.string.toast_loading_failed));
                }
            } else {
                // Expired session: clear stored account data and go back to login
                if ("tokenError".equals(status)) {
                    // The user, pay-account and return-account stores are cleared first. Next the
                    // app info, IMEI, token and login id held by RequestUrls are cleared, and then
                    // the two broadcasts go out.
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();

                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(parent.context);
                    PublicFunction.sendCloseAccountBroadcast(parent.context);

                    Intent intentLogin = new Intent(parent.context, LoginActivity.class);
                    parent.context.startActivity(intentLogin);
                }
                // Reached for every sign other than success, so a tokenError still produces an
                // onError after LoginActivity has been started.
                parent.listener.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (o instanceof String) {
            parent.listener.onError((String) o);
        }
    }
}
