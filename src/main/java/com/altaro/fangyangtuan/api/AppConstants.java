/*
 * Holds the client's shared settings as static fields: numeric and string codes for flags,
 * statuses, banks, sites and tab types, a username pattern, and the server endpoint URLs. The URLs
 * are built by concatenation down a chain: BASE_URL, then section prefixes such as APP_URL and
 * LOGIN_URL, then full endpoints. All of them are computed once, when the class initializes. Every
 * field is public static and not final, so any code can reassign one, but reassigning a prefix
 * afterwards leaves the strings already built from it unchanged.
 */
package com.altaro.fangyangtuan.api;

public class AppConstants {
    /**
     * Matches 4 to 25 characters, each a CJK ideograph from U+4E00 to U+9FA5, an ASCII letter, a
     * digit or an underscore, and the lookahead rejects a match that begins with the upper-case
     * letters FYT. Under a whole-string match "user_01" passes, "abc" is too short, "FYTuser"
     * fails the lookahead, and "fytuser" passes because the check is case-sensitive. A substring
     * search could still accept "YTuser" inside "FYTuser".
     */
    public static String USERNAME_REGEX = "(?:(?!FYT)[\\u4E00-\\u9FA5A-Za-z0-9_]{4,25})";

    /**
     * 支付方式常量
     */
    // <!-- 支付宝支付类型 -->
    public static String PAY_ALIPAY = "alipay";
    // <!-- 银联支付类型 -->
    public static String PAY_UNIONPAY = "unionpay";

    /**
     * OPTION_* and TYPE_* both run 1 to 4 with identical values, so an int alone does not identify
     * which group it came from.
     */
    public static int OPTION_ONE = 1;
    public static int OPTION_TWO = 2;
    public static int OPTION_THREE = 3;
    public static int OPTION_FOUR = 4;

    /**
     * NO_VALUE and NOT_SET are both -1, STATUS_NONE and STATUS_ZERO are both 0, and FLAG_ON,
     * STATUS_OK and STATUS_ONE are all 1, so comparing against any name in such a group gives the
     * same answer.
     */
    public static int NO_VALUE = -1;

    public static int FLAG_ON = 1;

    public static int FLAG_OFF = 0;

    public static int NOT_SET = -1;

    public static int STATUS_OK = 1;

    public static int STATUS_NONE = 0;

    public static int STATUS_ZERO = 0;
    public static int STATUS_ONE = 1;

    public static int PAGE_SIZE = 100;

    /**
     * Bank codes and site codes are short lower-case strings matched as text; no value appears in
     * both sets, so one string identifies its set.
     */
    public static String BANK_BOC = "boc";
    public static String BANK_ICBC = "icbc";
    public static String BANK_CBC = "cbc";
    public static String BANK_ABC = "abc";
    public static String BANK_CEB = "ceb";

    public static String SITE_TAOBAO = "tb";
    public static String SITE_TMALL = "tm";
    public static String SITE_JD = "jd";
    public static String SITE_YHD = "yhd";
    public static String SITE_PP = "pp";

    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_FOUR = 4;

    public static String DEFAULT_EMPTY = "";

    /**
     * Status codes are two-digit zero-padded strings, so LIKE_FILTER below resolves to "04" and is
     * not equal to CHOICE_4's "4" under equals.
     */
    public static String STATUS_CODE_01 = "01";
    public static String STATUS_CODE_02 = "02";
    public static String STATUS_CODE_03 = "03";
    public static String STATUS_CODE_04 = "04";

    // A revelation's "you may like" list hides the revelation type label.
    public static String LIKE_FILTER = STATUS_CODE_04;

    /**
     * CHOICE_1, CHOICE_A1, CHOICE_B1 and CHOICE_C1 are all "1", and the groups overlap the same
     * way up to "2" or "4", so a stored choice string does not reveal which group produced it;
     * only the A group reaches "5".
     */
    public static String CHOICE_1 = "1";
    public static String CHOICE_2 = "2";
    public static String CHOICE_3 = "3";
    public static String CHOICE_4 = "4";

    public static String DEFAULT_EMPTY_2 = "";

    public static String CHOICE_A1 = "1";
    public static String CHOICE_A2 = "2";
    public static String CHOICE_A3 = "3";
    public static String CHOICE_A4 = "4";
    public static String CHOICE_A5 = "5";

    public static String CHOICE_B1 = "1";
    public static String CHOICE_B2 = "2";

    public static String CHOICE_C1 = "1";
    public static String CHOICE_C2 = "2";

    public static String CODE_13 = "13";

    public static String CODE_12 = "12";

