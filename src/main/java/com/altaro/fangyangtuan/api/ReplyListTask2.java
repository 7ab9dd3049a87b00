/*
 * Maps a reply-list JSON response to ReplyInfo objects for the ListSyncCallback held by its
 * ReplyListCallback. doInBackground parses the string on a worker thread. onPostExecute runs on
 * the main thread and reads verify.sign. On success it walks data[0].list. On tokenError it clears
 * stored account and session state and opens LoginActivity before reporting verify.desc. Parse
 * failures reach the listener as the toast_loading_failed string.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyListTask2 extends AsyncTask {

    final String json;
    final ReplyListCallback parent;

    ReplyListTask2(ReplyListCallback outer, String json) {
        parent = outer;
        this.json = json;
    }

    /**
     * Returns the parsed root object, or the localized loading-failed text when JSONObject rejects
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
                    ArrayList<ReplyInfo> items = new ArrayList<ReplyInfo>();

                    // getJSONArray throws when data is missing and get(0) throws when it is empty,
                    // so either case reports the loading-failed text from the catch below.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    jsonObject = (JSONObject) jsonArray.get(0);
                    String imgServer = PublicFunction.getJsonString(jsonObject, "imgServer");
                    jsonArray = PublicFunction.getJsonArray(jsonObject, "list");
                    // Defaulting to an empty string keeps a relative head such as h.png from
                    // becoming nullh.png.
                    if (imgServer == null) {
                        imgServer = "";
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.get(i);

                        ReplyInfo model = new ReplyInfo();

                        // id, themeid, replyid and creator are read as ints and create_time as a
                        // long or int, each under the key spelled exactly as here.
                        model.setId(PublicFunction.getJsonInt(item, "id"));
                        model.setThemeId(PublicFunction.getJsonInt(item, "themeid"));
                        model.setReplyId(PublicFunction.getJsonInt(item, "replyid"));
                        model.setCreator(PublicFunction.getJsonInt(item, "creator"));
                        model.setCreateTime(PublicFunction.getJsonLongOrInt(item, "create_time"));
                        model.setArticleName(PublicFunction.getJsonString(item, "title"));
                        model.setSType(PublicFunction.getJsonString(item, "s_type"));

                        // The reply body comes from the context key, while the article name was
                        // taken from title above.
                        model.setContent(PublicFunction.getJsonString(item, "context"));
                        model.setUserName(PublicFunction.getJsonString(item, "username"));
                        model.setReplyToUserName(PublicFunction.getJsonString(item, "replyuser"));
                        String head = PublicFunction.getJsonString(item, "head");
                        // Relative image paths are resolved against the image server
                        if (head != null) {
                            // A head starting with http is stored as it is; otherwise imgServer S/
                            // and head h.png give S/h.png. A null head leaves the avatar unset.
                            if (head.startsWith("http")) {
                                model.setHead(head);
                            } else {
                                model.setHead(imgServer + head);
                            }
                        }
                        items.add(model);
                    }
                    // verify.desc is passed along with the possibly empty list.
                    parent.listener.onSuccess(items, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    parent.listener.onError(parent.context.getString(R.string.toast_loading_failed));
                }

            } else {
                // Expired session: clear stored account data and go back to login
                if ("tokenError".equals(status)) {
                    // The local user and account stores are cleared first, then the RequestUrls
                    // session values, and then the update-view and close-account broadcasts are
                    // sent through the callback's Context.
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
                // Runs for every sign except success, including after the login screen is opened
                // for tokenError.
                parent.listener.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (o instanceof String) {
            parent.listener.onError((String) o);
        }
    }
}
