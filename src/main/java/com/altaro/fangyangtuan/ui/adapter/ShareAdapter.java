/*
 * BaseAdapter that renders ShareInfo items with the item_new_share layout, reusing recycled rows
 * through a NewShareHolder stored as the view tag. For one position, getView binds the nickname,
 * share code, avatar, product image, like and reply counts, title and content. It also starts a
 * product-image load whose listener stores that image's size on the share. The list is either
 * replaced at once by setShares or extended by addShares, which skips shares whose id is already
 * present.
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
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MTextView;
import com.altaro.fangyangtuan.views.RoundImageView;
import com.altaro.fangyangtuan.views.TopRoundedCornersImage;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {

    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private ArrayList shares;
    private ShareListener listener;

    public interface ShareListener {

    }
    public ShareAdapter( Context context ) {

        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from( context );
        shares = new ArrayList();
        PublicFunction.initScreenSize( this.context );
    }
    @Override
    public int getCount() {

        return shares.size();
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

        NewShareHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its
        // children are looked up once. Otherwise the holder saved in the tag is reused.
        if ( convertView == null ) {
            convertView = inflater.inflate( R.layout.item_new_share, parent, false );
            holder = new NewShareHolder();
            holder.head = ( RoundImageView )convertView.findViewById( R.id.iv_head );
            holder.image = ( TopRoundedCornersImage )convertView.findViewById(
                    R.id.iv_image );
            holder.name = ( TextView )convertView.findViewById( R.id.tv_name );
            holder.shareCode = (TextView)convertView.findViewById(R.id.tv_sharecode);
            holder.likeNum = ( TextView )convertView.findViewById( R.id.tv_like_num_for_share );
            holder.replyNum = ( TextView )convertView.findViewById( R.id.tv_reply_num_for_share );
            holder.title = ( TextView )convertView.findViewById( R.id.tv_title );
            holder.content = ( MTextView )convertView.findViewById( R.id.tv_content );
            convertView.setTag( holder );
        } else {
            holder = ( NewShareHolder )convertView.getTag();
        }
        ShareInfo share = ( ShareInfo )shares.get( position );
        holder.name.setText( share.getNickname() );
        // A share code counts only when it is non-null and non-empty. The name's right padding
        // grows with the code's length: a four-character code gives PublicFunction.dpToPx of 60,
        // plus 30.
        if (share.getShareCode() != null && !share.getShareCode().equals("")) {
            holder.shareCode.setText(share.getShareCode());
            holder.name.setPadding(0, 0, PublicFunction.dpToPx(context, share.getShareCode().length() * 15) + 30, 0);
        } else {
            // Without a code the padding falls back to a flat 30, which also resets a recycled row
            // that last showed a share with a code.
            holder.shareCode.setText("");
            holder.name.setPadding(0, 0, 30, 0);
        }
        ImageLoader.loadAvatar( holder.head, share.getHeadImage() );
        ImageLoader.loadImage( holder.image, share.getProductImage(),
                new NewShareImageListener( this, share ) );
        holder.likeNum.setText( "" + share.getApproveNum() );
        holder.replyNum.setText( "" + share.getAnswerNum() );
        // The share is kept on the name view, so code holding that view can read the item back
        // with getTag.
        holder.name.setTag(share);
        holder.title.setText(share.getTitle());
        holder.content.setMText(share.getContent());

        return convertView;
    }
    /**
     * Adopts the caller's list object rather than copying it, so later addShares calls grow that
     * same list.
     */
    public void setShares( ArrayList shares ) {

        synchronized( this.shares ) {
            this.shares = shares;
        }
    }
    /**
     * Each incoming share is checked against the live list, including shares added earlier in this
     * same call. With ids 3 and 5 present, an input of 5, 7, 7 adds a single 7.
     */
    public void addShares( ArrayList shares ) {

        synchronized( this.shares ) {
            // Only add shares whose id is not in the list yet
            int count;
            for ( int i = 0; i < shares.size(); i++ ) {
                ShareInfo share = ( ShareInfo )shares.get( i );
                count = 0;
                for ( int j = 0; j < this.shares.size(); j++ ) {
                    if ( share.getId() == ( ( ShareInfo )this.shares.get( j ) ).getId() ) {
                        count++;
                    }
                }
                if ( count == 0 ) {
                    this.shares.add( share );
                }
            }

        }
    }
    public void setListener( ShareListener listener ) {

        this.listener = listener;
    }
    /**
     * Holds the child views of one recycled row; it is stored as that row's tag.
     */
    public static class NewShareHolder {

        RoundImageView head;
        public TopRoundedCornersImage image;
        public TextView name;
        public TextView shareCode;
        TextView likeNum;
        TextView replyNum;
        TextView title;
        public MTextView content;
    }
}
