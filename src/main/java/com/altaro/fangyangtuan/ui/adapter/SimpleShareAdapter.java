/*
 * RecyclerView adapter that shows ShareInfo items in the item_simple_share layout.
 * onCreateViewHolder hands off to createHolder, which inflates a row and caches its views in a
 * ShareHolder. onBindViewHolder hands off to bindShare, which loads the product image and sets the
 * title, the reply count and a creation time shown as a time of day for today or as month and day
 * otherwise. addShares appends to the list that getItemCount and getShares read.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiMTextView;

import java.util.ArrayList;

public class SimpleShareAdapter extends RecyclerView.Adapter {

    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private ArrayList shares;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

        // createHolder ignores viewType, so all rows share one layout.
        return createHolder( parent, viewType );
    }
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {

        // The cast holds because createHolder builds every holder this adapter hands out.
        bindShare( ( ShareHolder )holder, position );
    }
    public SimpleShareAdapter( Context context ) {

        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from( context );
        shares = new ArrayList();
        PublicFunction.initScreenSize( this.context );
    }
    public ShareHolder createHolder( ViewGroup parent, int viewType ) {

        // With attachToRoot false, the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View view = inflater.inflate( R.layout.item_simple_share, parent, false );

        return new ShareHolder( view );
    }
    public void bindShare( final ShareHolder holder, int position ) {

        ShareInfo share = ( ShareInfo )shares.get( position );

        // The listener writes the loaded image's size onto this share.
        ImageLoader.loadImage( holder.image, share.getProductImage(),
                new SimpleShareImageListener( this, share ) );

        holder.name.setEmojiText( share.getTitle() );

        // Time
        long curAt = PublicFunction.getCurrentTimeMillis();
        long at = share.getCreateTime();
        // Both timestamps are reduced to year, month and day ints, so the today check compares
        // them field by field.
        int curYear = PublicFunction.stringToInt( PublicFunction.formatYear( curAt ) );
        int curMonth = PublicFunction.stringToInt( PublicFunction.formatMonth( curAt ) );
        int curDay = PublicFunction.stringToInt( PublicFunction.formatDay( curAt ) );
        int year = PublicFunction.stringToInt( PublicFunction.formatYear( at ) );
        int month = PublicFunction.stringToInt( PublicFunction.formatMonth( at ) );
        int day = PublicFunction.stringToInt( PublicFunction.formatDay( at ) );
        // A share from today shows its time of day; one from the same day and month of another
        // year fails the year test and shows month and day.
        if ( day == curDay && month == curMonth && year == curYear ) {  // In a day
            holder.time.setText( PublicFunction.formatTimeOfDay( at ) );
        } else {
            holder.time.setText( PublicFunction.formatMonthDay( at ) );
        }
        holder.replyNum.setText( "" + share.getAnswerNum() );

        // Keeps the bound share on the row view for code that reads it back with getTag.
        holder.itemView.setTag(share);
    }

    public class ShareHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView type;
        public TextView platform;
        public TextView time;
        public EmojiMTextView name;
        public TextView replyNum;

        public ShareHolder( View view ) {

            super( view );
            image = ( ImageView )view.findViewById( R.id.iv_image );
            type = ( TextView )view.findViewById( R.id.tv_type );
            platform = ( TextView )view.findViewById( R.id.tv_platform );
            time = ( TextView )view.findViewById( R.id.tv_time );
            name = ( EmojiMTextView )view.findViewById( R.id.tv_name );
            replyNum = ( TextView )view.findViewById( R.id.tv_reply_num_for_share );
        }
    }

    @Override
    public int getItemCount() {

        return shares.size();
    }
    /**
     * Appends without a duplicate check and sends no change notification, so the caller must
     * refresh the adapter.
     */
    public void addShares(ArrayList shares) {

        this.shares.addAll(shares);
    }
    /**
     * Returns the live list, so edits made through it change the adapter's contents.
     */
    public ArrayList getShares() {

        return shares;
    }
}
