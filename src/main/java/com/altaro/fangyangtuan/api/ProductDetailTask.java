/*
 * Parses one product-detail response for ApplyCallback into a SheepInfo. doInBackground converts
 * the text into a JSONObject off the main thread, or into the loading-failed string when parsing
 * throws. onPostExecute runs on the main thread and checks verify.sign. On success it reads the
 * member, pro, priDto, nextDto, scoreT and sellinfo objects of the first data element into a
 * SheepInfo and passes it with verify.desc to onSuccess. Any other sign goes to onError with
 * verify.desc, after a full local logout and a jump to LoginActivity when the sign is tokenError.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情解析任务
 */
class ProductDetailTask extends AsyncTask {
	
	/**
	 * Supplies the context used for string resources and login navigation, and the callback that
	 * receives onSuccess or onError.
	 */
	final ApplyCallback owner;
	final String json;
	
	ProductDetailTask(ApplyCallback owner, String json){
		this.owner = owner;
		this.json = json;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result = null;
		try {
			result = new JSONObject(json);
			JSONObject verify = PublicFunction.getJsonObject((JSONObject)result, "verify");	
			if("success".equals(PublicFunction.getJsonString(verify, "sign"))){
				result = (JSONObject)result;
			}
		} catch (JSONException e) {
			// Malformed text yields this string rather than a JSONObject, and onPostExecute
			// forwards it to onError.
			result = owner.context.getString(R.string.toast_loading_failed);
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if(result instanceof JSONObject){
			JSONObject json = (JSONObject)result;
			JSONObject verify = PublicFunction.getJsonObject(json, "verify");
			String sign = PublicFunction.getJsonString(verify, "sign");
			if("success".equals(sign)){
				// The JSONException caught below comes from reading data: a missing or non-array
				// data key, or an empty array, fails at getJSONArray or get(0) before any
				// SheepInfo is delivered.
				try {
					SheepInfo sheep = new SheepInfo();
					// Only the first element of the data array is read; any later elements are
					// ignored.
					JSONObject jsobdata = (JSONObject) json.getJSONArray("data").get(0);
					JSONObject member = PublicFunction.getJsonObject(jsobdata, "member");
					// A null shop or image is stored as an empty string, so each line fetches the
					// value twice, once to test it and once to store it.
					sheep.setShopName(PublicFunction.getJsonString(member, "shop") == null ? "" : PublicFunction.getJsonString(member, "shop"));
					sheep.setShopImageUrl(PublicFunction.getJsonString(member, "image") == null ? "" : PublicFunction.getJsonString(member, "image"));
					
					JSONObject pro = PublicFunction.getJsonObject(jsobdata, "pro");
					sheep.setTitle(PublicFunction.getJsonString(pro, "name"));
					sheep.setPhotoUrl(PublicFunction.getJsonString(pro, "photos"));
					sheep.setType(PublicFunction.getJsonString(pro, "type"));
					sheep.setPlatform(PublicFunction.getJsonString(pro, "platform"));
					sheep.setPlatformText(PublicFunction.getJsonString(pro, "platform_text"));
					sheep.setStartTime(PublicFunction.getJsonLongOrInt(pro, "onlinedate"));
					sheep.setEndTime(PublicFunction.getJsonLongOrInt(pro, "offlinedate"));
					// For these counts a -1 from getJsonInt is stored as 0, so an answer_num of -1
					// gives 0 while 7 stays 7.
					sheep.setReplyCount(PublicFunction.getJsonInt(pro, "answer_num") == -1 ? 0 : PublicFunction.getJsonInt(pro, "answer_num"));
					sheep.setLikeCount(PublicFunction.getJsonInt(pro, "approvel_num") == -1 ? 0 : PublicFunction.getJsonInt(pro, "approvel_num"));
					sheep.setOppositionNum(PublicFunction.getJsonInt(pro, "opposition_num") == -1 ? 0 : PublicFunction.getJsonInt(pro, "opposition_num"));
					// Prices and discount follow the same rule through getJsonDoubleOrInt: an
					// oldprice of -1 becomes 0, while 59.9 is kept as is.
					sheep.setOldPrice(PublicFunction.getJsonDoubleOrInt(pro, "oldprice") == -1 ? 0 : PublicFunction.getJsonDoubleOrInt(pro, "oldprice"));
					sheep.setPrice(PublicFunction.getJsonDoubleOrInt(pro, "newprice") == -1 ? 0 : PublicFunction.getJsonDoubleOrInt(pro, "newprice"));
					sheep.setDiscount(PublicFunction.getJsonDoubleOrInt(pro, "discount") == -1 ? 0 : PublicFunction.getJsonDoubleOrInt(pro, "discount"));
					sheep.setClassInfoName(PublicFunction.getJsonString(pro, "classInfoName"));
					// The classInfoUrl value is stored through setKeyword.
					sheep.setKeyword(PublicFunction.getJsonString(pro, "classInfoUrl"));
					// A tags value of "a,b,c" becomes the array {"a", "b", "c"}; when the string
					// is null, setTags is not called at all.
					String tagsStr = PublicFunction.getJsonString(pro, "tags");
					if(tagsStr != null){
						sheep.setTags(tagsStr.split(","));
					}
					
					// Previous and next entries are copied without the -1 to 0 mapping, so
					// whatever getJsonInt returns is stored directly.
					JSONObject prijson = PublicFunction.getJsonObject(jsobdata, "priDto");
					sheep.setPrevId(PublicFunction.getJsonInt(prijson, "id"));
					sheep.setPrevTitle(PublicFunction.getJsonString(prijson, "title"));
					sheep.setPriProductId(PublicFunction.getJsonInt(prijson, "productId"));
					sheep.setPrevType(PublicFunction.getJsonString(prijson, "otype"));
					
					JSONObject nextjson = PublicFunction.getJsonObject(jsobdata, "nextDto");
					sheep.setNextId(PublicFunction.getJsonInt(nextjson, "id"));
					sheep.setNextTitle(PublicFunction.getJsonString(nextjson, "title"));
					sheep.setNextProductId(PublicFunction.getJsonInt(nextjson, "productId"));
					sheep.setNextType(PublicFunction.getJsonString(nextjson, "otype"));
					
					JSONObject scoreT = PublicFunction.getJsonObject(jsobdata, "scoreT");
					// Average scores map -1 to 0 like the counts above, while breachnum on the
					// last line is stored unmapped.
					sheep.setQuality(PublicFunction.getJsonDouble(scoreT, "avgproduct_quality") == -1 ? 0 : PublicFunction.getJsonDouble(scoreT, "avgproduct_quality"));
					sheep.setSendSpeed(PublicFunction.getJsonDouble(scoreT, "avgdelivery_speed") == -1 ? 0 : PublicFunction.getJsonDouble(scoreT, "avgdelivery_speed"));
					sheep.setRebateSpeed(PublicFunction.getJsonDouble(scoreT, "avgrebatepay_speed") == -1 ? 0 : PublicFunction.getJsonDouble(scoreT, "avgrebatepay_speed"));
					sheep.setServiceQuality(PublicFunction.getJsonDouble(scoreT, "avgserver_quality") == -1 ? 0 : PublicFunction.getJsonDouble(scoreT, "avgserver_quality"));
					sheep.setFinedNum(PublicFunction.getJsonInt(scoreT, "breachnum"));
					
					JSONObject sellinfo = PublicFunction.getJsonObject(jsobdata, "sellinfo");
					// Sale figures are passed through unchanged, with no -1 to 0 mapping.
					sheep.setFreeAmt(PublicFunction.getJsonDoubleOrInt(sellinfo, "freeamt"));
					sheep.setLimitAmt(PublicFunction.getJsonDoubleOrInt(sellinfo, "limitamt"));
					sheep.setJoinNum(PublicFunction.getJsonInt(sellinfo, "sellnums"));
					sheep.setMultiple(PublicFunction.getJsonString(sellinfo, "ismultiple"));
					sheep.setPlimitAmt(PublicFunction.getJsonDoubleOrInt(sellinfo, "plimitamt"));
					sheep.setPlimitNum(PublicFunction.getJsonInt(sellinfo, "plimitnum"));
					
					owner.callback.onSuccess(sheep, PublicFunction.getJsonString(verify, "desc"));
				} catch (JSONException e) {
					owner.callback.onError(owner.context.getString(R.string.toast_loading_failed));
				}
			}else{
				// On tokenError, local login and account state is cleared and the login screen
				// opened before the error is reported; any other failing sign only reports
				// verify.desc.
				if ("tokenError".equals(sign)) {
					// 清除数据
					UserDao.getInstance(App.getInstance()).clearUser();
					PayAccountDao.getInstance(App.getInstance()).clear();
					ReturnAccountDao.getInstance(App.getInstance()).clear();
					RequestUrls.clearAppInfo();
					RequestUrls.clearImei();
					RequestUrls.clearToken();
					RequestUrls.clearLoginId();
					PublicFunction.sendUpdateViewBroadcast(owner.context);
					PublicFunction.sendCloseAccountBroadcast(owner.context);
					// 登录
					Intent intent = new Intent(owner.context, LoginActivity.class);
					owner.context.startActivity(intent);
				} 
				owner.callback.onError(PublicFunction.getJsonString(verify, "desc"));
			}
		}else if(result instanceof String){
			// Parse failures from doInBackground arrive here as the loading-failed message.
			owner.callback.onError((String)result);
		}
	}
}
