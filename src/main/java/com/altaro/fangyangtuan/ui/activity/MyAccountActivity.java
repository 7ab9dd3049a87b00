/*
 * Shows the account screen: a header that switches between logged-in and logged-out layouts,
 * entries that open other screens, cache size and clearing, an update check and a share sheet.
 * initViews wires the clickable views to onClick, calls refreshLoginState, fills the cache and
 * version labels and configures the share service. onClick dispatches by view id and sends
 * logged-out users to LoginActivity for member-only entries, where logged out means
 * RequestUrls.getMemberId() is null or empty. Scrolling fades the top bar background through
 * onScrollChanged and setTopBarVisible3, which share the topBarVisible flag and topBarAnimator.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.api.ApiRequests;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.CacheManager;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.RoundImageView;
import com.altaro.fangyangtuan.views.TouchDismissDialog;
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

public class MyAccountActivity extends BaseActivity implements android.view.View.OnClickListener,
        ObservableScrollViewCallbacks {
	
	private ObservableScrollView scrollView;
	
	/**
	 * Scroll offset in pixels past which the top bar background fades in; a value of 0 makes
	 * onScrollChanged compute it again before use.
	 */
	private float scrollThreshold = 0;
	
	/**
	 * The one share service used by this screen: initShareConfig and initShareContent set it up,
	 * onClick opens it and onDestroy clears its listeners.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.altaro.fangyangtuan");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    // Loads the status bar height before initViews runs, because initViews reads it through
	    // getStatusBarHeight when sizing the bars on translucent windows.
	    PublicFunction.loadStatusBarHeight(this);
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews() {
	    // Hides the base-class top bar; this layout supplies its own bar views, including the
	    // background that fades on scroll.
	    setTopBarVisible(false);
		setContentLayout(R.layout.activity_my_account);
		
		findViewById(R.id.rl_top_left).setOnClickListener(this);
		
		// The threshold is the 200dp header height minus the 48dp bar height; at density 2 that is
		// 400 - 96 = 304 px of scroll before the bar background appears.
		scrollThreshold = PublicFunction.dpToPx(this, 200) - PublicFunction.dpToPx(this, 48);
		
		RelativeLayout topBar2 = (RelativeLayout) findViewById(R.id.rl_top_bar2);
        // With a translucent status bar the content starts under it, so the top bar and the header
        // are each made taller by the status bar height.
        if (isTranslucent()){
            
            topBar2.getLayoutParams().height = PublicFunction.getStatusBarHeight(this) + PublicFunction.dpToPx(this, 48);
            
            RelativeLayout account = (RelativeLayout) findViewById(R.id.rl_account);
            account.getLayoutParams().height = PublicFunction.dpToPx(this, 200) + PublicFunction.getStatusBarHeight(this);
            
        	scrollThreshold = PublicFunction.dpToPx(this, 200) - PublicFunction.dpToPx(this, 48);
        	
        }
        
        // The bar background starts fully transparent, which matches topBarVisible starting as
        // true in setTopBarVisible3.
        PublicFunction.setViewAlpha(findViewById(R.id.v_top_bar_bg), 0);
        
        scrollView = (ObservableScrollView) findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);
		
        RoundImageView ivHead = (RoundImageView) findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
        
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        
        Button btnLogout = (Button) findViewById(R.id.btn_logout);
        
        btnLogin.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        
        LinearLayout mySheep = (LinearLayout) findViewById(R.id.ll_my_sheep);
        LinearLayout appeal = (LinearLayout) findViewById(R.id.ll_appeal);
        LinearLayout rebate = (LinearLayout) findViewById(R.id.ll_rebate);
        
        LinearLayout llMyShare = (LinearLayout) findViewById(R.id.ll_my_share);
        LinearLayout llRevelation = (LinearLayout) findViewById(R.id.ll_revelation);
        LinearLayout llMyfavourite = (LinearLayout) findViewById(R.id.ll_my_favourite);
        LinearLayout llMyReply = (LinearLayout) findViewById(R.id.ll_my_reply);
        LinearLayout llMyMessage = (LinearLayout) findViewById(R.id.ll_my_message);
        
        llMyShare.setOnClickListener(this);
        llRevelation.setOnClickListener(this);
        llMyfavourite.setOnClickListener(this);
        llMyReply.setOnClickListener(this);
        llMyMessage.setOnClickListener(this);
        mySheep.setOnClickListener(this);
        appeal.setOnClickListener(this);
        rebate.setOnClickListener(this);
        
        RelativeLayout rlSetProfile = (RelativeLayout) findViewById(R.id.rl_set_profile);
        RelativeLayout rlCleanCache = (RelativeLayout) findViewById(R.id.rl_clean_cache);
        RelativeLayout rlFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        RelativeLayout rlShare = (RelativeLayout) findViewById(R.id.rl_share_to_friend);
        RelativeLayout rlCheckUpdate = (RelativeLayout) findViewById(R.id.rl_check_update);
        
        rlSetProfile.setOnClickListener(this);
        rlCleanCache.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        rlCheckUpdate.setOnClickListener(this);
        
        TextView tvCacheCapacity = (TextView) findViewById(R.id.tv_cache_capacity);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        
        // Login state is applied before the labels and share setup, so the header and the profile
        // entry show the right layout from the first frame.
        refreshLoginState();
        
        // A cache size that formats to "0B" is shown as the empty-cache string instead of a zero
        // size.
        tvCacheCapacity.setText(PublicFunction.formatFileSize(getCacheSize()).equals("0B") ? getString(R.string.fangyangtuan_null) : PublicFunction.formatFileSize(getCacheSize()));
        tvVersion.setText(PublicFunction.getVersionName(this));
        
        // Platforms and SSO handlers are registered first, then the per-platform share content is
        // set on the same service.
        this.initShareConfig();
        this.initShareContent();
	}
	
	@Override
	public void onViewReady() {
	    
	    // Re-reads the login state, so the header follows whatever member id is current when this
	    // callback runs, such as after returning from LoginActivity.
	    refreshLoginState();
	}
	
	public void refreshLoginState() {

		RelativeLayout rlSetProfile = (RelativeLayout) findViewById(R.id.rl_set_profile);
		LinearLayout llHasLogin = (LinearLayout) findViewById(R.id.ll_has_login);
        LinearLayout llNotLogin = (LinearLayout) findViewById(R.id.ll_not_login);
        RoundImageView ivHead = (RoundImageView) findViewById(R.id.iv_head);
        
        // A null or empty member id means logged out; the same test gates the member-only entries
        // in onClick.
        if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
        	
        	rlSetProfile.setVisibility(View.VISIBLE);
        	llHasLogin.setVisibility(View.VISIBLE);
        	llNotLogin.setVisibility(View.GONE);
        	
        	// The stored user record supplies the nickname and avatar shown in the header.
        	SheepDetailBean memberInfo = UserDao
					.getInstance(App.getContext()).loadUser();
        	
        	TextView tvName = (TextView) findViewById(R.id.tv_name);
        	// An empty nickname is replaced by the default nickname string followed by the
        	// record's page index value.
        	tvName.setText(memberInfo.getNickname().equals("") ? getString(R.string.fangyangtuan_default_nickname) + memberInfo.getPageIndex() : memberInfo.getNickname());
        	
        	// The avatar image is loaded from the record's content field.
        	ImageLoader.loadAvatar(ivHead, memberInfo.getContent());
        	
        } else {
        	
        	rlSetProfile.setVisibility(View.GONE);
        	llHasLogin.setVisibility(View.GONE);
        	llNotLogin.setVisibility(View.VISIBLE);
        	// Logged out, the header falls back to the bundled default avatar and only the login
        	// layout is shown.
        	ivHead.setImageResource(R.drawable.fangyangtuan_avatar);
        }
	}
	
	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View view) {

	    // Dispatches on the clicked view id; every listener set in initViews leads to one branch
	    // here.
	    if (view.getId() == R.id.rl_top_left) {
            
            finish();
            
        } else if (view.getId() == R.id.btn_login) {
        	
        	startActivity(new Intent(this, LoginActivity.class));
        	
        } else if (view.getId() == R.id.btn_logout) {
        	
        	this.showLogoutDialog();
        	
        } else if (view.getId() == R.id.iv_head) {
        	
        	// Tapping the avatar only does something when logged out, where it opens the login
        	// screen.
        	if (RequestUrls.getMemberId() == null || RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, LoginActivity.class));
	        	
        	}
        	
        } else if (view.getId() == R.id.ll_my_share) {
        	
        	// Member-only entries follow one pattern: open the target screen when a member id
        	// exists, otherwise open LoginActivity.
        	if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, ShareListActivity.class));
	        	
        	} else {
        		
        		startActivity(new Intent(this, LoginActivity.class));
        	}
        	
        } else if (view.getId() == R.id.ll_revelation) {
        	
        	if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, RevelationListActivity.class));
	        	
        	} else {
        		
        		startActivity(new Intent(this, LoginActivity.class));
        	}
        	
        } else if (view.getId() == R.id.ll_my_favourite) {
        	
        	if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, FavouriteActivity.class));
	        	
        	} else {
        		
        		startActivity(new Intent(this, LoginActivity.class));
        	}
        	
        } else if (view.getId() == R.id.ll_my_reply) {
        	
        	if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, ReplyListActivity.class));
	        	
        	} else {
        		
        		startActivity(new Intent(this, LoginActivity.class));
        	}
        	
        } else if (view.getId() == R.id.ll_my_message) {
        	
        	if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, MessageCenterActivity.class));
	        	
        	} else {
        		
        		startActivity(new Intent(this, LoginActivity.class));
        	}
        	
        } else if (view.getId() == R.id.ll_my_sheep) {
        	
        	if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, MySheepActivity.class));
	        	
        	} else {
        		
        		startActivity(new Intent(this, LoginActivity.class));
        	}
        	
        } else if (view.getId() == R.id.ll_appeal) {

        	if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, AppealActivity.class));
	        	
        	} else {
        		
        		startActivity(new Intent(this, LoginActivity.class));
        	}
        	
        } else if (view.getId() == R.id.ll_rebate) {

        	if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
	        	
	        	startActivity(new Intent(this, RebateActivity.class));
	        	
        	} else {
        		
        		startActivity(new Intent(this, LoginActivity.class));
        	}
        	
        } else if (view.getId() == R.id.rl_set_profile) {

        	// Not gated here because refreshLoginState hides this entry whenever no member id is
        	// present.
        	startActivity(new Intent(this, MyAccount2Activity.class));
        	
        } else if (view.getId() == R.id.rl_clean_cache) {
        	
        	// The label is refreshed after clearing so it shows the remaining size, or the
        	// empty-cache string when that formats to "0B".
        	this.clearCache();
        	
        	TextView tvCacheCapacity = (TextView) findViewById(R.id.tv_cache_capacity);
        	tvCacheCapacity.setText(PublicFunction.formatFileSize(getCacheSize()).equals("0B") ? getString(R.string.fangyangtuan_null) : PublicFunction.formatFileSize(getCacheSize()));
            
            ToastUtils.showToast(R.string.toast_clear_cache_complete);
            
        } else if (view.getId() == R.id.rl_feedback) {
        	
        	startActivity(new Intent(this, FeedbackActivity.class));
        	
        } else if (view.getId() == R.id.rl_share_to_friend) {
        	
        	// The platform order and the muted toast are set on each tap just before the share
        	// sheet opens, on top of the content set in initShareContent.
        	shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
    				SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE);
        	shareService.getConfig().closeToast();
        	shareService.openShare(this, new MyAccountShareListener(this));
        	
        } else if (view.getId() == R.id.rl_check_update) {
        	
        	this.checkUpdate();
        	
        }
	}
	
	private void checkUpdate() {
	    
	    // The loading indicator is shown before the request starts; the request is handed this
	    // activity and two callbacks that receive its outcome.
	    showLoading();
	    
	    ApiRequests.getInstance().requestMemberInfo(this, new MyAccountLoadCallback(this), createLoadCallback());
	}
	
	public void clearCache() {

		// Initializes the image loader before any of the caches are cleared.
		ImageLoader.initLoader(this);
		PublicFunction.clearUploadCache(this);
		PublicFunction.clearDownCache(this);
		// Removing all cookies and then syncing through CookieSyncManager writes the removal to
		// persistent storage, not only to memory.
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.createInstance(App.getContext()).sync();
		
		// The in-memory cache manager is cleared last, after the file caches and cookies.
		CacheManager.getInstance().clearCache();
	}

	public long getCacheSize() {

		// Adds up the upload cache, download cache and image disk cache directories, the same
		// three areas that clearCache empties.
		long size = 0;
		size += PublicFunction.getFileSize(PublicFunction.getUploadCacheDir(this));
		size += PublicFunction.getFileSize(PublicFunction.getDownCacheDir(this));
		size += PublicFunction.getFileSize(ImageLoader.getDiskCacheDir());
		// The image cache's journal file is subtracted, so a disk cache that holds only its
		// journal counts as 0 bytes and the label shows the empty-cache string.
		size -= PublicFunction.getFileSizeByPath(ImageLoader.getDiskCacheDir().getPath() + "/journal");
		
		return size;
	}
	
	/**
	 * Builds and shows the update dialog for the given version info, using its title as the latest
	 * version name and its subtitle as the update notes.
	 */
	void showUpdateDialog(final SheepTagBean versionBean) {
    	
        TouchDismissDialog dialog = new TouchDismissDialog(this, R.style.MainDialog);
        
        LayoutInflater mInflater = getLayoutInflater();
        View content = mInflater.inflate(R.layout.dialog_update, null);
        
        dialog.setContentView(content);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        
        // Touching outside the dialog cancels it, the same result as the later button.
        dialog.setCanceledOnTouchOutside(true);
        
        TextView title = (TextView) content.findViewById(R.id.tv_title);
        TextView update_information = (TextView) content.findViewById(R.id.tv_update_information);
        Button btnUpdate = (Button) content.findViewById(R.id.btn_update);
		
		Button btnLater = (Button) content.findViewById(R.id.btn_do_later);
		
		title.setText(getString(R.string.fangyangtuan_have_new_version));
		// The text is built as: latest version plus the title, a line break, local version plus
		// this app's version name, a blank line, the update content heading and then the subtitle.
		update_information.setText(getString(R.string.fangyangtuan_latest_version) + versionBean.getTitle() + "\n" + getString(R.string.fangyangtuan_local_version) + PublicFunction.getVersionName(this) + "\n\n" + getString(R.string.fangyangtuan_update_content) + "\n" + versionBean.getSubtitle());
		
		btnLater.setOnClickListener(new MyAccountDismissClickListener(this, dialog));
		
		// The update button is given the dialog and the version info, so its listener can close
		// the dialog and act on that version.
		btnUpdate.setOnClickListener(new MyAccountBindClickListener(this, dialog, versionBean));
		
		dialog.show();
	}
	
	@Override
	public void onBackClicked() {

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

	@Override
	public void onInitData() {

	    finish();
	}
	
	@Override
    public void onDownMotionEvent() {

    }
	
	@Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
	
	/**
	 * Shared state for setTopBarVisible3: the running fade animation and the current state, where
	 * true means the background is faded out.
	 */
	com.nineoldandroids.animation.ObjectAnimator topBarAnimator;
	boolean topBarVisible = true;

	/**
	 * Fades the bar background: true animates alpha from 1 to 0 and false from 0 to 1, each over
	 * 300 ms, and it swaps the bar's touch listener along with the state.
	 */
	private void setTopBarVisible3(boolean visible) {

		View topBarView = this.findViewById(R.id.v_top_bar_bg);

		// The early returns make a transition start only on a change of state, so the many scroll
		// events in one direction start one animation.
		if (visible) {
			if (topBarVisible)
				return;
			topBarVisible = true;
			// Any animation still running is cancelled first, so two fades never drive the same
			// alpha at once.
			if (topBarAnimator != null) {
				topBarAnimator.cancel();
			}
			topBarAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
					topBarView, "alpha", new float[]{1, 0});
			// While the background is hidden the bar gets a MyAccountNoTouchListener; the shown
			// state installs a MyAccountConsumeTouchListener instead.
			topBarView.setOnTouchListener(new MyAccountNoTouchListener(this));
		} else {
			if (!topBarVisible)
				return;
			topBarVisible = false;
			if (topBarAnimator != null) {
				topBarAnimator.cancel();
			}
			topBarAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
					topBarView, "alpha", new float[]{0, 1});
			topBarView.setOnTouchListener(new MyAccountConsumeTouchListener(this));
		}

		topBarAnimator.setDuration(300L);
		topBarAnimator.start();
	}
	
	// Fades the top bar background in once the header has scrolled past the threshold
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

		// Falls back to the 200dp minus 48dp difference if the threshold was left at 0.
		if (scrollThreshold == 0) {
			scrollThreshold = PublicFunction.dpToPx(this, 200) - PublicFunction.dpToPx(this, 48);
		}
		// The threshold never drops below 50 px, so a tiny or negative difference still needs some
		// scroll before the bar changes.
		if (scrollThreshold <= 50) {
			scrollThreshold = 50;
		}
		
		// With a 304 px threshold, scrollY 303 keeps the background faded out and scrollY 304
		// fades it in; scrolling back under 304 fades it out again.
		if (scrollY >= scrollThreshold) {
			setTopBarVisible3(false);
		} else {
			setTopBarVisible3(true);
		}
	}
	
	/**
	 * Shows a logout confirmation dialog docked at the bottom of the screen and as wide as the
	 * display.
	 */
	public void showLogoutDialog() {
    	
        Dialog dialog = new Dialog(this, R.style.MainDialog);
        
        LayoutInflater mInflater = getLayoutInflater();
        View content = mInflater.inflate(R.layout.dialog_logout, null);
        
        dialog.setContentView(content);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        
        // The width comes from the default display, so the dialog spans the full screen width in
        // the current orientation.
        p.width = getWindowManager().getDefaultDisplay().getWidth();
        
        dialog.setCanceledOnTouchOutside(true);
        
        // The changed attributes are passed to the dialog and then set on its window, after the
        // gravity change.
        dialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);
        
        Button btnBack = (Button) content.findViewById(R.id.btn_back);
		Button btnExit = (Button) content.findViewById(R.id.btn_exit);
		
		btnBack.setOnClickListener(new MyAccountDismissClickListener2(this, dialog));
		
		// The exit button's listener gets the dialog, so it can close it and carry out the logout;
		// the back button only dismisses it.
		btnExit.setOnClickListener(new MyAccountAgreeClickListener(this, dialog));
		
		dialog.show();
	}
	
	public void requestLogout() {
		
		// Sends the request with this activity, a result callback and an error listener, each
		// built around this activity.
		ApiClient.getInstance().fetchMainList(this, new MyAccountResultCallback(this), new MyAccountErrorListener(this));
	}
	
	/**
	 * Sets the share text and images for each platform, on top of a default text and image set on
	 * the service itself.
	 */
	private void initShareContent() {

		String articleTitle = getString(R.string.fangyangtuan_share_to_friend_title);
		String articleContent = getString(R.string.fangyangtuan_share_to_friend_content);
		String targetUrl = AppConstants.APP_DOWNLOAD_URL;
		String pictureUrl = AppConstants.DEFAULT_PICTURE_URL;
		String bitmapUrl = AppConstants.SHARE_IMAGE_URL;
		UMImage defaultPic = new UMImage(this, pictureUrl);
		UMImage bitmapPic = new UMImage(this, bitmapUrl);
		
		// The default text and image apply to any platform that has no specific content set below.
		shareService.setShareContent(articleContent);
		if (defaultPic != null) {

			shareService.setShareImage(defaultPic);
		}

		// Sina Weibo and Tencent Weibo get the body text with the download site label, the target
		// URL and the closing string appended, and use the second image, which also carries the
		// target URL.
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(articleTitle);
		sinaContent.setShareContent(articleContent + getString(R.string.fangyangtuan_download_site) + targetUrl + " " + getString(R.string.fangyangtuan_at_sheep));
		bitmapPic.setTargetUrl(targetUrl);
		sinaContent.setShareImage(bitmapPic);
		sinaContent.setTargetUrl(targetUrl);
		shareService.setShareMedia(sinaContent);
		
		// WeChat, WeChat moments, QZone and QQ share the body text, the target URL and the default
		// picture.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(articleContent);
		weixinContent.setTitle(articleTitle);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareMedia(defaultPic);
		shareService.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(articleContent);
		circleMedia.setTitle(articleContent);
		circleMedia.setTargetUrl(targetUrl);
		circleMedia.setShareMedia(defaultPic);
		shareService.setShareMedia(circleMedia);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(articleContent);
		qzone.setTargetUrl(targetUrl);
		qzone.setTitle(articleTitle);
		qzone.setShareMedia(defaultPic);
		shareService.setShareMedia(qzone);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(articleContent);
		qqShareContent.setTargetUrl(targetUrl);
		qqShareContent.setTitle(articleTitle);
		qqShareContent.setShareMedia(defaultPic);
		shareService.setShareMedia(qqShareContent);

		TencentWbShareContent tencent = new TencentWbShareContent();
		tencent.setShareContent(articleContent + getString(R.string.fangyangtuan_download_site) + targetUrl + " " + getString(R.string.fangyangtuan_at_sheep));
		tencent.setTargetUrl(targetUrl);
		tencent.setTitle(articleTitle);
		tencent.setShareMedia(bitmapPic);
		shareService.setShareMedia(tencent);
	}
	
	/**
	 * Disables location in shares, registers the Sina and Tencent Weibo SSO handlers and the Sina
	 * callback address, then registers the QQ, QZone and WeChat handlers.
	 */
	private void initShareConfig() {

	    shareService.getConfig().setDefaultShareLocation(false);
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		shareService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());

		initQqShare();
		
		initWeixinShare();
	}

	private void initWeixinShare() {
	    
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";

		// Two WeChat handlers are registered with the same credentials; the second is set to share
		// to moments.
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();

		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	private void initQqShare() {
		
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		// QQ and QZone are registered with the same app id and key.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId,
				appKey);
		qqSsoHandler.addToSocialSDK();

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				appId, appKey);
		qZoneSsoHandler.addToSocialSDK();

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Routes a returning SSO authorization to the handler registered for that request code;
		// results with no matching handler are only passed to the base class.
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clears the listeners held by the share service config when the screen is destroyed.
		shareService.getConfig().cleanListeners();
	}
}
