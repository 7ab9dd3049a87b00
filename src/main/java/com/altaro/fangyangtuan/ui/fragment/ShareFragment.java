/*
 * Shows a paged share list, or search results filtered by labelId, in one ListView fed by
 * ApiClient2. Arguments fix labelId, shareCode and inSearchMode, which marks the fragment as
 * living in a search screen. searchMode then records which kind of request was made last and
 * decides what footer pulls and the retry icon load. Each load method returns early while
 * requesting is set and sets it before calling ApiClient2. Loads are started by visibility
 * changes, header buttons, pull gestures and calls from the host activity.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.MainActivity;
import com.altaro.fangyangtuan.ui.activity.MyAccountActivity;
import com.altaro.fangyangtuan.ui.activity.SearchResultActivity;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.altaro.fangyangtuan.ui.adapter.ShareAdapter;
import com.altaro.fangyangtuan.utils.NetworkUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import java.util.ArrayList;

public class ShareFragment extends BaseSaveStateFragment implements
		View.OnClickListener, PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	public OnShareActionListener listener;

	private View headerView;
	PullToRefreshView refreshView;
	RelativeLayout loadingView;
	LinearLayout noContentView;
	RelativeLayout noInternetView;
	RelativeLayout noItemView;
	ListView shareListView;
	ShareAdapter adapter;

	MainLabelAdapter searchAdapter;

	ImageView noItemSignsView;
	TextView noItemTipsView;
	TextView noItemAdvice;
	private ImageView noItemAction;

	private MaterialishProgressBar loadingProgress;
	private TextView loadingText;

	/**
	 * Default used when the "labelid" argument is absent. It is passed to every search request and
	 * set as the search adapter's filter keyword.
	 */
	String labelId = AppConstants.STATUS_CODE_03;
	/**
	 * Selects the share category for non-search requests. The show*Shares methods change it, while
	 * isMainShare is computed only once, from the starting value.
	 */
	String shareCode = AppConstants.DEFAULT_EMPTY_2;

	/**
	 * Together with inSearchMode, decides in onCreateView whether the list gets the category
	 * header.
	 */
	boolean isMainShare = true;
	boolean refreshing = false;
	boolean canRefresh = true;
	boolean visible = false;
	/**
	 * Flips on each load: loadShares clears it and loadSearchResults sets it. onFooterRefresh,
	 * onHeaderRefresh and ShareClickListener read it to choose what to load.
	 */
	boolean searchMode = false;
	String keyword = "";
	String returnType = "";
	/**
	 * Set by setKeywordAndRefresh and consumed the next time the fragment becomes visible under
	 * SearchResultActivity or TagSearchActivity.
	 */
	boolean pendingSearchRefresh = false;

	private LinearLayout noItemLayout;

	/**
	 * Fixed from the arguments. When true, resetSearch does nothing and a search stays in effect.
	 */
	boolean inSearchMode = false;

	/**
	 * Every load method checks this before calling ApiClient2 and sets it just before the request.
	 * A call made while it is set does nothing beyond its earlier steps.
	 */
	boolean requesting = false;
	/**
	 * sharePage and searchPage both go back to 1 in onDestroyView. searchPage also resets in
	 * resetSearch and setKeyword.
	 */
	int sharePage = 1;
	int searchPage = 1;

	/**
	 * While set, onFooterRefresh skips the matching load. The show*Shares methods and resetSearch
	 * clear them.
	 */
	boolean loadingMoreShare = false;
	boolean loadingMoreSearch = false;

	public static ShareFragment newInstance() {
		ShareFragment fragment = new ShareFragment();
		return fragment;
	}

	public ShareFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A bundle is required here. Each missing key falls back to the field's default.
		Bundle b = getArguments();

		labelId = b.getString("labelid") == null ? AppConstants.STATUS_CODE_03
				: b.getString("labelid");

		shareCode = b.getString("sharecode") == null ? AppConstants.DEFAULT_EMPTY_2
				: b.getString("sharecode");

		// isMainShare is true when "sharecode" is absent or equals DEFAULT_EMPTY_2.
		if (AppConstants.DEFAULT_EMPTY_2.equals(shareCode))
			this.isMainShare = true;
		else
			this.isMainShare = false;

		inSearchMode = b.getBoolean("insearchmode", false);

		// keyword and returnType are read from the arguments only for search screens; otherwise
		// they stay "".
		if (inSearchMode) {
			this.searchMode = true;
			keyword = b.getString("keyword") == null ? "" : b
					.getString("keyword");
			returnType = b.getString("returntype") == null ? "" : b
					.getString("returntype");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_share, container, false);

		loadingView = (RelativeLayout) view.findViewById(R.id.rl_loading);
		loadingProgress = (MaterialishProgressBar) view
				.findViewById(R.id.pb_loading);
		loadingText = (TextView) view.findViewById(R.id.tv_loading);

		noItemView = (RelativeLayout) view.findViewById(R.id.rl_no_item);

		noItemLayout = (LinearLayout) view.findViewById(R.id.ll_no_item);
		noItemSignsView = (ImageView) view.findViewById(R.id.iv_no_item_signs);
		noItemTipsView = (TextView) view.findViewById(R.id.tv_no_item_tips);
		noItemAdvice = (TextView) view.findViewById(R.id.tv_no_item_advice);
		noItemAction = (ImageView) view.findViewById(R.id.iv_no_item_action);
		noContentView = (LinearLayout) view.findViewById(R.id.ll_no_content);
		noInternetView = (RelativeLayout) view
				.findViewById(R.id.rl_no_internet);

		// The retry icon repeats whichever load searchMode points at.
		noItemAction.setOnClickListener(new ShareClickListener(this));

		refreshView = (PullToRefreshView) view.findViewById(R.id.ptrv_refresh);
		refreshView.setEnablePullTorefresh(false);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		shareListView = (ListView) view.findViewById(R.id.list_share_label);

		// Only the main, non-search screen gets the header. addHeader also moves and shrinks the
		// empty-state views to fit below it.
		if (isMainShare && !inSearchMode)
			addHeader(inflater);

		adapter = new ShareAdapter(this.getActivity());
		searchAdapter = new MainLabelAdapter(this.getActivity());
		// Search results are filtered by labelId, which cannot change after onCreate runs.
		searchAdapter.setFilterKeyword(labelId);

		// Top bar icons point at this fragment only under MainActivity. onClick casts getActivity() to
		// MainActivity for the left icon.
		if (getActivity() instanceof MainActivity) {
			MainActivity activity = (MainActivity) getActivity();
			activity.setTopLeftIconVisible(true);
			activity.setTopLeftIcon(R.drawable.fangyangtuan_top_search);
			activity.setTopLeftClickListener(this);
			activity.setTopRightIconVisible(true);
			activity.setTopRightIcon(R.drawable.fangyangtuan_top_person);
			activity.setTopRightIconClickListener(this);
		}

		// The share adapter is the one attached to the list here. resetSearch attaches it again
		// later.
		adapter.setListener(new GridItemActionListener(this));

		shareListView.setAdapter(adapter);
		shareListView.setOnItemClickListener(new DelayedItemClickListener(this));

		return view;
	}

	/**
	 * Each header row gets its own listener bound to this fragment.
	 */
	private void addHeader(LayoutInflater inflater) {
		headerView = inflater.inflate(
				R.layout.sharefragment_new_header, null);
		// Passing false keeps the header from being selectable as a list item, so taps on it are
		// handled only by its row listeners.
		shareListView.addHeaderView(headerView, null, false);
		headerView.findViewById(R.id.rl_all)
				.setOnClickListener(new BackClickListener(this));
		headerView.findViewById(R.id.rl_open)
				.setOnClickListener(new FilterClickListener(this));
		headerView.findViewById(R.id.rl_using)
				.setOnClickListener(new SortClickListener(this));

		headerView.findViewById(R.id.rl_shopping)
				.setOnClickListener(new SearchClickListener(this));
		headerView.findViewById(R.id.rl_life)
				.setOnClickListener(new ReloadClickListener(this));

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) noItemView
				.getLayoutParams();
		// Pushes the no-item view 80 dp down so it sits below the header.
		lp.setMargins(0, PublicFunction.dpToPx(getActivity(), 80.0F), 0, 0);
		noItemView.setLayoutParams(lp);

		RelativeLayout.LayoutParams lpm = (RelativeLayout.LayoutParams) noItemLayout
				.getLayoutParams();
		// Scales the empty-state block to four fifths with integer math: a width of 300 becomes
		// 240.
		lpm.width = lpm.width * 4 / 5;
		lpm.height = lpm.height * 4 / 5;
		noItemLayout.setLayoutParams(lpm);
	}

	/**
	 * Switches to the DEFAULT_EMPTY_2 category and requests page 1 with 10 items. Before
	 * onCreateView creates the adapter it only stores the code. The next four methods differ only
	 * in the code they set. In a search screen the stored code is not used, because the search
	 * request depends on labelId, returnType and keyword.
	 */
	public void showAllShares() {
		loadingMoreShare = false;
		loadingMoreSearch = false;
		shareCode = AppConstants.DEFAULT_EMPTY_2;
		if (adapter != null) {
			showLoading();
			resetSearch();
			if (inSearchMode) {
				requestShares(true);
			} else {
				requestShares(false);
			}
		}
	}

	public void showOpenShares() {
		loadingMoreShare = false;
		loadingMoreSearch = false;
		shareCode = AppConstants.CHOICE_A2;
		if (adapter != null) {
			showLoading();
			resetSearch();
			if (inSearchMode) {
				requestShares(true);
			} else {
				requestShares(false);
			}
		}
	}

	public void showUsingShares() {
		loadingMoreShare = false;
		loadingMoreSearch = false;
		shareCode = AppConstants.CHOICE_A3;
		if (adapter != null) {
			showLoading();
			resetSearch();
			if (inSearchMode) {
				requestShares(true);
			} else {
				requestShares(false);
			}
		}
	}

	public void showShoppingShares() {
		loadingMoreShare = false;
		loadingMoreSearch = false;
		shareCode = AppConstants.CHOICE_A4;
		if (adapter != null) {
			showLoading();
			resetSearch();
			if (inSearchMode) {
				requestShares(true);
			} else {
				requestShares(false);
			}
		}
	}

	public void showLifeShares() {
		loadingMoreShare = false;
		loadingMoreSearch = false;
		shareCode = AppConstants.CHOICE_A5;
		if (adapter != null) {
			showLoading();
			resetSearch();
			if (inSearchMode) {
				requestShares(true);
			} else {
				requestShares(false);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		visible = isVisibleToUser;

		// The visibility hint can arrive before the fragment is attached. In that case only the
		// flag is recorded.
		if (getActivity() == null)
			return;

		if (isVisibleToUser) {
			refreshOnVisible();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void refreshOnVisible() {

		// The adapter is null until onCreateView has run.
		if (adapter == null)
			return;

		/* 结束搜索状态 */
		if (searchMode && !inSearchMode) {
			// Only a main screen leaves search mode here; a search screen keeps its search.
			resetSearch();
		}

		// 检查网络连接
		if (NetworkUtils.isNetworkAvailable(App.getContext())) {
			noInternetView.setVisibility(View.GONE);
		} else {
			noInternetView.setVisibility(View.VISIBLE);
		}

		// Takes over MainActivity's top bar icons and listeners each time the fragment becomes
		// visible.
		if (getActivity() instanceof MainActivity) {
			MainActivity activity = (MainActivity) getActivity();

			activity.setTopLeftIconVisible(true);
			activity.setTopLeftIcon(R.drawable.fangyangtuan_top_search);
			activity.setTopLeftClickListener(this);
			activity.setTopRightIconVisible(true);
			activity.setTopRightIcon(R.drawable.fangyangtuan_top_person);
			activity.setTopRightIconClickListener(this);

			// Loads automatically only when the share list is empty and activity.isPushLaunched()
			// returns true.
			if (adapter.getCount() == 0 && activity.isPushLaunched()) {
				// 自动加载share list
				loadShares(sharePage, 10);
			}
		} else if (getActivity() instanceof SearchResultActivity) {
			// A pending keyword restarts the search at page 1. Otherwise results load only if the
			// search list is empty, and a filled list just hides the loading view.
			if (pendingSearchRefresh) {
				pendingSearchRefresh = false;
				showLoading();
				requestShares(true);
			} else if (searchAdapter.getCount() == 0) {
				loadSearchResults(searchPage, 10, returnType, keyword);
			} else
				hideLoadingLater();
		} else if (getActivity() instanceof TagSearchActivity) {
			if (pendingSearchRefresh) {
				pendingSearchRefresh = false;
				showLoading();
				requestShares(true);
			} else if (searchAdapter.getCount() == 0) {
				loadSearchResults(searchPage, 10, returnType, keyword);
			} else
				hideLoadingLater();
		}
	}

	/**
	 * Leaves search mode before the requesting check, so even a skipped call switches modes.
	 */
	public void loadShares(int page, int size) {
		// 更改搜索状态
		searchMode = false;

		if (requesting)
			return;

		requesting = true;

		// The loading view appears only for an empty list.
		if (adapter.getCount() == 0)
			showLoading();

		ApiClient2.getInstance().request(App.getContext(), page, size, 1, shareCode, "",
				new FragmentListCallback(this, size),
				new GridRefreshErrorListener(this));
	}

	/**
	 * Refetches all rows already shown in one request: 23 rows give page 1 with size 23. It does
	 * nothing on an empty list.
	 */
	public void reloadShares() {

		if (adapter.getCount() == 0)
			return;

		if (searchMode)
			resetSearch();

		if (requesting)
			return;

		requesting = true;

		if (adapter.getCount() == 0)
			showLoading();

		ApiClient2.getInstance().request(App.getContext(), 1, adapter.getCount(), 1,
				shareCode, "", new GridRefreshCallback(this),
				new GridLoadErrorListener(this));
	}

	/**
	 * Requests page 1 with one more row than shown, so 20 rows give size 21. It also leaves search
	 * mode first.
	 */
	public void loadNextShares() {

		if (adapter.getCount() == 0)
			return;

		resetSearch();
		searchMode = false;

		if (requesting)
			return;

		requesting = true;

		if (adapter.getCount() == 0)
			showLoading();

		ApiClient2.getInstance().request(App.getContext(), 1, adapter.getCount() + 1, 1,
				shareCode, "", new GridLoadCallback(this),
				new GridRetryErrorListener(this));
	}

	/**
	 * Marks search mode before the requesting check, like loadShares. Results are filtered by
	 * labelId with the given type and keyword.
	 */
	public void loadSearchResults(int page, int size, String type,
			String keyword) {

		searchMode = true;

		if (requesting)
			return;

		requesting = true;

		if (searchAdapter.getCount() == 0)
			showLoading();

		ApiClient2.getInstance().request(App.getContext(), page, size, labelId, type,
				keyword, new ListLoadCallback(this, size),
				new ListRefreshErrorListener(this));
	}

	/**
	 * Always requests page 1 with 10 items. The search branch uses the returnType and keyword
	 * fields.
	 */
	private void requestShares(boolean isSearchMode) {

		if (requesting)
			return;

		requesting = true;

		if (isSearchMode)
			ApiClient2.getInstance().request(App.getContext(), 1, 10, labelId,
					returnType, keyword, new ListFirstPageCallback(this),
					new ListLoadErrorListener(this));
		else
			ApiClient2.getInstance().request(App.getContext(), 1, 10, 1, shareCode, "",
					new GridFirstPageCallback(this),
					new GridReloadErrorListener(this));
	}

	/**
	 * Paging restarts at 1 when the view is rebuilt; the other flags keep their values.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		sharePage = 1;
		searchPage = 1;
	}

	/**
	 * Posts HideEmptyViewRunnable after one second. It uses loadingView without a null check, so
	 * it can be called only after onCreateView.
	 */
	public void hideLoadingLater() {
		loadingView.postDelayed(new HideEmptyViewRunnable(this), 1000);
	}

	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	final void stopHeaderRefresh() {
		if (this.refreshView != null)
			this.refreshView.stopRefresh(1000);
	}

	/**
	 * Follows searchMode and skips the load while the matching loadingMore flag is set.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView paramPullToRefreshView) {

		if (searchMode) {
			if (!loadingMoreSearch)
				loadSearchResults(searchPage, 10, returnType, keyword);
		} else {
			if (!loadingMoreShare)
				loadShares(sharePage, 10);
		}
	}

	/**
	 * Restarts the current mode from page 1.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView paramPullToRefreshView) {

		requestShares(searchMode);
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.rl_top_left_icon) {

			MainActivity activity = (MainActivity) getActivity();

			// Toggles MainActivity's search bar by its current visibility.
			if (activity.searchBar.getVisibility() == View.VISIBLE)
				activity.hideSearchBar();
			else
				activity.showSearchBar();

		} else if (view.getId() == R.id.rl_top_right_icon) {
			Intent intent = new Intent(getActivity(), MyAccountActivity.class);
			getActivity().startActivity(intent);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement OnShareActionListener, so attaching fails at once otherwise.
		try {
			listener = (OnShareActionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnActionClickListener");
		}
	}

	/**
	 * Acts only when the keyword changes. It clears shown results and restarts the search at page
	 * 1; an equal keyword is ignored.
	 */
	public void setKeyword(String s) {

		if (!this.keyword.equals(s)) {
			this.keyword = s;
			if (searchAdapter.getCount() > 0)
				searchAdapter.setItems(new ArrayList());
			searchPage = 1;
			loadSearchResults(searchPage, 10, returnType, s);
		}
	}

	/**
	 * Defers the request: nothing loads until refreshOnVisible consumes the pending flag.
	 */
	public void setKeywordAndRefresh(String s) {
		this.keyword = s;
		this.pendingSearchRefresh = true;
	}

	/**
	 * A search screen restarts its search at page 1; otherwise the rows already shown are
	 * refetched.
	 */
	@Override
	public void reloadData() {
		super.reloadData();

		if (inSearchMode)
			requestShares(true);
		else
			reloadShares();
	}

	/**
	 * Does nothing in a search screen. Otherwise it clears all search state, reattaches the share
	 * adapter, hides the no-item view and empties the search list.
	 */
	public void resetSearch() {

		if (!inSearchMode) {
			searchMode = false;
			loadingMoreSearch = false;
			searchPage = 1;
			keyword = "";
			shareListView.setAdapter(adapter);
			noItemView.setVisibility(View.GONE);
			if (searchAdapter.getCount() > 0)
				searchAdapter.setItems(new ArrayList());
		}
	}

	/**
	 * Returns true only when it closed MainActivity's search bar. Returns false if getActivity() is null or
	 * there is no open bar.
	 */
	public boolean closeMenuIfOpen() {

		if (getActivity() == null)
			return false;

		// 如果搜索栏开启，则关闭搜索栏
		if (getActivity() instanceof MainActivity
				&& ((MainActivity) getActivity()).searchBar.getVisibility() == View.VISIBLE) {
			((MainActivity) getActivity()).hideSearchBar();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Declares no methods and is used only as the type onAttach requires of the host activity.
	 */
	public interface OnShareActionListener {

	}
}
