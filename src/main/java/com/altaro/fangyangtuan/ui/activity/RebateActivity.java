/*
 * Lists rebates in a ListView backed by the rebates list and loads pages through ApiClient2. The
 * loading flag lets only one request run at a time. loadRebates appends via RebateListCallback,
 * and refreshRebates reloads via RebateRefreshCallback, each with its own error callback. When a
 * screen opened with request code 12 returns refresh = 1, the list is reloaded for a signed-in
 * user; otherwise the empty-state panel switches to a login prompt.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.ui.adapter.RebateAdapter;
import com.altaro.fangyangtuan.views.PullToRefreshView;
import com.altaro.fangyangtuan.views.PullToRefreshView.OnFooterRefreshListener;

import java.util.ArrayList;

public class RebateActivity extends BaseActivity implements View.OnClickListener,
		OnFooterRefreshListener {

	private ListView listView;
	RebateAdapter rebateAdapter;
	RelativeLayout noItemLayout;
	ImageView noItemIcon;
	TextView noItemTips;
	TextView noItemAdvice;
	ImageView noItemAction;

	PullToRefreshView refreshView;
	/**
	 * Shared by reference with the adapter through setItems, so changes to this list show up once
	 * the adapter is notified.
	 */
	private ArrayList rebates = new ArrayList();

	private final int pageSize = 12;
	int pageIndex = 1;

	boolean refreshing = false;
	boolean loading = false;

	final int modeFirst = 0;
	final int modeRefresh = 1;
	final int modeMore = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {

		setContentLayout(R.layout.activity_rebate);
		setTopBarTitleRes(R.string.fangyangtuan_rebate);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		listView = (ListView) findViewById(R.id.list_rebate);
		rebateAdapter = new RebateAdapter(RebateActivity.this);
		rebateAdapter.setListener(new RebateEvaluateListener(this));

		rebateAdapter.setItems(rebates);
		listView.setAdapter(rebateAdapter);

		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_refresh);
		// Pull-down refresh is off; only the footer pull loads more, through onFooterRefresh.
		refreshView.setEnablePullTorefresh(false);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		refreshView.setOnFooterRefreshListener(this);

		noItemLayout = (RelativeLayout) findViewById(R.id.rl_no_item);
		noItemIcon = (ImageView) findViewById(R.id.iv_no_item_signs);
		noItemTips = (TextView) findViewById(R.id.tv_no_item_tips);
		noItemAdvice = (TextView) findViewById(R.id.tv_no_item_advice);
		noItemAction = (ImageView) findViewById(R.id.iv_no_item_action);

		noItemAction.setOnClickListener(new RebateTagClickListener(this));

		loadRebates(pageIndex, 20);
	}

	@Override
	public void onViewReady() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (null == data) {
			return;
		}
		Bundle extras = data.getExtras();
		// Only request code 12 with an int extra "refresh" equal to 1 acts; a missing extra counts
		// as 0.
		if (requestCode == 12
				&& (extras != null ? extras.getInt("refresh", 0) : 0) == 1) {
			if (rebateAdapter != null) {
				if (UserDao.getInstance(this).loadUser().getPageIndex() != 0) {
					// The reload starts at page 1 with a limit of the current count plus 20, e.g.
					// 30 shown items request 50, so everything already shown is refetched along
					// with one more batch.
					refreshRebates(1, rebateAdapter.getCount() + 20);
				} else {
					noItemLayout.setVisibility(View.VISIBLE);
					noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_login);
					noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
					noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_notlogin);
					noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
					// Tag 0 marks the action button for the RebateTagClickListener attached in
					// initView.
					noItemAction.setTag(Integer.valueOf(0));
				}
			}
		}
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.rl_top_left_icon) {
			finish();
		}
	}

	public void loadRebates(int pageIndex, int limit) {
		// While a request is in flight, calls return without requesting; this class sets loading
		// but never clears it.
		if (loading) {
			return;
		}
		loading = true;
		showLoading();
		ApiClient2.getInstance().request(this, pageIndex, limit,
				new RebateListCallback(this, limit),
				new RebateErrorCallback(this));
	}

	public void refreshRebates(int pageIndex, int limit) {
		if (loading) {
			return;
		}
		loading = true;
		showLoading();
		ApiClient2.getInstance().request(this, pageIndex, limit,
				new RebateRefreshCallback(this, limit),
				new RebateRefreshErrorCallback(this));
	}

	final void finishRefresh() {
		if (refreshView != null)
			refreshView.stopRefresh(1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Skipped during a refresh; otherwise loads the page held in pageIndex with a limit of 20.
		if (refreshing) {
			return;
		}
		loadRebates(pageIndex, 20);
	}

}
