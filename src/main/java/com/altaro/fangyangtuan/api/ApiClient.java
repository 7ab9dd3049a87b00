/*
 * Collects the app's server calls (login, registration, SMS codes, password changes, pay accounts,
 * bank cards, bound accounts, tokens, messages and paged theme lists) behind one lazily created
 * instance. No method returns a result: each one queues a MapRequest and the outcome arrives
 * later, either through the typed callback via its handler or through errorListener. The handlers
 * for the pay account, login and bind SMS requests pass the reply text to an AsyncTask, which
 * parses the JSON off the main thread and calls the callback back on it. Those tasks treat a
 * verify.sign of "tokenError" as a lost login and wipe the stored user, both account tables and
 * the RequestUrls values. Apart from the shared instance the class keeps no fields, so one call
 * never depends on another.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.callback.JsonArrayCallback;
import com.altaro.fangyangtuan.callback.JsonArrayLoadCallback;
import com.altaro.fangyangtuan.callback.JsonKeyCallback;
import com.altaro.fangyangtuan.callback.JsonKeyedCallback;
import com.altaro.fangyangtuan.callback.ListDeleteCallback;
import com.altaro.fangyangtuan.callback.ListFetchCallback;
import com.altaro.fangyangtuan.callback.ListInsertCallback;
import com.altaro.fangyangtuan.callback.ListMoveCallback;
import com.altaro.fangyangtuan.callback.ListSyncCallback;
import com.altaro.fangyangtuan.callback.CloseCallback;
import com.altaro.fangyangtuan.callback.ExportCallback;
import com.altaro.fangyangtuan.callback.MergeCallback;
import com.altaro.fangyangtuan.callback.OpenCallback;
import com.altaro.fangyangtuan.callback.PairCallback;
import com.altaro.fangyangtuan.callback.PairUpdateCallback;
import com.altaro.fangyangtuan.callback.PauseCallback;
import com.altaro.fangyangtuan.callback.PointCallback;
import com.altaro.fangyangtuan.callback.ResetCallback;
import com.altaro.fangyangtuan.callback.ResumeCallback;
import com.altaro.fangyangtuan.callback.SplitCallback;
import com.altaro.fangyangtuan.callback.StopCallback;
import com.altaro.fangyangtuan.callback.ToggleCallback;
import com.altaro.fangyangtuan.callback.UserCallback;
import com.altaro.fangyangtuan.callback.UserLoadCallback;
import com.altaro.fangyangtuan.image.MapRequest;
import com.altaro.fangyangtuan.image.RequestHelper;

/**
 * 接口请求的统一入口
 * 
 */
public class ApiClient {

    /**
     * The one shared instance, created by the first getInstance call and kept for the life of the
     * process; several handlers get it as their parent reference.
     */
    private static ApiClient instance = null;

