/*
 * Handles a tap on a list row by reading the FavouriteItem stored on the row's view holder and
 * launching one of four activities chosen by the item's type. Each branch clears the activity's
 * firstEntry flag and posts a matching ClickUnlockRunnable that sets it back after 500 ms. It then
 * passes the id and photo to the target, plus the picture size when known. With a known size the
 * row image becomes a shared element tied to the view id iv_photo; otherwise a custom enter and
 * exit animation pair from resources is used. Rows without a holder or an item, or with any other
 * type, do nothing.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;

/**
 * Opens the detail page that matches the type of the clicked item.
 */
class RevelationItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The activity that hosts the list; it serves as the launch context and holds the firstEntry
     * flag.
     */
    final RevelationActivity activity;

    RevelationItemClickListener(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The row view's tag must be a MainLabelViewHolder, and the item itself is kept in the tag
        // of the holder's name view.
        Object holderObj = view.getTag();
        // Rows whose tag is missing or holds another kind of object are ignored.
        if (null != holderObj && holderObj instanceof MainLabelAdapter.MainLabelViewHolder) {
            MainLabelAdapter.MainLabelViewHolder holder = (MainLabelAdapter.MainLabelViewHolder) holderObj;
            Object itemObj = holder.name.getTag();
            if (null != itemObj && itemObj instanceof FavouriteItem) {
                FavouriteItem mData = (FavouriteItem) itemObj;
                // The branches differ only in the target activity and in which ClickUnlockRunnable
                // they post: "1" opens NewSheepDetailActivity, "2" NewSheepGuideActivity, "3"
                // NewShareDetailActivity and "4" RevelationActivity.
                if (mData.getType().equals("1")) {//羊贴详情
                    // firstEntry stays false for 500 ms, until ClickUnlockRunnable sets it true
                    // again.
                    activity.firstEntry = false;
                    view.postDelayed(new ClickUnlockRunnable(this), 500);
                    Intent intent = new Intent(activity, NewSheepDetailActivity.class);
                    // The same extra keys, "id", "photo", "pic_width" and "pic_height", are used
                    // in all four branches, so renaming one means changing every branch.
                    intent.putExtra("id", mData.getId());
                    intent.putExtra("photo", mData.getPhoto());
                    // A value of -1 in either dimension marks an unknown picture size, and the
                    // size extras are then left out.
                    if (mData.getPicWidth() != -1 && mData.getPicHeight() != -1) {
                        intent.putExtra("pic_width", mData.getPicWidth());
                        intent.putExtra("pic_height", mData.getPicHeight());
                        // The row's image is the shared element, matched to the view id iv_photo
                        // in the started activity.
                        com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, option.toBundle());
                    } else {
                        // Without a size no shared transition is attempted; the two anim resources
                        // give the enter and exit animations instead.
                        com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, option.toBundle());
                    }
                } else if (mData.getType().equals("2")) {//羊帖详情
                    activity.firstEntry = false;
                    view.postDelayed(new ClickUnlockRunnable2(this), 500);
                    Intent intent = new Intent(activity, NewSheepGuideActivity.class);
                    intent.putExtra("id", mData.getId());
                    intent.putExtra("photo", mData.getPhoto());
                    if (mData.getPicWidth() != -1 && mData.getPicHeight() != -1) {
                        intent.putExtra("pic_width", mData.getPicWidth());
                        intent.putExtra("pic_height", mData.getPicHeight());
                        com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, option.toBundle());
                    } else {
                        com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, option.toBundle());
                    }
                } else if (mData.getType().equals("3")) {//主题详情
                    activity.firstEntry = false;
                    view.postDelayed(new ClickUnlockRunnable3(this), 500);
                    Intent intent = new Intent(activity, NewShareDetailActivity.class);
                    intent.putExtra("id", mData.getId());
                    intent.putExtra("photo", mData.getPhoto());
                    if (mData.getPicWidth() != -1 && mData.getPicHeight() != -1) {
                        intent.putExtra("pic_width", mData.getPicWidth());
                        intent.putExtra("pic_height", mData.getPicHeight());
                        com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, option.toBundle());
                    } else {
                        com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, option.toBundle());
                    }
                } else if (mData.getType().equals("4")) {//"羊文"详情
                    activity.firstEntry = false;
                    view.postDelayed(new ClickUnlockRunnable4(this), 500);
                    Intent intent = new Intent(activity, RevelationActivity.class);
                    intent.putExtra("id", mData.getId());
                    intent.putExtra("photo", mData.getPhoto());
                    if (mData.getPicWidth() != -1 && mData.getPicHeight() != -1) {
                        intent.putExtra("pic_width", mData.getPicWidth());
                        intent.putExtra("pic_height", mData.getPicHeight());
                        com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, option.toBundle());
                    } else {
                        com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
                        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, option.toBundle());
                    }
                }
            }
        }
    }
}
