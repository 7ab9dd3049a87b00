/*
 * Builds a list of DetailInfo from a thread-list JSON response and reports it through the callback
 * of its ThreadListModel owner, which also supplies the Context. doInBackground parses the string
 * on a worker thread. onPostExecute runs on the main thread and maps each entry of data[0].list on
 * a success sign. On tokenError it clears stored account and session state and opens LoginActivity
 * before reporting verify.desc as an error. Parse failures, a missing data array or a non-object
 * entry reach the callback as the toast_loading_failed string.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThreadListTask extends AsyncTask {

    final String json;
    /**
     * Provides both the Context used for strings and navigation and the callback that receives
     * every result of this task.
     */
    final ThreadListModel owner;

    ThreadListTask(final ThreadListModel outer, final String json) {
        owner = outer;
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
            return owner.context.getString(R.string.toast_loading_failed);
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
                    ArrayList<DetailInfo> items = new ArrayList<DetailInfo>();

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // getJSONObject throws when data is empty or its first entry is not an object,
                    // and that path ends in the loading-failed text.
                    jsonObject = jsonArray.getJSONObject(0);

                    String imgServer = PublicFunction.getJsonString(jsonObject, "imgServer");
                    jsonArray = PublicFunction.getJsonArray(jsonObject, "list");
                    if (imgServer == null) {
                        imgServer = "";
                    }
                    // A null list is replaced by an empty array, so onSuccess receives an empty
                    // list rather than the loop failing.
                    if (null == jsonArray) {
                        jsonArray = new JSONArray();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws on a non-object entry, which abandons the whole
                        // list and reports the loading-failed text, not a partial result.
                        JSONObject item = jsonArray.getJSONObject(i);
                        DetailInfo info = new DetailInfo();

                        info.setId(PublicFunction.getJsonInt(item, "id"));

                        info.setCreator(PublicFunction.getJsonInt(item, "creator"));
                        info.setName(PublicFunction.getJsonString(item, "username"));
                        info.setCreateTime(PublicFunction.getJsonLongOrInt(item, "create_time"));
                        // Unlike photo below, a missing user_image sets the avatar to an empty
                        // string rather than leaving it unset; relative values are prefixed, so S/
                        // and u.png give S/u.png.
                        String image = PublicFunction.getJsonString(item, "user_image");
                        // Relative image paths are resolved against the image server
                        if (image != null) {
                            if (image.startsWith("http")) {
                                info.setAvatarUrl(image);
                            } else {
                                info.setAvatarUrl(imgServer + image);
                            }
                        } else {
                            info.setAvatarUrl("");
                        }
                        info.setTitle(PublicFunction.getJsonString(item, "title"));
                        // sub_title feeds the red tag, and is_reply and reply_time are kept as the
                        // strings sent.
                        info.setRedTag(PublicFunction.getJsonString(item, "sub_title"));
                        info.setContext(PublicFunction.getJsonString(item, "context"));
                        info.setIsReply(PublicFunction.getJsonString(item, "is_reply"));
                        info.setStatus(PublicFunction.getJsonString(item, "status"));
                        info.setFavCount(PublicFunction.getJsonInt(item, "collect_num"));
                        // The counts are read under the keys approvel_num, opposition_num and
                        // collect_cancel exactly as spelled, and renaming a key here changes which
                        // field is read.
                        info.setApprovalCount(PublicFunction.getJsonInt(item, "approvel_num"));
                        info.setOppositionCount(PublicFunction.getJsonInt(item, "opposition_num"));
                        info.setCollectCancel(PublicFunction.getJsonInt(item, "collect_cancel"));
                        info.setReadNum(PublicFunction.getJsonInt(item, "read_num"));
                        info.setImageNum(PublicFunction.getJsonInt(item, "image_num"));
                        info.setReplyCount(PublicFunction.getJsonInt(item, "answer_num"));
                        info.setReplyTime(PublicFunction.getJsonString(item, "reply_time"));
                        info.setBuyUrl(PublicFunction.getJsonString(item, "product_link"));
                        info.setProductProc(PublicFunction.getJsonString(item, "product_proc"));
                        info.setProductName(PublicFunction.getJsonString(item, "product_name"));
                        // The price key is read as product_pirce, spelled exactly this way,
                        // through the double-or-int reader.
                        info.setProductPrice(PublicFunction.getJsonDoubleOrInt(item, "product_pirce"));
                        String pro = PublicFunction.getJsonString(item, "photo");
                        // A null photo leaves the photo URL unset; otherwise the same http test
                        // used for the avatar decides whether imgServer is prepended.
                        if (pro != null) {
                            if (pro.startsWith("http")) {
                                info.setPhotoUrl(pro);
                            } else {
                                info.setPhotoUrl(imgServer + pro);
                            }
                        }
                        // revel_sub_type_str fills the reveal class, and platform_str is stored as
                        // the mark while platform keeps its raw value.
                        info.setRevelClass(PublicFunction.getJsonString(item, "revel_sub_type_str"));
                        info.setStatusStr(PublicFunction.getJsonString(item, "status_str"));
                        info.setPlatform(PublicFunction.getJsonString(item, "platform"));
                        info.setMark(PublicFunction.getJsonString(item, "platform_str"));
                        items.add(info);
                    }
                    // verify.desc accompanies the list as the message.
                    owner.callback.onSuccess(items, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    owner.callback.onError(owner.context.getString(R.string.toast_loading_failed));
                }
            } else {
                // Expired session: clear stored account data and go back to login
                if ("tokenError".equals(status)) {
                    // The local stores are cleared before the RequestUrls session values, and the
                    // broadcasts and LoginActivity launch come after both.
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();

                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(owner.context);
                    PublicFunction.sendCloseAccountBroadcast(owner.context);

                    Intent intentLogin = new Intent(owner.context, LoginActivity.class);
                    owner.context.startActivity(intentLogin);
                }
                // Reached for every sign other than success, so tokenError also ends here after
                // the login screen is started.
                owner.callback.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (o instanceof String) {
            // A String result is the loading-failed text from doInBackground.
            owner.callback.onError((String) o);
        }
    }
}
