/*
 * Shows a paged list of orders for one label, with an empty-state panel, a loading overlay and a
 * pull-up load-more footer. A load starts on view creation only if the page is already visible,
 * and again each time it becomes visible; each path first reads the stored user and shows a login
 * prompt instead of requesting when its page index is 0. refreshList appends further pages through
 * RefreshCallback, while loadMore re-requests from page 1 through LoadMoreCallback and replaces
 * the list. The loading flag lets one request run at a time, and the callbacks clear it.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.OrderItem;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.adapter.OrderAdapter;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import java.util.ArrayList;

public class MySheepLabelFragment
        extends BaseSaveStateFragment implements PullToRefreshView.OnFooterRefreshListener {
    /**
     * Null until onCreateView runs; finishRefresh checks for that.
     */
    PullToRefreshView refreshView;
    OrderAdapter adapter;
    private ListView listView;
    /**
     * Label sent with every request, taken from the "labelid" argument.
     */
    int labelId = AppConstants.OPTION_ONE;
    private ArrayList items = new ArrayList();
    RelativeLayout emptyLayout;
    ImageView emptyIcon;
    TextView emptyTitle;
    TextView emptyAdvice;
    ImageView emptyButton;
    RelativeLayout loadingLayout;
    private MaterialishProgressBar loadingProgress;
    private TextView loadingText;

    /**
     * Set when the first visible load starts in onCreateView, so that path runs at most once per
     * fragment instance.
     */
    boolean loaded = false;
    /**
     * Mirrors the last setUserVisibleHint value; onCreateView loads only when it is true.
     */
    boolean userVisible = false;

    /**
     * Next page for refreshList, starting at 1; the callbacks advance it only after a full page
     * arrives.
     */
    int page = 1;
    /**
     * Set by the callbacks once a short or empty page arrives; onFooterRefresh then stops
     * requesting.
     */
    boolean noMoreData = false;
    /**
     * True from the moment a request is sent until its callback or error listener runs; both
     * request methods do nothing while it is set.
     */
    boolean loading = false;

    /**
     * Tags stored on the empty-state button that tell EmptyButtonClickListener whether a tap logs
     * in, reloads or goes home.
     */
    final int TAG_LOGIN = 0;
    final int TAG_RELOAD = 1;
    final int TAG_HOME = 2;

    public static MySheepLabelFragment newInstance() {
        return new MySheepLabelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without a "labelid" entry the first option is used.
        labelId = arguments.getInt("labelid", AppConstants.OPTION_ONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_sheep_label, container, false);
        listView = (ListView)rootView.findViewById(R.id.list_my_sheep_label);
        adapter = new OrderAdapter(getActivity());
        adapter.setItems(items);
        listView.setAdapter(adapter);

        // Order actions from list rows are passed on to the host activity's listener.
        adapter.setListener(new LabelItemClickBridge(this));

        refreshView = (PullToRefreshView)rootView.findViewById(R.id.ptrv_refresh);
        // Pull-down refresh stays off; a callback switches load-more on once a full page has
        // arrived.
        refreshView.setEnablePullTorefresh(false);
        refreshView.setEnablePullLoadMoreDataStatus(false);
        refreshView.setOnFooterRefreshListener(this);

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_item);
        emptyIcon = (ImageView) rootView.findViewById(R.id.iv_no_item_signs);
        emptyTitle = (TextView) rootView.findViewById(R.id.tv_no_item_tips);
        emptyAdvice = (TextView) rootView.findViewById(R.id.tv_no_item_advice);
        emptyButton = (ImageView) rootView.findViewById(R.id.iv_no_item_action);

        emptyButton.setOnClickListener(new EmptyButtonClickListener(this));

        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        loadingProgress = (MaterialishProgressBar) rootView
                .findViewById(R.id.pb_loading);
        loadingText = (TextView) rootView.findViewById(R.id.tv_loading);

        // Load once, only when the page is already visible to the user
        if(!loaded) {
            if(userVisible) {
                loaded = true;

                // Loads only into an empty adapter, so a recreated view that still has rows does
                // not request again.
                if (adapter != null && adapter.getCount() == 0) {
                    UserDao userDao = UserDao.getInstance(getActivity());
                    SheepDetailBean user = userDao.loadUser();

                    // A page index of 0 on the stored user is taken to mean nobody is logged in.
                    if (user.getPageIndex() != 0){
                        refreshList(page, 20);
                    }
                    else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyIcon.setImageResource(R.drawable.fangyangtuan_pic_login);
                        emptyTitle.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                        emptyAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_notlogin);
                        emptyButton.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                        emptyButton.setTag(TAG_LOGIN);
                    }
                }
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching fails with a ClassCastException unless the host activity implements
            // OnActionClickListener.
            listener = (OnActionClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnActionClickListener");
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
        // Once a short or empty page has arrived, pulling up the footer requests nothing more.
        if(!noMoreData) {
            UserDao userDao = UserDao.getInstance(getActivity());
            SheepDetailBean user = userDao.loadUser();

            if (user.getPageIndex() != 0) {
                refreshList(page, 20);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.fangyangtuan_pic_login);
                emptyTitle.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                emptyAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_notlogin);
                emptyButton.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                emptyButton.setTag(TAG_LOGIN);
            }
        }

    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Reuses the visibility path, which reloads the whole list when a user is stored.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        userVisible = visible;

        // The adapter is null until the view exists, so a visibility change before onCreateView
        // only records the flag.
        if (visible && adapter != null) {
            UserDao userDao = UserDao.getInstance(getActivity());
            SheepDetailBean user = userDao.loadUser();

            if (user.getPageIndex() != 0) {
                // Reload everything shown so far, plus one more page
                loadMore(1, adapter.getCount() + 20);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.fangyangtuan_pic_login);
                emptyTitle.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                emptyAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_notlogin);
                emptyButton.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                emptyButton.setTag(TAG_LOGIN);
            }
        }
    }

    /**
     * Requests the given page of count rows for this label and appends the results through
     * RefreshCallback; ignored while another request is in flight.
     */
    public void refreshList(int page, int count){
        if (!loading) {
            loading = true;

            showLoading();

            ApiClient2.getInstance().request(getActivity(), page, count, labelId,
                    new RefreshCallback(this, count), new RefreshErrorListener(this));
        }
    }

    /**
     * Like refreshList, but the result replaces the adapter's items through LoadMoreCallback;
     * called with page 1 to reload everything already shown.
     */
    public void loadMore(int page, int count){
        if (!loading) {
            loading = true;

            showLoading();

            ApiClient2.getInstance().request(getActivity(), page, count, labelId,
                    new LoadMoreCallback(this, count), new LoadMoreErrorListener(this));
        }
    }

    final void hideLoadingDelayed() {
        loadingLayout.postDelayed(new HideLoadingTask(this), 1000);
    }

    final void finishRefresh() {
        if (refreshView != null) {
            // Closes the footer's refresh state after a 1000 ms delay.
            refreshView.stopRefresh(1000);
        }
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnActionClickListener {
        public void onActionClick(int type, OrderItem item);
    }

    public OnActionClickListener listener;
}
