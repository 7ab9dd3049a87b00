/*
 * Parses a return-list response into OrderInfo objects and reports to the ListItemCallback of its
 * ReturnCallback owner. The background step only parses the text into a JSONObject and falls back
 * to the loading-failed string; onPostExecute, on the UI thread, checks verify.sign. A success
 * sign maps every element of the data array, reading most of the order-list keys plus many more,
 * and hands over the list with verify.desc. Any other sign reports desc as an error, and
 * tokenError first signs the user out and opens LoginActivity.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.OrderInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReturnListParseTask extends AsyncTask
{
    final ReturnCallback owner;
    final String json;

    ReturnListParseTask(ReturnCallback parent, String text) {
        owner = parent;
        json = text;
    }

    // Background
    @Override
    protected Object doInBackground(Object... params) {
        // The Object type lets onPostExecute separate a parsed response from the error text by
        // instanceof; the result is never null.
        Object object;
        try {
            JSONObject data = new JSONObject(json);
            object = data;
            boolean verified = "success"
                    .equals(PublicFunction.getJsonString(PublicFunction.getJsonObject(data,
                            "verify"), "sign"));
        } catch (JSONException e) {
            // An empty or malformed body is turned into the localized loading-failed message
            // instead of an exception.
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
            // Only the exact sign success reaches the mapping loop; null or any other value goes
            // to the else branch.
            if ("success".equals(sign)) {
                try {
                    // Items collect here and reach the callback only when the whole array has been
                    // mapped, so a JSONException at any element reports just the generic error.
                    ArrayList<OrderInfo> list = new ArrayList<>();
                    JSONArray array = PublicFunction.getJsonArray(root, "data");
                    for (int index = 0; index < array.length(); index++) {
                        // The cast requires each element to be a JSON object; a ClassCastException
                        // is not caught by the handler below.
                        JSONObject data = (JSONObject) array.get(index);
                        OrderInfo item = new OrderInfo();
                        // The keys from operationtime to payamt are the ones the order list reads,
                        // except isappraise. Here they feed different OrderInfo setters, for
                        // example orderprice into setPrice and shopname into setDescription.
                        item.setExpireTime(PublicFunction.getJsonLongOrInt(data, "operationtime"));
                        item.setPrice(PublicFunction.getJsonDouble(data, "orderprice"));
                        item.setShopName(PublicFunction.getJsonString(data,"productimage"));
                        item.setRegion(PublicFunction.getJsonString(data,"orderstatus"));
                        item.setDistrict(PublicFunction.getJsonString(data,"activetype"));
                        item.setSequence(PublicFunction.getJsonLongOrInt(data, "activedate"));
                        item.setTotal(PublicFunction.getJsonInt(data,"memberid"));
                        item.setDetailUrl(PublicFunction.getJsonString(data,"ordernum"));
                        item.setDescription(PublicFunction.getJsonString(data,"shopname"));
                        item.setTypeCode(PublicFunction.getJsonInt(data, "id"));
                        item.setRank(PublicFunction.getJsonInt(data,"shopid"));
                        item.setVolume(PublicFunction.getJsonInt(data,"limitnum"));
                        item.setLastModified(PublicFunction.getJsonLongOrInt(data,"riqi"));
                        item.setDiscount(PublicFunction.getJsonDouble(data,"orderpay"));
                        item.setKind(PublicFunction.getJsonInt(data,"productid"));
                        item.setAddress(PublicFunction.getJsonString(data,"banktype"));
                        item.setChannel(PublicFunction.getJsonString(data,"activetime"));
                        item.setTag(PublicFunction.getJsonString(data,"card"));
                        item.setLink(PublicFunction.getJsonString(data,"ismultiple"));
                        item.setPayType(PublicFunction.getJsonString(data,"orderstatus_text"));
                        item.setTitle(PublicFunction.getJsonString(data,"productname"));
                        item.setGoodsImage(PublicFunction.getJsonString(data,"platform"));
                        item.setPhone(PublicFunction.getJsonString(data,"openname"));
                        item.setDepth(PublicFunction.getJsonDouble(data,"limitamt"));
                        item.setLevel(PublicFunction.getJsonInt(data,"activityid"));
                        item.setHeight(PublicFunction.getJsonDouble(data,"discount"));
                        item.setExtra(PublicFunction.getJsonString(data,"ordername"));
                        item.setStock(PublicFunction.getJsonInt(data,"paynum"));
                        item.setWidth(PublicFunction.getJsonDouble(data,"rebatepay"));
                        item.setImageUrl(PublicFunction.getJsonString(data,"membername"));
                        item.setRate(PublicFunction.getJsonDouble(data,"payamt"));
                        // Keys from here to applytime are read only by this task, not by the
                        // order-list parser. Pairing goes by key and the setter names are no
                        // guide: type goes to setLogisticsNo and status to setSortIndex.
                        item.setLogisticsCompany(PublicFunction.getJsonString(data,"cause"));
                        item.setTrackingUrl(PublicFunction.getJsonString(data,"feedbackcause"));
                        item.setTotalPrice(PublicFunction.getJsonDouble(data,"deductionsamt"));
                        item.setRemark(PublicFunction.getJsonString(data,"winner"));
                        item.setLogisticsNo(PublicFunction.getJsonString(data,"type"));
                        item.setDeliverStatus(PublicFunction.getJsonInt(data,"targetid"));
                        item.setCancelStatus(PublicFunction.getJsonInt(data,"manageid"));
                        item.setSpec(PublicFunction.getJsonString(data,"offermembername"));
                        item.setContact(PublicFunction.getJsonString(data,"appealstatus"));
                        item.setCommentStatus(PublicFunction.getJsonInt(data,"offerproductid"));
                        item.setBrand(PublicFunction.getJsonString(data,"offerimage"));
                        item.setCategory(PublicFunction.getJsonString(data,"feedbackimage"));
                        // getJsonLong is used here and for the later time keys, whereas
                        // operationtime, activedate and riqi above are read with getJsonLongOrInt.
                        item.setCreateTime(PublicFunction.getJsonLong(data, "confirmtime"));
                        item.setWeight(PublicFunction.getJsonInt(data,"reallynum"));
                        item.setSortIndex(PublicFunction.getJsonInt(data,"status"));
                        item.setSize(PublicFunction.getJsonString(data,"third_trace_ls"));
                        item.setDeliverTime(PublicFunction.getJsonLong(data, "audittime"));
                        item.setCount(PublicFunction.getJsonInt(data,"offertype"));
                        item.setGoodsName(PublicFunction.getJsonString(data,"orderimage"));
                        item.setNickname(PublicFunction.getJsonString(data,"result"));
                        item.setUpdateTime(PublicFunction.getJsonLong(data, "rebatetime"));
                        item.setStatus(PublicFunction.getJsonInt(data,"offerid"));
                        item.setAvatar(PublicFunction.getJsonString(data,"export_account"));
                        item.setQuantity(PublicFunction.getJsonInt(data,"offermemberid"));
                        item.setReceiveTime(PublicFunction.getJsonLong(data, "orderdate"));
                        item.setColor(PublicFunction.getJsonString(data,"activetype_text"));
                        item.setRefundStatus(PublicFunction.getJsonInt(data,"shoporderid"));
                        item.setUnit(PublicFunction.getJsonString(data,"offertype_text"));
                        // applystatus arrives as a string and is converted with stringToInt.
                        // Unlike isappraise in the order list, no -1 check is applied, so whatever
                        // stringToInt returns is stored as the score.
                        item.setScore(
                                PublicFunction.stringToInt(
                                        PublicFunction.getJsonString(data,"applystatus")));
                        item.setEndTime(PublicFunction.getJsonLong(data, "offerriqi"));
                        item.setVersion(PublicFunction.getJsonString(data,"third_shop_order"));
                        item.setReason(PublicFunction.getJsonString(data,"offernotes"));
                        item.setMemo(PublicFunction.getJsonString(data,"batchno"));
                        item.setOrderNo(PublicFunction.getJsonString(data,"rejectedreason"));
                        item.setFinishTime(PublicFunction.getJsonLong(data, "confirmorderdate"));
                        item.setFinishTime(PublicFunction.getJsonLong(data, "confirmorderdate"));
                        item.setCouponCode(PublicFunction.getJsonString(data,"targetname"));
                        item.setStreet(PublicFunction.getJsonString(data,"notes"));
                        item.setStartTime(PublicFunction.getJsonLong(data, "applytime"));
                        list.add(item);
                    }
                    // verify.desc travels with the list; an empty data array yields an empty list
                    // and still counts as success.
                    owner.callback.onSuccess(list, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    // A JSONException while reading elements reports the loading-failed text, not
                    // the server's desc.
                    owner.callback.onError(owner.context.getString(R.string.toast_loading_failed));
                }
            } else {
                // The sign-out runs only for tokenError; other failure signs go straight to
                // onError with desc.
                if ("tokenError".equals(sign)) {
                    // The session token was rejected: wipe local account data and ask for a new login
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();
                    // RequestUrls values are cleared after the three local stores and before the
                    // broadcasts, so the broadcasts and the login screen come only after all local
                    // account state is gone.
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(owner.context);
                    PublicFunction.sendCloseAccountBroadcast(owner.context);
                    // LoginActivity is started from owner.context with a plain Intent and no extra
                    // flags.
                    Intent intent = new Intent(owner.context, LoginActivity.class);
                    owner.context.startActivity(intent);
                }
                // This runs for tokenError too, so a sign-out still delivers the server's desc to
                // onError.
                owner.callback.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (object instanceof String) {
            // The only String that reaches here is the loading-failed message from doInBackground.
            owner.callback.onError((String) object);
        }
    }
}
