/*
 * Maps a tap on a swipe-menu item to an action. Index 0, the only item DeleteMenuCreator adds,
 * deletes that row's favourite, and any other index does nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenu;
import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenuListView;

/**
 * 滑动菜单项单击事件处理
 */
class SwipeMenuItemClickHandler implements SwipeMenuListView.SwipeMenuItemClickListener {
    final FavouriteActivity activity;

    SwipeMenuItemClickHandler(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        FavouriteItem item = (FavouriteItem) activity.favouriteAdapter.getItems().get(position);
        switch (index) {
            case 0:
                // The id and position become strings by concatenation; for example, id 42 at
                // position 3 sends "42" and "3" along with the item's type.
                activity.deleteFavourites(item.getId() + "",
                        item.getType(),
                        position + "");
                break;
        }

        return false;
    }
}
