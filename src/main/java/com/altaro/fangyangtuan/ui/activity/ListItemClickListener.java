/*
 * Opens the page for a tapped favourite row from NewSheepGuideActivity. The row's FavouriteItem
 * type picks the target: "1" NewSheepDetailActivity, "2" another NewSheepGuideActivity, "3"
 * NewShareDetailActivity, "4" NewRevelationActivity; other types do nothing. Each branch sets
 * ready to false, posts its own runnable 500 ms later on the tapped view, then starts the target
 * with the item id and photo. When the picture size is known the photo moves across as a shared
 * element; otherwise a custom animation is used.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;

class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final NewSheepGuideActivity activity;

    ListItemClickListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only rows tagged with a MainLabelAdapter.MainLabelViewHolder, whose name view is tagged with a
        // FavouriteItem, are handled; other rows are ignored.
        Object o = view.getTag();
        if (o != null && o instanceof MainLabelAdapter.MainLabelViewHolder) {
            MainLabelAdapter.MainLabelViewHolder vh = (MainLabelAdapter.MainLabelViewHolder) o;
            Object o2 = vh.name.getTag();
            if (o2 != null && o2 instanceof FavouriteItem) {
                FavouriteItem item = (FavouriteItem) o2;
                // Type strings are compared exactly, so "01" or " 1" matches no branch.
                if (item.getType().equals("1")) {
                    // ready goes false before the launch; the runnable posted to the tapped view
                    // runs 500 ms later on the UI thread.
                    activity.ready = false;
                    view.postDelayed(new FlagSetterRunnableIn(this), 500l);
                    Intent intent = new Intent(activity, NewSheepDetailActivity.class);
                    // The item id and photo travel as the "id" and "photo" extras.
                    intent.putExtra("id", item.getId());
                    intent.putExtra("photo", item.getPhoto());
                    // A value of -1 in either dimension skips the size extras; both must be set,
                    // for example 800 by 600, to send "pic_width" and "pic_height" and to use the
                    // shared-element transition.
                    if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
                        intent.putExtra("pic_width", item.getPicWidth());
                        intent.putExtra("pic_height", item.getPicHeight());
                        // The tapped row's image is paired with the R.id.iv_photo view of the new
                        // page for the transition.
                        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, vh.image, R.id.iv_photo);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    } else {
                        // Without a size, the slide_right_in and push_alpha_out animations are
                        // used instead.
                        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    }
                } else if (item.getType().equals("2")) {
                    activity.ready = false;
                    // Each branch posts a runnable of its own class, here FlagSetterRunnableIo,
                    // built on this listener.
                    view.postDelayed(new FlagSetterRunnableIo(this), 500l);
                    Intent intent = new Intent(activity, NewSheepGuideActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("photo", item.getPhoto());
                    if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
                        intent.putExtra("pic_width", item.getPicWidth());
                        intent.putExtra("pic_height", item.getPicHeight());
                        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, vh.image, R.id.iv_photo);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    } else {
                        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    }
                } else if (item.getType().equals("3")) {
                    activity.ready = false;
                    view.postDelayed(new FlagSetterRunnableIp(this), 500l);
                    Intent intent = new Intent(activity, NewShareDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("photo", item.getPhoto());
                    if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
                        intent.putExtra("pic_width", item.getPicWidth());
                        intent.putExtra("pic_height", item.getPicHeight());
                        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, vh.image, R.id.iv_photo);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    } else {
                        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    }
                } else if (item.getType().equals("4")) {
                    activity.ready = false;
                    view.postDelayed(new FlagSetterRunnableIq(this), 500l);
                    Intent intent = new Intent(activity, NewRevelationActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("photo", item.getPhoto());
                    if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
                        intent.putExtra("pic_width", item.getPicWidth());
                        intent.putExtra("pic_height", item.getPicHeight());
                        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, vh.image, R.id.iv_photo);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    } else {
                        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
                    }
                }
            }
        }
    }
}
