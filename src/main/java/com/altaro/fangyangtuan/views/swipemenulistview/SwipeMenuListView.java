/*
 * Wraps the app's adapter so every row becomes a SwipeMenuItemView, and takes over touch handling
 * to tell a row swipe from a list scroll. On ACTION_DOWN, dispatchTouchEvent records the start
 * point and the row under it, and may close another row's menu. On moves, onInterceptTouchEvent
 * and onTouchEvent call decideDirection until the move passes the touch slop. While the gesture is
 * a swipe, onTouchEvent drags the row, and on release it settles the row open or closed through
 * openRow and closeRow. Those two keep openView, the single open row, and notify the menu state
 * listener only when a row's open flag really changes.
 */
package com.altaro.fangyangtuan.views.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows open a menu of buttons when swiped left. Each row is a SwipeMenuItemView
 * holding the adapter's view and a menu the SwipeMenuCreator filled. A swipe past half the menu
 * width opens it, a shorter one springs back; one menu is open at a time. A touch on another row
 * closes the open menu and does nothing else; a tap on the open row's content closes it too.
 */
public class SwipeMenuListView extends ListView {

    /** Told when a swipe gesture on a row starts and ends. */
    public interface SwipeScrollListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /** Told when a row's menu opens (onSwipeStart) and when it closes (onSwipeEnd). */
    public interface SwipeTouchListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface SwipeMenuItemClickListener {
        /**
         * @param position the row's adapter position
         * @param index    the button's index in the menu
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * touchState is reset to NONE on each ACTION_DOWN and stays NONE until decideDirection picks X
     * (row swipe) or Y (list scroll).
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;
    /** The gesture only closed another row's menu; the rest of it is ignored. */
    private static final int TOUCH_STATE_CLOSING = 3;

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private SwipeScrollListener swipeListener;
    private SwipeTouchListener menuStateListener;
    private boolean swipeEnabled = true;

    /**
     * Distance in pixels a finger must move before a gesture counts as horizontal or vertical.
     */
    private final int touchSlop;
    private int touchState = TOUCH_STATE_NONE;
    private float downX;
    private float downY;
    /**
     * The row's offset at ACTION_DOWN, so dragging an already open row continues from where it is.
     * Example: menu width 200, open row at offset 200, finger moves right 50, so swipe(200 - 50)
     * puts it at 150.
     */
    private int touchStartOffset;
    /**
     * The row hit at ACTION_DOWN; null when the point hits no row or a child that is not a
     * SwipeMenuItemView.
     */
    private SwipeMenuItemView touchView;
    /**
     * Set by openRow; cleared by closeRow and by the adapter when it recycles this row for another
     * position.
     */
    private SwipeMenuItemView openView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null passes through unwrapped; any other adapter has each of its views wrapped by
        // MenuAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(SwipeScrollListener listener) {
        swipeListener = listener;
    }

