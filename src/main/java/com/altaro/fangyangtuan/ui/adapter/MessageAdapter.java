/*
 * Binds LoginInfo records to message-centre rows that have a title, content and time field,
 * reusing row views through a holder stored in each view's tag. The list starts empty and grows
 * only through addItems, which skips any record whose user id is already present.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.LoginInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiMTextView;

import java.util.ArrayList;

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 消息适配器
 * 
 */
public class MessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Resources resources;
    private Context context;
    /**
     * Entries are cast to LoginInfo in getView and addItems, so only LoginInfo objects may be
     * placed here.
     */
    private ArrayList items;
    private String filterKeyword = "";
    
    public MessageAdapter(Context context) {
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
    
    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads from items directly.
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        
        // The lookups run only for a freshly inflated row; recycled rows reuse the holder taken
        // from the view's tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_message_center, parent, false);
            holder = new MessageViewHolder();
            holder.title = (EmojiMTextView) convertView.findViewById(R.id.tv_title);
            holder.content = (EmojiMTextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }
        else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        
        // The lines below map username to the title, phone to the content and address to the time
        // view. A null value is shown as an empty string, so a recycled row never keeps old text.
        LoginInfo item = (LoginInfo) items.get(position);
        
        // 标题
        holder.title.setEmojiText(null == item.getUsername() ? "" : item.getUsername());
        // 内容
        holder.content.setEmojiText(null == item.getPhone() ? "" : item.getPhone());
        // 时间
        holder.time.setText(null == item.getAddress() ? "" : item.getAddress());
        
        return convertView;
    }
    
    /**
     * Adds each new record unless one with an equal user id (compared with ==) is already listed.
     * Records added earlier in the same call count as listed, so a repeated id within newItems is
     * kept once.
     */
    public void addItems(ArrayList newItems) {
        synchronized (items) {
            for (int i = 0; i < newItems.size(); i++) {
                LoginInfo newItem = (LoginInfo) newItems.get(i);
                int count = 0;
                for (int j = 0; j < items.size(); j++) {
                    if (newItem.getUserId() == ((LoginInfo) items.get(j)).getUserId()) {
                        count = count + 1;
                    }
                }
                if (count == 0) {
                    items.add(newItem);
                }
            }
        }
    }
    
    public void setFilterKeyword(String filterKeyword) {
        this.filterKeyword = filterKeyword;
    }
    
    /**
     * Holds the three views of one message row, looked up once per inflation.
     */
    public static class MessageViewHolder {
        public EmojiMTextView title;
        public EmojiMTextView content;
        TextView time;
    }
}
