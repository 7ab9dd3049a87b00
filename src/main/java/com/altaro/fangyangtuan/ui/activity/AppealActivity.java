/*
 * Lists appeals in three ViewPager tabs, each an AppealLabelFragment that differs from the others
 * only by its labelid argument: NO_VALUE, FLAG_ON or FLAG_OFF. The fragments report button taps
 * through onAppealClick. Type 1 copies the OrderInfo into a RecordInfo and opens
 * ConfirmAppealActivity for a result, and type 2 opens a cancel dialog. A returned refresh value
 * of 1 calls setUserVisibleHint(true) on every fragment. A search bar slides in and out from the
 * top, and the searching flag guards its animations.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.OrderInfo;
import com.altaro.fangyangtuan.model.RecordInfo;
import com.altaro.fangyangtuan.ui.fragment.AppealLabelFragment;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;

import java.util.ArrayList;

public class AppealActivity extends BaseActivity implements View.OnClickListener, AppealLabelFragment.AppealActionListener {

    /**
     * Public, so code outside the activity can reach each tab's fragment; the same three objects
     * fill fragments, in tab order.
     */
    public AppealLabelFragment allFragment;
    public AppealLabelFragment appealingFragment;
    public AppealLabelFragment endFragment;

    private PagerSlidingTabStrip tabStrip;
    private MyViewPager viewPager;
    private AppealPagerAdapter pagerAdapter;
    /**
     * Drawable ids for the tabs, in the same order as fragments; it is a raw list, so
     * getPageIconResId unboxes each entry with an (int) cast.
     */
    private ArrayList tabIcons;

    RelativeLayout searchLayout;
    private Button searchButton;
    EditText searchInput;

    private View searchEmptyView;

    /**
     * Adapter over the fragments list; getCount, getItem and getPageIconResId all index by
     * position, so fragments and tabIcons must keep the same length and order.
     */
    public class AppealPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

        public AppealPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object makes the pager treat all pages as changed
            // on notifyDataSetChanged, so they are rebuilt rather than reused.
            return -2; // POSITION_NONE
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

        @Override
        public int getPageIconResId(int position) {
            return (int) tabIcons.get(position);
        }
    }

    // 维护一个Fragment数组
    ArrayList fragments = new ArrayList<>();

    /**
     * Request code for ConfirmAppealActivity; onActivityResult acts only on results that carry
     * this code.
     */
    private final int appealRequestCode = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Screen size is set up after initView; showCancelAppealDialog reads
        // PublicFunction.getScreenWidth when it sizes the dialog.
        PublicFunction.initScreenSize(this);
    }

    private void initView() {
        // 设置内容
        setContentLayout(R.layout.activity_appeal);

        // 设置顶部标题栏
        setTopBarTitleRes(R.string.fangyangtuan_appeal);

        // 设置顶部左侧按钮
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);

        // 设置顶部右侧按钮
        setTopRightIconVisible(false);

        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchEmptyView = findViewById(R.id.v_search_empty);

        // The search bar starts hidden, and showSearch makes it visible.
        searchLayout.setVisibility(View.GONE);

        searchButton.setOnClickListener(this);
        searchEmptyView.setOnClickListener(this);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (MyViewPager) findViewById(R.id.pager_appeal);

        tabIcons = new ArrayList();
        tabIcons.add(R.drawable.fangyangtuan_tabs_all);
        tabIcons.add(R.drawable.fangyangtuan_tabs_appealing);
        tabIcons.add(R.drawable.fangyangtuan_tabs_end);

        // Each fragment gets its filter as the int labelid argument before it is added to the
        // pager.
        allFragment = AppealLabelFragment.newInstance();
        Bundle arg = new Bundle();
        arg.putInt("labelid", AppConstants.NO_VALUE);
        allFragment.setArguments(arg);

        appealingFragment = AppealLabelFragment.newInstance();
        Bundle arg1 = new Bundle();
        arg1.putInt("labelid", AppConstants.FLAG_ON);
        appealingFragment.setArguments(arg1);

        endFragment = AppealLabelFragment.newInstance();
        Bundle arg2 = new Bundle();
        arg2.putInt("labelid", AppConstants.FLAG_OFF);
        endFragment.setArguments(arg2);

        fragments.add(allFragment);
        fragments.add(appealingFragment);
        fragments.add(endFragment);

        pagerAdapter = new AppealPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // With three pages, an offscreen limit of 3 keeps every tab's fragment alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Indexes fragments by the pager's current item, so only the visible tab reloads its data.
     */
    @Override
    public void onViewReady() {
        // 重新加载当前Fragment的数据
        ((BaseSaveStateFragment) fragments.get(viewPager.getCurrentItem())).reloadData();
    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onAppealClick(int type, OrderInfo info) {
        if (type == 1) { // 提交申诉
            Intent intent = new Intent(this, ConfirmAppealActivity.class);
            // Copies the OrderInfo into a RecordInfo field by field, with the last-modified time
            // formatted by PublicFunction.formatDateTime, and passes it as the "info" extra.
            RecordInfo recordInfo = new RecordInfo();
            recordInfo.setLevel(info.getStatus());
            recordInfo.setTime(info.getShopName());
            recordInfo.setName(info.getTitle());
            recordInfo.setAmount(info.getHeight());
            recordInfo.setFee(info.getPrice());
            recordInfo.setCount(info.getStock());
            recordInfo.setType(info.getQuantity());
            recordInfo.setNote(info.getLogisticsCompany());
            recordInfo.setLocation(info.getBrand());
            recordInfo.setSummary(info.getTrackingUrl());
            recordInfo.setCity(info.getCategory());
            recordInfo.setRank(info.getScore());
            recordInfo.setProvince(info.getNickname());
            recordInfo.setDate(PublicFunction.formatDateTime(info.getLastModified()));
            intent.putExtra("info", recordInfo);
            startActivityForResult(intent, appealRequestCode);
        } else if (type == 2) { // 取消申诉
            showCancelAppealDialog(info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored entirely. The refresh extra defaults to 0, so
        // only an explicit refresh of 1 under appealRequestCode starts the loop over all
        // fragments.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == appealRequestCode) {
                int refresh = 0;
                if (bundle != null) {
                    refresh = bundle.getInt("refresh", 0);
                }

                if (refresh == 1) {
                    // 重新加载所有的数据
                    for (int i = 0; i < fragments.size(); i++) {
                        ((BaseSaveStateFragment) fragments.get(i)).setUserVisibleHint(true);
                    }
                }
            }
        }
    }

    private void showCancelAppealDialog(OrderInfo info) {
        Dialog dialog = new Dialog(this, R.style.MainDialog);

        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_appeal, null);
        dialog.setContentView(view);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);

        WindowManager.LayoutParams lps = dialog.getWindow().getAttributes();
        // The integer division runs before the multiplication: on a 1078-pixel-wide screen the
        // width is 1078 / 4 = 269, times 3 = 807, and the height is 1078 / 3 = 359.
        lps.width = PublicFunction.getScreenWidth(this) / 4 * 3;
        lps.height = PublicFunction.getScreenWidth(this) / 3;
        dialog.getWindow().setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.rl_back);
        Button confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        // Both listeners get the activity and this dialog, and the confirm listener also gets the
        // OrderInfo being cancelled.
        backLayout.setOnClickListener(new DismissDialogClickListener(this, dialog));
        confirmButton.setOnClickListener(new AppealConfirmClickListener(this, info, dialog));

        dialog.show();
    }

    /**
     * Shows the loading indicator, then requests the given page through ApiClient2 with success
     * and error callbacks bound to this activity.
     */
    void AppealOrder(Integer page) {
        showLoading();
        ApiClient2.getInstance().request(this, page, new AppealCallback(this), new AppealErrorCallback(this));
    }

    @Override
    public void onBackClicked() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_top_left_icon) {
            finish();
        } else if (view.getId() == R.id.rl_top_right_icon) {
            // The top-right icon toggles the search bar based on its current visibility.
            if (searchLayout.getVisibility() == View.VISIBLE) {
                hideSearch();
            } else {
                showSearch();
            }
        } else if (view.getId() == R.id.btn_search) {
            // The input is trimmed, so text made only of spaces counts as empty and gets the
            // empty-input toast; otherwise the bar closes and the text is echoed in a toast.
            if (!searchInput.getText().toString().trim().equals("")) {
                hideSearch();
                ToastUtils.showToast(searchInput.getText().toString().trim());
            } else {
                ToastUtils.showToast(R.string.toast_input_empty);
            }

        } else if (view.getId() == R.id.v_search_empty) {
            hideSearch();
        }
    }

    /**
     * Set when a show or hide animation starts; while it is true, neither showSearch nor
     * hideSearch starts a new animation.
     */
    boolean searching = false;

    public void showSearch() {
        if (!searching) {
            searching = true;
            // The bar is made visible before the slide-in starts so the animation has a view to
            // draw, and the listener receives the activity.
            searchLayout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(App.getContext(), R.anim.slide_top_in);
            anim.setAnimationListener(new AppealAnimationListener(this));
            searchLayout.startAnimation(anim);
        }
    }

    public void hideSearch() {
        // The keyboard is hidden on every call, even when the animation is skipped because
        // searching is set; the bar's visibility is not changed here.
        PublicFunction.hideKeyboard(searchInput);
        if (!searching) {
            searching = true;
            Animation anim = AnimationUtils.loadAnimation(App.getContext(), R.anim.slide_top_out);
            anim.setAnimationListener(new AppealAnimationEndListener(this));
            searchLayout.startAnimation(anim);
        }
    }
}