    // returntype extra of the tag search: a single tag searches with CODE_12, a keyword or label
    // with CODE_13.
    public static String RETURN_TYPE_TAG = CODE_12;
    public static String RETURN_TYPE_LABEL = CODE_13;
    public static String RETURN_TYPE_KEYWORD = CODE_13;

    // type of the two "my replies" tabs: the first lists replies to me, the second my replies.
    public static String REPLY_TYPE_FIRST_TAB = CHOICE_B2;
    /**
     * The values run opposite to the tab order: the first tab sends "2" and the second sends "1".
     */
    public static String REPLY_TYPE_SECOND_TAB = CHOICE_B1;

    /**
     * 客户端和服务器交互的协议
     */
    // The system property fangyangtuan.baseUrl (e.g. http://127.0.0.1:8089/) points the app at
    // another server, such as the stand-in in stubs/server.
    public static String BASE_URL = System.getProperty("fangyangtuan.baseUrl", "http://www.app-server.example/");

    public static String APP_DOWNLOAD_URL = BASE_URL + "appdownload.do";

    /**
     * 拼接的路径
     */
    public static String DEFAULT_PICTURE_URL = BASE_URL
            + "mobile/images/pic_picture.jpg";

    public static String SHARE_IMAGE_URL = BASE_URL
            + "mobile/images/weiboShare.jpg";

    /**
     * 常量
     */
    public static String APP_URL = BASE_URL + "app/";// APP公共接口访问地址

    /**
     * IMAGE_SERVER_URL, like the two picture URLs above, sits directly under BASE_URL rather than
     * under APP_URL.
     */
    public static String IMAGE_SERVER_URL = BASE_URL + "imageServer/";

    /**
     * 接口中机械性路径
     */
    public static String LOGIN_URL = APP_URL + "login/";

    /**
     * Section prefixes each add one segment below APP_URL; with a BASE_URL of b, MEMBER_URL is b +
     * "app/member/" and MODIFY_PWD_URL is b + "app/member/modifyPwd.do?#common#".
     */
    public static String MEMBER_URL = APP_URL + "member/";

    public static String HOME_URL = APP_URL + "home/";

    public static String FAVORITE_URL = APP_URL + "favorite/";

    public static String CONFIG_URL = APP_URL + "config/";

    public static String BUY_URL = APP_URL + "buy/";

    public static String SELECTION_URL = APP_URL + "selection/";

    public static String SHARE_URL = APP_URL + "share/";

    /**
     * 接口中具体路径
     */
    public static String LOGIN_API_URL = LOGIN_URL + "login.do?#common#";

    /**
     * Endpoints ending in ?#common# keep that marker as literal text right after the query mark;
     * nothing in this class replaces it.
     */
    public static String LOGOUT_API_URL = LOGIN_URL
            + "logout.do?#common#";

    public static String REGISTER_API_URL = LOGIN_URL
            + "register.do?#common#";

    // 查询协议
    public static String FIND_PROTOCOL_URL = BASE_URL
            + "login/findProtocol.do";

    /**
     * FIND_PROTOCOL_URL above hangs off BASE_URL + "login/" instead of LOGIN_URL, so unlike its
     * neighbours it has no "app/" segment and no #common# marker.
     */
    public static String MEMBER_TOTAL_API_URL = LOGIN_URL
            + "memberTotal.do?#common#";

    public static String SEND_REGISTER_CODE_URL = LOGIN_URL
            + "sendRegisterCode.do?#common#";

    // 获取图片验证码
    public static String IMG_CODE_URL = LOGIN_URL
            + "getImgCode.do?#common#";

    public static String MODIFY_INFO_URL = MEMBER_URL
            + "modifyInfo.do?#common#";

    public static String MODIFY_PWD_URL = MEMBER_URL
            + "modifyPwd.do?#common#";

    public static String FIND_PWD_URL = LOGIN_URL
            + "findPwd.do?#common#";

    public static String SEND_FIND_PWD_CODE_URL = LOGIN_URL
            + "sendFindPwdCode.do?#common#";

    public static String MODIFY_HEAD_PIC_URL = MEMBER_URL
            + "modifyHeadPic.do?#common#";

    // 上传图片
    public static String UPLOAD_PIC_URL = MEMBER_URL
            + "uploadPic.do?#common#";

    public static String GET_PAY_ACCOUNTS_URL = MEMBER_URL
            + "getPayAccounts.do?#common#";

    public static String EDIT_PAY_ACCOUNT_URL = MEMBER_URL
            + "editPayAccount.do?#common#";

    public static String GET_RERUN_ACCOUNTS_URL = MEMBER_URL
            + "getRerunAccounts.do?#common#";

