/*
 * Turns an order-list response into Commodity objects for the owning callback's
 * ListRefreshCallback. doInBackground parses the string into a JSONObject, or returns the
 * loading-failed message for invalid JSON, and onPostExecute branches on verify.sign. On "success"
 * it maps each element of data to a Commodity and calls onSuccess with verify.desc. On
 * "tokenError" it clears the stored session, sends broadcasts and opens LoginActivity. Every
 * non-success sign ends in onError.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.Commodity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListParseTask extends AsyncTask<Object, Void, Object> {

    /**
     * Provides the Context for strings and the login screen, and the listener that receives the
     * result.
     */
    final OrderListCallback owner;
    final String json;

    OrderListParseTask(OrderListCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        JSONObject json;
        try {
            json = new JSONObject(this.json);
            String tokenState;
            JSONObject verify = PublicFunction.getJsonObject(json, "verify");
            tokenState = PublicFunction.
                    getJsonString(verify, "sign");
            // the sign is only acted on in onPostExecute
            "success".equals(tokenState);
            return json;
        } catch (JSONException e) {
            // A String result marks a parse failure; onPostExecute passes it straight to onError.
            return owner.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        // A JSONException from jsonarray.get(i) lands in the catch below, so a bad element yields
        // only the generic failure message and no partial list.
        try {
            if (o instanceof JSONObject) {
                JSONObject json = (JSONObject) o;
                JSONObject verify = PublicFunction.getJsonObject(json, "verify");
                String sign = PublicFunction.getJsonString(verify, "sign");
                if ("success".equals(sign)) {
                    ArrayList<Commodity> list = new ArrayList<>();
                    JSONArray jsonarray = PublicFunction.getJsonArray(json, "data");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobj = (JSONObject) jsonarray.get(i);
                        // Commodity setters have generic names, so the JSON key in each call is
                        // the only record of what a field holds: orderid goes to index, paynum to
                        // total, productimage to tail, and so on.
                        Commodity info = new Commodity();
                        info.setIndex(PublicFunction.getJsonInt(jsonobj, "orderid"));
                        info.setTitle(PublicFunction.getJsonString(jsonobj, "productname"));
                        info.setTotal(PublicFunction.getJsonInt(jsonobj, "paynum"));
                        info.setRate(PublicFunction.getJsonDouble(jsonobj, "payamt"));
                        info.setBalance(PublicFunction.getJsonDouble(jsonobj, "orderpay"));
                        info.setAmount(PublicFunction.getJsonDouble(jsonobj, "rebatepay"));
                        info.setCode(PublicFunction.getJsonString(jsonobj, "rebatetime"));
                        info.setText(PublicFunction.getJsonString(jsonobj, "riqi"));
                        info.setFlags(PublicFunction.getJsonInt(jsonobj, "productid"));
                        info.setLevel(PublicFunction.getJsonInt(jsonobj, "scoreid"));
                        info.setLabel(PublicFunction.getJsonString(jsonobj, "shopname"));
                        info.setTail(PublicFunction.getJsonString(jsonobj, "productimage"));
                        list.add(info);
                    }
                    // The list keeps the order of the data array, and verify.desc is passed as the
                    // message.
                    owner.listener.onSuccess(list, PublicFunction.getJsonString(verify, "desc"));
                } else {
                    // On tokenError the user record, both account tables and the cached request
                    // values are cleared. Views are then told to update and account screens to
                    // close before LoginActivity starts.
                    if ("tokenError".equals(sign)) {
                        UserDao.getInstance(App.getInstance()).clearUser();
                        PayAccountDao.getInstance(App.getInstance()).clear();
                        ReturnAccountDao.getInstance(App.getInstance()).clear();
                        RequestUrls.clearAppInfo();
                        RequestUrls.clearImei();
                        RequestUrls.clearToken();
                        RequestUrls.clearLoginId();
                        PublicFunction.sendUpdateViewBroadcast(owner.context);
                        PublicFunction.sendCloseAccountBroadcast(owner.context);
                        Intent intent = new Intent(owner.context, LoginActivity.class);
                        owner.context.startActivity(intent);
                    }
                    // Also runs after the tokenError cleanup, so the caller always hears of a
                    // non-success sign.
                    owner.listener.onError(PublicFunction.getJsonString(verify, "desc"));
                }
            } else if (o instanceof String) {
                owner.listener.onError((String) o);
            }
        } catch (JSONException e) {
            owner.listener.onError(owner.context.getString(R.string.toast_loading_failed));
        }
    }
}
