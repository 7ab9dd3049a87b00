/*
 * Shows the detail screen for one item. It reads an id, plus an optional photo URL and size, from
 * the launching intent and requests the detail through ApiClient2. bindSheepInfo then fills the
 * header, price, progress and counters from the sheepInfo field, and on its first run builds three
 * tab fragments in a pager; firstBind makes later binds refresh only the detail tab and the reply
 * and like counts. onScrollChanged drives the top bar fade and the atBottom flag, which
 * dispatchTouchEvent passes to the scroll view on every event. The header photo stretches through
 * setPhotoHeight, and PhotoZoomAnimator can shrink it back. Horizontal flings open the reply
 * screen or leave through goBack, and sharing fetches share JSON on first use before filling
 * per-platform content for the share panel.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.ui.fragment.SheepCommentFragment;
import com.altaro.fangyangtuan.ui.fragment.SheepDetailFragment;
import com.altaro.fangyangtuan.ui.fragment.TransactionDetailFragment;
import com.altaro.fangyangtuan.utils.NetworkUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiMTextView;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.NestedObservableScrollView;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSheepDetailActivity extends BaseActivity implements
        GestureDetector.OnGestureListener,
        View.OnClickListener, View.OnTouchListener, ScrollViewCallbacks {
    /**
     * -1 means no id was passed; loadIntentData closes the screen in that case.
     */
    int sheepId = -1;
    /**
     * Empty means no photo was passed in the intent; goBack and bindSheepInfo both test for the
     * empty string.
     */
    String photoUrl = "";
    ImageView photoView;
    public NestedObservableScrollView scrollView;
    /**
     * resetImageHeight reads touchY and currentOffset; their difference sets how far the photo
     * stretches.
     */
    float touchY, currentOffset;
    PhotoZoomAnimator zoomAnimator;
    private GestureDetector gestureDetector;

    /**
     * Shared by every PhotoZoomAnimator run; interpolation 0 keeps the starting scale and 1 brings
     * the photo back to its base height.
     */
    private static final Interpolator ZOOM_INTERPOLATOR = new EaseOutQuintInterpolator();

    SheepInfo sheepInfo;

    /**
     * While this is null, the share button requests share data instead of opening the share panel.
     */
    JSONObject shareJson;

    //标签Tab页的标题
    private String[] tabTitles;
    private PagerSlidingTabStrip tabStrip;
    private MyViewPager pager;
    //ViewPager的adapter
    private SheepDetailPagerAdapter adapter;
    /**
     * Raw list holding the tab fragments in tab order once initTabs runs. Index 0 must stay the
     * SheepDetailFragment because later binds cast it, and every entry must be a
     * BaseSaveStateFragment for onViewReady.
     */
    private ArrayList fragments = new ArrayList();

    boolean dataLoadFailed = false;

    /**
     * 友盟分享服务
     */
    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.altaro.fangyangtuan");

    /**
     * Order matters: status bar height and screen size are loaded before any width is read, and
     * initViews sets the layout before loadIntentData looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.loadStatusBarHeight(this);
        PublicFunction.initScreenSize(this);
        // The fling distance becomes a third of the screen width, e.g. 1080 px gives 360 px,
        // replacing the field default.
        swipeMinDistance = PublicFunction.getScreenWidth(this) / 3;
        initGestureDetector();
        screenWidth = PublicFunction.getScreenWidth(this);
        imageMaxHeight = PublicFunction.dpToPx(this, 200.0F);
        initViews();
        loadIntentData();
    }

    private void initGestureDetector() {
        // The activity is its own listener. dispatchTouchEvent feeds the detector every event, so
        // onFling sees swipes anywhere on screen.
        gestureDetector = new GestureDetector(this);
    }

    private void initViews() {
        setContentLayout(R.layout.activity_old_sheep_detail);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        setTopBarVisible(false);
    }

    /**
     * Reads id, photo, pic_width and pic_height from the extras, each falling back to -1 or the
     * empty string when the extras or the key are missing. It then sets up the top bar and scroll
     * view and either starts loading or closes the screen.
     */
    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        sheepId = bundle != null ? bundle.getInt("id", -1) : -1;
        // A missing or null photo extra becomes the empty string, so later equals checks never see
        // null.
        photoUrl = bundle != null ? bundle.getString("photo") == null ? "" : bundle.getString("photo") : "";
        picWidth = bundle != null ? bundle.getInt("pic_width", -1) : -1;
        picHeight = bundle != null ? bundle.getInt("pic_height", -1) : -1;
        final View vStatusBg = findViewById(R.id.v_status_bg);
        RelativeLayout rlTopBar = (RelativeLayout) findViewById(R.id.rl_top_bar2);
        // With a translucent status bar the top bar grows by the status bar height so its 48 dp
        // content sits below it; e.g. a 50 px status bar and 96 px of content give 146 px.
        if (isTranslucent()) {
            rlTopBar.getLayoutParams().height = PublicFunction.getStatusBarHeight(this)
                    + PublicFunction.dpToPx(this, 48.0F);
            vStatusBg.getLayoutParams().height = PublicFunction.getStatusBarHeight(this);
        }
        final View vTopBarBg = findViewById(R.id.v_top_bar_bg);
        vTopBarBg.setOnTouchListener(new ConsumeTouchListener3(this));
        // The bar background starts fully transparent; animateTopBar fades it in once the page
        // scrolls past the photo.
        PublicFunction.setViewAlpha(vTopBarBg, 0.0F);
        TextView tvTopTitle = (TextView) findViewById(R.id.tv_top_show_title);
        tvTopTitle.setVisibility(View.GONE);
        scrollView = (NestedObservableScrollView) findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        // Top bar height without the status bar; onScrollChanged subtracts it from the photo
        // height to decide when the bar style changes.
        topBarHeight = PublicFunction.dpToPx(this, 48.0F);
        findViewById(R.id.rl_top_left).setOnClickListener(this);
        // Both right-side buttons stay hidden until the first bind with data shows them and
        // attaches their click handlers.
        findViewById(R.id.rl_top_right).setVisibility(View.GONE);
        findViewById(R.id.rl_top_right2).setVisibility(View.GONE);
        if (sheepId != -1) {
            if (!photoUrl.equals("")) {
                // With a known size the photo loads through PhotoSizeLoadListener and zoom is set
                // up; without a size, bindSheepInfo loads the photo again from the detail data.
                if (picWidth != -1 && picHeight != -1) {
                    ImageLoader.loadImage(photoView, photoUrl, new PhotoSizeLoadListener(this));
                    initImageZoom();
                }
                // The transition starts whenever a photo URL was passed, even when its size is
                // unknown.
                com.kale.activityoptions.transition.TransitionCompat.startTransition(this, R.layout.activity_old_sheep_detail, activityOptionsListener);
            }
            // The detail is requested and share platforms are registered only when an id was
            // given; otherwise the screen closes with a loading-failed toast.
            loadSheepDetail(sheepId);
            initShareSdk();
        } else {
            ToastUtils.showToast(R.string.toast_loading_failed);
            goBack();
        }
    }

    /**
     * Fills the screen from sheepInfo. The first call with data builds everything, including the
     * tabs; later calls only refresh the detail tab and the reply and like counts, so price, time
     * and scores keep their first values.
     */
    public void bindSheepInfo() {
        if (sheepInfo == null) {
            // When dataLoadFailed is set the toast is skipped, so the failure is not announced a
            // second time here. The screen is closed either way.
            if (!dataLoadFailed) {
                ToastUtils.showToast(R.string.toast_loading_failed);
            }
            goBack();
        } else {
            if (firstBind) {
                firstBind = false;
                findViewById(R.id.rl_top_right).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_top_right).setOnClickListener(this);
                findViewById(R.id.rl_top_right2).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_top_right2).setOnClickListener(this);
                // A record with type 3 and serial 19 is sent only for a logged-in member, meaning
                // a non-null, non-empty member id.
                String memberId = RequestUrls.getMemberId();
                if (memberId != null && !memberId.equals("")) {
                    sendRecord("" + sheepId, "3", "19");
                }
                // The photo is reloaded from the detail data when none was passed, when the passed
                // URL differs, or when either size is unknown; otherwise the image loaded in
                // loadIntentData stays.
                if (photoUrl.equals("") || (!photoUrl.equals(sheepInfo.getPhotoUrl()) || picWidth == -1 || picHeight == -1)) {
                    ImageLoader.loadImage(photoView, sheepInfo.getPhotoUrl(), new PhotoLoadingListener(this));
                }
                ImageLoader.loadAvatar((ImageView) findViewById(R.id.iv_shop_image), sheepInfo.getShopImageUrl());
                TextView tvBrandName = (TextView) findViewById(R.id.tv_shop_name);
                tvBrandName.setText(sheepInfo.getShopName());
                TextView tvPlatform = (TextView) findViewById(R.id.tv_platform);
                tvPlatform.setText(sheepInfo.getPlatform());
                EmojiMTextView tvName = (EmojiMTextView) findViewById(R.id.tv_article_name);
                tvName.setEmojiText(sheepInfo.getTitle());
                TextView tvTopTitle = (TextView) findViewById(R.id.tv_top_show_title);
                tvTopTitle.setText(R.string.fangyangtuan_title_sheep_detail);

                findViewById(R.id.iv_bottom_buy).setOnClickListener(this);

                long currentTime = PublicFunction.getCurrentTimeMillis();
                long endTime = sheepInfo.getEndTime();
                long startTime = sheepInfo.getStartTime();
                // An empty result from formatDuration is shown as the end label instead of a
                // remaining time.
                String duration = PublicFunction.formatDuration(currentTime, endTime);
                TextView tvTime = (TextView) findViewById(R.id.tv_left_time);
                tvTime.setText(duration.equals("") ? getString(R.string.fangyangtuan_end)
                        : getString(R.string.fangyangtuan_left_time) + duration);
                ProgressBar pbSnap = (ProgressBar) findViewById(R.id.pb_snap);
                TextView tvNum = (TextView) findViewById(R.id.tv_join_num);
                // Progress is the elapsed share of the start-to-end window, clamped to 0 and 100.
                // E.g. start 1000, end 3000 and now 2000 give 1000*100/2000 = 50. Equal start and
                // end times always fall into one of the first two branches, so the division never
                // sees zero.
                if (currentTime <= startTime) {
                    pbSnap.setProgress(0);
                } else if (currentTime >= endTime) {
                    pbSnap.setProgress(100);
                } else {
                    pbSnap.setProgress((int) ((currentTime - startTime) * 100 / (endTime - startTime)));
                }
                // A count of -1 is shown as 0; the scores below follow the same rule with -1.0.
                tvNum.setText(((sheepInfo.getJoinNum() == -1 ? 0 : sheepInfo.getJoinNum()) + getString(R.string.fangyangtuan_join_num_short)));
                TextView tvQuality = (TextView) findViewById(R.id.tv_sheep_quality);
                TextView tvSendSpeed = (TextView) findViewById(R.id.tv_sheep_send_speed);
                TextView tvRebateSpeed = (TextView) findViewById(R.id.tv_sheep_rebate_speed);
                TextView tvServiceQuality = (TextView) findViewById(R.id.tv_service_quality);
                TextView tvFinedNum = (TextView) findViewById(R.id.tv_fined_num);
                tvQuality.setText("" + (sheepInfo.getQuality() == -1d ? 0d : sheepInfo.getQuality()));
                tvSendSpeed.setText("" + (sheepInfo.getSendSpeed() == -1d ? 0d : sheepInfo.getSendSpeed()));
                tvRebateSpeed.setText("" + (sheepInfo.getRebateSpeed() == -1d ? 0d : sheepInfo.getRebateSpeed()));
                tvServiceQuality.setText("" + (sheepInfo.getServiceQuality() == -1d ? 0d : sheepInfo.getServiceQuality()));
                tvFinedNum.setText(((sheepInfo.getFinedNum() == -1 ? 0 : sheepInfo.getFinedNum()) + getString(R.string.fangyangtuan_number)));
                TextView tvFinalPrice = (TextView) findViewById(R.id.tv_final_price);
                // Price after the percentage discount: price 200 with discount 15 gives 200 -
                // 200*15/100 = 170.
                double finalPriceValue = sheepInfo.getPrice() - sheepInfo.getPrice() * sheepInfo.getDiscount() / 100.0;
                tvFinalPrice.setText("" + PublicFunction.formatPrice(finalPriceValue));
                TextView tvOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
                tvOriginalPrice.setText(PublicFunction.formatPrice(sheepInfo.getPrice()));
                // setFlags replaces every paint flag with strike-through, which also clears
                // anti-aliasing, so the next line turns it back on.
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginalPrice.getPaint().setAntiAlias(true);
                TextView tvDiscount = (TextView) findViewById(R.id.tv_discount);
                // Every % in the label template becomes the truncated discount followed by %, e.g.
                // 15.8 shows as 15%.
                tvDiscount.setText(getString(R.string.fangyangtuan_new_rebate).replace("%", (int) sheepInfo.getDiscount() + "%"));
                final RelativeLayout rlGetReply = (RelativeLayout) findViewById(R.id.rl_bottom_get_reply);
                TextView tvGetReplyNum = (TextView) findViewById(R.id.tv_bottom_get_reply);
                final RelativeLayout rlApprovel = (RelativeLayout) findViewById(R.id.rl_bottom_approvel);
                TextView tvApprovelNum = (TextView) findViewById(R.id.tv_bottom_approvel);
                tvGetReplyNum.setText("" + sheepInfo.getReplyCount());
                tvApprovelNum.setText("" + sheepInfo.getLikeCount());
                rlGetReply.setOnClickListener(this);
                rlApprovel.setOnClickListener(this);
                View vBottom = findViewById(R.id.v_bottom);
                LinearLayout llBottomProduct = (LinearLayout) findViewById(R.id.ll_bottom_product);
                vBottom.setVisibility(View.VISIBLE);
                llBottomProduct.setVisibility(View.VISIBLE);

                // Tabs are built only here, so fragments stays empty until the first bind with
                // data.
                initTabs();
                if (sheepId == -1) {
                    ToastUtils.showToast(R.string.toast_loading_failed);
                    goBack();
                }
            } else {
                // Relies on initTabs having put the SheepDetailFragment at index 0.
                SheepDetailFragment sheepDetailFragment = (SheepDetailFragment) fragments.get(0);
                sheepDetailFragment.refreshSheepInfo(sheepInfo);
                TextView tvGetReplyNum = (TextView) findViewById(R.id.tv_bottom_get_reply);
                TextView tvApprovelNum = (TextView) findViewById(R.id.tv_bottom_approvel);
                tvGetReplyNum.setText("" + sheepInfo.getReplyCount());
                tvApprovelNum.setText("" + sheepInfo.getLikeCount());
            }
        }
    }

    /**
     * Builds the tabs from R.array.sheep_detail_labels: the detail, comment and transaction
     * fragments in a pager under the tab strip. The first bind runs it once.
     */
    void initTabs() {
        // tabTitles needs at least as many entries as fragments, since getPageTitle indexes it by
        // page position.
        tabTitles = getResources().getStringArray(R.array.sheep_detail_labels);
        // 添加每个Tab页对应的Fragment
        SheepDetailFragment sheepDetailFragment = SheepDetailFragment.newInstance();
        // Only the detail fragment receives the loaded info; the comment and transaction tabs get
        // just the id.
        Bundle bundle = new Bundle();
        bundle.putInt("id", sheepId);
        bundle.putSerializable("info", sheepInfo);
        sheepDetailFragment.setArguments(bundle);
        SheepCommentFragment sheepFrag = SheepCommentFragment.newInstance();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("id", sheepId);
        sheepFrag.setArguments(bundle2);
        TransactionDetailFragment transactionFragment = TransactionDetailFragment.newInstance();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("id", sheepId);
        transactionFragment.setArguments(bundle3);
        fragments.add(sheepDetailFragment);
        fragments.add(sheepFrag);
        fragments.add(transactionFragment);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (MyViewPager) findViewById(R.id.pager_detail);
        //添加页面改变的监听器
        pager.addOnPageChangeListener(new DetailPageChangeListener(this));
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) pager.getLayoutParams());
        // The pager fills the screen below the status bar and three fixed rows of 48, 44 and 48
        // dp. E.g. where dpToPx gives 96, 88 and 96, a 1920 px screen with a 50 px status bar
        // gives 1920 - 96 - 88 - 96 - 50 = 1590 px.
        params.height = PublicFunction.getScreenHeight(this) - PublicFunction.dpToPx(this, 48.0F)
                - PublicFunction.dpToPx(this, 44.0F) - PublicFunction.dpToPx(this, 48.0F) - PublicFunction.getStatusBarHeight(this);
        pager.setLayoutParams(params);

        adapter = new SheepDetailPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabStrip.setViewPager(pager);
        pager.setFocusable(false);
        // With the limit at the tab count, pages beside the current one are kept, so switching
        // tabs does not rebuild them.
        pager.setOffscreenPageLimit(tabTitles.length);
    }

    /**
     * Requests the detail again and asks each built tab fragment to reload. Before the first bind
     * the list is empty, and only the detail request runs.
     */
    @Override
    public void onViewReady() {
        loadSheepDetail(sheepId);
        for (int i = 0; i < fragments.size(); i++) {
            ((BaseSaveStateFragment) fragments.get(i)).reloadData();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg != null && msg.obj instanceof String) {
        }
    }

    /**
     * This callback and each one below, through onRefresh, closes the screen with finish().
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
     * Dispatches by view id. The favourite and buy actions send logged-out users to LoginActivity
     * instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top_left) {
            goBack();
        } else if (v.getId() == R.id.rl_top_right) {
            // The first tap fetches share data with share type 1; once shareJson is set, taps open
            // the share panel directly.
            if (shareJson == null) {
                loadShareJson("1", sheepId);
            } else {
                shareSheep(shareJson);
            }
        } else if (v.getId() == R.id.rl_top_right2) {
            String memberId = RequestUrls.getMemberId();
            if (memberId != null && !memberId.equals("")) {
                // Sends a record with type 1 and serial 13 for this id.
                sendRecord("" + sheepId, "1", "13");
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.iv_bottom_buy) {
            String memberId = RequestUrls.getMemberId();
            if (memberId != null && !memberId.equals("")) {
                buySheep(sheepId);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.rl_bottom_get_reply) {
            // Same target as a left fling: NoShareActivity with this id and type 1.
            final Intent intent = new Intent(this, NoShareActivity.class);
            intent.putExtra("id", sheepId);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_pri_dto) {
            openPrevDto();
        } else if (v.getId() == R.id.ll_next_dto) {
            openNextDto();
        } else if (v.getId() == R.id.rl_bottom_approvel) {
            // A like needs the network. It counts only once per screen instance through liked. The
            // local count rises for everyone, but a record with type 1 and serial 11 is sent only
            // for a logged-in member.
            if (NetworkUtils.isNetworkAvailable(this)) {
                final TextView tvApprovelNum = (TextView) findViewById(R.id.tv_bottom_approvel);
                final ImageView ivApprovelIcon = (ImageView) findViewById(R.id.iv_bottom_approvel);
                if (!liked) {//赞
                    liked = true;
                    sheepInfo.setLikeCount(sheepInfo.getLikeCount() + 1);
                    tvApprovelNum.setText("" + (sheepInfo.getLikeCount() == -1 ? 0 : sheepInfo.getLikeCount()));
                    ivApprovelIcon.setImageResource(R.drawable.fangyangtuan_icon_like_purple);
                    String memberId = RequestUrls.getMemberId();
                    if (memberId != null && !memberId.equals("")) {
                        sendRecord("" + sheepId, "1", "11");
                    }
                } else {
                    ToastUtils.showToast(R.string.fangyangtuan_has_insert_evaluate2);
                }
            } else {
                ToastUtils.showToast(R.string.fangyangtuan_no_item_tips_networkerror);
            }
        }
    }

    /**
     * Opens the previous entry in the activity chosen by its type, one of four CHOICE constants,
     * with the slide-in animation; any other type does nothing.
     */
    public void openPrevDto() {
        if (sheepInfo.getPrevType().equals(AppConstants.CHOICE_1)) {
            Intent intent = new Intent(this, NewSheepDetailActivity.class);
            intent.putExtra("id", sheepInfo.getPrevId());
            com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent,
                    com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
        } else if (sheepInfo.getPrevType().equals(AppConstants.CHOICE_2)) {
            Intent intent = new Intent(this, NewSheepGuideActivity.class);
            intent.putExtra("id", sheepInfo.getPrevId());
            com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent,
                    com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
        } else if (sheepInfo.getPrevType().equals(AppConstants.CHOICE_3)) {
            Intent intent = new Intent(this, NewShareDetailActivity.class);
            intent.putExtra("id", sheepInfo.getPrevId());
            com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent,
                    com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
        } else if (sheepInfo.getPrevType().equals(AppConstants.CHOICE_4)) {
            Intent intent = new Intent(this, NewRevelationActivity.class);
            intent.putExtra("id", sheepInfo.getPrevId());
            com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent,
                    com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
        }
    }

    /**
     * Same dispatch as openPrevDto, for the next entry.
     */
    public void openNextDto() {
        if (sheepInfo.getNextType().equals(AppConstants.CHOICE_1)) {
            Intent intent = new Intent(this, NewSheepDetailActivity.class);
            intent.putExtra("id", sheepInfo.getNextId());
            com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent,
                    com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
            // Only when the next entry is another detail screen, DetailRefreshRunnable runs on the
            // pager 500 ms after the launch; the pager is found only in initTabs.
            pager.postDelayed(new DetailRefreshRunnable(this), 500);
        } else if (sheepInfo.getNextType().equals(AppConstants.CHOICE_2)) {
            Intent intent = new Intent(this, NewSheepGuideActivity.class);
            intent.putExtra("id", sheepInfo.getNextId());
            com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent,
                    com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
        } else if (sheepInfo.getNextType().equals(AppConstants.CHOICE_3)) {
            Intent intent = new Intent(this, NewShareDetailActivity.class);
            intent.putExtra("id", sheepInfo.getNextId());
            com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent,
                    com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
        } else if (sheepInfo.getNextType().equals(AppConstants.CHOICE_4)) {
            Intent intent = new Intent(this, NewRevelationActivity.class);
            intent.putExtra("id", sheepInfo.getNextId());
            com.kale.activityoptions.ActivityCompatICS.startActivity(this, intent,
                    com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out).toBundle());
        }
    }

    /**
     * Shows loading and sends the order request for id; OrderCreateCallback and
     * RequestErrorListener receive the outcome.
     */
    private void buySheep(int id) {
        showLoading();
        ApiClient2.getInstance().request(this, id,
                new OrderCreateCallback(this), new RequestErrorListener(this));
    }

    /**
     * Shows loading before the detail request; DetailResponseCallback and SheepDetailErrorListener
     * receive the outcome. loadIntentData and onViewReady both call it.
     */
    private void loadSheepDetail(int id) {
        showLoading();
        ApiClient2.getInstance().request(this, id, new DetailResponseCallback(this)
                , new SheepDetailErrorListener(this));
    }

    /**
     * No loading indicator is shown here. serialNumber is passed to the callback as well as to the
     * request, and errors go to SheepNoopErrorListener.
     */
    private void sendRecord(String id, String type, String serialNumber) {
        ApiClient2.getInstance().request(this, id, type, serialNumber,
                new SheepFavouriteCallback(this, serialNumber), new SheepNoopErrorListener(this));
    }

    /**
     * Shows loading while the share data for shareType and id is requested;
     * SheepDetailLoadCallback receives the result.
     */
    private void loadShareJson(String shareType, int id) {
        showLoading();
        ApiClient2.getInstance().request(this, shareType, id, new SheepDetailLoadCallback(this), new SheepDetailErrorToastListener(this));
    }

    /**
     * Content is filled before the platform order is set and the panel opens, so a JSONException
     * stops before anything appears and hides the loading indicator instead.
     */
    void shareSheep(JSONObject json) {
        try {
            fillShareContent(json);
            //设置分享平台的顺序
            shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE);
            shareService.getConfig().closeToast();
            shareService.openShare(this, new SheepShareResultListener(this));
        } catch (JSONException e) {
            ToastUtils.showToast(R.string.toast_share_failed);
            setLoadingVisible(false);
        }
    }

    /**
     * Reads context, urllink and listImg from the share JSON. Only the first image is used; when
     * the list is empty every platform gets a null image. Sina and Tencent Weibo get the weibo
     * template, with every % replaced by the title and the link appended, and the other platforms
     * get the context text.
     */
    private void fillShareContent(JSONObject json) throws JSONException {
        String shareContent = PublicFunction.getJsonString(json, "context");
        String targetUrl = PublicFunction.getJsonString(json, "urllink");
        JSONArray jsonArray = PublicFunction.getJsonArray(json, "listImg");
        UMImage image = null;
        if (jsonArray.length() > 0) {
            String imageUrl = (String) jsonArray.get(0);
            image = new UMImage(this, imageUrl);
        }
        shareService.setShareContent(shareContent);
        if (image != null) {
            shareService.setShareImage(image);
        }
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setTitle(sheepInfo.getTitle());
        sinaShareContent.setShareContent(getString(R.string.fangyangtuan_content_for_weibo)
                .replace("%", sheepInfo.getTitle()) + targetUrl);
        if (image != null) {
            // The target URL is set on the one UMImage object, which every later platform content
            // also receives.
            image.setTargetUrl(targetUrl);
            sinaShareContent.setShareImage(image);
        }
        sinaShareContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(sinaShareContent);
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareContent);
        weixinContent.setTitle(sheepInfo.getTitle());
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareMedia(image);
        shareService.setShareMedia(weixinContent);
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareContent);
        circleMedia.setTitle(sheepInfo.getTitle());
        circleMedia.setTargetUrl(targetUrl);
        circleMedia.setShareMedia(image);
        shareService.setShareMedia(circleMedia);
        QZoneShareContent qzoneShareContent = new QZoneShareContent();
        qzoneShareContent.setShareContent(shareContent);
        qzoneShareContent.setTargetUrl(targetUrl);
        qzoneShareContent.setTitle(sheepInfo.getTitle());
        qzoneShareContent.setShareMedia(image);
        shareService.setShareMedia(qzoneShareContent);
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(shareContent);
        qqShareContent.setTargetUrl(targetUrl);
        qqShareContent.setTitle(sheepInfo.getTitle());
        qqShareContent.setShareMedia(image);
        shareService.setShareMedia(qqShareContent);
        TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
        tencentWbShareContent.setShareContent(getString(R.string.fangyangtuan_content_for_weibo)
                .replace("%", sheepInfo.getTitle()) + targetUrl);
        tencentWbShareContent.setTargetUrl(targetUrl);
        tencentWbShareContent.setTitle(sheepInfo.getTitle());
        tencentWbShareContent.setShareMedia(image);
        shareService.setShareMedia(tencentWbShareContent);
    }

    /**
     * With a photo URL, SheepTransitionRunnable is posted on the scroll view 300 ms later; without
     * one the screen finishes at once. The back key and a right fling both come here.
     */
    public final void goBack() {
        if (!photoUrl.equals("")) {
            scrollView.postDelayed(new SheepTransitionRunnable(this), 300);
        } else {
            finish();
        }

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

    /**
     * 滑动判定最小距离
     */
    private int swipeMinDistance = 360;
    /**
     * 滑动最大偏移范围的距离
     */
    private int swipeMaxVerticalDistance = 180;
    /**
     * 滑动速度
     */
    private int swipeMinVelocity = 100;
    /**
     * True lets flings act from any tab; see the check inside onFling.
     */
    boolean skipPageCheck = true;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * A left fling opens NoShareActivity, and a right fling calls goBack. A fling counts when the
     * horizontal travel exceeds swipeMinDistance, the vertical drift is under
     * swipeMaxVerticalDistance, and the horizontal speed is over swipeMinVelocity. On a 1080 px
     * screen a drag from x 900 to 500 is 400 px, which is over 360, so it counts as a left fling.
     * It always returns false, so the event still reaches the views.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > swipeMinDistance
                && Math.abs(e1.getY() - e2.getY()) < swipeMaxVerticalDistance
                && Math.abs(velocityX) > swipeMinVelocity) {
            // Without a pager or pages there is no tab check, and the fling goes ahead.
            if (pager == null || adapter == null || adapter.getCount() <= 0) {
            } else {
                // With skipPageCheck true, which is the default, the current tab is ignored. When
                // it is false, only the last tab, adapter.getCount() - 1, allows this swipe.
                if (!skipPageCheck && pager.getCurrentItem() != adapter.getCount() - 1)
                    return false;
            }
            Intent intent = new Intent(this, NoShareActivity.class);
            intent.putExtra("id", sheepId);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (e2.getX() - e1.getX() > swipeMinDistance
                && Math.abs(e2.getY() - e1.getY()) < swipeMaxVerticalDistance
                && Math.abs(velocityX) > swipeMinVelocity) {
            if (pager == null || adapter == null || adapter.getCount() <= 0) {
            } else {
                // When enabled, the right fling's tab check requires the first tab.
                if (!skipPageCheck && pager.getCurrentItem() != 0)
                    return false;
            }
            goBack();
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Feeds the same detector that dispatchTouchEvent already feeds.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before each event, the scroll view is told to catch touches unless the page is at the
        // bottom, where atBottom comes from onScrollChanged. The detector sees each event before
        // normal dispatch.
        scrollView.setNeedCatchTouchEvent(!atBottom);
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void initImageZoom() {
        zoomAnimator = new PhotoZoomAnimator();
        // zoomAnimator is created here; before this runs, setPhotoHeight has no animator to stop.
        scrollView.setOnTouchListener(new SheepDetailTouchListener(this));
    }

    final void resetImageHeight() {
        final float delta = currentOffset - touchY;
        // Only a negative delta (currentOffset below touchY) stretches the photo, at half rate:
        // a delta of -100 gives -50 and a 50px taller image. Any positive delta gives 0, which resets the
        // photo to its base height.
        int scrollDistance = Math.round(Math.min(delta, 0) / 2.0f);
        setPhotoHeight(scrollDistance);
    }

    // 按下拉偏移量拉伸头图，并停止正在进行的回弹动画
    protected void setPhotoHeight(int offset) {
        // A new stretch cancels any running rebound, so the animator and a drag never set the
        // height at the same time.
        if (zoomAnimator != null && !zoomAnimator.isStopped()) {
            zoomAnimator.stop();
        }
        ViewGroup.LayoutParams lp = photoView.getLayoutParams();
        // Height is base plus the absolute offset. From imageCropHeight upward the image switches
        // to CENTER_CROP, and below it to FIT_CENTER, so the run animation keeps the same rule.
        lp.height = Math.abs(offset) + imageBaseHeight;
        if (lp.height >= imageCropHeight) {
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        photoView.setLayoutParams(lp);
    }

    /**
     * Pixel sizes for the header photo: imageBaseHeight is the unstretched height and
     * imageCropHeight the switch point for CENTER_CROP; both start at 0 and onCreate does not set
     * them. picWidth and picHeight hold the intent size, -1 when absent.
     */
    int screenWidth = 0;
    int imageBaseHeight = 0;
    int imageCropHeight = 0;
    int imageMaxHeight = 0;
    int picWidth = 0;
    int picHeight = 0;


    /**
     * Shrinks the photo back to imageBaseHeight by reposting itself on photoView each frame until
     * the scale reaches 1 or stop() is called. start() captures the current stretch as bottom over
     * base height: a bottom of 600 over a base of 400 gives 1.5, and at interpolation 0.5 the
     * height is 400 * 1.25 = 500.
     */
    class PhotoZoomAnimator implements Runnable {

        /**
         * Starts stopped; setPhotoHeight checks this flag to cancel a running rebound.
         */
        protected boolean stopped = true;
        protected long startTime;
        protected long duration;
        protected float scale;

        public void stop() {
            stopped = true;
        }

        @Override
        public void run() {
            // A scale not above 1 leaves nothing to shrink.
            if (photoView == null || stopped || !(scale > 1.0))
                return;

            // Calculate the current scale.
            final float currentTime = ((float) SystemClock.uptimeMillis() - startTime)
                    / duration;
            float currentScale = scale - (scale - 1) * ZOOM_INTERPOLATOR.getInterpolation(currentTime);

            if (currentScale > 1) {
                final ViewGroup.LayoutParams lp = photoView.getLayoutParams();
                lp.height = (int) ((imageBaseHeight) * currentScale);
                if (lp.height >= imageCropHeight) {
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                photoView.setLayoutParams(lp);
                photoView.post(this);
            } else {
                // Ends once the scale falls to 1 or below, leaving the last height in place.
                stopped = true;
            }
        }

        public boolean isStopped() {
            return stopped;
        }

        public void start(long duration) {
            if (photoView == null)
                return;

            startTime = SystemClock.uptimeMillis();
            this.duration = duration;
            scale = (float) photoView.getBottom() / imageBaseHeight;
            stopped = false;

            photoView.post(this);
        }
    }

    /**
     * Pages come from fragments and titles from tabTitles, both by the same position.
     */
    public class SheepDetailPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public SheepDetailPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every page is dropped and rebuilt on
            // notifyDataSetChanged.
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    /**
     * The running top bar fade, kept so that a new fade can cancel it.
     */
    com.nineoldandroids.animation.AnimatorSet topBarAnimator;
    private int topBarHeight = 0;
    boolean atBottom = false;
    /**
     * Starts true to match the initial state: bar background transparent and button backgrounds
     * shown. So the first show request returns early.
     */
    boolean topBarVisible = true;
    /**
     * Guards bindSheepInfo so the full setup runs once.
     */
    boolean firstBind = true;
    boolean atTop = true;
    boolean unusedFlag = false;
    /**
     * Set by the first like; later likes only show a toast.
     */
    boolean liked = false;

    /**
     * show fades the bar background out and the three button backgrounds in, and false does the
     * reverse. A call that matches topBarVisible returns early. A running set is cancelled before
     * the new 300 ms set plays all four fades together, and its listener also gets the second
     * right icon and the title view.
     */
    void animateTopBar(boolean show) {
        final View vTopBarBg = findViewById(R.id.v_top_bar_bg);
        final View vTopLeftBg = findViewById(R.id.v_top_left_bg);
        final View vTopRightBg = findViewById(R.id.v_top_right_bg);
        final View vTopRight2Bg = findViewById(R.id.v_top_right2_bg);
        final ImageView ivTopRight2 = (ImageView) findViewById(R.id.iv_top_right2);
        final TextView tvTxt = (TextView) findViewById(R.id.tv_top_show_title);
        com.nineoldandroids.animation.ObjectAnimator alpha1;
        com.nineoldandroids.animation.ObjectAnimator alpha2;
        com.nineoldandroids.animation.ObjectAnimator alpha3;
        com.nineoldandroids.animation.ObjectAnimator alpha4;
        if (show) {
            if (topBarVisible)
                return;
            if (topBarAnimator != null)
                topBarAnimator.cancel();
            topBarAnimator = new com.nineoldandroids.animation.AnimatorSet();
            topBarVisible = true;
            alpha1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(vTopBarBg, "alpha", new float[]{1f, 0f});
            alpha2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(vTopLeftBg, "alpha", new float[]{0f, 1f});
            alpha3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(vTopRightBg, "alpha", new float[]{0f, 1f});
            alpha4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(vTopRight2Bg, "alpha", new float[]{0f, 1f});
            FavouriteIconAnimListener target = new FavouriteIconAnimListener(this, ivTopRight2, tvTxt);
            topBarAnimator.addListener(target);
        } else {
            if (!topBarVisible)
                return;
            if (topBarAnimator != null)
                topBarAnimator.cancel();
            topBarAnimator = new com.nineoldandroids.animation.AnimatorSet();
            topBarVisible = false;
            alpha1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(vTopBarBg, "alpha", new float[]{0f, 1f});
            alpha2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(vTopLeftBg, "alpha", new float[]{1f, 0f});
            alpha3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(vTopRightBg, "alpha", new float[]{1f, 0f});
            alpha4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(vTopRight2Bg, "alpha", new float[]{1f, 0f});
            FavouriteIconFadeListener target = new FavouriteIconFadeListener(this, ivTopRight2, tvTxt);
            topBarAnimator.addListener(target);
        }
        topBarAnimator.play(alpha1).with(alpha2).with(alpha3).with(alpha4);
        topBarAnimator.setDuration(300);
        topBarAnimator.start();
    }

    /**
     * atTop is true at scrollY 0 or below. The bar keeps the show style while scrollY is under the
     * photo height minus the bar height, but the limit is never below 50 px: a base of 600 and a
     * bar of 96 give 504, and a base of 0 gives 50. atBottom is true once the last child's bottom
     * is at or above the visible bottom edge.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        float minusTopBar = imageBaseHeight - topBarHeight;
        if (scrollY <= 0) {
            atTop = true;
        } else {
            atTop = false;
        }
        if (scrollY < (minusTopBar > 50 ? minusTopBar : 50)) {
            animateTopBar(true);
        } else {
            animateTopBar(false);
        }
        if (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY()) <= 0) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Registers the Sina and Tencent Weibo SSO handlers with the share config, then QQ, QZone and
     * both WeChat handlers. It runs only when an id was given.
     */
    private void initShareSdk() {
        //设置不使用友盟默认地址
        shareService.getConfig().setDefaultShareLocation(false);

        //设置新浪SSO handler
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        //设置新浪微博的callback
        shareService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");

        //设置腾讯微博SSO handler
        shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());

        addQQHandlers();

        addWeixinHandler();
    }

    /**
     * Two handlers use the same credentials: one for chats and one that setToCircle(true) points
     * at the moments feed.
     */
    private void addWeixinHandler() {
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * QQ and QZone use the same app id and key.
     */
    private void addQQHandlers() {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        // 添加QQ支持
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
        qqSsoHandler.addToSocialSDK();

        // 添加QZONE支持
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId, appKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request codes with no registered SSO handler stop after the base call.
        super.onActivityResult(requestCode, resultCode, data);
        // 将SSO授权结果交给对应的handler
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners registered on the share config when the screen ends.
        shareService.getConfig().cleanListeners();
    }

    //按键事件处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack and is consumed, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Passed to startTransition in loadIntentData; the field initializer makes sure it exists
     * before onCreate runs.
     */
    public com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener activityOptionsListener = new SheepTransitionAnimatorListener(this);
}
