/*
 * Shows a list of messages filtered by a type string read from the fragment arguments, defaulting
 * to "0". The view is built with pull-to-refresh and load-more both off, the adapter gets the type
 * as its filter keyword, and one request for page 1 with 10 rows is sent, whose callback appends
 * the results to the adapter. The host activity must implement OnItemClickListener, or attaching
 * throws.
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
import com.altaro.fangyangtuan.ui.adapter.MessageAdapter;
import com.altaro.fangyangtuan.views.PullToRefreshView;

public class MessageCenterFragment
        extends BaseSaveStateFragment {
    /**
     * Message type sent with the request and used as the adapter's filter keyword; "0" when the
     * arguments carry no type.
     */
    String type = "0";

    PullToRefreshView refreshView;
    ListView listView;
    MessageAdapter adapter;

    /**
     * Page requested by loadMessages; nothing in this class moves it from 1.
     */
    private int page = 1;

    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle to be set before onCreate, since getArguments is
        // dereferenced directly.
        Bundle arguments = getArguments();
        type = arguments.getString("type") == null ? "0" : arguments.getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_center, container, false);
        refreshView = (PullToRefreshView)rootView.findViewById(R.id.ptrv_refresh);
        refreshView.setEnablePullTorefresh(false);
        refreshView.setEnablePullLoadMoreDataStatus(false);
        listView = (ListView)rootView.findViewById(R.id.list_message_center);
        adapter = new MessageAdapter(getActivity());
        adapter.setFilterKeyword(type);
        listView.setAdapter(adapter);

        loadMessages(type);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnItemClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void loadMessages(String type){
        ApiClient.getInstance().fetchMessageList(getActivity(), type, page, 10, new MessageListCallback(this), createErrorListener());
    }

    public interface OnItemClickListener {

    }

    public OnItemClickListener listener;
}
