/*
 * Lists replies of one type in a ListView that pages only through the footer. onCreateView loads
 * page 1 through loadPage, and each footer pull calls loadPage again. ReplyListCallback appends
 * the results and advances page when a full page arrives. reloadFirstPage fetches page 1 through
 * ReplyRefreshCallback, which replaces the items and sets page to 1. Row taps go to the host
 * activity, which onAttach requires to implement OnReplyClickListener.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.ui.adapter.ReplyListAdapter;
import com.altaro.fangyangtuan.views.PullToRefreshView;

public class ReplyListFragment extends BaseSaveStateFragment implements PullToRefreshView.OnFooterRefreshListener {
    /**
     * Reply type taken from the "type" argument, "0" by default; it is sent with each request and
     * given to the adapter.
     */
    String type = "0";
    /**
     * Page to request next. Only ReplyListCallback advances it, on a full page; onCreateView and
     * ReplyRefreshCallback set it to 1.
     */
    int page = 1;
    ReplyListAdapter adapter;
    PullToRefreshView refreshView;
    ListView listView;
    public ReplyListFragment.OnReplyClickListener listener;
    public static ReplyListFragment newInstance() {
        ReplyListFragment f = new ReplyListFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Expects arguments to be set; a missing "type" key gives "0".
        type = args.getString("type") == null ? "0" : args.getString("type");

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_list, container, false);
        refreshView = (PullToRefreshView) view.findViewById(R.id.ptrv_refresh);
        // Pull-down refresh stays off, and load-more starts off until the first full page turns it
        // on.
        refreshView.setEnablePullTorefresh(false);
        refreshView.setEnablePullLoadMoreDataStatus(false);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.list_reply);
        adapter = new ReplyListAdapter(getActivity());
        adapter.setType(type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReplyItemClickListener(this));
        page = 1;
        loadPage();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement OnReplyClickListener, or attaching fails with a
            // ClassCastException.
            listener = (ReplyListFragment.OnReplyClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnItemClickListener");
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void loadPage() {
        // Passes an empty string where ReplyOfOtherAccountFragment passes its account id, and
        // sends the type instead.
        ApiClient.getInstance().fetchThemeList(getActivity(), "", type, page, new ReplyListCallback(this), new ReplyListErrorListener(this));
    }
    public void reloadFirstPage() {
        // Always requests page 1, whatever the current page, and hands the response to
        // ReplyRefreshCallback.
        ApiClient.getInstance().fetchThemeList(getActivity(), "", type, 1, new ReplyRefreshCallback(this), createErrorListener());
    }
    public interface OnReplyClickListener {
        public void onReplyClick(String type, ReplyInfo replyInfo);
    }
}
