/*
 * Shows a product detail screen: onCreate sets up the WebView, then reads the SheepItem passed in
 * the launching Intent under "item". With an item, it builds the detail URL and sends a request
 * for the item's id, giving it success and error listener objects that hold this activity.
 * onViewReady fills the product, price, rebate, sales and join-count views from sheepItem and
 * sheepStats, then loads detailUrl into the WebView. These three fields, plus loadFailed, are the
 * state shared across the calls. Every failure path ends in finishAfterError, which stops the
 * WebView and closes the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.SheepItem;
import com.altaro.fangyangtuan.model.SheepStats;
import com.altaro.fangyangtuan.utils.CommonUtils;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiTextView;

public class SheepDetailsActivity extends BaseActivity implements OnClickListener {

	/**
	 * Set in initWebView. finishAfterError uses it, so initWebView must run before any path that
	 * can fail.
	 */
	WebView webView;
	/**
	 * Read by onViewReady. If it is still null there, the screen is treated as failed and closed.
	 */
	SheepStats sheepStats;
	SheepItem sheepItem;
	/**
	 * Set only when an item arrived. onViewReady loads it into the WebView, or closes the screen
	 * if it is null.
	 */
	String detailUrl;

	/**
	 * When true, onViewReady closes the screen on null stats without showing its own failure
	 * toast.
	 */
	boolean loadFailed = false;
	int screenWidth = 0;
	private int retryCount = 0;

	WebViewClient webViewClient = new WebViewClientImpl(this);

	WebChromeClient webChromeClient = new WebChromeClientImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonUtils.registerActivity(this);

		this.screenWidth = CommonUtils.getScreenWidth();

		// The order matters: loadSheepItem can call finishAfterError, which uses webView. Running
		// it before initWebView would dereference a null webView.
		initWebView();
		loadSheepItem();
	}

	private void initWebView() {
		// The layout is inflated first so that findViewById below can find the WebView.
		setContentLayout(R.layout.activity_sheep_details);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		webView = (WebView) findViewById(R.id.WV_WebView_Content);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int densityDpi = dm.densityDpi;// 屏幕密度DPI（120 / 160 / 240）

		Log.d("maomao", "densityDpi = " + densityDpi);
		// Maps density to zoom: 240, 320 and 213 dpi get FAR, 160 gets MEDIUM, and 120 gets CLOSE.
		// Any other value falls through to MEDIUM; for example, a 480 dpi device gets MEDIUM.
		if (densityDpi == 240) {
			webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else if (densityDpi == 160) {// 中密度
			webView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
		} else if (densityDpi == 120) {// 低密度
			webView.getSettings().setDefaultZoom(ZoomDensity.CLOSE);
		} else if (densityDpi == 320) {
			webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else if (densityDpi == 213) {
			webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else {
			webView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
		}

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// Plugin state is set only on API level 8 or newer.
		if (Build.VERSION.SDK_INT >= 8) {
			webView.getSettings().setPluginState(PluginState.ON);
		}
		webView.getSettings().setUseWideViewPort(false);
		webView.setDownloadListener(new DownloadHandler());
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// No-cache mode together with clearCache(true) and clearFormData makes each opening fetch
		// the page fresh. It also drops earlier cached files and form data.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(true);
		webView.clearFormData();
		webView.requestFocusFromTouch();
		webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
	}

	private void loadSheepItem() {
		// 初始化数据
		Bundle bundle = getIntent().getExtras();
		sheepItem = null;
		if (bundle != null) {
			// Missing extras or a missing "item" key leave sheepItem null, which leads to the
			// failure branch below.
			sheepItem = (SheepItem) bundle.getSerializable("item");
		}

		if (sheepItem != null) {
			// The URL and the data request both use the same item id.
			detailUrl = RequestUrls.buildProductDetailUrl(this, sheepItem.getId());

			loadDetail(sheepItem.getId());
		} else {
			// Without an item nothing can be shown, so the user gets a toast and the screen
			// closes.
			ToastUtils.showToast(R.string.toast_loading_failed);
			finishAfterError();
		}
	}

	private void loadDetail(int id) {
		// The loading indicator is shown before the request. The listeners receive this activity
		// so they can report back to it.
		showLoading();

		ApiClient2.getInstance().request(SheepDetailsActivity.this, id, new OnDetailSuccessListener(SheepDetailsActivity.this),
				new OnDetailErrorListener(SheepDetailsActivity.this));
	}

	@Override
	public void onViewReady() {
		// Returning here keeps the code below from reading sheepItem or sheepStats when the stats
		// never arrived.
		if (sheepStats == null) {
			if (!loadFailed) {
				ToastUtils.showToast(R.string.toast_loading_failed);
			}

			finishAfterError();
			return;
		}

		// 产品信息
		ImageView iv_product_image = (ImageView) findViewById(R.id.iv_product_image);
		ImageLoader.loadImage(iv_product_image, sheepItem.getImageUrl(), new ImageLoadCallback(this, iv_product_image));

		EmojiTextView tv_product_name = (EmojiTextView) findViewById(R.id.tv_product_name);
		// A null or empty mark shows only the name. Otherwise the mark is wrapped in tags for
		// EmojiTextView; for example, mark "Hot" with name "Tea" gives "[mark]Hot[/mark]Tea".
		if ((sheepItem.getMark() == null) || sheepItem.getMark().equals("")) {
			tv_product_name.setEmojiText(sheepItem.getName());
		} else {
			tv_product_name.setEmojiText("[mark]" + sheepItem.getMark() + "[/mark]" + sheepItem.getName());
		}

		TextView tv_order_price = (TextView) findViewById(R.id.tv_order_price);
		TextView tv_rebate_discount = (TextView) findViewById(R.id.tv_rebate_discount);
		TextView tv_rebate_price_for_one = (TextView) findViewById(R.id.tv_rebate_price_for_one);
		TextView tv_rebate_limit = (TextView) findViewById(R.id.tv_rebate_limit);
		TextView tv_rebate_price_largest = (TextView) findViewById(R.id.tv_rebate_price_largest);

		// The string resources hold a "%" placeholder. String.replace substitutes every "%" in the
		// resource with the formatted value.
		tv_order_price.setText(this.getString(R.string.fangyangtuan_order_price).replace("%",
				CommonUtils.formatPrice(sheepItem.getOrderPrice())));

		tv_rebate_discount.setText(this.getString(R.string.fangyangtuan_rebate_discount).replace("%",
				sheepItem.getRebateDiscount() + "%"));

		// Type "1" caps the rebate by amount, so the largest rebate is the limit amount times the
		// discount divided by 100. For example, 200 at 15 gives 30. The per-unit line is hidden in
		// this case.
		if (sheepItem.getRebateLimitType().equals("1")) {
			tv_rebate_limit.setText(this.getString(R.string.fangyangtuan_rebate_limitamt) + "￥"
					+ sheepItem.getRebateLimitAmount());
			tv_rebate_price_for_one.setVisibility(View.GONE);

			tv_rebate_price_largest.setText(this.getString(R.string.fangyangtuan_rebate_price_largest)
					+ CommonUtils
							.formatPrice(sheepItem.getRebateLimitAmount().doubleValue() * sheepItem.getRebateDiscount() / 100.0));
		} else {
			// Any other type caps by count. Per unit is the order price times the discount divided
			// by 100, and the largest is that times the limit count. For example, price 50,
			// discount 20 and count 3 give 10 per unit and 30 largest.
			tv_rebate_limit.setText(this.getString(R.string.fangyangtuan_rebate_limitnum).replace(
					"%", sheepItem.getRebateLimitNum() + ""));
			tv_rebate_price_for_one.setVisibility(View.VISIBLE);
			tv_rebate_price_for_one.setText(this.getString(R.string.fangyangtuan_rebate_price_for_one)
					+ "￥"
					+ CommonUtils.formatPrice(sheepItem.getOrderPrice()
							* sheepItem.getRebateDiscount() / 100.0));

			tv_rebate_price_largest.setText(this.getString(R.string.fangyangtuan_rebate_price_largest)
					+ CommonUtils.formatPrice(sheepItem.getOrderPrice()
							* sheepItem.getRebateDiscount() * sheepItem.getRebateLimitNum().intValue() / 100.0));
		}

		TextView tv_snap = (TextView) findViewById(R.id.tv_snap);
		ProgressBar pb_snap = (ProgressBar) findViewById(R.id.pb_snap);
		EmojiTextView tv_join_num = (EmojiTextView) findViewById(R.id.tv_join_num);

		// A zero total is handled separately so the percentage never divides by zero. Otherwise
		// the int cast truncates: sold 30 of 120 shows 25%, and 99.9% shows 99.
		if (sheepStats.getTotalAmount() == 0.0) {
			tv_snap.setText(this.getString(R.string.fangyangtuan_snap).replace("%", "0%"));
			pb_snap.setProgress(0);
		} else {
			tv_snap.setText(this
					.getString(R.string.fangyangtuan_snap)
					.replace(
							"%",
							(int) ((sheepStats.getSoldAmount()) * 100.0 / (sheepStats.getTotalAmount()))
									+ "%"));
			pb_snap.setProgress((int) ((sheepStats.getSoldAmount()) * 100.0 / (sheepStats
					.getTotalAmount())));
		}

		// A join count of -1 is shown as 0, wrapped in purple tags for EmojiTextView.
		tv_join_num.setEmojiText(this.getString(R.string.fangyangtuan_join_num).replace(
				"%",
				"[purple]"
						+ (sheepStats.getJoinCount() == -1 ? 0 : sheepStats
								.getJoinCount()) + "[/purple]"));

		// 评论
		EmojiTextView tv_comment_num = (EmojiTextView) findViewById(R.id.tv_comment_num);

		ImageView iv_customer_head = (ImageView) findViewById(R.id.iv_customer_head);
		TextView tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
		TextView tv_comment = (TextView) findViewById(R.id.tv_comment);
		TextView tv_comment_time = (TextView) findViewById(R.id.tv_comment_time);

		View v_comment_divider_first = findViewById(R.id.v_comment_divider_first);
		View v_comment_divider_second = findViewById(R.id.v_comment_divider_second);

		RelativeLayout rl_old_comment = (RelativeLayout) findViewById(R.id.rl_old_comment);
		RelativeLayout rl_all_comment = (RelativeLayout) findViewById(R.id.rl_all_comment);

		RatingBar rb_sheep_quality = (RatingBar) findViewById(R.id.rb_sheep_quality);
		RatingBar rb_sheep_send_speed = (RatingBar) findViewById(R.id.rb_sheep_send_speed);
		RatingBar rb_sheep_rebate_speed = (RatingBar) findViewById(R.id.rb_sheep_rebate_speed);
		RatingBar rb_service_quality = (RatingBar) findViewById(R.id.rb_service_quality);

		TextView tv_sheep_quality = (TextView) findViewById(R.id.tv_sheep_quality);
		TextView tv_sheep_send_speed = (TextView) findViewById(R.id.tv_sheep_send_speed);
		TextView tv_sheep_rebate_speed = (TextView) findViewById(R.id.tv_sheep_rebate_speed);
		TextView tv_service_quality = (TextView) findViewById(R.id.tv_service_quality);
		TextView tv_fined_number = (TextView) findViewById(R.id.tv_fined_number);

		// When finishAfterError runs here, the method still goes on to attach the click listeners
		// below.
		if (detailUrl == null) {
			ToastUtils.showToast(R.string.toast_loading_failed);
			finishAfterError();
		} else {
			// 加载WebView显示数据

			webView.loadUrl(detailUrl);
		}

		rl_all_comment.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rl_bottom_buy)).setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		// The top-left icon was given this listener in initWebView, and pressing it closes the
		// screen.
		if (v.getId() == R.id.rl_top_left_icon) {
			SheepDetailsActivity.this.finish();
		} else if (v.getId() == R.id.rl_all_comment) {
			// The comment list receives the item id under the "id" extra.
			Intent intent = new Intent(SheepDetailsActivity.this, AllCommentActivity.class);
			intent.putExtra("id", sheepItem.getId());
			SheepDetailsActivity.this.startActivity(intent);
		} else if (v.getId() == R.id.rl_bottom_buy) {
			buyNow(sheepItem.getId());
		}
	}

	/**
	 * The product status is fetched before buying, with its own success and error listeners.
	 */
	private void buyNow(int id) {
		// This is the same request call as loadDetail, for the same id, but with the buy
		// listeners. The loading indicator is shown first.
		showLoading();

		ApiClient2.getInstance().request(SheepDetailsActivity.this, id, new OnBuySuccessListener(this),
				new OnBuyErrorListener(this));
	}

	final void finishAfterError() {
		// Called from the missing-item, null-stats, null-URL and download paths. It clears and
		// stops the WebView before the activity finishes.
		webView.clearView();
		webView.stopLoading();
		SheepDetailsActivity.this.finish();
	}

	private class DownloadHandler implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition,
				String mimetype, long contentLength) {
			// A download is handed to whichever app handles ACTION_VIEW for the URL, and then this
			// screen closes through finishAfterError.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			SheepDetailsActivity.this.startActivity(intent);
			finishAfterError();
		}
	}
}
