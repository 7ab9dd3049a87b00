package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.adapter.TagShareAdapter;
import com.altaro.fangyangtuan.utils.NetworkUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiTextView;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.RoundImageView;
import com.altaro.fangyangtuan.views.TagTextViewLayout;
import com.altaro.fangyangtuan.views.imitateTaobaoLayout.ImitateTaobaoBottomChildLayout;
import com.altaro.fangyangtuan.views.imitateTaobaoLayout.ImitateTaobaoLayout;
import com.altaro.fangyangtuan.views.imitateTaobaoLayout.ImitateTaobaoTopChildLayout;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.ScrollState;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.ScrollViewCallbacks;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one share: header photo with pull zoom, author, text, pictures, product card
 * or link, counts and tags on the top page; the web body and the related list on the bottom page;
 * favourite, like, share and the way to the replies. Extras: "id" (required), plus "photo",
 * "pic_width" and "pic_height" (-1 when unknown).
 */
public class NewShareDetailActivity extends BaseActivity implements View.OnClickListener, ScrollViewCallbacks {

	/**
	 * A share has at most nine pictures on its header.
	 */
	private static final int MAX_PICTURES = 9;

	private static final Interpolator zoomInterpolator = new DecelerateInterpolator();

	private ImitateTaobaoLayout scrollLayout;
	ImitateTaobaoTopChildLayout topChildLayout;
	ImitateTaobaoBottomChildLayout bottomChildLayout;
	RelativeLayout moreLayout;

	WebView webView;
	MaterialishProgressBar loadingBar;

	/**
	 * 分享详情数据模型
	 */
	ShareInfo shareDetail;
	int shareId;
	boolean loadFailed = false;
	/**
	 * The web body's address; it follows the page the body actually shows.
	 */
	String shareUrl;
	JSONObject shareJson;

	ImageView photoView;
	String photoUrl = "";
	int picWidth = -1;
	int picHeight = -1;
	int screenWidth = 0;
	/**
	 * Photo height in px at rest, at most collapsedHeight.
	 */
	int baseImageHeight = 0;
	/**
	 * The photo's full height at screen width; from there on it is cropped.
	 */
	int scrollOffset = 0;
	int collapsedHeight = 0;

	LinearLayout likeLayout;
	ListView likeListView;
	TagShareAdapter likeAdapter;
	/**
	 * Cleared for 500 ms after a related item is opened.
	 */
	boolean canScroll = true;

	/**
	 * 是否已收藏
	 */
	boolean shareLoaded = false;
	/**
	 * 是否赞过
	 */
	boolean liked = false;
	/**
	 * True while the top bar shows over the photo (buttons on their own backgrounds, no title).
	 */
	boolean topBarVisible = true;
	private com.nineoldandroids.animation.AnimatorSet topBarAnimator;
	private int topBarHeight = 0;
	/**
	 * 详情是否绑定
	 */
	private boolean shareBound = false;

	boolean atTop = true;
	float touchDownY;
	float touchUpY;
	ImageZoomAnimator imageZoomAnimator;

	com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener animatorListener = new ShareTransitionCallback(this);

	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.altaro.fangyangtuan");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublicFunction.loadStatusBarHeight(this);
		PublicFunction.initScreenSize(this);
		screenWidth = PublicFunction.getScreenWidth(this);
		collapsedHeight = PublicFunction.dpToPx(this, 200);
		topBarHeight = PublicFunction.dpToPx(this, 48);

