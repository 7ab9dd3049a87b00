/*
 * Parses a reply-list response for a ReplyCallback into ReplyInfo objects, each with its nested
 * sub-replies, and reports them with the server's total reply count. doInBackground only turns the
 * text into a JSONObject or, on invalid JSON, a localized failure string. onPostExecute runs on
 * the main thread afterwards and branches on verify.sign. A success sign builds the list from the
 * first element of the data array. A tokenError sign clears stored login state and opens
 * LoginActivity, and every sign other than success reports verify.desc through onError.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyListTask extends AsyncTask<Object, Void, Object> {

    /**
     * Provides the context used for strings and activity launches, and the IndexedListCallback
     * that receives the result.
     */
    final ReplyCallback owner;

    /**
     * Raw response body, parsed once in doInBackground.
     */
    final String json;

    ReplyListTask(ReplyCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // Invalid JSON throws here and becomes the failure string returned by the catch.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
            "success".equals(PublicFunction.getJsonString(verify, "sign"));
            return jsonObject;
        } catch (JSONException e) {
            // A String result marks a parse failure; onPostExecute forwards it unchanged to
            // onError.
            return owner.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object result) {

        // doInBackground returns only a JSONObject or a String, so these two branches cover every
        // result.
        if (result instanceof JSONObject) {
            JSONObject data = (JSONObject) result;
            JSONObject verify = PublicFunction.getJsonObject(data, "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(sign)) {
                //输出正常数据
                try {
                    ArrayList<ReplyInfo> shareList = new ArrayList<>();
                    // A missing data key or an empty data array throws JSONException, which the
                    // catch turns into the loading-failed message.
                    JSONObject json = (JSONObject) data.getJSONArray("data").get(0);
                    String imgServer = PublicFunction.getJsonString(json, "imgServer");
                    // count is the total reported by the server and goes to onSuccess as read,
                    // regardless of how many replies this response lists.
                    int count = PublicFunction.getJsonInt(json,"replyCount");
                    JSONArray array = PublicFunction.getJsonArray(json, "replyList");
                    // A missing imgServer becomes an empty string, so the concatenations below
                    // never produce a path starting with the text null.
                    if (imgServer == null) {
                        imgServer = "";
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json2 = (JSONObject) array.get(i);
                        ReplyInfo info = new ReplyInfo();
                        info.setId(PublicFunction.getJsonInt(json2,"id"));
                        info.setThemeId(PublicFunction.getJsonInt(json2,"themeid"));
                        info.setReplyId(PublicFunction.getJsonInt(json2,"replyid"));
                        info.setUserName(PublicFunction.getJsonString(json2,"username"));
                        info.setReplyToUserName(PublicFunction.getJsonString(json2,"reusername"));
                        info.setContent(PublicFunction.getJsonString(json2,"context"));
                        info.setCreator(PublicFunction.getJsonInt(json2,"creator"));
                        info.setSubReplyCount(PublicFunction.getJsonInt(json2,"replynum"));
                        info.setReplyOp(PublicFunction.getJsonInt(json2,"reply_op"));
                        info.setSubReplyId(PublicFunction.getJsonInt(json2,"subreplyid"));
                        info.setCreateTime(PublicFunction.getJsonLong(json2,"create_time"));
                        info.setIsReply(PublicFunction.getJsonString(json2,"is_reply"));
                        info.setStatus(PublicFunction.getJsonString(json2,"status"));
                        // Head paths starting with http, which also matches https, are kept as is;
                        // others get imgServer prepended, e.g. imgServer S and head u/7.png give S
                        // + u/7.png; a missing head stays null.
                        String imgPath = PublicFunction.getJsonString(json2, "head");
                        if (imgPath != null) {
                            if (!imgPath.startsWith("http")) {
                                info.setHead(imgServer+imgPath);
                            } else {
                                info.setHead(imgPath);
                            }
                        } else {
                            info.setHead(imgPath);
                        }
                        // setSubReplies is called only when the subReply array is present;
                        // otherwise this reply's sub-replies are left untouched.
                        JSONArray subreplyArray = PublicFunction.getJsonArray(json2, "subReply");
                        if (subreplyArray != null) {
                            List<ReplyInfo> subreplyList = new ArrayList<>();
                            for (int j = 0; j < subreplyArray.length(); j++) {
                                JSONObject json3 = (JSONObject) subreplyArray.get(j);
                                // Sub-replies are read from the same keys as top-level replies
                                // except replynum, so their sub-reply count is never set here.
                                ReplyInfo info1 = new ReplyInfo();
                                info1.setId(PublicFunction.getJsonInt(json3,"id"));
                                info1.setThemeId(PublicFunction.getJsonInt(json3,"themeid"));
                                info1.setReplyId(PublicFunction.getJsonInt(json3,"replyid"));
                                info1.setUserName(PublicFunction.getJsonString(json3,"username"));
                                info1.setReplyToUserName(PublicFunction.getJsonString(json3,"reusername"));
                                info1.setContent(PublicFunction.getJsonString(json3,"context"));
                                info1.setCreator(PublicFunction.getJsonInt(json3,"creator"));
                                info1.setReplyOp(PublicFunction.getJsonInt(json3,"reply_op"));
                                info1.setSubReplyId(PublicFunction.getJsonInt(json3,"subreplyid"));
                                info1.setCreateTime(PublicFunction.getJsonLong(json3,"create_time"));
                                info1.setIsReply(PublicFunction.getJsonString(json3,"is_reply"));
                                info1.setStatus(PublicFunction.getJsonString(json3, "status"));
                                String imgPath2 = PublicFunction.getJsonString(json3, "head");
                                if (imgPath2 != null) {
                                    if (!imgPath2.startsWith("http")) {
                                        info1.setHead(imgServer+imgPath2);
                                    } else {
                                        info1.setHead(imgPath2);
                                    }
                                } else {
                                    info1.setHead(imgPath2);
                                }
                                subreplyList.add(info1);
                            }
                            info.setSubReplies(subreplyList);
                        }
                        shareList.add(info);
                    }

                    // Replies reach the callback in replyList order, each carrying its own
                    // sub-replies in subReply order.
                    owner.callback.onSuccess(shareList, count, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException e) {
                    owner.callback.onError(owner.context.getString(R.string.toast_loading_failed));
                }
            } else {
                // A token error wipes the stored user, pay account and return account records and
                // the values RequestUrls keeps, sends the view-update and close-account broadcasts
                // and opens LoginActivity before the error is reported.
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
                owner.callback.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (result instanceof String) {
            // Forwards the localized loading-failed text produced in doInBackground.
            owner.callback.onError((String) result);
        }
    }
}
