/*
 * Flow layout for TextView tags. Each child gets fixed padding, is measured unconstrained and
 * placed left to right with a 20 px gap. It wraps to a new row when the running width passes the
 * group's width. Every row takes the height of the child just measured, and rows are 20 px apart.
 * onMeasure repeats the same pass, so the height it reports matches where onLayout places the
 * children. Each child must be a TextView, since both passes cast it.
 */
package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

/**
 * 自定义ViewGroup标签文本布局类
 */
public class TagTextViewLayout extends ViewGroup {

    public TagTextViewLayout(Context context) {
        super(context);
    }

    public TagTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {  // 布局
        int childLeft = 0;
        int lineHeight = 0;
        int viewGroupWidth = r - l;
        int lines = 1;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {  // 遍历子View
            TextView child = (TextView) this.getChildAt(i);
            // Background and gravity are set here during layout; onMeasure sets the same padding,
            // so sizes agree between the two passes.
            child.setBackgroundResource(R.drawable.fangyangtuan_tag_bg);
            child.setPadding(30, 15, 30, 15);
            // A 0 spec is UNSPECIFIED, so each tag takes its natural size and is never narrowed to
            // fit the row.
            child.measure(0, 0);
            child.setGravity(Gravity.CENTER);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            lineHeight = childHeight;
            // childLeft becomes this child's right edge plus the 20 px gap.
            childLeft += childWidth + 20;
            if (childLeft > viewGroupWidth) { // 换行
            	lines += 1;
                // On a wrap the child starts the new row at x 0.
                childLeft = childWidth + 0 + 20;
            }
            // Row bottom: a height of 40 on row 2 gives 2 * (40 + 20) - 20 = 100.
            int childTop = lines * (lineHeight + 20) - 20;
            // Left edge is childLeft - width - 20: a width of 80 on a new row gives childLeft 100
            // and spans 0 to 80.
            child.layout(childLeft - childWidth-20, childTop - childHeight, childLeft-20, childTop); // 设置布局

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  // 测量ViewGroup的大小
        int originViewGroupWidth = 0;
        int viewGroupWidth = 0;
        int viewGroupHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;//行高
        int lines = 1;
        // Width is the spec's size in every measure mode.
        viewGroupWidth = originViewGroupWidth + View.MeasureSpec.getSize(widthMeasureSpec);
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView child = (TextView) this.getChildAt(i);
            child.setPadding(30, 15, 30, 15);
            child.measure(0, 0);
            child.setGravity(Gravity.CENTER);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            lineHeight = childHeight;
            lineWidth += childWidth + 20;//当前行的宽 加上每个子view的宽
            if (lineWidth > viewGroupWidth) {    // 换行时
                lines= lines + 1;
                lineWidth = childWidth + 20;
                // Height follows the row count; with no children it stays 0.
                viewGroupHeight = lines*(lineHeight + 20)-20;// 增加当前行的高
            } else {
                viewGroupHeight = lines * (lineHeight + 20) -20;
            }
        }
        this.setMeasuredDimension(viewGroupWidth, viewGroupHeight);  // 设置ViewGroup的大小
    }
}
