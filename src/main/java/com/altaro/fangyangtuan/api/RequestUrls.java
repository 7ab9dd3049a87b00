/*
 * Builds the request URLs for the app's server API and signs each one. Every builder takes an
 * endpoint template from AppConstants and fills its "#common#" placeholder with the shared
 * parameter block from buildCommonParams. It then appends its own query parameters and ends with
 * "&secondSignature=", a hash of the common block plus exactly those appended parameters. The
 * common block mixes device and user values, which are cached in static fields on first use, with
 * a fresh random value and a signature from signParams. The clear methods null a cache so the next
 * build reads that value again.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.HashUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.StringUtils;

import java.util.Arrays;

public class RequestUrls {
/**
 * Device and app part of the common block: app name, version code, MAC, model, OS version and IMSI
 * as one query fragment. It is built on the first buildCommonParams call and reused until
 * clearAppInfo sets it back to null.
 */
private static String appInfo = null;
    /**
     * Device id, read on the first buildCommonParams call. Nothing in this class sets it back to
     * null, so it stays fixed after that first read.
     */
    private static String imei = null;
    /**
     * Text form of the stored user's page index, or "" when that index is 0. getMemberId or
     * buildCommonParams fills it, whichever runs first, and clearImei resets it to null.
     */
    private static String memberId = null;
    /**
     * The stored user's getImageUrl value, or "" when that is null. buildCommonParams fills it
     * lazily and clearToken resets it.
     */
    private static String token = null;
    /**
     * The stored user's like count as text, or "-1" when the count is 0. buildCommonParams fills
     * it lazily and clearLoginId resets it.
     */
    private static String loginId = null;

