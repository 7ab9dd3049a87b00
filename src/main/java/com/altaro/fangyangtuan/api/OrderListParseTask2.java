/*
 * Parses an order-list response into OrderItem objects and reports the outcome to the
 * ListClearCallback held by its OrderCallback owner. doInBackground only builds the JSONObject,
 * and returns the loading-failed string if the text is not valid JSON. onPostExecute, on the UI
 * thread, reads verify.sign and either maps each element of the data array into an OrderItem or
 * reports an error. A tokenError sign also clears local user, account and request data and opens
 * LoginActivity before the error is reported. Every path that finishes normally ends in exactly
 * one onSuccess or onError call.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.OrderItem;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListParseTask2 extends AsyncTask
{
    final OrderCallback owner;
    final String json;

    OrderListParseTask2(OrderCallback parent, String text) {
        owner = parent;
        json = text;
    }

    // Background
    @Override
    protected Object doInBackground(Object... params) {
        // Typed as Object so onPostExecute can tell a parsed response from an error message by
        // instanceof.
        Object object;
        try {
            JSONObject data = new JSONObject(json);
            object = data;
            boolean verified = "success"
                    .equals(PublicFunction.getJsonString(PublicFunction.getJsonObject(data,
                            "verify"), "sign"));
        } catch (JSONException e) {
            // Invalid JSON becomes the localized loading-failed message, which onPostExecute
            // forwards to onError unchanged.
            object = owner.context.getString(R.string.toast_loading_failed);
        }
        return object;
    }

    // Post-handle
    @Override
    protected void onPostExecute(Object object) {
        if (object instanceof JSONObject) {
            JSONObject root = (JSONObject) object;
            JSONObject verify = PublicFunction.getJsonObject(root, "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");
            // Only the exact string success leads to parsing; a null sign or any other value, such
            // as tokenError, goes to the error branch with verify.desc as the message.
            if ("success".equals(sign)) {
                try {
                    // The list is built in full before onSuccess, so a JSONException partway
                    // through reports only the error and discards the items already mapped.
                    ArrayList<OrderItem> list = new ArrayList<>();
                    JSONArray array = PublicFunction.getJsonArray(root, "data");
                    for (int index = 0; index < array.length(); index++) {
                        // An element that is not a JSON object fails this cast with a
                        // ClassCastException, which the JSONException handler below does not
                        // catch.
                        JSONObject data = (JSONObject) array.get(index);
                        OrderItem item = new OrderItem();
                        // Each server key feeds one setter, and the pairing goes by key, not by
                        // setter name: orderprice goes to setWeight and shopname to setFullName.
                        item.setDeletedAt(PublicFunction.getJsonLongOrInt(data, "operationtime"));
                        item.setWeight(PublicFunction.getJsonDouble(data, "orderprice"));
                        item.setBarcode(PublicFunction.getJsonString(data,"productimage"));
                        item.setVendor(PublicFunction.getJsonString(data,"orderstatus"));
                        item.setSku(PublicFunction.getJsonString(data,"activetype"));
                        item.setCreatedAt(PublicFunction.getJsonLongOrInt(data, "activedate"));
                        item.setMaxOrder(PublicFunction.getJsonInt(data,"memberid"));
                        item.setKeywords(PublicFunction.getJsonString(data,"ordernum"));
                        item.setFullName(PublicFunction.getJsonString(data,"shopname"));
                        item.setTypeId(PublicFunction.getJsonInt(data, "id"));
                        // A missing or unparsable appraisal flag counts as 0
                        item.setPieces(PublicFunction.stringToInt(
                                PublicFunction.getJsonString(data,
                                        "isappraise")) == -1 ? 0 : PublicFunction.stringToInt(
                                PublicFunction.getJsonString(data,
                                        "isappraise")));
                        item.setMinOrder(PublicFunction.getJsonInt(data,"shopid"));
                        item.setSales(PublicFunction.getJsonInt(data,"limitnum"));
                        item.setUpdatedAt(PublicFunction.getJsonLongOrInt(data,"riqi"));
                        item.setOriginalPrice(PublicFunction.getJsonDouble(data,"orderpay"));
                        item.setCategoryId(PublicFunction.getJsonInt(data,"productid"));
                        item.setSpecification(PublicFunction.getJsonString(data,"banktype"));
                        item.setProvider(PublicFunction.getJsonString(data,"activetime"));
                        item.setThumbnail(PublicFunction.getJsonString(data,"card"));
                        item.setOrigin(PublicFunction.getJsonString(data,"ismultiple"));
                        item.setPackaging(PublicFunction.getJsonString(data,"orderstatus_text"));
                        item.setCode(PublicFunction.getJsonString(data,"productname"));
                        item.setNote(PublicFunction.getJsonString(data,"platform"));
                        item.setModel(PublicFunction.getJsonString(data,"openname"));
                        item.setRating(PublicFunction.getJsonDouble(data,"limitamt"));
                        item.setBrandId(PublicFunction.getJsonInt(data,"activityid"));
                        item.setCostPrice(PublicFunction.getJsonDouble(data,"discount"));
                        item.setImageUrl(PublicFunction.getJsonString(data,"ordername"));
                        item.setReviews(PublicFunction.getJsonInt(data,"paynum"));
                        item.setSalePrice(PublicFunction.getJsonDouble(data,"rebatepay"));
                        item.setShortName(PublicFunction.getJsonString(data,"membername"));
                        item.setFee(PublicFunction.getJsonDouble(data,"payamt"));
                        item.setMaterial(PublicFunction.getJsonString(data,"orderurl"));
                        list.add(item);
                    }
                    // The success message is verify.desc, passed along with the finished list,
                    // which is empty when the data array has no elements.
                    owner.callback.onSuccess(list, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    // A failure while reading the array reports the generic loading-failed text
                    // rather than the server's desc.
                    owner.callback.onError(owner.context.getString(R.string.toast_loading_failed));
                }
            } else {
                // The sign-out runs only for tokenError; every other sign that is not success just
                // forwards desc to onError below.
                if ("tokenError".equals(sign)) {
                    // The session token was rejected: wipe local account data and ask for a new login
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    // These are sent after every clear call above, so the cleared state is already
                    // in place when the broadcasts go out.
                    PublicFunction.sendUpdateViewBroadcast(owner.context);
                    PublicFunction.sendCloseAccountBroadcast(owner.context);
                    Intent intent = new Intent(owner.context, LoginActivity.class);
                    owner.context.startActivity(intent);
                }
                // Reached after the sign-out as well, so tokenError also ends in onError with the
                // server's desc.
                owner.callback.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (object instanceof String) {
            // Only the parse-failure message from doInBackground arrives here.
            owner.callback.onError((String) object);
        }
    }
}
