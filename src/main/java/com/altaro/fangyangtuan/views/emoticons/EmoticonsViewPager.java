/*
 * Builds and hosts every emoticon page at once. buildPages splits the code list into pages of
 * emoticonsPerPage and resolves each code to a drawable named e_ plus the code. It then hands the
 * pages to EmoticonsPagerAdapter, and a listener set later is pushed to every page.
 */
package com.altaro.fangyangtuan.views.emoticons;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;

public class EmoticonsViewPager extends ViewPager
{
	EmoticonsItemClickListener itemClickListener	= null;										// 表情点击事件
	int						pageCount = 0;								// 分页数
	ArrayList				pages = new ArrayList();	// 页数据集合
	EmoticonsPagerAdapter	adapter = null;							// 控制适配器

	int						emoticonsPerPage = 27;

	public EmoticonsViewPager(Context context)
	{
		super(context);
	}

	public EmoticonsViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 设置表情点击事件监听器
	 * 
	 * @param listener 表情点击事件监听器
	 */
	public void setEmoticonsItemClickListener(EmoticonsItemClickListener listener)
	{
		// Pages keep the listener they were built with, so this loop pushes a newly set listener
		// to each built page.
		itemClickListener = listener;
		// 填充每个分页的事件监听器
		for (int i = 0; i < pageCount; i++)
		{
			EmoticonsGridView gridView = (EmoticonsGridView) pages.get(i);
			gridView.setEmoticonsItemClickListener(itemClickListener);
		}
	}

	/**
	 * 创建分页数据
	 */
	public void buildPages()
	{
		int count = EmoticonCodes.codes.length;
		// Ceiling division: 60 codes give 60 / 27 = 2 full pages, plus 1 for the 6 left over, so 3
		// pages.
		pageCount = count / emoticonsPerPage;
		pageCount = pageCount + ((count % emoticonsPerPage) > 0 ? 1 : 0);

		for (int i = 0; i < pageCount; i++)
		{
			EmoticonsGridView gridView = new EmoticonsGridView(getContext(), itemClickListener);
			gridView.setLayoutParams(new ViewGroup.LayoutParams(200,200));

			ArrayList ml = new ArrayList();

			// Page i covers codes from 27 * i up to, but not including, 27 * (i + 1) or the end of
			// the list, whichever comes first.
			for (int j = emoticonsPerPage * i; j < count; j++)
			{
				if (j < emoticonsPerPage * i + emoticonsPerPage)
				{
					ml.add(getContext().getResources().getIdentifier("e_" + EmoticonCodes.codes[j], "drawable", getContext().getPackageName()));
				}
				else
				{
					break;
				}

			}
			gridView.setPageData(emoticonsPerPage * i, ml);
			pages.add(gridView);
		}

		adapter = new EmoticonsPagerAdapter(pages);
		setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取分页数量
	 * 
	 * @return 分页数量
	 */
	public int getPageCount()
	{
		return pageCount;
	}

}