//账号
    
    //登录
	public static String buildLoginUrl(final Context context, final String account, final String password){
		// The common block is built once into a local and used both in the URL and in the signed
		// text. A second buildCommonParams call would carry a different random value and
		// signature, so the URL and secondSignature would no longer describe the same text.
		final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.LOGIN_API_URL, common);
        url += "&account=" + StringUtils.encode(account) + "&password=" + StringUtils.encode(password);
        // The signed text is the common block followed by the same "&account=...&password=..."
        // fragment that was appended to the URL, in the same order and with the same encoding. A
        // parameter added to or removed from the URL must be changed here in the same way.
        String signature = "&secondSignature=" + signText(common + "&account=" + StringUtils.encode(account) + "&password=" + StringUtils.encode(password));
        url += signature;
        return url;
	}

    public static String buildUserInfoUrl(final Context context) {
        // No request-specific parameters, so secondSignature is the hash of the common block
        // alone.
        final String common = buildCommonParams(context);
        String url = replaceCommonPlaceholder(context, AppConstants.USER_INFO_URL, common);
        String signature = "&secondSignature=" + signText(common);
        url += signature;
        return url;
    }
	
	//注册
	public static String buildRegisterUrl(final Context context,final String account,final String password,final String againPwd,final String verifyCode,final String username)
	{
		// Appends five encoded fields in a fixed order: account, username, password, againPwd,
		// verifyCode. The signed text on the following lines repeats that order exactly. The order
		// in which the parameters are declared is different, so reorder by the query text, not by
		// the signature.
		final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.REGISTER_API_URL, common);
        url += "&account=" + StringUtils.encode(account) +"&username=" + StringUtils.encode(username) + "&password=" + StringUtils.encode(password) + "&againPwd=" +  StringUtils.encode(againPwd) + "&verifyCode=" + StringUtils.encode(verifyCode);
        String signature = "&secondSignature=" + signText(common + "&account=" + StringUtils.encode(account) + "&username=" +  StringUtils.encode(username) + "&password=" + StringUtils.encode(password) + "&againPwd=" +  StringUtils.encode(againPwd) + "&verifyCode=" + StringUtils.encode(verifyCode));
        url += signature;
        return url;
	}
	
	//发送验证码
	public static String buildSendSmsUrl(final Context context,final String mobile,final String sendMessageVerif){
		// sendMessageVerif is concatenated without encoding in both the URL and the signed text.
		// The caller must pass it already in query-safe form.
		final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.SEND_REGISTER_CODE_URL, common);
        url += "&mobile=" + StringUtils.encode(mobile) +"&sendMessageVerif=" + sendMessageVerif;
        String signature = "&secondSignature=" + signText(common + "&mobile=" + StringUtils.encode(mobile) + "&sendMessageVerif=" +  sendMessageVerif);
        url += signature;
        return url;
	}
	
	public static String buildLogoutUrl(final Context context)
	{
		// Fills the IMG_CODE_URL template with the common block and no extra parameters. The
		// signature therefore covers the common block only.
		final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.IMG_CODE_URL, common);
        String signature = "&secondSignature=" + signText(common);
        url += signature;
        return url;
	}

    public static String buildRegisterCheckUrl(final Context context) {
        // Same shape as buildUserInfoUrl but with the REGISTER_CHECK_URL template: common block,
        // then a signature over it alone.
        final String common = buildCommonParams(context);
        String url = replaceCommonPlaceholder(context, AppConstants.REGISTER_CHECK_URL, common);
        String signature = "&secondSignature=" + signText(common);
        url += signature;
        return url;
    }

	//修改密码
	public static String buildChangePwdUrl(final Context context,final String account,final String oldPwd,final String newPwd,final String againPwd)
	{
		// Four encoded fields, account, oldPwd, newPwd, againPwd, appended to the URL and repeated
		// in the same order in the signed text.
		final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.MODIFY_PWD_URL, common);
        url += "&account=" + StringUtils.encode(account) +"&oldPwd=" + StringUtils.encode(oldPwd) + "&newPwd=" + StringUtils.encode(newPwd) + "&againPwd=" +  StringUtils.encode(againPwd);
        String signature = "&secondSignature=" + signText(common + "&account=" + StringUtils.encode(account) + "&oldPwd=" +  StringUtils.encode(oldPwd) + "&newPwd=" + StringUtils.encode(newPwd) + "&againPwd=" +  StringUtils.encode(againPwd));
        url += signature;
        return url;
	}

	//修改用户名
	public static String buildUserNameUrl(final Context context,final String userName)
	{
		// One encoded field. Example: userName "a b" becomes "&userName=" plus
		// StringUtils.encode("a b") in both places.
		final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.MODIFY_INFO_URL, common);
        url += "&userName=" + StringUtils.encode(userName);
        String signature = "&secondSignature=" + signText(common + "&userName=" + StringUtils.encode(userName));
        url += signature;
        return url;
	}
	
	//重置密码
	public static String buildResetPwdUrl(final Context context,final String account,final String newPwd,final String againPwd,final String verifyCode)
	{
		// Same pattern as buildChangePwdUrl, with verifyCode in place of oldPwd and placed last.
		final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.FIND_PWD_URL, common);
        url += "&account=" + StringUtils.encode(account) +"&newPwd=" + StringUtils.encode(newPwd) + "&againPwd=" + StringUtils.encode(againPwd) + "&verifyCode=" +  StringUtils.encode(verifyCode);
        String signature = "&secondSignature=" + signText(common + "&account=" + StringUtils.encode(account) + "&newPwd=" +  StringUtils.encode(newPwd) + "&againPwd=" + StringUtils.encode(againPwd) + "&verifyCode=" +  StringUtils.encode(verifyCode));
        url += signature;
        return url;
	}

	public static String buildBindSmsUrl(final Context context,final String mobile,final String sendMessageVerif){
		// Identical to buildSendSmsUrl except that it uses the SEND_FIND_PWD_CODE_URL template.
		// sendMessageVerif is again passed through unencoded.
		final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.SEND_FIND_PWD_CODE_URL, common);
        url += "&mobile=" + StringUtils.encode(mobile) +"&sendMessageVerif=" + sendMessageVerif;
        String signature = "&secondSignature=" + signText(common + "&mobile=" + StringUtils.encode(mobile) + "&sendMessageVerif=" +  sendMessageVerif);
        url += signature;
        return url;
	}
	
    public static String buildListUrl(final Context context) {
        // Fills MODIFY_HEAD_PIC_URL with the common block only, so the signature covers the common
        // block alone.
        final String common = buildCommonParams(context);
        String url = replaceCommonPlaceholder(context, AppConstants.MODIFY_HEAD_PIC_URL, common);
        String signature = "&secondSignature=" + signText(common);
        url += signature;
        return url;
    }

    public static String buildMarkUrl(final Context context, final boolean isMark) {
        // When isMark is false, neither the URL nor the signed text contains an isMark parameter;
        // the code never sends "isMark=0". When it is true, "&isMark=1" is added to both, so the
        // two stay in step.
        StringBuilder sb = new StringBuilder();
        final String common = buildCommonParams(context);
        return sb.append(replaceCommonPlaceholder(context, AppConstants.UPLOAD_PIC_URL, common) + (isMark ? "&isMark=1" : "")).append("&secondSignature=" + signText(common + (isMark ? "&isMark=1" : ""))).toString();
    }

    public static String buildMessageUrl(final Context context)
    {
    	// Common block only, on the GET_PAY_ACCOUNTS_URL template.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.GET_PAY_ACCOUNTS_URL, common);
		String signature = "&secondSignature=" + signText(common);
        url += signature;
        return url;
	}
    
  //修改、增加支付信息
    public static String buildPayUrl(final Context context,String account,String platform,String id)
    {
    	// The account is encoded, but platform and id are appended as given in both places, so
    	// they must already be query-safe. A null platform or id would become the literal text
    	// "null" in both.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.EDIT_PAY_ACCOUNT_URL, common);
        url += "&payAccount=" + StringUtils.encode(account) + "&platform=" + platform + "&id=" + id;
        String signature = "&secondSignature=" + signText(common + "&payAccount=" + StringUtils.encode(account) + "&platform=" + platform + "&id=" + id);
        url += signature;
        return url;
	}

    public static String buildAddressUrl(final Context context)
    {
    	// Common block only, on the GET_RERUN_ACCOUNTS_URL template.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.GET_RERUN_ACCOUNTS_URL, common);
		String signature = "&secondSignature=" + signText(common);
        url += signature;
        return url;
	}
	
    public static String buildBankCardUrl(final Context context,int opType,String uname,String bankCard, String bankName,String bankType,String bankId)
    {
    	// The int opType is written in decimal. The text fields go out under different keys:
    	// bankCard as "card" and uname as "name". bankId is appended without encoding. The query
    	// order opType, card, name, bankName, bankType, bankId must match the signed text.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.OPERATE_RERUN_ACCOUNT_URL, common);
        url += "&opType=" + opType + "&card=" +StringUtils.encode(bankCard)+"&name=" + StringUtils.encode(uname) + "&bankName=" + StringUtils.encode(bankName) + "&bankType=" + StringUtils.encode(bankType) + "&bankId=" +  bankId;
        String signature = "&secondSignature=" + signText(common + "&opType=" + opType +"&card=" +StringUtils.encode(bankCard)+"&name=" + StringUtils.encode(uname) + "&bankName=" + StringUtils.encode(bankName) + "&bankType=" + StringUtils.encode(bankType) + "&bankId=" +  bankId);
        url += signature;
        return url;
	}

    //商品详情
    public static String buildProductUrl(final Context context, final int productId) {
        // String concatenation writes the int in decimal. For example, productId 15 gives
        // "&productid=15" in both the URL and the signed text.
        final String common = buildCommonParams(context);
        String url = replaceCommonPlaceholder(context, AppConstants.PRODUCT_DETAIL_URL, common);
        url += "&productid=" + productId;
        String signature = "&secondSignature=" + signText(common + "&productid=" + productId);
        url += signature;
        return url;
    }

    //产品详情的其他文件
    public static String buildProductDetailUrl(final Context context, final int productId) {
        // Same parameter as buildProductUrl, sent to READ_PRO_FILE_URL.
        final String common = buildCommonParams(context);
        String url = replaceCommonPlaceholder(context, AppConstants.READ_PRO_FILE_URL, common);
        url += "&productid=" + productId;
        String signature = "&secondSignature=" + signText(common + "&productid=" + productId);
        url += signature;
        return url;
    }

  //产品插入订单
    public static String buildCreateOrderUrl(final Context context,final int productId,final String bankCard,final String orderNum,final String advanceReward)
    {
    	// This group of builders uses PublicFunction.urlEncode rather than StringUtils.encode.
    	// Each value must go through the same encoder in the URL and in the signed text; switching
    	// only one side would change one string and not the other.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.MEMBER_INSERT_ORDER_URL, common);
        url += "&productid=" + productId + "&card=" + PublicFunction.urlEncode(bankCard)+"&ordernum="+PublicFunction.urlEncode(orderNum)+"&advance=" + PublicFunction.urlEncode(advanceReward);
        String signature = "&secondSignature=" + signText(common + "&productid=" + productId +"&card=" + PublicFunction.urlEncode(bankCard)+"&ordernum="+PublicFunction.urlEncode(orderNum)+"&advance=" + PublicFunction.urlEncode(advanceReward));
        url += signature;
        return url;
	}
  //产品插入订单2
    public static String buildProductStatusUrl(final Context context,final int productId)
    {
    	// Only the product id on the MEMBER_INSERT_ORDER2_URL template.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.MEMBER_INSERT_ORDER2_URL, common);
        url += "&productid=" + productId;
        String signature = "&secondSignature=" + signText(common + "&productid=" + productId);
        url += signature;
        return url;
	}
    
    //订单界面
    public static String buildOrderUrl(final Context context,final int orderId){
    	// The order id goes under key "id" and is signed the same way.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.BANK_INFO_BY_ORDER_URL, common);
        url += "&id=" + orderId;
        String signature = "&secondSignature=" + signText(common + "&id=" + orderId);
        url += signature;
        return url;
    }

  //订单再次提交截图填写
    public static String buildOrderReviewUrl(final Context context,final int orderId,final String orderNum,
    		final String bankCard,final String name,final String orderImage)
    {
    	// Five values: id in decimal, then ordernum, card, name and orderimage, each urlEncoded.
    	// The URL expression spans two lines and so does its signed twin.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.EDIT_ORDER_URL, common);
        url += "&id=" + orderId + "&ordernum=" + PublicFunction.urlEncode(orderNum)+"&card="+PublicFunction.urlEncode(bankCard)
        		+"&name="+PublicFunction.urlEncode(name)+"&orderimage=" + PublicFunction.urlEncode(orderImage);
        // This repeats the URL fragment above term for term. Keep the two expressions identical
        // when editing either one.
        String signature = "&secondSignature=" + signText(common + "&id=" + orderId +"&ordernum="+PublicFunction.urlEncode(orderNum)+"&card="+PublicFunction.urlEncode(bankCard) 
        		+"&name="+PublicFunction.urlEncode(name)+"&orderimage=" + PublicFunction.urlEncode(orderImage));
        url += signature;
        return url;
	}
    
  //订单再次提交截图填写
    public static String buildOrderPayUrl(final Context context,final int orderId,final String orderPay,final String orderNum)
    {
    	// Parameter order in the query is id, orderpay, ordernum, which is different from the
    	// declared order orderId, orderPay, orderNum only in where the keys sit. Keep the query
    	// order as written.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.EDIT_ORDER_FIR_URL, common);
        url += "&id=" + orderId + "&orderpay=" + PublicFunction.urlEncode(orderPay)+"&ordernum="+PublicFunction.urlEncode(orderNum);
        String signature = "&secondSignature=" + signText(common + "&id=" + orderId +"&orderpay="+PublicFunction.urlEncode(orderPay)+"&ordernum="+PublicFunction.urlEncode(orderNum));
        url += signature;
        return url;
	}
    
    public static String buildOrderDetailUrl(final Context context,final int orderId){
    	// Sends just the order id, on the CANCEL_ORDER_URL template.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.CANCEL_ORDER_URL, common);
        url += "&id=" + orderId;
        String signature = "&secondSignature=" + signText(common + "&id=" + orderId);
        url += signature;
        return url;
    }
    
    //意见反馈
    public static String buildFeedbackUrl(final Context context,final int type,final String content){
    	// type is an int written in decimal, and content is encoded with StringUtils.encode.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.OPINION_COMMIT_URL, common);
        url += "&type=" + type + "&content=" + StringUtils.encode(content);
        String signature = "&secondSignature=" + signText(common + "&type=" + type + "&content=" + StringUtils.encode(content));
        url += signature;
        return url;
    }
    
    public static String buildAvUrl(final Context context){
    	// Common block only, on the GET_VERSION_URL template.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.GET_VERSION_URL, common);
        String signature = "&secondSignature=" + signText(common);
        url += signature;
        return url;
    }


	//福利列表
	public static String buildPageUrl(final Context context,final int currentPage,final int pageSize) {
	    // Page number then page size. For example, currentPage 2 and pageSize 20 give
	    // "&currPage=2&pageSize=20".
	    final String common = buildCommonParams(context);
	    	String url = replaceCommonPlaceholder(context, AppConstants.GET_REBATE_URL, common);
		   url += "&currPage=" + currentPage + "&pageSize=" + pageSize ;
		   String signature = "&secondSignature=" + signText(common + "&currPage=" + currentPage + "&pageSize=" + pageSize);
		   url += signature;		
		return url;
        }

	//福利列表
		public static String buildOrderStatusListUrl(final Context context,final String status,final int currentPage,final int pageSize) {
		    // Uses the same GET_REBATE_URL template as buildPageUrl but puts orderStatus first.
		    // orderStatus is a String appended without encoding.
		    final String common = buildCommonParams(context);
		    	String url = replaceCommonPlaceholder(context, AppConstants.GET_REBATE_URL, common);
			   url += "&orderStatus="+status+"&currPage=" + currentPage + "&pageSize=" + pageSize ;
			   String signature = "&secondSignature=" + signText(common+ "&orderStatus="+status + "&currPage=" + currentPage + "&pageSize=" + pageSize);
			   url += signature;		
			return url;
	        }
    //订单列表
	public static String buildOrderListUrl(final Context context, final int currentPage, final int pageSize, final int orderStatus) {
        // Here orderStatus is an int and comes last, after currPage and pageSize, on the
        // MY_SHEEP_URL template.
        final String common = buildCommonParams(context);
           String url = replaceCommonPlaceholder(context, AppConstants.MY_SHEEP_URL, common);
           url += "&currPage=" + currentPage + "&pageSize=" + pageSize + "&orderStatus=" + orderStatus;
           String signature = "&secondSignature=" + signText(common + "&currPage=" + currentPage + "&pageSize=" + pageSize + "&orderStatus=" + orderStatus);
           url += signature;
        return url;
    }
    
    public static String buildLogUrl(final Context context,final long createTime,final String log){
    	// createTime is a long written in decimal; the log text is encoded with
    	// StringUtils.encode.
    	final String common = buildCommonParams(context);
		String url = replaceCommonPlaceholder(context, AppConstants.WRITE_LOG_URL, common);
        url += "&createtime=" + createTime + "&log=" + StringUtils.encode(log);
        String signature = "&secondSignature=" + signText(common + "&createtime=" + createTime + "&log=" + StringUtils.encode(log));
        url += signature;
        return url;
    }
    
    // 提交自贴
    public static String buildProductLinkUrl(final Context context,final String url,final String content){
		// The result is held in urlPath because the parameter named url carries the product link.
		// That link is sent as product_link and content as context, both urlEncoded.
		final String common = buildCommonParams(context);
		String urlPath = replaceCommonPlaceholder(context, AppConstants.PUBLISH_URL, common);

		urlPath += "&product_link=" + PublicFunction.urlEncode(url) + "&context=" + PublicFunction.urlEncode(content);
		String signature = "&secondSignature=" + signText(common + "&product_link=" + PublicFunction.urlEncode(url) + "&context=" + PublicFunction.urlEncode(content));
		urlPath += signature;
		return urlPath;
	}
    
    public static String buildConfirmScoreUrl(final Context context,final int shopOrderId,final String evaluationProduct,final String image1,final String image2,final String image3,final String image4,final String image5
    		,final int productQuality,final int deliverySpeed,final int rebatePaySpeed, final int serverQuality ,final int isAnonymous){
        // Sends twelve values. shoporderid and the five ratings/flags are ints written in decimal,
        // while evaluation_product and image1 to image5 are urlEncoded. The query runs over two
        // lines and the signed text below repeats it exactly.
        final String common = buildCommonParams(context);
          String url = replaceCommonPlaceholder(context, AppConstants.CONFIRM_SCORE_URL, common);
          url += "&shoporderid=" + shopOrderId + "&evaluation_product=" + PublicFunction.urlEncode(evaluationProduct) + "&image1="+ PublicFunction.urlEncode(image1)+"&image2=" + PublicFunction.urlEncode(image2) +"&image3=" + PublicFunction.urlEncode(image3) + "&image4=" + PublicFunction.urlEncode(image4)
        		 + "&image5=" + PublicFunction.urlEncode(image5) + "&product_quality="+ productQuality + "&delivery_speed=" +deliverySpeed+"&rebatepay_speed=" + rebatePaySpeed + "&server_quality=" + serverQuality + "&is_anonymous=" + isAnonymous ;
          String signature = "&secondSignature=" + signText(common + "&shoporderid=" + shopOrderId + "&evaluation_product=" + PublicFunction.urlEncode(evaluationProduct) + "&image1="+ PublicFunction.urlEncode(image1)+"&image2=" + PublicFunction.urlEncode(image2) +"&image3=" + PublicFunction.urlEncode(image3) + "&image4=" + PublicFunction.urlEncode(image4)
         		 + "&image5=" + PublicFunction.urlEncode(image5) + "&product_quality="+ productQuality + "&delivery_speed=" +deliverySpeed+"&rebatepay_speed=" + rebatePaySpeed + "&server_quality=" + serverQuality + "&is_anonymous=" + isAnonymous );
          url += signature;
          return url;
    }

    public static String buildAppealListUrl(final Context context, final int appealStatus, final int currentPage, final int pageSize) {
        // Status, then page, then size. For example, appealStatus 1, page 1, size 10 give
        // "&appealstatus=1&currPage=1&pageSize=10".
        final String common = buildCommonParams(context);
        String url = replaceCommonPlaceholder(context, AppConstants.APPEAL_LIST_URL, common);
        url += "&appealstatus=" + appealStatus + "&currPage=" + currentPage + "&pageSize=" + pageSize;
        String signature = "&secondSignature=" + signText(common + "&appealstatus=" + appealStatus + "&currPage=" + currentPage + "&pageSize=" + pageSize);
        url += signature;
        return url;
    }

    public static String buildAppealUrl(final Context context, final int shopOrderId, final String offerType, final String cause, final String offerImage) {
        final String common = buildCommonParams(context);
        // The query puts offerimage before cause, although cause is declared first. The signed
        // text follows the query order, which is the one that must match.
        String url = replaceCommonPlaceholder(context, AppConstants.APPEAL_URL, common);
        url += "&shoporderid=" + shopOrderId + "&offertype=" + PublicFunction.urlEncode(offerType) + "&offerimage=" + PublicFunction.urlEncode(offerImage) + "&cause=" + PublicFunction.urlEncode(cause);
        String signature = "&secondSignature=" + signText(common + "&shoporderid=" + shopOrderId + "&offertype=" + PublicFunction.urlEncode(offerType) + "&offerimage=" + PublicFunction.urlEncode(offerImage) + "&cause=" + PublicFunction.urlEncode(cause));
        url += signature;
        return url;
    }

    public static String buildAppealFeedbackUrl(final Context context, final int id, final String feedbackCause, final String feedbackImage) {
        final String common = buildCommonParams(context);
        // id in decimal, then feedbackcause and feedbackimage, both urlEncoded.
        String url = replaceCommonPlaceholder(context, AppConstants.APPEAL_FEEDBACK_URL, common);
        url += "&id=" + id + "&feedbackcause=" + PublicFunction.urlEncode(feedbackCause) + "&feedbackimage=" + PublicFunction.urlEncode(feedbackImage);
        String signature = "&secondSignature=" + signText(common + "&id=" + id + "&feedbackcause=" + PublicFunction.urlEncode(feedbackCause) + "&feedbackimage=" + PublicFunction.urlEncode(feedbackImage));
        url += signature;
        return url;
    }
    
    //主题（All）
    public static String buildThemeListUrl(final Context context,final String themeId,final String type,final int currentPage){
        final String common = buildCommonParams(context);
        // type is optional: null or "" drops the parameter entirely. Otherwise it is appended
        // without encoding. The themeId on the next line works the same way under the key
        // "otherId".
        final String qry_type = type == null || type.equals("") ? "" : "&type=" + type;
        final String qry_themeId = themeId == null || themeId.equals("") ? "" : "&otherId=" + themeId;
      	String url = replaceCommonPlaceholder(context, AppConstants.SEARCH_REBACK_URL, common);
          // Both optional fragments go into the URL and into the signed text, so an omitted one is
          // absent from both. For example, with type null and themeId "7", page 1 gives
          // "&otherId=7&currPage=1".
          url += qry_type + qry_themeId + "&currPage=" + currentPage ;
          String signature = "&secondSignature=" + signText(common + qry_type + qry_themeId + "&currPage=" + currentPage);
          url += signature;
        return url;
    }
    
    //主题回复
    public static String buildThemeReplyUrl(final Context context,final String themeID,final int currentPage) {
        final String common = buildCommonParams(context);

        // Same optional "otherId" rule as buildThemeListUrl, without a type filter, on the
        // MY_OTHER_REVELATION_URL template.
        final String qry_themeid = themeID == null || themeID.equals("") ? "" : "&otherId=" + themeID;
        	String url = replaceCommonPlaceholder(context, AppConstants.MY_OTHER_REVELATION_URL, common);
            url += qry_themeid + "&currPage=" + currentPage;
            String signature = "&secondSignature=" + signText(common + qry_themeid + "&currPage=" + currentPage);
            url += signature;	
        return url;
    }
    
    //主题分享
    public static String buildThemeListByIdUrl(final Context context,final String themeID,final int currentPage) {
        final String common = buildCommonParams(context);

        // Same as buildThemeReplyUrl but on the SHARE_CENTER_URL template.
        final String qry_themeid = themeID == null || themeID.equals("") ? "" : "&otherId=" + themeID;
          	String url = replaceCommonPlaceholder(context, AppConstants.SHARE_CENTER_URL, common);
              url += qry_themeid + "&currPage=" + currentPage;
              String signature = "&secondSignature=" + signText(common + qry_themeid + "&currPage=" + currentPage);
             url += signature;
        return url;
    }

    //收藏列表
	public static String buildPagedUrl(final Context context,final int currentPage,final int pageSize) {
	    final String common = buildCommonParams(context);
	 
	    	// Page then size, on the GET_COLLECT_URL template.
	    	String url = replaceCommonPlaceholder(context, AppConstants.GET_COLLECT_URL, common);
		   url += "&currPage=" + currentPage + "&pageSize=" + pageSize;
		   String signature = "&secondSignature=" + signText(common + "&currPage=" + currentPage + "&pageSize=" + pageSize);
		   url += signature;
		
		return url;
        }
    
    //根据ID获取主题详情
    public static String buildDetailUrl(final Context context,final int id){
    	final String common = buildCommonParams(context);
		// A single id on the REVELATION_INFO_URL template.
		String url = replaceCommonPlaceholder(context, AppConstants.REVELATION_INFO_URL, common);
        url += "&id=" + id;
        String signature = "&secondSignature=" + signText(common + "&id=" + id);
        url += signature;
        return url;
    }

    public static String buildProductCommentListUrl(final Context context, final int productId, final int currentPage, final int pageSize) {
        final String common = buildCommonParams(context);
        // In this builder pageSize comes before currPage, which is the reverse of buildPageUrl.
        // The URL and the signed text both keep this order.
        String url = replaceCommonPlaceholder(context, AppConstants.PRODUCT_COMMENT_LIST_URL, common);
        url += "&productid=" + productId + "&pageSize=" + pageSize + "&currPage=" + currentPage;
        String signature = "&secondSignature=" + signText(common + "&productid=" + productId + "&pageSize=" + pageSize + "&currPage=" + currentPage);
        url += signature;
        return url;
    }

    public static String buildProductShareListUrl(final Context context, final int productId, final int currentPage, final int pageSize) {
        final String common = buildCommonParams(context);
        // Same parameters and order as buildProductCommentListUrl, on the PRODUCT_SHARE_LIST_URL
        // template.
        String url = replaceCommonPlaceholder(context, AppConstants.PRODUCT_SHARE_LIST_URL, common);
        url += "&productid=" + productId + "&pageSize=" + pageSize + "&currPage=" + currentPage;
        String signature = "&secondSignature=" + signText(common + "&productid=" + productId + "&pageSize=" + pageSize + "&currPage=" + currentPage);
        url += signature;
        return url;
    }
    
	public static String buildPositionUrl(final Context context) {
        final String common = buildCommonParams(context);
        	String url = replaceCommonPlaceholder(context, AppConstants.GET_AD_URL, common);
            // A fixed comma-separated list sent as given, without encoding, in both the URL and
            // the signed text.
            String positions="100005,100014,100015";
            url += "&position="+positions;
            String signature = "&secondSignature=" + signText(common+ "&position="+positions);
            url += signature;
        return url;
    }
	
	//获取标签
	public static String buildThemeUrl(final Context context,final int themeId, final int themeType){
        final String common = buildCommonParams(context);
          	// Two ints written in decimal under the keys themeId and themeType.
          	String url = replaceCommonPlaceholder(context, AppConstants.GET_TAGS_URL, common);
          	url += "&themeId=" + themeId + "&themeType="+ themeType;
          	String signature = "&secondSignature=" + signText(common + "&themeId=" + themeId + "&themeType="+ themeType);
          	url += signature;
    return url;
    }
    
    public static String buildSearchUrl(final Context context,final int currentPage,final int pageSize, final String qryType,final String returnType,final String keyword ){
        StringBuilder sb = new StringBuilder();
        final String common = buildCommonParams(context);
        // returnType and keyword are each dropped when null or "". keyword is urlEncoded when
        // present, while returnType is not. qryType is always appended without encoding, so null
        // becomes "null".
        final String qry_type = returnType == null || returnType.equals("") ? "" : "&returnType=" + returnType;
        final String qry_Key =keyword ==null || keyword.equals("")?"":"&keyWord="+PublicFunction.urlEncode(keyword); 
        // The builder chain concatenates the URL with its parameters, then appends secondSignature
        // over the common block plus the same parameter text in the same order.
        return sb.append(replaceCommonPlaceholder(context, AppConstants.SELECTION_LIST_URL, common) + "&pageSize=" + pageSize + "&currPage=" + currentPage + "&qryType=" + qryType + qry_type + qry_Key).append("&secondSignature=" + signText(common + "&pageSize=" + pageSize + "&currPage=" + currentPage + "&qryType=" + qryType +qry_type + qry_Key)).toString();
    }
    
    //查询主题的标签，按照时间或者热度排列
    public static String buildThemeQueryUrl(final Context context,final int currentPage,final int pageSize,final int sortType,final String code,final String id){  
    	final String common = buildCommonParams(context);
  	  	// code and id are Strings appended without encoding. The three ints are written in decimal
  	  	// in the order pageSize, currPage, sortType.
  	  	String url = replaceCommonPlaceholder(context, AppConstants.SORT_SHARE_URL, common);
  	  	url += "&pageSize=" + pageSize + "&currPage="+ currentPage+"&sortType=" + sortType +"&code="+code +"&id="+ id;
  	  	String signature = "&secondSignature=" + signText(common + "&pageSize=" + pageSize + "&currPage="+ currentPage+"&sortType=" + sortType +"&code="+code +"&id="+ id);
  	  	url += signature;
  	return url;
  }
    
    //添加修改主题
    public static String buildThemeOpUrl(final Context context,final String themeId,final String type,final String opType){
      final String common = buildCommonParams(context);
  	  	// themeId is urlEncoded, but type and opType are appended as given under the keys s_type
  	  	// and op_type.
  	  	String url = replaceCommonPlaceholder(context, AppConstants.OP_SHARE_INFO_URL, common);
  	  	url += "&themeid=" + PublicFunction.urlEncode(themeId) + "&s_type="+ type+"&op_type=" + opType;
  	  	String signature = "&secondSignature=" + signText(common + "&themeid=" + PublicFunction.urlEncode(themeId) + "&s_type="+ type+"&op_type=" + opType);
  	  	url += signature;
  	return url;
  }
    
    //记录我自己建的主题回贴
    public static String buildPostReplyUrl(final Context context,final String content,final int imageNum, final String imageUrl,final String productLink){
    	final String common = buildCommonParams(context);
    	String url = replaceCommonPlaceholder(context, AppConstants.NEW_SHARE_URL, common);
    	// productLink is appended without encoding here, unlike buildProductLinkUrl. Whatever is
    	// passed must already be query-safe, and it is signed in that same form.
    	url += "&context=" + PublicFunction.urlEncode(content) + "&image_num=" + imageNum + "&image_url=" + PublicFunction.urlEncode(imageUrl) + "&product_link=" + productLink ;
    	String signature = "&secondSignature=" + signText(common + "&context=" + PublicFunction.urlEncode(content) + "&image_num=" + imageNum + "&image_url=" + PublicFunction.urlEncode(imageUrl) + "&product_link=" + productLink );
    	url += signature;
    	return url;
    }
    
    //回帖二级回复
    public static String buildSubReplyUrl(final Context context,final int themeId,final int shareType,final String content,final int replyId,final int subReplyId,final int replyOp){
    	final String common = buildCommonParams(context);
    	String url = replaceCommonPlaceholder(context, AppConstants.ANSWER_SHARE_URL, common);
    	// Six values; only content is urlEncoded and the ints are written in decimal. The key
    	// order themeid, s_type, context, replyid, subreplyid, reply_op is repeated in the signed
    	// text.
    	url += "&themeid=" + themeId + "&s_type=" + shareType + "&context=" + PublicFunction.urlEncode(content) + "&replyid=" + replyId + "&subreplyid=" + subReplyId + "&reply_op=" + replyOp ;
    	String signature = "&secondSignature=" + signText(common + "&themeid=" + themeId + "&s_type=" + shareType + "&context=" + PublicFunction.urlEncode(content) + "&replyid=" + replyId + "&subreplyid=" + subReplyId + "&reply_op=" + replyOp);
    	url += signature;
    	return url;
    }
    
    //回复列表(number)
    public static String buildReplyListUrl(final Context context,final int currentPage,final int pageSize,final int shareType,final int themeId,final int replyId){
    	final String common = buildCommonParams(context);
  	  	String url = replaceCommonPlaceholder(context, AppConstants.REPLY_LIST_URL, common);
  	  	// Five ints in the order pageSize, currPage, s_type, themeid, replyid, in both the URL and
  	  	// the signed text.
  	  	url += "&pageSize=" + pageSize + "&currPage="+ currentPage+"&s_type=" + shareType +"&themeid="+ themeId+"&replyid=" + replyId ;
  	  	String signature = "&secondSignature=" + signText(common + "&pageSize=" + pageSize + "&currPage="+ currentPage+"&s_type=" + shareType +"&themeid="+ themeId+"&replyid=" + replyId);
  	  	url += signature;
  	return url;
  }
    
    //拉取分享二级分类
    public static String buildSubTypeUrl(final Context context,final String shareType,final int id){
    	final String common = buildCommonParams(context);
    	String url = replaceCommonPlaceholder(context, AppConstants.GET_SHARE_CONTEXT_URL, common);
    	// The share type is a String here and is urlEncoded, unlike the int s_type in
    	// buildSubReplyUrl.
    	url += "&s_type="+PublicFunction.urlEncode(shareType) +"&id=" + id;
    	String signature = "&secondSignature=" + signText(common + "&s_type=" + PublicFunction.urlEncode(shareType) + "&id="+id);
    	url += signature;
    	return url;
    }
    
    public static String buildFavoriteUrl(final Context context,final int id){
    	final String common = buildCommonParams(context);
    	// A single id on the CLOSE_APPEAL_URL template.
    	String url = replaceCommonPlaceholder(context, AppConstants.CLOSE_APPEAL_URL, common);
    	url += "&id="+id;
    	String signature = "&secondSignature=" + signText(common + "&id=" + id);
    	url += signature;
    	return url;
    }

    public static String buildCancelFavoriteUrl(final Context context,final int id){
    	final String common = buildCommonParams(context);
    	// A single id on the GET_RECOMMENDATION_URL template.
    	String url = replaceCommonPlaceholder(context, AppConstants.GET_RECOMMENDATION_URL, common);
    	url += "&id="+id;
    	String signature = "&secondSignature=" + signText(common + "&id=" + id);
    	url += signature;
    	return url;
    }

    public static String buildDeleteUrl(final Context context,final int id){
    	final String common = buildCommonParams(context);
    	// A single id on the READ_CONTEXT_URL template, with no s_type parameter. The next two
    	// builders use the same template and add one.
    	String url = replaceCommonPlaceholder(context, AppConstants.READ_CONTEXT_URL, common);
    	url += "&id="+id;
    	String signature = "&secondSignature=" + signText(common + "&id=" + id);
    	url += signature;
    	return url;
    }
    
    public static String buildSubTypeThreeUrl(final Context context,final int id){
    	final String common = buildCommonParams(context);
    	String url = replaceCommonPlaceholder(context, AppConstants.READ_CONTEXT_URL, common);
    	// Fixed "&s_type=3" after the id. For example, id 9 gives "&id=9&s_type=3" in both places.
    	url += "&id="+id+"&s_type=3";
    	String signature = "&secondSignature=" + signText(common + "&id=" + id+"&s_type=3");
    	url += signature;
    	return url;
    }
    
    public static String buildSubTypeFourUrl(final Context context,final int id){
    	final String common = buildCommonParams(context);
    	String url = replaceCommonPlaceholder(context, AppConstants.READ_CONTEXT_URL, common);
    	// Same as buildSubTypeThreeUrl but with the fixed value 4.
    	url += "&id="+id+"&s_type=4";
    	String signature = "&secondSignature=" + signText(common + "&id=" + id+"&s_type=4");
    	url += signature;
    	return url;
    }
    
    // 客服列表
 	public static String buildMessageListUrl(final Context context,final String messageType,final int currPage, final int pageSize) {
 	    final String common = buildCommonParams(context);
 	 
 	    	// messageType is a String appended without encoding, followed by page and size.
 	    	String url = replaceCommonPlaceholder(context, AppConstants.GET_MESSAGE_URL, common);
 		   url += "&messagetype=" + messageType + "&currPage=" + currPage + "&pageSize=" + pageSize;
 		   String signature = "&secondSignature=" + signText(common + "&messagetype=" + messageType + "&currPage=" + currPage + "&pageSize=" + pageSize);
 		   url += signature;
 		
 		return url;
    }


	
