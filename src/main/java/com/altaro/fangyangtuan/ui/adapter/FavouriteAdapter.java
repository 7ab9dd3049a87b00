/*
 * Binds favourite items to ListView rows and reuses views. A new row has its views looked up once
 * into a holder kept as the view's tag, and a reused row gets that holder back. Each bind hides
 * all four bottom sections and then shows only the one whose type code matches the item, so a
 * recycled row keeps no other type's section. In edit mode a marker shows on checked items;
 * enterEditMode only sets the flag, while exitEditMode clears every check and refreshes. A
 * per-bind image listener records the loaded bitmap's size on the item.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiMTextView;

import java.util.ArrayList;

public class FavouriteAdapter extends BaseAdapter {

	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * Checked against four status codes in getView. When it equals the code paired with an item's
	 * type, that row hides its type label.
	 */
	private String filter = "";
	/**
	 * When true, checked items show the chosen marker. enterEditMode does not refresh, so the
	 * caller must notify for rows to update.
	 */
	private boolean editMode = false;

	public FavouriteAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList();
		PublicFunction.initScreenSize(this.context);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FavouriteViewHolder holder;

		// Views are looked up only when there is no row to reuse. The holder then goes on the tag
		// so later binds skip findViewById.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_favourite, parent, false);
			holder = new FavouriteViewHolder();
			holder.image = ((ImageView) convertView.findViewById(R.id.iv_image));
			holder.type = ((TextView) convertView.findViewById(R.id.tv_type));
			holder.platform = ((TextView) convertView.findViewById(R.id.tv_platform));
			holder.time = ((TextView) convertView.findViewById(R.id.tv_time));
			holder.name = ((EmojiMTextView) convertView.findViewById(R.id.tv_name));

			holder.discountSubtitle = ((TextView) convertView.findViewById(R.id.tv_subtitle_for_discount));
			holder.discountReplyNum = ((TextView) convertView.findViewById(R.id.tv_reply_num_for_discount));

			holder.groupFinalPrice = ((TextView) convertView.findViewById(R.id.tv_final_price_for_group_purchase));
			holder.groupDiscount = ((TextView) convertView.findViewById(R.id.tv_discount_for_group_purchase));
			holder.groupJoinNum = ((TextView) convertView.findViewById(R.id.tv_join_num_for_group_purchase));

			holder.shareReplyNum = ((TextView) convertView.findViewById(R.id.tv_reply_num_for_share));

			holder.revelationSubtitle = ((TextView) convertView.findViewById(R.id.tv_subtitle_for_revelation));
			holder.revelationReplyNum = ((TextView) convertView.findViewById(R.id.tv_reply_num_for_revelation));

			holder.discountBottom = ((LinearLayout) convertView.findViewById(R.id.ll_bot_for_discount));
			holder.groupBottom = ((RelativeLayout) convertView.findViewById(R.id.rl_bot_for_group_purchase));
			holder.shareBottom = ((RelativeLayout) convertView.findViewById(R.id.rl_bot_for_share));
			holder.revelationBottom = ((LinearLayout) convertView.findViewById(R.id.ll_bot_for_revelation));
			holder.chosen = ((RelativeLayout) convertView.findViewById(R.id.rl_chosen));

			convertView.setTag(holder);
		} else {
			holder = (FavouriteViewHolder) convertView.getTag();
		}

		FavouriteItem item = (FavouriteItem) this.items.get(position);
		// The marker shows only when edit mode is on and the item is checked. Every other case
		// hides it, which also clears a marker left on a recycled row.
		if (this.editMode) {
			if (item.isChecked()) {
				holder.chosen.setVisibility(View.VISIBLE);
			} else {
				holder.chosen.setVisibility(View.GONE);
			}
		} else {
			holder.chosen.setVisibility(View.GONE);
		}
		// A new listener on each bind ties the image result to this item rather than to the reused
		// row.
		ImageLoader.loadImage(holder.image, item.getPhoto(), new FavouriteImageListener(this, item));
		// The label is made visible again first, because a filter match below may hide it and a
		// recycled row may still have it hidden.
		holder.type.setVisibility(View.VISIBLE);
		holder.platform.setText(item.getPlatform());
		holder.name.setEmojiText(item.getTitle());
		long now = PublicFunction.getCurrentTimeMillis();
		// All sections are hidden before the type test. A type code that matches none of the four
		// branches leaves every section hidden and leaves the time text from the recycled row.
		holder.discountBottom.setVisibility(View.GONE);
		holder.groupBottom.setVisibility(View.GONE);
		holder.shareBottom.setVisibility(View.GONE);
		holder.revelationBottom.setVisibility(View.GONE);
		long timestamp = item.getStartDate();

		if (AppConstants.TYPE_ONE == PublicFunction.stringToInt(item.getType())) {
			holder.type.setText(R.string.fangyangtuan_group_purchase);
			if ((!this.filter.equals(""))
					&& (this.filter.equals(AppConstants.STATUS_CODE_01))) {
				holder.type.setVisibility(View.GONE);
			}
			holder.groupBottom.setVisibility(View.VISIBLE);
			long endTime = item.getEndDate();
			// An empty formatDuration result shows the end text; otherwise the left-time text is
			// followed by the duration. The duration is computed twice with the same arguments.
			holder.time.setText(PublicFunction.formatDuration(now, endTime)
					.equals("") ? this.context.getString(R.string.fangyangtuan_end)
					: this.context.getString(R.string.fangyangtuan_left_time)
							+ PublicFunction.formatDuration(now, endTime));
			// Takes the discount percentage off the new price: a new price of 200 with a discount
			// of 15 gives 200 - 200 * 15 / 100.0 = 170 before formatting.
			holder.groupFinalPrice.setText("￥"
					+ PublicFunction.formatPrice(item.getNewPrice()
							- item.getNewPrice() * item.getDiscount() / 100.0));
			// The resource's % placeholder becomes the discount cut to an int plus a percent sign,
			// so 15.8 shows as 15%.
			holder.groupDiscount.setText(this.context
					.getString(R.string.fangyangtuan_new_rebate).replace(
							"%", (int) item.getDiscount() + "%"));
			// The sell count is cut to an int before the join-count suffix is appended.
			holder.groupJoinNum.setText((int) item.getSellNum()
					+ this.context.getString(R.string.fangyangtuan_join_num_short));

		} else if (AppConstants.TYPE_TWO == PublicFunction.stringToInt(item
				.getType())) {
			holder.type.setText(R.string.fangyangtuan_discount);
			if ((!this.filter.equals(""))
					&& (this.filter.equals(AppConstants.STATUS_CODE_02))) {
				holder.type.setVisibility(View.GONE);
			}
			holder.discountBottom.setVisibility(View.VISIBLE);
			holder.discountSubtitle.setText(item.getSubTitle());
			holder.discountReplyNum.setText(item.getReplyNum() + "");

			// Year, month and day for now and for the start date are formatted as strings and
			// parsed back to ints. If all three match, the start fell today and only the time of
			// day shows; a start from yesterday shows month and day instead.
			int year = PublicFunction.stringToInt(PublicFunction
					.formatYear(now));
			int month = PublicFunction.stringToInt(PublicFunction
					.formatMonth(now));
			int day = PublicFunction.stringToInt(PublicFunction
					.formatDay(now));
			int msgYear = PublicFunction.stringToInt(PublicFunction
					.formatYear(timestamp));
			int msgMonth = PublicFunction.stringToInt(PublicFunction
					.formatMonth(timestamp));
			int msgDay = PublicFunction.stringToInt(PublicFunction
					.formatDay(timestamp));
			if ((msgDay == day) && (msgMonth == month) && (msgYear == year)) {
				holder.time.setText(PublicFunction.formatTimeOfDay(timestamp));
			} else {
				holder.time.setText(PublicFunction.formatMonthDay(timestamp));
			}
		} else if (AppConstants.TYPE_THREE == PublicFunction.stringToInt(item
				.getType())) {
			holder.type.setText(R.string.fangyangtuan_share);
			if ((!this.filter.equals(""))
					&& (this.filter.equals(AppConstants.STATUS_CODE_03))) {
				holder.type.setVisibility(View.GONE);
			}
			holder.shareBottom.setVisibility(View.VISIBLE);
			holder.shareReplyNum.setText(item.getReplyNum() + "");

			int year = PublicFunction.stringToInt(PublicFunction
					.formatYear(now));
			int month = PublicFunction.stringToInt(PublicFunction
					.formatMonth(now));
			int day = PublicFunction.stringToInt(PublicFunction
					.formatDay(now));
			int msgYear = PublicFunction.stringToInt(PublicFunction
					.formatYear(timestamp));
			int msgMonth = PublicFunction.stringToInt(PublicFunction
					.formatMonth(timestamp));
			int msgDay = PublicFunction.stringToInt(PublicFunction
					.formatDay(timestamp));
			if ((msgDay == day) && (msgMonth == month) && (msgYear == year)) {
				holder.time.setText(PublicFunction.formatTimeOfDay(timestamp));
			} else {
				holder.time.setText(PublicFunction.formatMonthDay(timestamp));
			}
		} else if (AppConstants.TYPE_FOUR == PublicFunction.stringToInt(item
				.getType())) {
			holder.type.setText(R.string.fangyangtuan_revelation);
			if ((!this.filter.equals(""))
					&& (this.filter.equals(AppConstants.STATUS_CODE_04))) {
				holder.type.setVisibility(View.GONE);
			}
			holder.revelationBottom.setVisibility(View.VISIBLE);
			holder.revelationSubtitle.setText(item.getSubTitle());
			holder.revelationReplyNum.setText(item.getReplyNum() + "");

			int year = PublicFunction.stringToInt(PublicFunction
					.formatYear(now));
			int month = PublicFunction.stringToInt(PublicFunction
					.formatMonth(now));
			int day = PublicFunction.stringToInt(PublicFunction
					.formatDay(now));
			int msgYear = PublicFunction.stringToInt(PublicFunction
					.formatYear(timestamp));
			int msgMonth = PublicFunction.stringToInt(PublicFunction
					.formatMonth(timestamp));
			int msgDay = PublicFunction.stringToInt(PublicFunction
					.formatDay(timestamp));
			if ((msgDay == day) && (msgMonth == month) && (msgYear == year)) {
				holder.time.setText(PublicFunction.formatTimeOfDay(timestamp));
			} else {
				holder.time.setText(PublicFunction.formatMonthDay(timestamp));
			}
		}
		// The name view's tag carries the item so that click handlers can read it back.
		holder.name.setTag(item);

		return convertView;
	}

	public void setItems(ArrayList items) {
		// Locks on the list held before the swap. The new list shows only after the caller
		// requests a refresh.
		synchronized (this.items) {
			this.items = items;
		}
	}

	public void removeItem(int position) {
		synchronized (this.items) {
			// Positions at or past the end are ignored, while a negative one throws from remove. A
			// successful removal refreshes at once, unlike setItems.
			if (position < this.items.size()) {
				this.items.remove(position);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the adapter's own list, so changes made through it appear in rows on the next
	 * refresh.
	 */
	public ArrayList<FavouriteItem> getItems() {
		synchronized (this.items) {
			return this.items;
		}
	}

	public boolean isEditMode() {
		return this.editMode;
	}

	public void enterEditMode() {
		this.editMode = true;
	}

	public void exitEditMode() {
		this.editMode = false;
		// The loop's only exit is the size check, which refreshes and returns after the last item
		// has been cleared. An empty list refreshes at once.
		for (int i = 0;; i++) {
			if (i >= this.items.size()) {
				notifyDataSetChanged();
				return;
			}
			((FavouriteItem) this.items.get(i)).setChecked(false);
		}
	}

	/**
	 * A single holder serves all four item types, since each bind toggles which bottom section is
	 * visible.
	 */
	public static class FavouriteViewHolder {
		public ImageView image;
		TextView type;
		TextView platform;
		TextView time;
		public EmojiMTextView name;

		TextView discountSubtitle;
		TextView discountReplyNum;

		TextView groupFinalPrice;
		TextView groupDiscount;
		TextView groupJoinNum;

		TextView shareReplyNum;

		TextView revelationSubtitle;
		TextView revelationReplyNum;

		LinearLayout discountBottom;
		RelativeLayout groupBottom;
		RelativeLayout shareBottom;
		LinearLayout revelationBottom;
		RelativeLayout chosen;
	}
}
