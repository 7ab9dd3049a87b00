/*
 * Shows a paged list of shares fetched for the id given in the fragment arguments; tapping a row
 * opens a share detail screen. onCreate reads the id, and onCreateView builds the list and fetches
 * page 1 only when an id is present. Pulling the footer fetches whatever page the field page
 * holds. OtherAccountShareListCallback, OtherAccountErrorListener and ShareItemClickListener read
 * and write the package-private views, adapter and page directly, so those fields are state shared
 * with them.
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
import com.altaro.fangyangtuan.ui.adapter.SimpleShareAdapter;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

public class OtherAccountShareFragment extends BaseSaveStateFragment implements
        PullToRefreshView.OnFooterRefreshListener {
    RelativeLayout loadingLayout;
    RelativeLayout emptyLayout;
    PullToRefreshView refreshView;
    TwoWayView shareList;

    SimpleShareAdapter adapter;

    /**
     * The next page to request. It starts at 1, and only OtherAccountShareListCallback advances
     * it, after a page of at least 10 shares.
     */
    int page = 1;
    /**
     * 该id用来获取另一个人的分享
     */
    int shareId = -1;

    /**
     * Sets no arguments, so shareId stays -1 unless the caller adds an "id" int argument before
     * the fragment is created.
     */
    public static OtherAccountShareFragment newInstance() {
        OtherAccountShareFragment fragment = new OtherAccountShareFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments and a missing "id" key both give the -1 sentinel.
        shareId = (args != null) ? args.getInt("id", -1) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_of_other_account, container, false);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
        refreshView = (PullToRefreshView) view.findViewById(R.id.ptrv_refresh);
        // Both pulls start disabled. The success callback enables load-more only after a page of
        // at least 10, and nothing in this fragment's flow ever enables pull-to-refresh.
        refreshView.setEnablePullTorefresh(false);
        refreshView.setEnablePullLoadMoreDataStatus(false);
        refreshView.setOnFooterRefreshListener(this);

        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_no_item);
        shareList = (TwoWayView) view.findViewById(R.id.list_share);

        shareList.setHasFixedSize(true);
        shareList.setItemAnimator(null);
        Drawable divider = getResources().getDrawable(R.drawable.fangyangtuan_item_divider);
        shareList.addItemDecoration(new DividerItemDecoration(divider));
        // The adapter is created before loadShares runs, so the callbacks have an adapter to fill.
        adapter = new SimpleShareAdapter(getActivity());
        shareList.setAdapter(adapter);
        ItemClickSupport.addTo(shareList).setOnItemClickListener(new ShareItemClickListener(this));

        if (shareId != -1) {
            // The adapter is new every time the view is built, so page goes back to 1 to refill
            // from the first page.
            page = 1;
            loadShares();
        }

        return view;
    }

    public void loadShares() {
        // shareId is sent as a string. Each listener ends by hiding loading and stopping the
        // refresh, whether the request succeeds or fails.
        ApiClient.getInstance()
                .fetchThemeListById(getActivity(), shareId + "", page, new OtherAccountShareListCallback(this), new OtherAccountErrorListener(this));
    }

    /**
     * The null check covers a call made before onCreateView has set the view. The hide itself
     * happens one second later through HideLoadingRunnable4.
     */
    final void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.postDelayed(new HideLoadingRunnable4(this), 1000);
        }
    }

    /**
     * Null-checked for the same reason as hideLoading.
     */
    final void stopRefreshing() {
        if (refreshView != null) {
            refreshView.stopRefresh(1000);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadShares();
    }
}
