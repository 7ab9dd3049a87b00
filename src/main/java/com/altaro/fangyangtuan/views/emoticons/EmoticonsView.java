/*
 * Emoticon keyboard widget: a FrameLayout stacking a paged emoticon grid under a row of dot
 * indicators at the bottom centre. Construction builds every page first, then reads the page count
 * to create one dot per page. As the user pages, onPageSelected moves the highlighted dot. Click
 * listeners are passed to the pager, which hands them to each page.
 */
package com.altaro.fangyangtuan.views.emoticons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altaro.fangyangtuan.R;

/*
 * 表情视图控件
 */
public class EmoticonsView extends FrameLayout implements ViewPager.OnPageChangeListener
{
	EmoticonsViewPager	viewPager			= null;
	LinearLayout		indicatorLayout	= null;					// 圆点指示器容器
	int					pageCount			= 0;							// 分页数

	public EmoticonsView(Context context)
	{
		super(context);
		initViews(context, null);
	}

	public EmoticonsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context, attrs);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// Any exception from restoring saved state is swallowed, so a failed restore leaves the
		// view as it was constructed.
		try
		{
			// 忽略恢复状态时的异常
			super.onRestoreInstanceState(state);
		}
		catch (Exception ex)
		{
		}
	}

	@SuppressLint("InlinedApi")
	private void initViews(Context context, AttributeSet attrs)
	{
		if (attrs != null)
		{
			// Layout attributes go to the pager only when the view was inflated with them.
			viewPager = new EmoticonsViewPager(context, attrs);
		}
		else
		{
			viewPager = new EmoticonsViewPager(context);
		}

		viewPager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		viewPager.buildPages();

		viewPager.setOnPageChangeListener(this);

		addView(viewPager);

		// This must follow buildPages, which sets the count; read earlier, it would be 0 and no
		// dots would be created.
		pageCount = viewPager.getPageCount();

		initIndicator();
	}

	private void initIndicator()
	{
		indicatorLayout = new LinearLayout(getContext());
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		indicatorLayout.setBackgroundResource(R.drawable.page_drag_bottom_bg);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		params.setMargins(0, 3, 0, 3);

		indicatorLayout.setLayoutParams(params);

		for (int i = 0; i < pageCount; i++)
		{
			ImageView imageView = new ImageView(this.getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(10, 3, 10, 3);
			lp.gravity = Gravity.CENTER;

			// The first dot starts highlighted, to match the pager's initial page 0.
			if (i == 0)
			{
				imageView.setImageResource(R.drawable.page_drag_icon_press);
			}
			else
			{
				imageView.setImageResource(R.drawable.page_drag_icon_normal);
			}

			imageView.setLayoutParams(lp);

			indicatorLayout.addView(imageView);
		}

		addView(indicatorLayout);
	}

	private void setBottomViewbySelected(int position)
	{
		for (int i = 0; i < pageCount; i++)
		{
			ImageView view = (ImageView) indicatorLayout.getChildAt(i);
			view.setImageResource(R.drawable.page_drag_icon_normal);
		}

		ImageView selectedView = (ImageView) indicatorLayout.getChildAt(position);

		// Every dot is reset before one is highlighted, so a position with no matching dot leaves
		// them all plain.
		if (selectedView != null)
		{
			selectedView.setImageResource(R.drawable.page_drag_icon_press);
		}
	}

	/**
	 * Pages are built with no listener, so clicks do nothing until this is called.
	 */
	public void setEmoticonsItemClickListener(EmoticonsItemClickListener l)
	{
		if (viewPager != null)
			viewPager.setEmoticonsItemClickListener(l);
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{

	}

	@Override
	public void onPageSelected(int arg0)
	{
		setBottomViewbySelected(arg0);
	}

	public void setCurrentPage(int index)
	{
		if (viewPager != null)
			viewPager.setCurrentItem(index);
	}

	public int getCurrentPage()
	{
		return viewPager.getCurrentItem();
	}
}
