/*
 * Lists items for one account id, taken from the "id" argument, in a TwoWayView with paged
 * loading. onCreateView builds the views and, when an id was given, fetches page 1 through
 * ApiClient. RevelationLoadCallback or RevelationErrorListener then handles the response, and both
 * finish with hideLoadingLater and stopRefreshing. On success the callback also fills the adapter,
 * advances page and turns load-more on or off. A footer pull fetches the current page value again.
 * The helper classes read the package-private view, adapter and page fields directly, so those
 * fields are set in onCreateView before any request starts.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.ui.adapter.RevelationAdapter2;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

public class RevelationFragment extends BaseSaveStateFragment implements
		PullToRefreshView.OnFooterRefreshListener {

	RelativeLayout loadingView;
	PullToRefreshView refreshView;
	RelativeLayout emptyView;
	TwoWayView listView;
	RevelationAdapter2 adapter;

	/**
	 * -1 means the "id" argument was absent or there were no arguments at all. In that case
	 * onCreateView starts no fetch.
	 */
	int accountId = -1;
	/**
	 * Next page to request. RevelationLoadCallback raises it only after a response with at least
	 * 10 items, so after a short page it stays the same.
	 */
	int page = 1;

	public static RevelationFragment newInstance() {
		RevelationFragment fragment = new RevelationFragment();
		return fragment;
	}

	public RevelationFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getArguments();
		accountId = b != null ? b.getInt("id", -1) : -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_revelation_of_other_account, container, false);

		loadingView = (RelativeLayout) view.findViewById(R.id.rl_loading);
		refreshView = (PullToRefreshView) view.findViewById(R.id.ptrv_refresh);
		// Header pull is off from the start. Footer load-more also stays off until a response
		// brings a full page.
		refreshView.setEnablePullTorefresh(false);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		refreshView.setOnFooterRefreshListener(this);
		emptyView = (RelativeLayout) view.findViewById(R.id.rl_no_item);

		listView = (TwoWayView) view.findViewById(R.id.list_revelation);
		listView.setHasFixedSize(true);
		listView.setItemAnimator(null);
		Drawable drawable = this.getResources().getDrawable(
				R.drawable.fangyangtuan_item_divider);
		listView.addItemDecoration(new DividerItemDecoration(drawable));
		adapter = new RevelationAdapter2(this.getActivity());
		listView.setAdapter(adapter);
		// RevelationItemClickListener looks up the tapped item by position in this adapter's list.
		ItemClickSupport.addTo(listView).setOnItemClickListener(new RevelationItemClickListener(this));

		
		// Resets page so a rebuilt view starts over from page 1.
		if(accountId != -1){
			page = 1;
			loadRevelations();
		}

		return view;
	}

	public void loadRevelations() {
		ApiClient.getInstance().fetchThemeReplies(getActivity(), String.valueOf(accountId), page, new RevelationLoadCallback(this), new RevelationErrorListener(this));
	}

	/**
	 * Delays the hide by one second through HideLoadingRunnable3. It is skipped when the view has
	 * not been built.
	 */
	final void hideLoadingLater() {
		if (this.loadingView != null)
			this.loadingView.postDelayed(new HideLoadingRunnable3(this), 1000L);
	}

	/**
	 * Skipped when the view has not been built.
	 */
	final void stopRefreshing() {
		if (this.refreshView != null)
			this.refreshView.stopRefresh(1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadRevelations();
	}

}