    public static String OPERATE_RERUN_ACCOUNT_URL = MEMBER_URL
            + "operateRerunAccount.do?#common#";

    public static String PRODUCT_LIST_URL = HOME_URL
            + "productList.do?#common#";

    /**
     * PRODUCT_DETAIL_URL sits under MEMBER_URL while PRODUCT_LIST_URL sits under HOME_URL. Path
     * text such as "getProdcutDetail.do" or "cancenOrder.do" is part of the URL exactly as
     * written, so editing its spelling changes the route it names.
     */
    public static String PRODUCT_DETAIL_URL = MEMBER_URL
            + "getProdcutDetail.do?#common#";

    public static String READ_PRO_FILE_URL = MEMBER_URL
            + "readProFile.do?#common#";

    public static String PRODUCT_SCORE_LIST_URL = MEMBER_URL
            + "productScoreList.do?#common#";

    public static String MEMBER_VALIDATE_URL = MEMBER_URL
            + "membervalidate.do?#common#";

    public static String REVELATION_INFO_URL = BUY_URL
            + "getRevelationInfo.do?#common#";

    public static String MEMBER_INSERT_ORDER_URL = MEMBER_URL
            + "memberInsertOrder.do?#common#";

    public static String EDIT_ORDER_FIR_URL = MEMBER_URL
            + "editOrderFir.do?#common#";

    public static String EDIT_ORDER_SEC_URL = MEMBER_URL
            + "editOrderSec.do?#common#";

    public static String CANCEL_ORDER_URL = MEMBER_URL
            + "cancenOrder.do?#common#";

    public static String GET_SCORE_URL = MEMBER_URL
            + "getScore.do?#common#";

    public static String CONFIRM_SCORE_URL = MEMBER_URL
            + "confirmScore.do?#common#";

    public static String TOMORROW_NOTICE_URL = HOME_URL
            + "tomorrowNotice.do?#common#";

    public static String FAVORITE_LIST_URL = FAVORITE_URL
            + "favoriteList.do?#common#";

    public static String ADD_FAVORITE_URL = FAVORITE_URL
            + "addFavorite.do?#common#";

    public static String DELETE_FAVORITE_URL = FAVORITE_URL
            + "deleteFavorite.do?#common#";

    public static String OPINION_COMMIT_URL = MEMBER_URL
            + "opinionCommit.do?#common#";

    public static String GET_VERSION_URL = CONFIG_URL
            + "getVersion.do?#common#";

    public static String GET_CONFIG_MOBILE_URL = CONFIG_URL
            + "getConfigMobile.do?#common#";

    public static String EDIT_CONFIG_MOBILE_URL = CONFIG_URL
            + "editConfigMobile.do?#common#";

    public static String MY_SHEEP_URL = MEMBER_URL
            + "mySheep.do?#common#";

    public static String GET_OFFER_LIST_URL = MEMBER_URL
            + "getOfferList.do?#common#";

    public static String CONFIRM_APPEAL_URL = MEMBER_URL
            + "confirmAppeal.do?#common#";

    public static String CONFIRM_APPEAL_BACK_URL = MEMBER_URL
            + "confirmAppealBack.do?#common#";

    public static String CLOSE_APPEAL_URL = MEMBER_URL
            + "closeAppeal.do?#common#";

    public static String GET_REBATE_URL = MEMBER_URL
            + "getRebate.do?#common#";

    public static String GET_RECOMMENDATION_URL = BUY_URL
            + "getRecommendation.do?#common#";

    public static String READ_CONTEXT_URL = BUY_URL
            + "readContext.do?#common#";

    public static String INSERT_EVALUATE_URL = BUY_URL
            + "insertEvaluate.do?#common#";

    public static String SELECTION_LIST_URL = SELECTION_URL
            + "list.do?#common#";

    public static String OP_SHARE_INFO_URL = SHARE_URL
            + "opShareInfo.do?#common#";

    public static String SORT_SHARE_URL = SHARE_URL
            + "getSortShare.do?#common#";

    public static String REPLY_LIST_URL = SHARE_URL
            + "getReplyList.do?#common#";

    /**
     * These two, like SEARCH_REBACK_URL, SHARE_CENTER_URL and the other APP_URL-level endpoints,
     * have no section segment: SCORE_LIST_BY_PRO_URL is BASE_URL +
     * "app/getScoreListByPro.do?#common#".
     */
    public static String SCORE_LIST_BY_PRO_URL = APP_URL
            + "getScoreListByPro.do?#common#";

    public static String ORDER_LIST_BY_PRO_URL = APP_URL
            + "getOrderListByPro.do?#common#";

    public static String NEW_SHARE_URL = SHARE_URL
            + "newShare.do?#common#";

