/*
 * Runs the home screen: a tabbed pager of content fragments, a search bar that slides in from the
 * top, routing of push-notification actions and an update dialog. onCreate first records any push
 * extras, then initViews builds the views, six configured content fragments and a placeholder list
 * of MainLabelFragment pages, one per label. A push launch posts MainRefreshRunnable after 300 ms;
 * otherwise showSplashAd requests member info. refreshFragments swaps the six configured fragments
 * into the list that the adapter reads. The load, login, data and token callbacks then jump to
 * fixed indices 0 to 5, so the order of that list is a contract.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.ApiRequests;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.ItemInfo;
import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.ui.fragment.LabelFragment;
import com.altaro.fangyangtuan.ui.fragment.MainLabelFragment;
import com.altaro.fangyangtuan.ui.fragment.ShareFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;
import com.altaro.fangyangtuan.views.TouchDismissDialog;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

import java.util.ArrayList;
import java.util.Random;

/**
 * 新版首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        LabelFragment.OnActionClickListener, ShareFragment.OnShareActionListener {

    String TAG = "NewMainActivity";

    MyViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    private MainPagerAdapter pagerAdapter;

    private String[] labels;

    /**
     * Backing list for MainPagerAdapter. It starts with placeholders and is replaced wholesale by
     * refreshFragments. Positions 3 and 4 are cast to ShareFragment elsewhere, so only the order
     * set in refreshFragments satisfies those casts.
     */
    private ArrayList fragments = new ArrayList();

    /**
     * 标签内容
     */
    public LabelFragment firstLabelFragment, secondLabelFragment, thirdLabelFragment,
            lastLabelFragment;

    /**
     * 分享页内容
     */
    public ShareFragment firstShareFragment, secondShareFragment;

    /**
     * 搜索框相关
     */
    public RelativeLayout searchBar, commitSearchButton;

    public EditText searchEditText;

    /**
     * Filled outside this class. onResume only reads it when it is non-null and non-empty.
     */
    public ArrayList hotSearchWords;

    /**
     * The hot word currently shown in the search hint. onClick falls back to it when the search
     * box is empty.
     */
    public ItemInfo hotSearchWord;

    /**
     * Stops a second slide animation from starting while one runs. Both show and hide set it to
     * true. Nothing here sets it back, so the animator listeners must clear it or the bar can
     * never move again.
     */
    boolean searchBarAnimating = false;

    /**
     * Checked in onActivityResult to trigger loading more shares.
     */
    private final int refreshRequestCode = 20;

    boolean pushLaunched = false;

    private String pushAction;

    /**
     * Defaults to -1 when the push extras carry no "actionid". That value is still passed on as
     * the "id" extra.
     */
    private int pushActionId;

    boolean updateChecked = false;

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the push action is only recorded, not run, because the views and
        // fragments do not exist yet. isOnCreate=true skips the immediate handlePushAction call.
        handleIntent(getIntent(), true);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance gets the new push intent here. Unlike onCreate, the action is handled
        // at once.
        handleIntent(intent, false);
    }

    public void handleIntent(Intent intent, boolean isOnCreate) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // 推送启动
            if (bundle.getBoolean("ispush", false)) {
                pushLaunched = true;
                pushAction = bundle.getString("action");
                pushActionId = bundle.getInt("actionid", -1);
                if (!isOnCreate) {
                    handlePushAction();
                }
            }
        }
    }

    private void initViews() {
        setContentLayout(R.layout.activity_main);

        searchBar = (RelativeLayout) findViewById(R.id.rl_search);
        commitSearchButton = (RelativeLayout) findViewById(R.id.rl_commit_search);
        searchEditText = (EditText) findViewById(R.id.et_search);
        searchEditText.setOnKeyListener(new SearchKeyListener(MainActivity.this));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchBar
                .getLayoutParams();
        // Starts the bar one bar height above its slot (48 dp converted to pixels), the same
        // offset that showSearchBar animates from. It is also GONE, so it takes no space until
        // shown.
        layoutParams.topMargin = -1 * PublicFunction.dpToPx(this, 48.0F);
        searchBar.setLayoutParams(layoutParams);
        searchBar.setVisibility(View.GONE);

        commitSearchButton.setOnClickListener(this);

        // Issues the ApiClient2 request with HotSearchCallback before any fragments or the pager
        // exist. The callback should not assume the adapter is set up.
        checkUpdate();

        labels = getResources().getStringArray(R.array.main_labels);

        // Each LabelFragment or ShareFragment gets its filter through the "labelid" argument, and
        // the share pages also through "sharecode". They are not shown until refreshFragments puts
        // them in the list.
        firstLabelFragment = LabelFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("labelid", AppConstants.DEFAULT_EMPTY);
        firstLabelFragment.setArguments(bundle);

        secondLabelFragment = LabelFragment.newInstance();
        bundle = new Bundle();
        bundle.putString("labelid", AppConstants.STATUS_CODE_02);
        secondLabelFragment.setArguments(bundle);

        thirdLabelFragment = LabelFragment.newInstance();
        bundle = new Bundle();
        bundle.putString("labelid", AppConstants.STATUS_CODE_04);
        thirdLabelFragment.setArguments(bundle);

        firstShareFragment = ShareFragment.newInstance();
        bundle = new Bundle();
        bundle.putString("labelid", AppConstants.STATUS_CODE_03);
        bundle.putString("sharecode", AppConstants.CHOICE_A1);
        firstShareFragment.setArguments(bundle);

        secondShareFragment = ShareFragment.newInstance();
        bundle = new Bundle();
        bundle.putString("labelid", AppConstants.STATUS_CODE_03);
        bundle.putString("sharecode", AppConstants.DEFAULT_EMPTY_2);
        secondShareFragment.setArguments(bundle);

        lastLabelFragment = LabelFragment.newInstance();
        bundle = new Bundle();
        bundle.putString("labelid", AppConstants.STATUS_CODE_01);
        lastLabelFragment.setArguments(bundle);

        // Placeholders, one per label, keep the pager populated before the real pages load.
        // showSplashAd only acts while the current page is one of these.
        for (int i = 0; i < labels.length; i++) {
            MainLabelFragment fragment = new MainLabelFragment();
            fragments.add(fragment);
        }

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        viewPager = (MyViewPager) findViewById(R.id.pager_main);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // Keeps every page alive, so the pager does not destroy off-screen fragments during
        // swipes.
        viewPager.setOffscreenPageLimit(labels.length);
        tabStrip.setOnPageChangeListener(new MainPageChangeListener(MainActivity.this));

        if (pushLaunched) {
            // The choice here decides the startup path: a push launch skips the member-info
            // request and refreshes the pages after 300 ms instead.
            viewPager.postDelayed(new MainRefreshRunnable(MainActivity.this), 300);
        } else {
            showSplashAd();
        }

    }

    public void refreshFragments() {
        // Builds a new list rather than clearing the old one. Tab order is: three label pages, two
        // share pages, then the last label page. The adapter returns POSITION_NONE, so
        // notifyDataSetChanged recreates every page from this list.
        fragments = new ArrayList();
        fragments.add(firstLabelFragment);
        fragments.add(secondLabelFragment);
        fragments.add(thirdLabelFragment);
        fragments.add(firstShareFragment);
        fragments.add(secondShareFragment);
        fragments.add(lastLabelFragment);
        // After the pages are recreated, the current page is marked visible explicitly, so its
        // visibility hint is not left false.
        pagerAdapter.notifyDataSetChanged();
        ((BaseSaveStateFragment) fragments.get(viewPager.getCurrentItem()))
                .setUserVisibleHint(true);
    }

    @Override
    public void onViewReady() {
        // Reloads every fragment currently in the list, whether placeholders or real pages. Each
        // must be a BaseSaveStateFragment.
        for (int i = 0; i < fragments.size(); i++) {
            ((BaseSaveStateFragment) fragments.get(i)).reloadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hotSearchWords != null && hotSearchWords.size() > 0) {
            // A new random hot word is picked on every resume. For a 5-item list, nextInt(5) gives
            // 0 to 4. The hint is the prefix string plus the word's title.
            hotSearchWord = (ItemInfo) hotSearchWords.get(new Random().nextInt(hotSearchWords.size()));
            if (searchEditText != null && hotSearchWord != null) {
                searchEditText.setHint(getString(R.string.hint_hot_search) + hotSearchWord.getTitle());
            }
        }
        // The ad scroll starts only when the first page is a LabelFragment and is the visible tab.
        // This pairs with stopAdScroll in onStop.
        if (fragments.size() > 0 && fragments.get(0) instanceof LabelFragment
                && viewPager.getCurrentItem() == 0) {
            ((LabelFragment) fragments.get(0)).scheduleAdScroll(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the first page's ad scroll whenever the activity leaves the screen, regardless of
        // the current tab.
        if (fragments.size() > 0 && fragments.get(0) instanceof LabelFragment) {
            ((LabelFragment) fragments.get(0)).stopAdScroll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showSplashAd() {
        // Only the placeholder state qualifies: a MainLabelFragment must be current. After
        // refreshFragments the current page is a label or share fragment, and no request is made.
        // showLoading runs before the member-info request, and MainLoadCallback and
        // MainErrorListener2 handle the reply.
        if (fragments.size() > 0
                && (BaseSaveStateFragment) fragments.get(viewPager.getCurrentItem()) instanceof MainLabelFragment) {
            showLoading();
            ApiRequests.getInstance()
                    .requestMemberInfo(this, new MainLoadCallback(MainActivity.this), new MainErrorListener2(MainActivity.this));
        }
    }

    /**
     * 版本更新对话框
     */
    void showUpdateDialog(final SheepTagBean updateBean) {
        final TouchDismissDialog updateDialog = new TouchDismissDialog(MainActivity.this,
                R.style.MainDialog);

        View contentView = getLayoutInflater().inflate(R.layout.dialog_update, null);
        updateDialog.setContentView(contentView);
        updateDialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        updateDialog.setCanceledOnTouchOutside(true);

        TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
        TextView informationView = (TextView) contentView.findViewById(R.id.tv_update_information);
        Button updateButton = (Button) contentView.findViewById(R.id.btn_update);
        Button dismissButton = (Button) contentView.findViewById(R.id.btn_do_later);

        // With title "2.1", local version "2.0" and subtitle "Fixes", the text reads:
        // latest-version label plus 2.1, newline, local-version label plus 2.0, a blank line, the
        // update-content label, newline, Fixes.
        String titleText = getString(R.string.fangyangtuan_have_new_version);
        String informationText = getString(R.string.fangyangtuan_latest_version)
                + updateBean.getTitle() + "\n" + getString(R.string.fangyangtuan_local_version)
                + PublicFunction.getVersionName(this) + "\n\n"
                + getString(R.string.fangyangtuan_update_content) + "\n" + updateBean.getSubtitle();
        titleView.setText(titleText);
        informationView.setText(informationText);

        // Dismiss and update buttons each get the dialog so they can act on it. Cancelling by
        // outside touch goes to MainCancelListener instead.
        dismissButton.setOnClickListener(new MainConfirmClickListener(MainActivity.this, updateDialog));

        updateButton.setOnClickListener(new MainDialogBindListener(MainActivity.this, updateDialog,
                updateBean));

        updateDialog.setOnCancelListener(new MainCancelListener(MainActivity.this));

        updateDialog.show();
    }

    public boolean isPushLaunched() {
        return pushLaunched;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_commit_search:
                // The keyword is read before hideSearchBar because that call clears the text
                // field. The search runs 400 ms later, after the 300 ms hide animation.
                if (!searchEditText.getText().toString().trim().equals("")) {
                    String keyword = searchEditText.getText().toString().trim();
                    hideSearchBar();
                    viewPager.postDelayed(new MainSearchRunnable(MainActivity.this, keyword), 400);
                } else {
                    if (hotSearchWord != null) {
                        // An empty box searches the hot word, but uses its subtitle, while the
                        // hint showed its title.
                        String keyword = hotSearchWord.getSubtitle();
                        hideSearchBar();
                        viewPager.postDelayed(new SearchStartRunnable(MainActivity.this, keyword), 400);
                    } else {
                        // Reached only when the box is empty and no hot word has been picked yet,
                        // for example before hotSearchWords has loaded.
                        ToastUtils.showToast(R.string.toast_input_empty);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. So are results for other request codes, and a missing
        // or non-1 "refresh" value.
        if (data != null) {
            Bundle bundle = data.getExtras();
            int refresh = 0;
            if (requestCode == refreshRequestCode) {
                if (bundle != null) {
                    refresh = bundle.getInt("refresh", 0);
                }
                // Index 3 is firstShareFragment only after refreshFragments has run. The cast
                // fails while the list still holds placeholders.
                if (refresh == 1) {
                    ((ShareFragment) fragments.get(3)).loadNextShares();
                }
            }
        }
    }

    public void showSearchBar() {
        if (!searchBarAnimating) {
            searchBarAnimating = true;
            searchBar.setVisibility(View.VISIBLE);
            // The same 48 dp as the hidden offset in initViews. If dpToPx returns 96, the top
            // margin animates from -96 to 0 over 300 ms.
            int searchBarHeight = PublicFunction.dpToPx(this, 48.0F);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchBar
                    .getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(-searchBarHeight, 0);
            animator.setDuration(300);
            animator.addListener(new SearchBarTransitionListener(MainActivity.this));
            animator.addUpdateListener(new TopMarginUpdateListener(MainActivity.this, layoutParams));
            animator.start();
        }
    }

    public void hideSearchBar() {
        // Clearing the text and hiding the keyboard happen even if an animation is already
        // running. Only the slide itself is skipped.
        searchEditText.setText("");
        PublicFunction.hideKeyboard(searchEditText);
        if (!searchBarAnimating) {
            searchBarAnimating = true;
            int searchBarHeight = PublicFunction.dpToPx(this, 48.0F);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchBar
                    .getLayoutParams();
            // The reverse of showSearchBar: the margin goes from 0 back to minus the bar height.
            // HideViewTransitionListener handles the end of the slide.
            ValueAnimator animator = ValueAnimator.ofInt(0, -searchBarHeight);
            animator.setDuration(300);
            animator.addListener(new HideViewTransitionListener(MainActivity.this));
            animator.addUpdateListener(new LayoutMarginUpdateListener(MainActivity.this, layoutParams));
            animator.start();
        }
    }

    @Override
    public void onLoadStart() {
        // Each of these callbacks selects a fixed tab. This one selects index 0, and the next ones
        // select 1, 2 and 3. The guard only requires a non-empty list and a set-up pager.
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onLoadFinish() {
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onNetworkAvailable() {
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onNetworkLost() {
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null) {
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Picks the filter on the second share page before switching to it. The guard also checks
        // that refreshFragments has installed the real share page.
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null
                && fragments.get(4) instanceof ShareFragment) {
            ((ShareFragment) fragments.get(4)).showAllShares();
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onLoginFailure() {
        // Same pattern as onLoginSuccess, but shows open shares. The instanceof check at index 4
        // needs at least five pages, or get(4) throws.
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null
                && fragments.get(4) instanceof ShareFragment) {
            ((ShareFragment) fragments.get(4)).showOpenShares();
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onDataChanged() {
        // Selects the "using" filter on the second share page, then shows that tab.
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null
                && fragments.get(4) instanceof ShareFragment) {
            ((ShareFragment) fragments.get(4)).showUsingShares();
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onTokenExpired() {
        // Selects the shopping filter on the second share page, then shows that tab.
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null
                && fragments.get(4) instanceof ShareFragment) {
            ((ShareFragment) fragments.get(4)).showShoppingShares();
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onRefresh() {
        // Selects the life filter on the second share page, then shows that tab.
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null
                && fragments.get(4) instanceof ShareFragment) {
            ((ShareFragment) fragments.get(4)).showLifeShares();
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onInitData() {
        if (fragments != null && fragments.size() > 0 && viewPager != null && pagerAdapter != null) {
            // Index 5 is the last label page in the order that refreshFragments sets.
            viewPager.setCurrentItem(5);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, returning true. It closes the open search bar first, and only
        // otherwise goes to the double-back exit helper. Every other key goes to the superclass.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (searchBar.getVisibility() == View.VISIBLE) {
                    hideSearchBar();
                } else {
                    PublicFunction.exitAppOnDoubleBack(MainActivity.this);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    public void checkUpdate() {
        ApiClient2.getInstance().request(MainActivity.this,
                new HotSearchCallback(MainActivity.this),
                new MainErrorListener(MainActivity.this));
    }

    public void handlePushAction() {
        // A null or empty action does nothing. Any other value is cleared at the end, even one
        // that matches no branch, so a repeated call cannot run it twice.
        if (pushAction != null && !pushAction.equals("")) {
            if (pushAction.equals("tui")) {
                // Each branch first broadcasts that other activities should close. Detail actions
                // then open a screen with the push id. List actions instead send a navigation
                // broadcast.
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                Intent intent = new Intent(MainActivity.this, NewSheepGuideActivity.class);
                intent.putExtra("id", pushActionId);
                ActivityCompatICS.startActivity(this, intent,
                        ActivityOptionsCompatICS
                                .makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out)
                                .toBundle());

            } else if (pushAction.equals("bao")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                Intent intent = new Intent(MainActivity.this, NewRevelationActivity.class);
                intent.putExtra("id", pushActionId);
                ActivityCompatICS.startActivity(this, intent,
                        ActivityOptionsCompatICS
                                .makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out)
                                .toBundle());

            } else if (pushAction.equals("fen")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                Intent intent = new Intent(MainActivity.this, NewShareDetailActivity.class);
                intent.putExtra("id", pushActionId);
                ActivityCompatICS.startActivity(this, intent,
                        ActivityOptionsCompatICS
                                .makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out)
                                .toBundle());

            } else if (pushAction.equals("tuan")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                Intent intent = new Intent(MainActivity.this, NewSheepDetailActivity.class);
                intent.putExtra("id", pushActionId);
                ActivityCompatICS.startActivity(this, intent,
                        ActivityOptionsCompatICS
                                .makeCustomAnimation(this, R.anim.slide_right_in, R.anim.push_alpha_out)
                                .toBundle());

            } else if (pushAction.equals("tui_list")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoRecommendBroadcast(App.getContext());

            } else if (pushAction.equals("bao_list")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoRevelationBroadcast(App.getContext());

            } else if (pushAction.equals("tuan_list")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoBuyBroadcast(App.getContext());

            } else if (pushAction.equals("fen_all")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoShareAllBroadcast(App.getContext());

            } else if (pushAction.equals("fen_shaijia")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoShareHouseBroadcast(App.getContext());

            } else if (pushAction.equals("fen_kaixiang")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoAllShareOpenBroadcast(App.getContext());

            } else if (pushAction.equals("fen_shiyong")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoAllShareUsingBroadcast(App.getContext());

            } else if (pushAction.equals("fen_gouwu")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoAllShareShoppingBroadcast(App.getContext());

            } else if (pushAction.equals("fen_shenghuo")) {
                PublicFunction.sendCloseOtherActivityBroadcast(App.getContext());
                PublicFunction.sendGoAllShareLifeBroadcast(App.getContext());

            }
            // Cleared after handling, so a later call to handlePushAction does nothing unless
            // handleIntent stores a new action.
            pushAction = null;
        }
    }

    /**
     * The state adapter reads the live fragments field on every call, so replacing that list and
     * calling notifyDataSetChanged is how pages are swapped.
     */
    public class MainPagerAdapter extends FragmentStatePagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by position in labels, so the labels array must have an entry
            // for each fragment in the list.
            return labels[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes the pager drop and re-add all pages on
            // each data change, so refreshFragments takes effect.
            return POSITION_NONE;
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

}
