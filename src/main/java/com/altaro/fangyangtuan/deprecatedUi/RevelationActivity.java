/*
 * Shows one revelation item. It reads the id, cover URL and cover size from the launching intent,
 * requests the detail through ApiClient2, and binds it in showDetail. The first call with a detail
 * builds the header, counters, tags, prev/next links and bottom bar, then loads the article URL
 * into the WebView; later calls only refresh the counters. Approve/oppose taps update the counts
 * locally and report them through recordAction, and the evaluation panel slides in and out with
 * paired nineoldandroids animations. Scrolling switches the top bar style, pulling the cover
 * stretches it, PhotoZoomAnimator can ease it back, and horizontal flings open replies or leave
 * the page.
 */
package com.altaro.fangyangtuan.deprecatedUi;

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
import android.webkit.WebSettings;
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

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.ui.activity.BaseActivity;
import com.altaro.fangyangtuan.ui.activity.DetailWebViewActivity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;
import com.altaro.fangyangtuan.ui.activity.NoShareActivity;
import com.altaro.fangyangtuan.ui.activity.OtherAccountActivity;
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
 * Acts as its own gesture listener, click listener, touch listener and scroll callback, so every
 * handler below works on the same fields.
 */
public class RevelationActivity extends BaseActivity implements OnGestureListener, OnClickListener, OnTouchListener,
		com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks {

	/**
	 * Reports scroll positions to onScrollChanged. Once the cover has known dimensions,
	 * setupPhotoTouch also gives it the pull-to-stretch touch listener.
	 */
	private ObservableScrollView scrollView;

	/**
	 * Fed from both dispatchTouchEvent and onTouch, and reports flings back to onFling on this
	 * activity.
	 */
	private GestureDetector mGestureDetector;

	/**
	 * Shared by every PhotoZoomAnimator run to turn elapsed time into how far the cover has shrunk
	 * back toward its base height.
	 */
	static final private Interpolator zoomInterpolator = new RevelationEaseOutQuintInterpolator();

	/** 打开链接 */
	String articleUrl;

	/** 显示加载进度 */
	MaterialishProgressBar loadingBar;

	/** 显示天启内容的webview */
	WebView contentWebView;

	/** revelation对应的ID */
	int revelationId;

	/**
	 * Stays "" when the intent has no cover. exitPage then finishes at once instead of scheduling
	 * the delayed exit, and showDetail reloads the cover from the detail.
	 */
	String photoUrl = "";
	/**
	 * When true, showDetail leaves without showing its own failure toast, so the user is not shown
	 * two failure messages.
	 */
	boolean loadFailed = false;
	/**
	 * Null until the detail request succeeds. Every click branch that reads it assumes the page
	 * has been bound.
	 */
	DetailInfo detail;

	ImageView photoView;
	/**
	 * One social service instance per activity, keyed by the package name. initShareSdk configures
	 * it, share opens it, and onDestroy clears its listeners.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.altaro.fangyangtuan");
	PhotoZoomAnimator photoZoomAnimator;
	/**
	 * Cover geometry in pixels. photoBaseHeight is the resting cover height, and at or above
	 * photoCropHeight the cover switches from FIT_CENTER to CENTER_CROP.
	 */
	int screenWidth = 0;
	int photoBaseHeight = 0;
	int photoCropHeight = 0;
	int photoTargetHeight = 0;
	/**
	 * Cover size passed in the intent, -1 when missing. Both must be known before the cover is
	 * preloaded and made stretchable.
	 */
	int picWidth = 0;
	int picHeight = 0;
	/**
	 * 48dp in pixels. onScrollChanged subtracts it from the cover height to find where the top bar
	 * changes style.
	 */
	private int topBarHeight = 0;
	/**
	 * Current state of setTopBarVisible2, used to skip restarting an animation that has already
	 * moved the bar to the requested state.
	 */
	boolean topBarShown = true;
	MainLabelAdapter likList;
	/**
	 * Set on the first showDetail call with a detail, so the views and listeners are created only
	 * once and tag views are not added again.
	 */
	boolean detailBound = false;
	/**
	 * While this is null, the share button requests data through loadReplies instead of opening
	 * the share panel.
	 */
	JSONObject shareJson;

	LinearLayout likeLayout;
	ListView likeList;
	/**
	 * True while the scroll view is at or above its top (scrollY <= 0), kept up to date by
	 * onScrollChanged.
	 */
	boolean atTop = true;
	boolean needsRefresh = false;
	/**
	 * Allows one vote per activity instance. A second approve or oppose tap only shows the
	 * already-evaluated toast.
	 */
	boolean hasVoted = false;
	/**
	 * While true, the evaluation panel, reply, buy, fling and back-key actions are ignored, so a
	 * new animation cannot start over a running one.
	 */
	boolean actionLocked = false;
	boolean firstEntry = true;

	/** 供外部回调调用分享 */
	static void startShare(RevelationActivity activity, JSONObject json) {
		// Static entry point so code holding only the activity and a share JSON can start the same
		// share flow as the top-right button.
		activity.share(json);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Status bar height and screen size are cached first, because later steps read them
		// through PublicFunction.
		PublicFunction.loadStatusBarHeight(this);

		PublicFunction.initScreenSize(this);
		// Replaces the field default with a third of the screen width. On a 1080px-wide screen a
		// fling must travel more than 360px horizontally.
		flingMinDistance = PublicFunction.getScreenWidth(this) / 3;

		initGestureDetector();

		screenWidth = PublicFunction.getScreenWidth(this);
		// 200dp in pixels, e.g. 600px at density 3.
		photoTargetHeight = PublicFunction.dpToPx(this, 200.0F);
		// Must run before initViews: it calls setContentLayout, and initViews looks up views in
		// that layout.
		initWebView();

		initViews();
	}

	private void initGestureDetector() {

		// Uses the activity itself as the OnGestureListener, so onDown, onFling and the rest below
		// receive the detected gestures.
		mGestureDetector = new GestureDetector(this);
	}

	private void initWebView() {

		// The content layout has to be set before any findViewById call below, or every lookup
		// would return null.
		setContentLayout(R.layout.activity_old_revelation);
		setTopBarVisible(false);
		contentWebView = (WebView) this.findViewById(R.id.WV_WebView_Content);
		loadingBar = (MaterialishProgressBar) findViewById(R.id.pb_webview_loading);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Picks a default zoom from the screen density. 240, 320 and 213 dpi use FAR, 120 dpi uses
		// CLOSE, and 160 dpi or any other value falls back to MEDIUM.
		int mDensity = metrics.densityDpi;
		if (mDensity == 240) {
			contentWebView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else if (mDensity == 160) {
			contentWebView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
		} else if (mDensity == 120) {
			contentWebView.getSettings().setDefaultZoom(ZoomDensity.CLOSE);
		} else if (mDensity == 320) {
			contentWebView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else if (mDensity == 213) {
			contentWebView.getSettings().setDefaultZoom(ZoomDensity.FAR);
		} else {
			contentWebView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
		}

		// Page and chrome events go to the client objects created as fields further down this
		// class.
		contentWebView.setWebViewClient(webViewClient);
		contentWebView.setWebChromeClient(webChromeClient);

		contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		contentWebView.getSettings().setRenderPriority(RenderPriority.HIGH);
		contentWebView.getSettings().setLoadWithOverviewMode(true);
		contentWebView.getSettings().setDisplayZoomControls(false);
		contentWebView.getSettings().setAllowFileAccess(true);
		contentWebView.getSettings().setBuiltInZoomControls(false);
		contentWebView.getSettings().setSupportZoom(false);
		// The plugin-state setting is applied only on API level 8 and above.
		if (Build.VERSION.SDK_INT >= 8) {
			contentWebView.getSettings().setPluginState(PluginState.ON);
		}

		contentWebView.getSettings().setUseWideViewPort(false);

		contentWebView.setDownloadListener(new DownloadStartListener());

		contentWebView.getSettings().setDatabaseEnabled(true);
		contentWebView.getSettings().setDomStorageEnabled(true);
		contentWebView.getSettings().setLightTouchEnabled(true);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		// With no-cache mode, plus the cleared cache and form data, every visit fetches the
		// article again instead of showing stored content.
		contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		contentWebView.clearCache(true);
		contentWebView.clearFormData();

		// SINGLE_COLUMN layout, together with wide view port off and zoom disabled, keeps the
		// article at the screen width without pinch zoom.
		contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		likeLayout = (LinearLayout) findViewById(R.id.ll_like);
		likeList = (ListView) findViewById(R.id.list_like);
		// Not focusable, so the list does not take focus inside the scroll view.
		likeList.setFocusable(false);
		likList = new MainLabelAdapter(this);
		// The adapter is filtered with STATUS_CODE_04 before being attached, so related entries
		// are filtered before the list first draws.
		likList.setFilterKeyword(AppConstants.STATUS_CODE_04);
		likeList.setAdapter(likList);
		likeList.setOnItemClickListener(new RevelationItemClickListener(this));
	}

	private void initViews() {
		Bundle bundle = this.getIntent().getExtras();
		// Each extra falls back to -1, or "" for the photo, when the intent has no bundle or no
		// such key. A null photo string also becomes "", so later equals calls on photoUrl cannot
		// hit null.
		revelationId = bundle != null ? bundle.getInt("id", -1) : -1;
		photoUrl = bundle != null ? bundle.getString("photo") == null ? "" : bundle.getString("photo") : "";
		picWidth = bundle != null ? bundle.getInt("pic_width", -1) : -1;
		picHeight = bundle != null ? bundle.getInt("pic_height", -1) : -1;

		View statusBg = findViewById(R.id.v_status_bg);
		RelativeLayout topBarLayout = (RelativeLayout) findViewById(R.id.rl_top_bar2);
		// With a translucent status bar, the custom top bar grows by the status bar height and the
		// status background fills that strip. A 24dp status bar at density 3 gives 72 + 144 =
		// 216px.
		if (isTranslucent()) {
			topBarLayout.getLayoutParams().height = PublicFunction.getStatusBarHeight(this)
					+ PublicFunction.dpToPx(this, 48.0F);
			statusBg.getLayoutParams().height = PublicFunction.getStatusBarHeight(this);
		}
		View topBarBg = this.findViewById(R.id.v_top_bar_bg);

		// The top bar background starts fully transparent. Its touch listener is installed so
		// touches on the bar are handled there instead of reaching the content beneath.
		topBarBg.setOnTouchListener(new RevelationTouchBlocker(this));
		PublicFunction.setViewAlpha(topBarBg, 0.0F);

		TextView topShowTitle = (TextView) findViewById(R.id.tv_top_show_title);
		topShowTitle.setVisibility(View.GONE);

		scrollView = (ObservableScrollView) findViewById(R.id.scroll);
		scrollView.setScrollViewCallbacks(this);

		// Fixed 48dp, not including the status bar strip added above.
		topBarHeight = PublicFunction.dpToPx(this, 48.0F);

		findViewById(R.id.rl_top_left).setOnClickListener(this);
		// The share and favourite buttons stay hidden until showDetail has a detail to act on.
		findViewById(R.id.rl_top_right).setVisibility(View.GONE);
		findViewById(R.id.rl_top_right2).setVisibility(View.GONE);

		// An id of -1 means the launching intent gave none, so the page shows the failure toast
		// and leaves without any request.
		if (revelationId != -1) {
			articleUrl = RequestUrls.buildSubTypeFourUrl(this, revelationId);
			if (!photoUrl.equals("")) {
				// The cover is preloaded and made stretchable only when both dimensions were
				// passed. The shared-element transition below still runs whenever a cover URL
				// exists.
				if (!(picWidth == -1 || picHeight == -1)) {
					ImageLoader.loadImage(photoView, photoUrl, new RevelationCoverSizeListener(this));
					setupPhotoTouch();
				}
				com.kale.activityoptions.transition.TransitionCompat.startTransition(this, R.layout.activity_old_revelation, transitionCallback);
			}

			// The detail request starts here. The share SDK is set up right after, so it is ready
			// before the share button becomes visible.
			loadDetail(revelationId);
			initShareSdk();
		} else {
			ToastUtils.showToast(R.string.toast_loading_failed);
			exitPage();
		}
	}

	/**
	 * Binds detail into the page. With no detail it leaves, showing the failure toast unless
	 * loadFailed is set. On the first call it builds everything and loads the article. Later calls
	 * only refresh the counters and vote texts.
	 */
	public void showDetail() {
		if (detail == null) {
			if (!loadFailed) {
				ToastUtils.showToast(R.string.toast_loading_failed);
			}
			exitPage();
		} else if (!detailBound) {
			detailBound = true;

			findViewById(R.id.rl_top_right).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_top_right).setOnClickListener(this);
			findViewById(R.id.rl_top_right2).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_top_right2).setOnClickListener(this);
			// A view action ("3", "19") is reported only when a member id is set, i.e. for
			// signed-in users.
			if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
				recordAction(revelationId + "", "3", "19");
			}

			// Loads the detail's cover unless the same URL was already preloaded with known
			// dimensions, e.g. when the intent gave no photo, a different photo, or a missing
			// width or height.
			if (photoUrl.equals("") || !photoUrl.equals(detail.getPhotoUrl()) || picWidth == -1 || picHeight == -1) {
				ImageLoader.loadImage(photoView, detail.getPhotoUrl(), new RevelationCoverLoadListener(this));
			}

			RoundImageView head = (RoundImageView) findViewById(R.id.iv_head);
			ImageLoader.loadAvatar(head, detail.getAvatarUrl());

			head.setOnClickListener(this);

			TextView name = (TextView) findViewById(R.id.tv_name);
			name.setText(detail.getName());

			TextView tvRevelClass = (TextView) findViewById(R.id.tv_revel_class);
			String revelClass = detail.getRevelClass();
			// Right padding on the name leaves room for the class label beside it. With a
			// 3-character class the padding is dpToPx(45) + 30px; with no class it is just 30px.
			if (revelClass == null || revelClass.equals("")) {
				tvRevelClass.setText("");
				name.setPadding(0, 0, 30, 0);
			} else {
				tvRevelClass.setText(revelClass);
				int width = PublicFunction.dpToPx(this, 15 * detail.getRevelClass().length());
				name.setPadding(0, 0, width + 30, 0);
			}

			TextView favCount = (TextView) findViewById(R.id.tv_fav_num);
			favCount.setText("" + detail.getFavCount());

			TextView likeCount = (TextView) findViewById(R.id.tv_like_num);
			likeCount.setText("" + detail.getApprovalCount());

			TextView parseCount = (TextView) findViewById(R.id.tv_reply_num);
			parseCount.setText("" + detail.getReplyCount());

			EmojiMTextView articleName = (EmojiMTextView) findViewById(R.id.tv_article_name);
			StringBuilder sb = new StringBuilder();
			String title = detail.getTitle();
			// Builds the markup string that EmojiMTextView renders. Mark "A", title "T" and red
			// tag "B" become "[mark]A[/mark]T   [red]B[/red]"; empty or null parts are left out.
			if (detail.getMark() != null && !detail.getMark().equals("")) {
				sb.append("[mark]" + detail.getMark() + "[/mark]");
			}
			sb.append(title);
			if (detail.getRedTag() != null && !detail.getRedTag().equals("")) {
				sb.append("   [red]" + detail.getRedTag() + "[/red]");
			}
			articleName.setEmojiText(sb.toString());

			TextView tvTopShowTitle = (TextView) findViewById(R.id.tv_top_show_title);
			tvTopShowTitle.setText(R.string.fangyangtuan_title_revelation_detail);

			LinearLayout priDtoLayout = (LinearLayout) findViewById(R.id.ll_pri_dto);
			LinearLayout nextDtoLayout = (LinearLayout) findViewById(R.id.ll_next_dto);
			TextView priDto = (TextView) findViewById(R.id.tv_pri_dto);
			TextView nextDto = (TextView) findViewById(R.id.tv_next_dto);
			LinearLayout dtoLayout = (LinearLayout) findViewById(R.id.ll_dto);

			// An id of 0 or -1 means there is no neighbour. The prev/next row is shown if either
			// neighbour exists, and each missing side is hidden on its own.
			if (!(detail.getPrevId() == 0 || detail.getPrevId() == -1)
					|| !(detail.getNextId() == 0 || detail.getNextId() == -1)) {
				dtoLayout.setVisibility(View.VISIBLE);
			} else {
				dtoLayout.setVisibility(View.GONE);
			}
			if (!(detail.getPrevId() == 0 || detail.getPrevId() == -1)) {
				priDtoLayout.setOnClickListener(this);
				priDto.setText(detail.getPrevTitle());
			} else {
				priDtoLayout.setVisibility(View.GONE);
			}
			if (!(detail.getNextId() == 0 || detail.getNextId() == -1)) {
				nextDtoLayout.setOnClickListener(this);
				nextDto.setText(detail.getNextTitle());
			} else {
				nextDtoLayout.setVisibility(View.GONE);
			}
			TagTextViewLayout tagTextViewLayout = (TagTextViewLayout) findViewById(R.id.v_tag);
			// A single tag string gets a search click listener, while each entry of the tags array
			// gets a listener that knows its index. Both kinds are added to the same tag layout.
			if (detail.getTag() != null) {
				tagTextViewLayout.setVisibility(View.VISIBLE);
				TextView textView = new TextView(this);
				textView.setText(detail.getTag());
				textView.setOnClickListener(new RevelationTagSearchClickListener(this));
				tagTextViewLayout.addView(textView);
			}
			if (detail.getTags() != null && detail.getTags().length > 0) {
				tagTextViewLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < detail.getTags().length; i++) {
					TextView textView = new TextView(this);
					textView.setText(detail.getTags()[i]);
					final int pos = i;
					textView.setOnClickListener(new RevelationTagClickListener(this, pos));
					tagTextViewLayout.addView(textView);
				}
			}

			// 显示相关天启
			loadRelated(revelationId, 4);
			RelativeLayout getReplyBtn = (RelativeLayout) findViewById(R.id.rl_bottom_get_reply);
			TextView getReply = (TextView) findViewById(R.id.tv_bottom_get_reply);

			ImageView getBuyMsg = (ImageView) findViewById(R.id.iv_bottom_buy);
			getBuyMsg.setOnClickListener(this);
			// The buy button is hidden when the detail has no buy URL, so the iv_bottom_buy click
			// branch only runs with a URL.
			if (detail.getBuyUrl() == null || "".equals(detail.getBuyUrl())) {
				getBuyMsg.setVisibility(View.GONE);
			}
			getReply.setText("" + detail.getReplyCount());
			getReplyBtn.setOnClickListener(this);

			TextView approvel = (TextView) findViewById(R.id.tv_approvel);
			TextView opposition = (TextView) findViewById(R.id.tv_opposition);
			// Counts of -1 are stored back as 0, so later increments and the percentage below
			// start from zero.
			if (detail.getApprovalCount() == -1) {
				detail.setApprovalCount(0);
			}
			if (detail.getOppositionCount() == -1) {
				detail.setOppositionCount(0);
			}
			approvel.setText(getString(R.string.fangyangtuan_approvel) + "\n"
					+ (detail.getApprovalCount() == -1 ? 0 : detail.getApprovalCount()));
			opposition.setText(getString(R.string.fangyangtuan_opposition)
					+ "\n"
					+ (detail.getOppositionCount() == -1 ? 0 : detail.getOppositionCount()));

			approvel.setOnClickListener(this);
			opposition.setOnClickListener(this);
			TextView evaluation = (TextView) findViewById(R.id.tv_bottom_evaluation);
			// Approval share, rounded. With 3 approvals and 1 opposition: round(300.0 / 4) = 75,
			// giving "75%". No approvals gives 0%, and approvals with no oppositions gives 100%
			// without dividing.
			if (detail.getApprovalCount() > 0) {
				if (detail.getOppositionCount() > 0) {
					evaluation
							.setText(getString(R.string.fangyangtuan_approvel)
									+ " "
									+ Math.round(detail.getApprovalCount() * 100.0
											/ (detail.getApprovalCount() + detail.getOppositionCount())) + "%");
				} else {
					evaluation.setText(getString(R.string.fangyangtuan_approvel) + " 100%");
				}
			} else {
				evaluation.setText(getString(R.string.fangyangtuan_approvel) + " 0%");
			}
			RelativeLayout evaluationRelativeLayout = (RelativeLayout) findViewById(R.id.rl_bottom_evaluation);
			evaluationRelativeLayout.setOnClickListener(this);

			RelativeLayout parseLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
			parseLayout.setOnClickListener(this);

			View bottomview = (View) findViewById(R.id.v_bottom);
			LinearLayout bottomProduct = (LinearLayout) findViewById(R.id.ll_bottom_product);

			bottomview.setVisibility(View.VISIBLE);
			bottomProduct.setVisibility(View.VISIBLE);

			// The article loads only after the page is bound. Network images are blocked for the
			// first load of the page.
			if (this.articleUrl == null) {
				ToastUtils.showToast(R.string.toast_loading_failed);
				exitPage();
			} else {
				contentWebView.getSettings().setBlockNetworkImage(true);
				contentWebView.loadUrl(articleUrl);
			}

		} else {
			// Repeat calls, e.g. from a refresh after voting, only update the counter texts and
			// the approval percentage. The listeners and tag views from the first bind stay in
			// place.
			TextView favCount = (TextView) findViewById(R.id.tv_fav_num);
			favCount.setText("" + detail.getFavCount());
			TextView likeCount = (TextView) findViewById(R.id.tv_like_num);
			likeCount.setText("" + detail.getApprovalCount());
			TextView parseCount = (TextView) findViewById(R.id.tv_reply_num);
			parseCount.setText("" + detail.getReplyCount());
			TextView getReply = (TextView) findViewById(R.id.tv_bottom_get_reply);
			getReply.setText("" + detail.getReplyCount());

			TextView approvel = (TextView) findViewById(R.id.tv_approvel);
			TextView opposition = (TextView) findViewById(R.id.tv_opposition);
			if (detail.getApprovalCount() == -1) {
				detail.setApprovalCount(0);
			}
			if (detail.getOppositionCount() == -1) {
				detail.setOppositionCount(0);
			}

			approvel.setText(getString(R.string.fangyangtuan_approvel) + "\n"
					+ (detail.getApprovalCount() == -1 ? 0 : detail.getApprovalCount()));
			opposition.setText(getString(R.string.fangyangtuan_opposition) + "\n"
					+ (detail.getOppositionCount() == -1 ? 0 : detail.getOppositionCount()));

			TextView evaluation = (TextView) findViewById(R.id.tv_bottom_evaluation);
			if (detail.getApprovalCount() > 0) {
				if (detail.getOppositionCount() > 0) {
					evaluation
							.setText(getString(R.string.fangyangtuan_approvel)
									+ " "
									+ Math.round(detail.getApprovalCount() * 100.0
											/ (detail.getApprovalCount() + detail.getOppositionCount())) + "%");
				} else {
					evaluation.setText(getString(R.string.fangyangtuan_approvel) + " 100%");
				}
			} else {
				evaluation.setText(getString(R.string.fangyangtuan_approvel) + " 0%");
			}
		}
	}

	/**
	 * 重载onViewReady
	 */
	@Override
	public void onViewReady() {
		// Runs the detail request again for the same id. Because detailBound is already set by
		// then, showDetail only refreshes the counters.
		loadDetail(revelationId);
	}

	/**
	 * 重载handleMessage
	 * 
	 * @param message
	 */
	@Override
	protected void handleMessage(Message message) {
		// Only String payloads are used. They are shown as HTML with an asset base URL, so
		// relative references in that HTML resolve against the app's assets.
		if (message != null && message.obj instanceof String) {
			contentWebView.loadDataWithBaseURL("file:///android_asset/.", (String) message.obj, "text/html", "UTF-8",
					null);
		}
	}

	/**
	 * 重载onLoadStart
	 */
	@Override
	public void onLoadStart() {
		this.finish();
	}

	/**
	 * 重载onLoadFinish
	 */
	@Override
	public void onLoadFinish() {
		this.finish();
	}

	/**
	 * 重载onNetworkAvailable
	 */
	@Override
	public void onNetworkAvailable() {
		this.finish();
	}

	/**
	 * 重载onNetworkLost
	 */
	@Override
	public void onNetworkLost() {
		this.finish();
	}

	/**
	 * 重载onLoginSuccess
	 */
	@Override
	public void onLoginSuccess() {
		this.finish();
	}

	/**
	 * 重载onLoginFailure
	 */
	@Override
	public void onLoginFailure() {
		this.finish();
	}

	/**
	 * 重载onDataChanged
	 */
	@Override
	public void onDataChanged() {
		this.finish();
	}

	/**
	 * 重载onTokenExpired
	 */
	@Override
	public void onTokenExpired() {
		this.finish();
	}

	/**
	 * 重载onRefresh
	 */
	@Override
	public void onRefresh() {
		this.finish();
	}

	/**
	 * 重载onInitData
	 */
	@Override
	public void onInitData() {
		this.finish();
	}

	/**
	 * 重载onClick
	 * 
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id. Views that no branch names are ignored.
		if (view.getId() == R.id.rl_top_left) {
			exitPage();
		} else if (view.getId() == R.id.rl_top_right) {
			// The first tap, while no share JSON is held, goes through loadReplies with type "4".
			// A tap made while shareJson is set opens the share panel directly.
			if (shareJson == null) {
				loadReplies("4", revelationId);
			} else { // 分享
				share(shareJson);
			}
		} else if (view.getId() == R.id.rl_top_right2) {
			if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
				// Favourite action ("4", "13") for signed-in users. Others are sent to the login
				// screen instead.
				recordAction(revelationId + "", "4", "13");
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
		} else if (view.getId() == R.id.iv_head) {
			Intent intent = new Intent(this, OtherAccountActivity.class);
			intent.putExtra("id", detail.getId());
			intent.putExtra("name", detail.getName());
			intent.putExtra("photo", detail.getAvatarUrl());

			// The avatar view is passed as a shared element with id iv_head, so the account screen
			// can animate from it.
			com.kale.activityoptions.ActivityOptionsCompatICS bundle = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(this, view, R.id.iv_head);
			com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, bundle.toBundle());
		} else if (view.getId() == R.id.rl_bottom_get_reply) {
			// The evaluation panel is hidden first, so it is not left open when the user comes
			// back from the reply screen.
			if (!actionLocked) {
				RelativeLayout parseLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if (parseLayout.getVisibility() == View.VISIBLE) {
					hideEvaluationPanel();
				}
				Intent intent = new Intent(this, NoShareActivity.class);
				intent.putExtra("id", revelationId);
				intent.putExtra("type", 4);
				startActivity(intent);
			}
		} else if (view.getId() == R.id.ll_pri_dto) {
			// The neighbour's type string chooses the detail screen: CHOICE_1 to CHOICE_4 each
			// open a different activity with the neighbour id. Any other type does nothing.
			if (detail.getPrevType().equals(AppConstants.CHOICE_1)) {
				Intent intent = new Intent(this, NewSheepDetailActivity.class);
				intent.putExtra("id", detail.getPrevId());
				com.kale.activityoptions.ActivityOptionsCompatICS b = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in,
						R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, b.toBundle());
			} else if (detail.getPrevType().equals(AppConstants.CHOICE_2)) {
				Intent intent = new Intent(this, NewSheepGuideActivity.class);
				intent.putExtra("id", detail.getPrevId());
				com.kale.activityoptions.ActivityOptionsCompatICS b = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in,
						R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, b.toBundle());
			} else if (detail.getPrevType().equals(AppConstants.CHOICE_3)) {
				Intent intent = new Intent(this, NewShareDetailActivity.class);
				intent.putExtra("id", detail.getPrevId());
				com.kale.activityoptions.ActivityOptionsCompatICS b = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in,
						R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, b.toBundle());
			} else if (detail.getPrevType().equals(AppConstants.CHOICE_4)) {
				Intent intent = new Intent(this, RevelationActivity.class);
				intent.putExtra("id", detail.getPrevId());
				com.kale.activityoptions.ActivityOptionsCompatICS b = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in,
						R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, b.toBundle());
			}
		} else if (view.getId() == R.id.ll_next_dto) {
			if (detail.getNextType().equals(AppConstants.CHOICE_1)) {
				Intent intent = new Intent(this, NewSheepDetailActivity.class);
				intent.putExtra("id", detail.getNextId());
				com.kale.activityoptions.ActivityOptionsCompatICS b = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in,
						R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, b.toBundle());
			} else if (detail.getNextType().equals(AppConstants.CHOICE_2)) {
				Intent intent = new Intent(this, NewSheepGuideActivity.class);
				intent.putExtra("id", detail.getNextId());
				com.kale.activityoptions.ActivityOptionsCompatICS b = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in,
						R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, b.toBundle());

			} else if (detail.getNextType().equals(AppConstants.CHOICE_3)) {
				Intent intent = new Intent(this, NewShareDetailActivity.class);
				intent.putExtra("id", detail.getNextId());
				com.kale.activityoptions.ActivityOptionsCompatICS b = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in,
						R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, b.toBundle());
			} else if (detail.getNextType().equals(AppConstants.CHOICE_4)) {
				Intent intent = new Intent(this, RevelationActivity.class);
				intent.putExtra("id", detail.getNextId());
				com.kale.activityoptions.ActivityOptionsCompatICS b = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in,
						R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent, b.toBundle());
			}
		} else if (view.getId() == R.id.iv_bottom_buy) {
			// 购买
			if (!actionLocked) {
				RelativeLayout parseLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if (parseLayout.getVisibility() == View.VISIBLE) {
					hideEvaluationPanel();
				}
				Intent intent = new Intent(this, DetailWebViewActivity.class);
				// The buy URL is handed over under the "openurl" key for the generic web page
				// screen.
				intent.putExtra("openurl", detail.getBuyUrl());
				startActivity(intent);
			}
		} else if (view.getId() == R.id.rl_evaluation) {
			if (!actionLocked) {
				hideEvaluationPanel();
			}
		} else if (view.getId() == R.id.rl_bottom_evaluation) {
			if (!actionLocked) {
				RelativeLayout parseLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if (parseLayout.getVisibility() == View.VISIBLE) {
					hideEvaluationPanel();
				} else {
					showEvaluationPanel();
				}
			}
		} else if (view.getId() == R.id.tv_approvel) {
			// Voting needs a network connection. Without one only the network-error toast is shown
			// and the counts are left untouched.
			if (NetworkUtils.isNetworkAvailable(this)) {
				TextView approvel = (TextView) findViewById(R.id.tv_approvel);
				if (!hasVoted) {
					hasVoted = true;
					// The count is raised locally before the server is told. With 3 approvals and
					// 1 opposition, approving gives 4 and 1, and the bottom text becomes
					// round(400.0 / 5) = 80%.
					detail.setApprovalCount(detail.getApprovalCount() + 1);
					approvel.setText(getString(R.string.fangyangtuan_approvel) + "\n"
							+ (detail.getApprovalCount() == -1 ? 0 : detail.getApprovalCount()));
					TextView evaluation = (TextView) findViewById(R.id.tv_bottom_evaluation);
					if (detail.getApprovalCount() > 0) {
						if (detail.getOppositionCount() > 0) {
							evaluation
									.setText(getString(R.string.fangyangtuan_approvel)
											+ " "
											+ Math.round(detail.getApprovalCount() * 100.0
													/ (detail.getApprovalCount() + detail.getOppositionCount())) + "%");
						} else {
							evaluation.setText(getString(R.string.fangyangtuan_approvel) + " 100%");
						}
					} else {
						evaluation.setText(getString(R.string.fangyangtuan_approvel) + " 0%");
					}
					if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
						// The approve vote is reported as ("2", "01") for signed-in users only.
						// The local count has already changed either way.
						recordAction(revelationId + "", "2", "01");
					}

				} else {
					ToastUtils.showToast(R.string.fangyangtuan_has_insert_evaluate);

				}
				// A refresh is scheduled 300ms later, whether this tap voted or was refused
				// because a vote had already been made.
				approvel.postDelayed(new RevelationRefreshRunnable(this), 300);
			} else {
				ToastUtils.showToast(R.string.fangyangtuan_no_item_tips_networkerror);
			}
		} else if (view.getId() == R.id.tv_opposition) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				TextView opposition = (TextView) findViewById(R.id.tv_opposition);
				if (!hasVoted) {
					hasVoted = true;
					// Same local update as approving, but on the opposition count. E.g. 3 and 1
					// become 3 and 2, so round(300.0 / 5) = 60%.
					detail.setOppositionCount(detail.getOppositionCount() + 1);
					opposition.setText(getString(R.string.fangyangtuan_opposition) + "\n"
							+ (detail.getOppositionCount() == -1 ? 0 : detail.getOppositionCount()));
					TextView evaluation = (TextView) findViewById(R.id.tv_bottom_evaluation);
					if (detail.getApprovalCount() > 0) {
						if (detail.getOppositionCount() > 0) {
							evaluation
									.setText(getString(R.string.fangyangtuan_approvel)
											+ " "
											+ Math.round(detail.getApprovalCount() * 100.0
													/ (detail.getApprovalCount() + detail.getOppositionCount())) + "%");
						} else {
							evaluation.setText(getString(R.string.fangyangtuan_approvel) + " 100%");
						}
					} else {
						evaluation.setText(getString(R.string.fangyangtuan_approvel) + " 0%");
					}
					if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
						// The oppose vote is reported as ("2", "02").
						recordAction(revelationId + "", "2", "02");
					}
				} else {
					ToastUtils.showToast(R.string.fangyangtuan_has_insert_evaluate);
				}
				opposition.postDelayed(new RevelationRefreshTaskRunnable(this), 300);
			} else {
				ToastUtils.showToast(R.string.fangyangtuan_no_item_tips_networkerror);
			}
		}
	}

	private void loadDetail(int id) {
		// The loading indicator is shown before the request. RevelationDetailCallback2 handles
		// success and RevelationLoadErrorListener handles failure.
		showLoading();
		ApiClient2.getInstance().request(this, id, new RevelationDetailCallback2(this),
				new RevelationLoadErrorListener(this));
	}

	/**
	 * Reports a user action for an item as a pair of type codes. RevelationFavouriteCallback gets
	 * the second code, so it can tell view, vote and favourite results apart. Errors go to a
	 * listener that takes no action here.
	 */
	private void recordAction(String id, String typeOne, String typeTwo) {

		ApiClient2.getInstance().request(this, id, typeOne, typeTwo,
				new RevelationFavouriteCallback(this, typeTwo), new RevelationNoopErrorListener(this));

	}

	private void loadRelated(int id, int duty) {
		showLoading();
		// Shows the loading indicator too. Errors go to whatever createLoadCallback returns.
		ApiClient2.getInstance().request(this, id, duty, new RevelationListCallback(this), createLoadCallback());
	}

	private void loadReplies(String type, int id) {
		showLoading();
		// Used by the share button while shareJson is still null. Results go to
		// RevelationDetailCallback and errors to RevelationErrorCallback.
		ApiClient2.getInstance().request(this, type, id, new RevelationDetailCallback(this),
				new RevelationErrorCallback(this));
	}

	/**
	 * Sets the per-platform contents, fixes the platform order shown in the panel, turns off the
	 * SDK's own toasts and opens the panel. A JSONException while building the contents shows the
	 * share-failed toast and hides loading instead.
	 */
	private void share(JSONObject json) {
		try {
			setShareContents(json);
			shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
					SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE);
			shareService.getConfig().closeToast();
			shareService.openShare(this, new RevelationShareListener(this));
		} catch (JSONException e) {
			ToastUtils.showToast(R.string.toast_share_failed);
			setLoadingVisible(false);
		}
	}

	/**
	 * Reads the text ("context"), link ("urllink") and image list ("listImg") from the share JSON.
	 * Only the first image is used, and it is shared by every platform's content.
	 */
	private void setShareContents(JSONObject shareJson) throws JSONException {
		String context = PublicFunction.getJsonString(shareJson, "context");
		String url = PublicFunction.getJsonString(shareJson, "urllink");
		JSONArray JListImg = PublicFunction.getJsonArray(shareJson, "listImg");
		UMImage localImg = null;
		if (JListImg.length() > 0) {
			String imgUrl = (String) JListImg.get(0);
			localImg = new UMImage(this, imgUrl);
		}
		shareService.setShareContent(context);
		if (localImg != null) {
			shareService.setShareImage(localImg);
		}

		// The share title is the detail title, with the red tag appended after three spaces when
		// present, e.g. "T   B".
		String redTag = detail.getRedTag();
		String shareTitle = (redTag == null || redTag.equals("")) ? detail.getTitle() : detail.getTitle() + "   " + redTag;
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(shareTitle);
		// Weibo-style text replaces "%" in the string resource with the share title, then appends
		// the link.
		sinaContent.setShareContent(getString(R.string.fangyangtuan_content_for_weibo).replace("%",
				shareTitle)
				+ url);
		if (localImg != null) {
			// The image also carries the target URL before it is attached to the Sina content.
			localImg.setTargetUrl(url);
			sinaContent.setShareImage(localImg);
		}
		sinaContent.setTargetUrl(url);
		shareService.setShareMedia(sinaContent);

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(context);
		weixinContent.setTitle(shareTitle);
		weixinContent.setTargetUrl(url);
		// localImg may be null here when the JSON listed no images. It is passed unchanged to this
		// and the remaining platform contents.
		weixinContent.setShareMedia(localImg);
		shareService.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(context);
		circleMedia.setTitle(shareTitle);
		circleMedia.setTargetUrl(url);
		circleMedia.setShareMedia(localImg);
		shareService.setShareMedia(circleMedia);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(context);
		qzone.setTargetUrl(url);
		qzone.setTitle(shareTitle);
		qzone.setShareMedia(localImg);
		shareService.setShareMedia(qzone);

		QQShareContent qqshareContent = new QQShareContent();
		qqshareContent.setShareContent(context);
		qqshareContent.setTargetUrl(url);
		qqshareContent.setTitle(shareTitle);
		qqshareContent.setShareMedia(localImg);
		shareService.setShareMedia(qqshareContent);

		TencentWbShareContent tencent = new TencentWbShareContent();
		// The Tencent text uses the same template-plus-link form as the Sina text above.
		tencent.setShareContent(getString(R.string.fangyangtuan_content_for_weibo).replace("%",
				shareTitle)
				+ url);
		tencent.setTargetUrl(url);
		tencent.setTitle(shareTitle);
		tencent.setShareMedia(localImg);
		shareService.setShareMedia(tencent);
	}

	private class DownloadStartListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			// Any download the page starts is handed to the system as an ACTION_VIEW intent for
			// its URL, and then the page is left.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			startActivity(intent);
			exitPage();
		}

	}

	/**
	 * Stops the WebView first. Without a cover the activity finishes at once; with one,
	 * RevelationRelaunchRunnable runs after 300ms.
	 */
	final void exitPage() {
		contentWebView.stopLoading();
		if (photoUrl.equals("")) {
			finish();
		} else {
			contentWebView.postDelayed(new RevelationRelaunchRunnable(this), 300);
		}
	}

	/**
	 * Shows the panel, then moves both buttons left and up together over 1000ms. On a 1080px
	 * screen approve moves 180 - 540 = -360px and opposition 360 - 540 = -180px. With 60dp =
	 * 180px, approve rises 180px and opposition 120px (integer 180 * 2 / 3).
	 */
	private void showEvaluationPanel() {
		RelativeLayout parseLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
		parseLayout.setVisibility(View.VISIBLE);

		TextView approvel = (TextView) findViewById(R.id.tv_approvel);
		TextView opposition = (TextView) findViewById(R.id.tv_opposition);

		int screenWidth = PublicFunction.getScreenWidth(this);
		int marginBottom = PublicFunction.dpToPx(this, 60.0F);
		final ObjectAnimator wAnim = ObjectAnimator.ofFloat(approvel, "translationX", new float[] {
				0,
				screenWidth / 6 - screenWidth / 2 });
		wAnim.setInterpolator(new LinearInterpolator());

		final ObjectAnimator hAnim = ObjectAnimator.ofFloat(approvel, "translationY", new float[] { 0, -marginBottom });
		hAnim.setInterpolator(new DecelerateInterpolator());

		final ObjectAnimator freeFall2 = ObjectAnimator.ofFloat(opposition, "translationX", new float[] {
				0,
				screenWidth / 3 - screenWidth / 2 });
		freeFall2.setInterpolator(new LinearInterpolator());

		final ObjectAnimator hAnim2 = ObjectAnimator.ofFloat(opposition, "translationY", new float[] { 0, -marginBottom * 2 / 3 });
		hAnim2.setInterpolator(new DecelerateInterpolator());

		final AnimatorSet bouncer = new AnimatorSet();
		bouncer.setDuration(1000);
		bouncer.play(wAnim).with(hAnim).with(freeFall2).with(hAnim2);
		// RevelationFadeListener gets the panel and reacts to the set's animation events.
		bouncer.addListener(new RevelationFadeListener(this, parseLayout));
		bouncer.start();
	}

	/**
	 * Exact reverse of showEvaluationPanel: the same offsets run back to 0 with an accelerating
	 * vertical motion. The panel itself is handed to RevelationHideListener instead of being
	 * hidden here.
	 */
	final void hideEvaluationPanel() {
		RelativeLayout parseLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);

		TextView approvel = (TextView) findViewById(R.id.tv_approvel);
		TextView opposition = (TextView) findViewById(R.id.tv_opposition);

		int screenWidth = PublicFunction.getScreenWidth(this);
		int marginBottom = PublicFunction.dpToPx(this, 60.0F);
		ObjectAnimator wAnim = ObjectAnimator.ofFloat(approvel, "translationX", new float[] {
				screenWidth / 6 - screenWidth / 2,
				0 });
		wAnim.setInterpolator(new LinearInterpolator());

		ObjectAnimator hAnim = ObjectAnimator.ofFloat(approvel, "translationY", new float[] { -marginBottom, 0 });
		hAnim.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator freeFall2 = ObjectAnimator.ofFloat(opposition, "translationX", new float[] {
				screenWidth / 3 - screenWidth / 2,
				0 });
		freeFall2.setInterpolator(new LinearInterpolator());

		ObjectAnimator hAnim2 = ObjectAnimator.ofFloat(opposition, "translationY", new float[] { -marginBottom * 2 / 3, 0 });
		hAnim2.setInterpolator(new AccelerateInterpolator());

		AnimatorSet bouncer = new AnimatorSet();
		bouncer.setDuration(1000);
		bouncer.play(wAnim).with(hAnim).with(freeFall2).with(hAnim2);
		bouncer.addListener(new RevelationHideListener(this, parseLayout));
		bouncer.start();
	}

	/**
	 * Called only when the intent gave the cover size. It creates the zoom animator before
	 * installing the touch listener on the scroll view.
	 */
	public void setupPhotoTouch() {
		photoZoomAnimator = new PhotoZoomAnimator();

		scrollView.setOnTouchListener(new RevelationTouchListener(this));

	}

	/**
	 * Touch positions for the cover pull. Their difference is read by applyPullOffset.
	 */
	float touchStartY;
	float touchCurrentY;

	/**
	 * Only upward movement counts, and at half speed. Moving from y = 500 to y = 420 gives
	 * min(-80, 0) / 2 = -40, so the cover grows by 40px. Moving down gives 0 and leaves the base
	 * height.
	 */
	final void applyPullOffset() {

		setPhotoOffset(Math.round(Math.min(touchCurrentY - touchStartY, 0) / 2));
	}

	/**
	 * Cancels any running ease-back so the two do not fight over the height, then sets the height
	 * to base + |offset|. The scale type switches to CENTER_CROP at or above photoCropHeight.
	 */
	protected void setPhotoOffset(int offset) {
		if (photoZoomAnimator != null && !photoZoomAnimator.isFinished()) {
			photoZoomAnimator.cancel();
		}

		LayoutParams layoutParams = photoView.getLayoutParams();
		layoutParams.height = Math.abs(offset) + photoBaseHeight;
		if (layoutParams.height >= photoCropHeight) {
			photoView.setScaleType(ScaleType.CENTER_CROP);
		} else {
			photoView.setScaleType(ScaleType.FIT_CENTER);
		}
		photoView.setLayoutParams(layoutParams);
	}

	/**
	 * Shrinks the cover from its stretched height back to photoBaseHeight one frame at a time, by
	 * re-posting itself to the photo view until the scale reaches 1. cancel only sets finished,
	 * and the next run then stops.
	 */
	class PhotoZoomAnimator implements Runnable {

		protected boolean finished = true;
		protected float startScale;
		protected long startTime;
		protected long duration;

		public void cancel() {
			finished = true;
		}

		public boolean isFinished() {
			return finished;
		}

		@Override
		public void run() {

			if (photoView != null) {

				if (!finished && startScale > 1.0) {

					// Fraction of the duration elapsed, e.g. 150ms into a 300ms run gives t = 0.5.
					float t = (float) SystemClock.uptimeMillis() - startTime;
					t /= duration;

					// Scale moves from startScale toward 1 along the eased curve. With startScale
					// 1.5 and an interpolated value of 0.8 it is 1.5 - 0.5 * 0.8 = 1.1, so the
					// height becomes 1.1 times photoBaseHeight.
					float currentScale = startScale - (startScale - 1) * zoomInterpolator.getInterpolation(t);
					LayoutParams layoutParams = photoView.getLayoutParams();
					if (currentScale > 1.0) {
						layoutParams.height = (int) (currentScale * photoBaseHeight);
						if (layoutParams.height >= photoCropHeight) {
							photoView.setScaleType(ScaleType.CENTER_CROP);
						} else {
							photoView.setScaleType(ScaleType.FIT_CENTER);
						}
						photoView.setLayoutParams(layoutParams);
						// Re-posting schedules the next frame. Once the scale is 1 or less the
						// loop ends by marking itself finished, and the view is not set to exactly
						// the base height here.
						photoView.post(this);
					} else {
						finished = true;
					}
				}
			}
		}

		public void start(long duration) {

			if (photoView != null) {
				startTime = SystemClock.uptimeMillis();
				this.duration = duration;

				// The starting scale is the view's current bottom over its base height, e.g. 600 /
				// 400 = 1.5. A value of 1 or less makes run do nothing.
				startScale = photoView.getBottom() / (float) photoBaseHeight;
				finished = false;
				photoView.post(this);
			}

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the gesture detector before normal dispatch, so flings are seen even
		// when a child such as the WebView consumes the events.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Reset in onCreate to a third of the screen width. A fling must cover more horizontal
	 * distance than this.
	 */
	private int flingMinDistance = 360; // 移动最小距离;

	/**
	 * A fling is ignored when the vertical drift between its start and end reaches this many
	 * pixels.
	 */
	private int flingMaxVertical = 180; // 最大上下浮动距离

	private int flingMinVelocity = 100; // 最小滑动速度，像素／秒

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
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A leftward swipe (start x minus end x above the minimum) opens the reply screen, or
		// hides the panel when it is shown. E.g. on a 1080px screen, a swipe from x 900 to x 400
		// covers 500 > 360. A rightward swipe leaves the page, or hides the panel. Returning false
		// leaves the events to other handlers.
		if (e1.getX() - e2.getX() > flingMinDistance && Math.abs(e1.getY() - e2.getY()) < flingMaxVertical
				&& Math.abs(velocityX) > flingMinVelocity) {
			if (!actionLocked) {
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if (layout.getVisibility() == View.VISIBLE) {
					hideEvaluationPanel();
				} else {
					Intent intent = new Intent(this, NoShareActivity.class);
					intent.putExtra("id", revelationId);
					intent.putExtra("type", 4);
					startActivity(intent);
				}
			}
		} else if (e2.getX() - e1.getX() > flingMinDistance && Math.abs(e2.getY() - e1.getY()) < flingMaxVertical
				&& Math.abs(velocityX) > flingMinVelocity) {
			if (!actionLocked) {
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if (layout.getVisibility() == View.VISIBLE) {
					hideEvaluationPanel();
				} else {
					exitPage();
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on views that use this listener are fed to the same detector as
		// dispatchTouchEvent.
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * The running top bar animation, cancelled before a new one starts so opposite fades do not
	 * overlap.
	 */
	com.nineoldandroids.animation.AnimatorSet topBarAnimator;

	/**
	 * With true, the bar background fades out and the round button backgrounds fade in; false does
	 * the reverse. Both run over 300ms. topBarShown records the last requested state, and repeat
	 * requests return early.
	 */
	private void setTopBarVisible2(boolean visible) {
		View topBarBg = findViewById(R.id.v_top_bar_bg);
		View topLeftBg = findViewById(R.id.v_top_left_bg);
		View topRightBg = findViewById(R.id.v_top_right_bg);
		View topRight2Bg = findViewById(R.id.v_top_right2_bg);
		ImageView topRight2Icon = (ImageView) findViewById(R.id.iv_top_right2);
		TextView topShowTitle = (TextView) findViewById(R.id.tv_top_show_title);

		if (visible) {
			if (topBarShown) {
				return;
			}
			if (topBarAnimator != null) {
				topBarAnimator.cancel();
			}
			topBarAnimator = new AnimatorSet();
			topBarShown = true;
			ObjectAnimator topBgAnim = ObjectAnimator.ofFloat(topBarBg, "alpha", new float[] { 1, 0 });
			ObjectAnimator topLeftAnim = ObjectAnimator.ofFloat(topLeftBg, "alpha", new float[] { 0, 1 });
			ObjectAnimator topRightAnim = ObjectAnimator.ofFloat(topRightBg, "alpha", new float[] { 0, 1 });
			ObjectAnimator topRight2Anim = ObjectAnimator.ofFloat(topRight2Bg, "alpha", new float[] { 0, 1 });

			topBarAnimator.addListener(new RevelationFavouriteShowListener(this, topRight2Icon, topShowTitle));
			topBarAnimator.play(topBgAnim).with(topLeftAnim).with(topRightAnim).with(topRight2Anim);
		} else {
			if (!topBarShown) {
				return;
			}

			if (topBarAnimator != null) {
				topBarAnimator.cancel();
			}
			topBarAnimator = new AnimatorSet();
			topBarShown = false;
			ObjectAnimator topBgAnim = ObjectAnimator.ofFloat(topBarBg, "alpha", new float[] { 0, 1 });
			ObjectAnimator topLeftAnim = ObjectAnimator.ofFloat(topLeftBg, "alpha", new float[] { 1, 0 });
			ObjectAnimator topRightAnim = ObjectAnimator.ofFloat(topRightBg, "alpha", new float[] { 1, 0 });
			ObjectAnimator topRight2Anim = ObjectAnimator.ofFloat(topRight2Bg, "alpha", new float[] { 1, 0 });

			topBarAnimator.addListener(new RevelationFavouriteToggleListener(this, topRight2Icon, topShowTitle));
			topBarAnimator.play(topBgAnim).with(topLeftAnim).with(topRightAnim).with(topRight2Anim);
		}
		topBarAnimator.setDuration(300);
		topBarAnimator.start();
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// The switch point is the cover height minus the top bar, floored at 50px. E.g. 600 - 144
		// = 456: scrolling to 500 calls setTopBarVisible2(false), and back to 400 calls it with
		// true.
		float baseTranslationY = (photoBaseHeight - topBarHeight);
		baseTranslationY = baseTranslationY <= 50 ? 50 : baseTranslationY;
		if (scrollY <= 0) {
			atTop = true;
		} else {
			atTop = false;
		}
		if (scrollY >= baseTranslationY) {
			setTopBarVisible2(false);

		} else {
			setTopBarVisible2(true);
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(com.github.ksoichiro.android.observablescrollview.ScrollState scrollState) {

	}

	/**
	 * Page and chrome events are handled by helper classes that hold this activity. They are
	 * created with the activity, before onCreate assigns them to the WebView.
	 */
	WebViewClient webViewClient = new RevelationWebViewClient(this);

	WebChromeClient webChromeClient = new RevelationChromeClient(this);

	/**
	 * Passed to the layout transition started in initViews when a cover URL exists.
	 */
	public com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener transitionCallback = new RevelationAnimListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. It hides the open evaluation panel, unless actionLocked is set,
		// and otherwise leaves through exitPage so any cover exit delay still applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_evaluation);
			if (layout.getVisibility() == View.VISIBLE) {
				if (!actionLocked) {
					hideEvaluationPanel();
				}
			} else {
				exitPage();
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**************************************** 第三方分享 ********************************************/
	private void initShareSdk() {
		// Turns off location in shares and registers the Sina and Tencent Weibo SSO handlers with
		// a Sina callback URL. The QQ/QZone and WeChat handlers are added after that.
		shareService.getConfig().setDefaultShareLocation(false);
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		shareService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		initQqShare();
		initWeChat();
	}

	private void initWeChat() {
		// Two WeChat handlers with the same credentials: the first for chats, the second marked
		// with setToCircle for the circle target.
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		wxHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	private void initQqShare() {
		// QQ and QZone each get their own SSO handler built from the same app id and key.
		UMQQSsoHandler uQQSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		uQQSsoHandler.addToSocialSDK();

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO logins come back as activity results. The handler registered for the request code,
		// if any, finishes the authorisation.
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清理分享回调
		shareService.getConfig().cleanListeners();
	}
}
