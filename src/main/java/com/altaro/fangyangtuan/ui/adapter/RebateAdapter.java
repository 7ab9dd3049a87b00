/*
 * Binds Commodity records to rows of the item_rebate layout, reusing each row's child views
 * through a holder stored as the row tag. getLevel decides both the evaluation status text and
 * whether the right-hand button appears. A level of 0 shows that button, wired to a
 * RebateEvaluateClickListener that reports action 1 through listener. Thumbnails are sized once in
 * the constructor from the screen width. setItems and addItems change the list without calling
 * notifyDataSetChanged, so callers must do that.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.Commodity;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiTextView;

import java.util.ArrayList;

public class RebateAdapter extends BaseAdapter {

	public interface OnRebateActionListener {

		public void onAction(Commodity item, int action);

	}

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Raw list; getView casts each element to Commodity.
	 */
	private ArrayList items;
	OnRebateActionListener listener;
	private Resources resources;
	/**
	 * A quarter of the screen width, with height two thirds of that, so a 720-pixel screen gives
	 * 180 by 120.
	 */
	private int itemWidth = 0, itemHeight = 0;

	@SuppressWarnings("rawtypes")
	public RebateAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
		PublicFunction.initScreenSize(context);
		itemWidth = PublicFunction.getScreenWidth(context) / 4;
		itemHeight = (itemWidth * 2) / 3;
	}

	public static class RebateViewHolder {
		public ImageView platformLogo;
		public TextView shopName;
		public TextView status;
		public ImageView image;
		public EmojiTextView name;
		public TextView orderPrice;
		public EmojiTextView returnPrice;
		public TextView orderCount;
		public TextView orderTime;
		public Button leftButton;
		public Button rightButton;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows are read only from the list given to setItems or
		// addItems.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RebateViewHolder holder;
		// A new row is inflated without a parent and tagged with a fresh holder; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_rebate, null);
			holder = new RebateViewHolder();
			holder.platformLogo = (ImageView) convertView.findViewById(R.id.iv_platform_logo);
			holder.shopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);

			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.name = (EmojiTextView) convertView.findViewById(R.id.tv_name);
			holder.orderPrice = (TextView) convertView.findViewById(R.id.tv_order_price);
			holder.returnPrice = (EmojiTextView) convertView.findViewById(R.id.tv_return_price);
			holder.orderCount = (TextView) convertView.findViewById(R.id.tv_order_count);
			holder.orderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
			holder.leftButton = (Button) convertView.findViewById(R.id.btn_left);
			holder.rightButton = (Button) convertView.findViewById(R.id.btn_right);
			convertView.setTag(holder);
		} else {
			holder = (RebateViewHolder) convertView.getTag();
		}

		Commodity data = (Commodity) items.get(position);
		holder.shopName.setText(data.getLabel());
		// Level 0 selects the not-evaluated text, and any other level the evaluated text.
		holder.status.setText(data.getLevel() == 0 ? R.string.fangyangtuan_rebate_evaluation_no : R.string.fangyangtuan_rebate_evaluation_yes);

		// The cast requires the image's parent in item_rebate to be a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
		lp.width = itemWidth;
		lp.height = itemHeight;
		holder.image.setLayoutParams(lp);
		ImageLoader.loadImage(holder.image, data.getTail());

		// The platform logo is hidden on every rebate row.
		holder.platformLogo.setVisibility(View.GONE);
		holder.name.setEmojiText(data.getTitle());
		holder.orderPrice.setText("￥" + PublicFunction.formatPrice(data.getBalance()));
		// Each "%" in the return price template is replaced with the formatted getAmount.
		holder.returnPrice.setEmojiText(resources.getString(R.string.fangyangtuan_return_price).replace("%", "" + PublicFunction.formatPrice(data.getAmount())));
		holder.orderCount.setText("×" + data.getTotal());
		// Concatenating with "" turns a null getText into the text "null" rather than throwing.
		holder.orderTime.setText("" + data.getText());

		// Both buttons get their visibility on every bind, so a recycled row never keeps the
		// previous item's button state.
		holder.leftButton.setVisibility(View.INVISIBLE);
		// Only items not yet evaluated offer the evaluation button
		if (data.getLevel() != 0) {
			holder.rightButton.setVisibility(View.INVISIBLE);
		} else {
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText(R.string.fangyangtuan_evaluation);
			// A new listener on each bind carries this row's Commodity and replaces the one from
			// the row's previous item.
			holder.rightButton.setOnClickListener(new RebateEvaluateClickListener(this, data));
		}

		return convertView;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it show up in the adapter.
	 */
	public void setItems(ArrayList data) {
		items = data;
	}

	public void addItems(ArrayList data) {
		items.addAll(data);
	}

	/**
	 * RebateEvaluateClickListener reads this field at click time, so it must be set before an
	 * evaluation button is tapped.
	 */
	public void setListener(OnRebateActionListener l) {
		listener = l;
	}
}