// token第三方登录创建并登录QQ应用
	public static String buildTokenUrl(final Context context,final String accessToken,final String tokenExpireIn){
		final String common = buildCommonParams(context);
		// Both token values are urlEncoded under the keys accessToken and tokenExpireIn.
		String urlPath = replaceCommonPlaceholder(context, AppConstants.QQ_AFTER_LOGIN_APP_URL, common);

		urlPath += "&accessToken=" + PublicFunction.urlEncode(accessToken) + "&tokenExpireIn=" + PublicFunction.urlEncode(tokenExpireIn);
		String signature = "&secondSignature=" + signText(common + "&accessToken=" + PublicFunction.urlEncode(accessToken) + "&tokenExpireIn=" + PublicFunction.urlEncode(tokenExpireIn));
		urlPath += signature;
		return urlPath;
	}
	
	public static String buildAccessTokenUrl(final Context context,final String uid,final String accessToken){
		final String common = buildCommonParams(context);
		// Keys here are uid and access_token, in snake case, unlike accessToken in buildTokenUrl.
		String urlPath = replaceCommonPlaceholder(context, AppConstants.WEIBO_BIND_LOGIN_APP_URL, common);
		
		urlPath += "&uid=" + PublicFunction.urlEncode(uid)+ "&access_token=" + PublicFunction.urlEncode(accessToken);
		String signature = "&secondSignature=" + signText(common + "&uid=" + PublicFunction.urlEncode(uid) + "&access_token=" + PublicFunction.urlEncode(accessToken));
		urlPath += signature;
		return urlPath;
	}
	
	//获取第三方用户基本信息uid、bindmark绑定 microBlog	
		public static String buildBindAccountUrl(final Context context,final String account, final String password,final String uid,final String bindMark){
			final String common = buildCommonParams(context);
			// Four urlEncoded fields under the keys account, password, uid, bindmark.
			String urlPath = replaceCommonPlaceholder(context, AppConstants.BIND_URL, common);
			
			urlPath += "&account=" + PublicFunction.urlEncode(account)+ "&password=" + PublicFunction.urlEncode(password)+"&uid="+PublicFunction.urlEncode(uid)+"&bindmark="+PublicFunction.urlEncode(bindMark);
			String signature = "&secondSignature=" + signText(common + "&account=" + PublicFunction.urlEncode(account)+ "&password=" + PublicFunction.urlEncode(password)+"&uid="+PublicFunction.urlEncode(uid)+"&bindmark="+PublicFunction.urlEncode(bindMark));
			urlPath += signature;
			return urlPath;
		}
		
		//获取第三方用户信息account、password绑定
			public static String buildBindThirdUrl(final Context context,final String uid, final String bindMark,final String username,final String thirdImage){
				final String common = buildCommonParams(context);
				// Four urlEncoded fields; the expression continues onto the next line and the
				// signed text mirrors it.
				String urlPath = replaceCommonPlaceholder(context, AppConstants.BIND_REG_URL, common);
				urlPath += "&uid=" + PublicFunction.urlEncode(uid)+ "&bindmark=" + PublicFunction.urlEncode(bindMark)+"&username="+PublicFunction.urlEncode(username)+
				"&thirdImage="+PublicFunction.urlEncode(thirdImage);
				String signature = "&secondSignature=" + signText(common + "&uid=" + PublicFunction.urlEncode(uid)+ "&bindmark=" + PublicFunction.urlEncode(bindMark)+"&username="+PublicFunction.urlEncode(username)+
						"&thirdImage="+PublicFunction.urlEncode(thirdImage));
				urlPath += signature;
				return urlPath;
			}

	// 把地址中的 #common# 占位符替换成公共参数
	public static String replaceCommonPlaceholder(final Context context, final String url, final String common) {
		// Returns the template unchanged when it is null or has no "#common#" placeholder; in the
		// latter case the common block is left out of the URL but still signed. String.replace
		// substitutes every occurrence. For example, "x?#common#" with "a=1" becomes "x?a=1".
		String re_url = url;
		if(url!=null&&url.contains("#common#")){
			re_url = url.replace("#common#", common);
		}
		return re_url;
	}

	public static void clearAppInfo() {
        // The next buildCommonParams call rebuilds the app and device fragment, reading the
        // version code, MAC, model, OS version and IMSI again.
        appInfo = null;
    }

    public static void clearImei() {
        // Nulls the cached member id, so getMemberId or the next build reloads it from the stored
        // user.
        memberId = null;
    }

    public static String getMemberId() {
        // Uses the same lazy rule and the same cache as buildCommonParams, so whichever runs first
        // fills it for both. For example, a stored page index of 0 gives "" and 12 gives "12".
        if (memberId == null) {
            memberId = UserDao.getInstance(App.getInstance()).loadUser().getPageIndex() == 0 ? "" : String.valueOf(UserDao.getInstance(App.getInstance()).loadUser().getPageIndex());
        }
        return memberId;
    }

    public static void clearToken() {
        // The next build reloads the token from the stored user.
        token = null;
    }

    public static void clearLoginId() {
        // The next build reloads the login id from the stored user.
        loginId = null;
    }

    // 公共参数：设备信息、用户信息、随机数及签名
    private static String buildCommonParams(final Context context) {
        // Builds the shared block in a fixed key order: appName, softversion, mac, machineid,
        // deviceversion, imsi, IMEI, memberId, token, random, loginId, signature. Every builder
        // signs this whole string, so changing the order changes every secondSignature.
        StringBuffer sb = new StringBuffer();
        if (appInfo == null) {
        	// Encoders differ by field: appName uses urlEncode, machineid and deviceversion use
        	// StringUtils.encode, and mac and imsi go in as returned.
        	appInfo = new StringBuffer().append("appName=").append(PublicFunction.urlEncode(context.getString(R.string.app_client_name))).append("&softversion=").append(PublicFunction.getVersionCode(context)).append("&mac=").append(PublicFunction.getMacAddress2(context)).append("&machineid=").append(StringUtils.encode(PublicFunction.getDeviceModelName())).append("&deviceversion=").append(StringUtils.encode(PublicFunction.getOsVersion())).append("&imsi=").append(PublicFunction.getSubscriberId2(context)).toString();
        }
        sb.append(appInfo).append("&IMEI=");
        if (imei == null) {
            // Read only while the cache is null; there is no reset in this class, so later calls
            // reuse this value.
            imei = PublicFunction.getDeviceId2(context);
        }
        sb.append(imei).append("&memberId=");
        if (memberId == null) {
            // The user record is loaded once for the test and again for the value. 0 maps to "",
            // which still leaves the key "&memberId=" present with an empty value.
            memberId = UserDao.getInstance(App.getInstance()).loadUser().getPageIndex() == 0 ? "" : String.valueOf(UserDao.getInstance(App.getInstance()).loadUser().getPageIndex());
        }
        sb.append(memberId);
        sb.append("&token=");
        if (token == null) {
            // A null getImageUrl maps to "" so the token key is always present.
            token = UserDao.getInstance(App.getInstance()).loadUser().getImageUrl() == null ? "" : UserDao.getInstance(App.getInstance()).loadUser().getImageUrl();
        }
        sb.append(token);
        // Taken fresh on every call, so two builds never share a random value unless the clock
        // returns the same reading twice. This is why each builder calls buildCommonParams once
        // and reuses the result.
        String random = String.valueOf(PublicFunction.getCurrentTimeMillis());
        sb.append("&random=").append(random);
        sb.append("&loginId=");
        if (loginId == null) {
            // A like count of 0 maps to "-1"; any other count is written in decimal.
            loginId = UserDao.getInstance(App.getInstance()).loadUser().getLikeCount() == 0 ? "-1" : String.valueOf(UserDao.getInstance(App.getInstance()).loadUser().getLikeCount());
        }
        sb.append(loginId);
        // Only memberId, random, imei and token feed this signature. Changes to appInfo or loginId
        // do not affect it, although they do affect secondSignature.
        sb.append("&signature=").append(signParams(memberId, random, imei, token));

        // For example, memberId "42" and token "" give a block ending in
        // "&memberId=42&token=&random=" plus the millis, then "&loginId=...&signature=...".
        return sb.toString();
    }

    // 四个参数排序后拼接再计算签名
    public static String signParams(String memberId, String random, String imei, String token) {
        // Worked example: memberId "42", random "123", imei "abc", token "". Sorting gives "",
        // "123", "42", "abc", which concatenate to "12342abc" before hashing.
        String[] strs = new String[]{memberId, random, imei, token};
        // Arrays.sort uses String's natural order, by UTF-16 code units, so the result does not
        // depend on which argument held which value.
        Arrays.sort(strs);
        StringBuffer sb = new StringBuffer();
        for (String s : strs) {
            sb.append(s);
        }
        // The strings are joined with no separator, so "1"+"23" and "12"+"3" give the same input.
        // The join is passed to HashUtils, the same hash used by signText.
        return HashUtils.getInstance().hash(sb.toString());
    }

    public static String signText(String sigStr) {
        // Hashes the text exactly as given. Callers build it as the common block plus their query
        // fragment, so both must be passed byte for byte as they appear in the URL.
        return HashUtils.getInstance().hash(sigStr);
    }

}
