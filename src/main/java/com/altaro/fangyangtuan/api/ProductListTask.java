/*
 * Turns the raw response string held by a WebCallback into at most five FavouriteItem objects and
 * reports them to that callback's listener. doInBackground only parses the text, returning a
 * JSONObject or, for invalid JSON, a localized failure string. onPostExecute, which AsyncTask runs
 * on the main thread afterwards, branches on the sign value inside verify. A success sign builds
 * the items and calls onSuccess. A tokenError sign clears the stored login state and opens
 * LoginActivity. Any other sign, and any parse failure, ends in onError.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListTask extends AsyncTask<Object, Void, Object> {

    /**
     * Supplies the context used for string resources and for starting LoginActivity, and the
     * listener that receives the result.
     */
    final WebCallback owner;

    /**
     * Raw response body, parsed once in doInBackground; the loop in onPostExecute declares a local
     * with the same name that hides this field.
     */
    final String json;

    ProductListTask(WebCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // A malformed body throws JSONException here, so the catch below returns the failure
            // message instead of a JSONObject.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
            "success".equals(PublicFunction.getJsonString(verify, "sign"));
            return jsonObject;
        } catch (JSONException e) {
            // Returning a String rather than throwing lets onPostExecute tell a parse failure from
            // a parsed response by its type alone.
            return owner.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object result) {

        // doInBackground returns only a JSONObject or a String, so these two branches cover every
        // result it produces.
        if (result instanceof JSONObject) {
            JSONObject data = (JSONObject) result;
            JSONObject verify = PublicFunction.getJsonObject(data, "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");
            // Any sign other than success goes to the else branch, where only tokenError also
            // triggers the logout steps.
            if ("success".equals(sign)) {
                //输出正常数据
                try {
                    ArrayList<FavouriteItem> items = new ArrayList<FavouriteItem>();
                    // Reads list from the first element of the data array; a missing data key or
                    // an empty data array throws JSONException and ends in the loading-failed
                    // message.
                    JSONArray array = PublicFunction.getJsonArray((JSONObject) data.getJSONArray("data").get(0), "list");
                    // With no list key the empty array skips the loop, so onSuccess still fires,
                    // with an empty list.
                    if (array == null) {
                        array = new JSONArray();
                    }
                    // at most the first five entries are used
                    for (int i = 0; i < array.length() && i < 5; i++) {
                        // Each entry becomes one FavouriteItem in array order; for example a list
                        // of eight entries yields items for indices 0 to 4 only.
                        JSONObject json = (JSONObject) array.get(i);
                        FavouriteItem item = new FavouriteItem();
                        item.setId(PublicFunction.getJsonInt(json, "selection_id"));
                        item.setTitle(PublicFunction.getJsonString(json, "title"));
                        // A missing sub_title is stored as an empty string rather than null;
                        // platformStr below gets the same treatment, while the other string fields
                        // are stored as read.
                        item.setSubTitle(PublicFunction.getJsonString(json, "sub_title") == null ? "" : PublicFunction.getJsonString(json, "sub_title"));
                        item.setType(PublicFunction.getJsonString(json, "s_type"));
                        item.setPhoto(PublicFunction.getJsonString(json, "image"));
                        item.setStartDate(PublicFunction.getJsonLongOrInt(json, "startDate"));
                        item.setEndDate(PublicFunction.getJsonLongOrInt(json, "endDate"));
                        item.setReadNum(PublicFunction.getJsonInt(json, "readnum"));
                        item.setRemark(PublicFunction.getJsonString(json, "remark"));
                        item.setReplyNum(PublicFunction.getJsonInt(json, "replynum"));
                        item.setApprovalNum(PublicFunction.getJsonInt(json, "approvelnum"));
                        item.setOppositionNum(PublicFunction.getJsonInt(json, "oppositionnum"));
                        item.setCollectNum(PublicFunction.getJsonInt(json, "collectnum"));
                        item.setCollectNumCancel(PublicFunction.getJsonInt(json, "collectnum_cancel"));
                        item.setPlatform(PublicFunction.getJsonString(json, "platform"));
                        item.setSellNum(PublicFunction.getJsonDoubleOrInt(json, "sellnum"));
                        item.setOrderNum(PublicFunction.getJsonDoubleOrInt(json, "ordernum"));
                        item.setOldPrice(PublicFunction.getJsonDoubleOrInt(json, "oldprice"));
                        item.setNewPrice(PublicFunction.getJsonDoubleOrInt(json, "newprice"));
                        item.setDiscount(PublicFunction.getJsonDoubleOrInt(json, "discount"));
                        item.setOneStatus(PublicFunction.getJsonInt(json, "onestatus"));
                        item.setIsTop(PublicFunction.getJsonString(json, "is_top"));
                        item.setSellerId(PublicFunction.getJsonString(json,"sellerid"));
                        item.setSellerName(PublicFunction.getJsonString(json,"sellername"));
                        item.setPlatformStr(PublicFunction.getJsonString(json, "platformStr") == null ? "" : PublicFunction.getJsonString(json,"platformStr"));
                        item.setOrderUrl(PublicFunction.getJsonString(json,"orderurl"));
                        items.add(item);
                    }

                    // The desc text from verify is passed along with the items as the message
                    // argument.
                    owner.listener.onSuccess(items, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    owner.listener.onError(owner.context.getString(R.string.toast_loading_failed));
                }
            } else {
                // A token error wipes the stored user, pay account and return account records and
                // the values RequestUrls keeps, sends the view-update and close-account
                // broadcasts, then opens LoginActivity; the error text is still reported below.
                if ("tokenError".equals(sign)) {
                    UserDao dao = UserDao.getInstance(App.getContext());
                    dao.clearUser();
                    PayAccountDao payAccountDao = PayAccountDao.getInstance(App.getContext());
                    payAccountDao.clear();
                    ReturnAccountDao returnAccountDao = ReturnAccountDao.getInstance(App.getContext());
                    returnAccountDao.clear();
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(owner.context);
                    PublicFunction.sendCloseAccountBroadcast(owner.context);
                    Intent intent = new Intent(owner.context, LoginActivity.class);
                    owner.context.startActivity(intent);
                }
                owner.listener.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (result instanceof String) {
            // Forwards the localized loading-failed text produced in doInBackground.
            owner.listener.onError((String) result);
        }
    }
}
