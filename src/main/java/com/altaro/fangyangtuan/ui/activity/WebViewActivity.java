/*
 * Hosts a WebView for the URL in the openurl extra and also acts as a login bridge. Pages call
 * htmlout.getHtml, the string travels through postMessage to handleMessage, and handleLoginResult
 * parses it while the current URL is a login result page. A success saves the user through UserDao
 * and broadcasts updates, a fail toasts and closes, and a Bind result opens BindFirstActivity. The
 * finished flag and loginFailCount are shared between these methods, so results arriving after
 * closing are ignored and repeated bad results close the page.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView页面
 * 
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	WebView webView;
	ProgressBar progressBar;
	String pageTitle;
	String pageName;
	String openUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Forces the window out of full-screen so the top bar stays visible above the page.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 清除全屏效果
		setContentLayout(R.layout.activity_webview);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);
		Bundle bundle = getIntent().getExtras();
		openUrl = bundle != null ? bundle.getString("openurl")
				: null;
		pageTitle = bundle != null ? bundle.getString("title")
				: null;
		pageName = bundle != null ? bundle.getString("name")
				: null;
		if (pageTitle != null) {
			setTopBarTitle(pageTitle);
		}
		webView = (WebView) findViewById(R.id.WV_WebView_Content);
		progressBar = (ProgressBar) findViewById(R.id.PB_WebView_Progress);
		// webViewClient and chromeClient are field initializers, so they already exist when
		// onCreate runs.
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setLoadWithOverviewMode(true);
		// setPluginState only exists from API level 8, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// 开启插件支持
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.setDownloadListener(new ExternalDownloadListener());
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// Turning off the cache and clearing cache and form data makes each open fetch fresh
		// content with no earlier form entries.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(true);
		webView.clearFormData();
		//设置webview用户可交互
		webView.requestFocusFromTouch();
		// Exposes getHtml to page scripts under the name htmlout.
		webView.addJavascriptInterface(new HtmlJsInterface(), "htmlout");
		// Without a URL the page closes at once. On recreation the load is left to
		// onRestoreInstanceState, so the page is not loaded twice.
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
		// Only a known URL is saved, so onRestoreInstanceState reads back the same URL the first
		// load used.
		if (openUrl != null) {
			outState.putString("openurl", openUrl);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		openUrl = savedInstanceState.getString("openurl");
		webView.loadUrl(openUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	WebChromeClient chromeClient = new WebViewProgressChromeClient(this);
	boolean finished = false;

	/**
	 * Clears and stops the WebView before finishing, so the page stops loading while the activity
	 * closes.
	 */
	final void closeWebView() {
		webView.clearView();
		webView.stopLoading();
		finish();
	}

	@Override
	public void finish() {
		// Set before super.finish so handleMessage skips login results that arrive while or after
		// the page closes.
		finished = true;
		super.finish();
	}

	WebViewClient webViewClient = new WebPageClient(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_top_left_icon:
			closeWebView();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean rtn;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Back first steps through the WebView history and only closes the page when there is
			// no history left. Returning true keeps the default back handling from running.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				closeWebView();
			}

			rtn = true;
		}
			break;
		default: {
			rtn = super.onKeyUp(keyCode, event);
		}
			break;
		}

		return rtn;
	}

	@Override
	public void onViewReady() {
	}

	/**
	 * JS获取HTML的值
	 */
	class HtmlJsInterface {
		@JavascriptInterface
		public void getHtml(String html) {
			Message message = new Message();
			// The page string is tagged with AppConstants.PAGE_SIZE, the what value handleMessage
			// matches on.
			message.what = AppConstants.PAGE_SIZE;
			message.obj = html;
			postMessage(message);
		}
	}

	/**
	 * 登录失败次数
	 */
	int loginFailCount = 0;

	/**
	 * 界面消息处理
	 */
	@Override
	protected void handleMessage(Message msg) {
		// 只处理登录结果页面发来的内容，其他页面也能调用同一个接口
		if (msg != null && msg.what == AppConstants.PAGE_SIZE && msg.obj instanceof String
				&& PublicFunction.isLoginResultUrl(webView.getUrl())) {
			// Only String messages carrying that code are handled, and only while the WebView
			// shows a login result URL.
			String result = (String) msg.obj;
			// 传入的String为""时记录失败次数
			if (result.equals("")) {
				// An empty string counts as a failure. Failures one to four do nothing visible,
				// and the fifth toasts a login error and closes the page.
				loginFailCount ++;
				// 失败次数达到5次，则提示错误并关闭页面
				if (loginFailCount >= 5) {
					ToastUtils.showToast(R.string.toast_login_error);
					closeWebView();
				}
			} 
			// 不是finished状态的，才处理
			else if (!finished){
				// 获取到服务器登录验证信息
				handleLoginResult(result);
			}
		}
	}

	/**
	 * Reads verify.sign from the JSON. Only "success", "fail" and "Bind" lead to action; any other
	 * sign leaves the page open and the counter unchanged.
	 */
	public void handleLoginResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject verifyObject = PublicFunction.getJsonObject(jsonObject,
					"verify");
			String sign = PublicFunction.getJsonString(verifyObject, "sign");
			if ("success".equals(sign)) {
				// 登录成功
				JSONArray dataArray = PublicFunction.getJsonArray(jsonObject,
						"data");
				// The first element of data holds the user, and an empty or missing array ends in
				// the JSONException branch. The user's fields go into SheepDetailBean fields as
				// they stand, for example memberId into pageIndex and token into imageUrl, with
				// numbers parsed by stringToInt or stringToFloat.
				JSONObject userInfo = (JSONObject) dataArray.get(0);
				SheepDetailBean sheepDetailBean = new SheepDetailBean();
				sheepDetailBean.setPageIndex(PublicFunction
						.stringToInt(PublicFunction.getJsonString(userInfo, "memberId")));
				sheepDetailBean.setPhoto(PublicFunction
						.getJsonString(userInfo, "account"));
				sheepDetailBean.setNickname(PublicFunction
						.getJsonString(userInfo, "userName"));
				sheepDetailBean.setContent(PublicFunction
						.getJsonString(userInfo, "image"));
				sheepDetailBean
				.setStatus(PublicFunction.stringToInt(PublicFunction
						.getJsonString(userInfo, "orderCount")));
				sheepDetailBean.setWidth(PublicFunction.stringToFloat(PublicFunction
						.getJsonString(userInfo, "consumeSum")));
				sheepDetailBean
				.setHeight(PublicFunction.stringToFloat(PublicFunction
						.getJsonString(userInfo, "returnSum")));
				sheepDetailBean.setImageUrl(PublicFunction.getJsonString(
						userInfo, "token"));
				sheepDetailBean.setLikeCount(PublicFunction.stringToInt(PublicFunction.getJsonString(userInfo, "loginId")));
				UserDao.getInstance(App.getContext()).saveUser(
						sheepDetailBean);
				// Once the new user is saved, the values RequestUrls holds are cleared.
				RequestUrls.clearAppInfo();
				RequestUrls.clearImei();
				RequestUrls.clearToken();
				RequestUrls.clearLoginId();

				String desc = PublicFunction.getJsonString(verifyObject, "desc"); // 成功描述
				if (desc != null) {
					ToastUtils.showToast(desc);
				}
				// 刷新View
				PublicFunction.sendUpdateViewBroadcast(this);
				// 关闭登录界面
				PublicFunction.sendCloseAccountBroadcast(this);
				finish();
			} else if ("fail".equals(sign)) {
				String desc = PublicFunction.getJsonString(verifyObject, "desc"); // 失败描述
				if (desc != null) {
					ToastUtils.showToast(desc);
				}
				finish();
			} else if ("Bind".equals(sign)) {
				JSONArray dataArray = PublicFunction.getJsonArray(jsonObject, "data");
				JSONObject userInfo = (JSONObject) dataArray.get(0);
				Intent firstIntent = new Intent(this, BindFirstActivity.class);
				// The raw user JSON is passed on as the info extra, and this page closes right
				// after.
				firstIntent.putExtra("info", userInfo.toString());
				startActivity(firstIntent);
				finish();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Unparseable results add to the same counter as empty ones, so five bad results of
			// either kind close the page.
			loginFailCount ++;
			// 失败次数达到5次，则提示错误并关闭页面
			if (loginFailCount >= 5) {
				ToastUtils.showToast(R.string.toast_login_error);
				closeWebView();
			}
		}
	}

	private class ExternalDownloadListener implements DownloadListener
	{
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
		{
			// Hands the download URL to whatever app can view it, then closes this page.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			closeWebView();
		}
	}
}
