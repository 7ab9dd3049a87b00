/*
 * Shows a paged list of shares. initViews sets up the layout, adapter, item clicks and footer
 * listener, then requests the first page at once, so loading starts during onCreate. loadShares
 * shows the loading view and sends pageNo with an empty string to fetchThemeListById, and each
 * footer pull calls it again.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.ui.adapter.ShareCenterAdapter;
import com.altaro.fangyangtuan.views.PullToRefreshView;

public class ShareListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
	PullToRefreshView refreshView;
	ListView listView;
	ShareCenterAdapter shareAdapter;

	/**
	 * The page number read by every loadShares request; it starts at 1.
	 */
	int pageNo = 1;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		setContentLayout(R.layout.activity_share_list);
		setTopBarTitleRes(R.string.fangyangtuan_my_share);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_refresh);
		refreshView.setEnablePullTorefresh(false);
		// Footer load-more starts disabled, even though hasMore starts true.
		refreshView.setEnablePullLoadMoreDataStatus(false);
		refreshView.setOnFooterRefreshListener(this);

		listView = (ListView) findViewById(R.id.list_share);
		shareAdapter = new ShareCenterAdapter(this);
		listView.setAdapter(shareAdapter);
		listView.setOnItemClickListener(new ShareListItemClickListener(this));

		loadShares();
	}

	public void loadShares() {
		showLoading();
		// The request is sent even if an earlier one is still running, because no in-flight flag
		// is checked.
		ApiClient.getInstance().fetchThemeListById(this, "", pageNo, new ShareListCallback2(this), new ShareListErrorListener2(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		
	}

	@Override
	public void onViewReady() {
		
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
	public void onClick(View v) {
		if (v.getId() == R.id.rl_top_left_icon) {
			finish();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadShares();
	}
}
