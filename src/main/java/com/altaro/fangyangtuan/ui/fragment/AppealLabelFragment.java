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
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.OrderInfo;
import com.altaro.fangyangtuan.ui.adapter.AppealAdapter;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import java.util.ArrayList;

/**
 * 申诉列表界面
 */
public class AppealLabelFragment extends BaseSaveStateFragment implements PullToRefreshView.OnFooterRefreshListener {
    private ListView listView;
    AppealAdapter adapter;
    PullToRefreshView refreshView;
    RelativeLayout loadingLayout;
    /**
     * 进度条
     */
    private MaterialishProgressBar loadingProgress;
    /**
     * 显示文字
     */
    private TextView loadingText;
    /**
     * 没有内容时的视图
     */
    RelativeLayout noItemLayout;
    /**
     * 没有内容时的图片
     */
    ImageView noItemImage;
    /**
     * 没有内容时的提示文字
     */
    TextView noItemTips;
    /**
     * 没有内容时的建议文字
     */
    TextView noItemAdvice;
    /**
     * 没有内容时的按钮图片
     */
    ImageView noItemAction;
    /**
     * Set from the "labelid" argument in onCreate. It stays NO_VALUE when that key is absent.
     */
    int labelId = AppConstants.NO_VALUE;
    /**
     * Held by the fragment, not the view, so each adapter made in onCreateView is given this same
     * list.
     */
    private ArrayList items = new ArrayList();
    /**
     * 标记一下是否load过
     */
    boolean loaded = false;
    /**
     * 标记一下是否显示给用户了
     */
    boolean visibleToUser = false;
    /**
     * 当前的页码
     */
    int page = 1;
    /**
     * 是不是处于加载中
     */
    boolean loading = false;

    /**
     * 是不是正在请求
     */
    boolean requesting = false;

    /**
     * Tag values for noItemAction that mark which empty state is shown. indexZero marks the
     * not-logged-in prompt.
     */
    final int indexZero = 0;
    final int indexOne = 1;
    final int indexTwo = 2;
    private final int defaultLabelId = 13;

    /**
     * adapter的动作监听接口
     */
    public interface AppealActionListener {
        /**
         * The host activity must implement this; onAttach enforces it.
         */
        public void onAppealClick(int position, OrderInfo appealInfo);
    }

    public AppealActionListener listener;

    public AppealLabelFragment() {
        // Required empty public constructor
    }

