package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

import java.util.ArrayList;

/**
 * A row of tabs for a ViewPager: one tab per page, showing the page's icon when the adapter is an
 * IconTabProvider and its title otherwise. A tap on a tab switches to its page (TabClickListener),
 * and an indicator line under the tabs follows the pager as it scrolls. The selected tab is marked
 * selected, so icon selectors and the text colour show it. When the tabs are wider than the strip
 * it scrolls to keep the current tab in sight.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /** Runs around the page switch of one tab's click, see TabClickListener. */
    public interface TabClickCallback {
        void beforeTabClick();

        void afterTabClick();
    }

    /** Optional TabClickCallback per tab position; it may be shorter than the tabs or hold nulls. */
    ArrayList tabClickCallbacks = new ArrayList();
    ViewPager pager;

    private static final int TEXT_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorColor;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;
    private final int scrollOffset;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int tabCount;
    private int currentPosition;
    private float currentPositionOffset;
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorColor = getResources().getColor(R.color.fangyangtuan_dark_purple);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        tabPadding = dp(12);
        scrollOffset = dp(52);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Binds the strip to pager, whose adapter must be set already, and builds a tab per page.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Added rather than set, so a listener the screen sets on the pager itself stays.
        pager.addOnPageChangeListener(new PageListener());
        buildTabs();
    }

    /** The listener gets the pager's page events through the strip. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            View tab;
            if (adapter instanceof IconTabProvider) {
                ImageButton iconTab = new ImageButton(getContext());
                iconTab.setBackgroundColor(Color.TRANSPARENT);
                iconTab.setImageResource(((IconTabProvider) adapter).getPageIconResId(i));
                tab = iconTab;
            } else {
                TextView textTab = new TextView(getContext());
                textTab.setText(adapter.getPageTitle(i));
                textTab.setGravity(Gravity.CENTER);
                textTab.setSingleLine();
                textTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tab = textTab;
            }
            tab.setFocusable(true);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Each tab takes its own width; left-over width of a strip that is wider than the
            // tabs is shared out evenly.
            tabsContainer.addView(tab, i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateSelectedTab(currentPosition);
    }

    private void updateSelectedTab(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? indicatorColor : TEXT_COLOR);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        paint.setColor(0x1A000000);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // The indicator slides from the current tab towards the next one as the page scrolls.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelectedTab(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
