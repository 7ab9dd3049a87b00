/*
 * Turns an evaluation-list response into TradeRecord objects and reports the outcome to the owning
 * callback's ListUpdateCallback. doInBackground only parses the string into a JSONObject, and
 * returns the loading-failed message instead when the text is not valid JSON; the Object result
 * type lets either one travel to onPostExecute. onPostExecute then checks verify.sign. On
 * "success" it builds the list from the data array. On "tokenError" it wipes the stored session
 * and opens LoginActivity before reporting an error. Any other sign is reported as an error
 * carrying verify.desc.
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

class EvaluationListParseTask extends AsyncTask<Object, Void, Object> {

    /**
     * Supplies the Context used for strings, broadcasts and the login screen, and the listener
     * that receives every outcome.
     */
    final EvaluationListCallback owner;
    final String json;

    EvaluationListParseTask(EvaluationListCallback owner, String json) {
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
            // Only JSONException is caught here; onPostExecute routes this String result to
            // onError.
            return owner.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        // The try covers jsonarray.get(i), which throws JSONException; in that case the whole list
        // is dropped and only the generic failure message is reported.
        try {
            if (o instanceof JSONObject) {
                JSONObject json = (JSONObject) o;
                JSONObject verify = PublicFunction.getJsonObject(json, "verify");
                String sign = PublicFunction.getJsonString(verify, "sign");
                if ("success".equals(sign)) {
                    ArrayList<TradeRecord> list = new ArrayList<>();
                    JSONArray jsonarray = PublicFunction.getJsonArray(json, "data");
                    // Each element of data becomes one TradeRecord, in array order. Each setter is
                    // given its JSON key explicitly, and several setter names differ from their
                    // keys, so match on the key when changing this mapping.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobj = (JSONObject) jsonarray
                                .get(i);
                        TradeRecord elem = new TradeRecord();
                        elem.setOrderId(PublicFunction.getJsonInt(jsonobj, "orderid"));
                        elem.setOrderName(PublicFunction.getJsonString(jsonobj, "productname"));
                        elem.setQuantity(PublicFunction.getJsonInt(jsonobj, "paynum"));
                        elem.setPayAmt(PublicFunction.getJsonDouble(jsonobj, "payamt"));
                        elem.setAmount(PublicFunction.getJsonDouble(jsonobj, "orderpay"));
                        elem.setRebatePay(PublicFunction.getJsonDouble(jsonobj, "rebatepay"));
                        elem.setRebateTime(PublicFunction.getJsonString(jsonobj, "rebatetime"));
                        elem.setDate(PublicFunction.getJsonString(jsonobj, "riqi"));
                        elem.setProductId(PublicFunction.getJsonInt(jsonobj, "productid"));
                        elem.setPayStatus(PublicFunction.getJsonInt(jsonobj, "scoreid"));
                        elem.setShopName(PublicFunction.getJsonString(jsonobj, "shopname"));
                        elem.setPayTime(PublicFunction.getJsonString(jsonobj, "productimage"));
                        elem.setEvaluationProduct(PublicFunction.getJsonString(jsonobj, "evaluation_product"));
                        elem.setEvaluationServer(PublicFunction.getJsonString(jsonobj, "evaluation_server"));
                        elem.setFee(PublicFunction.getJsonDoubleOrInt(jsonobj, "product_quality"));
                        elem.setTax(PublicFunction.getJsonDoubleOrInt(jsonobj, "delivery_speed"));
                        elem.setWeight(PublicFunction.getJsonDoubleOrInt(jsonobj, "rebatepay_speed"));
                        elem.setVolume(PublicFunction.getJsonDoubleOrInt(jsonobj, "server_quality"));
                        elem.setScoreDate(PublicFunction.getJsonString(jsonobj, "score_date"));
                        list.add(elem);
                    }
                    // verify.desc is passed along with the list as the success message.
                    owner.listener.onSuccess(list, PublicFunction.getJsonString(verify, "desc"));
                } else {
                    // On tokenError the user record, both account tables and the cached request
                    // values are cleared before the UI is notified.
                    if ("tokenError".equals(sign)) {
                        UserDao.getInstance(App.getInstance()).clearUser();
                        PayAccountDao.getInstance(App.getInstance()).clear();
                        ReturnAccountDao.getInstance(App.getInstance()).clear();
                        RequestUrls.clearAppInfo();
                        RequestUrls.clearImei();
                        RequestUrls.clearToken();
                        RequestUrls.clearLoginId();
                        // Views are told to refresh and account screens to close before
                        // LoginActivity is started.
                        PublicFunction.sendUpdateViewBroadcast(owner.context);
                        PublicFunction.sendCloseAccountBroadcast(owner.context);
                        Intent intent = new Intent(owner.context, LoginActivity.class);
                        owner.context.startActivity(intent);
                    }
                    // Reached for every non-success sign, so a tokenError also ends with onError
                    // carrying verify.desc.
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
