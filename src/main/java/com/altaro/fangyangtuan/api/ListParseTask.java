/*
 * Turns a list response into FavouriteItem objects for the ListCallback's listener, parsing the
 * JSON on a worker thread and building and reporting the list on the main thread. doInBackground
 * returns the JSONObject, or the localized load-failure text when the string is not valid JSON. On
 * a "success" sign, each entry of data[0].selection becomes one item, and the whole list goes to
 * onSuccess with verify.desc. Every failure path ends in onError, including a "tokenError" sign,
 * which also logs the user out.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListParseTask extends AsyncTask<Object, Object, Object> {
	final ListCallback parent;
	final String json;

	ListParseTask(final ListCallback parent, final String json) {
		this.parent = parent;
		this.json = json;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result;
		try {
			JSONObject jsonObject = new JSONObject(json);
			result = jsonObject;
			// 获取验证信息
			JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
			// 获取token
			String token = PublicFunction.getJsonString(verify, "sign");
			"success".equals(token);
		} catch (JSONException e) {
			// Returning the message instead of throwing lets onPostExecute tell a parse failure
			// from a parsed object by type alone.
			result = parent.context.getString(R.string.toast_loading_failed);
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject) result;
			// 获取验证信息
			JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
			// 获取token
			String token = PublicFunction.getJsonString(verify, "sign");
			if ("success".equals(token)) {
				try {
					// 商品列表信息
					final ArrayList<FavouriteItem> productList = new ArrayList<FavouriteItem>();
					// 获取列表
					final JSONArray datas = jsonObject.getJSONArray("data");
					// Only the first element of data is read; an absent or empty data array throws
					// JSONException, which is caught below as a load failure.
					final JSONObject data = (JSONObject) datas.get(0);
					String imgServer = PublicFunction.getJsonString(data, "imgServer");
					JSONArray selection = PublicFunction.getJsonArray(data, "selection");
					// A missing imgServer becomes an empty prefix and a missing selection an empty
					// array, so the listener then gets an empty list rather than an error.
					if (null == imgServer) {
						imgServer = "";
					}
					if (null == selection) {
						selection = new JSONArray();
					}
					for (int i = 0; i < selection.length(); i++) {
						final JSONObject object = (JSONObject) selection.get(i);
						final FavouriteItem item = new FavouriteItem();
						item.setId(PublicFunction.getJsonInt(object, "selection_id"));
						item.setTitle(PublicFunction.getJsonString(object, "title"));
						String subTitle = PublicFunction.getJsonString(object, "sub_title");
						if(subTitle == null){
							subTitle = "";
						}
						item.setSubTitle(subTitle);
						item.setType(PublicFunction.getJsonString(object, "s_type"));
						String image = PublicFunction.getJsonString(object, "image");
						// Absolute URLs and missing images are stored as given, while a relative
						// path is joined to imgServer: imgServer "img/" and image "a.jpg" give
						// "img/a.jpg", or just "a.jpg" when imgServer was absent.
						if(image == null || image.startsWith("http")){
							item.setPhoto(PublicFunction.getJsonString(object, "image"));
						} else {
							item.setPhoto(imgServer + PublicFunction.getJsonString(object, "image"));
						}
						item.setStartDate(PublicFunction.getJsonLongOrInt(object, "startDate"));
						item.setEndDate(PublicFunction.getJsonLongOrInt(object, "endDate"));
						item.setReadNum(PublicFunction.getJsonInt(object, "readnum"));
						item.setRemark(PublicFunction.getJsonString(object, "remark"));
						item.setReplyNum(PublicFunction.getJsonInt(object, "replynum"));
						item.setApprovalNum(PublicFunction.getJsonInt(object, "approvelnum"));
						item.setOppositionNum(PublicFunction.getJsonInt(object, "oppositionnum"));
						item.setCollectNum(PublicFunction.getJsonInt(object, "collectnum"));
						item.setCollectNumCancel(PublicFunction.getJsonInt(object, "collectnum_cancel"));
						item.setPlatform(PublicFunction.getJsonString(object, "platform"));
						item.setSellNum(PublicFunction.getJsonDoubleOrInt(object, "sellnum"));
						item.setOrderNum(PublicFunction.getJsonDoubleOrInt(object, "ordernum"));
						item.setOldPrice(PublicFunction.getJsonDoubleOrInt(object, "oldprice"));
						item.setNewPrice(PublicFunction.getJsonDoubleOrInt(object, "newprice"));
						item.setDiscount(PublicFunction.getJsonDoubleOrInt(object, "discount"));
						item.setOneStatus(PublicFunction.getJsonInt(object, "onestatus"));
						item.setIsTop(PublicFunction.getJsonString(object, "is_top"));
						item.setSellerId(PublicFunction.getJsonString(object, "sellerid"));
						item.setSellerName(PublicFunction.getJsonString(object, "sellername"));
						String platformStr = PublicFunction.getJsonString(object, "platformStr");
						if(platformStr == null){
							platformStr = "";
						}
						item.setPlatformStr(platformStr);

						productList.add(item);
					}
					// 成功
					parent.listener.onSuccess(productList, PublicFunction.getJsonString(verify, "desc"));
				} catch (JSONException e) {
					parent.listener.onError(parent.context.getString(R.string.toast_loading_failed));
				}
			} else {
				// On tokenError the whole session is wiped before the error reaches the listener:
				// first the user and both account stores, then the request credentials, then the
				// refresh and close-account broadcasts, then the login screen.
				if ("tokenError".equals(token)) {
					UserDao.getInstance(App.getInstance()).clearUser();
					PayAccountDao.getInstance(App.getInstance()).clear();
					ReturnAccountDao.getInstance(App.getInstance()).clear();
					RequestUrls.clearAppInfo();
					RequestUrls.clearImei();
					RequestUrls.clearToken();
					RequestUrls.clearLoginId();
					PublicFunction.sendUpdateViewBroadcast(parent.context);

					PublicFunction.sendCloseAccountBroadcast(parent.context);
					Intent intent = new Intent(parent.context, LoginActivity.class);
					parent.context.startActivity(intent);
				}

				// This runs for every non-success sign, so tokenError also ends in onError with
				// the server's desc.
				parent.listener.onError(PublicFunction.getJsonString(verify, "desc"));
			}
		} else if (result instanceof String) {
			parent.listener.onError((String) result);
		}
	}
}