    public static String MOD_SHARE_STATUS_URL = SHARE_URL
            + "modShareStatus.do?#common#";

    public static String ANSWER_SHARE_URL = SHARE_URL
            + "answerShare.do?#common#";

    public static String READ_SHARE_INFO_URL = SHARE_URL
            + "readShareInfo.do?#common#";

    public static String PERSON_SHARE_URL = SHARE_URL
            + "getPersonShare.do?#common#";

    public static String SEARCH_REBACK_URL = APP_URL
            + "searchReback.do?#common#";

    public static String MY_OTHER_REVELATION_URL = APP_URL
            + "myOrheRevelation.do?#common#";

    public static String PUBLISH_URL = BUY_URL
            + "publish.do?#common#";

    public static String SHARE_CENTER_URL = APP_URL
            + "shareCenter.do?#common#";

    public static String MEMBER_INSERT_ORDER2_URL = MEMBER_URL
            + "memberInsertOrder2.do?#common#";

    public static String BANK_INFO_BY_ORDER_URL = MEMBER_URL
            + "getBankInfoByOrder.do?#common#";

    public static String EDIT_ORDER_URL = MEMBER_URL
            + "editOrder.do?#common#";

    // 获取个人收藏
    public static String GET_COLLECT_URL = SHARE_URL
            + "getCollect.do?#common#";

    /**
     * The six URLs from here through TAOBAO_BIND_LOGIN_URL also hang off BASE_URL + "login/"
     * rather than LOGIN_URL and carry no #common# marker; the three that start a login add a fixed
     * state=app query instead.
     */
    public static String QQ_LOGIN_URL = BASE_URL + "login/qqLogin.do?state=app";


    public static String QQ_AFTER_LOGIN_URL = BASE_URL
            + "login/qqAfterLogin.do";

    public static String WEIBO_LOGIN_INIT_URL = BASE_URL + "login/weiboLoginInit.do?state=app";

    public static String WEIBO_BIND_LOGIN_URL = BASE_URL
            + "login/weiboBindLogin.do";

    public static String TAOBAO_LOGIN_INIT_URL = BASE_URL + "login/taobaoLoginInit.do?state=app";

    public static String TAOBAO_BIND_LOGIN_URL = BASE_URL
            + "login/taobaoBindLogin.do";

    public static String BIND_URL = LOGIN_URL
            + "Bind.do?#common#";

    public static String BIND_REG_URL = LOGIN_URL
            + "BindReg.do?#common#";

    // 用户操作内容写日志
    public static String WRITE_LOG_URL = APP_URL
            + "wirteLog.do?#common#";

    // QQ登录appAction
    public static String QQ_AFTER_LOGIN_APP_URL = BASE_URL
            + "login/qqAfterLoginapp.do?#common#";

    // 微博登录appAction
    public static String WEIBO_BIND_LOGIN_APP_URL = BASE_URL
            + "login/weiboBindLoginApp.do?#common#";

    // 获取分享内容
    public static String GET_SHARE_CONTEXT_URL = APP_URL
            + "getShareContext.do?#common#";

    // 获取站内信
    public static String GET_MESSAGE_URL = MEMBER_URL
            + "getMessage.do?#common#";

    // 阅读站内信
    public static String READ_MESSAGE_URL = MEMBER_URL
            + "readMessage.do?#common#";

    // 获取站内信未读数量
    public static String GET_MESSAGE_COUNT_URL = MEMBER_URL
            + "getMessageCount.do?#common#";

    // 获取广告
    public static String GET_AD_URL = APP_URL + "getAd.do?#common#";

    public static String GET_TAGS_URL = SELECTION_URL
            + "getTags.do?#common#";

    // Endpoints that RequestUrls builds under other names.
    // 退出登录
    public static String USER_INFO_URL = LOGOUT_API_URL;
    // 会员统计
    public static String REGISTER_CHECK_URL = MEMBER_TOTAL_API_URL;
    // 申诉列表、申诉、申诉回复
    public static String APPEAL_LIST_URL = GET_OFFER_LIST_URL;
    /**
     * Java's textual initialization order keeps these aliases below their targets: if moved above
     * them, a simple-name use is rejected as an illegal forward reference.
     */
    public static String APPEAL_URL = CONFIRM_APPEAL_URL;
    public static String APPEAL_FEEDBACK_URL = CONFIRM_APPEAL_BACK_URL;
    // 产品评价列表、产品成交列表
    public static String PRODUCT_COMMENT_LIST_URL = SCORE_LIST_BY_PRO_URL;
    public static String PRODUCT_SHARE_LIST_URL = ORDER_LIST_BY_PRO_URL;
}
