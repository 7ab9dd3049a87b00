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

/**
 * Issues the app's API calls. Each request method builds its URL from the application object and
 * wraps it in a MapRequest whose response handler holds the caller's context and listener. It then
 * queues the request through RequestHelper under that same context. The error listener goes
 * straight to the MapRequest.
 */
public class ApiClient2 {
    private static ApiClient2 instance;

    static {
        instance = null;
    }

    /**
     * Created lazily on first call and then reused. The class has no other fields, so every caller
     * shares one stateless client.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    /**
     * Many overloads take (Context, int, listener, error listener) and differ only by listener
     * type. The listener's declared type alone therefore picks the endpoint and the response
     * handler. Changing a listener interface, or passing an uncast null, can move a call to
     * another overload or stop it compiling.
     */
    public void request(Context context, int productId, com.altaro.fangyangtuan.callback.RecordCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildProductUrl(App.getInstance(), productId), null, null, new ApplyCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int productId, String user_id, String team_id, String mark_id, IndexedValueCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildCreateOrderUrl(App.getInstance(), productId, user_id, team_id, mark_id), null, null, new PayIdBridge(this, context, listener), errorListener), context);
    }

    /**
     * Same shape as the next overload. With the same int, a TripleIndexCallback fetches product
     * status and a TripleCallback fetches the order.
     */
    public void request(Context context, int orderId, TripleIndexCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildProductStatusUrl(App.getInstance(), orderId), null, null, new OrderBridge(this, context, listener), errorListener), context);
    }

    public void request(Context context, int orderId, TripleCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderUrl(App.getInstance(), orderId), null, null, new CardBridge(this, context, listener), errorListener), context);
    }

    public void request(Context context, int orderId, String orderStatus, String tags, String udpateTime, String orderDesc, SortCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderReviewUrl(App.getInstance(), orderId, orderStatus, tags, udpateTime, orderDesc), null, null, new RebateBridge(this, context, listener), errorListener), context);
    }

    public void request(Context context, int orderId, String status, String inCome, FilterCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderPayUrl(App.getInstance(), orderId, status, inCome), null, null, new RebatePayBridge(this, context, listener), errorListener), context);
    }

    /**
     * A HideCallback fetches order detail through DataCallback. The same shape with a ShowCallback
     * goes to the favorite URL through RecordCallback.
     */
    public void request(Context context, int orderId, HideCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderDetailUrl(App.getInstance(), orderId),
                null, null, new DataCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int productId, ShowCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildFavoriteUrl(App.getInstance(), productId), null, null, new RecordCallback(this, context, listener), errorListener), context);
    }

    /**
     * Three ints in a row: page, pageSize, isLoad. The ListRemoveCallback overload takes page and
     * pageSize only, and the ListRefreshCallback one takes page and isLoad.
     */
    public void request(Context context, int page, int pageSize, int isLoad, ListClearCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderListUrl(App.getInstance(), page, pageSize, isLoad), null, null, new OrderCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int orderId, int page, int pageSize, ListItemCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildAppealListUrl(App.getInstance(), orderId, page, pageSize), null, null, new ReturnCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int orderId, String content, String tags, String from, WriteCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildAppealUrl(App.getInstance(), orderId, content, tags, from), null, null, new InfoCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int id, String content, String replyId, ReadCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildAppealFeedbackUrl(App.getInstance(), id, content, replyId), null, null, new StatusCallback(this, context, listener), errorListener), context);
    }

    /**
     * The strings and scores are passed to buildConfirmScoreUrl in this order. All five scores are
     * plain ints, so swapping two still compiles and sends each value under the other's name.
     */
    public void request(Context context, int orderId, String tags, String orderDesc, String content,
                        String pictures, String remark, String extra, int firstScore, int secondScore, int totalScore, int servantScore,
                        int hotelScore, SearchCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildConfirmScoreUrl(App.getInstance(), orderId,
                tags, orderDesc, content, pictures, remark, extra, firstScore, secondScore, totalScore, servantScore, hotelScore), null, null, new ActionCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int page, int isLoad, ListRefreshCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildPageUrl(App.getInstance(), page, isLoad), null, null, new OrderListCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, String type, int page, int pageSize, ListUpdateCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildOrderStatusListUrl(App.getInstance(), type, page, pageSize), null, null, new EvaluationListCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int productId, LocationCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildCancelFavoriteUrl(App.getInstance(), productId), null, null, new ProductDetailCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int orderId, com.altaro.fangyangtuan.callback.OrderCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildDetailUrl(App.getInstance(), orderId),
                null, null, new ProductCallback(this, context, listener), errorListener), context);
    }

    /**
     * The type string is used twice: once in the URL and again in DetailTypeCallback.
     */
    public void request(Context context, String status, String content, String type, FlagCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildThemeOpUrl(App.getInstance(), status, content, type), null, null, new DetailTypeCallback(this, context, type, listener), errorListener), context);
    }

    public void request(Context context, int page, int pageSize, String cityId,
                        String areaId, String nameLike, com.altaro.fangyangtuan.callback.ListCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildSearchUrl(App.getInstance(), page, pageSize, cityId, areaId, nameLike),
                null, null, new ListCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int page, int pageSize, ListRemoveCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildThemeUrl(App.getInstance(), page, pageSize), null, null, new WebCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int id, int page, int pageSize, String orderDesc, String songStatus, ListQueryCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildThemeQueryUrl(App.getInstance(), id, page, pageSize, orderDesc, songStatus), null, null, new ShareCallback(this, context, listener), errorListener), context);
    }

    /**
     * Five ints in a row: productId, page, status, category_id, pageSize. Here pageSize comes
     * last, unlike the paging overloads that put it right after page.
     */
    public void request(Context context, int productId, int page, int status, int category_id, int pageSize, IndexedListCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildReplyListUrl(App.getInstance(), productId, page, status, category_id, pageSize), null, null, new ReplyCallback(this, context, listener), errorListener), context);
    }

    /**
     * type comes first here, then setId. setMark and message are both strings, so swapping them
     * still compiles.
     */
    public void request(Context context, String type, int setId, String setMark, String message, com.altaro.fangyangtuan.callback.ActionCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildPostReplyUrl(App.getInstance(), type, setId, setMark, message), null, null, new ThemeCallback(this, context, listener), errorListener), context);
    }

    /**
     * Same int order as the reply list, with content inserted after page.
     */
    public void request(Context context, int productId, int page, String content, int status, int category_id, int pageSize, ValueCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildSubReplyUrl(App.getInstance(), productId, page, content, status, category_id, pageSize), null, null, new ResponseCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, String type, int page, JsonObjectCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildSubTypeUrl(App.getInstance(), type, page), null, null, new ObjectResponseCallback(this, context, listener), errorListener), context);
    }

    public void request(Context context, int page, int pageSize, int status, ListSaveCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildProductCommentListUrl(App.getInstance(), page, pageSize, status), null, null, new ListResponseCallback(this, context, listener), errorListener), context);
    }

    /**
     * productId, status and category_id without paging, in the same order as the two reply calls.
     */
    public void request(Context context, int productId, int status, int category_id, ListLoadCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildProductShareListUrl(App.getInstance(), productId, status, category_id), null, null, new TextResponseCallback(this, context, listener), errorListener), context);
    }

    /**
     * Needs no arguments beyond the context; the position URL is built from the application object
     * alone.
     */
    public void request(Context context, ListPageCallback listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestHelper.addRequest(new MapRequest(RequestUrls.buildPositionUrl(App.getInstance()), null, null, new AdListBridge(this, context, listener), errorListener), context);
    }
}
