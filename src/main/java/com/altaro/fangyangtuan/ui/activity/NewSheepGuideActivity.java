/*
 * Shows one guide article and the actions around it. onCreate reads the item id, photo URL and
 * photo size from the launching Intent, then asks ApiClient2 for the article detail. bindDetail
 * fills the header, the vote counts and the tags, then loads the article page into the WebView and
 * requests a related list. On its first call with a detail it does the full setup; later calls
 * only refresh the counts. The photo header stretches as the user drags and eases back through
 * PhotoZoomRunnable, and the top bar switches between two looks as the page scrolls. Horizontal
 * flings and the back key open the replies, close the vote panel or leave the page, and sharing
 * goes through the share SDK configured in initShareSdk.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.Article;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.altaro.fangyangtuan.utils.NetworkUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiMTextView;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.RoundImageView;
import com.altaro.fangyangtuan.views.TagTextViewLayout;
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
 * The activity is its own gesture listener, click listener, touch listener and scroll callback, so
 * most input for the page arrives in the methods below.
 */
public class NewSheepGuideActivity extends BaseActivity implements
		OnGestureListener, OnClickListener, OnTouchListener, ObservableScrollViewCallbacks {
	/**
	 * Never null after initData, which turns a missing extra into an empty string. An empty value
	 * means no photo was handed over, and exitPage then finishes at once.
	 */
	String photoUrl = "";
	ImageView photoView;
	WebView webView;
	/**
	 * The article id from the Intent, or -1 when it is missing; -1 makes initData show a toast and
	 * leave the page.
	 */
	int itemId;
	/**
	 * Stays null until a detail response arrives; bindDetail exits the page if it is still null
	 * when called.
	 */
	Article detail;
	MaterialishProgressBar loadingBar;
	// The block of the web page, shown again once the page has loaded.
	RelativeLayout moreLayout;
	String detailUrl;
	/**
	 * When set, bindDetail skips its own failure toast before leaving the page on a null detail.
	 */
	boolean loadFailed = false;
	private GestureDetector gestureDetector;

	/**
	 * 分享配置对象
	 */
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.altaro.fangyangtuan");

	JSONObject shareJson;

	/**
	 * While true, the reply, buy and vote-panel actions, the flings and the back-key panel toggle
	 * are ignored.
	 */
	boolean busy = false;

	/**
	 * Shared by every PhotoZoomRunnable to shape how quickly the stretched photo settles back.
	 */
	private static final Interpolator interpolator = new QuintOutInterpolator();

	int screenWidth = 0;
	int photoBaseHeight = 0;
	/**
	 * A floor of 200dp in pixels, set in onCreate.
	 */
	int photoMinHeight = 0;
	// 需要截断图片的高度阈值
	int photoCropHeight = 0;
	/**
	 * Both are -1 when the previous screen sent no size; that case makes bindDetail load the photo
	 * again with a size listener.
	 */
	int picWidth = 0, picHeight = 0;

	private int topBarHeight = 0;
	ObservableScrollView scrollView;
	/**
	 * true while the top bar shows only the per-button backgrounds. animateTopBar flips it and
	 * returns early when the request matches the current state, so repeated scroll events start no
	 * new animation.
	 */
	boolean topBarVisible = true;
	com.nineoldandroids.animation.AnimatorSet topBarAnimator;

	float lastTouchY;
	float currentY;

	PhotoZoomRunnable zoomAnimator;

	LinearLayout likeLayout;
	ListView likeList;

	MainLabelAdapter likeAdapter;

	/**
	 * Makes the full setup in bindDetail run once; later calls only refresh the vote and reply
	 * counts.
	 */
	boolean detailPending = true;

	/**
	 * Kept up to date by onScrollChanged: true when the scroll offset is zero or less.
	 */
	boolean atTop = true;

	boolean loadPending = false;

	/**
	 * Limits this page to one approve or oppose vote; a second tap only shows a toast.
	 */
	boolean evaluated = false;

	boolean ready = true;

	/**
	 * Field initializers run before onCreate, so both clients already exist when initViews
	 * attaches them.
	 */
	WebViewClient webViewClient = new SheepGuideWebViewClient(this);
	WebChromeClient webChromeClient = new SheepGuideChromeClient(this);

	/**
	 * The order matters: the screen size must be known before the fling threshold and the photo
	 * floor are derived, and initViews must find the views before initData uses them.
	 */
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublicFunction.loadStatusBarHeight(this);
		PublicFunction.initScreenSize(this);

		// Replaces the 360 px default set on the field. On a 1080 px wide screen a fling must
		// travel more than 360 px sideways to count.
		flingMinDistanceX = PublicFunction.getScreenWidth(this) / 3;
		initGesture();
		screenWidth = PublicFunction.getScreenWidth(this);
		photoMinHeight = PublicFunction.dpToPx(this, 200f);

		initViews();
		initData();
	};

	private void initGesture() {
		gestureDetector = new GestureDetector(this);
	}

	/**
	 * Inflates the layout, tunes the WebView for a single-column page, and prepares the related
	 * list with its adapter and item click listener.
	 */
	private void initViews() {
		setContentLayout(R.layout.activity_old_sheep_guide);

		setTopBarVisible(false);

		webView = (WebView) findViewById(R.id.WV_WebView_Content);
		loadingBar = (MaterialishProgressBar) findViewById(R.id.pb_webview_loading);
		moreLayout = (RelativeLayout) findViewById(R.id.rl_more);
		photoView = (ImageView) findViewById(R.id.iv_photo);

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Picks the default zoom from the screen density: 240 and XHIGH and TV get FAR, 120 gets
		// CLOSE, and 160 and any other value get MEDIUM.
		int density = metrics.densityDpi;
		if (density == 240)
		{
			webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else if (density == 160)
		{
			webView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
		} else if (density == 120) {
			webView.getSettings().setDefaultZoom(ZoomDensity.CLOSE);
		} else if (density == DisplayMetrics.DENSITY_XHIGH) {
			webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else if (density == DisplayMetrics.DENSITY_TV) {
			webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else {
			webView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
		}

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);

		// JavaScript, DOM storage and the database are enabled, and zoom is turned off both as a
		// feature and as on-screen controls.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);

		if (Build.VERSION.SDK_INT >= 8) {
			webView.getSettings().setPluginState(PluginState.ON); // 设置插件开启
		}

		webView.getSettings().setUseWideViewPort(false);

		webView.setDownloadListener(new DownloadStartListener());

		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		// 小技巧优化滑动
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setJavaScriptEnabled(true);

		// 2 is WebSettings.LOAD_NO_CACHE, and the cache and form data are cleared as well, so each
		// visit fetches the page again from the network.
		webView.getSettings().setCacheMode(2);
		webView.clearCache(true);
		webView.clearFormData();

		webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);

		likeLayout = (LinearLayout) findViewById(R.id.ll_like);
		likeList = (ListView) findViewById(R.id.list_like);
		// Not focusable, so the list inside the scroll view does not take focus.
		likeList.setFocusable(false);
		likeAdapter = new MainLabelAdapter(this);
		likeAdapter.setFilterKeyword(AppConstants.STATUS_CODE_02);
		likeList.setAdapter(likeAdapter);
		likeList.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * Reads the Intent extras, sizes the top bar, wires the scroll callbacks and the back button,
	 * then starts the photo, the detail request and the share setup.
	 */
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// Each extra falls back separately: a missing bundle gives -1 or "", and a missing key
		// gives the getInt default or, for the photo, "".
		itemId = bundle != null ? bundle.getInt("id", -1) : -1;
		photoUrl = bundle != null ? bundle.getString("photo") == null ? ""
				: bundle.getString("photo")
				: "";
		picWidth = bundle != null ? bundle.getInt("pic_width", -1)
				: -1;
		picHeight = bundle != null ? bundle
				.getInt("pic_height", -1) : -1;

		View statusView = findViewById(R.id.v_status_bg);
		RelativeLayout topBarLayout = (RelativeLayout) findViewById(R.id.rl_top_bar2);

		// With a translucent status bar, the top bar grows by the status bar height on top of its
		// 48dp, and the status background view takes that same height.
		if (isTranslucent()) {
			topBarLayout.getLayoutParams().height = PublicFunction
					.getStatusBarHeight(this)
					+ PublicFunction.dpToPx(this, 48f);
			statusView.getLayoutParams().height = PublicFunction
					.getStatusBarHeight(this);
		}

		View topBarBgView = findViewById(R.id.v_top_bar_bg);
		topBarBgView.setOnTouchListener(new SheepGuideNoopTouchListener(this));

		// The full bar background starts fully transparent, matching topBarVisible = true;
		// animateTopBar fades it in later.
		PublicFunction.setViewAlpha(topBarBgView, 0f);
		((TextView) findViewById(R.id.tv_top_show_title))
				.setVisibility(View.GONE);

		scrollView = (ObservableScrollView) findViewById(R.id.scroll);
		scrollView.setScrollViewCallbacks(this);

		topBarHeight = PublicFunction.dpToPx(this, 48f);

		findViewById(R.id.rl_top_left).setOnClickListener(this);
		// Both right-hand buttons stay hidden until bindDetail has a detail to act on.
		findViewById(R.id.rl_top_right).setVisibility(View.GONE);
		findViewById(R.id.rl_top_right2).setVisibility(View.GONE);

		// detailUrl is built from itemId by RequestUrls.buildDeleteUrl and is what bindDetail
		// later loads into the WebView.
		if (itemId != -1) {
			detailUrl = RequestUrls.buildDeleteUrl(NewSheepGuideActivity.this,
					itemId);

			// When a photo URL was passed and its size is also known, the photo loads at once and
			// the drag-to-stretch handling is armed. The shared-element transition starts whenever
			// any photo URL was passed.
			if (!photoUrl.equals("")) {

				// 说明有照片，同步加载图片
				if (picWidth != -1 && picHeight != -1) {
					// 说明前一页面已经计算好了尺寸信息，直接加载图片
					ImageLoader.loadImage(photoView, photoUrl,
							new SheepGuideImageLoadListener(this));
					initPhotoZoom();
				}

				// transitionCallback is a field initializer, so it is already set when this runs
				// in onCreate.
				com.kale.activityoptions.transition.TransitionCompat.startTransition(this,
						R.layout.activity_old_sheep_guide, transitionCallback);
			}
			// 然后加载详情
			loadDetail(itemId);

			// Registers the share platforms. It must run before share() opens the share panel.
			initShareSdk();
		} else {
			ToastUtils.showToast(R.string.toast_loading_failed);
			exitPage();
		}
	}

	/**
	 * Called with the current detail. When detail is null the page closes; otherwise the first
	 * call builds the whole screen and later calls only refresh the vote and reply counts.
	 */
	public void bindDetail() {
		if (detail == null) {
			// When loadFailed is already set this toast is skipped, and the page closes either
			// way.
			if (!loadFailed) {
				ToastUtils.showToast(R.string.toast_loading_failed);
			}
			exitPage();
		} else {
			// Cleared at once, so a second call, for example after a vote, takes the short refresh
			// branch below.
			if (detailPending) {
				detailPending = false;

				findViewById(R.id.rl_top_right).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_top_right).setOnClickListener(this);
				findViewById(R.id.rl_top_right2).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_top_right2).setOnClickListener(this);

				// The action is only recorded for a signed-in member, meaning getMemberId is
				// neither null nor empty.
				if (RequestUrls.getMemberId() != null
						&& !RequestUrls.getMemberId().equals("")) {
					submitAction(itemId + "", "3", "19");
				}

				// The photo is loaded again from the detail when none was passed, when the passed
				// URL differs, or when either size is unknown. This listener differs from the one
				// in initData.
				if (photoUrl.equals("") || !photoUrl.equals(detail.getPhotoUrl())
						|| picWidth == -1 || picHeight == -1) {
					// 说明需要在这里设置图片
					ImageLoader.loadImage(photoView, detail.getPhotoUrl(),
							new SheepGuideImageSizeLoadListener(this));
				}

				RoundImageView headView = (RoundImageView) findViewById(R.id.iv_seller_head);
				ImageLoader.loadAvatar(headView, detail.getUserPhoto());
				headView.setOnClickListener(this);

				((TextView) findViewById(R.id.tv_seller_name)).setText(detail
						.getUserName());
				((TextView) findViewById(R.id.tv_platform)).setText(detail
						.getPlatform());

				TextView timeText = (TextView) findViewById(R.id.tv_time);
				long currentTime = PublicFunction.getCurrentTimeMillis();
				long dealTime = detail.getTime();
				int yearNow = PublicFunction.stringToInt(PublicFunction
						.formatYear(currentTime));
				int yearDeal = PublicFunction.stringToInt(PublicFunction
						.formatYear(dealTime));
				// Times in the current year show month, day and time of day; older times show the
				// full date with the time. Both years come from formatYear and are parsed with
				// stringToInt.
				if (yearDeal == yearNow) {
					timeText.setText(PublicFunction.formatMonthDay(dealTime)
							+ " "
							+ PublicFunction.formatTimeOfDay(dealTime));
				} else {
					timeText.setText(PublicFunction.formatDateWithSpace(dealTime)
							+ " "
							+ PublicFunction.formatTimeOfDay(dealTime));
				}

				EmojiMTextView nameText = (EmojiMTextView) findViewById(R.id.tv_article_name);
				// A non-empty highlight is appended after three spaces inside [red]…[/red] markup,
				// which EmojiMTextView renders.
				if (detail.getHighlight() != null && !detail.getHighlight().equals("")) {
					nameText.setEmojiText(detail.getTitle()
							+ "   [red]"
							+ detail.getHighlight() + "[/red]");
				} else {
					nameText.setEmojiText(detail.getTitle());
				}

				((TextView) findViewById(R.id.tv_top_show_title))
						.setText(R.string.fangyangtuan_title_guide_detail);

				TextView evalText1 = (TextView) findViewById(R.id.tv_approvel);
				TextView evalText2 = (TextView) findViewById(R.id.tv_opposition);

				// -1 in either count is stored back as 0, so the labels and the percentage below
				// never see -1.
				if (detail.getApprovalCount() == -1) {
					detail.setApprovalCount(0);
				}

				if (detail.getOppositionCount() == -1) {
					detail.setOppositionCount(0);
				}

				evalText1.setText(getString(R.string.fangyangtuan_approvel)
						+ "\n"
						+ (detail.getApprovalCount() == -1 ? 0 : detail.getApprovalCount()));
				evalText2.setText(getString(R.string.fangyangtuan_opposition)
						+ "\n"
						+ (detail.getOppositionCount() == -1 ? 0 : detail.getOppositionCount()));
				evalText1.setOnClickListener(this);
				evalText2.setOnClickListener(this);

				findViewById(R.id.rl_evaluation).setOnClickListener(this);

				TextView approvelText = (TextView) findViewById(R.id.tv_bottom_evaluation);
				// Approval share as a whole percent. No approvals gives 0%, and no oppositions
				// gives 100%, which also keeps the divisor off zero. Otherwise, for example, 3
				// approvals and 1 opposition give round(100*3.0/4) = 75%.
				if (detail.getApprovalCount() <= 0) {
					approvelText
							.setText(getString(R.string.fangyangtuan_approvel)
									+ " " + "0%");
				} else if (detail.getOppositionCount() <= 0) {
					approvelText
							.setText(getString(R.string.fangyangtuan_approvel)
									+ " " + "100%");
				} else {
					approvelText
							.setText(getString(R.string.fangyangtuan_approvel)
									+ " "
									+ Math.round(100 * (detail.getApprovalCount() * 1.0)
											/ (detail.getApprovalCount() + detail.getOppositionCount()))
									+ "%");
				}

				LinearLayout priLayout = (LinearLayout) findViewById(R.id.ll_pri_dto);
				LinearLayout nextLayout = (LinearLayout) findViewById(R.id.ll_next_dto);
				TextView priText = (TextView) findViewById(R.id.tv_pri_dto);
				TextView nextText = (TextView) findViewById(R.id.tv_next_dto);

				LinearLayout dtoLayout = (LinearLayout) findViewById(R.id.ll_dto);

				// 0 and -1 both mean no neighbour. The container shows when either neighbour
				// exists, and each side hides on its own below.
				if (detail.getPrevId() != 0 && detail.getPrevId() != -1
						|| detail.getNextId() != 0 && detail.getNextId() != -1) {
					dtoLayout.setVisibility(View.VISIBLE);
				} else {
					dtoLayout.setVisibility(View.GONE);
				}

				if (detail.getPrevId() == 0 || detail.getPrevId() == -1) {
					priLayout.setVisibility(View.GONE);
				} else {
					// 加载上一篇
					priLayout.setOnClickListener(this);
					priText.setText(detail.getPrevTitle());
				}

				if (detail.getNextId() == 0 || detail.getNextId() == -1) {
					nextLayout.setVisibility(View.GONE);
				} else {
					// 加载下一篇
					nextLayout.setOnClickListener(this);
					nextText.setText(detail.getNextTitle());
				}

				TagTextViewLayout allTag = (TagTextViewLayout) findViewById(R.id.v_tag);

				// The category becomes the first tag view. Each entry of getTags follows it, and
				// its click listener gets that entry's index.
				if (detail.getCategory() != null) {
					allTag.setVisibility(View.VISIBLE);
					TextView textView = new TextView(this);
					textView.setText(detail.getCategory());
					textView.setOnClickListener(new TagSearchClickListener3(this));
					allTag.addView(textView);
				}

				if (detail.getTags() != null && detail.getTags().length > 0) {
					allTag.setVisibility(View.VISIBLE);
					for (int i = 0; i < detail.getTags().length; i++) {
						TextView textView = new TextView(this);
						textView.setText(detail.getTags()[i]);
						textView.setOnClickListener(new TagSearchIndexClickListener2(this, i));
						allTag.addView(textView);
					}

				}

				// Requests the related list with itemId in the first parameter and tab type 2; the
				// result goes through ListDataCallback.
				loadList(itemId, 2);

				RelativeLayout getReplyLayout = (RelativeLayout) findViewById(R.id.rl_bottom_get_reply);
				TextView replyText = (TextView) findViewById(R.id.tv_bottom_get_reply);
				RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_bottom_evaluation);
				ImageView buyText = (ImageView) findViewById(R.id.iv_bottom_buy);
				buyText.setOnClickListener(this);
				replyText.setText(detail.getReplyCount() + "");
				getReplyLayout.setOnClickListener(this);
				evalLayout.setOnClickListener(this);

				View bottomView = findViewById(R.id.v_bottom);
				LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_product);
				bottomView.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);

				// Without a page URL the screen cannot show the article, so it closes with the
				// loading-failed toast.
				if (detailUrl == null) {
					ToastUtils.showToast(R.string.toast_loading_failed);
					exitPage();
				} else {
					// 加载详情
					webView.getSettings().setBlockNetworkImage(true);
					webView.loadUrl(detailUrl);
				}

			}else {
				// Refresh path: the counts are normalized and redrawn with the same rules as the
				// first bind, and the buy button's click listener is set again.
				TextView evalText1 = (TextView) findViewById(R.id.tv_approvel);
				TextView evalText2 = (TextView) findViewById(R.id.tv_opposition);

				if (detail.getApprovalCount() == -1) {
					detail.setApprovalCount(0);
				}

				if (detail.getOppositionCount() == -1) {
					detail.setOppositionCount(0);
				}

				evalText1.setText(getString(R.string.fangyangtuan_approvel)
						+ "\n"
						+ (detail.getApprovalCount() == -1 ? 0 : detail.getApprovalCount()));
				evalText2.setText(getString(R.string.fangyangtuan_opposition)
						+ "\n"
						+ (detail.getOppositionCount() == -1 ? 0 : detail.getOppositionCount()));

				TextView approvelText = (TextView) findViewById(R.id.tv_bottom_evaluation);
				if (detail.getApprovalCount() <= 0) {
					approvelText
							.setText(getString(R.string.fangyangtuan_approvel)
									+ " " + "0%");
				} else if (detail.getOppositionCount() <= 0) {
					approvelText
							.setText(getString(R.string.fangyangtuan_approvel)
									+ " " + "100%");
				} else {
					approvelText
							.setText(getString(R.string.fangyangtuan_approvel)
									+ " "
									+ Math.round(100 * (detail.getApprovalCount() * 1.0)
											/ (detail.getApprovalCount() + detail.getOppositionCount()))
									+ "%");
				}
				
				TextView replyText = (TextView) findViewById(R.id.tv_bottom_get_reply);
				ImageView buyText = (ImageView) findViewById(R.id.iv_bottom_buy);
				buyText.setOnClickListener(this);
				replyText.setText(detail.getReplyCount() + "");
			}
		}
	}

	/**
	 * Requests the detail for itemId again, which shows the loading indicator and goes through the
	 * same callbacks as the first request.
	 */
	@Override
	public void onViewReady() {
		loadDetail(itemId);
	}

	/**
	 * A message carrying a String is shown as HTML. The asset base URL makes relative references
	 * in that markup resolve inside the app's assets.
	 */
	@Override
	protected void handleMessage(Message msg) {
		if (msg != null && msg.obj instanceof String) {
			webView.loadDataWithBaseURL("file:///android_asset/.",
					(String) msg.obj, "text/html", "UTF-8", null);
		}
	}

	/**
	 * This and each callback below it just finish the activity.
	 */
	@Override
	public void onLoadStart() {
		finish();
	}

	@Override
	public void onLoadFinish() {
		finish();
	}

	@Override
	public void onNetworkAvailable() {
		finish();
	}

	@Override
	public void onNetworkLost() {
		finish();
	}

	@Override
	public void onLoginSuccess() {
		finish();
	}

	@Override
	public void onLoginFailure() {
		finish();
	}

	@Override
	public void onDataChanged() {
		finish();
	}

	@Override
	public void onTokenExpired() {
		finish();
	}

	@Override
	public void onRefresh() {
		finish();
	}

	/**
	 * All clicks for the page go through here, told apart by view id. The buy, seller, panel,
	 * neighbour and vote branches read detail, so they need bindDetail to have run.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_top_left) {
			exitPage();
		} else if (v.getId() == R.id.rl_top_right) {
			// Before the share data has been loaded, the first tap requests it through loadReplies
			// with type "2"; once shareJson is set, a tap shares directly.
			if (shareJson == null) {
				loadReplies("2", itemId);
			} else {
				share(shareJson);
			}
		} else if (v.getId() == R.id.rl_top_right2) {
			// A signed-in member records action code "13"; anyone else is sent to LoginActivity.
			if (RequestUrls.getMemberId() != null
					&& !RequestUrls.getMemberId().equals("")) {
				submitAction(itemId + "", "2", "13");
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		} else if (v.getId() == R.id.rl_bottom_get_reply) {
			// 请求
			if (!busy) {
				// An open vote panel is animated closed before the reply screen starts.
				if (findViewById(R.id.rl_evaluation).getVisibility() == View.VISIBLE) {
					hideEvaluation();
				}
				Intent intent = new Intent(this, NoShareActivity.class);
				intent.putExtra("id", itemId);
				intent.putExtra("type", 2);
				startActivity(intent);
			}

		} else if (v.getId() == R.id.iv_bottom_buy) {
			// 请求
			if (!busy) {
				if (findViewById(R.id.rl_evaluation).getVisibility() == View.VISIBLE) {
					hideEvaluation();
				}
				Intent intent = new Intent(this,
						DetailWebViewActivity.class);
				// The buy URL from the detail is handed to DetailWebViewActivity as "openurl".
				intent.putExtra("openurl", detail.getBuyUrl());
				startActivity(intent);
			}
		} else if (v.getId() == R.id.iv_seller_head) {
			Intent intent = new Intent(this, OtherAccountActivity.class);
			intent.putExtra("id", detail.getUserId());
			intent.putExtra("name", detail.getUserName());
			intent.putExtra("photo", detail.getUserPhoto());
			// The seller avatar is the shared element, mapped to R.id.iv_head on the account
			// screen.
			com.kale.activityoptions.ActivityCompatICS.startActivity(
					NewSheepGuideActivity.this,
					intent,
					com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(NewSheepGuideActivity.this, v, R.id.iv_head)
							.toBundle());
		} else if (v.getId() == R.id.rl_evaluation) {
			if (!busy) {
				hideEvaluation();
			}
		} else if (v.getId() == R.id.rl_bottom_evaluation) {
			if (!busy) {
				if (findViewById(R.id.rl_evaluation).getVisibility() == View.VISIBLE) {
					hideEvaluation();
				} else {
					showEvaluation();
				}
			}
		} else if (v.getId() == R.id.ll_pri_dto) {
			// 加载上一篇
			if (detail.getPrevType().equals(AppConstants.CHOICE_1)) {
				// The neighbour type picks the target screen: CHOICE_1 opens
				// NewSheepDetailActivity, CHOICE_2 this activity again, CHOICE_3
				// NewShareDetailActivity and CHOICE_4 NewRevelationActivity. Any other type does
				// nothing. The next-article branch below maps the same way.
				Intent intent = new Intent(this,
						NewSheepDetailActivity.class);
				intent.putExtra("id", detail.getPrevId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(
						NewSheepGuideActivity.this,
						intent,
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewSheepGuideActivity.this,
								R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if (detail.getPrevType().equals(AppConstants.CHOICE_2)) {
				Intent intent = new Intent(this,
						NewSheepGuideActivity.class);
				intent.putExtra("id", detail.getPrevId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(
						NewSheepGuideActivity.this,
						intent,
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewSheepGuideActivity.this,
								R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if (detail.getPrevType().equals(AppConstants.CHOICE_3)) {
				Intent intent = new Intent(this, NewShareDetailActivity.class);
				intent.putExtra("id", detail.getPrevId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(
						NewSheepGuideActivity.this,
						intent,
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewSheepGuideActivity.this,
								R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if (detail.getPrevType().equals(AppConstants.CHOICE_4)) {
				Intent intent = new Intent(this, NewRevelationActivity.class);
				intent.putExtra("id", detail.getPrevId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(
						NewSheepGuideActivity.this,
						intent,
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewSheepGuideActivity.this,
								R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			}
		} else if (v.getId() == R.id.ll_next_dto) {
			// 加载下一篇
			if (detail.getNextType().equals(AppConstants.CHOICE_1)) {
				Intent intent = new Intent(this,
						NewSheepDetailActivity.class);
				intent.putExtra("id", detail.getNextId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(
						NewSheepGuideActivity.this,
						intent,
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewSheepGuideActivity.this,
								R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if (detail.getNextType().equals(AppConstants.CHOICE_2)) {
				Intent intent = new Intent(this,
						NewSheepGuideActivity.class);
				intent.putExtra("id", detail.getNextId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(
						NewSheepGuideActivity.this,
						intent,
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewSheepGuideActivity.this,
								R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if (detail.getNextType().equals(AppConstants.CHOICE_3)) {
				Intent intent = new Intent(this, NewShareDetailActivity.class);
				intent.putExtra("id", detail.getNextId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(
						NewSheepGuideActivity.this,
						intent,
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewSheepGuideActivity.this,
								R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if (detail.getNextType().equals(AppConstants.CHOICE_4)) {
				Intent intent = new Intent(this, NewRevelationActivity.class);
				intent.putExtra("id", detail.getNextId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(
						NewSheepGuideActivity.this,
						intent,
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewSheepGuideActivity.this,
								R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			}
		} else if (v.getId() == R.id.tv_approvel) {
			// Votes need the network. Without it only a toast appears and the count does not
			// change.
			if (NetworkUtils.isNetworkAvailable(this)) {
				TextView evalText1 = (TextView) findViewById(R.id.tv_approvel);
				// The first vote raises the local approval count and redraws the label and the
				// percentage at once. It is sent to the server only for a signed-in member. In
				// both cases a refresh runnable is posted 300 ms later.
				if (!evaluated) {
					evaluated = true;
					detail.setApprovalCount(detail.getApprovalCount() + 1);
					evalText1.setText(getString(R.string.fangyangtuan_approvel)
							+ "\n"
							+ (detail.getApprovalCount() == -1 ? 0 : detail.getApprovalCount()));
					TextView approvelText = (TextView) findViewById(R.id.tv_bottom_evaluation);
					if (detail.getApprovalCount() <= 0) {
						approvelText
								.setText(getString(R.string.fangyangtuan_approvel)
										+ " " + "0%");
					} else if (detail.getOppositionCount() <= 0) {
						approvelText
								.setText(getString(R.string.fangyangtuan_approvel)
										+ " " + "100%");
					} else {
						approvelText
								.setText(getString(R.string.fangyangtuan_approvel)
										+ " "
										+ Math.round(100
												* (detail.getApprovalCount() * 1.0)
												/ (detail.getApprovalCount() + detail.getOppositionCount()))
										+ "%");
					}
					if (RequestUrls.getMemberId() != null
							&& !RequestUrls.getMemberId().equals("")) {
						submitAction(itemId + "", "2", "01");
					}
				} else {
					ToastUtils
							.showToast(R.string.fangyangtuan_has_insert_evaluate);
				}
				// 小停顿
				evalText1.postDelayed(new SheepGuideRefreshRunnable(this), 300);
			} else {
				ToastUtils.showToast(R.string.fangyangtuan_no_item_tips_networkerror);
			}
		} else if (v.getId() == R.id.tv_opposition) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				TextView oppositionText = (TextView) findViewById(R.id.tv_opposition);
				// Same flow as approval, but it raises the opposition count, sends code "02", and
				// posts SheepGuideReloadRunnable after 300 ms.
				if (!evaluated) {
					evaluated = true;
					detail.setOppositionCount(detail.getOppositionCount() + 1);
					oppositionText
							.setText(getString(R.string.fangyangtuan_opposition)
									+ "\n"
									+ (detail.getOppositionCount() == -1 ? 0 : detail.getOppositionCount()));
					TextView approvelText = (TextView) findViewById(R.id.tv_bottom_evaluation);
					if (detail.getApprovalCount() <= 0) {
						approvelText
								.setText(getString(R.string.fangyangtuan_approvel)
										+ " " + "0%");
					} else if (detail.getOppositionCount() <= 0) {
						approvelText
								.setText(getString(R.string.fangyangtuan_approvel)
										+ " " + "100%");
					} else {
						approvelText
								.setText(getString(R.string.fangyangtuan_approvel)
										+ " "
										+ Math.round(100
												* (detail.getApprovalCount() * 1.0)
												/ (detail.getApprovalCount() + detail.getOppositionCount()))
										+ "%");
					}
					if (RequestUrls.getMemberId() != null
							&& !RequestUrls.getMemberId().equals("")) {
						submitAction(itemId + "", "2", "02");
					}
				} else {
					ToastUtils
							.showToast(R.string.fangyangtuan_has_insert_evaluate);
				}
				// Posted even when the vote was refused as a repeat.
				oppositionText.postDelayed(new SheepGuideReloadRunnable(this), 300);
			} else {
				ToastUtils.showToast(R.string.fangyangtuan_no_item_tips_networkerror);
			}
		}
	}

	/**
	 * Makes the vote panel visible, then slides the two vote labels up and to the left over 1
	 * second. The set's listener receives the panel.
	 */
	private void showEvaluation() {
		RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
		evalLayout.setVisibility(View.VISIBLE);

		TextView evalText1 = (TextView) findViewById(R.id.tv_approvel);
		TextView evalText2 = (TextView) findViewById(R.id.tv_opposition);

		// With a 1080 px width, the approve label moves 180 - 540 = -360 px sideways and up by
		// 60dp, and the oppose label moves 360 - 540 = -180 px and up by 40dp. The integer
		// divisions truncate.
		int screenWidth = PublicFunction.getScreenWidth(this);

		int distanceY = PublicFunction.dpToPx(this, 60f);

		com.nineoldandroids.animation.ObjectAnimator animation1X = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				evalText1, "translationX",
				new float[] { 0, screenWidth / 6 - screenWidth / 2 });

		animation1X.setInterpolator(new LinearInterpolator());

		com.nineoldandroids.animation.ObjectAnimator animation1Y = com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(evalText1, "translationY", new float[] { 0, -distanceY });
		animation1Y.setInterpolator(new DecelerateInterpolator());

		com.nineoldandroids.animation.ObjectAnimator animation2X = com.nineoldandroids.animation.ObjectAnimator.ofFloat(evalText2,
				"translationX", new float[] { 0, screenWidth / 3 - screenWidth / 2 });
		animation2X.setInterpolator(new LinearInterpolator());
		com.nineoldandroids.animation.ObjectAnimator animation2Y = com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(evalText2,
						"translationY",
						new float[] { 0,
								-distanceY * 2 / 3 });
		animation2Y.setInterpolator(new DecelerateInterpolator());

		com.nineoldandroids.animation.AnimatorSet animationSet = new com.nineoldandroids.animation.AnimatorSet();
		// All four animators run together, and setDuration on the set overrides each child's own
		// duration.
		animationSet.setDuration(1000);
		animationSet.play(animation1X).with(animation1Y).with(animation2X)
				.with(animation2Y);
		animationSet
				.addListener(new SlideInAnimListener(this, evalLayout));
		animationSet.start();
	}

	/**
	 * Reverses showEvaluation: each label starts at the offset showEvaluation ends on and returns
	 * to 0 with accelerating vertical motion. The panel itself is left to SlideOutAnimListener.
	 */
	final void hideEvaluation() {
		RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);

		TextView evalText1 = (TextView) findViewById(R.id.tv_approvel);
		TextView evalText2 = (TextView) findViewById(R.id.tv_opposition);

		int screenWidth = PublicFunction.getScreenWidth(this);

		int distanceY = PublicFunction.dpToPx(this, 60f);

		com.nineoldandroids.animation.ObjectAnimator animation1X = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				evalText1, "translationX", new float[] { screenWidth / 6 - screenWidth / 2,0 });

		animation1X.setInterpolator(new LinearInterpolator());

		com.nineoldandroids.animation.ObjectAnimator animation1Y = com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(evalText1, "translationY", new float[] { -distanceY, 0 });
		animation1Y.setInterpolator(new AccelerateInterpolator());

		com.nineoldandroids.animation.ObjectAnimator animation2X = com.nineoldandroids.animation.ObjectAnimator.ofFloat(evalText2,
				"translationX", new float[] { screenWidth / 3 - screenWidth / 2, 0 });
		animation2X.setInterpolator(new LinearInterpolator());
		com.nineoldandroids.animation.ObjectAnimator animation2Y = com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(evalText2,
						"translationY",
						new float[] { -distanceY * 2 / 3, 0 });
		animation2Y.setInterpolator(new AccelerateInterpolator());

		com.nineoldandroids.animation.AnimatorSet animationSet = new com.nineoldandroids.animation.AnimatorSet();
		animationSet.setDuration(1000);
		animationSet.play(animation1X).with(animation1Y).with(animation2X)
				.with(animation2Y);
		animationSet
				.addListener(new SlideOutAnimListener(this, evalLayout));
		animationSet.start();
	}

	/**
	 * Shows the loading indicator and requests the article; GuideDataCallback and
	 * GuideErrorListener receive the outcome.
	 */
	private void loadDetail(int id) {
		showLoading();
		ApiClient2.getInstance().request(this, id,
				new GuideDataCallback(this),
				new GuideErrorListener(this));
	}

	/**
	 * The listener receives the action code along with the activity, so it can tell which action
	 * returned.
	 */
	private void submitAction(String id, String type, String code) {
		ApiClient2.getInstance().request(this, id, type, code,
				new FavouriteStatusCallback(this, code), new EmptyRequestListener(this));
	}

	/**
	 * Shows the loading indicator before the request; ListDataCallback receives the items and
	 * createLoadCallback supplies the error side.
	 */
	private void loadList(int type, int tabType) {
		showLoading();
		ApiClient2.getInstance().request(this, type, tabType,
				new ListDataCallback(this), createLoadCallback());
	}

	/**
	 * Asks for the related list again while it holds no item.
	 */
	void reloadLikesIfEmpty() {
		// Triggers a request only while the related list adapter holds no items.
		if (likeAdapter.getCount() == 0) {
			loadList(itemId, 2);
		}
	}

	/**
	 * Fetches the data used for sharing; JsonDataCallback gets the result and ToastErrorListener
	 * the errors.
	 */
	private void loadReplies(String type, int itemId) {
		showLoading();
		ApiClient2.getInstance().request(this, type, itemId,
				new JsonDataCallback(this), new ToastErrorListener(this));
	}

	/**
	 * Fills the per-platform share content from the JSON, fixes the order of the platforms in the
	 * panel, turns off the SDK's toasts and opens the share panel.
	 */
	void share(JSONObject shareJson) {
		try {
			configureShareContent(shareJson);
			shareService.getConfig()
					.setPlatformOrder(SHARE_MEDIA.WEIXIN,
							SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
							SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT,
							SHARE_MEDIA.QZONE);
			shareService.getConfig().closeToast();

			shareService.openShare(this, new ShareResultListener2(this));
		} catch (JSONException e) {
			// A JSON field that cannot be read ends in a share-failed toast and hides the loading
			// indicator.
			ToastUtils.showToast(R.string.toast_share_failed);
			setLoadingVisible(false);
		}
	}

	/**
	 * Reads "context" as the text, "urllink" as the target and the first entry of "listImg" as the
	 * image. With an empty list no image is set, and the platform contents get a null media. Reads
	 * detail, so bindDetail must have run.
	 */
	private void configureShareContent(JSONObject json) throws JSONException {
		String content = PublicFunction.getJsonString(json, "context");
		String url = PublicFunction.getJsonString(json, "urllink");

		JSONArray images = PublicFunction.getJsonArray(json, "listImg");

		UMImage picture = null;

		if (images.length() > 0) {
			// The cast needs the first array entry to be a String; any other type fails here.
			String imageUrl = (String) images.get(0);
			picture = new UMImage(this, imageUrl);
		}

		shareService.setShareContent(content);
		if (picture != null) {
			shareService.setShareImage(picture);
		}

		String highlight = detail.getHighlight();
		// The title gets the highlight after three spaces when one exists. For example, title "A"
		// with highlight "B" gives "A   B".
		String shareTitle = (highlight == null || highlight.equals("")) ? detail.getTitle() : detail.getTitle() + "   " + highlight;
		SinaShareContent sina = new SinaShareContent();
		sina.setTitle(shareTitle);
		// Both microblog texts replace "%" in the string resource with the title and then append
		// the link.
		sina.setShareContent(getString(R.string.fangyangtuan_content_for_weibo)
				.replace("%", shareTitle) + url);

		if (picture != null) {
			picture.setTargetUrl(url);
			sina.setShareImage(picture);
		}
		sina.setTargetUrl(url);
		shareService.setShareMedia(sina);

		// The chat, moments, QQ zone and QQ contents each take the plain text, the title, the link
		// and the image.
		WeiXinShareContent weixin = new WeiXinShareContent();
		weixin.setShareContent(content);
		weixin.setTitle(shareTitle);
		weixin.setTargetUrl(url);
		weixin.setShareMedia(picture);
		shareService.setShareMedia(weixin);

		CircleShareContent circle = new CircleShareContent();
		circle.setShareContent(content);
		circle.setTitle(shareTitle);
		circle.setTargetUrl(url);
		circle.setShareMedia(picture);
		shareService.setShareMedia(circle);

		QZoneShareContent zone = new QZoneShareContent();
		zone.setShareContent(content);
		zone.setTargetUrl(url);
		zone.setTitle(shareTitle);
		zone.setShareMedia(picture);
		shareService.setShareMedia(zone);

		QQShareContent qq = new QQShareContent();
		qq.setShareContent(content);
		qq.setTargetUrl(url);
		qq.setTitle(shareTitle);
		qq.setShareMedia(picture);
		shareService.setShareMedia(qq);

		TencentWbShareContent tencent = new TencentWbShareContent();
		tencent.setShareContent(getString(R.string.fangyangtuan_content_for_weibo)
				.replace("%", shareTitle) + url);
		tencent.setTargetUrl(url);
		tencent.setTitle(shareTitle);
		tencent.setShareMedia(picture);
		shareService.setShareMedia(tencent);
	}

	final void exitPage() {
		webView.stopLoading();

		// photoUrl is never null here because initData turns null into "". Without a photo the
		// page finishes at once. With one, the exit goes to SheepGuideLayoutRunnable after 300 ms.
		if (photoUrl.equals("")) {
			finish();
		} else {
			webView.postDelayed(new SheepGuideLayoutRunnable(this), 300);
		}
	}

	/**
	 * Creates an idle zoom runnable and installs the scroll view touch listener that drives photo
	 * stretching. initData calls it only when the photo size is already known.
	 */
	public void initPhotoZoom() {
		zoomAnimator = new PhotoZoomRunnable();
		scrollView.setOnTouchListener(new SheepGuideScrollTouchListener(this));
	}

	/**
	 * Only negative differences between currentY and lastTouchY count; positive ones are clamped
	 * to 0. For example, -120 px becomes -60 and grows the photo by 60 px.
	 */
	final void resizePhotoOnScroll() {
		// 按滑动距离的一半改变图片高度
		float valueY = Math.min(currentY - lastTouchY, 0f);
		resizePhoto(Math.round(valueY / 2f));
	}

	protected void resizePhoto(int scrollValueY) {
		// A running spring-back is stopped first, so it does not overwrite the height set here.
		if (zoomAnimator != null && !zoomAnimator.isFinished()) {
			zoomAnimator.cancel();
		}

		LayoutParams params = photoView.getLayoutParams();
		// The sign is dropped, so the photo can only grow past photoBaseHeight here, never shrink
		// below it.
		int correctValue = Math.abs(scrollValueY);

		params.height = photoBaseHeight + correctValue;

		// At or above photoCropHeight the photo fills by cropping; below it the whole image is
		// fitted.
		if (params.height >= photoCropHeight) {
			photoView.setScaleType(ScaleType.CENTER_CROP);
		} else {
			photoView.setScaleType(ScaleType.FIT_CENTER);
		}

		photoView.setLayoutParams(params);
	}

	// 小动画
	class PhotoZoomRunnable implements Runnable {
		/**
		 * startTime uses the same uptimeMillis clock that run reads.
		 */
		protected long duration, startTime;

		/**
		 * Starts true, so isFinished holds before start is called and resizePhoto finds nothing to
		 * cancel.
		 */
		protected boolean finished = true;

		protected float startScale;

		public void cancel() {
			finished = true;
		}

		public boolean isFinished() {
			return finished;
		}

		@Override
		public void run() {

			// It also stops when the photo was not stretched (startScale of 1 or less) or when
			// cancel has run since the last frame.
			if (photoView == null || finished || startScale <= 1) {
				return;
			}

			// The elapsed time is measured with uptimeMillis, the same clock start()
			// records. Both must use the same clock.
			float factor = ((float) SystemClock.uptimeMillis()
					- startTime) / duration;
			// The interpolator bends the linear time fraction before it becomes a scale.
			factor = interpolator.getInterpolation(factor);

			// The scale moves from startScale toward 1. For example, with startScale 1.5 and an
			// interpolated factor of 0.6 it is 1.5 - 0.6 * 0.5 = 1.2, so a 600 px base gives 720
			// px.
			float currentScale = startScale - factor * (startScale - 1);

			LayoutParams params = photoView.getLayoutParams();

			// While the scale is above 1, each step sets the height and re-posts this runnable to
			// the view's queue. Once it reaches 1 or less the loop ends without writing a last
			// height.
			if (currentScale > 1) {

				params.height = (int) (currentScale * photoBaseHeight);

				if (params.height >= photoCropHeight) {
					photoView.setScaleType(ScaleType.CENTER_CROP);
				} else {
					photoView.setScaleType(ScaleType.FIT_CENTER);
				}

				photoView.setLayoutParams(params);
				photoView.post(this);
			} else {
				finished = true;
			}
		}

		/**
		 * Takes the photo's current bottom edge as the stretched size, so the spring-back begins
		 * where the drag left it. Nothing happens without a photo view.
		 */
		public void start(long durationMillis) {
			if (photoView == null) {
				return;
			}

			startTime = SystemClock.uptimeMillis();
			duration = durationMillis;

			// A bottom of 900 px over a base of 600 px gives startScale 1.5. A base of 0 would
			// make this divide by zero in floating point.
			startScale = photoView.getBottom() / (float) photoBaseHeight;

			finished = false;

			photoView.post(this);
		}
	}

	/**
	 * Every event reaches the gesture detector before normal dispatch, so flings are seen even
	 * when a child view consumes the touch. The return value is still super's, so this never
	 * swallows events.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * The limits for onFling: more than flingMinDistanceX pixels sideways (replaced in onCreate by
	 * one third of the screen width), less than 180 px vertical drift, and more than 100 px/s
	 * horizontal speed.
	 */
	private int flingMinDistanceX = 360;
	private int flingMaxDistanceY = 180;
	private int flingMinVelocity = 100;

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Right-to-left closes an open vote panel, or else opens the reply screen. Left-to-right
	 * closes the panel, or else leaves the page. Both do nothing while busy, and the method
	 * returns false so no gesture is consumed.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// e1 is where the fling started. For example, a start at x=900 and an end at x=400 is 500
		// px leftward, which passes a 360 px threshold.
		if (e1.getX() - e2.getX() > flingMinDistanceX
				&& Math.abs(e1.getY() - e2.getY()) < flingMaxDistanceY
				&& Math.abs(velocityX) > flingMinVelocity) {
			// 从右往左滑动动画
			if (!busy) {
				if (findViewById(R.id.rl_evaluation).getVisibility() == View.VISIBLE) {
					hideEvaluation();
				} else {
					Intent intent = new Intent(this, NoShareActivity.class);
					intent.putExtra("id", itemId);
					intent.putExtra("type", 2);
					startActivity(intent);
				}
			}
		} else if (e2.getX() - e1.getX() > flingMinDistanceX
				&& Math.abs(e2.getY() - e1.getY()) < flingMaxDistanceY
				&& Math.abs(velocityX) > flingMinVelocity && !busy) {
			// 从左往右滑动动画
			if (findViewById(R.id.rl_evaluation).getVisibility() == View.VISIBLE) {
				hideEvaluation();
			} else {
				exitPage();
			}
		}
		return false;
	}

	/**
	 * Passes the event to the same detector and returns whatever it reports.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * show=true fades the full bar background out and the three button backgrounds in; show=false
	 * does the opposite, over 300 ms. The two end listeners take the right-hand button image and
	 * the title view.
	 */
	void animateTopBar(boolean show) {
		View topBarBackground = findViewById(R.id.v_top_bar_bg);
		View leftBackground = findViewById(R.id.v_top_left_bg);
		View rightBackground = findViewById(R.id.v_top_right_bg);
		View right2Background = findViewById(R.id.v_top_right2_bg);
		ImageView backBtn = (ImageView) findViewById(R.id.iv_top_right2);
		TextView subTitleView = (TextView) findViewById(R.id.tv_top_show_title);

		com.nineoldandroids.animation.ObjectAnimator animator1;
		com.nineoldandroids.animation.ObjectAnimator animator2;
		com.nineoldandroids.animation.ObjectAnimator animator3;
		com.nineoldandroids.animation.ObjectAnimator animator4;

		if (show) {
			// A request that matches the current state returns at once, so the many scroll events
			// do not restart the fade.
			if (topBarVisible) {
				return;
			}

			// A fade still running is cancelled before the new one starts, so two sets never
			// animate the same alpha values.
			if (topBarAnimator != null) {
				topBarAnimator.cancel();
			}

			topBarAnimator = new com.nineoldandroids.animation.AnimatorSet();

			topBarVisible = true;

			animator1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topBarBackground,
					"alpha", new float[] { 1, 0 });
			animator2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(leftBackground,
					"alpha", new float[] { 0, 1 });
			animator3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(rightBackground,
					"alpha", new float[] { 0, 1 });
			animator4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(right2Background,
					"alpha", new float[] { 0, 1 });
			topBarAnimator.addListener(new FavouriteFadeAnimatorListener(this, backBtn,
					subTitleView));
		} else {
			if (!topBarVisible) {
				return;
			}

			if (topBarAnimator != null) {
				topBarAnimator.cancel();
			}

			topBarAnimator = new com.nineoldandroids.animation.AnimatorSet();

			topBarVisible = false;
			animator1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topBarBackground,
					"alpha", new float[] { 0, 1 });
			animator2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(leftBackground,
					"alpha", new float[] { 1, 0 });
			animator3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(rightBackground,
					"alpha", new float[] { 1, 0 });
			animator4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(right2Background,
					"alpha", new float[] { 1, 0 });
			topBarAnimator.addListener(new FavouriteToggleAnimatorListener(this, backBtn,
					subTitleView));
		}
		// All four fades run together, and the set's duration applies to each of them.
		topBarAnimator.play(animator1).with(animator2)
				.with(animator3).with(animator4);
		topBarAnimator.setDuration(300);
		topBarAnimator.start();
	}

	/**
	 * Sends any download the page starts to whatever app handles ACTION_VIEW for the URL, then
	 * leaves this page.
	 */
	private class DownloadStartListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			exitPage();
		}
	}

	/**
	 * Passed to startTransition in initData and receives the transition events.
	 */
	public com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener transitionCallback = new SheepGuideImageSizer(
			this);

	/**
	 * atTop tracks whether the offset is zero or less. The top bar changes look once the scroll
	 * reaches the photo height minus the 48dp bar, with a floor of 50 px.
	 */
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
		float offset = 50;

		float height = photoBaseHeight - topBarHeight;

		if (scrollY <= 0) {
			atTop = true;
		} else {
			atTop = false;
		}

		// For example, a 600 px photo and a 144 px bar give 456, so scrolls of 456 px and more
		// call animateTopBar(false). A photo shorter than 50 px above the bar uses 50.
		if (scrollY >= (height <= offset ? offset: height)) {
			animateTopBar(false);
		} else {
			animateTopBar(true);
		}
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	/**
	 * 初始化友盟分享
	 */
	private void initShareSdk() {
		// Turns off the default share location, registers the microblog SSO handlers, then adds
		// the QQ and chat platforms. SSO results come back through onActivityResult.
		shareService.getConfig().setDefaultShareLocation(false);

		// 配置SSO
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		shareService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());

		// Both helpers register platform handlers with the share SDK through addToSocialSDK.
		initQqShare();
		initWeixinShare();
	}

	/**
	 * 初始化微信相关平台
	 */
	private void initWeixinShare() {
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");

		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		// This second handler only differs by setToCircle(true), which makes it the moments target
		// instead of a direct chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 初始化QQ相关平台
	 */
	private void initQqShare() {
		// 参数1为当前Activity，参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		// The QQ and QQ zone handlers are registered the same way, one after the other.
		qqSsoHandler.addToSocialSDK();

		// 参数1为当前Activity，参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * 使用SSO授权后相应结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After super, the result goes to the SSO handler registered for this request code; codes
		// with no handler are ignored.
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the listeners held by the share SDK config when the page is destroyed.
		shareService.getConfig().cleanListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open vote panel (not while busy) and otherwise leaves through exitPage.
		// Back is consumed in every case; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (findViewById(R.id.rl_evaluation).getVisibility() == View.VISIBLE) {
				if (!busy) {
					hideEvaluation();
				}
			} else {
				exitPage();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
