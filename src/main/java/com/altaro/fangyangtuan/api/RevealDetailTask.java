/*
 * Builds one DetailInfo from a detail response and delivers it to the ProductCallback's listener.
 * The string is parsed on a worker thread, and the object is assembled on the main thread in
 * onPostExecute. A "success" sign fills the model from data[0]: reveInfo supplies the main fields,
 * priDto and nextDto the previous and next entries, and imgServer the prefix for relative image
 * paths. Every failure reaches onError, whether a parse error, a JSONException while reading or a
 * non-success sign, and a "tokenError" sign also clears the stored session and opens the login
 * screen.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RevealDetailTask extends AsyncTask<Object, Object, Object> {
  final ProductCallback owner;
  final String json;

  RevealDetailTask(final ProductCallback owner, final String json) {
    this.owner = owner;
    this.json = json;
  }

  @Override
  protected Object doInBackground(Object... params) {
    Object result;
    try {
      final JSONObject jsonObject = new JSONObject(json);
      result = jsonObject;
      // 获取验证信息
      final JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
      "success".equals(PublicFunction.getJsonString(verify, "sign"));
    } catch (JSONException e) {
      // A string result marks invalid JSON, and onPostExecute hands it straight to onError.
      result = owner.context.getString(R.string.toast_loading_failed);
    }
    return result;
  }

  @Override
  protected void onPostExecute(Object result) {
    // Dispatch is by result type: a JSONObject is a parsed reply whose sign still has to be
    // checked, and a String is an already localized error.
    if (result instanceof JSONObject) {
      final JSONObject jsonObject = (JSONObject) result;
      // 获取验证信息
      final JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
      String token = PublicFunction.getJsonString(verify, "sign");
      if ("success".equals(token)) {
        try {
          // 获取列表
          final JSONArray datas = jsonObject.getJSONArray("data");
          // Only the first data element is used; if data is missing or empty, a JSONException is
          // thrown and reported as the generic load failure.
          final JSONObject data = (JSONObject) datas.get(0);
          // 详情信息
          final JSONObject revInfo = PublicFunction.getJsonObject(data, "reveInfo");
          // imgServer serves as the prefix for user_image and photo when they hold relative paths.
          final String imgServer = PublicFunction.getJsonString(data, "imgServer");
          final DetailInfo detailInfo = new DetailInfo();
          detailInfo.setId(PublicFunction.getJsonInt(revInfo, "id"));
          detailInfo.setCreator(PublicFunction.getJsonInt(revInfo, "creator"));
          detailInfo.setName(PublicFunction.getJsonString(revInfo, "username"));
          detailInfo.setCreateTime(PublicFunction.getJsonLongOrInt(revInfo, "create_time"));
          String image = PublicFunction.getJsonString(revInfo, "user_image");
          // Absolute avatar URLs are kept and relative paths get imgServer in front, so "u/1.png"
          // becomes imgServer + "u/1.png"; a missing image becomes an empty string, so the avatar
          // URL is never left null.
          if (image != null) {
            if(image.startsWith("http")){
              detailInfo.setAvatarUrl(image);
            } else {
              detailInfo.setAvatarUrl(imgServer + image);
            }
          }else {
            detailInfo.setAvatarUrl("");
          }
          detailInfo.setTitle(PublicFunction.getJsonString(revInfo, "title"));
          detailInfo.setRedTag(PublicFunction.getJsonString(revInfo, "sub_title"));
          detailInfo.setContext(PublicFunction.getJsonString(revInfo, "context"));
          detailInfo.setIsReply(PublicFunction.getJsonString(revInfo, "is_reply"));
          detailInfo.setFavCount(PublicFunction.getJsonInt(revInfo, "collect_num"));
          detailInfo.setApprovalCount(PublicFunction.getJsonInt(revInfo, "approvel_num"));
          detailInfo.setOppositionCount(PublicFunction.getJsonInt(revInfo, "opposition_num"));
          detailInfo.setCollectCancel(PublicFunction.getJsonInt(revInfo, "collect_cancel"));
          detailInfo.setReadNum(PublicFunction.getJsonInt(revInfo, "read_num"));
          detailInfo.setImageNum(PublicFunction.getJsonInt(revInfo, "image_num"));
          detailInfo.setReplyCount(PublicFunction.getJsonInt(revInfo, "answer_num"));
          detailInfo.setReplyTime(PublicFunction.getJsonString(revInfo, "reply_time"));
          detailInfo.setPlatform(PublicFunction.getJsonString(revInfo, "platform"));
          detailInfo.setMark(PublicFunction.getJsonString(revInfo, "platform_str"));
          detailInfo.setBuyUrl(PublicFunction.getJsonString(revInfo, "product_link"));
          detailInfo.setProductProc(PublicFunction.getJsonString(revInfo, "product_proc"));
          detailInfo.setProductName(PublicFunction.getJsonString(revInfo, "product_name"));
          detailInfo.setProductPrice(PublicFunction.getJsonDoubleOrInt(revInfo, "product_pirce"));
          detailInfo.setLabelTitle(PublicFunction.getJsonString(revInfo, "classInfoName"));
          detailInfo.setLabelKeyword(PublicFunction.getJsonString(revInfo, "classInfoUrl"));
          // tags is a comma-separated string, so "a,b,c" becomes three tags; when it is absent,
          // setTags is not called and the model keeps whatever value it already had.
          String tags = PublicFunction.getJsonString(revInfo, "tags");
          if (tags != null) {
            detailInfo.setTags(tags.split(","));
          }
          // The same prefix rule as for the avatar applies, but a missing photo leaves the photo
          // URL unset instead of empty.
          String photo = PublicFunction.getJsonString(revInfo, "photo");
          if (photo != null) {
            if(photo.startsWith("http")){
              detailInfo.setPhotoUrl(photo);
            } else {
              detailInfo.setPhotoUrl(imgServer + photo);
            }
          }
          detailInfo.setRevelClass(PublicFunction.getJsonString(revInfo, "revel_sub_type_str"));

          // priDto and nextDto describe the neighbouring entries, and their id, title, productId
          // and otype fill the matching prev and next fields.
          final JSONObject priObj = PublicFunction.getJsonObject(data, "priDto");
          detailInfo.setPrevId(PublicFunction.getJsonInt(priObj, "id"));
          detailInfo.setPrevTitle(PublicFunction.getJsonString(priObj, "title"));
          detailInfo.setPriProductId(PublicFunction.getJsonInt(priObj, "productId"));
          detailInfo.setPrevType(PublicFunction.getJsonString(priObj, "otype"));

          final JSONObject nextObj = PublicFunction.getJsonObject(data, "nextDto");
          detailInfo.setNextId(PublicFunction.getJsonInt(nextObj, "id"));
          detailInfo.setNextTitle(PublicFunction.getJsonString(nextObj, "title"));
          detailInfo.setNextProductId(PublicFunction.getJsonInt(nextObj, "productId"));
          detailInfo.setNextType(PublicFunction.getJsonString(nextObj, "otype"));

          // 成功回调
          owner.listener.onSuccess(detailInfo, PublicFunction.getJsonString(verify, "desc"));
        } catch (JSONException e) {
          e.printStackTrace();
          owner.listener.onError(owner.context.getString(R.string.toast_loading_failed));
        }
      } else {
        // tokenError clears the logged-in user, both account stores and each RequestUrls
        // credential, broadcasts a view refresh and an account close, and starts LoginActivity;
        // desc still goes to onError afterwards.
        if ("tokenError".equals(token)) {
          UserDao.getInstance(App.getInstance()).clearUser();
          PayAccountDao.getInstance(App.getInstance()).clear();
          ReturnAccountDao.getInstance(App.getInstance()).clear();
          RequestUrls.clearAppInfo();
          RequestUrls.clearImei();
          RequestUrls.clearToken();
          RequestUrls.clearLoginId();
          PublicFunction.sendUpdateViewBroadcast(owner.context);

          PublicFunction.sendCloseAccountBroadcast(owner.context);
          Intent intent = new Intent(owner.context, LoginActivity.class);
          owner.context.startActivity(intent);
        }
        // 失败回调
        owner.listener.onError(PublicFunction.getJsonString(verify, "desc"));
      }
    } else if (result instanceof String) {
      // 失败回调
      owner.listener.onError((String) result);
    }
  }
}
