package com.altaro.fangyangtuan.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.ui.adapter.TransactionAdapter;

import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * 羊详情中的交易列表
 */
public class TransactionDetailFragment extends BaseSaveStateFragment {
    /**
     * 当前绵羊的id
     */
    int sheepId = -1;
    /**
     * 交易列表
     */
    private TwoWayView transactionList;
    TransactionAdapter adapter;

    public static TransactionDetailFragment newInstance() {
        TransactionDetailFragment fragment = new TransactionDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // With no arguments or no "id" key, sheepId stays -1 and onCreateView sends no request.
        sheepId = data != null ? data.getInt("id", -1) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_current_transaction_of_sheep_detail, container, false);
        transactionList = (TwoWayView) root.findViewById(R.id.list_transaction);
        // Adapter changes do not alter the list view's own size.
        transactionList.setHasFixedSize(true);
        // With no item animator, added rows appear without animation.
        transactionList.setItemAnimator(null);
        Drawable divider = getResources().getDrawable(R.drawable.fangyangtuan_item_divider);
        transactionList.addItemDecoration(new DividerItemDecoration(divider));
        adapter = new TransactionAdapter(getActivity());
        transactionList.setAdapter(adapter);
        if (sheepId != -1) {
            loadTransactions();
        }
        return root;
    }

    /**
     * 加载交易详情
     */
    private void loadTransactions() {
        // Requests page 1 with up to 100 items; no later page is requested here.
        ApiClient2.getInstance().request(getActivity(), sheepId, 1, 100, new TransactionListCallback(this), createErrorListener());
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reloadData() {
        super.reloadData();
        if (sheepId != -1) {
            loadTransactions();
        }
    }
}
