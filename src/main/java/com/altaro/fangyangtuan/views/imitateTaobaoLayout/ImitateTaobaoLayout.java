package com.altaro.fangyangtuan.views.imitateTaobaoLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-size pages stacked one over the other, as on a shop's product page: the first child
 * (the top page) and, below it, the second child (the bottom page). Pulling the top page up past
 * its end by more than a switch distance slides the bottom page in; pulling the bottom page down
 * past its top slides the top page back. A shorter pull springs back. The bottom page can only be
 * shown while it is visible.
 */
public class ImitateTaobaoLayout extends ViewGroup {

    /** Told which page has just been switched to. */
    public interface OnPageSwitchListener {
        void onTopPageShown();

        void onBottomPageShown();
    }

    private static final int ANIMATION_TIME = 400;

    private final Scroller scroller;
    private final int touchSlop;
    private final int switchDistance;
    private OnPageSwitchListener listener;
    private boolean bottomShown;
    private boolean dragging;
    private float downY;
    private float lastY;

    public ImitateTaobaoLayout(Context context) {
        this(context, null);
    }

    public ImitateTaobaoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImitateTaobaoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        switchDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                getResources().getDisplayMetrics());
    }

    public void setOnShowListener(OnPageSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every page takes the layout's whole size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, width, (i + 1) * height);
        }
        if (changed && scroller.isFinished()) {
            scrollTo(0, bottomShown ? height : 0);
        }
    }

    private View topPage() {
        return getChildAt(0);
    }

    private View bottomPage() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * True when a move of dy (down positive) pulls the shown page past its scrolling end towards
     * the other page.
     */
    private boolean pullsToOtherPage(float dy) {
        View bottom = bottomPage();
        if (bottom == null || bottom.getVisibility() != VISIBLE) {
            return false;
        }
        if (!bottomShown) {
            return dy < -touchSlop && !topPage().canScrollVertically(1);
        }
        return dy > touchSlop && !bottom.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scroller.isFinished() && pullsToOtherPage(ev.getY() - downY)) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (!scroller.isFinished() || !pullsToOtherPage(ev.getY() - downY)) {
                        break;
                    }
                    dragging = true;
                }
                // The pages follow the finger, but never past either page.
                int scrollY = getScrollY() - (int) (ev.getY() - lastY);
                scrollTo(0, Math.max(0, Math.min(scrollY, getHeight())));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int pulled = getScrollY() - (bottomShown ? getHeight() : 0);
                    if (!bottomShown && pulled > switchDistance) {
                        showPage(true);
                    } else if (bottomShown && -pulled > switchDistance) {
                        showPage(false);
                    } else {
                        slideTo(bottomShown ? getHeight() : 0);
                    }
                }
                break;
        }
        return true;
    }

    private void showPage(boolean bottom) {
        bottomShown = bottom;
        slideTo(bottom ? getHeight() : 0);
        if (listener != null) {
            if (bottom) {
                listener.onBottomPageShown();
            } else {
                listener.onTopPageShown();
            }
        }
    }

    private void slideTo(int y) {
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), ANIMATION_TIME);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
