/*
 * Shows a paged list of comments for the item whose id arrives as the launching Intent's "id"
 * extra, and closes with a failure toast when that id is missing or zero. initViews wires the top
 * bar, the pull-to-refresh container, the list with its adapter and the empty-state views.
 * readArgsAndLoad then asks for page 1 with 20 entries per page. Later pages are asked for from
 * the footer-refresh callback. The requesting flag keeps two requests from overlapping, and the
 * callback and listener objects are each handed this activity.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.ui.adapter.CommentAdapter;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import org.lucasr.twowayview.widget.TwoWayView;

public class AllCommentActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {

    RelativeLayout loadingLayout;
    private MaterialishProgressBar loadingProgress;
    private TextView loadingText;

    PullToRefreshView refreshView;
    private TwoWayView listView;
    CommentAdapter commentAdapter;

    RelativeLayout noItemLayout;
    private ImageView noItemSigns;
    private TextView noItemTips;
    private TextView noItemAdvice;
    private ImageView noItemAction;

    /**
     * refreshing is only read here, by onFooterRefresh, and requesting is only set true here, by
     * loadComments; nothing in this class resets either one.
     */
    boolean refreshing = false;
    boolean requesting = false;

    /**
     * Starts at 1 and is passed unchanged to every request; this class never advances it.
     */
    int pageNumber = 1;
    private int commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        readArgsAndLoad();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_all_comment);

        setTopBarTitleRes(R.string.fangyangtuan_title_all_comment);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        loadingProgress = (MaterialishProgressBar) findViewById(R.id.pb_loading);
        loadingText = (TextView) findViewById(R.id.tv_loading);

        refreshView = (PullToRefreshView) findViewById(R.id.ptrv_refresh);
        // Pull-down refresh and the view's own load-more state are switched off, so this screen
        // only loads through the footer-refresh callback.
        refreshView.setEnablePullTorefresh(false);
        refreshView.setEnablePullLoadMoreDataStatus(false);
        refreshView.setOnFooterRefreshListener(this);
        listView = (TwoWayView) findViewById(R.id.list_all_comment);
        commentAdapter = new CommentAdapter(this);
        listView.setAdapter(commentAdapter);

        noItemLayout = (RelativeLayout) findViewById(R.id.rl_no_item);
        noItemSigns = (ImageView) findViewById(R.id.iv_no_item_signs);
        noItemTips = (TextView) findViewById(R.id.tv_no_item_tips);
        noItemAdvice = (TextView) findViewById(R.id.tv_no_item_advice);
        noItemAction = (ImageView) findViewById(R.id.iv_no_item_action);

        // The retry button and the adapter's item clicks each get a listener object that holds
        // this activity.
        noItemAction.setOnClickListener(new RetryClickListener(this));
        commentAdapter.setOnItemClickListener(new CommentItemClickListener(this));
    }

    private void readArgsAndLoad() {
        Bundle savedBundle = getIntent().getExtras();
        // A missing extras bundle and a missing "id" key both give 0, which the next check treats
        // as no valid id.
        commentId = (savedBundle != null ? savedBundle.getInt("id", 0) : 0);
        if (commentId != 0) {
            loadComments(pageNumber, 20);
        } else {
            ToastUtils.showToast(R.string.toast_loading_failed);
            finish();
        }
    }

    /**
     * The flag is raised before the request is sent, so a second call that arrives while it is
     * still true is dropped. pageCount is also handed to CommentLoadCallback.
     */
    void loadComments(int pageNumber, int pageCount) {
        if (!requesting) {
            requesting = true;
            ApiClient2.getInstance().request(this, commentId, pageNumber, pageCount,
                    new CommentLoadCallback(this, pageCount), new CommentErrorCallback(this));
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id is the top-left icon registered through setTopLeftClickListener, so it acts as
            // the back button.
            case R.id.rl_top_left_icon:
                finish();
                break;
        }
    }

    /**
     * Posts RefreshDelayRunnable on loadingLayout to run after 1000 ms.
     */
    final void delayLoadMore() {
        loadingLayout.postDelayed(new RefreshDelayRunnable(this), 1000);
    }

    /**
     * The null check allows this to be called before initViews has assigned refreshView.
     */
    final void stopRefresh() {
        if (refreshView != null) {
            refreshView.stopRefresh(1000);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Uses the same page size of 20 as the first load in readArgsAndLoad.
        if (!refreshing) {
            loadComments(pageNumber, 20);
        }
    }

    @Override
    public void onViewReady() {

    }
}
