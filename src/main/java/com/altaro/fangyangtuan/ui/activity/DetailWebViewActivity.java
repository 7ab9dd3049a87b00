/*
 * Hosts a full-screen WebView that opens the URL passed in the intent. Page scripts call getHtml
 * on the htmlout interface, which wraps a page body in a message. handleMessage accepts that
 * message only while the WebView shows a login result page, and handleLoginResult then parses it
 * as JSON to save the user, report a failure, or move on to binding. Empty bodies and unparseable
 * JSON both count toward loginFailCount, and the fifth failure closes the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailWebViewActivity extends BaseActivity implements View.OnClickListener {

    String openUrl;
    String title;
    String name;
    WebView webView;
    ProgressBar progressBar;
    /**
     * Set by finish and checked in handleMessage, so a result that arrives while the screen is
     * closing is not handled again.
     */
    boolean finished = false;
    /**
     * Counts failures over the life of this activity and is never reset, so five failures in any
     * mix of empty bodies and JSON errors close the screen.
     */
    int loginFailCount = 0;

    WebChromeClient chromeClient = new DetailChromeClient(this);
    WebViewClient webViewClient = new DetailWebViewClient(this);

    /**
     * 完成初始化及参数传递等操作
     * 
     * @param savedInstanceState 保存当前Activity状态的Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_detail_webview);

        setTopBarVisible(false);
        RelativeLayout topBarLayout = (RelativeLayout) findViewById(R.id.rl_top_bar2);
        // With a translucent status bar, the custom top bar grows by the status bar height: a 72
        // px status bar plus 48 dp at 3 px per dp gives 72 + 144 = 216 px.
        if (isTranslucent()) {
            topBarLayout.getLayoutParams().height = PublicFunction.getStatusBarHeight(this)
                    + PublicFunction.dpToPx(this, 48.0F);
        }
        View v = findViewById(R.id.v_top_bar_bg);
        v.setOnTouchListener(new TouchConsumeListener(this));
        findViewById(R.id.rl_top_left).setOnClickListener(this);

        // The extras may be missing entirely, so each value falls back to null.
        Bundle extras = getIntent().getExtras();
        openUrl = extras != null ? extras.getString("openurl") : null;
        title = extras != null ? extras.getString("title") : null;
        name = extras != null ? extras.getString("name") : null;
        webView = (WebView) findViewById(R.id.WV_WebView_Content);
        progressBar = (ProgressBar) findViewById(R.id.PB_WebView_Progress);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        // setPluginState exists from API level 8 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= 8) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.setDownloadListener(new WebDownloadListener());
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Turning off the cache and clearing it makes every opening fetch the page again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.clearFormData();
        webView.requestFocusFromTouch();
        // Page scripts reach JsBridge through the name htmlout.
        webView.addJavascriptInterface(new JsBridge(), "htmlout");
        // A missing url closes the screen at once. When state is being restored, the load is left
        // to onRestoreInstanceState so the page is not loaded twice.
        if (openUrl == null) {
            ToastUtils.showToast(R.string.toast_loading_failed);
            closeWebView();
        } else if (savedInstanceState == null) {
            webView.loadUrl(openUrl);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (openUrl != null) {
            outState.putString("openurl", openUrl);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads the saved url after the activity is recreated, making up for the load that
        // onCreate skips.
        openUrl = savedInstanceState.getString("openurl");
        webView.loadUrl(openUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears and stops the WebView, then finishes through the overridden finish so that finished
     * is set.
     */
    final void closeWebView() {
        webView.clearView();
        webView.stopLoading();
        finish();
    }

    @Override
    public void finish() {
        finished = true;
        super.finish();
    }

    @Override
    public void onViewReady() {

    }

    /**
     * 子类可重写的方法，用于处理组件的响应事件
     * 
     * @param v 单击相应的对象
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top_left) {
            closeWebView();
        }
    }

    /**
     * 重写onKeyUp方法，处理物理返回按钮
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and closes the screen only when no history is left;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                closeWebView();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only String messages with this what code, sent while one of the login result pages is
        // shown, are treated as login results; other pages reach the same bridge.
        if (msg != null && msg.what == AppConstants.PAGE_SIZE && msg.obj instanceof String
                && PublicFunction.isLoginResultUrl(webView.getUrl())) {
            // An empty body counts as one failure, and when the count reaches 5 a toast is shown
            // and the screen closes.
            if (((String) msg.obj).equals("")) {
                loginFailCount += 1;
                if (loginFailCount >= 5) {
                    ToastUtils.showToast(R.string.toast_login_error);
                    closeWebView();
                }
            } else {
                if (!finished) {
                    handleLoginResult((String) msg.obj);
                }
            }
        }
    }

    /**
     * Branches on verify.sign, with the values "success", "fail" and "Bind"; any other value
     * leaves the screen open and does nothing.
     */
    public void handleLoginResult(String content) {
        try {
            JSONObject object = new JSONObject(content);
            JSONObject verifyObject = PublicFunction.getJsonObject(object, "verify");
            String sign = PublicFunction.getJsonString(verifyObject, "sign");
            if ("success".equals(sign)) {//登录成功
                // The first element of data holds the user; if data has no element, get(0) throws
                // JSONException and the failure count in the catch block applies.
                JSONObject userObject = (JSONObject) PublicFunction.getJsonArray(object, "data").get(0);
                //save user
                SheepDetailBean user = new SheepDetailBean();
                // Each server field is stored through the SheepDetailBean setter as written, with
                // numbers parsed by stringToInt and stringToFloat.
                user.setPageIndex(PublicFunction.stringToInt(PublicFunction.getJsonString(userObject, "memberId")));
                user.setPhoto(PublicFunction.getJsonString(userObject, "account"));
                user.setNickname(PublicFunction.getJsonString(userObject, "userName"));
                user.setContent(PublicFunction.getJsonString(userObject, "image"));
                user.setStatus(PublicFunction.stringToInt(PublicFunction.getJsonString(userObject, "orderCount")));
                user.setWidth(PublicFunction.stringToFloat(PublicFunction.getJsonString(userObject, "consumeSum")));
                user.setHeight(PublicFunction.stringToFloat(PublicFunction.getJsonString(userObject, "returnSum")));
                user.setImageUrl(PublicFunction.getJsonString(userObject, "token"));
                user.setLikeCount(PublicFunction.stringToInt(PublicFunction.getJsonString(userObject, "loginId")));
                UserDao.getInstance(App.getContext()).saveUser(user);
                //clear app info
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
                //handle verify
                String desc = PublicFunction.getJsonString(verifyObject, "desc");
                if (desc != null) {
                    ToastUtils.showToast(desc);
                }
                PublicFunction.sendUpdateViewBroadcast(this);
                PublicFunction.sendCloseAccountBroadcast(this);
                finish();
            } else if ("fail".equals(sign)) {//登录失败
                String desc = PublicFunction.getJsonString(verifyObject, "desc");
                if (desc != null) {
                    ToastUtils.showToast(desc);
                }
                finish();
            } else if ("Bind".equals(sign)) {//绑定第三方
                // Bind passes the raw user object, as a JSON string, to BindFirstActivity and
                // closes this screen.
                JSONObject userObject = (JSONObject) PublicFunction.getJsonArray(object, "data").get(0);
                Intent intent = new Intent(this, BindFirstActivity.class);
                intent.putExtra("info", userObject.toString());
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            // Malformed JSON is handled like an empty body: it adds one failure, and the fifth
            // closes the screen.
            e.printStackTrace();
            loginFailCount += 1;
            if (loginFailCount >= 5) {
                ToastUtils.showToast(R.string.toast_login_error);
                closeWebView();
            }
        }
    }

    /**
     * Any download is handed to whatever app can view its url, and this screen then closes.
     */
    private class WebDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            closeWebView();
        }

    }

    class JsBridge {
        /**
         * DetailWebViewClient hands a login result page's body here; it reaches handleMessage as
         * a message with the login result code.
         */
        @JavascriptInterface
        public void getHtml(String html) {
            // WebView calls JavascriptInterface methods on a background thread, so getHtml touches
            // no views. It only wraps the body in a message tagged with the PAGE_SIZE code that
            // handleMessage tests for.
            Message message = new Message();
            message.what = AppConstants.PAGE_SIZE;
            message.obj = html;
            postMessage(message);
        }
    }

}
