/*
 * Turns a long press outside edit mode into batch-delete mode, with the pressed row toggled and
 * counted.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;

/**
 * Item长按事件监听器
 */
class FavouriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavouriteActivity activity;

    FavouriteItemLongClickListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean result = false;

        if (!activity.favouriteAdapter.isEditMode()) {
            activity.enterBatchMode();
            activity.favouriteAdapter.getItems().get(position).setChecked(
                    !activity.favouriteAdapter.getItems().get(position).isChecked());
            activity.favouriteAdapter.notifyDataSetChanged();
            activity.setTopRightText(R.string.button_delete_chosen);
            // The row is counted here, so a later edit-mode tap that clears it brings the count
            // from 1 to 0.
            ++activity.selectedCount;
            // Returning true consumes the press. In edit mode the method returns false and leaves
            // the press unhandled.
            result = true;
        }

        return result;
    }
}
