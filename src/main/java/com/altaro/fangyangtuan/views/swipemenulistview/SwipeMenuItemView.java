package com.altaro.fangyangtuan.views.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One row of a SwipeMenuListView: the adapter's view, with the row's menu hidden at its right.
 * A swipe moves the content left by offset and pulls the menu in after it; offset goes from 0
 * (closed) to the menu's width (open).
 */
public class SwipeMenuItemView extends FrameLayout {

    private static final int ANIMATION_TIME = 200;

    private final SwipeMenuListView listView;
    private final View contentView;
    final LinearLayout menuView;
    final SwipeMenu menu;
    final int menuWidth;
    /** The adapter position the row shows now. */
    int position;
    int offset;
    /** Where the row is going: true once it opens, false once it closes. */
    boolean open;
    private ValueAnimator animator;

    SwipeMenuItemView(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        this.listView = listView;
        this.contentView = contentView;
        this.menu = menu;
        Context context = listView.getContext();

        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        int width = 0;
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            ImageView button = new ImageView(context);
            button.setBackgroundDrawable(item.background);
            if (item.icon != 0) {
                button.setImageResource(item.icon);
            }
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setOnClickListener(new MenuButtonClickListener(i));
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            width += item.width;
        }
        menuWidth = width;
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                contentParams != null ? contentParams.height : LayoutParams.WRAP_CONTENT));
        swipe(0);
    }

    public View getContentView() {
        return contentView;
    }

    /** Puts the row at offset, kept between closed and open. */
    void swipe(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, menuWidth));
        contentView.setTranslationX(-offset);
        menuView.setTranslationX(menuWidth - offset);
    }

    void smoothOpen() {
        open = true;
        animateTo(menuWidth);
    }

    void smoothClose() {
        open = false;
        animateTo(0);
    }

    /** Closes at once, for a row that is reused for another position. */
    void closeNow() {
        if (animator != null) {
            animator.cancel();
        }
        open = false;
        swipe(0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swipe((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private class MenuButtonClickListener implements OnClickListener {
        private final int index;

        MenuButtonClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            listView.onMenuButtonClick(SwipeMenuItemView.this, index);
        }
    }
}
