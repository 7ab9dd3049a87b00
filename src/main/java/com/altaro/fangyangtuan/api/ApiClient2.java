/*
 * Sends the app's network calls through one shared client. Each request overload builds a URL with
 * a RequestUrls builder from the application instance and the caller's arguments. It wraps that
 * URL in a MapRequest with a response handler from this package and the caller's Volley error
 * listener, then queues it with RequestHelper.addRequest under the given context. Each handler
 * receives this client, the context and the caller's listener; the handlers shown pass the
 * response text to an AsyncTask that parses it and calls the listener back. Java overload
 * resolution picks the endpoint, mostly from the listener's type, because many overloads share
 * their leading parameters.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.callback.FilterCallback;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.callback.HideCallback;
import com.altaro.fangyangtuan.callback.IndexedListCallback;
import com.altaro.fangyangtuan.callback.IndexedValueCallback;
import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.callback.ListClearCallback;
import com.altaro.fangyangtuan.callback.ListItemCallback;
import com.altaro.fangyangtuan.callback.ListLoadCallback;
import com.altaro.fangyangtuan.callback.ListPageCallback;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.callback.ListRefreshCallback;
import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.callback.ListSaveCallback;
import com.altaro.fangyangtuan.callback.ListUpdateCallback;
import com.altaro.fangyangtuan.callback.LocationCallback;
import com.altaro.fangyangtuan.callback.ReadCallback;
import com.altaro.fangyangtuan.callback.SearchCallback;
import com.altaro.fangyangtuan.callback.ShowCallback;
import com.altaro.fangyangtuan.callback.SortCallback;
import com.altaro.fangyangtuan.callback.TripleCallback;
import com.altaro.fangyangtuan.callback.TripleIndexCallback;
import com.altaro.fangyangtuan.callback.ValueCallback;
import com.altaro.fangyangtuan.callback.WriteCallback;
import com.altaro.fangyangtuan.image.MapRequest;
import com.altaro.fangyangtuan.image.RequestHelper;

public class ApiClient2 {
    /**
     * Created by the first getInstance call and reused while the class stays loaded; the static
     * block only sets it to null.
     */
    private static ApiClient2 instance;

    static {
        instance = null;
    }

    /**
     * Creates the client on the first call and returns that same object on every later call.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    /**
     * The listener type is written out in full because this package has its own RecordCallback
     * handler class, which the favorite overload uses.
     */
    public void request(Context context, int productId, com.altaro.fangyangtuan.callback.RecordCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildProductUrl(App.getInstance(), productId), null, null, new ApplyCallback(this, context, listener), errorListener), context);
    }

    /**
     * bankCard, orderNum and advanceReward are all strings passed to buildCreateOrderUrl in this
     * order, so swapping two of them still compiles.
     */
    public void request(Context context, int productId, String bankCard, String orderNum, String advanceReward, IndexedValueCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildCreateOrderUrl(App.getInstance(), productId, bankCard, orderNum, advanceReward), null, null, new PayIdBridge(this, context, listener), errorListener), context);
    }

    /**
     * Has the same parameter list shape as the other single-id overloads, so only the
     * TripleIndexCallback type sends a call to buildProductStatusUrl. A literal null listener
     * would not compile, because the call would match several of these overloads.
     */
    public void request(Context context, int productId, TripleIndexCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildProductStatusUrl(App.getInstance(), productId), null, null, new OrderBridge(this, context, listener), errorListener), context);
    }

    /**
     * Has the same shape as the product-status overload; a TripleCallback here selects
     * buildOrderUrl with an order id instead.
     */
    public void request(Context context, int orderId, TripleCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderUrl(App.getInstance(), orderId), null, null, new CardBridge(this, context, listener), errorListener), context);
    }

    /**
     * orderNum comes before bankCard here, while the create-order overload takes bankCard first.
     * name and orderImage follow, all as strings.
     */
    public void request(Context context, int orderId, String orderNum, String bankCard, String name, String orderImage, SortCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderReviewUrl(App.getInstance(), orderId, orderNum, bankCard, name, orderImage), null, null, new RebateBridge(this, context, listener), errorListener), context);
    }

    /**
     * orderPay and orderNum are both strings and go to buildOrderPayUrl in this order.
     */
    public void request(Context context, int orderId, String orderPay, String orderNum, FilterCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderPayUrl(App.getInstance(), orderId, orderPay, orderNum), null, null, new RebatePayBridge(this, context, listener), errorListener), context);
    }

    /**
     * DataCallback hands the reply to DataTask, which ends by calling the HideCallback's onError
     * or onComplete with a text message.
     */
    public void request(Context context, int orderId, HideCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderDetailUrl(App.getInstance(), orderId),
                null, null, new DataCallback(this, context, listener), errorListener), context);
    }

    /**
     * The handler is this package's RecordCallback, which starts a JsonVerifyTask with the
     * response text.
     */
    public void request(Context context, int id, ShowCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildFavoriteUrl(App.getInstance(), id), null, null, new RecordCallback(this, context, listener), errorListener), context);
    }

    /**
     * Three ints in a row: page, pageSize, orderStatus. The ListRemoveCallback overload takes
     * themeId and themeType only, and the ListRefreshCallback one takes page and pageSize.
     */
    public void request(Context context, int page, int pageSize, int orderStatus, ListClearCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderListUrl(App.getInstance(), page, pageSize, orderStatus), null, null, new OrderCallback(this, context, listener), errorListener), context);
    }

    /**
     * appealStatus comes before the paging pair here, while the order list puts orderStatus after
     * it.
     */
    public void request(Context context, int appealStatus, int page, int pageSize, ListItemCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildAppealListUrl(App.getInstance(), appealStatus, page, pageSize), null, null, new ReturnCallback(this, context, listener), errorListener), context);
    }

    /**
     * offerType, cause and offerImage are all strings and are passed in this order.
     */
    public void request(Context context, int orderId, String offerType, String cause, String offerImage, WriteCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildAppealUrl(App.getInstance(), orderId, offerType, cause, offerImage), null, null, new InfoCallback(this, context, listener), errorListener), context);
    }

    /**
     * feedbackCause and feedbackImage follow the id and are both strings, so the compiler will not
     * catch them swapped.
     */
    public void request(Context context, int id, String feedbackCause, String feedbackImage, ReadCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildAppealFeedbackUrl(App.getInstance(), id, feedbackCause, feedbackImage), null, null, new StatusCallback(this, context, listener), errorListener), context);
    }

    /**
     * The strings and scores are passed to buildConfirmScoreUrl in this order. The four scores
     * and isAnonymous are plain ints, so swapping two still compiles and sends each value under
     * the other's name.
     */
    public void request(Context context, int orderId, String evaluationProduct, String image1, String image2,
                        String image3, String image4, String image5, int productQuality, int deliverySpeed, int rebatePaySpeed, int serverQuality,
                        int isAnonymous, SearchCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildConfirmScoreUrl(App.getInstance(), orderId,
                evaluationProduct, image1, image2, image3, image4, image5, productQuality, deliverySpeed, rebatePaySpeed, serverQuality, isAnonymous), null, null, new ActionCallback(this, context, listener), errorListener), context);
    }

    /**
     * Sends only the paging pair to buildPageUrl, and OrderListCallback handles the reply.
     */
    public void request(Context context, int page, int pageSize, ListRefreshCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildPageUrl(App.getInstance(), page, pageSize), null, null, new OrderListCallback(this, context, listener), errorListener), context);
    }

    /**
     * status is a String here, while the order list overload takes its status as an int.
     */
    public void request(Context context, String status, int page, int pageSize, ListUpdateCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderStatusListUrl(App.getInstance(), status, page, pageSize), null, null, new EvaluationListCallback(this, context, listener), errorListener), context);
    }

    /**
     * Has the same shape as the favorite overload. A ShowCallback sends the same id to
     * buildFavoriteUrl, while a LocationCallback sends it to buildCancelFavoriteUrl.
     */
    public void request(Context context, int id, LocationCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildCancelFavoriteUrl(App.getInstance(), id), null, null, new ProductDetailCallback(this, context, listener), errorListener), context);
    }

    /**
     * The full name is needed because this package has its own OrderCallback handler class, which
     * the order list overload uses.
     */
    public void request(Context context, int id, com.altaro.fangyangtuan.callback.OrderCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildDetailUrl(App.getInstance(), id),
                null, null, new ProductCallback(this, context, listener), errorListener), context);
    }

    /**
     * The opType string is used twice: once in the URL and again in DetailTypeCallback.
     */
    public void request(Context context, String themeId, String type, String opType, FlagCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        // DetailTypeCallback also takes opType, so the reply handling can depend on which
        // operation was sent.
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildThemeOpUrl(App.getInstance(), themeId, type, opType), null, null, new DetailTypeCallback(this, context, opType, listener), errorListener), context);
    }

    /**
     * ListCallback is also the name of this package's handler class, so the listener parameter
     * uses the callback package's full name. qryType, returnType and keyword are strings passed in
     * this order.
     */
    public void request(Context context, int page, int pageSize, String qryType,
                        String returnType, String keyword, com.altaro.fangyangtuan.callback.ListCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildSearchUrl(App.getInstance(), page, pageSize, qryType, returnType, keyword),
                null, null, new ListCallback(this, context, listener), errorListener), context);
    }

    /**
     * themeId and themeType are ints here, while the theme-op overload takes themeId as a String.
     */
    public void request(Context context, int themeId, int themeType, ListRemoveCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildThemeUrl(App.getInstance(), themeId, themeType), null, null, new WebCallback(this, context, listener), errorListener), context);
    }

    /**
     * sortType comes after the paging pair; code and id are strings and come last.
     */
    public void request(Context context, int currentPage, int pageSize, int sortType, String code, String id, ListQueryCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildThemeQueryUrl(App.getInstance(), currentPage, pageSize, sortType, code, id), null, null, new ShareCallback(this, context, listener), errorListener), context);
    }

    /**
     * Five ints in a row: currentPage, pageSize, shareType, themeId, replyId. The paging pair comes
     * first.
     */
    public void request(Context context, int currentPage, int pageSize, int shareType, int themeId, int replyId, IndexedListCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildReplyListUrl(App.getInstance(), currentPage, pageSize, shareType, themeId, replyId), null, null, new ReplyCallback(this, context, listener), errorListener), context);
    }

    /**
     * content comes first here, then imageNum. imageUrl and productLink are both strings, so
     * swapping them still compiles.
     */
    public void request(Context context, String content, int imageNum, String imageUrl, String productLink, com.altaro.fangyangtuan.callback.ActionCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        // This package's handler for the score overload is also called ActionCallback, so the
        // listener is written with its full name.
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildPostReplyUrl(App.getInstance(), content, imageNum, imageUrl, productLink), null, null, new ThemeCallback(this, context, listener), errorListener), context);
    }

    /**
     * themeId, shareType and replyId as in the reply list, with content after shareType and
     * subReplyId and replyOp last.
     */
    public void request(Context context, int themeId, int shareType, String content, int replyId, int subReplyId, int replyOp, ValueCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        // Four of the six values are ints, so swapping replyId, subReplyId or replyOp still
        // compiles.
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildSubReplyUrl(App.getInstance(), themeId, shareType, content, replyId, subReplyId, replyOp), null, null, new ResponseCallback(this, context, listener), errorListener), context);
    }

    /**
     * shareType is a String here, while the reply overloads take it as an int.
     */
    public void request(Context context, String shareType, int id, JsonObjectCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildSubTypeUrl(App.getInstance(), shareType, id), null, null, new ObjectResponseCallback(this, context, listener), errorListener), context);
    }

    /**
     * Has the same three ints as the share-list overload below; only the ListSaveCallback type
     * sends the call to buildProductCommentListUrl.
     */
    public void request(Context context, int productId, int currentPage, int pageSize, ListSaveCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildProductCommentListUrl(App.getInstance(), productId, currentPage, pageSize), null, null, new ListResponseCallback(this, context, listener), errorListener), context);
    }

    /**
     * productId, currentPage and pageSize, in the same order as the product comment list.
     */
    public void request(Context context, int productId, int currentPage, int pageSize, ListLoadCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildProductShareListUrl(App.getInstance(), productId, currentPage, pageSize), null, null, new TextResponseCallback(this, context, listener), errorListener), context);
    }

    /**
     * buildPositionUrl takes only the application instance, so the caller supplies nothing but the
     * context and the two listeners.
     */
    public void request(Context context, ListPageCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildPositionUrl(App.getInstance()), null, null, new AdListBridge(this, context, listener), errorListener), context);
    }
}
