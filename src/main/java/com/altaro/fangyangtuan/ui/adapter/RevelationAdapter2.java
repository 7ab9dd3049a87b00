/*
 * RecyclerView adapter that shows DetailInfo items, one item_simple_revelation row each.
 * RecyclerView calls onCreateViewHolder, which hands off to createHolder to inflate a row and
 * cache its child views in a RevelationHolder. It then calls onBindViewHolder, which hands off to
 * bindRevelation to fill those views for one position. Items enter only through addRevelations,
 * which appends to the same list that getItemCount and getRevelations read.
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
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiMTextView;

import java.util.ArrayList;

public class RevelationAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    /**
     * Raw list of DetailInfo objects; bindRevelation casts each element, so any other type added
     * here fails with a ClassCastException at bind time.
     */
    private ArrayList revelations;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

        // createHolder ignores viewType, so every row uses the same layout.
        return createHolder( parent, viewType );
    }
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {

        // The cast holds because createHolder, reached only from onCreateViewHolder, builds every
        // holder this adapter produces.
        bindRevelation( ( RevelationHolder )holder, position );
    }
    public RevelationAdapter2( Context context ) {

        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from( context );
        revelations = new ArrayList();
        PublicFunction.initScreenSize( this.context );
    }
    public RevelationHolder createHolder( ViewGroup parent, int viewType ) {

        View view = inflater.inflate( R.layout.item_simple_revelation, parent, false );

        return new RevelationHolder( view );
    }
    public void bindRevelation( final RevelationHolder holder, int position ) {

        DetailInfo revelation = ( DetailInfo )revelations.get( position );

        // The listener records the avatar's loaded size back onto this DetailInfo.
        ImageLoader.loadAvatar( holder.image, revelation.getPhotoUrl(),
                new RevelationImageListener2( this, revelation ) );

        holder.platform.setText( revelation.getPlatform() );
        holder.name.setEmojiText( revelation.getName() );
        holder.type.setText(revelation.getRevelClass());
        holder.subtitle.setText(revelation.getRedTag());
        holder.replyNum.setText( "" + revelation.getReplyCount() );
        // Time
        long curAt = PublicFunction.getCurrentTimeMillis();
        long at = revelation.getCreateTime();
        // Each date part of now and of the creation time is formatted and parsed back to an int,
        // so the two can be compared field by field.
        int curYear = PublicFunction.stringToInt( PublicFunction.formatYear( curAt ) );
        int curMonth = PublicFunction.stringToInt( PublicFunction.formatMonth( curAt ) );
        int curDay = PublicFunction.stringToInt( PublicFunction.formatDay( curAt ) );
        int year = PublicFunction.stringToInt( PublicFunction.formatYear( at ) );
        int month = PublicFunction.stringToInt( PublicFunction.formatMonth( at ) );
        int day = PublicFunction.stringToInt( PublicFunction.formatDay( at ) );
        // All three fields must match. A post from this same day and month a year earlier matches
        // day and month but not year, so it falls to the month-day branch rather than showing a
        // time.
        if ( day == curDay && month == curMonth && year == curYear ) {  // In a day
            holder.time.setText( PublicFunction.formatTimeOfDay( at ) );
        } else {
            holder.time.setText( PublicFunction.formatMonthDay( at ) );
        }

        // Stores the bound item on the row view, so code holding the view can read it back with
        // getTag.
        holder.itemView.setTag(revelation);
    }

    public class RevelationHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView type;
        public TextView platform;
        public TextView time;
        public EmojiMTextView name;
        TextView subtitle;
        TextView replyNum;

        public RevelationHolder( View view ) {

            super( view );
            image = ( ImageView )view.findViewById( R.id.iv_image );
            type = ( TextView )view.findViewById( R.id.tv_type );
            platform = ( TextView )view.findViewById( R.id.tv_platform );
            time = ( TextView )view.findViewById( R.id.tv_time );
            name = ( EmojiMTextView )view.findViewById( R.id.tv_name );
            subtitle = (TextView)view.findViewById( R.id.tv_subtitle_for_revelation );
            replyNum = ( TextView )view.findViewById( R.id.tv_reply_num_for_revelation );
        }
    }

    @Override
    public int getItemCount() {

        return revelations.size();
    }
    /**
     * Appends in the given order with no duplicate check and sends no change notification, so the
     * caller must refresh the adapter itself.
     */
    public void addRevelations(ArrayList revelations) {

        this.revelations.addAll( revelations );
    }
    /**
     * Returns the live backing list, not a copy; changes made through it alter what the adapter
     * counts and binds.
     */
    public ArrayList getRevelations() {

        return revelations;
    }
}
