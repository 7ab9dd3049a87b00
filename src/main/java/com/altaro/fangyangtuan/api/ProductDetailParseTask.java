/*
 * Parses a product-detail response into a single Article and delivers it to the owning callback's
 * LocationCallback. doInBackground only converts the string to a JSONObject, and returns the
 * loading-failed message for invalid JSON. onPostExecute checks verify.sign. On "success" it reads
 * the first element of data, fills the Article from its sells, recom, priDto and nextDto
 * sub-objects, and reads the pro sub-object into a ProductInfo. On "tokenError" it clears the
 * stored session and opens LoginActivity. Any non-success sign, and any JSON or number error
 * during the parse, is reported through onError.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.Article;
import com.altaro.fangyangtuan.model.ProductInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailParseTask extends AsyncTask<Object, Void, Object> {

    /**
     * Supplies the Context for strings and the login screen, and the listener that receives the
     * Article or an error.
     */
    final ProductDetailCallback owner;
    final String json;

    ProductDetailParseTask(ProductDetailCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        JSONObject json;
        try {
            json = new JSONObject(this.json);
            String tokenState;
            org.json.JSONObject verify = PublicFunction.getJsonObject(json, "verify");
            tokenState = PublicFunction.getJsonString(verify, "sign");
            // the sign is only acted on in onPostExecute
            "success".equals(tokenState);
            return json;
        } catch (JSONException e) {
            // Caught here only for malformed text; onPostExecute routes this String result to
            // onError.
            return owner.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        // Unlike the list tasks, error handling for the data parse sits in the inner try, not
        // around the whole method.
        if (o instanceof JSONObject) {
            JSONObject json = (JSONObject) o;
            JSONObject verify = PublicFunction.getJsonObject(json, "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(sign)) {
                new ArrayList<>();
                JSONArray jsonarray = PublicFunction.getJsonArray(json, "data");
                Article info = new Article();
                try {
                    // A null data array is turned into a JSONException, so it reaches the same
                    // loading-failed report as any other parse error.
                    if (jsonarray == null) {
                        throw new JSONException("data");
                    }
                    // Only the first element of data is read; on an empty array JSONArray.get
                    // throws JSONException, which is reported as a loading failure.
                    JSONObject jsonobj = (JSONObject) jsonarray.get(0);
                    // sells supplies the user fields and the price-string fields of the Article.
                    JSONObject sells = PublicFunction.getJsonObject(jsonobj, "sells");
                    info.setUserId(PublicFunction.getJsonInt(sells, "id"));
                    info.setUserName(PublicFunction.getJsonString(sells, "seller_name"));
                    info.setUserPhoto(PublicFunction.getJsonString(sells, "image_url"));
                    info.setSex(PublicFunction.getJsonString(sells, "sex"));
                    info.setMemo(PublicFunction.getJsonString(sells, "memo"));
                    info.setWx(PublicFunction.getJsonString(sells, "wx"));
                    info.setQq(PublicFunction.getJsonString(sells, "qq"));
                    info.setBk(PublicFunction.getJsonString(sells, "bk"));
                    info.setWwh(PublicFunction.getJsonString(sells, "wwh"));
                    info.setTbPrice(PublicFunction.getJsonString(sells, "tbdj"));
                    info.setTmPrice(PublicFunction.getJsonString(sells, "tmdj"));
                    info.setJdPrice(PublicFunction.getJsonString(sells, "jddj"));
                    info.setYhdPrice(PublicFunction.getJsonString(sells, "yhddj"));
                    // recom supplies the article's own id, text, counts, prices, links and tags.
                    JSONObject recom = PublicFunction.getJsonObject(jsonobj, "recom");
                    info.setRecomId(PublicFunction.getJsonInt(recom, "id"));
                    info.setTitle(PublicFunction.getJsonString(recom, "title"));
                    info.setHighlight(PublicFunction.getJsonString(recom, "sub_title"));
                    info.setRecomMemo(PublicFunction.getJsonString(recom, "memo"));
                    info.setTime(PublicFunction.getJsonLongOrInt(recom, "createtime"));
                    info.setCreator(PublicFunction.getJsonInt(recom, "creater"));
                    info.setProductId(PublicFunction.getJsonInt(recom, "productId"));
                    // A count of -1 from getJsonInt is stored as 0, and any other value is stored
                    // as read; for example, yes_num -1 becomes 0 and 5 stays 5. Each count is read
                    // twice, once for the test and once for the value.
                    info.setReplyCount(PublicFunction.getJsonInt(recom, "answer_num") == -1 ? 0 :
                            PublicFunction.getJsonInt(recom, "answer_num"));
                    info.setApprovalCount(PublicFunction.getJsonInt(recom, "yes_num") == -1 ? 0 :
                            PublicFunction.getJsonInt(recom, "yes_num"));
                    info.setOppositionCount(PublicFunction.getJsonInt(recom, "no_num") == -1 ? 0 :
                            PublicFunction.getJsonInt(recom, "no_num"));
                    info.setPhotoUrl(PublicFunction.getJsonString(recom, "photos"));
                    info.setBuyUrl(PublicFunction.getJsonString(recom, "orderurl"));
                    info.setOldPrice(PublicFunction.getJsonDoubleOrInt(recom, "oldprice"));
                    info.setNewPrice(PublicFunction.getJsonDoubleOrInt(recom, "newprice"));
                    // The same platform key fills both platform and platformName.
                    info.setPlatform(PublicFunction.getJsonString(recom, "platform"));
                    info.setPlatformName(PublicFunction.getJsonString(recom, "platform"));
                    info.setCategory(PublicFunction.getJsonString(recom, "classInfoName"));
                    info.setKeyword(PublicFunction.getJsonString(recom, "classInfoUrl"));
                    // tags is a comma-separated string split into an array, so "a,b,c" gives three
                    // tags and "a,b," gives two, because String.split drops trailing empty
                    // strings; when tags is null, setTags is not called.
                    String tags = PublicFunction.getJsonString(recom, "tags");
                    if (tags != null) info.setTags(tags.split(","));
                    // priDto and nextDto each give an id, title, product id and otype for the
                    // previous or next link.
                    JSONObject priDto = PublicFunction.getJsonObject(jsonobj, "priDto");
                    info.setPrevId(PublicFunction.getJsonInt(priDto, "id"));
                    info.setPrevTitle(PublicFunction.getJsonString(priDto, "title"));
                    info.setPriProductId(PublicFunction.getJsonInt(priDto, "productId"));
                    info.setPrevType(PublicFunction.getJsonString(priDto, "otype"));
                    JSONObject nextDto = PublicFunction.getJsonObject(jsonobj, "nextDto");
                    info.setNextId(PublicFunction.getJsonInt(nextDto, "id"));
                    info.setNextTitle(PublicFunction.getJsonString(nextDto, "title"));
                    info.setNextProductId(PublicFunction.getJsonInt(nextDto, "productId"));
                    info.setNextType(PublicFunction.getJsonString(nextDto, "otype"));
                    JSONObject pro = PublicFunction.getJsonObject(jsonobj, "pro");
                    // the parsed product is not attached to the article
                    ProductInfo product = new ProductInfo();
                    product.setId(PublicFunction.getJsonInt(pro, "id"));
                    product.setName(PublicFunction.getJsonString(pro, "name"));
                    product.setPhotos(PublicFunction.getJsonString(pro, "photos"));
                    // The -1 test uses getJsonDouble, but the stored value comes from
                    // getJsonDoubleOrInt. If getJsonDouble yields -1 the price is 0.0; otherwise
                    // the getJsonDoubleOrInt reading is used. The same holds for oldprice and
                    // discount.
                    product.setNewPrice(PublicFunction.getJsonDouble(pro, "newprice") ==
                            -1 ? 0.0 : PublicFunction.getJsonDoubleOrInt(pro, "newprice"));
                    product.setOldPrice(PublicFunction.getJsonDouble(pro, "oldprice") ==
                            -1 ? 0.0 : PublicFunction.getJsonDoubleOrInt(pro, "oldprice"));
                    product.setDiscount(PublicFunction.getJsonDouble(pro, "discount") ==
                            -1 ? 0.0 : PublicFunction.getJsonDoubleOrInt(pro, "discount"));
                    product.setSellNum(PublicFunction.getJsonInt(pro, "sell_num"));
                    // A null producttype defaults to 2. Any other value must parse as an int,
                    // otherwise the NumberFormatException is reported as a loading failure.
                    product.setProductType(Integer.parseInt(PublicFunction.getJsonString(pro, "producttype") == null ? "2" : PublicFunction.getJsonString(pro, "producttype")));
                    product.setOrderUrl(PublicFunction.getJsonString(pro, "orderurl"));
                    product.setShopName(PublicFunction.getJsonString(pro, "shopname"));
                    product.setRecommendationId(PublicFunction.getJsonInt(pro, "recommendationid"));
                    // rebatePay, limitamt and limitnum are read as strings and converted by
                    // stringToDouble or stringToInt, rather than being read as numbers.
                    product.setRebatePay(PublicFunction.stringToDouble(PublicFunction.getJsonString(pro, "rebatePay")));
                    product.setPlatform(PublicFunction.getJsonString(pro, "platform"));
                    product.setMultiple(PublicFunction.getJsonString(pro, "ismultiple"));
                    product.setActiveDate(PublicFunction.getJsonString(pro, "activedate"));
                    product.setLimitAmt(PublicFunction.stringToDouble(PublicFunction.getJsonString(pro, "limitamt")));
                    product.setLimitNum(PublicFunction.stringToInt(PublicFunction.getJsonString(pro, "limitnum")));
                    product.setDisPrice(PublicFunction.getJsonDouble(pro, "disprice"));
                    // onSuccess runs only after every field has been read, so a failure part-way
                    // through reports the error and no partial Article.
                    owner.listener.onSuccess(info, PublicFunction.getJsonString(verify, "desc"));
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    owner.listener.onError(owner.context.getString(R.string.toast_loading_failed));
                }
            } else {
                // On tokenError the user record, both account tables and the cached request values
                // are cleared, refresh and close-account broadcasts are sent, and LoginActivity is
                // started.
                if ("tokenError".equals(sign)) {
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
                // Called for every non-success sign, including tokenError after the cleanup, with
                // verify.desc as the message.
                owner.listener.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (o instanceof String) {
            // This String is the loading-failed message that doInBackground returned for malformed
            // JSON.
            owner.listener.onError((String) o);
        }
    }
}