		initViews();
		initData();
	}

	private void initViews() {
		setContentLayout(R.layout.activity_new_share_detail);
		setTopBarVisible(false);

		photoView = (ImageView) findViewById(R.id.iv_photo);
		webView = (WebView) findViewById(R.id.WV_WebView_Content);
		loadingBar = (MaterialishProgressBar) findViewById(R.id.pb_webview_loading);
		webView.setWebViewClient(new ShareDetailWebViewClient(this));
		webView.setWebChromeClient(new ShareDetailWebChromeClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		// Every visit fetches the body anew.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		scrollLayout = (ImitateTaobaoLayout) findViewById(R.id.scroll_layout);
		scrollLayout.setOnShowListener(new ScrollStateListener(this));
		topChildLayout = (ImitateTaobaoTopChildLayout) findViewById(R.id.scroll_top);
		topChildLayout.setScrollViewCallbacks(this);
		bottomChildLayout = (ImitateTaobaoBottomChildLayout) findViewById(R.id.scroll_bottom);
		moreLayout = (RelativeLayout) findViewById(R.id.rl_more);

		likeLayout = (LinearLayout) findViewById(R.id.ll_like);
		likeListView = (ListView) findViewById(R.id.list_like);
		likeListView.setFocusable(false);
		likeAdapter = new TagShareAdapter(this);
		likeListView.setAdapter(likeAdapter);
		likeListView.setOnItemClickListener(new NewShareDetailItemClickListener(this));
	}

	private void initData() {
		Bundle b = getIntent().getExtras();
		// Without extras the id is -1, which leads to a toast and exitPage below.
		shareId = b != null ? b.getInt("id", -1) : -1;
		photoUrl = b != null ? (b.getString("photo") == null ? "" : b.getString("photo")) : "";
		picWidth = b != null ? b.getInt("pic_width", -1) : -1;
		picHeight = b != null ? b.getInt("pic_height", -1) : -1;

		if (isTranslucent()) {
			// The bar also covers the status bar in translucent mode.
			findViewById(R.id.rl_top_bar2).getLayoutParams().height = PublicFunction.getStatusBarHeight(this) + topBarHeight;
			findViewById(R.id.v_status_bg).getLayoutParams().height = PublicFunction.getStatusBarHeight(this);
		}
		View topBarBg = findViewById(R.id.v_top_bar_bg);
		topBarBg.setOnTouchListener(new ConsumeTouchListener2(this));
		PublicFunction.setViewAlpha(topBarBg, 0);
		findViewById(R.id.tv_top_show_title).setVisibility(View.GONE);
		findViewById(R.id.rl_top_left).setOnClickListener(this);
		findViewById(R.id.rl_top_right).setVisibility(View.GONE);
		findViewById(R.id.rl_top_right2).setVisibility(View.GONE);

		if (shareId != -1) {
			shareUrl = RequestUrls.buildSubTypeThreeUrl(this, shareId);
			if (!photoUrl.equals("")) {
				// With both sizes from the list the photo takes its place at once and can zoom;
				// otherwise it is loaded in bindShareData.
				if (picWidth != -1 && picHeight != -1) {
					ImageLoader.loadImage(photoView, photoUrl, new ShareImageResizeListener(this));
					setupZoomTouch();
				}
				com.kale.activityoptions.transition.TransitionCompat.startTransition(this, R.layout.activity_new_share_detail, animatorListener);
			}
			loadShareDetail();
			initShare();
		} else {
			ToastUtils.showToast(R.string.toast_loading_failed);
			exitPage();
		}
	}

	private boolean isLoggedIn() {
		return RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("");
	}

	/**
	 * Binds shareDetail. The first call builds the page, sends the view record and loads the web
	 * body; later calls (after onViewReady) only refresh the counts.
	 */
	public void bindShareData() {
		if (shareBound) {
			bindCounts();
			return;
		}
		shareBound = true;
		findViewById(R.id.rl_top_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_top_right).setOnClickListener(this);
		findViewById(R.id.rl_top_right2).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_top_right2).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_top_show_title)).setText(R.string.fangyangtuan_title_share);

		if (isLoggedIn()) {
			sendRecord("" + shareId, "3", "19");
		}

		// The photo is fetched again when the list passed none, another one, or no size.
		if (photoUrl.equals("") || !photoUrl.equals(shareDetail.getProductImage()) || picWidth == -1 || picHeight == -1) {
			ImageLoader.loadImage(photoView, shareDetail.getProductImage(), new ShareImageLoadListener(this));
		}

		ImageLoader.loadAvatar((RoundImageView) findViewById(R.id.iv_head), shareDetail.getHeadImage());
		((TextView) findViewById(R.id.tv_name)).setText(shareDetail.getNickname());
		((TextView) findViewById(R.id.tv_sharecode)).setText(shareDetail.getShareCode());
		((TextView) findViewById(R.id.tv_time)).setText(shareDetail.getTime());
		((EmojiTextView) findViewById(R.id.tv_content)).setEmojiText(shareDetail.getContent());

		LinearLayout imageLayout = (LinearLayout) findViewById(R.id.ll_image);
		for (int i = 0; i < shareDetail.getImages().size() && i < MAX_PICTURES; i++) {
			ImageView picture = new ImageView(this);
			picture.setAdjustViewBounds(true);
			picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
			picture.setPadding(0, 0, 0, PublicFunction.dpToPx(this, 8));
			imageLayout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			ImageLoader.loadImage(picture, shareDetail.getImages().get(i));
		}

		// A link shows as the product card when product_proc is "1", else as a plain link row.
		if (shareDetail.getLinkUrl() != null && !shareDetail.getLinkUrl().equals("")) {
			if ("1".equals(shareDetail.getHasProduct())) {
				RelativeLayout productLayout = (RelativeLayout) findViewById(R.id.rl_have_product);
				productLayout.setVisibility(View.VISIBLE);
				productLayout.setOnClickListener(this);
				ImageLoader.loadImage((ImageView) findViewById(R.id.iv_product_image), shareDetail.getProductImage());
				((TextView) findViewById(R.id.tv_product_name)).setText(shareDetail.getProductName());
				((TextView) findViewById(R.id.tv_product_price)).setText("￥" + PublicFunction.formatPrice(shareDetail.getProductPrice()));
			} else {
				RelativeLayout linkLayout = (RelativeLayout) findViewById(R.id.rl_no_product);
				linkLayout.setVisibility(View.VISIBLE);
				linkLayout.setOnClickListener(this);
			}
		}

		// The category comes first, then one chip per tag.
		TagTextViewLayout tagLayout = (TagTextViewLayout) findViewById(R.id.v_tag);
		if (shareDetail.getKeywordTitle() != null && !shareDetail.getKeywordTitle().equals("")) {
			tagLayout.setVisibility(View.VISIBLE);
			TextView tag = new TextView(this);
			tag.setText(shareDetail.getKeywordTitle());
			tag.setOnClickListener(new TagSearchClickListener2(this));
			tagLayout.addView(tag);
		}
		if (shareDetail.getTags() != null && shareDetail.getTags().length > 0) {
			tagLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < shareDetail.getTags().length; i++) {
				TextView tag = new TextView(this);
				tag.setText(shareDetail.getTags()[i]);
				tag.setOnClickListener(new TagSearchIndexClickListener(this, i));
				tagLayout.addView(tag);
			}
		}

		findViewById(R.id.rl_bottom_get_reply).setOnClickListener(this);
		findViewById(R.id.rl_bottom_approvel).setOnClickListener(this);
		findViewById(R.id.ll_bottom_product).setVisibility(View.VISIBLE);
		bindCounts();

		// Network images stay blocked until the body has finished loading.
		webView.getSettings().setBlockNetworkImage(true);
		webView.loadUrl(shareUrl);
	}

	private void bindCounts() {
		((TextView) findViewById(R.id.tv_read_num_for_share)).setText("" + shareDetail.getReadNum());
		((TextView) findViewById(R.id.tv_fav_num_for_share)).setText("" + shareDetail.getCollectNum());
		((TextView) findViewById(R.id.tv_reply_num_for_share)).setText("" + shareDetail.getAnswerNum());
		((TextView) findViewById(R.id.tv_bottom_get_reply)).setText("" + shareDetail.getAnswerNum());
		((TextView) findViewById(R.id.tv_bottom_approvel)).setText("" + shareDetail.getApproveNum());
	}

	/**
	 * Loads the related list the first time the bottom page shows; later calls find it filled.
	 */
	final void loadLikeListIfEmpty() {
		if (likeAdapter != null && likeAdapter.getCount() <= 0) {
			showLoading();
			ApiClient2.getInstance().request(this, shareId, 3, new ArticleListCallback(this), createLoadCallback());
		}
	}

	@Override
	public void onViewReady() {
		loadShareDetail();
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_top_left) {
			exitPage();
		} else if (v.getId() == R.id.rl_top_right) {
			// 分享: the share text is fetched once, then reused.
			if (shareJson == null) {
				loadShareJson();
			} else {
				openShareBoard(shareJson);
			}
		} else if (v.getId() == R.id.rl_top_right2) {
			// 收藏: members only.
			if (isLoggedIn()) {
				sendRecord("" + shareId, "3", "13");
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		} else if (v.getId() == R.id.rl_bottom_approvel) {
			// One like per visit, counted here at once; the record goes out for members only.
			if (NetworkUtils.isNetworkAvailable(this)) {
				if (!liked) {
					liked = true;
					shareDetail.setApproveNum(shareDetail.getApproveNum() + 1);
					((TextView) findViewById(R.id.tv_bottom_approvel)).setText("" + shareDetail.getApproveNum());
					((ImageView) findViewById(R.id.iv_bottom_approvel)).setImageResource(R.drawable.fangyangtuan_icon_like_purple);
					if (isLoggedIn()) {
						sendRecord("" + shareId, "3", "11");
					}
				} else {
					ToastUtils.showToast(R.string.fangyangtuan_has_insert_evaluate2);
				}
			} else {
				ToastUtils.showToast(R.string.fangyangtuan_no_item_tips_networkerror);
			}
		} else if (v.getId() == R.id.rl_bottom_get_reply) {
			Intent it = new Intent(this, NoShareActivity.class);
			it.putExtra("id", shareId);
			it.putExtra("type", 3);
			startActivity(it);
		} else if (v.getId() == R.id.rl_have_product || v.getId() == R.id.rl_no_product) {
			Intent it = new Intent(this, WebViewActivity.class);
			it.putExtra("openurl", shareDetail.getLinkUrl());
			startActivity(it);
		}
	}

	private void loadShareDetail() {
		showLoading();
		ApiClient2.getInstance().request(this, 1, 1, 1, AppConstants.DEFAULT_EMPTY_2, "" + shareId, new ShareDetailLoadCallback(this), new ShareDetailErrorListener(this));
	}

	private void sendRecord(String id, String module, String type) {
		ApiClient2.getInstance().request(this, id, module, type, new FavouriteCallback(this, type), new NoOpErrorListener(this));
	}

	/**
	 * Fetches the share text, then opens the share board (no single platform chosen).
	 */
	private void loadShareJson() {
		showLoading();
		ApiClient2.getInstance().request(this, "3", shareId, new ShareDetailJsonCallback(this, null), new ErrorMessageListener(this));
	}

	/**
	 * Opens the share board with every configured platform.
	 */
	void openShareBoard(JSONObject json) {
		share(json, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE);
	}

	/**
	 * Shares to the one platform given.
	 */
	void shareTo(JSONObject json, SHARE_MEDIA media) {
		share(json, media);
	}

	private void share(JSONObject json, SHARE_MEDIA... platforms) {
		try {
			setShareContent(json);
			shareService.getConfig().setPlatformOrder(platforms);
			shareService.getConfig().closeToast();
			shareService.openShare(this, new ShareResultListener(this));
		} catch (JSONException e) {
			ToastUtils.showToast(R.string.toast_share_failed);
			setLoadingVisible(false);
		}
	}

	private void setShareContent(JSONObject data) throws JSONException {
		String context = PublicFunction.getJsonString(data, "context");
		String urllink = PublicFunction.getJsonString(data, "urllink");
		JSONArray listImg = PublicFunction.getJsonArray(data, "listImg");
		String title = shareDetail.getTitle() == null ? "" : shareDetail.getTitle();
		// Without pictures no image goes to any platform.
		UMImage umImage = null;
		if (listImg.length() > 0) {
			umImage = new UMImage(this, (String) listImg.get(0));
		}
		shareService.setShareContent(context);
		if (umImage != null) {
			shareService.setShareImage(umImage);
			umImage.setTargetUrl(urllink);
		}
		// The Weibo platforms get the template with the title in place of "%", then the link.
		String weiboText = getString(R.string.fangyangtuan_content_for_weibo).replace("%", title) + urllink;

		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(title);
		sinaContent.setShareContent(weiboText);
		sinaContent.setTargetUrl(urllink);
		if (umImage != null) {
			sinaContent.setShareImage(umImage);
		}
		shareService.setShareMedia(sinaContent);
		// 微信（好友）
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(context);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(urllink);
		weixinContent.setShareMedia(umImage);
		shareService.setShareMedia(weixinContent);
		// 微信（朋友圈）
		CircleShareContent circleContent = new CircleShareContent();
		circleContent.setShareContent(context);
		circleContent.setTitle(title);
		circleContent.setTargetUrl(urllink);
		circleContent.setShareMedia(umImage);
		shareService.setShareMedia(circleContent);
		// QZone
		QZoneShareContent qzoneContent = new QZoneShareContent();
		qzoneContent.setShareContent(context);
		qzoneContent.setTitle(title);
		qzoneContent.setTargetUrl(urllink);
		qzoneContent.setShareMedia(umImage);
		shareService.setShareMedia(qzoneContent);
		// QQ
		QQShareContent qqContent = new QQShareContent();
		qqContent.setShareContent(context);
		qqContent.setTitle(title);
		qqContent.setTargetUrl(urllink);
		qqContent.setShareMedia(umImage);
		shareService.setShareMedia(qqContent);
		// 腾讯微博
		TencentWbShareContent tencentContent = new TencentWbShareContent();
		tencentContent.setShareContent(weiboText);
		tencentContent.setTitle(title);
		tencentContent.setTargetUrl(urllink);
		tencentContent.setShareMedia(umImage);
		shareService.setShareMedia(tencentContent);
	}

	private void initShare() {
		shareService.getConfig().setDefaultShareLocation(false);
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		shareService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());

		String qqAppId = "YOUR_QQ_APP_ID";
		String qqAppKey = "YOUR_QQ_APP_KEY";
		new UMQQSsoHandler(this, qqAppId, qqAppKey).addToSocialSDK();
		new QZoneSsoHandler(this, qqAppId, qqAppKey).addToSocialSDK();

		String wxAppId = "YOUR_WEIXIN_APP_ID";
		String wxAppSecret = "YOUR_WEIXIN_APP_SECRET";
		new UMWXHandler(this, wxAppId, wxAppSecret).addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, wxAppId, wxAppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 返回上一级. With a photo from the list, the photo flies back to it 300 ms later.
	 */
	final void exitPage() {
		webView.stopLoading();
		if (photoUrl.equals("")) {
			finish();
		} else {
			webView.postDelayed(new ShareTransitionRunnable(this), 300);
		}
	}

	/**
	 * true: the bar over the photo (solid background faded out, buttons on their own backgrounds);
	 * false: the solid bar with the title.
	 */
	final void setTopPageFullyVisible(boolean show) {
		if (show == topBarVisible) {
			return;
		}
		if (topBarAnimator != null) {
			topBarAnimator.cancel();
		}
		topBarVisible = show;
		View topBarBg = findViewById(R.id.v_top_bar_bg);
		View topLeftBg = findViewById(R.id.v_top_left_bg);
		View topRightBg = findViewById(R.id.v_top_right_bg);
		View topRight2Bg = findViewById(R.id.v_top_right2_bg);
		ImageView favouriteView = (ImageView) findViewById(R.id.iv_top_right2);
		TextView titleView = (TextView) findViewById(R.id.tv_top_show_title);
		float from = show ? 0 : 1;
		float to = show ? 1 : 0;
		topBarAnimator = new com.nineoldandroids.animation.AnimatorSet();
		topBarAnimator.play(com.nineoldandroids.animation.ObjectAnimator.ofFloat(topBarBg, "alpha", to, from))
				.with(com.nineoldandroids.animation.ObjectAnimator.ofFloat(topLeftBg, "alpha", from, to))
				.with(com.nineoldandroids.animation.ObjectAnimator.ofFloat(topRightBg, "alpha", from, to))
				.with(com.nineoldandroids.animation.ObjectAnimator.ofFloat(topRight2Bg, "alpha", from, to));
		if (show) {
			topBarAnimator.addListener(new FavouriteAnimatorEndListener(this, favouriteView, titleView));
		} else {
			topBarAnimator.addListener(new FavouriteAnimatorStartListener(this, favouriteView, titleView));
		}
		topBarAnimator.setDuration(300L);
		topBarAnimator.start();
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// The bar turns solid once the photo has scrolled under it (never before 50 px).
		float start = baseImageHeight - topBarHeight;
		if (start <= 50) {
			start = 50;
		}
		atTop = scrollY <= 0;
		setTopPageFullyVisible(scrollY < start);
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	/**
	 * Pulling down at the top stretches the photo; letting go springs it back.
	 */
	final void setupZoomTouch() {
		imageZoomAnimator = new ImageZoomAnimator();
		topChildLayout.setOnTouchListener(new ShareDetailScrollTouchListener(this));
	}

	/**
	 * Sets the photo height to its rest height plus half the downward drag.
	 */
	final void updateImageHeight() {
		if (imageZoomAnimator != null) {
			imageZoomAnimator.stop();
		}
		setImageHeight(baseImageHeight + Math.round(Math.max(touchDownY - touchUpY, 0) / 2.0F));
	}

	private void setImageHeight(int height) {
		ViewGroup.LayoutParams lp = photoView.getLayoutParams();
		lp.height = height;
		// Past the picture's own height it is cropped to fill the taller box.
		photoView.setScaleType(height >= scrollOffset ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
		photoView.setLayoutParams(lp);
	}

	/**
	 * Shrinks a stretched photo back to baseImageHeight, one frame at a time.
	 */
	class ImageZoomAnimator implements Runnable {
		private long startTime;
		private long duration;
		private int startHeight;
		private boolean stopped = true;

		void startAnimation(long duration) {
			startHeight = photoView.getLayoutParams().height;
			if (startHeight <= baseImageHeight) {
				return;
			}
			this.duration = duration;
			startTime = SystemClock.uptimeMillis();
			stopped = false;
			photoView.post(this);
		}

		void stop() {
			stopped = true;
		}

		@Override
		public void run() {
			if (stopped) {
				return;
			}
			float p = Math.min(1f, (float) (SystemClock.uptimeMillis() - startTime) / duration);
			setImageHeight(startHeight - Math.round(zoomInterpolator.getInterpolation(p) * (startHeight - baseImageHeight)));
			if (p < 1f) {
				photoView.post(this);
			} else {
				stopped = true;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO sign-in results finish the share through the handler of that request code.
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shareService.getConfig().cleanListeners();
	}
}
