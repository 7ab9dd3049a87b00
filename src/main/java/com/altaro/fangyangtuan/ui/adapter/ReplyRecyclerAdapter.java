/*
 * Shows the reply list in a RecyclerView: onCreateViewHolder inflates the reply list layout into a
 * holder that finds its child views once, and onBindViewHolder fills that holder from the
 * ReplyInfo at the position. It has no type switch and always uses the wording the list adapter
 * picks for CHOICE_B1. Items are only ever appended, through addItems.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiMTextView;
import com.altaro.fangyangtuan.views.RoundImageView;

import java.util.ArrayList;

public class ReplyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private ArrayList items;

	/**
	 * viewType is ignored; every row uses the same layout and holder class.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createReplyHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		// The cast holds because createReplyHolder is the only source of holders in this adapter.
		bindReplyHolder((ReplyRecyclerHolder)vh, position);
	}

	public ReplyRecyclerAdapter(Context context){
		this.context = context;
		resources = context.getResources();

		inflater = LayoutInflater.from(context);
		items = new ArrayList();
		
		PublicFunction.initScreenSize(context);
	}

	public ReplyRecyclerHolder createReplyHolder(ViewGroup viewGroup, int viewType) {
		View itemView = inflater.inflate(R.layout.item_reply_list, viewGroup, false);
		return new ReplyRecyclerHolder(itemView);
	}

	public void bindReplyHolder(ReplyRecyclerHolder replyListHolder, int position) {
		ReplyInfo item = (ReplyInfo)items.get(position);

		ImageLoader.loadAvatar(replyListHolder.avatar, item.getHead(), new ReplyRecyclerImageListener(this));
		replyListHolder.articleName.setText(item.getArticleName());
		replyListHolder.content.setEmojiText(item.getContent());
		long time = item.getCreateTime();
		replyListHolder.time.setText(PublicFunction.formatDateTimeMinute(time));

		replyListHolder.articleName.setTag(item);
		replyListHolder.replyInfo.setVisibility(View.VISIBLE);

		// A reply id of -1 or 0 shows the send-reply text; any other id puts the target's name in
		// purple between the reply and speak texts.
		if(item.getReplyId() == -1 || item.getReplyId() == 0){
			replyListHolder.replyInfo.setEmojiText(resources.getString(R.string.fangyangtuan_send_reply));
		}else{
			replyListHolder.replyInfo.setEmojiText(resources.getString(R.string.fangyangtuan_reply_sb) + " [purple]" + item.getReplyToUserName() + "[/purple] " + resources.getString(R.string.fangyangtuan_speak));
		}

		// The whole row is tagged with its ReplyInfo, so the item can be read back from the view.
		replyListHolder.itemView.setTag(item);
	}

	@Override
	public int getItemCount(){
		return items.size();
	}

	/**
	 * Appends the batch as it is, with no id check, and sends no change notification to the
	 * RecyclerView.
	 */
	public void addItems(ArrayList items) {
		this.items.addAll(items);
	}

	public class ReplyRecyclerHolder extends RecyclerView.ViewHolder {
		public RoundImageView avatar;
		public TextView articleName;
		public EmojiMTextView replyInfo;
		public EmojiMTextView content;
		public TextView time;

		/**
		 * Each child view is looked up once here, so binding only sets contents.
		 */
		public ReplyRecyclerHolder(View itemView) {
			super(itemView);

			avatar = (RoundImageView)itemView.findViewById(R.id.iv_head);
			articleName = (TextView)itemView.findViewById(R.id.tv_article_name);
			replyInfo = (EmojiMTextView) itemView.findViewById(R.id.tv_reply_info);
			content = (EmojiMTextView)itemView.findViewById(R.id.tv_content);
			time = (TextView)itemView.findViewById(R.id.tv_time);
		}
	}
}
