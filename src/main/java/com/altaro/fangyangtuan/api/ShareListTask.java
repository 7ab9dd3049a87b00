/*
 * Parses a share-list response for a ShareCallback into ShareInfo objects and passes them to its
 * ListQueryCallback. doInBackground only turns the text into a JSONObject or, on invalid JSON, a
 * localized failure string. onPostExecute runs on the main thread afterwards and branches on
 * verify.sign. On success it reads the first element of the data array and builds one ShareInfo
 * per entry of share, turning relative image paths into full ones with imgServer. On tokenError it
 * clears stored login state and opens LoginActivity, and any sign other than success is reported
 * through onError.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareListTask extends AsyncTask<Object, Void, Object> {

    /**
     * Provides the context used for strings and activity launches, and the ListQueryCallback that
     * receives the result.
     */
    final ShareCallback owner;

    /**
     * Raw response body, parsed once in doInBackground.
     */
    final String json;

    ShareListTask(ShareCallback owner,String json) {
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
                    ArrayList<ShareInfo> shareList = new ArrayList<>();
                    // A missing data key or an empty data array throws JSONException, which the
                    // catch turns into the loading-failed message.
                    JSONObject json = (JSONObject) data.getJSONArray("data").get(0);
                    String imgServer = PublicFunction.getJsonString(json, "imgServer");
                    JSONArray array = PublicFunction.getJsonArray(json, "share");
                    // A missing imgServer becomes an empty string, so the concatenations below
                    // never produce a path starting with the text null.
                    if (imgServer == null) {
                        imgServer = "";
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json2 = (JSONObject) array.get(i);
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setId(PublicFunction.getJsonInt(json2, "id"));
                        shareInfo.setCreator(PublicFunction.getJsonInt(json2, "creator"));
                        shareInfo.setNickname(PublicFunction.getJsonString(json2, "creator_name"));
                        shareInfo.setTime(PublicFunction.getJsonString(json2, "CREATE_time"));
                        String imgHeader = PublicFunction.getJsonString(json2, "head");
                        String imgCircle = PublicFunction.getJsonString(json2, "image");
                        // prefer the head image, fall back to the image; relative paths get the image server prefix
                        if (imgHeader != null) {
                            if (imgHeader.startsWith("http")) {
                                shareInfo.setHeadImage(imgHeader);
                            } else {
                                // For example imgServer S and head h.png give S + h.png; a value
                                // starting with http, which also matches https, is kept as is.
                                shareInfo.setHeadImage(imgServer+imgHeader);
                            }
                        } else if (imgCircle != null) {
                            if (imgCircle.startsWith("http")) {
                                shareInfo.setHeadImage(imgCircle);
                            } else {
                                shareInfo.setHeadImage(imgServer+imgCircle);
                            }
                        } else {
                            // With neither head nor image present, an empty string is stored
                            // rather than null.
                            shareInfo.setHeadImage("");
                        }
                        shareInfo.setTitle(PublicFunction.getJsonString(json2, "title"));
                        shareInfo.setSubTitle(PublicFunction.getJsonString(json2, "sub_title"));
                        shareInfo.setContent(PublicFunction.getJsonString(json2, "context"));
                        shareInfo.setCanReply(PublicFunction.getJsonString(json2, "is_reply"));
                        shareInfo.setStatus(PublicFunction.getJsonString(json2, "status"));
                        shareInfo.setCollectNum(PublicFunction.getJsonInt(json2, "collect_num"));
                        shareInfo.setApproveNum(PublicFunction.getJsonInt(json2, "approvel_num"));
                        shareInfo.setOppositionNum(PublicFunction.getJsonInt(json2, "opposition_num"));
                        shareInfo.setCollectCancel(PublicFunction.getJsonInt(json2, "collect_cancel"));
                        shareInfo.setReadNum(PublicFunction.getJsonInt(json2, "read_num"));
                        shareInfo.setImageNum(PublicFunction.getJsonInt(json2,"image_num"));
                        shareInfo.setAnswerNum(PublicFunction.getJsonInt(json2, "answer_num"));
                        shareInfo.setReplyTime(PublicFunction.getJsonString(json2, "reply_time"));
                        shareInfo.setLinkUrl(PublicFunction.getJsonString(json2, "product_link"));
                        shareInfo.setHasProduct(PublicFunction.getJsonString(json2, "product_proc"));
                        shareInfo.setProductName(PublicFunction.getJsonString(json2, "product_name"));
                        shareInfo.setProductPrice(PublicFunction.getJsonDoubleOrInt(json2, "product_pirce"));
                        shareInfo.setKeywordTitle(PublicFunction.getJsonString(json2, "classInfoName"));
                        shareInfo.setKeyword(PublicFunction.getJsonString(json2, "classInfoUrl"));
                        // Tags arrive as one comma-separated string, e.g. a,b,c becomes three
                        // tags; a missing tags key leaves setTags uncalled.
                        String tags = PublicFunction.getJsonString(json2, "tags");
                        if (tags != null) {
                            shareInfo.setTags(tags.split(","));
                        }
                        // The product image gets the same http check and imgServer prefix, but is
                        // set only when the key is present.
                        String imgUrl= PublicFunction.getJsonString(json2, "product_image");
                        if(imgUrl != null) {
                            if (imgUrl.startsWith("http")) {
                                shareInfo.setProductImage(imgUrl);
                            } else {
                                shareInfo.setProductImage(imgServer+imgUrl);
                            }
                        }
                        shareInfo.setShareType(PublicFunction.getJsonString(json2,"share_type"));
                        shareInfo.setShareCode(PublicFunction.getJsonString(json2,"share_type_str"));
                        // image_url holds several paths separated by semicolons; for example
                        // imgServer S and a.jpg;b.jpg add S + a.jpg and S + b.jpg to the images
                        // list in that order.
                        String imgList = PublicFunction.getJsonString(json2, "image_url");
                        if (imgList != null && !imgList.equals("")) {
                            String[] image_url = imgList.split(";");

                            // String.split drops trailing empty pieces but keeps inner ones, so
                            // a;;b adds an entry for the empty middle piece, which becomes
                            // imgServer alone.
                            for (int y=0; y<image_url.length; y++) {
                                String imgTmp= "";
                                if (image_url[y].startsWith("http")) {
                                    imgTmp=image_url[y].toString();
                                }else{
                                    imgTmp=imgServer+image_url[y];
                                }
                                shareInfo.getImages().add(imgTmp);
                            }
                        }

                        // priDto and nextDto are read from the shared data element rather than
                        // from the entry, so every ShareInfo in the list gets the same previous
                        // and next values.
                        JSONObject priDto = PublicFunction.getJsonObject(json, "priDto");
                        shareInfo.setPrevId(PublicFunction.getJsonInt(priDto, "id"));
                        shareInfo.setPrevTitle(PublicFunction.getJsonString(priDto, "title"));
                        shareInfo.setPrevProductId(PublicFunction.getJsonInt(priDto, "productId"));
                        shareInfo.setPrevOtype(PublicFunction.getJsonString(priDto, "otype"));

                        JSONObject nextDto = PublicFunction.getJsonObject(json, "nextDto");
                        shareInfo.setNextId(PublicFunction.getJsonInt(nextDto, "id"));
                        shareInfo.setNextTitle(PublicFunction.getJsonString(nextDto, "title"));
                        shareInfo.setNextProductId(PublicFunction.getJsonInt(nextDto, "productId"));
                        shareInfo.setNextOtype(PublicFunction.getJsonString(nextDto, "otype"));
                        shareList.add(shareInfo);
                    }

                    // The desc text from verify is passed with the list as the message argument.
                    owner.callback.onSuccess(shareList, PublicFunction.getJsonString(verify, "desc"));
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
