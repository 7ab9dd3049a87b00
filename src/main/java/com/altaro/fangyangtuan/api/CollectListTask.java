/*
 * Turns a favourites-list JSON response into FavouriteItem objects, or into an error text, for the
 * listener held by its CollectListCallback. doInBackground parses the string on a worker thread.
 * onPostExecute then runs on the main thread and reads verify.sign. On success it builds the list
 * from data[0].collect. On tokenError it wipes stored account and session state and opens
 * LoginActivity before it reports the error. When parsing fails, the listener gets the
 * toast_loading_failed string.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectListTask extends AsyncTask {

    final String json;
    final CollectListCallback parent;

    CollectListTask(CollectListCallback outer, String json) {
        parent = outer;
        this.json = json;
    }

    /**
     * Returns the parsed root object, or the localized loading-failed text when JSONObject rejects
     * the string; onPostExecute tells the two outcomes apart by their type.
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
            // Only an exact "success" sign builds the list; every other sign, tokenError included,
            // ends in onError with verify.desc.
            if ("success".equals(status)) {
                try {
                    ArrayList<FavouriteItem> items = new ArrayList<FavouriteItem>();

                    // getJSONArray throws when data is absent, and get(0) throws when the array is
                    // empty; both land in the catch below, which reports the loading-failed text.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    jsonObject = (JSONObject) jsonArray.get(0);

                    String imgServer = PublicFunction.getJsonString(jsonObject, "imgServer");
                    jsonArray = PublicFunction.getJsonArray(jsonObject, "collect");
                    // Without this default, a missing imgServer would turn a relative photo such
                    // as a.jpg into nulla.jpg through string concatenation.
                    if (imgServer == null) {
                        imgServer = "";
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        FavouriteItem model = new FavouriteItem();

                        model.setId(PublicFunction.getJsonInt(item, "id"));
                        model.setType(PublicFunction.getJsonString(item, "s_type"));
                        model.setPlatform(PublicFunction.getJsonString(item, "platform"));
                        model.setPlatformStr(PublicFunction.getJsonString(item, "platformStr"));
                        model.setStartDate(PublicFunction.getJsonLongOrInt(item, "starttime"));
                        model.setEndDate(PublicFunction.getJsonLongOrInt(item, "endtime"));
                        model.setReplyNum(PublicFunction.getJsonInt(item, "answernum"));

                        model.setSellNum(PublicFunction.getJsonDoubleOrInt(item, "sellnum"));
                        model.setNewPrice(PublicFunction.getJsonDoubleOrInt(item, "newprice"));
                        model.setDiscount(PublicFunction.getJsonDoubleOrInt(item, "discount"));
                        model.setTitle(PublicFunction.getJsonString(item, "title"));
                        model.setSubTitle(PublicFunction.getJsonString(item, "sub_title"));
                        String pro = PublicFunction.getJsonString(item, "photo");

                        // Relative image paths are resolved against the image server
                        if (pro != null) {
                            // The prefix test also accepts https values as absolute; otherwise
                            // imgServer S/ and photo a.jpg give S/a.jpg. A null photo leaves the
                            // item's photo unset.
                            if (pro.startsWith("http")) {
                                model.setPhoto(pro);
                            } else {
                                model.setPhoto(imgServer + pro);
                            }
                        }
                        items.add(model);
                    }
                    // The list is empty when collect has no entries, and verify.desc goes along as
                    // the message.
                    parent.listener.onSuccess(items, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    parent.listener.onError(parent.context.getString(R.string.toast_loading_failed));
                }

            } else {
                // Expired session: clear stored account data and go back to login
                if ("tokenError".equals(status)) {
                    // The three local stores are cleared first, then the session values kept in
                    // RequestUrls, and after that the update-view and close-account broadcasts are
                    // sent.
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();

                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(parent.context);
                    PublicFunction.sendCloseAccountBroadcast(parent.context);

                    // LoginActivity is started from the callback's stored Context; after this, the
                    // listener still receives verify.desc through onError below.
                    Intent intentLogin = new Intent(parent.context, LoginActivity.class);
                    parent.context.startActivity(intentLogin);
                }
                parent.listener.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (o instanceof String) {
            // A String result here is always the loading-failed text from doInBackground, because
            // parsing succeeded otherwise.
            parent.listener.onError((String) o);
        }
    }
}
