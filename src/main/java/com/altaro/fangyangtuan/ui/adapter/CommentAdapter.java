/*
 * Binds trade records to RecyclerView rows that show a member name, two evaluation texts and four
 * scores, each score shown as a star bar and as a whole number. The adapter owns its own list from
 * construction. addComments appends to that list and setItems swaps in the caller's list; neither
 * one refreshes the view. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills it by position. Every element is cast to TradeRecord when bound, so
 * anything else in the list fails only at that point.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.TradeRecord;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MTextView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	/**
	 * Raw list. Each element is cast to TradeRecord in onBindViewHolder, and the list is replaced
	 * outright by setItems.
	 */
	private ArrayList items;
	private View.OnClickListener itemClickListener;

	public class CommentViewHolder extends RecyclerView.ViewHolder {
		public TextView name;
		public MTextView productEvaluation;
		public MTextView serverEvaluation;
		public RatingBar qualityBar;
		public RatingBar sendSpeedBar;
		public RatingBar rebateSpeedBar;
		public RatingBar serviceBar;
		public TextView qualityText;
		public TextView sendSpeedText;
		public TextView rebateSpeedText;
		public TextView serviceText;

		public CommentViewHolder(View view) {
			super(view);
			this.name = ((TextView) view.findViewById(R.id.tv_name));
			this.productEvaluation = ((MTextView) view
					.findViewById(R.id.tv_evaluation_product));
			this.serverEvaluation = ((MTextView) view
					.findViewById(R.id.tv_evaluation_server));
			this.qualityBar = ((RatingBar) view
					.findViewById(R.id.rb_sheep_quality));
			this.sendSpeedBar = ((RatingBar) view
					.findViewById(R.id.rb_sheep_send_speed));
			this.rebateSpeedBar = ((RatingBar) view
					.findViewById(R.id.rb_sheep_rebate_speed));
			this.serviceBar = ((RatingBar) view
					.findViewById(R.id.rb_service_quality));
			this.qualityText = ((TextView) view
					.findViewById(R.id.tv_sheep_quality));
			this.sendSpeedText = ((TextView) view
					.findViewById(R.id.tv_sheep_send_speed));
			this.rebateSpeedText = ((TextView) view
					.findViewById(R.id.tv_sheep_rebate_speed));
			this.serviceText = ((TextView) view
					.findViewById(R.id.tv_service_quality));
		}
	}

	public CommentAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList();
		PublicFunction.initScreenSize(this.context);
	}

	@Override
	public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attachToRoot false gives the row layout params from the RecyclerView
		// but does not add it as a child, because RecyclerView attaches the row itself.
		View view = this.inflater.inflate(
				R.layout.item_comment_of_sheep_detail, parent, false);

		return new CommentViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CommentViewHolder holder, int position) {
		TradeRecord item = (TradeRecord) this.items.get(position);
		holder.name.setText(item.getMemberName());
		holder.productEvaluation.setMText(item.getEvaluationProduct());
		holder.serverEvaluation.setMText(item.getEvaluationServer());

		// Fee, tax, weight and volume fill the quality, send-speed, rebate-speed and service bars
		// in that order, each passed through roundToHalf first.
		holder.qualityBar.setRating(PublicFunction.roundToHalf(item.getFee()));
		holder.sendSpeedBar
				.setRating(PublicFunction.roundToHalf(item.getTax()));
		holder.rebateSpeedBar.setRating(PublicFunction.roundToHalf(item
				.getWeight()));
		holder.serviceBar.setRating(PublicFunction.roundToHalf(item.getVolume()));

		// The int cast drops the fraction, so a score of 4.7 shows as 4 beside its bar. Appending
		// an empty string keeps this on the text overload, since setText(int) would read the
		// number as a string resource id.
		holder.qualityText.setText((int) item.getFee() + "");
		holder.sendSpeedText.setText((int) item.getTax() + "");
		holder.rebateSpeedText.setText((int) item.getWeight() + "");
		holder.serviceText.setText((int) item.getVolume() + "");

		// The tapped record can be read back from the view's tag by the shared listener. If no
		// listener is set, the row gets none, while a recycled row keeps any listener it was given
		// before.
		holder.itemView.setTag(item);
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(itemClickListener);
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public void addComments(ArrayList comments) {
		this.items.addAll(comments);
	}

	/**
	 * Keeps the caller's list in place of the rows shown, with no notify call; the caller must
	 * notify the adapter afterwards.
	 */
	public void setItems(ArrayList comments) {
		this.items = comments;
	}

	/**
	 * Rows bound from now on hand a tap to the listener, with the row's record as the view's tag.
	 */
	public void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}
}
