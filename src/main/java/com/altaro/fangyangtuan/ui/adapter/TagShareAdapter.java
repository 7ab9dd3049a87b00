/*
 * BaseAdapter that renders FavouriteItem entries in the item_tag_share layout, recycling rows
 * through a TagShareHolder kept as the view tag. getView loads each item's photo with a listener
 * that records the image size on that item. It then sets the approval and reply counts and the
 * title. setTags replaces the whole list at once.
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
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.RoundImageView;
import com.altaro.fangyangtuan.views.TopRoundedCornersImage;

import java.util.ArrayList;

public class TagShareAdapter extends BaseAdapter{

    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private ArrayList tags;

    public TagShareAdapter( Context context ) {

        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from( context );
        tags = new ArrayList();
        PublicFunction.initScreenSize( this.context );
    }
    @Override
    public int getCount() {

        return tags.size();
    }
    @Override
    public Object getItem( int position ) {

        return null;
    }
    @Override
    public long getItemId( int position ) {

        return position;
    }
    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        TagShareHolder holder;
        // Inflate and look up children only when no recycled row is offered; otherwise reuse the
        // cached holder.
        if ( convertView == null ) {
            convertView = inflater.inflate( R.layout.item_tag_share, parent, false );
            holder = new TagShareHolder();
            holder.head = ( RoundImageView )convertView.findViewById( R.id.iv_head );
            holder.image = ( TopRoundedCornersImage )convertView.findViewById( R.id.iv_image );
            holder.likeNum = ( TextView )convertView.findViewById( R.id.tv_like_num_for_share );
            holder.replyNum = ( TextView )convertView.findViewById( R.id.tv_reply_num_for_share );
            holder.title = ( TextView )convertView.findViewById( R.id.tv_title );
            convertView.setTag( holder );
        } else {
            holder = ( TagShareHolder )convertView.getTag();
        }
        FavouriteItem tag = ( FavouriteItem )tags.get( position );
        ImageLoader.loadImage( holder.image, tag.getPhoto(),
                new TagShareImageListener( this, tag ) );
        // Concatenating with an empty string turns each count into text for setText.
        holder.likeNum.setText( "" + tag.getApprovalNum() );
        holder.replyNum.setText( "" + tag.getReplyNum() );
        holder.title.setText(tag.getTitle());
        // The item is attached to the title view, so code holding that view can read it through
        // getTag.
        holder.title.setTag(tag);

        return convertView;
    }
    /**
     * Keeps the caller's list object itself, with no copy, so later changes to that list show up
     * through getCount and getView.
     */
    public void setTags( ArrayList tags ) {

        synchronized( this.tags ) {
            this.tags = tags;
        }
    }
    /**
     * Cached child views for one recycled row.
     */
    public static class TagShareHolder {

        RoundImageView head;
        public TopRoundedCornersImage image;
        TextView likeNum;
        TextView replyNum;
        public TextView title;
    }
}
