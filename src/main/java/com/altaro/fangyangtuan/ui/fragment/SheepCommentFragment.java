/*
 * Shows the comment list for the id in the fragment arguments, with a reply-count label above it.
 * onCreate reads the id and onCreateView builds the list. onCreateView and reloadData each fetch
 * once when an id is present. Every fetch passes the fixed values 1 and 100.
 * SheepCommentListCallback fills the adapter and label on success; request failures go to the base
 * listener, which only toasts.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.ui.adapter.CommentAdapter;

import org.lucasr.twowayview.widget.TwoWayView;

public class SheepCommentFragment extends BaseSaveStateFragment {
    TextView replyCountView;

    private TwoWayView commentList;
    CommentAdapter commentAdapter;

    /**
     * A value of -1 means no id was supplied; both fetch points check it and do nothing in that
     * case.
     */
    int sheepId = -1;

    public static SheepCommentFragment newInstance() {
        SheepCommentFragment fragment = new SheepCommentFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments and a missing "id" key both give the -1 sentinel.
        sheepId = (args != null) ? args.getInt("id", -1) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_of_sheep_detail, container, false);
        replyCountView = (TextView) view.findViewById(R.id.tv_reply_count);
        commentList = (TwoWayView) view.findViewById(R.id.list_comment);
        commentList.setHasFixedSize(true);
        // The adapter is created before loadComments runs, so the callback has an adapter and
        // label to update.
        commentList.setItemAnimator(null);
        Drawable divider = getResources().getDrawable(R.drawable.fangyangtuan_item_divider);
        commentList.addItemDecoration(new org.lucasr.twowayview.widget.DividerItemDecoration(divider));
        commentAdapter = new CommentAdapter(getActivity());
        commentList.setAdapter(commentAdapter);
        if (sheepId != -1) {
            loadComments();
        }
        return view;
    }

    private void loadComments() {
        // A new callback is made for each request, and the base error listener handles transport
        // failures.
        ApiClient2.getInstance().request(getActivity(), sheepId, 1, 100, new SheepCommentListCallback(this),
                createErrorListener());
    }

    @Override
    public void reloadData() {
        // The base implementation is empty, so this call has no effect of its own.
        super.reloadData();
        if (sheepId != -1) {
            loadComments();
        }
    }
}
