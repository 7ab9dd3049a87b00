/*
 * Opens the detail screen for a tapped entry in a NewRevelationActivity list. The entry is found
 * through two tags: the row view holds a MainLabelAdapter.MainLabelViewHolder, and that holder's
 * name view holds the FavouriteItem. Item types "1" to "4" pick NewSheepDetailActivity,
 * NewSheepGuideActivity, NewShareDetailActivity or NewRevelationActivity. Each of these branches
 * passes id and photo, sets clickEnabled to false, and posts a matching runnable that sets it back
 * after 500 ms. Rows without both tags, or with any other type, are ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

class NewRevelationItemClickListener implements AdapterView.OnItemClickListener {

    final NewRevelationActivity activity;

    NewRevelationItemClickListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object temp = view.getTag();
        // Rows from another adapter, or rows with no holder tag, fall through with no action.
        if (temp != null && temp instanceof MainLabelAdapter.MainLabelViewHolder) {
            MainLabelAdapter.MainLabelViewHolder holder = (MainLabelAdapter.MainLabelViewHolder) temp;
            temp = holder.name.getTag();
            if (temp != null && temp instanceof FavouriteItem) {
                final FavouriteItem item = (FavouriteItem) temp;
                // Types are compared as exact strings, so "01" or " 1" matches no branch.
                if (item.getType().equals("1")) {
                    // clickEnabled is cleared before the new screen starts;
                    // NewRevelationItemClickSheepDetailRunnable sets it back 500 ms later through
                    // the tapped row's message queue.
                    activity.clickEnabled = false;
                    view.postDelayed(new NewRevelationItemClickSheepDetailRunnable(this), 500);
                    Intent intent = new Intent(activity,
                            NewSheepDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("photo", item.getPhoto());
                    // Both dimensions must be known (not -1) to use the shared-element transition,
                    // and only then are they passed on as pic_width and pic_height.
                    if (item.getPicWidth() != -1 &&
                            item.getPicHeight() != -1) {
                        intent.putExtra("pic_width", item.getPicWidth());
                        intent.putExtra("pic_height", item.getPicHeight());
                        // The row's image view is paired with R.id.iv_photo as the shared element,
                        // so the picture moves from the list into the opened screen's photo.
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity,
                                holder.image, R.id.iv_photo);

                        ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    } else {
                        // Without known dimensions, the custom slide_right_in and push_alpha_out
                        // animations are used, with no shared element.
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity,R.anim.slide_right_in, R.anim.push_alpha_out);
                        ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    }
                } else if (item.getType().equals("2")) {
                    activity.clickEnabled = false;
                    view.postDelayed(new NewRevelationItemClickSheepGuideRunnable(this), 500);
                    Intent intent = new Intent(activity,
                            NewSheepGuideActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("photo", item.getPhoto());
                    if (item.getPicWidth() != -1 &&
                            item.getPicHeight() != -1) {
                        intent.putExtra("pic_width", item.getPicWidth());
                        intent.putExtra("pic_height", item.getPicHeight());
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity,
                                holder.image, R.id.iv_photo);

                        ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    } else {
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity,R.anim.slide_right_in, R.anim.push_alpha_out);
                        ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    }
                } else if (item.getType().equals("3")) {
                    activity.clickEnabled = false;
                    view.postDelayed(new NewRevelationItemClickShareDetailRunnable(this), 500);
                    Intent intent = new Intent(activity,
                            NewShareDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("photo", item.getPhoto());
                    if (item.getPicWidth() != -1 &&
                            item.getPicHeight() != -1) {
                        intent.putExtra("pic_width", item.getPicWidth());
                        intent.putExtra("pic_height", item.getPicHeight());
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity,
                                holder.image, R.id.iv_photo);

                        ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    } else {
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity,R.anim.slide_right_in, R.anim.push_alpha_out);
                        ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    }
                } else if (item.getType().equals("4")) {
                    activity.clickEnabled = false;
                    view.postDelayed(new NewRevelationItemClickRevelationRunnable(this), 500);
                    Intent intent = new Intent(activity,
                            NewRevelationActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("photo", item.getPhoto());
                    if (item.getPicWidth() != -1 &&
                            item.getPicHeight() != -1) {
                        intent.putExtra("pic_width", item.getPicWidth());
                        intent.putExtra("pic_height", item.getPicHeight());
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity,
                                holder.image, R.id.iv_photo);

                        ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    } else {
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity,R.anim.slide_right_in, R.anim.push_alpha_out);
                        ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    }
                }
            }
        }
    }
}
