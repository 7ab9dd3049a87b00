/*
 * Binds a list of FavouriteItem records to ListView rows. Each row shows an image, platform, title
 * and time, plus one of four bottom panels chosen by the item's numeric type. getView inflates or
 * recycles a row, resets every per-type view to a neutral state, then fills the panel that matches
 * the type. setItems replaces the list and addItems extends it, skipping entries already present.
 * setFilterKeyword decides whether later bindings show the type label, and image loads write the
 * bitmap size back into the item through MainLabelImageListener.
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

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 主标签内容列表 适配器
 * 
 */
public class MainLabelAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Resources resources;
    private Context context;
    /**
     * Raw list whose entries are cast to FavouriteItem in getView and addItems, so only
     * FavouriteItem objects may be placed in it.
     */
    private ArrayList items;
    /**
     * Compared with the four status codes in getView; when it equals the code for a row's type,
     * that row's type label is hidden. It starts empty, so by default every label shows.
     */
    private String filterKeyword = "";
    
    /**
     * Starts with an empty list, so getCount returns 0 until items are set or added, and
     * initialises the shared screen size before any row is bound.
     */
    public MainLabelAdapter(Context context) {
        this.context = context;
        resources = this.context.getResources();
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList();
        // 初始化屏幕尺寸
        PublicFunction.initScreenSize(this.context);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    /**
     * Returns null for every position; getView reads row data straight from items instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    /**
     * The position doubles as the row id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * A recycled view still carries the previous item's state, so everything that one type changes
     * is reset first: the image scale type, the type label visibility and all four bottom panels.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainLabelViewHolder holder;
        
        // Only a freshly inflated row runs the findViewById lookups; the holder is stored as the
        // view's tag and read back when the view is reused.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_main_label, parent, false);
            holder = new MainLabelViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.platform = (TextView) convertView.findViewById(R.id.tv_platform);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.name = (EmojiMTextView) convertView.findViewById(R.id.tv_name);
            
            // 优惠模块
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle_for_discount);
            holder.replyNum = (TextView) convertView.findViewById(R.id.tv_reply_num_for_discount);
            holder.hotNum = (TextView) convertView.findViewById(R.id.tv_hot_num_for_discount);
            
            // 团购模块
            holder.finalPrice = (TextView) convertView.findViewById(R.id.tv_final_price_for_group_purchase);
            holder.discount = (TextView) convertView.findViewById(R.id.tv_discount_for_group_purchase);
            holder.joinNum = (TextView) convertView.findViewById(R.id.tv_join_num_for_group_purchase);
            
            // 晒模块
            holder.replyNumShare = (TextView) convertView.findViewById(R.id.tv_reply_num_for_share);
            holder.hotNumShare = (TextView) convertView.findViewById(R.id.tv_hot_num_for_share);
            
            // 爆料模块
            holder.subtitleRevelation = (TextView) convertView.findViewById(R.id.tv_subtitle_for_revelation);
            holder.replyNumRevelation = (TextView) convertView.findViewById(R.id.tv_reply_num_for_revelation);
            holder.hotNumRevelation = (TextView) convertView.findViewById(R.id.tv_hot_num_for_revelation);
            
            holder.discountBottom = (LinearLayout) convertView.findViewById(R.id.ll_bot_for_discount);
            holder.groupPurchaseBottom = (RelativeLayout) convertView.findViewById(R.id.rl_bot_for_group_purchase);
            holder.shareBottom = (RelativeLayout) convertView.findViewById(R.id.rl_bot_for_share);
            holder.revelationBottom = (LinearLayout) convertView.findViewById(R.id.ll_bot_for_revelation);
            convertView.setTag(holder);
        }
        else {
            holder = (MainLabelViewHolder) convertView.getTag();
        }
        
        FavouriteItem item = (FavouriteItem) items.get(position);
        
        // 图片默认适应居中，加载完成后记录图片宽高
        holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A new listener is created on each binding and tied to this item, so the loaded bitmap's
        // width and height are written into this item and not into whichever item the view shows
        // later.
        ImageLoader.loadImage(holder.image, item.getPhoto(), new MainLabelImageListener(this, item));
        
        // Made visible on every binding so that a label hidden for an earlier row under the
        // current filter comes back.
        holder.type.setVisibility(View.VISIBLE);
        // Falls back to a fixed string resource when the platform is null or empty.
        holder.platform.setText(null != item.getPlatform() && !item.getPlatform().equals("") ? item.getPlatform() : context.getString(R.string.fangyangtuan_qt));
        holder.name.setEmojiText(item.getTitle());
        
        // Read once so that every branch below compares against the same instant.
        long currentTime = PublicFunction.getCurrentTimeMillis();
        
        // All four panels start hidden; at most one is shown below, and none when the type matches
        // none of the four constants.
        holder.discountBottom.setVisibility(View.GONE);
        holder.groupPurchaseBottom.setVisibility(View.GONE);
        holder.shareBottom.setVisibility(View.GONE);
        holder.revelationBottom.setVisibility(View.GONE);
        
        // The start date drives the date or time text for types two to four; type one uses the end
        // date instead.
        long itemTime = item.getStartDate();
        
        // The type string is parsed with stringToInt and tested against each constant in turn; the
        // first match wins.
        if (AppConstants.TYPE_ONE == PublicFunction.stringToInt(item.getType())) {
            holder.type.setText(R.string.fangyangtuan_group_purchase);
            // Hides the type label when the list is already filtered to this type's status code.
            if (!filterKeyword.equals("") && filterKeyword.equals(AppConstants.STATUS_CODE_01)) {
                holder.type.setVisibility(View.GONE);
            }
            holder.groupPurchaseBottom.setVisibility(View.VISIBLE);
            
            long endTime = item.getEndDate();
            String timeDesc = PublicFunction.formatDuration(currentTime, endTime);
            // When formatDuration between now and the end date yields an empty string, the end
            // label is shown; otherwise the left-time label is followed by the duration, which is
            // computed a second time for display.
            holder.time.setText(timeDesc.equals("") ? context.getString(R.string.fangyangtuan_end) : context.getString(R.string.fangyangtuan_left_time) + PublicFunction.formatDuration(currentTime, endTime));
            // The final price is the new price less the discount percentage. For example, newPrice
            // 200 and discount 15 give 200 − 200×15/100 = 170, shown as ￥ followed by
            // formatPrice(170).
            holder.finalPrice.setText("￥" + PublicFunction.formatPrice(item.getNewPrice() - (item.getNewPrice() * item.getDiscount() / 100.00)));
            // Every % in the rebate string is replaced by the discount truncated to an int plus %,
            // so a discount of 15.8 shows as 15%.
            holder.discount.setText(context.getString(R.string.fangyangtuan_new_rebate).replace("%", (int) item.getDiscount() + "%"));
            // The sell count is truncated to an int before the short join-count suffix is
            // appended.
            holder.joinNum.setText((int) item.getSellNum() + context.getString(R.string.fangyangtuan_join_num_short));
        }
        else if (AppConstants.TYPE_TWO == PublicFunction.stringToInt(item.getType())) {
            holder.type.setText(R.string.fangyangtuan_discount);
            if (!filterKeyword.equals("") && filterKeyword.equals(AppConstants.STATUS_CODE_02)) {
                holder.type.setVisibility(View.GONE);
            }
            holder.discountBottom.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.getSubTitle());
            holder.replyNum.setText("" + item.getReplyNum());
            // The hot count is approvals plus oppositions, so 3 approvals and 2 oppositions put 5
            // in place of the % in the hot string.
            holder.hotNum.setText(context.getString(R.string.fangyangtuan_hot).replace("%", "" + (item.getApprovalNum() + item.getOppositionNum())));
            
            // 当天显示时间，否则显示月-日
            int currentYear = PublicFunction.stringToInt(PublicFunction.formatYear(currentTime));
            int currentMonth = PublicFunction.stringToInt(PublicFunction.formatMonth(currentTime));
            int currentDay = PublicFunction.stringToInt(PublicFunction.formatDay(currentTime));
            
            int year = PublicFunction.stringToInt(PublicFunction.formatYear(itemTime));
            int month = PublicFunction.stringToInt(PublicFunction.formatMonth(itemTime));
            int day = PublicFunction.stringToInt(PublicFunction.formatDay(itemTime));
            
            // Year, month and day are each formatted and parsed separately for both times. Only
            // when all three match is the row treated as today and shown with a time of day;
            // otherwise it gets a month-day string.
            if (day == currentDay && month == currentMonth && year == currentYear) {
                holder.time.setText(PublicFunction.formatTimeOfDay(itemTime));
            }
            else {
                holder.time.setText(PublicFunction.formatMonthDay(itemTime));
            }
        }
        else if (AppConstants.TYPE_THREE == PublicFunction.stringToInt(item.getType())) {
            holder.type.setText(R.string.fangyangtuan_share);
            
            // Only type three switches to CENTER_CROP; the FIT_CENTER set earlier restores the
            // default when this view is recycled for another type.
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!filterKeyword.equals("") && filterKeyword.equals(AppConstants.STATUS_CODE_03)) {
                holder.type.setVisibility(View.GONE);
            }
            holder.shareBottom.setVisibility(View.VISIBLE);
            holder.replyNumShare.setText("" + item.getReplyNum());
            // Uses the same approval-plus-opposition sum as the discount panel, written to this
            // panel's own view.
            holder.hotNumShare.setText(context.getString(R.string.fangyangtuan_hot).replace("%", "" + (item.getApprovalNum() + item.getOppositionNum())));
            
            int currentYear = PublicFunction.stringToInt(PublicFunction.formatYear(currentTime));
            int currentMonth = PublicFunction.stringToInt(PublicFunction.formatMonth(currentTime));
            int currentDay = PublicFunction.stringToInt(PublicFunction.formatDay(currentTime));
            
            int year = PublicFunction.stringToInt(PublicFunction.formatYear(itemTime));
            int month = PublicFunction.stringToInt(PublicFunction.formatMonth(itemTime));
            int day = PublicFunction.stringToInt(PublicFunction.formatDay(itemTime));
            
            if (day == currentDay && month == currentMonth && year == currentYear) {
                holder.time.setText(PublicFunction.formatTimeOfDay(itemTime));
            }
            else {
                holder.time.setText(PublicFunction.formatMonthDay(itemTime));
            }
        }
        else if (AppConstants.TYPE_FOUR == PublicFunction.stringToInt(item.getType())) {
            holder.type.setText(R.string.fangyangtuan_revelation);
            if (!filterKeyword.equals("") && filterKeyword.equals(AppConstants.STATUS_CODE_04)) {
                holder.type.setVisibility(View.GONE);
            }
            holder.revelationBottom.setVisibility(View.VISIBLE);
            holder.subtitleRevelation.setText(item.getSubTitle());
            holder.replyNumRevelation.setText("" + item.getReplyNum());
            // Same hot sum again, for the fourth panel; the today-or-month-day test follows, as in
            // the other dated types.
            holder.hotNumRevelation.setText(context.getString(R.string.fangyangtuan_hot).replace("%", "" + (item.getApprovalNum() + item.getOppositionNum())));
            
            int currentYear = PublicFunction.stringToInt(PublicFunction.formatYear(currentTime));
            int currentMonth = PublicFunction.stringToInt(PublicFunction.formatMonth(currentTime));
            int currentDay = PublicFunction.stringToInt(PublicFunction.formatDay(currentTime));
            
            int year = PublicFunction.stringToInt(PublicFunction.formatYear(itemTime));
            int month = PublicFunction.stringToInt(PublicFunction.formatMonth(itemTime));
            int day = PublicFunction.stringToInt(PublicFunction.formatDay(itemTime));
            
            if (day == currentDay && month == currentMonth && year == currentYear) {
                holder.time.setText(PublicFunction.formatTimeOfDay(itemTime));
            }
            else {
                holder.time.setText(PublicFunction.formatMonthDay(itemTime));
            }
        }
        
        // Stores the bound item on the title view, so code that holds only that view can read the
        // row's item.
        holder.name.setTag(item);
        
        return convertView;
    }
    
    /**
     * Replaces the list reference with the caller's list, so later addItems calls append into that
     * same list. No notifyDataSetChanged is called here, so the caller must trigger a redraw.
     */
    public void setItems(ArrayList items) {
        synchronized (this.items) {
            this.items = items;
        }
    }
    
    /**
     * Appends each new item unless an entry with the same type and id is already in the list.
     * Items added earlier in the same call are checked too, so duplicates within newItems keep
     * only the first. The nested scan costs existing × new comparisons.
     */
    public void addItems(ArrayList newItems) {
        synchronized (items) {
            for (int i = 0; i < newItems.size(); i++) {
                FavouriteItem newItem = (FavouriteItem) newItems.get(i);
                int count = 0;
                for (int j = 0; j < items.size(); j++) {
                    // Type is compared with equals and id with ==; an entry counts as a duplicate
                    // only when both match.
                    if (newItem.getType().equals(((FavouriteItem) items.get(j)).getType())
                            && newItem.getId() == ((FavouriteItem) items.get(j)).getId()) {
                        count = count + 1;
                    }
                }
                // Only whether count is zero matters; the scan keeps running after the first
                // match.
                if (count == 0) {
                    items.add(newItem);
                }
            }
        }
    }
    
    /**
     * Affects only rows bound afterwards; rows already on screen keep their label state until they
     * are rebound.
     */
    public void setFilterKeyword(String filterKeyword) {
        this.filterKeyword = filterKeyword;
    }
    
    /**
     * Caches one row's views. The four groups of fields belong to the four bottom panels, and only
     * the group for the row's type is written on a given binding.
     */
    public static class MainLabelViewHolder {
        public ImageView image;
        TextView type;
        TextView platform;
        TextView time;
        
        public EmojiMTextView name;
        
        TextView subtitle;
        TextView replyNum;
        TextView hotNum;
        
        TextView finalPrice;
        TextView discount;
        TextView joinNum;
        
        TextView replyNumShare;
        TextView hotNumShare;
        
        TextView subtitleRevelation;
        TextView replyNumRevelation;
        TextView hotNumRevelation;
        
        LinearLayout discountBottom;
        RelativeLayout groupPurchaseBottom;
        RelativeLayout shareBottom;
        LinearLayout revelationBottom;
    }
}
