/*
 * BaseAdapter that renders ShareInfo items with the item_share_center_list layout, caching each
 * row's child views in a ShareCenterHolder kept as the view tag. For one position, getView starts
 * the product-image load, whose listener records the image size on the share. It then sets the
 * title and a status label chosen from the share's status code. It also shows the creation time as
 * a time of day when it falls on today's date, or as month and day otherwise. addShares is the
 * only method that changes the list, and it skips shares whose id is already listed.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiMTextView;

import java.util.ArrayList;

public class ShareCenterAdapter extends BaseAdapter {

    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private ArrayList shares;

    public ShareCenterAdapter( Context context ) {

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

        ShareCenterHolder holder;
        // With no recycled row, the layout is inflated and its children are looked up once; a
        // recycled row brings its holder back through the tag.
        if ( convertView == null ) {
            convertView = inflater.inflate( R.layout.item_share_center_list, parent, false );
            holder = new ShareCenterHolder();
            holder.image = ( ImageView )convertView.findViewById( R.id.iv_image );
            holder.time = ( TextView )convertView.findViewById( R.id.tv_time );
            holder.name = ( EmojiMTextView )convertView.findViewById( R.id.tv_name );
            holder.status = ( TextView )convertView.findViewById( R.id.tv_status );
            convertView.setTag( holder );
        } else {
            holder = ( ShareCenterHolder )convertView.getTag();
        }
        ShareInfo share = ( ShareInfo )shares.get( position );
        ImageLoader.loadImage( holder.image, share.getProductImage(),
                new ShareCenterImageListener( this, share ) );
        holder.name.setEmojiText( share.getTitle() );
        // Status "1", "2", "3" and "9" map to waiting, complete, dismissed and deleted. Putting
        // the literal first keeps a null status from throwing. Any other value clears the label.
        if ( "1".equals( share.getStatus() ) ) {
            holder.status.setText( resources.getString( R.string.fangyangtuan_status_share_waiting ) );
        } else if ( "2".equals( share.getStatus() ) ) {
            holder.status.setText( resources.getString( R.string.fangyangtuan_status_share_complete ) );
        } else if ( "3".equals( share.getStatus() ) ){
            holder.status.setText( resources.getString( R.string.fangyangtuan_status_share_dismissed ) );
        } else if ( "9".equals( share.getStatus() ) ) {
            holder.status.setText( resources.getString( R.string.fangyangtuan_status_share_delete ) );
        } else {
            // Clearing matters because the view may be recycled from a row that showed another
            // status.
            holder.status.setText( "" );
        }
        // Time
        long curAt = PublicFunction.getCurrentTimeMillis();
        long at = share.getCreateTime();
        // Now and the creation time are each split into year, month and day ints for a
        // field-by-field match.
        int curYear = PublicFunction.stringToInt( PublicFunction.formatYear( curAt ) );
        int curMonth = PublicFunction.stringToInt( PublicFunction.formatMonth( curAt ) );
        int curDay = PublicFunction.stringToInt( PublicFunction.formatDay( curAt ) );
        int year = PublicFunction.stringToInt( PublicFunction.formatYear( at ) );
        int month = PublicFunction.stringToInt( PublicFunction.formatMonth( at ) );
        int day = PublicFunction.stringToInt( PublicFunction.formatDay( at ) );
        // Year is compared too, so a share from the same day and month of an earlier year shows
        // month and day, not a time.
        if ( day == curDay && month == curMonth && year == curYear ) {  // In a day
            holder.time.setText( PublicFunction.formatTimeOfDay( at ) );
        } else {
            holder.time.setText( PublicFunction.formatMonthDay( at ) );
        }
        // The bound share travels with the name view, so code holding that view can read it
        // through getTag.
        holder.name.setTag( share );

        return convertView;
    }
    /**
     * Each incoming share is compared with the current list, including shares appended earlier in
     * this call, so duplicates within the input are added once. With ids 3 and 5 present, an input
     * of 5, 7, 7 adds a single 7.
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
    /**
     * Child views of one row, cached so rebinding a recycled view skips findViewById.
     */
    public static class ShareCenterHolder {

        public ImageView image;
        TextView time;
        public EmojiMTextView name;
        TextView status;
    }
}
