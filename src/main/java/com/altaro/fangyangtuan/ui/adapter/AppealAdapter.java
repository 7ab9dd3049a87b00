/*
 * Binds appeal records, held as OrderInfo objects, to rows of the item_appeal layout, reusing each
 * row's child views through a holder stored as the row tag. getScore values 1, 2 and 3 each choose
 * a status label, a content title and the OrderInfo field shown as content. Only status 1 rows
 * show an action button, whose label and listener depend on whether getQuantity equals the current
 * member id. setItems and addItems change the list without calling notifyDataSetChanged, so
 * callers must do that.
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
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.OrderInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiTextView;

import java.util.ArrayList;

public class AppealAdapter extends BaseAdapter {

	/**
	 * Receives an OrderInfo and an action code; setActionListener stores it in the package-visible
	 * listener field.
	 */
	public interface OnAppealActionListener {
		public void onAction(OrderInfo item, int action);
	}

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Raw list; getView casts each element to OrderInfo, so any other type throws
	 * ClassCastException.
	 */
	private ArrayList items;
	OnAppealActionListener listener;
	/**
	 * Thumbnail size in pixels: a quarter of the screen width at a 3:2 ratio, so a 1080-pixel
	 * screen gives 270 by 180.
	 */
	private int itemWidth = 0, itemHeight = 0;
	private Resources resources;

	@SuppressWarnings("rawtypes")
	public AppealAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
		PublicFunction.initScreenSize(context);
		itemWidth = PublicFunction.getScreenWidth(context) / 4;
		itemHeight = (itemWidth * 2) / 3;
	}

	/**
	 * Caches a row's child views in its tag so recycled rows skip findViewById.
	 */
	public static class AppealViewHolder {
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
		public TextView appealTitle;
		public TextView appealContent;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; read rows through getItems instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppealViewHolder holder;
		// A new row is inflated without a parent and tagged with a fresh holder; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_appeal, null);
			holder = new AppealViewHolder();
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

			holder.appealTitle = (TextView) convertView.findViewById(R.id.tv_appeal_title);
			holder.appealContent = (TextView) convertView.findViewById(R.id.tv_appeal_content);
			convertView.setTag(holder);
		} else {
			holder = (AppealViewHolder) convertView.getTag();
		}

		OrderInfo data = (OrderInfo) items.get(position);

		holder.shopName.setText(data.getDescription());
		// Status values other than 1, 2 and 3 leave the status and appeal texts as the previous
		// user of this recycled row set them.
		int status = data.getScore();
		if (status == 1) {
			holder.status.setText(R.string.fangyangtuan_appeal_wait);
			holder.appealTitle.setText(R.string.fangyangtuan_appeal_title_cause);
			holder.appealContent.setText(data.getLogisticsCompany());
		} else if (status == 2) {
			holder.status.setText(R.string.fangyangtuan_appeal_doing);
			holder.appealTitle.setText(R.string.fangyangtuan_appeal_title_feedback);
			holder.appealContent.setText(data.getTrackingUrl());
		} else if (status == 3) {
			holder.status.setText(R.string.fangyangtuan_end);
			holder.appealTitle.setText(R.string.fangyangtuan_appeal_title_result);
			holder.appealContent.setText(data.getNickname());
		}

		// The cast requires the image's parent in item_appeal to be a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
		lp.width = itemWidth;
		lp.height = itemHeight;
		holder.image.setLayoutParams(lp);
		// getShopName supplies the image address here, while getDescription fills the shop name
		// text.
		ImageLoader.loadImage(holder.image, data.getShopName());

		holder.name.setEmojiText(data.getTitle());
		// Finds the logo by the name built from the prefix plus getGoodsImage among the R.drawable
		// class fields.
		holder.platformLogo.setImageResource(PublicFunction.getStaticIntField("fangyangtuan_logo_" + data.getGoodsImage(), R.drawable.class));
		holder.orderPrice.setText("￥" + PublicFunction.formatPrice(data.getPrice()));
		// The return amount is price times getHeight divided by 100, put in place of each "%" in
		// the template. For example, price 200 and getHeight 15 give 30.0 before formatPrice.
		holder.returnPrice.setEmojiText(resources.getString(R.string.fangyangtuan_return_price).replace("%", "" + PublicFunction.formatPrice(data.getPrice() * data.getHeight() / 100d)));
		holder.orderCount.setText("×" + data.getStock());
		holder.orderTime.setText("" + PublicFunction.formatDateTime(data.getLastModified()));

		// Both buttons are hidden first, so a recycled row that was bound to a status 1 item keeps
		// no visible button.
		holder.leftButton.setVisibility(View.INVISIBLE);
		holder.rightButton.setVisibility(View.INVISIBLE);
		// In both branches, the left button stays invisible yet still receives a click listener.
		if (status == 1) {
			// Appeals raised by someone else can be answered, own appeals can be cancelled
			if (data.getQuantity() != PublicFunction.stringToInt(RequestUrls.getMemberId())) {
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.rightButton.setText(R.string.button_appeal_back);
				holder.leftButton.setOnClickListener(new HolderClickListener(this));
				holder.rightButton.setOnClickListener(new FirstOptionClickListener(this, data));
			} else {
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.rightButton.setText(R.string.button_appeal_cancel);
				holder.leftButton.setOnClickListener(new NoOpClickListener(this));
				holder.rightButton.setOnClickListener(new SecondOptionClickListener(this, data));
			}
		}
		return convertView;

	}

	/**
	 * Keeps the caller's list by reference, so later changes to it show up in the adapter.
	 */
	public void setItems(ArrayList data) {
		items = data;
	}

	/**
	 * Appends to the current list, which after setItems is the caller's own list.
	 */
	public void addItems(ArrayList data) {
		items.addAll(data);
	}

	@SuppressWarnings("rawtypes")
	public ArrayList getItems() {
		return items;
	}

	public void setActionListener(OnAppealActionListener l) {
		listener = l;
	}

}
