/*
 * One page of the emoticon keyboard: a seven-column grid whose last cell is a clear button.
 * setPageData fills it with resource ids and the page's offset into the full emoticon list.
 * onItemClick turns a cell position into either a clear event or a global emoticon index.
 */
package com.altaro.fangyangtuan.views.emoticons;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.altaro.fangyangtuan.R;

import java.util.ArrayList;

/*
 * 表情分页数据视图控件
 */
public class EmoticonsGridView extends GridView implements AdapterView.OnItemClickListener
{
	ArrayList				emoticonIds		= null;				// 存储表情资源id集
	EmoticonsItemClickListener	itemClickListener	= null;	// 表情点击事件控制接口
	// 自定义适配器
	EmoticonsGridAdapter	adapter			= null;
	// 表情偏移
	int						pageOffset		= 0;

	/**
	 * 表情分页构造器
	 * 
	 * @param context
	 *            上下文对象
	 * @param listener
	 *            表情点击事件监听器
	 */
	public EmoticonsGridView(Context context, EmoticonsItemClickListener listener)
	{
		super(context);

		setNumColumns(7);// 显示的表情7列
		itemClickListener = listener;
		adapter = new EmoticonsGridAdapter();
		setSelector(getResources().getDrawable(R.color.fangyangtuan_transparent));
		setOnItemClickListener(this);
	}

	/*
	 * 把经过处理的分页对象的数据放入当前分页（视图）
	 */
	public void setPageData(int pageOffset, ArrayList emoticonIds)
	{
		this.pageOffset = pageOffset;
		this.emoticonIds = emoticonIds;
		adapter.setItems(this.emoticonIds);
		// 追加一个清除标识（点击后清除一些发表的表情）
		this.emoticonIds.add(R.drawable.keyboard_clear);
		// The clear icon was appended to the same list the adapter holds, so it becomes the last
		// cell; 27 emoticons make 28 cells, four rows of seven.
		this.setAdapter(adapter);
	}

	/**
	 * 设置表情事件控制接口
	 * 
	 * @param listener 表情点击事件监听器
	 */
	public void setEmoticonsItemClickListener(EmoticonsItemClickListener listener)
	{
		itemClickListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (itemClickListener != null)
		{
			// The last cell is the clear button, e.g. on a 7-cell page position 6 gives 7 == 6 +
			// 1. Otherwise, position 3 on the page with offset 54 reports emoticon 57.
			if (parent.getCount() == (position + 1))
			{
				// 如果是当前页的最后一个，认为是删除补位（绑定删除事件）
				itemClickListener.onClearClick();
			}
			else
			{
				// 表情点击
				itemClickListener.onEmoticonClick(pageOffset + position);
			}
		}
	}

}
