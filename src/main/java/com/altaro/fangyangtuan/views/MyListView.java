package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that reports its size changes (such as the soft keyboard opening) with the place
 * the last visible row must take for the bottom of the list to stay where it was.
 */
public class MyListView extends ListView {

    private ListSizeListener sizeListener;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSizeChangedListener(ListSizeListener listener) {
        sizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int childCount = getChildCount();
        if (sizeListener != null && oldh != 0 && childCount > 0) {
            // Shrinking by d moves the last visible row up by d, so its bottom edge keeps to the
            // list's new bottom.
            View lastChild = getChildAt(childCount - 1);
            sizeListener.onListSizeChanged(getFirstVisiblePosition() + childCount - 1,
                    lastChild.getTop() - (oldh - h), w, h, oldw, oldh);
        }
    }

    public interface ListSizeListener {
        /**
         * @param position the adapter position of the last visible row
         * @param offset   the top that row must take, from the list's top
         */
        void onListSizeChanged(int position, int offset, int w, int h, int oldWidth, int oldHeight);
    }
}
