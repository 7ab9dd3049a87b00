/*
 * Shows one item's detail: a WebView loads the product detail URL, and below it sit links to the
 * previous and next items, a "like" recommendation list filled by a network request, and a row of
 * tag views that open tag search. onCreate reads the id and a SheepInfo from the arguments.
 * onCreateView then configures and loads the WebView, builds the navigation and tag views from
 * sheepInfo, and requests page 1 of the likes. Helper classes in the same package work directly on
 * this fragment's package-visible fields. refreshSheepInfo and reloadData use views that only
 * exist after onCreateView.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.TagTextViewLayout;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.NestedObservableScrollView;

public class SheepDetailFragment extends BaseSaveStateFragment implements View.OnClickListener {

    /**
     * onCreate reads "id" and "info" from getArguments(), so the caller must set them before the
     * fragment is created.
     */
    public static SheepDetailFragment newInstance() {
        return new SheepDetailFragment();
    }

    WebView webView;
    MaterialishProgressBar progressBar;

    //翻页
    LinearLayout prevDtoLayout;
    LinearLayout nextDtoLayout;
    TextView prevDtoText;
    TextView nextDtoText;
    LinearLayout dtoLayout;

    //喜欢
    ListView likeList;
    LinearLayout likeLayout;
    MainLabelAdapter likeAdapter;

    //详情页
    SheepInfo sheepInfo;
    /**
     * Stays -1 when no id argument is present. It is passed unchanged to buildProductDetailUrl and
     * loadLikes.
     */
    int sheepId = -1;
    /**
     * The current page URL. SheepWebViewClient overwrites it when a link is followed, so it can
     * differ from initialUrl.
     */
    String url;

    /**
     * The first detail URL. reloadData always returns to it.
     */
    private String initialUrl;

    /**
     * LikeItemClickListener clears this on each like-list tap, and a reset task sets it back to
     * true 500 ms later.
     */
    boolean clickEnabled = true;

    NestedObservableScrollView scrollView;

    TagTextViewLayout tagLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the arguments or their "id" are missing, sheepId is -1.
        sheepId = bundle != null ? bundle.getInt("id", -1) : -1;
        url = RequestUrls.buildProductDetailUrl(getActivity(), sheepId);
        initialUrl = url;
        // onCreateView and refreshSheepInfo use sheepInfo without a null check, so the "info"
        // argument must be present.
        sheepInfo = (SheepInfo) bundle.getSerializable("info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_of_sheep_detail, container, false);
        webView = (WebView) view.findViewById(R.id.WV_WebView_Content);

        PublicFunction.initScreenSize(getActivity());
        webView.setFocusable(false);
        progressBar = (MaterialishProgressBar) view.findViewById(R.id.pb_webview_loading);

        // The default zoom follows screen density. High, xhigh and TV densities get FAR, low gets
        // CLOSE, and medium or any other density gets MEDIUM. For example, a 480 dpi screen
        // matches no branch and ends at MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // Both client fields are set when the fragment is constructed, so they already exist here.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setUseWideViewPort(false);
        webView.setDownloadListener(new DownloadIntentListener());

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Caching is disabled and the cache and form data are cleared, so each load fetches the
        // page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.clearFormData();
        webView.requestFocusFromTouch();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Network images stay blocked until SheepWebViewClient.onPageFinished unblocks them.
        // onPageStarted and reloadData block them again.
        webView.getSettings().setBlockNetworkImage(true);
        //加载详情页
        webView.loadUrl(url);

        scrollView = (NestedObservableScrollView) view.findViewById(R.id.scroll);
        // Reports gesture ends on this inner scroll view to the host activity's outer scroll view.
        scrollView.setScrollViewCallbacks(new SheepScrollListener(this));
        //页面切换
        prevDtoLayout = (LinearLayout) view.findViewById(R.id.ll_pri_dto);
        nextDtoLayout = (LinearLayout) view.findViewById(R.id.ll_next_dto);
        prevDtoText = (TextView) view.findViewById(R.id.tv_pri_dto);
        nextDtoText = (TextView) view.findViewById(R.id.tv_next_dto);
        dtoLayout = (LinearLayout) view.findViewById(R.id.ll_dto);

        // A prev or next id of 0 or -1 means there is no neighbour. The bar hides only when both
        // sides lack one. For example, prev 0 and next 57 show the bar, hide the prev link and
        // show the next title.
        if ((sheepInfo.getPrevId() == 0 || sheepInfo.getPrevId() == -1)
                && (sheepInfo.getNextId() == 0 || sheepInfo.getNextId() == -1)) {
            dtoLayout.setVisibility(View.GONE);
        } else {
            dtoLayout.setVisibility(View.VISIBLE);
        }
        if (sheepInfo.getPrevId() == 0 || sheepInfo.getPrevId() == -1) {
            prevDtoLayout.setVisibility(View.GONE);
        } else {
            prevDtoLayout.setOnClickListener(this);
            prevDtoText.setText(sheepInfo.getPrevTitle());
        }
        if (sheepInfo.getNextId() == 0 || sheepInfo.getNextId() == -1) {
            nextDtoLayout.setVisibility(View.GONE);
        } else {
            nextDtoLayout.setOnClickListener(this);
            nextDtoText.setText(sheepInfo.getNextTitle());
        }
        //猜你喜欢
        likeLayout = (LinearLayout) view.findViewById(R.id.ll_like);
        likeList = (ListView) view.findViewById(R.id.list_like);
        likeList.setFocusable(false);
        likeAdapter = new MainLabelAdapter(getActivity());
        likeAdapter.setFilterKeyword(AppConstants.STATUS_CODE_01);
        likeList.setAdapter(likeAdapter);
        likeList.setOnItemClickListener(new LikeItemClickListener(this));
        //tag
        tagLayout = (TagTextViewLayout) view.findViewById(R.id.v_tag);
        // The title tag is added first, then one tag view per entry of getTags() in array order.
        // Each tag view's listener is bound to its array index.
        if (sheepInfo.getTitle() != null) {
            tagLayout.setVisibility(View.VISIBLE);
            TextView title = new TextView(getActivity());
            title.setText(sheepInfo.getTitle());
            title.setOnClickListener(new TitleTagClickListener(this));
            tagLayout.addView(title);
        }
        if (sheepInfo.getTags() != null && sheepInfo.getTags().length > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < sheepInfo.getTags().length; i++) {
                TextView textTag = new TextView(getActivity());
                textTag.setText(sheepInfo.getTags()[i]);
                textTag.setOnClickListener(new ListTagClickListener(this, i));
                tagLayout.addView(textTag);
            }

        }

        // Requests the first page of recommendations for this item.
        loadLikes(sheepId, 1);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Prev and next taps are delegated to the host activity. The cast requires that activity
        // to be NewSheepDetailActivity.
        if (v.getId() == R.id.ll_pri_dto) {
            ((NewSheepDetailActivity) getActivity()).openPrevDto();
        } else if (v.getId() == R.id.ll_next_dto) {
            ((NewSheepDetailActivity) getActivity()).openNextDto();
        }

    }

    /**
     * Swaps in a new item, adds title and tag views for it with the Detail* listeners, and
     * recomputes navigation visibility. Unlike onCreateView, it sets VISIBLE explicitly, so a link
     * hidden for the earlier item can reappear. It must run after onCreateView, since it uses
     * tagLayout and the navigation views.
     */
    public void refreshSheepInfo(SheepInfo info) {
        sheepInfo = info;
        if (sheepInfo.getTitle() != null) {
            tagLayout.setVisibility(View.VISIBLE);
            TextView title = new TextView(getActivity());
            title.setText(sheepInfo.getTitle());
            title.setOnClickListener(new DetailTitleTagClickListener(this));
            tagLayout.addView(title);
        }
        if (sheepInfo.getTags() != null && sheepInfo.getTags().length > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < sheepInfo.getTags().length; i++) {
                TextView textTag = new TextView(getActivity());
                textTag.setText(sheepInfo.getTags()[i]);
                textTag.setOnClickListener(new DetailListTagClickListener(this, i));
                tagLayout.addView(textTag);
            }
        }
        if ((sheepInfo.getPrevId() == 0 || sheepInfo.getPrevId() == -1)
                && (sheepInfo.getNextId() == 0 || sheepInfo.getNextId() == -1)) {
            dtoLayout.setVisibility(View.GONE);
        } else {
            dtoLayout.setVisibility(View.VISIBLE);
        }
        if (sheepInfo.getPrevId() == 0 || sheepInfo.getPrevId() == -1) {
            prevDtoLayout.setVisibility(View.GONE);
        } else {
            prevDtoLayout.setVisibility(View.VISIBLE);
            prevDtoLayout.setOnClickListener(this);
            prevDtoText.setText(sheepInfo.getPrevTitle());
        }
        if (sheepInfo.getNextId() == 0 || sheepInfo.getNextId() == -1) {
            nextDtoLayout.setVisibility(View.GONE);
        } else {
            nextDtoLayout.setVisibility(View.VISIBLE);
            nextDtoLayout.setOnClickListener(this);
            nextDtoText.setText(sheepInfo.getNextTitle());
        }
    }

    @Override
    public void reloadData() {
        // Reloads initialUrl rather than url, so after following links the WebView returns to the
        // original detail page. Likes are requested again from page 1.
        super.reloadData();
        webView.getSettings().setBlockNetworkImage(true);
        webView.loadUrl(initialUrl);
        loadLikes(sheepId, 1);
    }

    /**
     * 猜你喜欢
     *
     * @param productId 产品ID
     * @param page      页码
     */
    private void loadLikes(int productId, int page) {
        // Results go to AppealListCallback, which holds this fragment. Failures go to the listener
        // from createErrorListener.
        ApiClient2.getInstance().request(getActivity(), productId, page, new AppealListCallback(SheepDetailFragment.this), createErrorListener());
    }


    /**
     * Installed on the WebView in onCreateView. It reads and writes this fragment's fields.
     */
    WebViewClient webViewClient = new SheepWebViewClient(this);

    WebChromeClient webChromeClient = new SheepWebChromeClient(this);

    /**
     * The WebView does not fetch downloads itself. The URL is sent in an ACTION_VIEW intent so
     * another app handles it.
     */
    private class DownloadIntentListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
