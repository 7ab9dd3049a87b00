/*
 * Shows a paged item list for one label, plus a separate search list, and puts an ad header above
 * the list for the default label outside search mode. onCreate reads the label, search mode,
 * keyword and return type from the arguments, and onCreateView builds the views. Each time the
 * fragment becomes visible, refreshOnVisible picks by host activity whether to show same-day
 * cached rows, fetch a page, or only hide the loading view. Paged loads share the requestInFlight
 * flag, so overlapping calls are dropped until the response handler, such as LabelListCallback,
 * clears it. Header pulls reload page 1, and footer pulls fetch the next page of the active list.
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
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.database.selection.SelectionDao;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.model.ItemInfo;
import com.altaro.fangyangtuan.ui.activity.MainActivity;
import com.altaro.fangyangtuan.ui.activity.MyAccountActivity;
import com.altaro.fangyangtuan.ui.activity.SearchResultActivity;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.altaro.fangyangtuan.utils.NetworkUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import java.util.ArrayList;

public class LabelFragment extends BaseSaveStateFragment implements View.OnClickListener,
		com.altaro.fangyangtuan.views.PullToRefreshView.OnHeaderRefreshListener,
		com.altaro.fangyangtuan.views.PullToRefreshView.OnFooterRefreshListener {

	ListView listView;
	PullToRefreshView refreshView;
	RelativeLayout loadingLayout;
	private MaterialishProgressBar loadingProgressBar;
	private TextView loadingText;
	RelativeLayout noItemLayout, noInternetLayout;
	LinearLayout noContentLayout;
	ImageView noItemIcon;
	TextView noItemTips, noItemAdvice;
	private ImageView noItemActionButton;
	private View adHeaderView;
	/**
	 * Set in onAttach from the host activity; attaching to an activity that does not implement the
	 * interface throws there.
	 */
	public LabelFragment.OnActionClickListener actionClickListener;
	
	// 调用Activity需要实现的
	public interface OnActionClickListener{

	}
	
	/**
	 * The default value selects the main list, which gets the ad header, ad loading and the local
	 * first-page cache.
	 */
	String labelId = AppConstants.DEFAULT_EMPTY;
	boolean initialLoad = true;
	boolean headerRefreshing = false;
	boolean visibleToUser = false;
	/**
	 * Single guard shared by the paged load methods: it is set before a request starts and cleared
	 * by the response handler, so a load requested while another is pending is silently dropped.
	 */
	boolean requestInFlight = false;
	/**
	 * Next label page to request; it starts at 1, LabelListCallback advances it after a full page,
	 * and onDestroyView resets it to 1.
	 */
	int page = 1;
	/**
	 * Next search page; search, resetSearch and onDestroyView put it back to 1.
	 */
	int searchPage = 1;
	/**
	 * Once true, onFooterRefresh stops requesting label pages; the search list keeps its own flag.
	 */
	boolean noMoreData = false;
	boolean searchNoMoreData = false;
	
	/**
	 * One adapter per list; resetSearch puts labelAdapter back on the ListView and empties
	 * searchAdapter.
	 */
	MainLabelAdapter labelAdapter;
	MainLabelAdapter searchAdapter;
	/**
	 * Decides which list the footer pull, the empty-state action button and the header pull act
	 * on.
	 */
	boolean searchActive = false;
	String keyword = "";
	String returnType = "";
	/**
	 * Set by setKeywordSilently so that the next refreshOnVisible in a search activity reloads
	 * page 1 with the new keyword instead of keeping the old results.
	 */
	boolean searchKeywordChanged = false;
	
	//广告
	MyViewPager adPager;
	LinearLayout dotContainer;
	/**
	 * Banner image views and page-indicator dots, both built in renderAds.
	 */
	ArrayList adViews = new ArrayList();
	ArrayList dotViews = new ArrayList();
	// 自动广告
	boolean adScrollActive = true;
	/**
	 * Records that an auto-scroll task was posted; scheduleAdScroll(false) posts again only while
	 * this is false.
	 */
	boolean adScrollScheduled = true;

	//跳转到搜索使用,true时独立与主界面的标签列表
	boolean inSearchMode = false;

	/**
	 * The fragment is created without arguments, but onCreate dereferences getArguments(), so
	 * callers must set a Bundle before it is created.
	 */
	public static LabelFragment newInstance() {
		return new LabelFragment();
	}

	/**
	 * 读取启动参数
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublicFunction.getScreenWidth(getActivity());
		
		Bundle args = getArguments();
		// Missing keys fall back to the default label and empty strings, so the equals calls on
		// these fields elsewhere in the class do not meet null from the arguments.
		labelId = args.getString("labelid") == null ? AppConstants.DEFAULT_EMPTY : args.getString("labelid");
		inSearchMode = args.getBoolean("insearchmode", false);
		// In search mode the search list is active from the start, using the keyword and return
		// type that were passed in.
		if(inSearchMode) {
			searchActive = true;
			keyword = args.getString("keyword") == null ? "" : args.getString("keyword");
			returnType = args.getString("returntype") == null ? "" : args.getString("returntype");
		}
	}


	/**
	 * 创建列表视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_label, container, false);

		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
		loadingProgressBar = (MaterialishProgressBar) rootView.findViewById(R.id.pb_loading);
		loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
		noItemLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_item);
		noItemIcon =  (ImageView) rootView.findViewById(R.id.iv_no_item_signs);
		noItemTips = (TextView) rootView.findViewById(R.id.tv_no_item_tips);
		noItemAdvice = (TextView) rootView.findViewById(R.id.tv_no_item_advice);
		noItemActionButton = (ImageView) rootView.findViewById(R.id.iv_no_item_action);
		noContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_content);
		noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_internet);
		noItemActionButton.setOnClickListener(new NoItemActionClickListener(LabelFragment.this));
		
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptrv_refresh);
		// Both pulls start disabled; they are switched on only when rows appear, either on the
		// cached-page path in refreshOnVisible or in LabelListCallback.
		refreshView.setEnablePullTorefresh(false);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		refreshView.setOnHeaderRefreshListener(LabelFragment.this);
		refreshView.setOnFooterRefreshListener(LabelFragment.this);
		listView = (ListView) rootView.findViewById(R.id.list_new_main_label);
		
		labelAdapter = new MainLabelAdapter(getActivity());
		searchAdapter = new MainLabelAdapter(getActivity());
		
		// 入参
		labelAdapter.setFilterKeyword(labelId);
		searchAdapter.setFilterKeyword(labelId);
		
		//默认标签的主界面列表插入广告位Header
		if(labelId.equals(AppConstants.DEFAULT_EMPTY) && !inSearchMode) {
			this.addAdHeader(inflater);
		}
		
		// These icons route taps to onClick; refreshOnVisible repeats this setup each time the
		// fragment becomes visible.
		if(getActivity() instanceof MainActivity) {
			MainActivity activity = (MainActivity) getActivity();
			activity.setTopLeftIconVisible(true);
			activity.setTopLeftIcon(R.drawable.fangyangtuan_top_search);
			activity.setTopLeftClickListener(this);
			activity.setTopRightIconVisible(true);
			activity.setTopRightIcon(R.drawable.fangyangtuan_top_person);
			activity.setTopRightIconClickListener(this);
		}
		
		listView.setAdapter(labelAdapter);
		
		//绑定ListItem的事件
		listView.setOnItemClickListener(new ListItemClickListener(LabelFragment.this));

		return rootView;
	}

	
	/**
	 * Inflates the ad header and sizes both ad rows to the screen width. It then gives the three
	 * fixed slots local drawables and search ItemInfo tags, which renderAds overwrites when the
	 * server returns slot ads.
	 */
	private void addAdHeader(LayoutInflater inflater) {
		adHeaderView = inflater.inflate(R.layout.header_ad, null);
		// The header is added as non-selectable; ListView positions reported for row clicks count
		// it, so rows start at position 1.
		listView.addHeaderView(adHeaderView, null, false);
		
		int screenWidth = PublicFunction.getScreenWidth(getActivity());
		
		RelativeLayout firstAdLayout = (RelativeLayout) adHeaderView.findViewById(R.id.rl_first_ad);
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) firstAdLayout.getLayoutParams();
		ll.width = screenWidth;
		// Keeps a 750:300 aspect ratio; for example, a 1080 px wide screen gives 1080*300/750 =
		// 432 px, with integer division truncating any remainder.
		ll.height = screenWidth * 300 / 750;
		firstAdLayout.setLayoutParams(ll);

		LinearLayout secondAdLayout = (LinearLayout) adHeaderView.findViewById(R.id.ll_second_ad);
		LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) secondAdLayout.getLayoutParams();
		secondParams.width = screenWidth;
		secondParams.height = screenWidth * 300 / 750;
		// 第二排沿用第一排的布局参数
		secondAdLayout.setLayoutParams(ll);
		
		final ImageView firstAdView = (ImageView) adHeaderView.findViewById(R.id.iv_ad_first);
		final ImageView secondAdView = (ImageView) adHeaderView.findViewById(R.id.iv_ad_second);
		final ImageView thirdAdView = (ImageView) adHeaderView.findViewById(R.id.iv_ad_third);
		
		ItemInfo itemInfo;
		itemInfo = new ItemInfo();
		itemInfo.setSubtitle(getString(R.string.fangyangtuan_ad_search) + getString(R.string.fangyangtuan_ad_search_miandan));
		itemInfo.setRemark("drawable://2130837645");
		ItemInfo itemInfo2 = new ItemInfo();
		itemInfo2.setSubtitle(getString(R.string.fangyangtuan_ad_search) + getString(R.string.fangyangtuan_ad_search_baicai));
		itemInfo2.setRemark("drawable://2130837644");
		ItemInfo itemInfo3 = new ItemInfo();
		itemInfo3.setSubtitle(getString(R.string.fangyangtuan_ad_search) + getString(R.string.fangyangtuan_ad_search_baopin));
		itemInfo3.setRemark("drawable://2130837646");
	
		firstAdView.setTag(itemInfo);
		firstAdView.setImageResource(R.drawable.fangyangtuan_ad_free);
		secondAdView.setTag(itemInfo2);
		secondAdView.setImageResource(R.drawable.fangyangtuan_ad_cheap);
		thirdAdView.setTag(itemInfo3);
		thirdAdView.setImageResource(R.drawable.fangyangtuan_ad_revelation);
		
		firstAdView.setOnClickListener(new FirstAdClickListener(LabelFragment.this));
		secondAdView.setOnClickListener(new SecondAdClickListener(LabelFragment.this));
		thirdAdView.setOnClickListener(new ThirdAdClickListener(LabelFragment.this));
	}
	
	/**
	 * Splits the ad items by level: level 100014 items become banner pages, level 100015 items
	 * fill the three fixed slots in order, and any other level is ignored. adHeaderView must
	 * already exist, and addAdHeader creates it only for the default label outside search mode.
	 */
	void renderAds(ArrayList itemInfos) {
		ArrayList top, bottom;
		top = new ArrayList(); //普通轮播图
		bottom = new ArrayList(); //筛选分类图
		
		//将广告根据level分离
		for(int i = 0; i < itemInfos.size(); i++) {
			ItemInfo ii = (ItemInfo)itemInfos.get(i);
			if(ii.getLevel() == 100014) {
				top.add(ii);
			} else if(ii.getLevel() == 100015) {
				bottom.add(ii);
			}
		}
		
		RelativeLayout firstAdLayout = (RelativeLayout) adHeaderView.findViewById(R.id.rl_first_ad);

		adPager = (MyViewPager) adHeaderView.findViewById(R.id.pager_first_ad);
		dotContainer = (LinearLayout) adHeaderView.findViewById(R.id.ll_dot);

		LinearLayout secondAdLayout = (LinearLayout) adHeaderView.findViewById(R.id.ll_second_ad);
		
		// With no banner ads the whole banner area is hidden; otherwise one centre-cropped
		// ImageView per ad is added to adViews, and the pager adapter receives the ad list.
		if(top.size() > 0) {
			firstAdLayout.setVisibility(View.VISIBLE);

			for(int i = 0; i < top.size(); i++) {
				ImageView iv = new ImageView(getActivity());
				ImageLoader.loadImage(iv, ((ItemInfo)top.get(i)).getRemark());
				iv.setTag(top.get(i));
				iv.setOnClickListener(new BannerClickListener(LabelFragment.this, top, i));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				adViews.add(iv);
			} 

			adPager.setAdapter(new BannerPagerAdapter(LabelFragment.this, top));
			
			// Dots are rebuilt from scratch on each call, and the first one starts selected to
			// match pager page 0.
			dotContainer.removeAllViews();
			dotViews.clear();
			for(int i = 0; i < top.size(); i++) {
				ImageView dotView = new ImageView(App.getContext());

				// Each dot is 10 dp square, and every dot after the first gets a 5 dp left margin;
				// for example, three ads give dot, gap, dot, gap, dot.
				if(i == 0) {
					dotView.setImageResource(R.drawable.fangyangtuan_pager_dot);
					dotView.setLayoutParams(new LinearLayout.LayoutParams(PublicFunction.dpToPx(App.getContext(), 10.0F), PublicFunction.dpToPx(App.getContext(), 10.0F)));
					dotView.setSelected(true);
				} else {
					dotView.setImageResource(R.drawable.fangyangtuan_pager_dot);
					LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(PublicFunction.dpToPx(App.getContext(), 10.0F), PublicFunction.dpToPx(App.getContext(), 10.0F));
					dotParams.setMargins(PublicFunction.dpToPx(App.getContext(), 5.0F), 0, 0, 0);
					dotView.setLayoutParams(dotParams);
				}
			
				dotViews.add(dotView);
				dotContainer.addView(dotView);
			}

			adPager.setOnPageChangeListener(new BannerPageChangeListener(LabelFragment.this));
			
			//广告自动滚动
			scheduleAdScroll(true);
		} else {
			firstAdLayout.setVisibility(View.GONE);
		}
		
		if(bottom.size() > 0) {
			final ImageView firstAdView = (ImageView) adHeaderView.findViewById(R.id.iv_ad_first);
			final ImageView secondAdView = (ImageView) adHeaderView.findViewById(R.id.iv_ad_second);
			final ImageView thirdAdView = (ImageView) adHeaderView.findViewById(R.id.iv_ad_third);
			
			// Slots fill in order; for example, two slot ads replace the first two slots, and the
			// third slot keeps its local image and tag.
			if(bottom.size() >= 1) {
				firstAdView.setTag(bottom.get(0));
				ImageLoader.loadImage(firstAdView, ((ItemInfo)bottom.get(0)).getRemark());
				
				if(bottom.size() >= 2) {
					secondAdView.setTag(bottom.get(1));
					ImageLoader.loadImage(secondAdView, ((ItemInfo)bottom.get(1)).getRemark());
			
					if(bottom.size() >= 3) {
						thirdAdView.setTag(bottom.get(2));
						ImageLoader.loadImage(thirdAdView, ((ItemInfo)bottom.get(2)).getRemark());
					}
				}
			}
		}
	}
	
	/**
	 * Always marks scrolling active. A BannerAutoScrollTask is posted after 4 s only when forced
	 * or when none is flagged as scheduled, and only if there are dots and the pager adapter's getCount()
	 * is above zero.
	 */
	public void scheduleAdScroll(boolean justSchedule) {
		adScrollActive = true;
		
		//强制调度，或上次调度已中断时重新调度
		if(justSchedule || !adScrollScheduled) {
			adScrollScheduled = true;
			if(dotViews.size() > 0 && adPager.getAdapter() != null && adPager.getAdapter().getCount() > 0 && dotViews != null) {
				// Posting on the pager runs the task on the UI thread after 4000 ms.
				adPager.postDelayed(new BannerAutoScrollTask(LabelFragment.this), 4000L);
			}
		}
	}
	
	/**
	 * Only clears the flag; a task that was already posted is not removed here.
	 */
	public void stopAdScroll() {
		adScrollActive = false;
	}
	
	/**
	 * 可见状态变化：可见时刷新列表，不可见时停止广告滚动
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		visibleToUser = isVisibleToUser;
		
		// Does nothing while getActivity() is null.
		if(getActivity() != null) {
			if(isVisibleToUser) {
				refreshOnVisible();
			} else {
				//默认标签的主界面列表停止广告滚动
				if (labelId.equals(AppConstants.DEFAULT_EMPTY) && adPager != null && dotViews.size() > 0) {
					stopAdScroll();
				}
			}
		}
	}
	
	/**
	 * 可见时的列表更新逻辑
	 */
	public void refreshOnVisible() {
		// labelAdapter is created in onCreateView, so nothing happens if the fragment becomes
		// visible before its views exist.
		if(this.labelAdapter != null) {
			// Leaving a search that was started from the main list shows the loading view and
			// returns to the label list.
			if(searchActive && !inSearchMode) {
				showLoading();
				resetSearch();
			}

			// 不管列表空不空，检测下网络连接
			if(NetworkUtils.isNetworkAvailable(App.getContext())) {
				noInternetLayout.setVisibility(View.GONE);
			} else {
				noInternetLayout.setVisibility(View.VISIBLE);
			}

			if(getActivity() instanceof MainActivity) {
				MainActivity activity = (MainActivity) getActivity();
				
				activity.setTopLeftIconVisible(true);
				activity.setTopLeftIcon(R.drawable.fangyangtuan_top_search);
				activity.setTopLeftClickListener(this);
				activity.setTopRightIconVisible(true);
				activity.setTopRightIcon(R.drawable.fangyangtuan_top_person);
				activity.setTopRightIconClickListener(this);
				
				//默认标签的主界面列表，继续广告位滚动
				if(labelId.equals(AppConstants.DEFAULT_EMPTY) && adPager != null && dotViews.size() > 0) {
					scheduleAdScroll(false); //接上次滚动，而不是下一页
				}

				// An empty label list loads only when isPushLaunched() is true; a non-empty list
				// just hides the loading view after one second.
				if(labelAdapter.getCount() == 0) {
					// 检查是否是推送（通告）启动
					if(activity.isPushLaunched()) {
						// For the default label, ads are fetched. Config entry 5 holds the time
						// LabelListCallback last cached page 1, and it decides between the local
						// cache and the network.
						if(labelId.equals(AppConstants.DEFAULT_EMPTY)) {
							loadAds();
							
							String key = ConfigDao.getInstance(getActivity()).getConfig(5);

							if(key == null || key.equals("")) {
								loadLabelPage(page, 10);
							} else {
								// 当天已保存的首页列表，直接从本地数据库读出
								if(PublicFunction.isSameDay(PublicFunction.stringToLong(key), PublicFunction.getCurrentTimeMillis())) {
									FavouriteItem[] sa = SelectionDao.getInstance(getActivity()).getAll();
									ArrayList sList = new ArrayList();
		
									// A null result from getAll falls back to a network request
									// for the current page.
									if(sa == null) {
										loadLabelPage(page, 10);
									} else {
										for (FavouriteItem s : sa) {
											sList.add(s);
										} 
									
										labelAdapter.setItems(sList);
										labelAdapter.notifyDataSetChanged();
										// The cached rows enable both pulls here, because no
										// LabelListCallback runs for them.
										refreshView.setEnablePullTorefresh(true);
										refreshView.setEnablePullLoadMoreDataStatus(true); //加载更多启用
	
										// 延时重新加载第一页
										listView.postDelayed(new DelayedRefreshTask(LabelFragment.this), 1000L);
									}
								} else {
									if(activity.isPushLaunched()) {
										loadLabelPage(page, 10);
									}
								}
							}
						} else {
							loadLabelPage(page, 10);
						}
					}
				} else {
				    hideLoadingDelayed();
				}
				
			} else if(getActivity() instanceof SearchResultActivity) {
				if(searchKeywordChanged) {
					searchKeywordChanged = false;

					showLoading();
					loadFirstSearchPage(true);
				} else if(searchAdapter.getCount() == 0) {
					loadSearchPage(searchPage, 10, returnType, keyword);
				} else {
				    hideLoadingDelayed();
				}
			} else if(getActivity() instanceof TagSearchActivity) {
				if(searchKeywordChanged) {
					searchKeywordChanged = false;

					showLoading();
					loadFirstSearchPage(true);
				} else if(searchAdapter.getCount() == 0) {
					loadSearchPage(searchPage, 10, returnType, keyword);
				} else {
				    hideLoadingDelayed();
				}
			}
		}
	}

    @Override
    public void onStart() {
        super.onStart();

    }

	/**
	 * 请求下一页数据
	 */
	public void loadLabelPage(int iPage, int iPageSize) {
		// 取消掉搜索状态
		searchActive = false;
		
		// 防止快速点击导致重复请求
		if(requestInFlight) return;
		// searchActive was already cleared above, even when the guard drops this call.
		requestInFlight = true;

		if (labelAdapter.getCount() == 0) showLoading();
        // LabelListCallback receives the reply; it appends the rows, advances page and clears
        // requestInFlight. The two empty strings are the type and keyword slots that
        // loadSearchPage fills.
        ApiClient2.getInstance().request(App.getContext(), iPage, iPageSize, labelId, "", "",
                        new LabelListCallback(LabelFragment.this, iPageSize),
                        new LabelPageErrorHandler(LabelFragment.this));
	}
	
	

	/**
	 * 按当前条数重新请求标签列表
	 */
	public void reloadLabelList() {
		// There is nothing to reload when the list is empty. Otherwise page 1 is re-requested with
		// a size equal to the current row count; for example, 30 rows loaded over three pages come
		// back in one request of 30.
		if(labelAdapter.getCount() == 0) return;
		
		if(searchActive) resetSearch();
		
		// 防止快速点击导致重复请求
		if(requestInFlight) return;
		requestInFlight = true;

		if (labelAdapter.getCount() == 0) showLoading();
        ApiClient2.getInstance().request(App.getContext(), 1, labelAdapter.getCount(), labelId, "", "",
                        new ListCallbackNormal(LabelFragment.this),
                        new LabelReloadErrorHandler(LabelFragment.this));
    }
	
	
	
	/**
	 * 搜索
	 */
	public void loadSearchPage(int iPage, int iPageSize, String type, String key) {
		// 搜索状态
		searchActive = true;
		
		// 防止快速点击导致重复请求
		if(requestInFlight) return;
		requestInFlight = true;

		if (searchAdapter.getCount() == 0) showLoading();
        // Uses the same request as label pages, with the type and keyword filled in; the reply
        // handler receives the page size.
        ApiClient2.getInstance().request(App.getContext(), iPage, iPageSize, labelId, type, key,
                        new ListCallbackRecommend(LabelFragment.this, iPageSize),
                        new SearchPageErrorHandler(LabelFragment.this));
	}
	
	
	/**
	 * 拉取列表第一页
	 */
	void loadFirstSearchPage(boolean isSearchFlag) {
		// 防止快速点击导致重复请求
		if(requestInFlight) return;
		requestInFlight = true;
		
        // Always page 1 with size 10. With isSearchFlag false the type and keyword are blanked, so
        // this reloads the label list even when a keyword is set.
        ApiClient2.getInstance().request(App.getContext(), 1, 10, labelId, isSearchFlag?returnType:"", isSearchFlag?keyword:"",
                        new ListCallbackCombined(LabelFragment.this, isSearchFlag),
                        new FirstSearchPageErrorHandler(LabelFragment.this, isSearchFlag));
	}
	
	public void loadAds() {
        ApiClient2.getInstance().request(App.getContext(), new SimpleListCallback(LabelFragment.this),
                        new ListErrorToastHandler(LabelFragment.this));
	}
	
	/**
	 * 重置页码
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// noMoreData and searchNoMoreData keep their values; only the page counters restart.
		page = 1;
		searchPage = 1;
	}
	
	/**
	 * 延时一秒隐藏加载中提示，注意和 finishRefresh() 的区别
	 */
	public void hideLoadingDelayed() {
		loadingLayout.postDelayed(new HideLoadingRunnable(LabelFragment.this), 1000L); //参数单位是毫秒
	}
	
	/**
	 * 显示加载中
	 */
	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 结束刷新动画
	 */
	final void finishRefresh() {
		// refreshView is null until onCreateView runs, so a callback that arrives earlier does
		// nothing here.
		if (refreshView != null) {
			refreshView.stopRefresh(1000);
		}
	}
	
	/**
	 * 加载下一页
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull loads the next page of whichever list is active, unless that list is known
		// to be exhausted.
		if(searchActive) {
			if(!searchNoMoreData) loadSearchPage(searchPage, 10, returnType, keyword);
		} else {
			if(!noMoreData) loadLabelPage(page, 10);
		}
	}

	/**
	 * 重新加载第一页
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull reloads the first page of the active list.
        loadFirstSearchPage(searchActive);
    }
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rl_top_left_icon) {
        	// The top-left listener is set only when the host is MainActivity, so the cast holds
        	// for taps on that icon; each tap toggles the search bar.
        	MainActivity activity = (MainActivity) getActivity();

        	if(activity.searchBar.getVisibility() == View.VISIBLE) {
        		activity.hideSearchBar();
        	} else {
        		activity.showSearchBar();
        	}

		} else if(v.getId() == R.id.rl_top_right_icon) {
			Intent intent = new Intent(getActivity(), MyAccountActivity.class);
			getActivity().startActivity(intent);
		}
	}

	
	
	/**
	 * 调用Activity需实现的接口
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast with a ClassCastException if the host activity does not implement
		// OnActionClickListener.
		try {
			actionClickListener = (OnActionClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnActionClickListener");
		}
	}
	
	/**
	 * Does nothing when the keyword is unchanged; otherwise it empties the search list and loads
	 * its page 1, so calling search("tea") twice issues one request.
	 */
	public void search(String key) {
		if(!keyword.equals(key)) {
			keyword = key;

			if(searchAdapter.getCount() > 0) {
				searchAdapter.setItems(new ArrayList());
			}
			
			searchPage = 1;
			loadSearchPage(searchPage, 10, returnType, key);
		}
	}
	
	/**
	 * Stores the keyword without sending a request; the next refreshOnVisible in
	 * SearchResultActivity or TagSearchActivity sees the flag and reloads page 1.
	 */
	public void setKeywordSilently(String key) {
		keyword = key;
		searchKeywordChanged = true;
	}
	
	@Override
	public void reloadData() {
		super.reloadData();

		// Search mode reloads page 1 with the keyword; otherwise the label list is re-requested at
		// its current length.
		if(inSearchMode) {
			loadFirstSearchPage(true);
		} else {
			reloadLabelList();
		}
	}

	/**
	 * Does nothing in search mode. Otherwise it restores labelAdapter on the list, hides both
	 * empty-state layouts, empties the search list and resets search paging and the keyword.
	 */
	public void resetSearch(){
		if(!inSearchMode){
			searchActive = false;
			searchNoMoreData = false;
			searchPage = 1;
			keyword = "";
			listView.setAdapter(labelAdapter);
			noItemLayout.setVisibility(View.GONE);
			noInternetLayout.setVisibility(View.GONE);
			
			if (searchAdapter.getCount() > 0) {
				searchAdapter.setItems(new ArrayList());
			}
		}
		
	}
	
	/**
	 * Returns true only when it hid MainActivity's visible search bar; any other host, or a hidden
	 * bar, gives false.
	 */
	public boolean closeDrawerIfOpen() {
		boolean open = false;
		
		if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).searchBar.getVisibility() == View.VISIBLE) {
			((MainActivity) getActivity()).hideSearchBar();
			open = true;
		}

		return open;
	}

}
