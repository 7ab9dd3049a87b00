/*
 * Search results screen that shows one keyword across five tabbed pages in a pager. onCreate reads
 * the starting tab and keyword from the intent extras, then initViews builds the top bar and
 * search box, creates five fragments that each carry the keyword, and fills the pager with
 * placeholder pages until refreshFragments installs the real list. Submitting a search pushes the
 * new keyword to every page: hidden pages are updated or refreshed in the background and the
 * visible page runs the search. The hotSearchWords list, when filled, supplies a random hint and a
 * fallback keyword for an empty box.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.ItemInfo;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.ui.fragment.LabelFragment;
import com.altaro.fangyangtuan.ui.fragment.MainLabelFragment;
import com.altaro.fangyangtuan.ui.fragment.ShareFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Random;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener,
		LabelFragment.OnActionClickListener, ShareFragment.OnShareActionListener {

	private PagerSlidingTabStrip tabStrip;
	MyViewPager pager;
	private SearchPagerAdapter pagerAdapter;
	public RelativeLayout searchCommitLayout;
	public EditText searchInput;

	String tag = "SearchResultActivity";
	private String[] labels;
	ArrayList fragments = new ArrayList();
	public LabelFragment firstListFragment;
	public LabelFragment secondListFragment;
	public LabelFragment thirdListFragment;
	public LabelFragment fourthListFragment;
	public ShareFragment shopFragment;
	public int chooseLabel;
	public ArrayList hotSearchWords;
	public ItemInfo hotSearchWord;
	public String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		// A missing extras bundle gives tab 0. Values of 4 or more are shifted down by one, so an
		// incoming 4 selects index 3 (the shop page in refreshFragments' order) and 5 selects
		// index 4.
		chooseLabel = bundle != null ? bundle.getInt("chooselabel", 0) : 0;
		if (chooseLabel >= 4) chooseLabel--;
		// A missing or null keyword becomes an empty string, so initViews can call setText and
		// setSelection(keyword.length()) without a null check.
		keyword = bundle != null ? (bundle.getString("keyword") == null ? "" : bundle.getString("keyword")) : "";

		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hotSearchWords != null && hotSearchWords.size() > 0) {
			// A new random entry is chosen on every resume, so the hint can change each time the
			// screen returns. The hint is the hint_hot_search text followed by that word's title.
			hotSearchWord = (ItemInfo) hotSearchWords.get(new Random().nextInt(hotSearchWords.size()));
			if (searchInput != null && hotSearchWord != null) {
				searchInput.setHint(getString(R.string.hint_hot_search) + hotSearchWord.getTitle());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		setContentLayout(R.layout.activity_search_result);
		setTopBarVisible(false);
		RelativeLayout topBar2 = (RelativeLayout) findViewById(R.id.rl_top_bar2);
		// With a translucent status bar, the top bar is made taller by the status bar height plus
		// 48 dp so its content sits below the status bar.
		if (isTranslucent()) {
			int statusBarHeight = PublicFunction.getStatusBarHeight(this);
			topBar2.getLayoutParams().height = statusBarHeight + PublicFunction.dip2px(this, 48.0F);
		}
		View topbarBg = findViewById(R.id.v_top_bar_bg);
		topbarBg.setOnTouchListener(new SearchResultTouchListener(this));
		findViewById(R.id.rl_top_left).setOnClickListener(this);
		searchCommitLayout = (RelativeLayout) findViewById(R.id.rl_commit_search);
		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.setText(keyword);
		searchInput.setSelection(keyword.length());
		searchInput.setOnKeyListener(new SearchKeyListener2(this));
		searchCommitLayout.setOnClickListener(this);
		loadHotWords();

		// The labels array sets the number of placeholder pages and the offscreen limit.
		// getPageTitle indexes it by position, so once the five real pages are installed it needs
		// at least five entries.
		labels = getResources().getStringArray(R.array.search_result_labels);
		Bundle bundle;
		// Every page gets the same keyword and insearchmode set to true, and differs only in its
		// labelid. The shop page also gets a sharecode.
		firstListFragment = LabelFragment.newInstance();
		bundle = new Bundle();
		bundle.putString("labelid", AppConstants.DEFAULT_EMPTY);
		bundle.putBoolean("insearchmode", true);
		bundle.putString("keyword", keyword);
		firstListFragment.setArguments(bundle);
		secondListFragment = LabelFragment.newInstance();
		bundle = new Bundle();
		bundle.putString("labelid", AppConstants.STATUS_CODE_02);
		bundle.putBoolean("insearchmode", true);
		bundle.putString("keyword", keyword);
		secondListFragment.setArguments(bundle);
		thirdListFragment = LabelFragment.newInstance();
		bundle = new Bundle();
		bundle.putString("labelid", AppConstants.STATUS_CODE_04);
		bundle.putBoolean("insearchmode", true);
		bundle.putString("keyword", keyword);
		thirdListFragment.setArguments(bundle);
		shopFragment = ShareFragment.newInstance();
		bundle = new Bundle();
		bundle.putString("labelid", AppConstants.STATUS_CODE_03);
		bundle.putString("sharecode", AppConstants.DEFAULT_EMPTY_2);
		bundle.putBoolean("insearchmode", true);
		bundle.putString("keyword", keyword);
		shopFragment.setArguments(bundle);
		fourthListFragment = LabelFragment.newInstance();
		bundle = new Bundle();
		bundle.putString("labelid", AppConstants.STATUS_CODE_01);
		bundle.putBoolean("insearchmode", true);
		bundle.putString("keyword", keyword);
		fourthListFragment.setArguments(bundle);

		// placeholder pages until refreshFragments() swaps in the real ones
		for (int i = 0; i < labels.length; i++) {
			MainLabelFragment fragment = new MainLabelFragment();
			fragments.add(fragment);
		}
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (MyViewPager) findViewById(R.id.pager_search_result);

		pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(pager);
		// Keeping every page alive means hidden pages still exist when onClick pushes a new
		// keyword to them.
		pager.setOffscreenPageLimit(labels.length);
		pager.setCurrentItem(chooseLabel);
		((BaseSaveStateFragment) fragments.get(pager.getCurrentItem())).setUserVisibleHint(true);
		pager.postDelayed(new SearchRefreshRunnable(this), 300L);
	}

	/**
	 * Each call reads the activity's current fragments field rather than a copy, so replacing that
	 * list and calling notifyDataSetChanged changes which pages are shown.
	 */
	public class SearchPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

		public SearchPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return labels[position];
		}

		@Override
		public int getCount() {
			return fragments.size();
		}


		// -2 (no position) makes the pager recreate every page on a data change
		@Override
		public int getItemPosition(Object object) {
			return -2;
		}

		@Override
		public Fragment getItem(int i) {
			return (Fragment) fragments.get(i);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			return obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
		}
	}

	/**
	 * The order here fixes the tab positions: 0 first, 1 second, 2 third, 3 shop, 4 fourth.
	 * onClick relies on index 3 being the ShareFragment. Because getItemPosition reports no
	 * position, notifyDataSetChanged rebuilds every page from this new list, and the current page
	 * is then marked visible again.
	 */
	public void refreshFragments() {
		fragments = new ArrayList();
		fragments.add(firstListFragment);
		fragments.add(secondListFragment);
		fragments.add(thirdListFragment);
		fragments.add(shopFragment);
		fragments.add(fourthListFragment);
		pagerAdapter.notifyDataSetChanged();
		((BaseSaveStateFragment) fragments.get(pager.getCurrentItem())).setUserVisibleHint(true);
	}

	/**
	 * This callback, and each of the load, login, data, network, token and refresh callbacks
	 * below, simply closes the activity.
	 */
	@Override
	public void onInitData() {
		finish();
	}

	@Override
	public void onViewReady() {
		// Asks every page in the current list to reload its data.
		for (int i = 0; i < fragments.size(); i++) {
			((BaseSaveStateFragment) fragments.get(i)).reloadData();
		}
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_top_left) {
			finish();
		} else if (v.getId() == R.id.rl_commit_search) {
			// Only a non-blank trimmed entry is searched. Every page other than the visible one
			// gets the keyword first: a ShareFragment refreshes with it and a LabelFragment stores
			// it without searching. The visible page then runs the search.
			if (!searchInput.getText().toString().trim().equals("")) {
				PublicFunction.hideKeyboard(searchInput);
				keyword = searchInput.getText().toString().trim();
				for (int i = 0; i < fragments.size(); i++) {
					if (i != pager.getCurrentItem()) {
						if (fragments.get(i) instanceof ShareFragment) {
							((ShareFragment) fragments.get(i)).setKeywordAndRefresh(keyword);
						} else if (fragments.get(i) instanceof LabelFragment) {
							((LabelFragment) fragments.get(i)).setKeywordSilently(keyword);
						}
					}
				}
				// Index 3 is treated as the ShareFragment, which matches the list order set in
				// refreshFragments. Any other index is treated as a LabelFragment.
				if (pager.getCurrentItem() == 3) {
					((ShareFragment) fragments.get(pager.getCurrentItem())).setKeyword(keyword);
				} else {
					((LabelFragment) fragments.get(pager.getCurrentItem())).search(keyword);
				}
			} else {
				// For an empty box, the current hot word is used instead. Its subtitle, not the
				// title shown in the hint, becomes the keyword. If no hot word is available, the
				// user sees an empty-input toast.
				if (hotSearchWord != null) {
					PublicFunction.hideKeyboard(searchInput);
					keyword = hotSearchWord.getSubtitle();
					for (int i = 0; i < fragments.size(); i++) {
						if (i != pager.getCurrentItem()) {
							if (fragments.get(i) instanceof ShareFragment) {
								((ShareFragment) fragments.get(i)).setKeywordAndRefresh(keyword);
							} else if (fragments.get(i) instanceof LabelFragment) {
								((LabelFragment) fragments.get(i)).setKeywordSilently(keyword);
							}
						}
					}
					if (pager.getCurrentItem() == 3) {
						((ShareFragment) fragments.get(pager.getCurrentItem())).setKeyword(keyword);
					} else {
						((LabelFragment) fragments.get(pager.getCurrentItem())).search(keyword);
					}
				} else {
					ToastUtils.showToast(R.string.toast_input_empty);
				}

			}
		}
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
	public void onNetworkAvailable() {
		finish();
	}

	@Override
	public void onNetworkLost() {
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
	protected void handleMessage(Message msg) {
	}


	/**
	 * The request passes this activity to both the hot-search callback and the error listener, so
	 * their results come back to this screen.
	 */
	public void loadHotWords() {
		ApiClient2.getInstance().request(this,
				new HotSearchCallback2(this), new EmptyErrorListener(this));
	}

}
