package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

/**
 * A vertical layout around one scrolling child (list, scroll view, web view). A header sits above
 * it and a footer below it, both out of sight. Pulling the content down past the whole header
 * starts a header refresh, pulling it up past the whole footer starts a footer refresh; a shorter
 * pull springs back. stopRefresh ends whichever refresh is running.
 */
public class PullToRefreshView extends LinearLayout {

    /** Idle, or pulled less than the threshold. The Header/FooterResetRunnable go back to it. */
    static final int PULL_TO_REFRESH = 1;
    /** Pulled past the threshold: releasing now starts the refresh. */
    static final int RELEASE_TO_REFRESH = 2;
    static final int REFRESHING = 3;

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    /** A finger move counts as this fraction of its distance, so a pull feels heavy. */
    private static final float PULL_RESISTANCE = 0.3f;

    View headerView;
    ImageView headerArrowView;
    ProgressBar headerLoadingView;
    TextView headerDoneView;
    TextView headerTextView;
    int headerViewHeight;
    int headerState = PULL_TO_REFRESH;

    View footerView;
    ImageView footerArrowView;
    ProgressBar footerLoadingView;
    TextView footerDoneView;
    TextView footerTextView;
    int footerViewHeight;
    int footerState = PULL_TO_REFRESH;

    private View contentView;
    private int lastMotionY;
    private int pullState = PULL_NONE;
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;
    private final int touchSlop;

    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
        headerViewHeight = dp(60);
        footerViewHeight = dp(60);
        headerView = buildBar(true);
        // The header goes first, pushed up out of sight by a negative top margin. The inflated
        // content follows it, and the footer is added after the content in onFinishInflate.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerViewHeight);
        params.topMargin = -headerViewHeight;
        addView(headerView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(1);
        footerView = buildBar(false);
        // A fixed height keeps the footer its full size below the content, which already fills
        // the layout.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerViewHeight));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds the header or the footer: the arrow, the loading spinner and the done mark share one
     * slot, with the label beside them.
     */
    private View buildBar(boolean header) {
        Context context = getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER);

        FrameLayout slot = new FrameLayout(context);
        int slotSize = dp(30);
        LayoutParams slotParams = new LayoutParams(slotSize, slotSize);
        slotParams.rightMargin = dp(10);
        bar.addView(slot, slotParams);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(header ? R.drawable.ic_pulltorefresh_arrow : R.drawable.ic_pulltorefresh_arrow_up);
        FrameLayout.LayoutParams centered = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        slot.addView(arrow, centered);

        ProgressBar loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        loading.setVisibility(View.GONE);
        slot.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        TextView done = new TextView(context);
        done.setText("\u2713");
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        done.setTextColor(Color.GRAY);
        done.setVisibility(View.GONE);
        slot.addView(done, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView label = new TextView(context);
        label.setTextColor(Color.GRAY);
        label.setText(header ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_footer_pull_label);
        bar.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (header) {
            headerArrowView = arrow;
            headerLoadingView = loading;
            headerDoneView = done;
            headerTextView = label;
        } else {
            footerArrowView = arrow;
            footerLoadingView = loading;
            footerDoneView = done;
            footerTextView = label;
        }
        return bar;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken over once it pulls past the content's scrolling end.
                if (isRefreshViewScroll(y - lastMotionY)) {
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean isRefreshViewScroll(int deltaY) {
        if (headerState == REFRESHING || footerState == REFRESHING || contentView == null
                || Math.abs(deltaY) < touchSlop) {
            return false;
        }
        if (deltaY > 0 && headerEnabled && !contentView.canScrollVertically(-1)) {
            pullState = PULL_DOWN;
            return true;
        }
        if (deltaY < 0 && footerEnabled && footerView != null && !contentView.canScrollVertically(1)) {
            pullState = PULL_UP;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerState == REFRESHING || footerState == REFRESHING) {
            return false;
        }
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastMotionY;
                // A gesture no child took is judged here, as onInterceptTouchEvent does.
                if (pullState == PULL_NONE && !isRefreshViewScroll(deltaY)) {
                    break;
                }
                lastMotionY = y;
                if (pullState == PULL_DOWN) {
                    headerPrepareToRefresh(deltaY);
                } else if (pullState == PULL_UP) {
                    footerPrepareToRefresh(deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int topMargin = getHeaderTopMargin();
                if (pullState == PULL_DOWN) {
                    if (topMargin >= 0) {
                        headerRefreshing();
                    } else {
                        setHeaderTopMargin(-headerViewHeight);
                    }
                } else if (pullState == PULL_UP) {
                    if (Math.abs(topMargin) >= headerViewHeight + footerViewHeight) {
                        footerRefreshing();
                    } else {
                        setHeaderTopMargin(-headerViewHeight);
                    }
                }
                pullState = PULL_NONE;
                break;
        }
        return true;
    }

    /**
     * Moves the header with the finger. Once the whole header shows, a release will refresh.
     */
    private void headerPrepareToRefresh(int deltaY) {
        int topMargin = changeHeaderTopMargin(deltaY);
        if (topMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
            headerTextView.setText("Release to refresh");
            headerArrowView.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
            headerState = RELEASE_TO_REFRESH;
        } else if (topMargin < 0 && headerState != PULL_TO_REFRESH) {
            headerTextView.setText(R.string.pull_to_refresh_pull_label);
            headerArrowView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
            headerState = PULL_TO_REFRESH;
        }
    }

    /**
     * Moves the content up with the finger. Once the whole footer shows, a release will refresh.
     */
    private void footerPrepareToRefresh(int deltaY) {
        int topMargin = changeHeaderTopMargin(deltaY);
        if (Math.abs(topMargin) >= headerViewHeight + footerViewHeight && footerState != RELEASE_TO_REFRESH) {
            footerTextView.setText("Release to load more");
            footerArrowView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
            footerState = RELEASE_TO_REFRESH;
        } else if (Math.abs(topMargin) < headerViewHeight + footerViewHeight && footerState != PULL_TO_REFRESH) {
            footerTextView.setText(R.string.pull_to_refresh_footer_pull_label);
            footerArrowView.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
            footerState = PULL_TO_REFRESH;
        }
    }

    /**
     * Adds the damped move to the header's top margin. A pull down never drops below the hidden
     * position, a pull up never raises it above it.
     */
    private int changeHeaderTopMargin(int deltaY) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        float newTopMargin = params.topMargin + deltaY * PULL_RESISTANCE;
        if (pullState == PULL_DOWN && newTopMargin < -headerViewHeight) {
            newTopMargin = -headerViewHeight;
        } else if (pullState == PULL_UP && newTopMargin > -headerViewHeight) {
            newTopMargin = -headerViewHeight;
        }
        params.topMargin = (int) newTopMargin;
        headerView.setLayoutParams(params);
        invalidate();
        return params.topMargin;
    }

    private void headerRefreshing() {
        headerState = REFRESHING;
        setHeaderTopMargin(0);
        headerArrowView.setVisibility(View.GONE);
        headerDoneView.setVisibility(View.GONE);
        headerLoadingView.setVisibility(View.VISIBLE);
        headerTextView.setText("Refreshing...");
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        footerState = REFRESHING;
        setHeaderTopMargin(-(headerViewHeight + footerViewHeight));
        footerArrowView.setVisibility(View.GONE);
        footerDoneView.setVisibility(View.GONE);
        footerLoadingView.setVisibility(View.VISIBLE);
        footerTextView.setText("Loading...");
        if (footerRefreshListener != null) {
            footerRefreshListener.onFooterRefresh(this);
        }
    }

    void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    /**
     * Ends the running header or footer refresh: the done mark and label show at once, and after
     * delay ms the bar hides and goes back to its pull state. Does nothing when no refresh runs.
     */
    public void stopRefresh(int delay) {
        if (headerState == REFRESHING) {
            post(new HeaderCompleteRunnable(this));
            postDelayed(new HeaderScrollRunnable(this), delay);
            postDelayed(new HeaderResetRunnable(this), delay);
        } else if (footerState == REFRESHING) {
            post(new FooterCompleteRunnable(this));
            postDelayed(new FooterScrollRunnable(this), delay);
            postDelayed(new FooterResetRunnable(this), delay);
        }
    }

    /** Turns the header pull on or off. */
    public void setEnablePullTorefresh(boolean enable) {
        headerEnabled = enable;
    }

    /** Turns the footer pull (load more) on or off. */
    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        footerEnabled = enable;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
