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
import com.altaro.fangyangtuan.model.TradeRecord;
import com.altaro.fangyangtuan.ui.adapter.EvaluationAdapter;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.altaro.fangyangtuan.views.PullToRefreshView;

import java.util.ArrayList;

/**
 * 评价列表界面
 */
public class EvaluationLabelFragment extends BaseSaveStateFragment implements PullToRefreshView.OnFooterRefreshListener {
    private ListView listView;
    EvaluationAdapter adapter;
    PullToRefreshView refreshView;
    /**
     * 加载view
     */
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
     * 没有订单
     */
    RelativeLayout noItemLayout;
    /**
     * 没有订单图片
     */
    ImageView noItemImage;
    /**
     * 没有订单提示
     */
    TextView noItemTips;
    /**
     * 没有订单建议
     */
    TextView noItemAdvice;
    /**
     * 没有订单时的按钮图片
     */
    ImageView noItemAction;
    /**
     * 对应获取内容的type
     */
    int labelId = AppConstants.NOT_SET;
    /**
     * Held by the fragment, not the view, so each adapter made in onCreateView is given this same
     * list.
     */
    private ArrayList items = new ArrayList();
    /**
     * 标记一下是否loaded过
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
     * 是否正在加载下一页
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


    /**
     * adapter的动作监听接口
     */
    public interface EvaluationActionListener {
        /**
         * The host activity must implement this; onAttach enforces it.
         */
        public void onEvaluationClick(int position, TradeRecord tradeRecord);
    }

    public EvaluationActionListener listener;

    public EvaluationLabelFragment() {
        // Required empty public constructor
    }

    public static EvaluationLabelFragment newInstance() {
        EvaluationLabelFragment fragment = new EvaluationLabelFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the "labelid" key is absent, labelId stays NOT_SET.
        labelId = bundle.getInt("labelid", AppConstants.NOT_SET);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_evaluation_label, container, false);
        listView = (ListView) root.findViewById(R.id.list_evaluation_label);
        adapter = new EvaluationAdapter(getActivity());
        adapter.setItems(items);
        listView.setAdapter(adapter);
        adapter.setOnEvaluateListener(new EvaluationItemClickListener(this));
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
        noItemAction.setOnClickListener(new EmptyStateClickListener(this));
        loadingLayout = (RelativeLayout) root.findViewById(R.id.rl_loading);
        loadingProgress = (MaterialishProgressBar) root.findViewById(R.id.pb_loading);
        loadingText = (TextView) root.findViewById(R.id.tv_loading);
        // setUserVisibleHint does nothing while adapter is null. So a fragment marked visible
        // before its view exists loads here instead. loaded keeps this to once.
        if (!loaded && visibleToUser) {
            loaded = true;
            if (adapter != null && adapter.getCount() == 0) {
                // A user id of 0 means no one is logged in. The empty view then shows the login
                // prompt instead of sending a request.
                if (UserDao.getInstance(getActivity()).loadUser().getPageIndex() != 0) {
                    loadEvaluations(labelId, page, 20);
                } else {
                    noItemLayout.setVisibility(View.VISIBLE);
                    noItemImage.setImageResource(R.drawable.fangyangtuan_pic_login);
                    noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                    noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_evaluation_notlogin);
                    noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                    noItemAction.setTag(indexZero);
                }
            }
        }
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement EvaluationActionListener; otherwise attaching fails
            // with ClassCastException.
            listener = (EvaluationActionListener) activity;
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
                loadEvaluations(labelId, page, 20);
            } else {
                noItemLayout.setVisibility(View.VISIBLE);
                noItemImage.setImageResource(R.drawable.fangyangtuan_pic_login);
                noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_evaluation_notlogin);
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
     * 显示此view
     *
     * @param isVisibleToUser 是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Each time the fragment becomes visible, page is requested again through
        // loadMoreEvaluations. Before onCreateView only visibleToUser is recorded.
        if (isVisibleToUser && adapter != null) {
            if (UserDao.getInstance(getActivity()).loadUser().getPageIndex() != 0) {
                loadMoreEvaluations(labelId, page, 20);
            } else {
                noItemLayout.setVisibility(View.VISIBLE);
                noItemImage.setImageResource(R.drawable.fangyangtuan_pic_login);
                noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_evaluation_notlogin);
                noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                noItemAction.setTag(indexZero);
            }
        }
    }

    /**
     * 加载评价
     *
     * @param labelId  标记
     * @param page     页数
     * @param pageSize 每页条数
     */
    public void loadEvaluations(int labelId, int page, int pageSize) {
        // requesting blocks overlapping calls. This class never clears it, so the callback or
        // error listener must reset it, or no later request is sent.
        if (!requesting) {
            requesting = true;
            showLoading();
            // A labelId of -1 is sent as an empty string; any other value is sent as its digits,
            // e.g. 5 as "5".
            ApiClient2.getInstance().request(getActivity(), labelId == -1 ? "" : labelId + "", page, pageSize, new ReplaceListCallback(this, pageSize), new LoadErrorListener(this));
        }
    }

    /**
     * 加载更多评价
     *
     * @param labelId  标记
     * @param page     页数
     * @param pageSize 每页条数
     */
    public void loadMoreEvaluations(int labelId, int page, int pageSize) {
        if (!requesting) {
            requesting = true;
            showLoading();
            // Same request as loadEvaluations, but the result goes to the append callback and
            // errors go to RetryErrorListener.
            ApiClient2.getInstance().request(getActivity(), labelId == -1 ? "" : labelId + "", page, pageSize, new AppendListCallback(this, pageSize), new RetryErrorListener(this));
        }
    }

    /**
     * 加载完成
     */
    final void refreshComplete() {
        if (refreshView != null) {
            // The footer spinner closes after 1000 ms.
            refreshView.stopRefresh(1000);
        }
    }

    /**
     * 隐藏进度条
     */
    final void hideLoadingDelayed() {
        loadingLayout.postDelayed(new HideProgressRunnable(this), 1000);
    }

    /**
     * 显示进度条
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