    public static AppealLabelFragment newInstance() {
        AppealLabelFragment fragment = new AppealLabelFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        labelId = bundle.getInt("labelid", AppConstants.NO_VALUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_appeal_label, container, false);
        listView = (ListView) root.findViewById(R.id.list_appeal_label);
        adapter = new AppealAdapter(getActivity());
        adapter.setItems(items);
        listView.setAdapter(adapter);
        adapter.setActionListener(new SheepListItemClickBridge(this));
        refreshView = (PullToRefreshView) root.findViewById(R.id.ptrv_refresh);
        // Pull-down refresh is off, so only the footer load-more listener triggers requests.
        refreshView.setEnablePullTorefresh(false);
        refreshView.setEnablePullLoadMoreDataStatus(false);
        refreshView.setOnFooterRefreshListener(this);
        noItemLayout = (RelativeLayout) root.findViewById(R.id.rl_no_item);
        noItemImage = (ImageView) root.findViewById(R.id.iv_no_item_signs);
        noItemTips = (TextView) root.findViewById(R.id.tv_no_item_tips);
        noItemAdvice = (TextView) root.findViewById(R.id.tv_no_item_advice);
        noItemAction = (ImageView) root.findViewById(R.id.iv_no_item_action);
        noItemAction.setOnClickListener(new EmptyStateClickListener2(this));
        loadingLayout = (RelativeLayout) root.findViewById(R.id.rl_loading);
        loadingProgress = (MaterialishProgressBar) root.findViewById(R.id.pb_loading);
        loadingText = (TextView) root.findViewById(R.id.tv_loading);
        // setUserVisibleHint does nothing while adapter is null. So a fragment marked visible
        // before its view exists loads here instead. loaded keeps this to once.
        if (!loaded && visibleToUser) {
            loaded = true;
            // Loads only when the new adapter starts empty.
            if (adapter != null && adapter.getCount() == 0) {
                // A user id of 0 means no one is logged in. The empty view then shows the login
                // prompt instead of sending a request.
                if (UserDao.getInstance(getActivity()).loadUser().getPageIndex() != 0) {
                    loadAppeals(labelId, page, 20);
                } else {
                    noItemLayout.setVisibility(View.VISIBLE);
                    noItemImage.setImageResource(R.drawable.fangyangtuan_pic_login);
                    noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                    noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_appeal_notlogin);
                    noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                    noItemAction.setTag(indexZero);
                }
            }
        }
        listView.setOnItemClickListener(new AppealItemClickListener(this));
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement AppealActionListener; otherwise attaching fails
            // with ClassCastException.
            listener = (AppealActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnActionClickListener");
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Skipped while loading is set. The page sent is whatever value the callbacks have left in
        // page.
        if (!loading) {
            if (UserDao.getInstance(getActivity()).loadUser().getPageIndex() != 0) {
                loadAppeals(labelId, page, 20);
            } else {
                noItemLayout.setVisibility(View.VISIBLE);
                noItemImage.setImageResource(R.drawable.fangyangtuan_pic_login);
                noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_appeal_notlogin);
                noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                noItemAction.setTag(indexZero);
            }
        }
    }

    @Override

    public void reloadData() {
        // Reuses the visible path, so a reload requests the current page with the append callback.
        super.reloadData();
        setUserVisibleHint(true);
    }

    /**
     * 是否显示给用户了
     *
     * @param isVisibleToUser 是否显示给用户
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Each time the fragment becomes visible, page is requested again through loadMoreAppeals.
        // Before onCreateView only visibleToUser is recorded.
        if (isVisibleToUser && adapter != null) {
            if (UserDao.getInstance(getActivity()).loadUser().getPageIndex() != 0) {
                loadMoreAppeals(labelId, page, 20);
            } else {
                noItemLayout.setVisibility(View.VISIBLE);
                noItemImage.setImageResource(R.drawable.fangyangtuan_pic_login);
                noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_appeal_notlogin);
                noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                noItemAction.setTag(indexZero);
            }
        }
    }

    /**
     * 加载申诉
     *
     * @param labelId  标签id
     * @param page     页数
     * @param pageSize 每页条数
     */
    public void loadAppeals(int labelId, int page, int pageSize) {
        // requesting blocks overlapping calls. This class never clears it, so the callback or
        // error listener must reset it, or no later request is sent.
        if (!requesting) {
            requesting = true;
            showLoading();
            // Differs from loadMoreAppeals only in its callback and error listener. Both callbacks
            // are given pageSize.
            ApiClient2.getInstance().request(getActivity(), labelId, page, pageSize, new SheepNoteRefreshCallback(this, pageSize), new SheepNoteErrorListener(this));
        }
    }

    /**
     * 加载更多申诉
     *
     * @param labelId  标签id
     * @param page     页数
     * @param pageSize 每页条数
     */
    public void loadMoreAppeals(int labelId, int page, int pageSize) {
        if (!requesting) {
            requesting = true;
            showLoading();
            ApiClient2.getInstance().request(getActivity(), labelId, page, pageSize, new SheepNoteAppendCallback(this, pageSize), new SheepNoteLoadErrorListener(this));
        }
    }

    final void refreshComplete() {
        if (refreshView != null) {
            // The footer spinner closes after 1000 ms.
            refreshView.stopRefresh(1000);
        }
    }

    /**
     * 加载完成之后过1s隐藏loading
     */
    final void hideLoadingDelayed() {
        loadingLayout.postDelayed(new HideEmptyViewRunnable2(this), 1000);
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        // Only shows the layout; hiding is left to hideLoadingDelayed.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
