/*
 * Builds ListView rows for trade records and picks one of two layouts by pay status. Status 0 rows
 * show order price, rebate, quantity and order date with a small image and an evaluate button.
 * Other rows show four star ratings, the evaluation text and the score date with a larger image.
 * getView inflates a new row and holder on every call without using convertView, so the layout
 * always matches the record. The evaluate button's tap goes through EvaluationClickListener, which
 * reads this adapter's listener field, so setOnEvaluateListener must be called before such a tap.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.TradeRecord;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiTextView;

import java.util.ArrayList;

public class EvaluationAdapter extends BaseAdapter {
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * Image sizes in pixels, fixed once in the constructor at a 3:2 width-to-height ratio.
	 */
	private int largeImageWidth = 0;
	private int largeImageHeight = 0;
	private int smallImageWidth = 0;
	private int smallImageHeight = 0;
	/**
	 * Package-private so that EvaluationClickListener can reach it on a tap. It stays null until
	 * setOnEvaluateListener is called.
	 */
	OnEvaluateListener listener;

	// 对评论添加监听器
	public interface OnEvaluateListener {
		void onEvaluate(TradeRecord evaluation, int position);
	}

	public EvaluationAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList();
		PublicFunction.initScreenSize(this.context);
		// On a 1080-pixel-wide screen the small image is 1080 / 4 = 270 by 270 * 2 / 3 = 180, and
		// the large one is 1080 * 2 / 5 = 432 by 288. Integer division drops any remainder.
		this.smallImageWidth = PublicFunction.getScreenWidth(this.context) / 4;
		this.smallImageHeight = this.smallImageWidth * 2 / 3;
		this.largeImageWidth = PublicFunction.getScreenWidth(this.context) * 2 / 5;
		this.largeImageHeight = this.largeImageWidth * 2 / 3;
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
		TradeRecord item = (TradeRecord) this.items.get(position);
		EvaluationViewHolder holder = new EvaluationViewHolder();
		View view;
		// Each branch fills only the holder fields its layout has. Status 0 rows leave the rating
		// bars and evaluation views null, and other rows leave orderPrice, returnPrice and
		// orderCount null, so later code must test the same status before touching them.
		if (item.getPayStatus() == 0) {
			view = this.inflater.inflate(R.layout.item_evaluation_no, null);
			holder.platformLogo = ((ImageView) view
					.findViewById(R.id.iv_platform_logo));
			holder.shopName = ((TextView) view.findViewById(R.id.tv_shop_name));
			holder.status = ((TextView) view.findViewById(R.id.tv_status));
			holder.image = ((ImageView) view.findViewById(R.id.iv_image));
			holder.name = ((EmojiTextView) view.findViewById(R.id.tv_name));
			holder.orderPrice = ((TextView) view
					.findViewById(R.id.tv_order_price));
			holder.returnPrice = ((EmojiTextView) view
					.findViewById(R.id.tv_return_price));
			holder.orderCount = ((TextView) view
					.findViewById(R.id.tv_order_count));
			holder.orderTime = ((TextView) view.findViewById(R.id.tv_order_time));
			holder.leftButton = ((Button) view.findViewById(R.id.btn_left));
			holder.rightButton = ((Button) view.findViewById(R.id.btn_right));
		} else {
			view = this.inflater.inflate(R.layout.item_evaluation_yes, null);
			holder.platformLogo = ((ImageView) view
					.findViewById(R.id.iv_platform_logo));
			holder.shopName = ((TextView) view.findViewById(R.id.tv_shop_name));
			holder.status = ((TextView) view.findViewById(R.id.tv_status));
			holder.image = ((ImageView) view.findViewById(R.id.iv_image));
			holder.name = ((EmojiTextView) view.findViewById(R.id.tv_name));
			holder.orderTime = ((TextView) view.findViewById(R.id.tv_order_time));
			holder.qualityBar = ((RatingBar) view
					.findViewById(R.id.rb_sheep_quality));
			holder.sendSpeedBar = ((RatingBar) view
					.findViewById(R.id.rb_sheep_send_speed));
			holder.rebateSpeedBar = ((RatingBar) view
					.findViewById(R.id.rb_sheep_rebate_speed));
			holder.serviceBar = ((RatingBar) view
					.findViewById(R.id.rb_service_quality));
			holder.leftButton = ((Button) view.findViewById(R.id.btn_left));
			holder.rightButton = ((Button) view.findViewById(R.id.btn_right));
			holder.evaluationTitle = ((TextView) view
					.findViewById(R.id.tv_evaluation_title));
			holder.evaluationContent = ((TextView) view
					.findViewById(R.id.tv_evaluation_content));

		}

		holder.shopName.setText(item.getShopName());

		// 0-待评价1-已评价
		if (item.getPayStatus() == 0) {
			holder.status.setText(R.string.fangyangtuan_rebate_evaluation_no);
			// The currency sign goes in front of formatPrice output. The return-price resource has
			// a % placeholder, which replace swaps for the formatted rebate pay.
			holder.orderPrice.setText("￥"
					+ PublicFunction.formatPrice(item.getAmount()));
			holder.returnPrice
					.setEmojiText(this.resources
							.getString(R.string.fangyangtuan_return_price)
							.replace(
									"%",
									"" + PublicFunction
											.formatPrice(item.getRebatePay())));
			holder.orderCount.setText("×" + item.getQuantity());
			holder.orderTime.setText(item.getDate() + "");

			// The cast requires the image's parent to be a RelativeLayout. Unevaluated rows take
			// the small size and evaluated rows the large one.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
					.getLayoutParams();
			params.width = this.smallImageWidth;
			params.height = this.smallImageHeight;
			holder.image.setLayoutParams(params);

		} else {
			holder.status.setText(R.string.fangyangtuan_rebate_evaluation_yes);
			holder.evaluationContent.setText(item.getEvaluationProduct());
			holder.qualityBar.setRating(PublicFunction.roundToHalf(item
					.getFee()));
			holder.sendSpeedBar.setRating(PublicFunction.roundToHalf(item
					.getTax()));
			holder.rebateSpeedBar.setRating(PublicFunction.roundToHalf(item
					.getWeight()));
			holder.serviceBar.setRating(PublicFunction.roundToHalf(item
					.getVolume()));

			// Evaluated rows put the score date into the same orderTime view that unevaluated rows
			// use for the order date.
			holder.orderTime.setText(item.getScoreDate() + "");

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
					.getLayoutParams();
			params.width = this.largeImageWidth;
			params.height = this.largeImageHeight;
			holder.image.setLayoutParams(params);
		}

		// The image address comes from getPayTime, loaded after the size has been applied.
		ImageLoader.loadImage(holder.image, item.getPayTime());
		holder.name.setEmojiText(item.getOrderName());

		// Only unevaluated rows set up their buttons, hiding the left one and turning the right
		// one into the evaluate button. Evaluated rows keep both buttons as their layout defines
		// them.
		if (item.getPayStatus() == 0) {
			holder.leftButton.setVisibility(View.INVISIBLE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText(R.string.fangyangtuan_evaluation);
			// A new listener is created on each bind and captures this record, so a tap reports
			// the record that row was drawn for.
			holder.rightButton.setOnClickListener(new EvaluationClickListener(
					this, item));
		}

		return view;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void addItems(ArrayList items) {
		this.items.addAll(items);
	}

	public void setOnEvaluateListener(OnEvaluateListener listener) {
		this.listener = listener;
	}

	/**
	 * Plain holder for one row. It is not stored on the view, and which fields are filled depends
	 * on the layout chosen in getView.
	 */
	public static class EvaluationViewHolder {
		public ImageView platformLogo;
		public ImageView image;
		public EmojiTextView name;
		public TextView status;
		public TextView shopName;
		public TextView orderPrice;
		public TextView orderCount;
		public EmojiTextView returnPrice;
		public TextView orderTime;
		public Button leftButton;
		public Button rightButton;
		// 以下为已评价专有
		public TextView evaluationTitle;
		public TextView evaluationContent;
		public RatingBar qualityBar;
		public RatingBar sendSpeedBar;
		public RatingBar rebateSpeedBar;
		public RatingBar serviceBar;
	}
}
