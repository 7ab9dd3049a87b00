/*
 * Shows the user's revelation list in a ListView filled by RevelationAdapter, with the
 * pull-to-refresh view used only for its footer. The first load runs on creation, and each footer
 * pull calls loadRevelations again. That method shows the loading indicator and requests the
 * current page from the server, with results and errors going to callback objects bound to this
 * activity. The new button opens SendNewRevelationActivity.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.ui.adapter.RevelationAdapter;
import com.altaro.fangyangtuan.views.PullToRefreshView;
import com.altaro.fangyangtuan.views.PullToRefreshView.OnFooterRefreshListener;

public class RevelationListActivity extends BaseActivity 
		implements
			OnClickListener,
			OnFooterRefreshListener {
	
	PullToRefreshView refreshView;
	ListView listView;
	ImageView newButton;
	
	/**
	 * Page number sent with every request, starting at 1.
	 */
	int page = 1;
	RevelationAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews() {
		setContentLayout(R.layout.activity_revelation_list);
		setTopBarTitleRes(R.string.fangyangtuan_my_revelation);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);
		
		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_refresh);
		// Pull-down refresh is switched off, so the footer listener below is the only
		// user-triggered load.
		refreshView.setEnablePullTorefresh(false);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		refreshView.setOnFooterRefreshListener(this);
		
		listView = (ListView) findViewById(R.id.list_revelation);
		newButton = (ImageView) findViewById(R.id.iv_new_revelation);
		newButton.setOnClickListener(this);
		
		adapter = new RevelationAdapter(this);
		
		listView.setAdapter(adapter);
		
		loadRevelations();
	}
	
	@Override
	public void onViewReady() {
		
	}
	
	@Override
	protected void handleMessage(Message msg) {
		
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rl_top_left_icon) {
			finish();
		} else if(v.getId() == R.id.iv_new_revelation) {
			Intent intent = new Intent(this, SendNewRevelationActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onLoadFinish() {
		finish();
	}
	
	@Override
	public void onLoadStart() {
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
	public void onLoginFailure() {
		finish();
	}
	
	@Override
	public void onLoginSuccess() {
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
	public void onInitData() {
		finish();
	}
	
	@Override
	public void onRefresh() {
		finish();
	}

	/**
	 * Shows the loading indicator before the request; the reply goes to RevelationListCallback and
	 * failures to RevelationErrorListener, both holding this activity.
	 */
	public void loadRevelations() {
		
		showLoading();
		
		ApiClient.getInstance().fetchThemeReplies(this, "", page, 
				new RevelationListCallback(this), new RevelationErrorListener(this));
		
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadRevelations();
	}
	
}
