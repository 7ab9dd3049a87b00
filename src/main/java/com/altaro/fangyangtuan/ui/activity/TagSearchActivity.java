/*
 * Shows search results for a keyword as swipeable tabs under a custom top bar. onCreate reads the
 * start tab, keyword, return type and title from the intent, and initView builds five result
 * fragments that all carry the same keyword and return type. The pager first binds one placeholder
 * MainLabelFragment per tab title and posts a delayed runnable; refreshFragments later swaps in
 * the real fragments and forces every page to be rebuilt. The fragments list is shared state read
 * by the pager adapter, by onViewReady for reloading, and by the visibility-hint calls.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.ui.fragment.LabelFragment;
import com.altaro.fangyangtuan.ui.fragment.MainLabelFragment;
import com.altaro.fangyangtuan.ui.fragment.ShareFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;

import java.util.ArrayList;

public class TagSearchActivity extends BaseActivity implements View.OnClickListener, LabelFragment.OnActionClickListener, ShareFragment.OnShareActionListener {
	/**
	 * 第一个Fragment
	 */
	public LabelFragment firstFragment;

	/**
	 * 第二个Fragment
	 */
	public LabelFragment secondFragment;

	/**
	 * 第三个Fragment
	 */
	public LabelFragment thirdFragment;

	/**
	 * 第五个Fragment
	 */
	public LabelFragment fourthFragment;

	/**
	 * 第四个Fragment（晒单）
	 */
	public ShareFragment shareFragment;

	/**
	 * 开始选择的标签
	 */
	public int chooseLabelIndex = 0;

	/**
	 * 请求下一个页面的的标识
	 */
	public String returnType;


	String tag = TagSearchActivity.class.getSimpleName();
	// 标签页标题
	private String[] titles;
	// 存放Fragment对象
	private ArrayList fragments = new ArrayList();
	public String keyword = "";
	public String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// A missing bundle or key gives tab 0.
		chooseLabelIndex = bundle != null ? bundle.getInt("chooselabel", 0) : 0;
		// Indexes 4 and above shift down by one. An incoming 4 opens position 3 and a 5 opens
		// position 4 in the five-page order set by refreshFragments.
		if (chooseLabelIndex >= 4) {
			chooseLabelIndex--;
		}

		// Each string extra falls back when absent: an empty keyword and title, and
		// AppConstants.CODE_12 for the return type.
		keyword = bundle != null ? (bundle.getString("keyword") == null ? "" : bundle.getString("keyword")) : "";
		returnType = bundle != null ? (bundle.getString("returntype") == null ? AppConstants.CODE_12 : bundle.getString("returntype")) : AppConstants.CODE_12;
		title = bundle != null ? (bundle.getString("title") == null ? "" : bundle.getString("title")) : "";

		// initView must run after these fields are set, because it copies keyword, returnType and
		// title into the fragments and the header.
		initView();
	}

	private void initView() {
		setContentLayout(R.layout.activity_tag_search);
		setTopBarVisible(false);

		// 设置透明状态栏时的状态栏高度
		RelativeLayout rlTopBar2 = (RelativeLayout) findViewById(R.id.rl_top_bar2);
		// With a translucent status bar, the top bar's height becomes the status bar height plus
		// 48 dp, so its content sits below the status bar.
		if (isTranslucent()) {
			ViewGroup.LayoutParams layoutParam = rlTopBar2.getLayoutParams();
			layoutParam.height = PublicFunction.getStatusBarHeight(this) + PublicFunction.dpToPx(this, 48.0F);
		}
		findViewById(R.id.v_top_bar_bg).setOnTouchListener(
				new TagSearchTouchListener(this));

		findViewById(R.id.rl_top_left).setOnClickListener(this);
		TextView tvTopTitle = (TextView) findViewById(R.id.tv_top_show_title);
		// Every "%" in the filter title template is replaced by the title extra, which may be
		// empty.
		tvTopTitle.setText(getString(R.string.fangyangtuan_title_filter).replace(
				"%", title));

		// 获取标签页标题
		titles = getResources().getStringArray(R.array.search_result_labels);

		// 实例化标签页面
		firstFragment = LabelFragment.newInstance();
		{
			// 初始化标签参数
			Bundle fragmentBundle = new Bundle();
			// Each result fragment gets insearchmode true plus the same keyword and returntype.
			// Only labelid differs, and the share fragment also gets a sharecode.
			fragmentBundle.putString("labelid", AppConstants.DEFAULT_EMPTY);
			fragmentBundle.putBoolean("insearchmode", true);
			fragmentBundle.putString("keyword", keyword);
			fragmentBundle.putString("returntype", returnType);
			firstFragment.setArguments(fragmentBundle);
		}

		secondFragment = LabelFragment.newInstance();
		{
			// 初始化标签参数
			Bundle fragmentBundle = new Bundle();
			fragmentBundle.putString("labelid", AppConstants.STATUS_CODE_02);
			fragmentBundle.putBoolean("insearchmode", true);
			fragmentBundle.putString("keyword", keyword);
			fragmentBundle.putString("returntype", returnType);
			secondFragment.setArguments(fragmentBundle);
		}

		thirdFragment = LabelFragment.newInstance();
		{
			// 初始化标签参数
			Bundle fragmentBundle = new Bundle();
			fragmentBundle.putString("labelid", AppConstants.STATUS_CODE_04);
			fragmentBundle.putBoolean("insearchmode", true);
			fragmentBundle.putString("keyword", keyword);
			fragmentBundle.putString("returntype", returnType);
			thirdFragment.setArguments(fragmentBundle);
		}

		shareFragment = ShareFragment.newInstance();
		{
			// 初始化标签参数
			Bundle fragmentBundle = new Bundle();
			fragmentBundle.putString("labelid", AppConstants.STATUS_CODE_03);
			fragmentBundle.putString("sharecode", AppConstants.DEFAULT_EMPTY_2);
			fragmentBundle.putBoolean("insearchmode", true);
			fragmentBundle.putString("keyword", keyword);
			fragmentBundle.putString("returntype", returnType);
			shareFragment.setArguments(fragmentBundle);
		}

		// Built last here, but refreshFragments places it fifth, after shareFragment.
		fourthFragment = LabelFragment.newInstance();
		{
			// 初始化标签参数
			Bundle fragmentBundle = new Bundle();
			fragmentBundle.putString("labelid", AppConstants.STATUS_CODE_01);
			fragmentBundle.putBoolean("insearchmode", true);
			fragmentBundle.putString("keyword", keyword);
			fragmentBundle.putString("returntype", returnType);
			fourthFragment.setArguments(fragmentBundle);
		}

		// Placeholders fill the list first, one per title, so the pager and tab strip have pages
		// to bind before the real fragments are swapped in.
		for (int i = 0; i < titles.length; i++) {
			MainLabelFragment fragment = new MainLabelFragment();
			fragments.add(fragment);
		}

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (MyViewPager) findViewById(R.id.pager_tag_search);
		adapter = new TagPagerAdapter(getSupportFragmentManager());

		pager.setAdapter(adapter);
		tabStrip.setViewPager(pager);
		// 设置Fragment缓存的页面数量
		pager.setOffscreenPageLimit(titles.length);
		// With the offscreen limit equal to the tab count, swiping does not tear pages down. The
		// start tab is then selected and marked visible, and the cast requires every list entry to
		// extend BaseSaveStateFragment.
		pager.setCurrentItem(chooseLabelIndex);

		((BaseSaveStateFragment) fragments.get(pager.getCurrentItem())).setUserVisibleHint(true);

		// View.postDelayed runs the runnable on the UI thread after 300 ms, once the initial pager
		// setup above has finished.
		pager.postDelayed(new TagSearchRefreshRunnable(this), 300);
	}

	/**
	 * Builds a new list instead of clearing the old one, in the order first, second, third, share,
	 * fourth. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged drops and
	 * recreates every page, and the current page is then marked visible again.
	 */
	public void refreshFragments() {
		fragments = new ArrayList();
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);
		fragments.add(shareFragment);
		fragments.add(fourthFragment);

		adapter.notifyDataSetChanged();
		((BaseSaveStateFragment) fragments.get(pager.getCurrentItem())).setUserVisibleHint(true);
	}

	/**
	 * ViewPager适配器
	 */
	private TagPagerAdapter adapter;

	private PagerSlidingTabStrip tabStrip;

	private MyViewPager pager;

	/**
	 * 界面就绪
	 */
	@Override
	public void onViewReady() {
		// Reloads whatever the list holds at the time. Before refreshFragments, that means only
		// the placeholders.
		for (int i = 0; i < fragments.size(); i++) {
			((BaseSaveStateFragment) fragments.get(i)).reloadData();
		};
	}

	/**
	 * 界面消息处理
	 */
	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onLoadStart() {
		// Each of these listener callbacks just closes the activity.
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
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左上角返回
		case R.id.rl_top_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Adapter whose page count and pages come straight from the activity's fragments list.
	 * getPageTitle indexes the titles array by the same position, so the two must line up.
	 */
	public class TagPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

		public TagPagerAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return (Fragment) fragments.get(position);
		}

		// 返回POSITION_NONE(-2)，数据变化后Fragment会重新加载对应的视图
		@Override
		public int getItemPosition(Object object) {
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

	}
}
