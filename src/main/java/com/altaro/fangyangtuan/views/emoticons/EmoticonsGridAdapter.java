/*
 * Adapter that shows a list of drawable resource ids as fixed-size emoticon cells in a grid.
 */
package com.altaro.fangyangtuan.views.emoticons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.altaro.fangyangtuan.R;

import java.util.ArrayList;

public class EmoticonsGridAdapter extends BaseAdapter
{
	ArrayList	items	= null;

	public void setItems(ArrayList ids)
	{
		items = ids;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// Until setItems is called, the grid is empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView = null;

		if (convertView == null)
		{
			Context context = parent.getContext();

			// Cells are square, with both sides taken from one dimension resource, and the size is
			// applied only when a new view is created.
			int emoticonSize = (int) context.getResources().getDimension(R.dimen.fangyangtuan_emoticons_size);
			imageView = new ImageView(context);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(emoticonSize, emoticonSize);
			imageView.setLayoutParams(params);
		}
		else
		{
			// 获取目标表情视图对象
			imageView = (ImageView) convertView;
		}

		// Scale type, image and background are set on every call, because a recycled convertView
		// still shows the previous cell's drawable.
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		// 设置表情图标
		imageView.setImageResource((Integer) items.get(position));

		// 设置背景图标
		imageView.setBackgroundResource(R.drawable.smiley_item_bg_s);

		return imageView;
	}

}