    /**
     * Every request method follows one pattern. It builds the URL with App.getContext(), wraps the typed
     * callback in a response handler, and queues the request with the caller's context.
     * errorListener goes to MapRequest unchanged.
     */
    public static ApiClient getInstance() {
        // First call creates the object; every later call returns that same object, so handlers
        // built from different calls all share one parent.
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Sends name-or-mobile and password to the login URL. ResponseCallback2 forwards the reply to
     * UserInfoTask, which on "success" saves the first element of "data" as the current user
     * through UserDao before UserCallback.onSuccess receives it.
     */
    public void postPair(Context context, String nameOrMobile, String password,
            final UserCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        // The URL builder gets the application context, while the caller's context is used only
        // for queueing and by the handler; the local named loginUrl holds this endpoint's URL here
        // and in every method below.
        String loginUrl = RequestUrls.buildLoginUrl(App.getContext(),
                nameOrMobile, password);
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new ResponseCallback2(this, context, callback),
                        errorListener);
        // Returns at once; nothing about the reply is known when this method ends, so callers must
        // wait for callback or errorListener.
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * The five strings go to buildRegisterUrl in parameter order; UserLoadResultHandler receives
     * only the client, the context and the callback, none of the form values.
     */
    public void postSixFields(Context context, String account,
            String password, String againPwd, String verifyCode,
            String username, final UserLoadCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        // For example, againPwd and verifyCode reach the builder as the third and fourth values
        // after account and password, so swapping arguments here changes the URL.
        String loginUrl = RequestUrls.buildRegisterUrl(App.getContext(),
                account, password, againPwd, verifyCode, username);
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new UserLoadResultHandler(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * phone and sendMessageVerif go into the SMS URL. VerifyCallback2 handles the reply.
     */
    public void fetchCodeList(Context ctx, String phone, String sendMessageVerif,
            final ResumeCallback callback,
            com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildSendSmsUrl(App.getContext(),
                phone, sendMessageVerif);
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new VerifyCallback2(ctx, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, ctx);
    }

    /**
     * Takes no input beyond context and callback; SendCodeCallback is built without a reference to
     * this client.
     */
    public void fetchTopList(Context context,
            final PairUpdateCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildLogoutUrl(App.getContext());
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new SendCodeCallback(context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * account, oldPwd, newPwd and againPwd go to buildChangePwdUrl in that order; BindCallback
     * gets only the context and callback.
     */
    public void postFiveFields(Context context, String account,
            String oldPwd, String newPwd, String againPwd,
            final StopCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildChangePwdUrl(App.getContext(),
                account, oldPwd, newPwd, againPwd);
        MapRequest mapRequest = new MapRequest(loginUrl, null, null,
                new BindCallback(context, callback), errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * The URL comes from buildUserInfoUrl (logout), and the reply goes to LogoutCallback.
     */
    public void fetchMainList(Context context,
            final ToggleCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildUserInfoUrl(App.getContext());
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new LogoutCallback(context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * The URL comes from buildRegisterCheckUrl (member totals), and the reply goes to StatsCallback.
     */
    public void fetchSummary(Context context,
            final PointCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildRegisterCheckUrl(App.getContext());
        MapRequest mapRequest = new MapRequest(loginUrl, null, null,
                new StatsCallback(context, callback), errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * name is used twice: once in the URL and once in UserInfoCallback, so the handler still has
     * the queried name when the reply comes back.
     */
    public void fetchByString(Context context, String name,
            final PairCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildUserNameUrl(App.getContext(),
                name);
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new UserInfoCallback(context, name, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * The reset URL gets account, newPwd, againPwd and verifyCode in parameter order;
     * PasswordCallback gets none of them.
     */
    public void postFourFields(Context context, String account,
            String newPwd, String againPwd, String verifyCode,
            final ExportCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildResetPwdUrl(App.getContext(),
                account, newPwd, againPwd, verifyCode);
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new PasswordCallback(context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * VerifyCallback passes the reply to VerifyTask, which reads only the verify object; on
     * "tokenError" it clears stored login data and opens LoginActivity before calling onComplete
     * with desc.
     */
    public void fetchBindSms(Context context, String phone, String sendMessageVerif,
            final PauseCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildBindSmsUrl(App.getContext(),
                phone, sendMessageVerif);
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new VerifyCallback(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * The handler chain ends in PayAccountListTask: on "success" it replaces every row in
     * PayAccountDao with the accounts from "data" and hands the raw data array to
     * JsonArrayCallback.onSuccess.
     */
    public void fetchPayAccounts(Context context,
            final JsonArrayCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildMessageUrl(App.getContext());
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new PayAccountCallback(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * RecordListCallback receives platform before account, the reverse of this method's parameter
     * order. Keep the two matched when editing either.
     */
    public void fetchRecordList(Context context, String account,
            String platform, String id, final MergeCallback callback,
            com.android.volley.Response.ErrorListener errorListener) {
        // The URL gets account, platform and id in parameter order; id is used only here and does
        // not reach the handler.
        String loginUrl = RequestUrls.buildPayUrl(App.getContext(),
                account, platform, id);
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new RecordListCallback(this, platform, account,
                                context, callback), errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * Takes no input beyond context and callback; BankListCallback receives the client, the
     * context and the callback.
     */
    public void fetchBankList(Context context,
            final JsonArrayLoadCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildAddressUrl(App.getContext());
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new BankListCallback(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * opType is an int, unlike the other bank card fields. BankCardCallback takes the values in
     * its own order (opType, context, uname, bankCard, bankType, bankName), not in this
     * method's order.
     */
    public void fetchNumbered(Context context, int opType,
            String uname, String bankCard, String bankName,
            String bankType, String bankId, final SplitCallback callback,
            com.android.volley.Response.ErrorListener errorListener) {
        // opType comes first in the URL as an int; bankId is used only in the URL and is not given
        // to BankCardCallback.
        String loginUrl = RequestUrls.buildBankCardUrl(App.getContext(), opType,
                uname, bankCard, bankName, bankType, bankId);
        MapRequest mapRequest =
                new MapRequest(loginUrl,
                        null,
                        null,
                        new BankCardCallback(this, opType, context, uname,
                                bankCard, bankType, bankName, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * Account, password, uid and bind mark go into buildBindAccountUrl in parameter order.
     * MemberInfoCallback handles the reply.
     */
    public void bindAccount(Context context, String account,
            String password, String uid, String bindMark,
            final CloseCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildBindAccountUrl(App.getContext(),
                account, password, uid, bindMark);
        // MemberInfoCallback receives none of the four account values, only the client, context
        // and callback.
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new MemberInfoCallback(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * uid, bindMark, username and thirdImage go to buildBindThirdUrl in that order;
     * AccountCallback gets none of them.
     */
    public void bindThirdAccount(Context context, String uid,
            String bindMark, String username, String thirdImage,
            final OpenCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildBindThirdUrl(App.getContext(),
                uid, bindMark, username, thirdImage);
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new AccountCallback(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * accessToken and tokenExpireIn go into buildTokenUrl. JsonKeyResultHandler handles the reply.
     */
    public void fetchToken(Context context, String accessToken, String tokenExpireIn,
            final JsonKeyCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildTokenUrl(App.getContext(),
                accessToken, tokenExpireIn);
        // The handler holds the client, the context and the callback; the token values themselves
        // are used only in the URL.
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new JsonKeyResultHandler(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * Takes two strings, as fetchToken does, but the URL comes from buildAccessTokenUrl and
     * JsonKeyedResultHandler handles the reply.
     */
    public void fetchAccessToken(Context context, String uid, String accessToken,
            final JsonKeyedCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildAccessTokenUrl(App.getContext(),
                uid, accessToken);
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new JsonKeyedResultHandler(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * pageIndex and pageSize are ints here. They go into the URL after messageType.
     */
    public void fetchMessageList(Context context, String messageType, int pageIndex,
            int pageSize, final ListInsertCallback callback,
            com.android.volley.Response.ErrorListener errorListener) {
        // pageIndex and pageSize are not range-checked here; whatever the caller passes, including
        // zero or negative values, reaches the URL builder as given.
        String loginUrl = RequestUrls.buildMessageListUrl(App.getContext(),
                messageType, pageIndex, pageSize);
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new ListInsertResultHandler(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * currentPage is an int. ThreadListModel handles the reply.
     */
    public void fetchThemeReplies(Context context, String themeId, int currentPage,
            final ListMoveCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        // Same inputs as fetchThemeListById, but a different URL builder and handler, so the two
        // are not interchangeable.
        String loginUrl = RequestUrls.buildThemeReplyUrl(App.getContext(),
                themeId, currentPage);
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new ThreadListModel(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * The URL is built from productLink, then content. SimpleRequestCallback handles the reply.
     */
    public void fetchProductLink(Context context, String productLink, String content,
            final ResetCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        String loginUrl = RequestUrls.buildProductLinkUrl(App.getContext(),
                productLink, content);
        MapRequest mapRequest = new MapRequest(loginUrl, null, null,
                new SimpleRequestCallback(this, context, callback),
                errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * currentPage is an int. ProductListCallback handles the reply.
     */
    public void fetchThemeListById(Context context, String themeId, int currentPage,
            final ListDeleteCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        // themeId and currentPage go to buildThemeListByIdUrl unchecked; ProductListCallback
        // delivers the reply to ListDeleteCallback.
        String loginUrl = RequestUrls.buildThemeListByIdUrl(App.getContext(),
                themeId, currentPage);
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new ProductListCallback(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * Here themeId and type are Strings and come before the page.
     */
    public void fetchThemeList(Context context, String themeId,
            String type, int currentPage,
            final ListSyncCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        // ReplyListCallback receives only the client, context and callback, not the theme id, type
        // or page.
        String loginUrl = RequestUrls.buildThemeListUrl(App.getContext(),
                themeId, type, currentPage);
        MapRequest mapRequest =
                new MapRequest(loginUrl, null, null,
                        new ReplyListCallback(this, context, callback),
                        errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

    /**
     * Takes only pageIndex and pageSize, both ints. CollectListCallback handles the reply.
     */
    public void fetchPagedList(Context context,
            int pageIndex, int pageSize,
            final ListFetchCallback callback, com.android.volley.Response.ErrorListener errorListener) {
        // The paged URL has no other filter; ordering of pageIndex before pageSize must match
        // buildPagedUrl.
        String loginUrl = RequestUrls.buildPagedUrl(App.getContext(),
                pageIndex, pageSize);
        MapRequest mapRequest = new MapRequest(loginUrl, null, null,
                new CollectListCallback(this, context, callback),
                errorListener);
        RequestHelper.addRequest(mapRequest, context);
    }

}
