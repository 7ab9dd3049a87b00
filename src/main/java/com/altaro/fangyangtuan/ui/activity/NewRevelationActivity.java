/*
 * Shows one revelation detail screen: it reads the id, photo URL and picture size from the
 * launching Intent, requests the detail through ApiClient2 and fills the header, counters, tags,
 * previous/next links and a WebView page from the returned DetailInfo. bindRevelation does the
 * full bind once, guarded by detailBound, and later calls only refresh the counters. Scrolling the
 * top child layout fades the title bar in or out, and dragging can stretch the photo. The bottom
 * bar opens an animated approve/oppose panel, while horizontal swipes anywhere open replies or go
 * back. Sharing goes through the Umeng social service, configured once in initData and filled from
 * a JSON payload when the user shares.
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.altaro.fangyangtuan.utils.NetworkUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiMTextView;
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
 * The activity is its own click, touch, gesture and scroll callback, so onClick, onFling and
 * onScrollChanged each branch on the view id or motion values instead of using separate listener
 * objects.
 */
public class NewRevelationActivity extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener, ScrollViewCallbacks {
	
	private ImitateTaobaoLayout scrollLayout;
	ImitateTaobaoTopChildLayout topChildLayout;
	ImitateTaobaoBottomChildLayout bottomChildLayout;

	WebView contentWebView;
	MaterialishProgressBar loadingProgressBar3;
	
	/**
	 * 详情数据模型
	 */
	DetailInfo revelation;
	/**
	 * 详情页面图片
	 */
	ImageView photoView;
	/**
	 * Stays "" when the Intent has no "photo" extra; goBack and bindRevelation treat "" as having
	 * no shared photo.
	 */
	String photoUrl = "";
	/**
	 * 详情页面ID
	 */
	int revelationId;

	/**
	 * Shared by every ImageHeightAnimator to ease the photo height back toward photoBaseHeight.
	 */
	private static final Interpolator sInterpolator = new SmoothInterpolator();
	boolean loadFailed = false;
	/**
	 * 详情页面地址
	 */
	String detailUrl;

	LinearLayout likeLayout;
	ListView likeListView;
	MainLabelAdapter likeAdapter;
	JSONObject shareJson;
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.altaro.fangyangtuan");

	int screenWidth = 0;
	/**
	 * photoBaseHeight is the resting photo height that setImageHeight, ImageHeightAnimator and
	 * onScrollChanged all measure from.
	 */
	int photoBaseHeight = 0;
	/**
	 * Once the photo's layout height reaches photoMaxHeight, the scale type switches from
	 * FIT_CENTER to CENTER_CROP.
	 */
	int photoMaxHeight = 0;
	int photoHeight200 = 0;
	int picWidth = 0;
	int picHeight = 0;
	
	/**
	 * 上方标题栏高度
	 */
	private int topBarHeight = 0;
	/**
	 * 上方标题栏是否可见标识
	 */
	boolean topBarVisible = true;
	/**
	 * 上方标题栏动画标识
	 */
	com.nineoldandroids.animation.AnimatorSet topBarAnimator;
	/**
	 * 详情是否绑定
	 */
	boolean detailBound = false;
	/**
	 * True whenever the last onScrollChanged reported a scroll position of 0 or less.
	 */
	boolean atTop = true;
	
	boolean favourited = false;
	
	/**
	 * 是否赞或踩过
	 */
	boolean evaluated = false;
	/**
	 * While set, the reply, buy, evaluation and swipe actions are ignored, and the back key does
	 * not close the evaluation panel.
	 */
	boolean interactionLocked = false;
	boolean clickEnabled = true;
	
	/**
	 * 手势动作最小移动距离(单位:像素)
	 */
	private int flingMinDistanceX = 360;
	/**
	 * A fling only counts as horizontal if the finger moved less than this many pixels vertically.
	 */
	private int flingMaxDistanceY = 180;
	/**
	 * Minimum horizontal speed for a swipe, in the pixels per second that GestureDetector reports.
	 */
	private int flingMinVelocity = 100;
	
	private GestureDetector gestureDetector;
	
	/**
	 * resetImageHeight reads the press position and the current position from these fields to work
	 * out how far the photo should stretch.
	 */
	float downY, currentY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PublicFunction.loadStatusBarHeight(this);
		PublicFunction.initScreenSize(this);
		// This replaces the 360 px default with a third of the screen width, so a 1080 px wide
		// screen needs a 360 px swipe and a 720 px screen needs 240 px.
		flingMinDistanceX = PublicFunction.getScreenWidth(this)/3;
		initGestureDetector();

		screenWidth = PublicFunction.getScreenWidth(NewRevelationActivity.this);
		photoHeight200 = PublicFunction.dpToPx(NewRevelationActivity.this, 200);
		
		initViews();
		
