/*
 * Binds ReplyInfo entries to reply rows showing avatar, name, time, emoji content and a nested
 * block of sub replies rebuilt as new views on each bind. Taps on the avatar, a sub reply or the
 * more/less toggle go through small listener classes that call the ReplyActionListener given to
 * setActionListener. setItems replaces the list and addUniqueItems appends entries whose ids are
 * new. Each reply's expanded flag decides how many sub replies show.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiTextView;
import com.altaro.fangyangtuan.views.RoundedCornersImage;

import java.util.ArrayList;

public class ReplyAdapter extends BaseAdapter {
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private ArrayList items;
	
	private int itemWidth = 0;
	private int baseItemWidth = 0;
	
	public ReplyAdapter(Context context){
		this.context = context;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
		
		PublicFunction.initScreenSize(context);
		// Screen width minus 81dp, split three ways by integer division; e.g. a 1080px screen at
		// density 3 gives (1080 - 243) / 3 = 279px.
		itemWidth = (PublicFunction.getScreenWidth(context) - PublicFunction.dpToPx(context, 81)) / 3;
		baseItemWidth = itemWidth;
	}
	
    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public Object getItem(int position){
        // Returns null for every position; the bound ReplyInfo is instead kept in the tags of the
        // name, avatar and sub reply views.
        return null;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent){
    	ReplyHolder replyHolder;
    	// A holder is built only for a fresh view; a recycled view returns its holder through its
    	// tag, so every field below is rewritten on each bind.
    	if(view == null){
    		view = inflater.inflate(R.layout.item_reply, parent, false);
    		replyHolder = new ReplyHolder();
    		
    		replyHolder.headImage = (RoundedCornersImage)view.findViewById(R.id.iv_head);
    		replyHolder.nameText = (TextView)view.findViewById(R.id.tv_name);
    		replyHolder.sexIcon = (ImageView)view.findViewById(R.id.iv_sex);
    		replyHolder.timeText = (TextView)view.findViewById(R.id.tv_time);
    		replyHolder.contentText = (EmojiTextView) view.findViewById(R.id.tv_content);
    		replyHolder.subReplyLayout = (LinearLayout)view.findViewById(R.id.ll_subreply);
    		replyHolder.subReplyContentLayout = (LinearLayout)view.findViewById(R.id.ll_subreply_content);
    		
    		view.setTag(replyHolder);
    	}else{
    		replyHolder = (ReplyHolder)view.getTag();
    	}
    	
    	final ReplyInfo item = (ReplyInfo)items.get(position);
    	
    	replyHolder.nameText.setText(item.getUserName());
    	replyHolder.timeText.setText(PublicFunction.formatDateTimeMinute(item.getCreateTime()));
    	replyHolder.contentText.setEmojiText(item.getContent());
    	
    	ImageLoader.loadAvatar(replyHolder.headImage, item.getHead());
    	// A new listener is created on each bind, so the captured position and item match the row
    	// now shown rather than the one this view held before recycling.
    	replyHolder.headImage.setOnClickListener(new ReplyHeadClickListener(this, position, item));
    	
    	replyHolder.nameText.setTag(item);
    	
    	// Hiding the block and dropping old children first keeps a recycled row from showing or
    	// stacking the sub replies of its previous reply.
    	replyHolder.subReplyLayout.setVisibility(View.GONE);
    	replyHolder.subReplyContentLayout.removeAllViews();
    	
    	if(item.getSubReplyCount() > 0){
    		replyHolder.subReplyLayout.setVisibility(View.VISIBLE);
    		EmojiTextView subContentText;
    		LinearLayout.LayoutParams layoutParams;
    		for(int i = 0; i < item.getSubReplies().size(); i++){
    			subContentText = new EmojiTextView(context);
    			subContentText.setTextSize(12);
    			ReplyInfo subItem = (ReplyInfo)item.getSubReplies().get(i);
    			
    			// The line is the sub reply's name, then a marked tag when its creator equals the
    			// parent reply's creator, then a reply-to marker and target name when getReplyOp
    			// is not zero, then a full-width colon and the content.
    			StringBuilder sb = new StringBuilder();
    			sb.append(subItem.getUserName());
    			if(subItem.getCreator() == item.getCreator()){
    				sb.append("[pw]贴主[/pw]");
    			}
    			if(subItem.getReplyOp() != 0){
    				sb.append(" 回复@" + subItem.getReplyToUserName());
    			}
    			sb.append("：" + subItem.getContent());
    			subContentText.setEmojiText(sb.toString());
    			subContentText.setTag(subItem);
    			
    			// Each row after the first gets a 3dp top gap; the first keeps the layout's
    			// default params.
    			if(i != 0){
    				layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    				layoutParams.setMargins(0, PublicFunction.dpToPx(context, 3), 0, 0);
    				subContentText.setLayoutParams(layoutParams);
    			}
    			
    			subContentText.setTag(subItem);
    			subContentText.setOnClickListener(new ReplySubReplyClickListener(this, subItem));
    			
    			replyHolder.subReplyContentLayout.addView(subContentText);
    			
    			// only the first three sub replies are shown unless the reply is expanded
    			if(!item.isExpanded() && i >= 3){
    				// When collapsed, indices 0 to 3 stay visible and later rows are added but
    				// hidden; e.g. six sub replies show four and hide two, and expanding shows all
    				// six.
    				subContentText.setVisibility(View.GONE);
    			}else{
    				subContentText.setVisibility(View.VISIBLE);
    			}
    		}
    		
    		// The toggle appears only for more than three sub replies; its text follows the
    		// expanded flag and its tap reports this row's position.
    		if(item.getSubReplyCount() > 3){
    			TextView lookText = new TextView(context);
    			lookText.setTextSize(10);
    			lookText.setTextColor(resources.getColor(R.color.fangyangtuan_purple_text));
    			
    			layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, PublicFunction.dpToPx(context, 3), 0, 0);
				lookText.setLayoutParams(layoutParams);
    			lookText.setGravity(Gravity.RIGHT);
    			
    			if(item.isExpanded()){
    				lookText.setText(R.string.fangyangtuan_hide_more_reply);
    			}else{
    				lookText.setText(R.string.fangyangtuan_show_more_reply);
    			}
    			
    			lookText.setOnClickListener(new MoreRepliesClickListener(this, position, item));
    			
    			replyHolder.subReplyContentLayout.addView(lookText);
    		}
    	}
    	
        replyHolder.headImage.setTag(item);
        
    	return view;
    }
    
    /**
     * Keeps the caller's list object rather than a copy; neither this method nor addUniqueItems
     * notifies the list view.
     */
    public void setItems(ArrayList items) {
    	synchronized(this.items){
	    	this.items = items;
    	}
    }
    
    /**
     * Appends each incoming reply only if no current item has the same id; accepted replies join
     * the list at once, so a repeat later in the same batch is also skipped, e.g. ids 5, 7, 5 onto
     * an existing 7 add just one 5.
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
    
    public static class ReplyHolder{
    	RoundedCornersImage headImage;
    	public TextView nameText;
		ImageView sexIcon;
    	TextView timeText;
    	EmojiTextView contentText;
		LinearLayout subReplyLayout;
		LinearLayout subReplyContentLayout;
    }
    
    ReplyActionListener listener;
    public void setActionListener(ReplyActionListener listener){
    	this.listener = listener;
    }
    
    public interface ReplyActionListener{
    	public void onHeadClick(int position, ReplyInfo replyInfo, View view);
    	public void onToggleMoreReplies(int position, ReplyInfo replyInfo);
    	public void onSubReplyClick(ReplyInfo replyInfo);
    }
}
