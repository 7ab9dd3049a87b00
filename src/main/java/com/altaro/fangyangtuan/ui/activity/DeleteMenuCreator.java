/*
 * Builds the swipe menu for each favourite row with one delete-icon item. That item is menu index
 * 0, which SwipeMenuItemClickHandler handles.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.drawable.ColorDrawable;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenu;
import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenuCreator;
import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenuItem;

/**
 * 删除菜单项
 */
class DeleteMenuCreator implements SwipeMenuCreator {
    final FavouriteActivity activity;

    DeleteMenuCreator(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(activity.getApplicationContext());
        item.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.fangyangtuan_default_bg)));
        // The 60 dp width goes through PublicFunction.dpToPx before it is set on the item.
        item.setWidth(PublicFunction.dpToPx(activity, 60.0F));
        item.setIcon(R.drawable.fangyangtuan_item_delete);
        menu.addMenuItem(item);
    }
}