    public void setOnMenuStateChangeListener(SwipeTouchListener listener) {
        menuStateListener = listener;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * True from the moment openRow runs, including while the opening animation still plays.
     */
    public boolean getIsSwipeOpen() {
        return openView != null;
    }

    /** Closes the open menu, if any. */
    public void closeMenu() {
        if (openView != null) {
            closeRow(openView);
        }
    }

    private void openRow(SwipeMenuItemView row) {
        // Closing the previous row first keeps at most one row open.
        if (openView != null && openView != row) {
            closeRow(openView);
        }
        // The flag is read before smoothOpen sets it, so onSwipeStart fires only when the row was
        // not already open; re-settling an open row after a drag stays silent.
        boolean wasOpen = row.open;
        row.smoothOpen();
        openView = row;
        if (!wasOpen && menuStateListener != null) {
            menuStateListener.onSwipeStart(row.position);
        }
    }

    private void closeRow(SwipeMenuItemView row) {
        // Read before smoothClose clears it, so onSwipeEnd fires only for a row that was open, not
        // for a drag that fell short and springs back.
        boolean wasOpen = row.open;
        row.smoothClose();
        // Closing a row other than the open one leaves openView as it is.
        if (openView == row) {
            openView = null;
        }
        if (wasOpen && menuStateListener != null) {
            menuStateListener.onSwipeEnd(row.position);
        }
    }

    void onMenuButtonClick(SwipeMenuItemView row, int index) {
        // With no listener set, keepOpen is false and any button closes the menu.
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            closeRow(row);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With swiping off, events go straight to ListView and the touch fields are left
        // untouched.
        if (!swipeEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            touchState = TOUCH_STATE_NONE;
            touchView = null;
            // pointToPosition gives an adapter position, while getChildAt takes a child index.
            // Example: first visible position 10, touched position 12, child 2.
            int position = pointToPosition((int) downX, (int) downY);
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (row instanceof SwipeMenuItemView) {
                touchView = (SwipeMenuItemView) row;
                touchStartOffset = touchView.offset;
            }
            // A touch outside the open row, including on no row at all (touchView null), closes
            // the menu and consumes the gesture. Because super never sees this ACTION_DOWN, the
            // list neither clicks nor scrolls.
            if (openView != null && openView != touchView) {
                closeRow(openView);
                touchState = TOUCH_STATE_CLOSING;
                return true;
            }
        } else if (touchState == TOUCH_STATE_CLOSING) {
            // The rest of a closing gesture is swallowed until the next ACTION_DOWN resets
            // touchState.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Decides from the move so far whether the gesture is a row swipe or a list scroll.
     */
    private void decideDirection(MotionEvent ev) {
        // The sign of dx is not checked, so a move to either side can start a swipe.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Vertical is tested first, so when one event passes the slop on both axes, the list
        // scroll wins. Example: slop 8, dx -12, dy 3 gives X; dx -12, dy 9 gives Y.
        if (Math.abs(dy) > touchSlop) {
            touchState = TOUCH_STATE_Y;
        } else if (Math.abs(dx) > touchSlop && touchView != null && touchView.menuWidth > 0) {
            touchState = TOUCH_STATE_X;
            if (swipeListener != null) {
                swipeListener.onSwipeStart(touchView.position);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Deciding here lets the list take a swipe from a child that received ACTION_DOWN itself.
        // Once the state is X, interception sends the rest of the gesture to onTouchEvent.
        if (swipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchState == TOUCH_STATE_NONE) {
            decideDirection(ev);
        }
        if (swipeEnabled && touchState == TOUCH_STATE_X) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_NONE) {
                    decideDirection(ev);
                    if (touchState == TOUCH_STATE_X) {
                        // The list lets go of the row it took as pressed.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (touchState == TOUCH_STATE_X) {
                    // A move to the left makes dx negative and so raises the offset; swipe clamps
                    // the result between 0 and menuWidth.
                    touchView.swipe(touchStartOffset - (int) (ev.getX() - downX));
                    // Returning without calling super keeps the list from scrolling during a row
                    // swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_X) {
                    // Integer halving: with a menu width of 200, offset 101 opens and offset 100
                    // closes.
                    if (touchView.offset > touchView.menuWidth / 2) {
                        openRow(touchView);
                    } else {
                        closeRow(touchView);
                    }
                    // Fires after the row is settled, for ACTION_UP and ACTION_CANCEL alike.
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchView.position);
                    }
                    touchState = TOUCH_STATE_NONE;
                    return true;
                }
                // This is reached only when the gesture never became a swipe or a scroll, that is,
                // a tap or a move under the slop, on the row that is open.
                if (touchState == TOUCH_STATE_NONE && touchView != null && touchView == openView) {
                    // A tap on the open row's content closes its menu instead of clicking it.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    closeRow(touchView);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Wraps each view of the app's adapter in a SwipeMenuItemView with its own menu.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuItemView row = null;
            // A recycled wrapper keeps the menu it was built with; the creator runs only in
            // newRow.
            if (convertView instanceof SwipeMenuItemView) {
                row = (SwipeMenuItemView) convertView;
                // A recycled open row is about to show another position, so it stops counting as
                // open, and the listener gets the position the row showed before.
                if (openView == row) {
                    openView = null;
                    if (menuStateListener != null) {
                        menuStateListener.onSwipeEnd(row.position);
                    }
                }
                // The old content is offered as convertView. If the app's adapter returns a
                // different view, a new wrapper is built, because a wrapper's content view is
                // fixed; otherwise closeNow drops any offset without animation.
                View content = adapter.getView(position, row.getContentView(), parent);
                if (content != row.getContentView()) {
                    row = newRow(content);
                } else {
                    row.closeNow();
                }
            } else {
                row = newRow(adapter.getView(position, null, parent));
            }
            // Set on every return, so swipe and click callbacks report the position the row shows
            // now.
            row.position = position;
            return row;
        }

        private SwipeMenuItemView newRow(View content) {
            SwipeMenu menu = new SwipeMenu();
            // Without a creator the menu stays empty, and decideDirection never starts a swipe on
            // that row.
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            return new SwipeMenuItemView(SwipeMenuListView.this, content, menu);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its data change notices reach the list
            // directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types come from the wrapped adapter, so the list recycles wrappers by the app's
            // types.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