		initData();
	}
	
	private void initGestureDetector() {
		gestureDetector = new GestureDetector(this);
	}
	
	private void initViews() {
		setContentLayout(R.layout.activity_new_revelation);
		// The activity draws its own top bar from activity_new_revelation, so the base activity's
		// bar is hidden.
		setTopBarVisible(false);
		
		contentWebView = (WebView) findViewById(R.id.WV_WebView_Content);
		loadingProgressBar3 = (MaterialishProgressBar) findViewById(R.id.pb_webview_loading);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// The default zoom is chosen from the screen density: HIGH, XHIGH and TV get FAR, LOW gets
		// CLOSE, and MEDIUM or any other density gets MEDIUM.
		if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == DisplayMetrics.DENSITY_TV) {
			contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}

		// webViewClient and webChromeClient are field initialisers, so they already exist when
		// onCreate reaches this point.
		contentWebView.setWebViewClient(webViewClient);
		contentWebView.setWebChromeClient(webChromeClient);
		contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		contentWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		contentWebView.getSettings().setLoadWithOverviewMode(true);
		contentWebView.getSettings().setDisplayZoomControls(false);
		// File access and file-URL cross access are turned off, with the two file-URL switches
		// applied only from Jelly Bean on, where those setters exist.
		contentWebView.getSettings().setAllowFileAccess(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			contentWebView.getSettings().setAllowFileAccessFromFileURLs(false);
			contentWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		contentWebView.getSettings().setBuiltInZoomControls(false);
		contentWebView.getSettings().setSupportZoom(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			contentWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		contentWebView.getSettings().setUseWideViewPort(false);
		contentWebView.setDownloadListener(new ExternalDownloadListener());
		contentWebView.getSettings().setDatabaseEnabled(true);
		contentWebView.getSettings().setDomStorageEnabled(true);
		contentWebView.getSettings().setLightTouchEnabled(true);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		// No cache, together with clearCache(true) and clearFormData(), makes each open fetch the
		// page fresh and drops stored form input.
		contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		contentWebView.clearCache(true);
		contentWebView.clearFormData();
		contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		scrollLayout = (ImitateTaobaoLayout) findViewById(R.id.scroll_layout);
		// The custom layout reports its page changes to a listener object built with this
		// activity.
		scrollLayout.setOnShowListener(new NewRevelationScrollListener(this));
		
		topChildLayout = (ImitateTaobaoTopChildLayout) findViewById(R.id.scroll_top);
		topChildLayout.setScrollViewCallbacks(this);
		bottomChildLayout = (ImitateTaobaoBottomChildLayout) findViewById(R.id.scroll_bottom);
		moreLayout = (RelativeLayout) findViewById(R.id.rl_more);
		likeLayout = (LinearLayout) findViewById(R.id.ll_like);
		likeListView = (ListView) findViewById(R.id.list_like);
		likeListView.setFocusable(false);
		likeAdapter = new MainLabelAdapter(this);
		// The like list adapter is filtered by a fixed keyword before any data reaches it.
		likeAdapter.setFilterKeyword(AppConstants.LIKE_FILTER);
		likeListView.setAdapter(likeAdapter);
		likeListView.setOnItemClickListener(new NewRevelationItemClickListener(this));
	}
	
	private void initData() {
		
		Bundle b = getIntent().getExtras();
		// Missing extras fall back to -1 for the id and picture size and to "" for the photo; an
		// id of -1 sends the screen back at the end of this method.
		revelationId = b != null ? b.getInt("id", -1) : -1;
		photoUrl = b != null ? (b.getString("photo") == null ? "" : b.getString("photo")) : "";
		picWidth = b != null ? b.getInt("pic_width", -1) : -1;
		picHeight = b != null ? b.getInt("pic_height", -1) : -1;
		
		View statusBarBg = findViewById(R.id.v_status_bg);
		RelativeLayout topBarLayout = (RelativeLayout) findViewById(R.id.rl_top_bar2);
		// With a translucent status bar, the top bar grows by the status bar height and the status
		// bar background view gets exactly that height, so the 48 dp bar sits below the system
		// bar.
		if(isTranslucent()){
			topBarLayout.getLayoutParams().height = PublicFunction.getStatusBarHeight(this) + PublicFunction.dpToPx(this, 48);
			statusBarBg.getLayoutParams().height = PublicFunction.getStatusBarHeight(this);
		}
		
		View topBarBg = findViewById(R.id.v_top_bar_bg);
		// Returning true consumes every touch on the bar background so it does not pass through to
		// the content underneath.
		topBarBg.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// The bar background starts fully transparent; setTopBarVisible4 later fades it in as the
		// page scrolls.
		PublicFunction.setViewAlpha(topBarBg, 0);
		TextView topTitle = (TextView) findViewById(R.id.tv_top_show_title);
		topTitle.setVisibility(View.GONE);
		topBarHeight = PublicFunction.dpToPx(NewRevelationActivity.this, 48);

		findViewById(R.id.rl_top_left).setOnClickListener(this);
		
		findViewById(R.id.rl_top_right).setVisibility(View.GONE);
		findViewById(R.id.rl_top_right2).setVisibility(View.GONE);
		
		if(revelationId != -1){
			detailUrl = RequestUrls.buildSubTypeFourUrl(NewRevelationActivity.this, revelationId);
			// A shared photo URL lets the header image show before the detail arrives; the image
			// transition starts even when the size extras are missing.
			if(!photoUrl.equals("")){
				// The photo is loaded early and drag zoom is enabled only when both picture
				// dimensions came with the Intent; otherwise bindRevelation loads the image after
				// the detail arrives.
				if(picWidth != -1 && picHeight != -1){
					ImageLoader.loadImage(photoView, photoUrl, new ImageSizeStartListener(this));
					initImageZoom();
				}
				// activityOptionsListener is a field initialiser, so it exists before this call
				// during onCreate.
				com.kale.activityoptions.transition.TransitionCompat.startTransition(NewRevelationActivity.this, R.layout.activity_new_revelation, activityOptionsListener);
			}
			
			// The detail is requested here and again in onViewReady; bindRevelation's detailBound
			// guard makes a second result only refresh the counters.
			loadRevelation(revelationId);
			initShare();
		} else {
			ToastUtils.showToast(R.string.toast_loading_failed);
			goBack();
		}
	}

	/*
	 * 绑定数据到视图
	 */
	public void bindRevelation() {
		// A null detail closes the screen; the toast is skipped when loadFailed is set, so a
		// failure is not reported twice.
		if(revelation == null){
			if(!loadFailed){
				ToastUtils.showToast(R.string.toast_loading_failed);
			}
			goBack();
		} else {
			// The full bind runs only once, because repeating it would add duplicate tag views,
			// listeners and a second page load; later calls take the else branch and only update
			// counts.
			if(!detailBound){
				detailBound = true;
				findViewById(R.id.rl_top_right).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_top_right).setOnClickListener(this);
				findViewById(R.id.rl_top_right2).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_top_right2).setOnClickListener(this);
				
				// The view record is sent only for a logged-in member, meaning a non-null,
				// non-empty member id.
				if(RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")){
					sendRecord("" + revelationId, "3", "19");
				}

				// The photo is reloaded from the detail when no photo was passed, the passed URL
				// differs from the detail's URL, or either size extra was missing.
				if(photoUrl.equals("") || !photoUrl.equals(revelation.getPhotoUrl()) || picWidth == -1 || picHeight == -1){
					ImageLoader.loadImage(photoView, revelation.getPhotoUrl(), new ImageSizeCompleteListener(this));
				}

				RoundImageView headImage = (RoundImageView) findViewById(R.id.iv_head);
				ImageLoader.loadAvatar(headImage, revelation.getAvatarUrl());
				headImage.setOnClickListener(NewRevelationActivity.this);
				TextView nameText = (TextView) findViewById(R.id.tv_name);
				nameText.setText(revelation.getName());
				TextView revelClassText = (TextView) findViewById(R.id.tv_revel_class);
				// The name gets right padding of 15 dp per class character plus 30 px, so the
				// class label beside it has room; for example, a 3-character class gives
				// dpToPx(45) + 30 px.
				if(revelation.getRevelClass() != null && !revelation.getRevelClass().equals("")){
					revelClassText.setText(revelation.getRevelClass());
					// 15 dp per character plus 30 px: a 2-character class gives dpToPx(30) + 30 px
					// of padding.
					nameText.setPadding(0, 0, PublicFunction.dpToPx(NewRevelationActivity.this, 15*revelation.getRevelClass().length()) + 30, 0);
				} else {
					revelClassText.setText("");
					nameText.setPadding(0, 0, 30, 0);
				}
				
				TextView favText = (TextView) findViewById(R.id.tv_fav_num);
				favText.setText(revelation.getFavCount() + "");
				TextView likeText = (TextView) findViewById(R.id.tv_like_num);
				likeText.setText(revelation.getApproveCount() + "");
				TextView replyText = (TextView) findViewById(R.id.tv_reply_num);
				replyText.setText(revelation.getReplyCount() + "");

				EmojiMTextView articleNameText = (EmojiMTextView) findViewById(R.id.tv_article_name);
				StringBuilder sb = new StringBuilder();
				String title = revelation.getTitle();
				if(revelation.getMark() != null && !revelation.getMark().equals("")){
					sb.append("[mark]" + revelation.getMark() + "[/mark]");
				}
				sb.append(title);
				if(revelation.getRedText() != null && !revelation.getRedText().equals("")){
					sb.append("   [red]" + revelation.getRedText() + "[/red]");
				}
				articleNameText.setEmojiText(sb.toString());

				TextView title_show = (TextView) findViewById(R.id.tv_top_show_title);
				title_show.setText(R.string.fangyangtuan_title_revelation_detail);
				/**
				 * 上一个和下一个布局
				 */
				LinearLayout prilayout = (LinearLayout)findViewById(R.id.ll_pri_dto);
				LinearLayout nextlayout = (LinearLayout)findViewById(R.id.ll_next_dto);
				TextView prilayout_text = (TextView)findViewById(R.id.tv_pri_dto);
				TextView nextlayout_text = (TextView)findViewById(R.id.tv_next_dto);
				LinearLayout ll_dto = (LinearLayout)findViewById(R.id.ll_dto);
				
				// An id of 0 or -1 means there is no neighbour; the whole previous/next strip is
				// hidden only when both sides are missing.
				if((revelation.getPrevId() == 0 || revelation.getPrevId() == -1) && (revelation.getNextId() == 0 || revelation.getNextId() == -1)){
					ll_dto.setVisibility(View.GONE);
				}else{
					ll_dto.setVisibility(View.VISIBLE);
				}
				// Only a side with a real id gets a click listener and title; the other side is
				// hidden so onClick never sees it.
				if(revelation.getPrevId() != 0 && revelation.getPrevId() != -1){
					prilayout.setOnClickListener(this);
					prilayout_text.setText(revelation.getPrevTitle());
				}else{
					prilayout.setVisibility(View.GONE);
				}
				if(revelation.getNextId() != 0 && revelation.getNextId() != -1){
					nextlayout.setOnClickListener(this);
					nextlayout_text.setText(revelation.getNextTitle());
				}else{
					nextlayout.setVisibility(View.GONE);
				}
				
				/**
				 * 动态处理tag标签
				 */
				TagTextViewLayout tag_layout = (TagTextViewLayout)findViewById(R.id.v_tag);
				// The label title, when present, becomes the first tag and is followed by each
				// entry of getTags(); each tag listener receives that tag's index in the array.
				if(revelation.getLabelTitle() != null){
					tag_layout.setVisibility(View.VISIBLE);
					TextView tag = new TextView(NewRevelationActivity.this);
					tag.setText(revelation.getLabelTitle());
					tag.setOnClickListener(new OpenTagSearchListener(this));
					tag_layout.addView(tag);
				}
				// Each tag gets its own listener that knows its index, so a click can find which
				// tag string was pressed.
				if(revelation.getTags() != null && revelation.getTags().length > 0){
					tag_layout.setVisibility(View.VISIBLE);
					for(int i = 0;i < revelation.getTags().length;i++){
						TextView tag = new TextView(NewRevelationActivity.this);
						tag.setText(revelation.getTags()[i]);
						tag.setOnClickListener(new TagSearchClickListener(this, i));
						tag_layout.addView(tag);
					}
				}
				
				RelativeLayout bottomReplyLayout = (RelativeLayout) findViewById(R.id.rl_bottom_get_reply);
				TextView bottomReplyText = (TextView) findViewById(R.id.tv_bottom_get_reply);
				final ImageView buyImage = (ImageView) findViewById(R.id.iv_bottom_buy);
				buyImage.setOnClickListener(this);
				// The buy button is hidden when the buy URL is null or empty, but its click
				// listener stays set.
				if(revelation.getBuyUrl() == null || "".equals(revelation.getBuyUrl())){
					buyImage.setVisibility(View.GONE);
				}
				bottomReplyText.setText(revelation.getReplyCount() + "");
				bottomReplyLayout.setOnClickListener(NewRevelationActivity.this);
				TextView approvelText = (TextView) findViewById(R.id.tv_approvel);
				TextView opText = (TextView) findViewById(R.id.tv_opposition);
				// A count of -1 is stored back as 0, so later increments in onClick start from 0
				// and the percentage below never sees -1.
				if(revelation.getApproveCount() == -1){
					revelation.setApproveCount(0);
				}
				if(revelation.getOpposeCount() == -1){
					revelation.setOpposeCount(0);
				}
				approvelText.setText(getString(R.string.fangyangtuan_approvel) + "\n" + (revelation.getApproveCount() == -1 ? 0 : revelation.getApproveCount()));
				opText.setText(getString(R.string.fangyangtuan_opposition) + "\n" + (revelation.getOpposeCount() == -1 ? 0 : revelation.getOpposeCount()));
				approvelText.setOnClickListener(this);
				opText.setOnClickListener(this);
				
				TextView evaluationText = (TextView) findViewById(R.id.tv_bottom_evaluation);
				// The approval share is 0% whenever approvals are 0 or less, 100% when there are
				// approvals but no oppositions, and otherwise approve * 100 / (approve + oppose)
				// rounded; for example, 3 approvals and 1 opposition give 75%.
				if(revelation.getApproveCount() <= 0){
					evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " 0%");
				} else if(revelation.getOpposeCount() <= 0){
					evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " 100%");
				} else {
					// For example, 2 approvals and 1 opposition give Math.round(200.0 / 3) = 67%.
					evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " " + Math.round(revelation.getApproveCount() * 100.0 / (revelation.getApproveCount() + revelation.getOpposeCount())) + "%");
				}
				RelativeLayout evaluationLayout = (RelativeLayout) findViewById(R.id.rl_bottom_evaluation);
				evaluationLayout.setOnClickListener(this);
				
				RelativeLayout popupEvalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				popupEvalLayout.setOnClickListener(this);
				
				LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_product);
				bottomLayout.setVisibility(View.VISIBLE);
				
				if(detailUrl == null){
					ToastUtils.showToast(R.string.toast_loading_failed);
					goBack();
				} else {
					// Network images are blocked before the detail page load starts.
					contentWebView.getSettings().setBlockNetworkImage(true);
					contentWebView.loadUrl(detailUrl);
				}
			} else {
				// On a repeat bind only the counters and the approval text are refreshed, using
				// the same -1 to 0 normalising and percentage rules as the first bind.
				TextView favText = (TextView) findViewById(R.id.tv_fav_num);
				favText.setText(revelation.getFavCount() + "");
				TextView likeText = (TextView) findViewById(R.id.tv_like_num);
				likeText.setText(revelation.getApproveCount() + "");
				TextView replyText = (TextView) findViewById(R.id.tv_reply_num);
				replyText.setText(revelation.getReplyCount() + "");

				TextView bottomReplyText = (TextView) findViewById(R.id.tv_bottom_get_reply);
				bottomReplyText.setText(revelation.getReplyCount() + "");
				TextView approvelText = (TextView) findViewById(R.id.tv_approvel);
				TextView opText = (TextView) findViewById(R.id.tv_opposition);
				if(revelation.getApproveCount() == -1){
					revelation.setApproveCount(0);
				}
				if(revelation.getOpposeCount() == -1){
					revelation.setOpposeCount(0);
				}
				approvelText.setText(getString(R.string.fangyangtuan_approvel) + "\n" + (revelation.getApproveCount() == -1 ? 0 : revelation.getApproveCount()));
				opText.setText(getString(R.string.fangyangtuan_opposition) + "\n" + (revelation.getOpposeCount() == -1 ? 0 : revelation.getOpposeCount()));
				TextView evaluationText = (TextView) findViewById(R.id.tv_bottom_evaluation);
				if(revelation.getApproveCount() <= 0){
					evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " 0%");
				} else if(revelation.getOpposeCount() <= 0){
					evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " 100%");
				} else {
					evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " " + Math.round(revelation.getApproveCount() * 100.0 / (revelation.getApproveCount() + revelation.getOpposeCount())) + "%");
				}
			}
		}
	}
	
	final void refreshLikeList() {
		// The like list is requested only while the adapter is empty, so repeated onViewReady
		// calls do not reload a list already shown.
		if(likeAdapter != null && likeAdapter.getCount() <= 0){
			loadLikeList(revelationId, 4);
		}
	}
	
	@Override
	public void onViewReady(){
		// The detail is requested again and the like list filled if it is still empty.
		loadRevelation(revelationId);
		refreshLikeList();
	}
	
	@Override
	protected void handleMessage(Message msg){
		// Only a message carrying a String is used; its content is loaded as UTF-8 HTML with the
		// app assets folder as the base URL, so relative references resolve there.
		if (msg == null || !(msg.obj instanceof String)) {
			return;
		}
		contentWebView.loadDataWithBaseURL("file:///android_asset/.", (String) msg.obj, "text/html", "UTF-8", null);
	}
	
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
	public void onLoginFailure(){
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
	
	@Override
	public void onInitData(){
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent it;
		if (v.getId() == R.id.rl_top_left) {
			goBack();
		} else if (v.getId() == R.id.rl_top_right) {
			// 分享
			if(shareJson == null){
				// No share payload has been received yet, so this click sends a request instead of
				// opening the share panel; a later click shares once shareJson is set.
				loadReplyList("4", revelationId);
			} else {
				share(shareJson);
			}
		} else if (v.getId() == R.id.rl_top_right2) {
			// Logged-in members send a record with module "4" and type "13"; anyone else is sent
			// to LoginActivity.
			if(RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")){
				sendRecord(revelationId + "", "4", "13");
			} else {
				startActivity(new Intent(NewRevelationActivity.this, LoginActivity.class));
			}
		} else if (v.getId() == R.id.iv_head) {
			it = new Intent(NewRevelationActivity.this, OtherAccountActivity.class);
			it.putExtra("id", revelation.getCreator());
			it.putExtra("name", revelation.getName());
			it.putExtra("photo", revelation.getAvatarUrl());
			// The header avatar is the shared view of the scene transition into the other account
			// screen.
			com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it, com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(NewRevelationActivity.this, v, R.id.iv_head).toBundle());
		} else if(v.getId() == R.id.rl_bottom_get_reply){
			// The evaluation panel is closed before replies open, so it is not left showing when
			// the user returns.
			if(!interactionLocked){
				RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if(evalLayout.getVisibility() == View.VISIBLE){
					hideEvaluation();
				}
				it = new Intent(NewRevelationActivity.this, NoShareActivity.class);
				it.putExtra("id", revelationId);
				it.putExtra("type", 4);
				startActivity(it);
			}
		} else if (v.getId() == R.id.ll_pri_dto) {
			// The neighbour's type string selects the target screen, and CHOICE_4 opens another
			// instance of this activity; a type matching none of the four constants does nothing.
			if(revelation.getPrevType().equals(AppConstants.CHOICE_1)){
				Intent it1 = new Intent(NewRevelationActivity.this, NewSheepDetailActivity.class);
				it1.putExtra("id", revelation.getPrevId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it1, com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewRevelationActivity.this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if(revelation.getPrevType().equals(AppConstants.CHOICE_2)){
				Intent it1 = new Intent(NewRevelationActivity.this, NewSheepGuideActivity.class);
				it1.putExtra("id", revelation.getPrevId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it1, com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewRevelationActivity.this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if(revelation.getPrevType().equals(AppConstants.CHOICE_3)){
				Intent it1 = new Intent(NewRevelationActivity.this, NewShareDetailActivity.class);
				it1.putExtra("id", revelation.getPrevId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it1, com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewRevelationActivity.this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if(revelation.getPrevType().equals(AppConstants.CHOICE_4)){
				// Another revelation opens as a new instance of this activity on top of the
				// current one.
				Intent it1 = new Intent(NewRevelationActivity.this, NewRevelationActivity.class);
				it1.putExtra("id", revelation.getPrevId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it1, com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewRevelationActivity.this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			}
		} else if (v.getId() == R.id.ll_next_dto) {
			if(revelation.getNextType().equals(AppConstants.CHOICE_1)){
				Intent it2 = new Intent(NewRevelationActivity.this, NewSheepDetailActivity.class);
				it2.putExtra("id", revelation.getNextId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it2, com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewRevelationActivity.this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if(revelation.getNextType().equals(AppConstants.CHOICE_2)){
				Intent it2 = new Intent(NewRevelationActivity.this, NewSheepGuideActivity.class);
				it2.putExtra("id", revelation.getNextId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it2, com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewRevelationActivity.this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if(revelation.getNextType().equals(AppConstants.CHOICE_3)){
				Intent it2 = new Intent(NewRevelationActivity.this, NewShareDetailActivity.class);
				it2.putExtra("id", revelation.getNextId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it2, com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewRevelationActivity.this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			} else if(revelation.getNextType().equals(AppConstants.CHOICE_4)){
				Intent it2 = new Intent(NewRevelationActivity.this, NewRevelationActivity.class);
				it2.putExtra("id", revelation.getNextId());
				com.kale.activityoptions.ActivityCompatICS.startActivity(NewRevelationActivity.this, it2, com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(NewRevelationActivity.this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
			}
		} else if (v.getId() == R.id.iv_bottom_buy) {
			// The buy URL opens in DetailWebViewActivity, after any open evaluation panel has been
			// closed.
			if(!interactionLocked){
				RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if(evalLayout.getVisibility() == View.VISIBLE){
					hideEvaluation();
				}
				
				it = new Intent(NewRevelationActivity.this, DetailWebViewActivity.class);
				it.putExtra("openurl",revelation.getBuyUrl());
				startActivity(it);
			}
		} else if(v.getId() == R.id.rl_evaluation){
			if(!interactionLocked){
				hideEvaluation();
			}
		} else if(v.getId() == R.id.rl_bottom_evaluation){
			// The bottom evaluation bar toggles the panel by checking whether it is currently
			// visible.
			if(!interactionLocked){
				RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if(evalLayout.getVisibility() == View.VISIBLE){
					hideEvaluation();
				} else {
					showEvaluation();
				}
			}
		} else if(v.getId() == R.id.tv_approvel){
			// Voting needs a network connection; without one a toast is shown and nothing changes.
			if(NetworkUtils.isNetworkAvailable(this)){
				TextView approvelText = (TextView) findViewById(R.id.tv_approvel);
				// evaluated allows one approve or oppose per activity instance; a second tap only
				// shows the "already evaluated" toast.
				if(!evaluated){
					evaluated = true;
					// The count is raised locally and the percentage redrawn right away; the
					// server record is sent only for a logged-in member, with type "01" for
					// approve and "02" for oppose.
					revelation.setApproveCount(revelation.getApproveCount() + 1);
					approvelText.setText(getString(R.string.fangyangtuan_approvel) + "\n" + (revelation.getApproveCount() == -1 ? 0 : revelation.getApproveCount()));
					TextView evaluationText = (TextView) findViewById(R.id.tv_bottom_evaluation);
					if(revelation.getApproveCount() <= 0){
						evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " 0%");
					} else if(revelation.getOpposeCount() <= 0){
						evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " 100%");
					} else {
						evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " " + Math.round(revelation.getApproveCount() * 100.0 / (revelation.getApproveCount() + revelation.getOpposeCount())) + "%");
					}
					if(RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")){
						sendRecord(revelationId + "", "2", "01");
					}
				} else {
					ToastUtils.showToast(R.string.fangyangtuan_has_insert_evaluate);
				}
				// The panel closes 300 ms later whether or not this tap counted as a vote.
				approvelText.postDelayed(new UpdateViewRunnable(), 300);
			} else {
				ToastUtils.showToast(R.string.fangyangtuan_no_item_tips_networkerror);
			}
		} else if(v.getId() == R.id.tv_opposition){
			if(NetworkUtils.isNetworkAvailable(this)){
				TextView oppositionText = (TextView) findViewById(R.id.tv_opposition);
				if(!evaluated){
					evaluated = true;
					revelation.setOpposeCount(revelation.getOpposeCount() + 1);
					oppositionText.setText(getString(R.string.fangyangtuan_opposition) + "\n" + (revelation.getOpposeCount() == -1 ? 0 : revelation.getOpposeCount()));
					TextView evaluationText = (TextView) findViewById(R.id.tv_bottom_evaluation);
					if(revelation.getApproveCount() <= 0){
						evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " 0%");
					} else if(revelation.getOpposeCount() <= 0){
						evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " 100%");
					} else {
						evaluationText.setText(getString(R.string.fangyangtuan_approvel) + " " + Math.round(revelation.getApproveCount() * 100.0 / (revelation.getApproveCount() + revelation.getOpposeCount())) + "%");
					}
					if(RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")){
						sendRecord(revelationId + "", "2", "02");
					}
				} else {
					ToastUtils.showToast(R.string.fangyangtuan_has_insert_evaluate);
				}
				// Same 300 ms close as the approve branch, through a separate runnable that also
				// only calls hideEvaluation.
				oppositionText.postDelayed(new UpdateViewDelayedRunnable(), 300);
			} else {
				ToastUtils.showToast(R.string.fangyangtuan_no_item_tips_networkerror);
			}
		} 
	}
	
	private final class UpdateViewRunnable implements Runnable {
		@Override
		public void run() {
			hideEvaluation();
		}
	}
	
	private final class UpdateViewDelayedRunnable implements Runnable {
		@Override
		public void run() {
			hideEvaluation();
		}
	}
	
	/**
	 * 加载详情信息
	 * 
	 * @param revelationId
	 */
	private void loadRevelation(int revelationId) {
		// The loading indicator is shown before every request; the detail result and any error are
		// handled by callback objects built with this activity.
		showLoading();
		ApiClient2.getInstance().request(NewRevelationActivity.this, revelationId, new NewRevelationDataCallback(this), new NewRevelationVolleyErrorListener(this));
	}
	
	private void sendRecord(String id, String module, String type) {
		// id, module and type are passed as strings; the success callback also receives type so it
		// can tell which kind of record came back.
		ApiClient2.getInstance().request(this, id, module, type, new NewRevelationFavouriteCallback(this, type), new NewRevelationIgnoredErrorListener(this));
	}
	
	private void loadLikeList(int revelationId, int type) {
		showLoading();
		// The like-list errors use the listener from createLoadCallback instead of a dedicated
		// one.
		ApiClient2.getInstance().request(NewRevelationActivity.this, revelationId, type, new NewRevelationListCallback(this), createLoadCallback());
	}
	
	private void loadReplyList(String type, int shareId) {
		showLoading();
		ApiClient2.getInstance().request(NewRevelationActivity.this, type, shareId, new NewRevelationDetailCallback(this), new NewRevelationVolleyErrorToastListener(this));
	}
	
	void share(JSONObject jsonObj) {
		try {
			setShareContent(jsonObj);
			// The share panel lists WeChat, WeChat Moments, Sina, QQ, Tencent Weibo and QZone in
			// that order, and the SDK's own toast is turned off.
			shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE);
			shareService.getConfig().closeToast();
			shareService.openShare(NewRevelationActivity.this, new NewRevelationShareListener(this));
		} catch (JSONException e) {
			ToastUtils.showToast(R.string.toast_share_failed);
			setLoadingVisible(false);
		}
	}

	private void setShareContent(JSONObject data) throws JSONException {
		String context = PublicFunction.getJsonString(data, "context");
		String urllink = PublicFunction.getJsonString(data, "urllink");
		JSONArray listImg = PublicFunction.getJsonArray(data, "listImg");
		UMImage umImage = null;
		// Only the first entry of listImg becomes the share image; with an empty array umImage
		// stays null and every platform gets text and a link only.
		if (listImg.length() > 0) {
			String imageUrl = (String) listImg.get(0);
			umImage = new UMImage(NewRevelationActivity.this, imageUrl);
		}
		shareService.setShareContent(context);
		if (umImage != null) {
			shareService.setShareImage(umImage);
		}

		String redText = revelation.getRedText();
		// The red text is appended after three spaces, so title "Deal" with red text "Hot" shares
		// as "Deal   Hot".
		String shareTitle = (redText == null || redText.equals("")) ? revelation.getTitle() : revelation.getTitle() + "   " + redText;
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(shareTitle);
		// Every "%" in the weibo template string is replaced by the share title, and then the link
		// is appended to the end of the text.
		sinaContent.setShareContent(getString(R.string.fangyangtuan_content_for_weibo).replace("%", shareTitle) + urllink);
		
		if (umImage != null) {
			umImage.setTargetUrl(urllink);
			sinaContent.setShareImage(umImage);
		}
		sinaContent.setTargetUrl(urllink);
		shareService.setShareMedia(sinaContent);
		// 微信（好友）
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(context);
		weixinContent.setTitle(shareTitle);
		weixinContent.setTargetUrl(urllink);
		// WeChat, Moments, QZone, QQ and Tencent all receive the same image, which may be null
		// when listImg was empty.
		weixinContent.setShareMedia(umImage);
		shareService.setShareMedia(weixinContent);
		// 微信（朋友圈）
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(context);
		circleMedia.setTitle(shareTitle);
		circleMedia.setTargetUrl(urllink);
		circleMedia.setShareMedia(umImage);
		shareService.setShareMedia(circleMedia);
		// QZone
		QZoneShareContent qzonecontent = new QZoneShareContent();
		qzonecontent.setShareContent(context);
		qzonecontent.setTargetUrl(urllink);
		qzonecontent.setTitle(shareTitle);
		qzonecontent.setShareMedia(umImage);
		shareService.setShareMedia(qzonecontent);
		// QQ
		QQShareContent qqshareContent = new QQShareContent();
		qqshareContent.setShareContent(context);
		qqshareContent.setTargetUrl(urllink);
		qqshareContent.setTitle(shareTitle);
		qqshareContent.setShareMedia(umImage);
		shareService.setShareMedia(qqshareContent);
		// tencent
		TencentWbShareContent localContent = new TencentWbShareContent();
		localContent.setShareContent(getString(R.string.fangyangtuan_content_for_weibo).replace("%", shareTitle) + urllink);
		localContent.setTargetUrl(urllink);
		localContent.setTitle(shareTitle);
		localContent.setShareMedia(umImage);
		shareService.setShareMedia(localContent);
	}
	
	/**
	 * 返回上一级
	 */
	final void goBack(){
		// The page load is stopped before leaving so the WebView does not keep loading while the
		// activity closes.
		contentWebView.stopLoading();

		// Without a shared photo the activity finishes at once; with one, finish waits 300 ms.
		if(photoUrl.equals("")){
			finish();
		} else {
			// HideViewRunnable only calls finish, so the 300 ms delay is the only difference
			// between the two branches.
			contentWebView.postDelayed(new HideViewRunnable(), 300);
		}
	}

	RelativeLayout moreLayout;

	class HideViewRunnable implements Runnable {
		@Override
		public void run() {
			finish();
		}
	}

	/**
	 * 打开评价页面
	 */
	private void showEvaluation(){
		RelativeLayout v_evaluation = (RelativeLayout) findViewById(R.id.rl_evaluation);
		v_evaluation.setVisibility(View.VISIBLE);
		TextView approvelText = (TextView) findViewById(R.id.tv_approvel);
		TextView oppositionText = (TextView) findViewById(R.id.tv_opposition);
		int width = PublicFunction.getScreenWidth(this);
		int height = PublicFunction.dpToPx(this,60);
		// Both labels slide up and left over 1000 ms; on a 1080 px screen approve moves x by 180 -
		// 540 = -360 and y by -60 dp, and oppose moves x by 360 - 540 = -180 and y by -40 dp.
		com.nineoldandroids.animation.ObjectAnimator oText = com.nineoldandroids.animation.ObjectAnimator.ofFloat(approvelText, "translationX", new float[] { 0, width/6 - width/2});
		oText.setInterpolator(new LinearInterpolator());
		com.nineoldandroids.animation.ObjectAnimator oText2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(approvelText, "translationY", new float[] { 0, - height});
		oText2.setInterpolator(new DecelerateInterpolator());
		com.nineoldandroids.animation.ObjectAnimator oText3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(oppositionText, "translationX", new float[] { 0, width/3 - width/2});
		oText3.setInterpolator(new LinearInterpolator());
		com.nineoldandroids.animation.ObjectAnimator oText4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(oppositionText, "translationY", new float[] { 0, - height*2/3});
		oText4.setInterpolator(new DecelerateInterpolator());
		com.nineoldandroids.animation.AnimatorSet oS1 = new com.nineoldandroids.animation.AnimatorSet();
		oS1.setDuration(1000L);
		// All four animators start together; the listener receives the panel view to react when
		// the animation starts or ends.
		oS1.play(oText).with(oText2).with(oText3).with(oText4);
		oS1.addListener(new NewRevelationOpenAnimListener(this, v_evaluation));
		oS1.start();
	}
	
	final void hideEvaluation(){
		RelativeLayout v_evaluation = (RelativeLayout) findViewById(R.id.rl_evaluation);
		TextView approvelText = (TextView) findViewById(R.id.tv_approvel);
		TextView oppositionText = (TextView) findViewById(R.id.tv_opposition);
		int width = PublicFunction.getScreenWidth(this);
		int height = PublicFunction.dpToPx(this,60);
		// These values mirror showEvaluation in reverse, so both labels end at translation 0; the
		// Y moves accelerate on the way back instead of decelerating.
		com.nineoldandroids.animation.ObjectAnimator oText = com.nineoldandroids.animation.ObjectAnimator.ofFloat(approvelText, "translationX", new float[] { width/6 - width/2, 0 });
		oText.setInterpolator(new LinearInterpolator());
		com.nineoldandroids.animation.ObjectAnimator oText2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(approvelText, "translationY", new float[] { - height, 0 });
		oText2.setInterpolator(new AccelerateInterpolator());
		com.nineoldandroids.animation.ObjectAnimator oText3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(oppositionText, "translationX", new float[] { width/3 - width/2, 0 });
		oText3.setInterpolator(new LinearInterpolator());
		com.nineoldandroids.animation.ObjectAnimator oText4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(oppositionText, "translationY", new float[] { - height*2/3, 0});
		oText4.setInterpolator(new AccelerateInterpolator());
		com.nineoldandroids.animation.AnimatorSet oS1 = new com.nineoldandroids.animation.AnimatorSet();
		oS1.setDuration(1000L);
		oS1.play(oText).with(oText2).with(oText3).with(oText4);
		oS1.addListener(new NewRevelationCloseAnimListener(this, v_evaluation));
		oS1.start();
	}

	public void initImageZoom() {
		// The animator is created before the touch listener, so touch handling that calls
		// setImageHeight or start() never finds it null.
		imageAnimator = new ImageHeightAnimator();
		topChildLayout.setOnTouchListener(new NewRevelationTouchListener(this));
	}

	ImageHeightAnimator imageAnimator;

	/**
	 * 按手指下拉距离的一半设置图片高度
	 */
	final void resetImageHeight() {
		// Only upward movement counts: downY 500 and currentY 300 give round(-200 / 2) = -100, so
		// the photo grows by 100 px, while any downward move gives 0 and the base height.
		int offset = Math.round(Math.min(currentY - downY, 0) / 2.0F);
		setImageHeight(offset);
	}

	/**
	 * 设置图片高度
	 * 
	 * @param offset 图片高度在基础高度上增加的偏移量(取绝对值)
	 */
	protected void setImageHeight(int offset) {
		// A running ease-back animation is stopped first, so it does not overwrite the height set
		// from the finger.
		if (imageAnimator != null && !imageAnimator.isStopped()) {
			imageAnimator.stop();
		}
		ViewGroup.LayoutParams lp = photoView.getLayoutParams();
		lp.height = Math.abs(offset) + photoBaseHeight;
		// The photo height is photoBaseHeight plus |offset|, and CENTER_CROP is used from
		// photoMaxHeight upward.
		if(lp.height >= photoMaxHeight){
			photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		photoView.setLayoutParams(lp);
	}

	class ImageHeightAnimator implements Runnable {
		/**
		 * duration, startScale and startTime are set by start() and read by run() on each frame;
		 * stopped starts true, so run() does nothing until start() is called.
		 */
		protected long duration;
		protected float startScale;
		protected long startTime;
		protected boolean stopped = true;

		/**
		 * Stopping only sets the flag; the frame already posted sees it and does not post another.
		 */
		public void stop() {
			stopped = true;
		}

		public boolean isStopped() {
			return stopped;
		}

		@Override
		public void run() {
			if (photoView != null && !stopped && startScale > 1) {
				// p is elapsed time over duration, measured with uptimeMillis. start() must read the
				// same clock. Interpolating from startScale down to 1: with startScale 1.5 and an
				// interpolated value of 0.4, scale = 1.5 - 0.4 * 0.5 = 1.3, giving a height of
				// 1.3 * photoBaseHeight.
				float p = ((float) SystemClock.uptimeMillis() - startTime) / duration;
				float scale = startScale - sInterpolator.getInterpolation(p) * (startScale - 1);
				ViewGroup.LayoutParams lp = photoView.getLayoutParams();
				if (scale > 1) {
					lp.height = (int) (scale * photoBaseHeight);
					if(lp.height >= photoMaxHeight){
						photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					}
					photoView.setLayoutParams(lp);
					photoView.post(this);
				} else {
					stopped = true;
				}
			}
		}

		/**
		 * startScale is the photo's current bottom edge divided by photoBaseHeight; if that is 1
		 * or less, run() stops at once and the height is left unchanged.
		 */
		public void start(long duration) {
			if (photoView != null) {
				startTime = SystemClock.uptimeMillis();
				this.duration = duration;
				// For example, a bottom edge of 900 px over a base height of 600 px gives
				// startScale 1.5.
				startScale = (float) photoView.getBottom() / photoBaseHeight;
				stopped = false;
				// run() re-posts itself on each frame until the eased scale drops to 1 or below.
				photoView.post(this);
			}
		}
	}
	
	/**
	 * This listener is created with the activity and handed to TransitionCompat.startTransition in
	 * initData.
	 */
	public com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener activityOptionsListener = new NewRevelationImageLayoutListener(this);
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaches the gesture detector before normal dispatch, so swipes are seen even
		// over children that consume the events; the detector's result is ignored.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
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
		// A leftward swipe needs more than flingMinDistanceX of horizontal travel, less than 180
		// px of vertical travel and more than 100 px/s horizontal speed; it closes an open panel
		// or otherwise opens the reply screen.
		if ((e1.getX() - e2.getX() > flingMinDistanceX) && (Math.abs(e1.getY() - e2.getY()) < flingMaxDistanceY) && (Math.abs(velocityX) > flingMinVelocity)) {
			if(!interactionLocked){
				RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if(evalLayout.getVisibility() == View.VISIBLE){
					hideEvaluation();
				} else {
					Intent it = new Intent(this, NoShareActivity.class);
					it.putExtra("id", revelationId);
					it.putExtra("type", 4);
					startActivity(it);
				}
			}
		} else if ((e2.getX() - e1.getX() > flingMinDistanceX) && (Math.abs(e2.getY() - e1.getY()) < flingMaxDistanceY) && (Math.abs(velocityX) > flingMinVelocity)) {
			// The rightward swipe uses the same limits mirrored; it closes an open panel or
			// otherwise goes back through goBack.
			if(!interactionLocked){
				RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
				if(evalLayout.getVisibility() == View.VISIBLE){
					hideEvaluation();
				} else {
					goBack();
				}
			}
		}
		// Returning false leaves the touch events to be handled normally.
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
	void setTopBarVisible4(boolean show){
		View topBarBg = findViewById(R.id.v_top_bar_bg);
		View topLeftBg = findViewById(R.id.v_top_left_bg);
		View topRightBg = findViewById(R.id.v_top_right_bg);
		View topRight2Bg = findViewById(R.id.v_top_right2_bg);
		ImageView topRight2Icon = (ImageView) findViewById(R.id.iv_top_right2);
		TextView titleView = (TextView) findViewById(R.id.tv_top_show_title);

		com.nineoldandroids.animation.ObjectAnimator oText, oText2, oText3, oText4;
		// Confusingly for its name, show=true fades the bar background out and fades the three
		// button backgrounds in, while show=false does the opposite.
		if(show){
			// topBarVisible makes repeated calls in the same direction return at once, so the
			// animation is not restarted on every scroll event.
			if(topBarVisible){
				return;
			}
			if(topBarAnimator != null){
				topBarAnimator.cancel();
			}
			topBarAnimator = new com.nineoldandroids.animation.AnimatorSet();
			topBarVisible = true;
			// Any running bar animation is cancelled before the new one replaces it, so two sets
			// never fight over the same alpha values.
			oText = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topBarBg, "alpha", new float[] { 1, 0 });
			oText2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topLeftBg, "alpha", new float[] { 0, 1 });
			oText3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topRightBg, "alpha", new float[] { 0, 1 });
			oText4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topRight2Bg, "alpha", new float[] { 0, 1 });
			topBarAnimator.addListener(new FavouriteStartListener(this, topRight2Icon, titleView));
		} else {
			if(!topBarVisible){
				return;
			}
			if(topBarAnimator != null){
				topBarAnimator.cancel();
			}
			topBarAnimator = new com.nineoldandroids.animation.AnimatorSet();
			topBarVisible = false;
			// Hiding fades the solid bar background in from 0 to 1 and fades the round button
			// backgrounds out.
			oText = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topBarBg, "alpha", new float[] { 0, 1 });
			oText2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topLeftBg, "alpha", new float[] { 1, 0 });
			oText3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topRightBg, "alpha", new float[] { 1, 0 });
			oText4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topRight2Bg, "alpha", new float[] { 1, 0 });
			topBarAnimator.addListener(new FavouriteEndListener(this, topRight2Icon, titleView));
		}
		
		// All four alpha animations run together for 300 ms; the start or end listener receives
		// the right-hand icon and the title view to update them.
		topBarAnimator.play(oText).with(oText2).with(oText3).with(oText4);
		topBarAnimator.setDuration(300L);
		topBarAnimator.start();
	}
	
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// The threshold is the photo base height minus the 48 dp bar, never below 50; for example
		// 600 - 144 = 456, while a base height of 0 gives -144, which becomes 50.
		float start = photoBaseHeight - topBarHeight;
		if(start <= 50){
			start = 50;
		}
		if(scrollY <= 0){
			atTop = true;
		} else {
			atTop = false;
		}
		// Past the threshold the solid bar is shown (setTopBarVisible4(false)); above it the bar
		// goes transparent.
		if (scrollY >= start) {
			setTopBarVisible4(false);
		} else {
			setTopBarVisible4(true);
		}
	}
	
	@Override
	public void onDownMotionEvent(){
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}
	
	private void initShare(){
		// Setup runs once from initData: the Sina and Tencent SSO handlers are registered,
		// followed by the QQ/QZone and WeChat handlers.
		shareService.getConfig().setDefaultShareLocation(false);
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		shareService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		
		initQQShare();

		initWeixinShare();
	}
	
	private void initWeixinShare(){
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(this,appId,appSecret);
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this,appId,appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
	
	private void initQQShare(){
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId,appKey);
		qqSsoHandler.addToSocialSDK();
		
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,appId,appKey);
		qZoneSsoHandler.addToSocialSDK();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is forwarded only when its request code matches a registered SSO handler, so
		// share sign-in can finish; any other result is ignored.
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
		if (ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override 
    protected void onDestroy() { 
        super.onDestroy();
        // Share listeners are cleared after the base teardown so they are not left attached to a
        // destroyed activity.
        shareService.getConfig().cleanListeners();
    }
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			// Back closes an open evaluation panel instead of leaving, and does nothing while
			// interactionLocked is set; with the panel closed it runs goBack.
			RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.rl_evaluation);
			if(evalLayout.getVisibility() == View.VISIBLE){
				if(!interactionLocked){
					hideEvaluation();
				}
			} else {
				goBack();
			}
			// The back key is always consumed here, so the default back handling never runs and
			// finishing goes only through goBack.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event); 
		}
		return result;
	}
	
	/**
	 * Created when the activity is constructed, so it is ready for setWebViewClient in initViews.
	 */
	WebViewClient webViewClient = new NewRevelationWebViewClient(this);

	WebChromeClient webChromeClient = new NewRevelationWebChromeClient(this);
	
	private class ExternalDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Each download is handed to an ACTION_VIEW intent for the URL; startActivity throws
			// ActivityNotFoundException when no installed app can handle it.
			Uri localUri = Uri.parse(url);
			Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
			startActivity(localIntent);
			
			// After handing off the download, the detail screen closes.
			goBack();
		}
	}

}
