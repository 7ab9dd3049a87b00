/*
 * Runs the main tabbed screen: a pager of five pages under a tab strip titled from
 * R.array.main_labels, a search bar that slides in from the top, and a member-info request started
 * during setup. The pager first holds five MainLabelFragment placeholders. rebuildFragments swaps
 * in the real pages: three LabelFragments and a ShareFragment, each given a "labelid" argument,
 * and the ProfileFragment. The adapter's POSITION_NONE and shifted item ids make the pager build
 * fresh pages after that swap. A search goes to whichever page is on screen, and a publish result
 * from SendNewShareActivity can reload the share page at index 3.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiRequests;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.ui.fragment.LabelFragment;
import com.altaro.fangyangtuan.ui.fragment.MainLabelFragment;
import com.altaro.fangyangtuan.ui.fragment.ProfileFragment;
import com.altaro.fangyangtuan.ui.fragment.ShareFragment;
import com.altaro.fangyangtuan.utils.CommonUtils;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.TouchDismissDialog;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 主界面
 */
public class NewMainActivity extends BaseActivity implements View.OnClickListener,
        LabelFragment.OnActionClickListener, ShareFragment.OnShareActionListener {

    private PagerSlidingTabStrip tabStrip;
    private MyViewPager viewPager;

    private String[] tabLabels;

    /**
     * These are created in initViews but only enter the pager when rebuildFragments runs; until
     * then the pager shows placeholders.
     */
    public LabelFragment hotFragment;
    public LabelFragment newFragment;
    public LabelFragment saleFragment;
    public ShareFragment shareFragment;
    public ProfileFragment mineFragment;

    private MainPagerAdapter pagerAdapter;
    /**
     * Raw list whose elements callers cast to Fragment, BaseSaveStateFragment, ShareFragment or
     * LabelFragment. rebuildFragments replaces the whole list rather than editing it in place.
     */
    private ArrayList fragments = new ArrayList();

    //搜索控件
    public RelativeLayout searchLayout;
    public Button searchButton;
    public EditText searchInput;
    public View searchEmptyView;

    String TAG = "NewMainActivity";

    /**
     * Set true when a show or hide animation starts; while it is true, further showSearch and
     * hideSearch calls start nothing. Nothing in this class sets it back to false.
     */
    boolean searchAnimating = false;
    boolean checked = false;

    /**
     * Declared as a final constant so it can serve as a case label in onActivityResult.
     */
    private final int sendRequestCode = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_new_main);

        //搜索
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchEmptyView = findViewById(R.id.v_search_empty);

        // The search bar starts hidden; showSearch makes it visible again.
        searchLayout.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
        searchEmptyView.setOnClickListener(this);

        //切换
        tabLabels = getResources().getStringArray(R.array.main_labels);
        // Each tab's fragment learns which label to load from its "labelid" argument, which is set
        // before the fragment is added to the pager.
        hotFragment = LabelFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("labelid", AppConstants.DEFAULT_EMPTY);
        hotFragment.setArguments(bundle);

        newFragment = LabelFragment.newInstance();
        Bundle bundle2 = new Bundle();
        bundle2.putString("labelid", AppConstants.STATUS_CODE_02);
        newFragment.setArguments(bundle2);

        saleFragment = LabelFragment.newInstance();
        Bundle bundle3 = new Bundle();
        bundle3.putString("labelid", AppConstants.STATUS_CODE_04);
        saleFragment.setArguments(bundle3);

        shareFragment = ShareFragment.newInstance();
        Bundle bundle4 = new Bundle();
        bundle4.putString("labelid", AppConstants.STATUS_CODE_03);
        shareFragment.setArguments(bundle4);

        mineFragment = ProfileFragment.getInstance();

        //先用占位 fragment 填充，rebuildFragments() 时替换
        for (int i = 0; i < 5; i++) {
            MainLabelFragment fragment = new MainLabelFragment();
            fragments.add(fragment);
        }

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        viewPager = (MyViewPager) findViewById(R.id.pager_main);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // With five pages and a limit of 5, no page is torn down for being off screen.
        viewPager.setOffscreenPageLimit(5);
        // Runs at the end of every onCreate, so the loading view is shown each time the activity
        // is created.
        checkUpdate();
    }

    /**
     * Builds a new list in tab order: hot, new, sale, share, mine. onClick and onActivityResult
     * depend on share being at index 3. notifyDataSetChanged then makes the pager drop and rebuild
     * every page, because getItemPosition returns POSITION_NONE.
     */
    public void rebuildFragments() {
        fragments = new ArrayList();
        fragments.add(hotFragment);
        fragments.add(newFragment);
        fragments.add(saleFragment);
        fragments.add(shareFragment);
        fragments.add(mineFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewReady() {
        // Reloads every page currently in the list, so each element, placeholder or real, must be
        // a BaseSaveStateFragment or the cast throws ClassCastException.
        for (int i = 0; i < fragments.size(); i++) {
            ((BaseSaveStateFragment) fragments.get(i)).reloadData();
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabLabels directly, so a position past the array's end throws
            // ArrayIndexOutOfBoundsException.
            return tabLabels[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object forces the pager to recreate all pages on
            // each data change.
            return POSITION_NONE;
        }

        /**
         * Before rebuildFragments the ids are 0 to 4. Afterwards, when the list contains
         * hotFragment, position 2 becomes id 2 + 5 = 7. FragmentPagerAdapter builds its fragment
         * tags from these ids, so the new ids cannot match the placeholders' old tags.
         */
        @Override
        public long getItemId(int position) {
            // Real fragments get ids distinct from the placeholders so they are not reused by tag.
            return fragments.contains(hotFragment) ? position + fragments.size() : position;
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
     * The loading view is shown before the request goes out. The success and error callbacks both
     * receive this activity.
     */
    private void checkUpdate() {
        showLoading();
        ApiRequests.getInstance().requestMemberInfo(this, new UpdateCheckCallback(this), new UpdateErrorCallback(this));
    }

    /**
     * 显示更新对话框
     */
    void showUpdateDialog(SheepTagBean info) {
        // Touching outside the dialog dismisses it, and that cancel is reported to
        // DialogCancelListener. The close area, "later" button and update button each get their
        // own listener, which holds the dialog.
        final TouchDismissDialog dialog = new TouchDismissDialog(this, R.style.MainDialog);

        View contentView = getLayoutInflater().inflate(R.layout.dialog_update, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout backLayout = (RelativeLayout) contentView.findViewById(R.id.rl_back);
        TextView titleText = (TextView) contentView.findViewById(R.id.tv_title);
        TextView infoText = (TextView) contentView.findViewById(R.id.tv_update_information);
        Button updateButton = (Button) contentView.findViewById(R.id.btn_update);
        Button laterButton = (Button) contentView.findViewById(R.id.btn_do_later);

        String content = getString(R.string.fangyangtuan_have_new_version);
        // String.replace swaps every literal "%" in the resource text for the title. It is a plain
        // text substitution, not format processing.
        content = content.replace("%", info.getTitle());

        titleText.setText(content);
        infoText.setText(info.getSubtitle());

        backLayout.setOnClickListener(new CloseDialogListener(this, dialog));
        laterButton.setOnClickListener(new LaterClickListener(this, dialog));
        updateButton.setOnClickListener(new UpdateClickListener(this, dialog, info));
        dialog.setOnCancelListener(new DialogCancelListener(this));

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Text that is empty or only whitespace after trimming counts as empty and shows a toast
        // instead. Otherwise the search bar hides first and the trimmed keyword goes to the page
        // on screen.
        if (v.getId() == R.id.btn_search) {
            if (!searchInput.getText().toString().trim().equals("")) {
                hideSearch();
                // Position 3 is shareFragment, per the order in rebuildFragments(). Other
                // positions are cast to LabelFragment.
                if (viewPager.getCurrentItem() == 3) {
                    ((ShareFragment) fragments.get(viewPager.getCurrentItem())).setKeyword(
                            searchInput.getText().toString().trim());
                } else {
                    ((LabelFragment) fragments.get(viewPager.getCurrentItem())).search(
                            searchInput.getText().toString().trim());
                }
            } else {
                ToastUtils.showToast(R.string.toast_input_empty);
            }
        } else if (v.getId() == R.id.v_search_empty) {
            // Tapping the empty area outside the search bar closes it.
            hideSearch();
        }
    }

    public void onPublish() {
        // A null or empty member id sends the user to login. Otherwise the publish screen opens
        // for a result under sendRequestCode (20).
        if (RequestUrls.getMemberId() == null || RequestUrls.getMemberId().equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivityForResult(new Intent(NewMainActivity.this, SendNewShareActivity.class),
                    sendRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data Intent is ignored. The share page reloads only when the "refresh"
        // extra equals 1; a missing extra counts as 0.
        if (data != null) {
            Bundle bundle = data.getExtras();

            switch (requestCode) {
                case sendRequestCode:
                    if ((bundle != null ? bundle.getInt("refresh", 0) : 0) == 1) {
                        ((ShareFragment) fragments.get(3)).reloadData();
                    }
                    break;
            }
        }
    }


    public void showSearch() {
        if (!searchAnimating) {
            searchAnimating = true;
            // Visibility is set before the animation starts, so the slide-in is visible from its
            // first frame.
            searchLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(App.getContext(), R.anim.slide_top_in);
            animation.setAnimationListener(new SearchShowAnimationListener(this));
            searchLayout.startAnimation(animation);
        }
    }

    public void hideSearch() {
        // The keyboard is hidden even when an animation is already running and this hide is
        // therefore skipped.
        CommonUtils.hideKeyboard(searchInput);
        if (!searchAnimating) {
            searchAnimating = true;
            Animation animation = AnimationUtils.loadAnimation(App.getContext(), R.anim.slide_top_out);
            animation.setAnimationListener(new SearchHideAnimationListener(this));
            searchLayout.startAnimation(animation);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release. It closes the search bar if the bar is visible,
        // otherwise it asks for exit confirmation, and either way the method returns true. Every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchLayout.getVisibility() == View.VISIBLE) {
                hideSearch();
            } else {
                CommonUtils.confirmExit(this);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }
}
