/*
 * Binds DetailInfo entries to rows showing a picture, platform, emoji name, class text, status and
 * a creation time whose format depends on whether it falls on today. Each picture load carries a
 * RevelationImageListener that writes the loaded bitmap's size back into its item. Entries are
 * added only through addUniqueItems, which skips ids already present.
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
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiMTextView;

import java.util.ArrayList;

public class RevelationAdapter extends BaseAdapter{
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private ArrayList items;
	
	public RevelationAdapter(Context context){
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
        // Returns null; the bound DetailInfo is tagged on the name view instead.
        return null;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
    	RevelationHolder revelationHolder;
    	if(view == null){
    		view = inflater.inflate(R.layout.item_revelation, parent, false);
    		revelationHolder = new RevelationHolder();
    		
    		revelationHolder.image = (ImageView)view.findViewById(R.id.iv_image);
    		revelationHolder.type = (TextView)view.findViewById(R.id.tv_type);
    		revelationHolder.platform = (TextView)view.findViewById(R.id.tv_platform);
    		revelationHolder.time = (TextView)view.findViewById(R.id.tv_time);
    		revelationHolder.name = (EmojiMTextView)view.findViewById(R.id.tv_name);
    		revelationHolder.status = (TextView)view.findViewById(R.id.tv_status);
    		
    		view.setTag(revelationHolder);
    	}else{
    		revelationHolder = (RevelationHolder)view.getTag();
    	}
    	
    	DetailInfo item = (DetailInfo)items.get(position);
    	
    	// The listener captures this item, so the size recorded when loading ends goes to this
    	// entry even if the row has been recycled by then.
    	ImageLoader.loadImage(revelationHolder.image, item.getPhotoUrl(), new RevelationImageListener(this, item));
    	revelationHolder.platform.setText(item.getPlatform());
    	revelationHolder.name.setEmojiText(item.getName());
    	revelationHolder.type.setText(item.getRevelClass());
    	revelationHolder.status.setText(item.getStatus());
    	
    	// Year, month and day are formatted as text and parsed back to int for both the current
    	// time and the creation time, so the check below compares calendar fields rather than a
    	// millisecond difference.
    	long nowTime = PublicFunction.getCurrentTimeMillis();
    	long giveTime = item.getCreateTime();
    	
    	int nowYear = PublicFunction.stringToInt(PublicFunction.formatYear(nowTime));
    	int nowMonth = PublicFunction.stringToInt(PublicFunction.formatMonth(nowTime));
    	int nowDay = PublicFunction.stringToInt(PublicFunction.formatDay(nowTime));
    	
    	int giveYear = PublicFunction.stringToInt(PublicFunction.formatYear(giveTime));
    	int giveMonth = PublicFunction.stringToInt(PublicFunction.formatMonth(giveTime));
    	int giveDay = PublicFunction.stringToInt(PublicFunction.formatDay(giveTime));
    	
    	// same day: show only the time of day, otherwise month and day
    	if(giveDay == nowDay && giveMonth == nowMonth && giveYear == nowYear){
    		// All three fields must match: an item from earlier today shows its time of day, while
    		// one from yesterday, or from this date in an earlier year, shows month and day.
    		revelationHolder.time.setText(PublicFunction.formatTimeOfDay(giveTime));
    	}else{
    		revelationHolder.time.setText(PublicFunction.formatMonthDay(giveTime));
    	}
    	
    	revelationHolder.name.setTag(item);
        
    	return view;
    }
    
    public static class RevelationHolder{
    	public ImageView image;
    	TextView type;
    	TextView platform;
    	TextView time;
    	public EmojiMTextView name;
    	TextView status;
    }
    
    /**
     * Adds each entry whose id is not already listed; accepted entries are appended at once, so a
     * repeated id inside one batch is kept out too, e.g. 3, 3, 4 onto an empty list adds 3 and 4.
     */
    public void addUniqueItems(ArrayList items){
    	synchronized(this.items){
	    	for(int i = 0; i < items.size(); i++){
	    		DetailInfo add = (DetailInfo)items.get(i);
	    		int count = 0;
	    		for(int j = 0; j < this.items.size(); j++){
	    			if(add.getId() == ((DetailInfo)this.items.get(j)).getId()){
	    				count++;
	    			}
	    		}
	    		
	    		if(count == 0){
	    			this.items.add(add);
	    		}
	    	}
    	}
    }
}
