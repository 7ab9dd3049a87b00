/*
 * Shows another user's profile: a header with their name, and below it a view pager of three tab
 * fragments, all inside a nested scroll view. The account id, name and photo arrive as intent
 * extras, and the id is handed to each fragment through its arguments. As the outer scroll view
 * moves, onScrollChanged fades a top-bar background in or out and records whether the scroll
 * content has reached its bottom. dispatchTouchEvent then reads that flag to decide whether the
 * outer scroll view keeps catching touches. Back and the top-left button both scroll to the top
 * first and only then run the base back handling.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.ui.fragment.OtherAccountShareFragment;
import com.altaro.fangyangtuan.ui.fragment.ReplyOfOtherAccountFragment;
import com.altaro.fangyangtuan.ui.fragment.RevelationFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;
import com.altaro.fangyangtuan.views.RoundImageView;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.NestedObservableScrollView;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.ScrollState;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.ScrollViewCallbacks;

import java.util.ArrayList;

public class OtherAccountActivity extends BaseActivity implements View.OnClickListener, ScrollViewCallbacks {

    private NestedObservableScrollView scrollView;
    RoundImageView avatar;
    TextView nameText;
    /**
     * Scroll distance in pixels at which the top-bar background fades in; 200dp header minus the
     * 48dp bar, e.g. 400 - 96 = 304 px at density 2.
     */
    private float headerThreshold = 0;

    private PagerSlidingTabStrip tabStrip;
    private MyViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private String[] tabTitles;

    /**
     * True once the scroll content's bottom is in view; read by dispatchTouchEvent on every touch.
     */
    boolean atBottom = false;
    String name = "";
    String photo = "";
    int accountId;

    private ArrayList fragments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PublicFunction.loadStatusBarHeight(this);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing id becomes -1, and a missing name or photo becomes an empty string, so later
        // code never sees null here.
        accountId = extras != null ? extras.getInt("id", -1) : -1;
        name = extras != null ? extras.getString("name") == null ? "" : extras.getString("name") : "";
        photo = extras != null ? extras.getString("photo") == null ? "" : extras.getString("photo") : "";

        initView();
        initData();
    }

    private void initView() {
        setTopBarVisible(false);
        setContentLayout(R.layout.activity_other_account);

        findViewById(R.id.rl_top_left).setOnClickListener(this);

        headerThreshold = PublicFunction.dpToPx(this, 200) - PublicFunction.dpToPx(this, 48);
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.rl_top_bar2);
        // With a translucent status bar, the top bar and the account header each grow by the
        // status bar height so their content stays below it; the threshold is unchanged because
        // both grow by the same amount.
        if (isTranslucent()) {
            topBar.getLayoutParams().height = PublicFunction.getStatusBarHeight(this)
                    + PublicFunction.dpToPx(this, 48);
            RelativeLayout rlAcount = (RelativeLayout) findViewById(R.id.rl_account);
            rlAcount.getLayoutParams().height = PublicFunction.dpToPx(this, 200)
                    + PublicFunction.getStatusBarHeight(this);
            headerThreshold = PublicFunction.dpToPx(this, 200)
                    - PublicFunction.dpToPx(this, 48);
        }

        // The bar background starts fully transparent, matching topBarVisible's initial true,
        // which means "header showing".
        PublicFunction.setViewAlpha(findViewById(R.id.v_top_bar_bg), 0);

        scrollView = (NestedObservableScrollView) findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);
        // The scroll view takes focus before its children; each touch re-asserts that focus and
        // returns false, so the event is still handled normally.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.setFocusable(true);
                scrollView.setFocusableInTouchMode(true);
                v.requestFocusFromTouch();
                return false;
            }
        });

        avatar = (RoundImageView) findViewById(R.id.iv_head);
        nameText = (TextView) findViewById(R.id.tv_name);

        tabTitles = getResources().getStringArray(R.array.other_account_labels);

        // Every tab fragment gets the same account id under the key "id".
        OtherAccountShareFragment tabFragment2 = OtherAccountShareFragment.newInstance();
        Bundle bundle  = new Bundle();
        bundle.putInt("id",accountId);
        tabFragment2.setArguments(bundle);

        RevelationFragment tabFragment3 = RevelationFragment.newInstance();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("id",accountId);
        tabFragment3.setArguments(bundle3);

        ReplyOfOtherAccountFragment tabFragment4 = ReplyOfOtherAccountFragment.newInstance();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("id",accountId);
        tabFragment4.setArguments(bundle4);

        // Pager order is reply, revelation, share; R.array.other_account_labels must list titles
        // in that order and have at least three entries, because getPageTitle indexes it by
        // position.
        fragments.add(tabFragment4);
        fragments.add(tabFragment3);
        fragments.add(tabFragment2);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (MyViewPager) findViewById(R.id.pager_account);
        LinearLayout.LayoutParams paramsViewPager = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Pager height is the screen height minus the 48dp bar, a further 44dp and the status bar.
        // For example, 1920 - 96 - 88 - 50 = 1686 px at density 2, so once the header has scrolled
        // away the pager fills the rest of the screen.
        paramsViewPager.height = PublicFunction.getScreenHeight(this)
                - PublicFunction.dpToPx(this, 48) - PublicFunction.dpToPx(this, 44)
                - PublicFunction.getStatusBarHeight(this);
        viewPager.setLayoutParams(paramsViewPager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        viewPager.setFocusable(false);
        // Keeps every tab's page alive, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(tabTitles.length);
    }

    private void initData() {
        nameText.setText(name);
        // optionsCallback is a field initializer, so it is already set when this runs during
        // onCreate.
        com.kale.activityoptions.transition.TransitionCompat.startTransition(this, R.layout.activity_other_account, optionsCallback);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top_left) {
            scrollToTop();
        }
    }

    @Override
    public void onBackClicked() {

    }

    @Override
    public void onViewReady() {

    }

    /**
     * Pages come from the outer fragments list and titles from tabTitles, both filled in initView
     * before the adapter is created.
     */
    public class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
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
            // -2 is PagerAdapter.POSITION_NONE, so on any data-set change every page is treated as
            // gone and recreated.
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            return fragment;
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The outer scroll view catches touches until its bottom is reached; after that they go on
        // to the pager's content.
        scrollView.setNeedCatchTouchEvent(!atBottom);
        return super.dispatchTouchEvent(ev);
    }

    boolean topBarVisible = true;
    com.nineoldandroids.animation.ObjectAnimator alphaAnimator;

    /**
     * top == true fades the background out (1 to 0); false fades it in (0 to 1). topBarVisible is
     * true while the background is hidden, and the early returns mean only a crossing of the
     * threshold starts a fade. Any running fade is cancelled first so two animators never drive
     * the same alpha.
     */
    private void toggleTopBarBg(boolean top) {
        View mView = findViewById(R.id.v_top_bar_bg);

        if (top) {
            if (topBarVisible) {
                return;
            }
            topBarVisible = true;
            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }
            alphaAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mView, "alpha", new float[]{1f, 0f});
            // While hidden, the background view consumes touches on itself; once faded in it lets
            // them pass.
            mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            if (!topBarVisible) {
                return;
            }
            topBarVisible = false;
            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }
            alphaAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mView, "alpha", new float[]{0f, 1f});
            mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

        alphaAnimator.setDuration(300L);
        alphaAnimator.start();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        // Recomputed if it is still zero, then floored at 50 px, so a tiny or zero threshold
        // cannot leave the bar switching at the very top.
        if (headerThreshold == 0) {
            headerThreshold = PublicFunction.dpToPx(this, 200) - PublicFunction.dpToPx(this, 48);
        }
        if (headerThreshold <= 50)
            headerThreshold = 50;
        if (scrollY >= headerThreshold) {
            toggleTopBarBg(false);
        } else {
            toggleTopBarBg(true);
        }

        // Bottom check: last child's bottom minus (visible height + scrollY); zero or less means
        // the end of the content is on screen.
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

    private void scrollToTop() {
        // The 300 ms delay matches the fade duration. It resets scroll and topBarVisible, then
        // calls the base onKeyUp with BACK directly, because this class's onKeyUp would only call
        // scrollToTop again.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
                topBarVisible = true;
                OtherAccountActivity.super.onKeyUp(KeyEvent.KEYCODE_BACK, null);
            }
        }, 300);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed here (returns true); the real back handling runs later inside
        // scrollToTop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToTop();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Callback handed to the activity options transition helper.
     */
    public com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener optionsCallback = new OtherAccountAnimationListener(this);
}
