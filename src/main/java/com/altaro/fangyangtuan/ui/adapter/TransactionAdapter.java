/*
 * Binds transaction records to RecyclerView rows showing customer, amount and date, where the
 * record's title code decides whether the amount is a count or a money value. The adapter owns its
 * first list. addTransactions appends to it and setItems swaps in the caller's list, and neither
 * refreshes the view.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.SheepBean;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	/**
	 * Raw list whose elements are cast to SheepBean on bind.
	 */
	private ArrayList items;

	public class TransactionViewHolder extends RecyclerView.ViewHolder {
		TextView customer;
		TextView buyNum;
		TextView buyDate;

		public TransactionViewHolder(View view) {
			super(view);
			this.customer = ((TextView) view.findViewById(R.id.tv_customer));
			this.buyNum = ((TextView) view.findViewById(R.id.tv_buy_num));
			this.buyDate = ((TextView) view.findViewById(R.id.tv_buy_date));
		}
	}

	public TransactionAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList();
		PublicFunction.initScreenSize(this.context);
	}

	@Override
	public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(
				R.layout.item_current_transaction_of_sheep_detail, parent,
				false);

		return new TransactionViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TransactionViewHolder holder,
			int position) {
		SheepBean transaction = (SheepBean) this.items.get(position);
		holder.customer.setText(transaction.getUrl());
		// 0-数量 1-金额
		if ("0".equals(transaction.getTitle())) {
			holder.buyNum.setText(transaction.getPosition()
					+ this.resources
							.getString(R.string.fangyangtuan_unit_count));
		} else if ("1".equals(transaction.getTitle())) {
			holder.buyNum.setText(transaction.getPrice()
					+ this.resources
							.getString(R.string.fangyangtuan_unit_yuan));
		}
		holder.buyDate.setText(PublicFunction.formatMonthDayTime(transaction
				.getTimestamp()));

		// The record goes on the row's tag for any click handler to read back.
		holder.itemView.setTag(transaction);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	/**
	 * Appends without notifying, so the caller must notify for the new rows to show.
	 */
	public void addTransactions(ArrayList transactions) {
		this.items.addAll(transactions);
	}

	/**
	 * Keeps the caller's list in place of the rows shown, with no notify call; the caller must
	 * notify the adapter afterwards.
	 */
	public void setItems(ArrayList transactions) {
		this.items = transactions;
	}
}
