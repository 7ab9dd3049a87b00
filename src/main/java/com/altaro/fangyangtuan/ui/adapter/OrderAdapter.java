/*
 * Binds OrderItem records to order rows showing shop name, status, product image, platform logo,
 * prices, count and time. Each row also has two action buttons whose visibility, text and click
 * handlers depend on the order's vendor code, "1" to "10". Clicks go to small listener classes
 * that hold this adapter and the order and pass an action number to the adapter's listener, so
 * setListener must be called before any such button is pressed. setItems replaces the list and
 * addItems appends to it; the image size is fixed once in the constructor from the screen width.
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
import com.altaro.fangyangtuan.model.OrderItem;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiTextView;

import java.util.ArrayList;

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 我的羊群列表 适配器
 * 
 */
public class OrderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Resources resources;
    private Context context;
    /**
     * Entries are cast to OrderItem in getView, so only OrderItem objects may be placed here.
     */
    private ArrayList items;
    // 控制处理事件监听器
    OrderActionListener listener;
    // 元素图像高度、宽度
    private int imageWidth = 0;
    private int imageHeight = 0;
    
    // 操作监听
    public interface OrderActionListener {
        /**
         * Receives the order and an action number. The click classes shown send 1 from the
         * order-input button, 4 from the comment button and 5 from both the appeal and confirm
         * handlers.
         */
        public abstract void onOrderAction(OrderItem order, int action);
    }
    
    /**
     * The screen size is initialised before the width is read for the image size.
     */
    public OrderAdapter(Context context) {
        this.context = context;
        resources = this.context.getResources();
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList();
        // 初始化屏幕尺寸
        PublicFunction.initScreenSize(this.context);
        // 图片宽度为屏宽的1/4，高度为宽度的2/3
        imageWidth = PublicFunction.getScreenWidth(this.context) / 4;
        // Uses integer arithmetic: a 1080-pixel-wide screen gives width 1080/4 = 270 and height
        // 270×2/3 = 180.
        imageHeight = imageWidth * 2 / 3;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads orders from items directly.
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Rows are recycled through the tagged holder, and every field is rebound. The buttons are
     * reset to invisible and get their handlers again from the vendor branch, so a recycled row
     * does not keep the previous order's buttons.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_my_sheep, null);
            holder = new OrderViewHolder();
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
        }
        else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        
        OrderItem order = (OrderItem) items.get(position);
        
        holder.shopName.setText(order.getFullName());
        holder.status.setText(order.getPackaging());
        
        // 设置图片大小
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // This cast requires the image view to sit in a RelativeLayout; its size is forced to the
        // precomputed width and height on every binding.
        params.width = imageWidth;
        params.height = imageHeight;
        holder.image.setLayoutParams(params);
        
        // The product image is loaded from the order's barcode value. The platform logo that
        // follows is the drawable field named fangyangtuan_logo_ plus the order note, found by
        // getStaticIntField, so a note of x selects fangyangtuan_logo_x.
        ImageLoader.loadImage(holder.image, order.getBarcode());
        
        // 平台logo
        holder.platformLogo.setImageResource(PublicFunction.getStaticIntField("fangyangtuan_logo_" + order.getNote(), R.drawable.class));
        holder.name.setEmojiText(order.getCode());
        // getWeight returns a numeric wrapper, and its double value is shown as the order price.
        holder.orderPrice.setText("￥" + PublicFunction.formatPrice(order.getWeight().doubleValue()));
        // The rebate is price × cost price / 100: price 100 and cost price 5 give 5.0. formatPrice
        // renders that value, and it replaces every % in the return-price string.
        holder.returnPrice.setEmojiText(resources.getString(R.string.fangyangtuan_return_price).replace("%", "" + PublicFunction.formatPrice((order.getWeight().doubleValue() * order.getCostPrice().doubleValue() / 100.0))));
        // The order count is prefixed with ×.
        holder.orderCount.setText("×" + order.getReviews());
        holder.orderTime.setText("" + PublicFunction.formatDateTime(order.getUpdatedAt()));
        
        // Both buttons start invisible on each binding; only the branches below make one or both
        // visible.
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.rightButton.setVisibility(View.INVISIBLE);
        
        // Code 1 shows both buttons: input order number on the left, which sends action 1, and
        // cancel order on the right.
        if (order.getVendor().equals("1")) {
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText(R.string.button_input_ordernum);
            holder.rightButton.setText(R.string.button_cancel_order);
            
            holder.leftButton.setOnClickListener(new OrderInputClickListener(this, order));
            holder.rightButton.setOnClickListener(new ItemActionTwoClickListener(this, order));
        }
        else if (order.getVendor().equals("2")) {
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setText(R.string.button_update_ordernum);
            
            holder.leftButton.setOnClickListener(new NoOpClickListener2(this));
            holder.rightButton.setOnClickListener(new ItemActionThreeClickListener(this, order));
        }
        else if (order.getVendor().equals("3")) {
            holder.leftButton.setOnClickListener(new NoOpClickListener3(this));
            holder.rightButton.setOnClickListener(new NoOpClickListener4(this));
        }
        else if (order.getVendor().equals("4")) {
            holder.leftButton.setOnClickListener(new NoOpClickListener5(this));
            holder.rightButton.setOnClickListener(new NoOpClickListener6(this));
        }
        else if (order.getVendor().equals("5")) {
            // 未评论则显示
            if (0 == order.getPieces()) {
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.rightButton.setText(R.string.button_comment);
            }
            
            // For code 5, the comment handler is installed even when the button stays hidden; the
            // handler checks getPieces itself before sending action 4.
            holder.leftButton.setOnClickListener(new NoOpClickListener7(this));
            holder.rightButton.setOnClickListener(new OrderCommentClickListener(this, order));
        }
        else if (order.getVendor().equals("6")) {
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setText(R.string.button_appeal);
            
            holder.leftButton.setOnClickListener(new OrderAppealPlaceholderListener(this));
            holder.rightButton.setOnClickListener(new OrderAppealClickListener(this, order));
        }
        else if (order.getVendor().equals("7")) {
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setText(R.string.button_appeal);
            
            holder.leftButton.setOnClickListener(new OrderPlaceholderListener(this));
            holder.rightButton.setOnClickListener(new OrderConfirmClickListener(this, order));
        }
        else if (order.getVendor().equals("8")) {
            holder.leftButton.setOnClickListener(new OrderWaitPlaceholderListener(this));
            holder.rightButton.setOnClickListener(new OrderRefundPlaceholderListener(this));
        }
        else if (order.getVendor().equals("9")) {
            holder.leftButton.setOnClickListener(new OrderShipPlaceholderListener(this));
            holder.rightButton.setOnClickListener(new NoOpClickListener8(this));
        }
        else if (order.getVendor().equals("10")) {
            holder.leftButton.setOnClickListener(new NoOpClickListenerTwo(this));
            holder.rightButton.setOnClickListener(new NoOpClickListener1(this));
        }
        
        // A vendor code that matches none of the branches leaves both buttons invisible.
        return convertView;
    }
    
    /**
     * Replaces the list reference, so later addItems calls append into the caller's list.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }
    
    /**
     * Appends all entries as given, with no duplicate check.
     */
    public void addItems(ArrayList newItems) {
        items.addAll(newItems);
    }
    
    /**
     * Must be set before a visible action button is clicked, since the click classes call
     * adapter.listener directly.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
    
    /**
     * Views of one order row, found once per inflation and reused through the view's tag.
     */
    public static class OrderViewHolder {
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
}
