/*
 * Handles taps on favourite rows in two modes. In edit mode, a tap toggles the row's checked flag,
 * keeps activity.selectedCount in step and switches the top-right button between cancel and
 * delete-chosen. Otherwise, a tap opens a screen chosen by the item's type, "1" to "4", but only
 * while activity.hasMore is true. It then sets hasMore to false and posts a ClickUnlock runnable
 * that restores it 500 ms later, so further taps in that window are ignored. The known photo size
 * decides between a plain slide animation and a shared-element transition.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.adapter.FavouriteAdapter;
import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenuItemView;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

/**
 * Item点击事件监听器
 */
class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavouriteActivity activity;

    FavouriteItemClickListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.favouriteAdapter.isEditMode()) {
            // position indexes the adapter's item list directly, so it must line up with the row
            // that was tapped.
            if (activity.favouriteAdapter.getItems().get(position).isChecked()) {
                activity.favouriteAdapter.getItems().get(position).setChecked(false);
                // The button text goes back to cancel only when the last checked row is cleared,
                // as when the count goes from 1 to 0.
                --activity.selectedCount;
                if (activity.selectedCount == 0) {
                    activity.setTopRightText(R.string.button_cancel);
                }
            }
            else {
                activity.favouriteAdapter.getItems().get(position).setChecked(true);
                ++activity.selectedCount;
                // Checking any row switches the top-right label to delete-chosen.
                if (activity.selectedCount > 0) {
                    activity.setTopRightText(R.string.button_delete_chosen);
                }
            }
            // Redraws the rows so their check marks follow the toggled flags.
            activity.favouriteAdapter.notifyDataSetChanged();
        }
        else {
            // hasMore gates opening a detail screen. Only swipe-menu row views carry the holder
            // that the next steps read.
            if (activity.hasMore && view instanceof SwipeMenuItemView) {
                // The FavouriteItem is reached through two tags: the content view's tag holds the
                // view holder, and the holder's name view tag holds the item.
                Object obj = ((SwipeMenuItemView) view).getContentView().getTag();
                if (obj != null && obj instanceof FavouriteAdapter.FavouriteViewHolder) {
                    FavouriteAdapter.FavouriteViewHolder holder =
                            (FavouriteAdapter.FavouriteViewHolder) obj;
                    Object item = holder.name.getTag();
                    if (item != null && item instanceof FavouriteItem) {
                        FavouriteItem favouriteItem = (FavouriteItem) item;
                        // Type "1" opens NewSheepDetailActivity. Types "2", "3" and "4" repeat the
                        // same steps with their own target screen. Any other type does nothing and
                        // leaves hasMore unchanged.
                        if (favouriteItem.getType().equals("1")) {
                            // Cleared before the activity starts, so a second tap within 500 ms is
                            // dropped; ClickUnlockDetailRunnable sets it back.
                            activity.hasMore = false;
                            view.postDelayed(new ClickUnlockDetailRunnable(this), 500);

                            Intent intent = new Intent(activity, NewSheepDetailActivity.class);
                            // The "id" and "photo" extras are sent for every type; "pic_width" and
                            // "pic_height" are sent only when both sizes are known.
                            intent.putExtra("id", favouriteItem.getId());
                            intent.putExtra("photo", favouriteItem.getPhoto());
                            // A width or height of -1 means there is no usable size, so a custom
                            // slide-in, fade-out animation is used and no size extras are added.
                            if (favouriteItem.getPicWidth() == -1 || favouriteItem.getPicHeight() == -1) {
                                ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                                ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                            }
                            else {
                                // Known sizes are passed on, and holder.image is shared with the
                                // target's R.id.iv_photo view as a scene transition.
                                intent.putExtra("pic_width", favouriteItem.getPicWidth());
                                intent.putExtra("pic_height", favouriteItem.getPicHeight());
                                ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
                                ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                            }
                        }
                        else if (favouriteItem.getType().equals("2")) {
                            activity.hasMore = false;
                            // Uses the same gate and animation choice as type "1", opens
                            // NewSheepGuideActivity and is unlocked by ClickUnlockGuideRunnable.
                            view.postDelayed(new ClickUnlockGuideRunnable(this), 500);

                            Intent intent = new Intent(activity, NewSheepGuideActivity.class);
                            intent.putExtra("id", favouriteItem.getId());
                            intent.putExtra("photo", favouriteItem.getPhoto());
                            if (favouriteItem.getPicWidth() == -1 || favouriteItem.getPicHeight() == -1) {
                                ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                                ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                            }
                            else {
                                intent.putExtra("pic_width", favouriteItem.getPicWidth());
                                intent.putExtra("pic_height", favouriteItem.getPicHeight());
                                ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
                                ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                            }
                        }
                        else if (favouriteItem.getType().equals("3")) {
                            activity.hasMore = false;
                            // Uses the same gate and animation choice, opens
                            // NewShareDetailActivity and is unlocked by ClickUnlockShareRunnable.
                            view.postDelayed(new ClickUnlockShareRunnable(this), 500);

                            Intent intent = new Intent(activity, NewShareDetailActivity.class);
                            intent.putExtra("id", favouriteItem.getId());
                            intent.putExtra("photo", favouriteItem.getPhoto());
                            if (favouriteItem.getPicWidth() == -1 || favouriteItem.getPicHeight() == -1) {
                                ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                                ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                            }
                            else {
                                intent.putExtra("pic_width", favouriteItem.getPicWidth());
                                intent.putExtra("pic_height", favouriteItem.getPicHeight());
                                ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
                                ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                            }
                        }
                        else if (favouriteItem.getType().equals("4")) {
                            activity.hasMore = false;
                            // Uses the same gate and animation choice, opens NewRevelationActivity
                            // and is unlocked by ClickUnlockRevelationRunnable.
                            view.postDelayed(new ClickUnlockRevelationRunnable(this), 500);

                            Intent intent = new Intent(activity, NewRevelationActivity.class);
                            intent.putExtra("id", favouriteItem.getId());
                            intent.putExtra("photo", favouriteItem.getPhoto());
                            if (favouriteItem.getPicWidth() == -1 || favouriteItem.getPicHeight() == -1) {
                                ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                                ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                            }
                            else {
                                intent.putExtra("pic_width", favouriteItem.getPicWidth());
                                intent.putExtra("pic_height", favouriteItem.getPicHeight());
                                ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
                                ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                            }
                        }
                    }
                }
            }
        }
    }
}
