/*
 * Tracks each touch gesture and the scroll position, so callbacks learn the new scroll y, whether
 * a scroll is the first of a gesture, whether a finger is down, and at release which way the
 * gesture moved. dispatchTouchEvent sets the gesture flags on down and clears them on up or
 * cancel. onScrollChanged reports those flags and then updates them along with the direction kept
 * in scrollState. The needCatchTouchEvent flag decides whether the view may take gestures from its
 * children.
 */
package com.altaro.fangyangtuan.views.nestedobservablescrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling and touches to ScrollViewCallbacks. When it must not
 * catch touches (setNeedCatchTouchEvent(false)) it leaves every gesture to the scrolling content
 * inside it, such as lists in a pager.
 */
public class NestedObservableScrollView extends ScrollView {

    private ScrollViewCallbacks callbacks;
    private boolean needCatchTouchEvent = true;
    private int prevScrollY;
    private ScrollState scrollState = ScrollState.STOP;
    /**
     * True from a down event until the next scroll change.
     */
    private boolean firstScroll;
    private boolean dragging;

    public NestedObservableScrollView(Context context) {
        super(context);
    }

    public NestedObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setNeedCatchTouchEvent(boolean needCatchTouchEvent) {
        this.needCatchTouchEvent = needCatchTouchEvent;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(t, firstScroll, dragging);
        }
        // Cleared only after the report, so only the first scroll after a down carries true.
        firstScroll = false;
        // The direction compares with the previous scroll y: from 100 to 140 is UP, from 140 to 90
        // is DOWN, and an unchanged value keeps the last state.
        if (prevScrollY < t) {
            scrollState = ScrollState.UP;
        } else if (t < prevScrollY) {
            scrollState = ScrollState.DOWN;
        }
        prevScrollY = t;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here, the gesture's start and end are reported even when a child handles it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstScroll = true;
                dragging = true;
                // Reset so that a gesture that never scrolls reports STOP on release.
                scrollState = ScrollState.STOP;
                if (callbacks != null) {
                    callbacks.onDownMotionEvent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After release, any further scroll changes, such as from a fling, report dragging
                // as false.
                dragging = false;
                firstScroll = false;
                if (callbacks != null) {
                    callbacks.onUpOrCancelMotionEvent(scrollState);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false, the view never takes a gesture from a child, though it still
        // handles touches that no child consumed.
        return needCatchTouchEvent && super.onInterceptTouchEvent(ev);
    }
}
