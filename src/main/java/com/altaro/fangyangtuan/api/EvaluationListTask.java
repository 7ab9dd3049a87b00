/*
 * Turns a raw evaluation-list response into TradeRecord objects for the ListResponseCallback that
 * created the task. doInBackground only parses the text into a JSONObject, or on a JSON syntax
 * error swaps in the localized loading-failed message. onPostExecute, which AsyncTask runs on the
 * main thread, branches on which of the two it got. A "success" sign builds one record per element
 * of data and calls onSuccess with the list and the server's desc. Any other sign goes to onError,
 * and "tokenError" first wipes the stored login and opens LoginActivity.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.TradeRecord;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EvaluationListTask extends AsyncTask<Object, Void, Object> {

    /**
     * Supplies both the Context used for strings, broadcasts and the login screen, and the
     * callback that receives the outcome.
     */
    final ListResponseCallback owner;

    final String json;

    EvaluationListTask(ListResponseCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Object result = null;
        try {

            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject;
            JSONObject verify = PublicFunction.getJsonObject(jsonObject,
                    "verify");
            if ("success".equals(PublicFunction.getJsonString(verify, "sign"))) {

            }
        } catch (JSONException e) {
            result = owner.context.getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {

        if (result instanceof JSONObject) {
            JSONObject root = (JSONObject) result;
            JSONObject verify = PublicFunction.getJsonObject(root, "verify");

            String status = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(status)) {
                try {
                    JSONArray data = PublicFunction.getJsonArray(root, "data");
                    // A missing data array, where getJsonArray yields null, becomes an empty
                    // array, so the caller still gets onSuccess with an empty list.
                    if (data == null) {
                        data = new JSONArray();
                    }

                    ArrayList<TradeRecord> list = new ArrayList<TradeRecord>();
                    for (int i = 0; i < data.length(); i++) {
                        // Each element is cast to JSONObject. The four rating fields
                        // product_quality, delivery_speed, rebatepay_speed and server_quality are
                        // stored through setFee, setTax, setWeight and setVolume respectively.
                        JSONObject object = (JSONObject) data.get(i);
                        TradeRecord record = new TradeRecord();
                        record.setMemberId(PublicFunction.getJsonInt(object, "memberid"));
                        record.setMemberName(PublicFunction.getJsonString(object, "membername"));
                        record.setEvaluationProduct((PublicFunction.getJsonString(object, "evaluation_product")));
                        record.setEvaluationServer((PublicFunction.getJsonString(object, "evaluation_server")));
                        record.setFee(PublicFunction.getJsonInt(object, "product_quality"));
                        record.setTax(PublicFunction.getJsonInt(object, "delivery_speed"));
                        record.setWeight(PublicFunction.getJsonInt(object, "rebatepay_speed"));
                        record.setVolume(PublicFunction.getJsonInt(object, "server_quality"));
                        record.setIsAnonymous(PublicFunction.getJsonString(object, "is_anonymous"));
                        list.add(record);
                    }

                    owner.callback.onSuccess(list,
                            PublicFunction.getJsonString(verify,
                                    "desc"));
                } catch (JSONException e) {
                    // If an element cannot be read, no partial list is delivered; onError gets the
                    // desc from the same verify object.
                    owner.callback.onError(PublicFunction.getJsonString(verify,
                            "desc"));
                }
            } else {
                // Clearing the user, both account tables and RequestUrls' stored values runs
                // before the broadcasts and the login screen, so whatever they trigger finds no
                // stored session.
                if ("tokenError".equals(status)) {
                    // token失效，直接退登
                    UserDao.getInstance(App.getInstance())
                            .clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();

                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();

                    PublicFunction.sendUpdateViewBroadcast(owner.context);
                    PublicFunction
                            .sendCloseAccountBroadcast(owner.context);

                    Intent intent = new Intent(owner.context,
                            LoginActivity.class);
                    owner.context.startActivity(intent);
                }
                // onError runs for every non-success sign, tokenError included, after any logout
                // work.
                owner.callback.onError(PublicFunction.getJsonString(verify,
                        "desc"));
            }
        } else if (result instanceof String) {
            owner.callback.onError((String) result);
        }
    }
}
