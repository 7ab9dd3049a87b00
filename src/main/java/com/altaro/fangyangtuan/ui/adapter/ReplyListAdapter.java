/*
 * Binds ReplyInfo entries to rows showing avatar, article name, emoji content, time and a summary
 * line whose wording is chosen by the type string given to setType. Types other than the two
 * CHOICE constants hide the summary line, and within each type the reply id picks between plain
 * and directed wording. setItems replaces the list and addUniqueItems appends entries whose ids
 * are new.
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
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiMTextView;
import com.altaro.fangyangtuan.views.RoundImageView;

import java.util.ArrayList;

public class ReplyListAdapter extends BaseAdapter{
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private ArrayList items;
    /**
     * Starts empty, so until setType is called every summary line is hidden; a change affects only
     * rows bound afterwards.
     */
    private String type = "";
	
	public ReplyListAdapter(Context context){
		this.context = context;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
		
		PublicFunction.initScreenSize(context);
	}
	
    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
    	ReplyListHolder replyListHolder;
    	// The holder is built once per inflated view and recovered from the tag when the view is
    	// recycled.
    	if(view == null){
    		view = inflater.inflate(R.layout.item_reply_list, parent, false);
    		replyListHolder = new ReplyListHolder();
    		
    		replyListHolder.avatar = (RoundImageView)view.findViewById(R.id.iv_head);
    		replyListHolder.articleName = (TextView)view.findViewById(R.id.tv_article_name);
    		replyListHolder.replyInfo = (EmojiMTextView) view.findViewById(R.id.tv_reply_info);
    		replyListHolder.content = (EmojiMTextView)view.findViewById(R.id.tv_content);
    		replyListHolder.time = (TextView)view.findViewById(R.id.tv_time);
    		
    		view.setTag(replyListHolder);
    	}else{
    		replyListHolder = (ReplyListHolder)view.getTag();
    	}
    	
    	ReplyInfo item = (ReplyInfo)items.get(position);
    	
    	// A new image listener is passed on each bind; all of its callbacks are empty.
    	ImageLoader.loadAvatar(replyListHolder.avatar, item.getHead(), new ReplyListImageListener(this));
    	replyListHolder.articleName.setText(item.getArticleName());
    	replyListHolder.content.setEmojiText(item.getContent());
    	long time = item.getCreateTime();
    	replyListHolder.time.setText(PublicFunction.formatDateTimeMinute(time));
    	
        replyListHolder.articleName.setTag(item);
        // Set visible again on every bind because a recycled row may have been hidden by the
        // fallback branch below.
        replyListHolder.replyInfo.setVisibility(View.VISIBLE);
        if(type.equals(AppConstants.CHOICE_B1)){
            // A reply id of -1 or 0 counts as having no target and shows the send-reply text; any
            // other id shows the reply text, the target's name in purple markup, then the speak
            // text.
            if(item.getReplyId() == -1 || item.getReplyId() == 0){
                replyListHolder.replyInfo.setEmojiText(resources.getString(R.string.fangyangtuan_send_reply));
            }else{
                replyListHolder.replyInfo.setEmojiText(resources.getString(R.string.fangyangtuan_reply_sb) + " [purple]" + item.getReplyToUserName() + "[/purple] " + resources.getString(R.string.fangyangtuan_speak));
            }
        }else if(type.equals(AppConstants.CHOICE_B2)){
            // Here the item's own user name leads in purple; with no target it is followed by the
            // reply text, otherwise by the reply text aimed at the purple "you" string and the
            // speak text.
            if(item.getReplyId() == -1 || item.getReplyId() == 0){
                replyListHolder.replyInfo.setEmojiText("[purple]" + item.getUserName() + "[/purple] " + resources.getString(R.string.fangyangtuan_reply));
            }else{
                replyListHolder.replyInfo.setEmojiText("[purple]" + item.getUserName() + "[/purple] " + resources.getString(R.string.fangyangtuan_reply_sb) + " [purple]" + resources.getString(R.string.fangyangtuan_you) + "[/purple] " + resources.getString(R.string.fangyangtuan_speak));
            }
        }else{
            replyListHolder.replyInfo.setVisibility(View.GONE);
        }
    	
        replyListHolder.avatar.setTag(item);
        
    	return view;
    }
    
    public void setType(String type){
        this.type = type;
    }
    
    public void setItems(ArrayList items) {
    	synchronized(this.items){
	    	this.items = items;
    	}
    }
    
    /**
     * Adds each reply whose id no current item shares, checking against the growing list so
     * repeats inside one batch are dropped too; each check scans the whole list.
     */
    public void addUniqueItems(ArrayList items){
    	synchronized(this.items){
	    	for(int i = 0; i < items.size(); i++){
	    		ReplyInfo add = (ReplyInfo)items.get(i);
	    		int count = 0;
	    		for(int j = 0; j < this.items.size(); j++){
	    			if(add.getId() == ((ReplyInfo)this.items.get(j)).getId()){
	    				count++;
	    			}
	    		}
	    		
	    		if(count == 0){
	    			this.items.add(add);
	    		}
	    	}
    	}
    }
    
    public static class ReplyListHolder{
    	public RoundImageView avatar;
    	TextView articleName;
        public EmojiMTextView replyInfo;
    	public EmojiMTextView content;
    	TextView time;
    }
}
