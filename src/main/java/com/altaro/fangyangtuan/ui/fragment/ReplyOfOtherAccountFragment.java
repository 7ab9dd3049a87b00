/*
 * Lists replies posted by another account in a TwoWayView that pages only through the footer. The
 * account id comes from the "id" argument; without one, no request is sent and the list stays
 * empty. loadReplies fetches the current page, and OtherReplyListCallback appends the results and
 * advances page. That callback and OtherReplyErrorListener both end by calling hideLoadingDelayed
 * and stopRefreshing.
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
import com.altaro.fangyangtuan.ui.adapter.ReplyRecyclerAdapter;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

public class ReplyOfOtherAccountFragment extends BaseSaveStateFragment implements PullToRefreshView.OnFooterRefreshListener {
    /**
     * -1 means no account id was given, and onCreateView then skips the first load.
     */
    int accountId = -1;
    int page = 1;
    ReplyRecyclerAdapter adapter;
    PullToRefreshView refreshView;
    RelativeLayout loadingView;
    RelativeLayout emptyView;
    TwoWayView recyclerView;

    public static ReplyOfOtherAccountFragment newInstance() {
        ReplyOfOtherAccountFragment f = new ReplyOfOtherAccountFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Null arguments and a missing "id" key both give -1.
        accountId = args != null ? args.getInt("id", -1) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_of_other_account, container, false);
        loadingView = (RelativeLayout) view.findViewById(R.id.rl_loading);
        refreshView = (PullToRefreshView) view.findViewById(R.id.ptrv_refresh);
        refreshView.setEnablePullTorefresh(false);
        refreshView.setEnablePullLoadMoreDataStatus(false);
        refreshView.setOnFooterRefreshListener(this);
        emptyView = (RelativeLayout) view.findViewById(R.id.rl_no_item);
        recyclerView = (TwoWayView) view.findViewById(R.id.list_reply);
        recyclerView.setHasFixedSize(true);
        // With no item animator, appended rows appear without change animations.
        recyclerView.setItemAnimator(null);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.fangyangtuan_item_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new ReplyRecyclerAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        if (accountId != -1) {
            page = 1;
            loadReplies();
        }
        return view;
    }

    public void loadReplies() {
        // Sends the account id as a string and leaves the type empty, the reverse of
        // ReplyListFragment's request.
        ApiClient.getInstance().fetchThemeList(getActivity(), accountId + "", "", page, new OtherReplyListCallback(this), new OtherReplyErrorListener(this));
    }

    /**
     * Posts HideLoadingRunnable2 so the overlay stays one second after a response; does nothing if
     * the view was never created.
     */
    final void hideLoadingDelayed() {
        if (loadingView != null) {
            loadingView.postDelayed(new HideLoadingRunnable2(this), 1000);
        }
    }

    /**
     * Ends the footer refresh after 1000 ms, if the view was created.
     */
    final void stopRefreshing() {
        if (refreshView != null) {
            refreshView.stopRefresh(1000);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Requests the page left by the last full response; this call does not advance page.
        loadReplies();
    }
}
