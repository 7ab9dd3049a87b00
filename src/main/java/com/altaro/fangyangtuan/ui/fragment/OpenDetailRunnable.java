/*
 * Opens a detail screen for a tapped list row. The row view's tag must be a
 * MainLabelAdapter.MainLabelViewHolder whose name view carries a FavouriteItem. The item's type
 * string, "1" to "4", selects one of four activities, and each receives the item's id and photo.
 * initialLoad acts as a click lock: it is cleared before launch and set back 500 ms later by the
 * matching ResetClickLock runnable. Items with both picture sizes open with a shared-element
 * transition on the row image; the others use a slide-in animation.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.activity.NewRevelationActivity;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

class OpenDetailRunnable implements Runnable {

    final ListItemClickListener parent;

    /**
     * The tapped row view; it supplies the view-holder tag and is the view the lock reset is
     * posted on.
     */
    final View view;

    OpenDetailRunnable(ListItemClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        //解决快速双击导致的多个activity叠加的问题
        if (parent.fragment.initialLoad) {
            Object holder = view.getTag();
            // Rows without the expected holder, rows whose name tag is not a FavouriteItem, and
            // types other than "1" to "4" are all ignored.
            if (holder != null && holder instanceof MainLabelAdapter.MainLabelViewHolder) {
                Object object = ((MainLabelAdapter.MainLabelViewHolder) holder).name.getTag();
                if (object != null && object instanceof FavouriteItem) {
                    FavouriteItem item = (FavouriteItem) object;
                    // getType() must not be null here, since equals is called on it.
                    if (item.getType().equals("1")) { //进入宝贝详情页面
                        // The lock is set and its reset posted before the activity starts.
                        parent.fragment.initialLoad = false;
                        view.postDelayed(new ResetClickLockSheepDetail(this), 500);

                        Intent intent = new Intent(parent.fragment.getActivity(), NewSheepDetailActivity.class);
                        // All four branches pass the same extras: id and photo, plus pic_width and
                        // pic_height when both are set.
                        intent.putExtra("id", item.getId());
                        intent.putExtra("photo", item.getPhoto());

                        // A value of -1 in either dimension skips the size extras and uses the
                        // slide_right_in and push_alpha_out custom animation instead of the image
                        // transition.
                        if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
                            intent.putExtra("pic_width", item.getPicWidth());
                            intent.putExtra("pic_height", item.getPicHeight());
                            // Pairs the row's image view with the id R.id.iv_photo for the scene
                            // transition.
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(parent.fragment.getActivity(), ((MainLabelAdapter.MainLabelViewHolder) holder).image, R.id.iv_photo);
                            ActivityCompatICS.startActivity(parent.fragment.getActivity(), intent, options.toBundle());
                        } else {
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(parent.fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
                            ActivityCompatICS.startActivity(parent.fragment.getActivity(), intent, options.toBundle());
                        }
                    } else if (item.getType().equals("2")) { //进入清单页面
                        // Same flow as type "1", but opens NewSheepGuideActivity and resets
                        // through ResetClickLockSheepGuide.
                        parent.fragment.initialLoad = false;
                        view.postDelayed(new ResetClickLockSheepGuide(this), 500);

                        Intent intent = new Intent(parent.fragment.getActivity(), NewSheepGuideActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("photo", item.getPhoto());

                        if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
                            intent.putExtra("pic_width", item.getPicWidth());
                            intent.putExtra("pic_height", item.getPicHeight());
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(parent.fragment.getActivity(), ((MainLabelAdapter.MainLabelViewHolder) holder).image, R.id.iv_photo);
                            ActivityCompatICS.startActivity(parent.fragment.getActivity(), intent, options.toBundle());
                        } else {
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(parent.fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
                            ActivityCompatICS.startActivity(parent.fragment.getActivity(), intent, options.toBundle());
                        }
                    } else if (item.getType().equals("3")) { //进入分享详情页面
                        // Same flow as type "1", but opens NewShareDetailActivity and resets
                        // through ResetClickLockShareDetail.
                        parent.fragment.initialLoad = false;
                        view.postDelayed(new ResetClickLockShareDetail(this), 500);

                        Intent intent = new Intent(parent.fragment.getActivity(), NewShareDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("photo", item.getPhoto());

                        if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
                            intent.putExtra("pic_width", item.getPicWidth());
                            intent.putExtra("pic_height", item.getPicHeight());
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(parent.fragment.getActivity(), ((MainLabelAdapter.MainLabelViewHolder) holder).image, R.id.iv_photo);
                            ActivityCompatICS.startActivity(parent.fragment.getActivity(), intent, options.toBundle());
                        } else {
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(parent.fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
                            ActivityCompatICS.startActivity(parent.fragment.getActivity(), intent, options.toBundle());
                        }
                    } else if (item.getType().equals("4")) { //进入爆料页面
                        // Same flow as type "1", but opens NewRevelationActivity and resets
                        // through ResetClickLockRevelation.
                        parent.fragment.initialLoad = false;
                        view.postDelayed(new ResetClickLockRevelation(this), 500);

                        Intent intent = new Intent(parent.fragment.getActivity(), NewRevelationActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("photo", item.getPhoto());

                        if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
                            intent.putExtra("pic_width", item.getPicWidth());
                            intent.putExtra("pic_height", item.getPicHeight());
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(parent.fragment.getActivity(), ((MainLabelAdapter.MainLabelViewHolder) holder).image, R.id.iv_photo);
                            ActivityCompatICS.startActivity(parent.fragment.getActivity(), intent, options.toBundle());
                        } else {
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(parent.fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
                            ActivityCompatICS.startActivity(parent.fragment.getActivity(), intent, options.toBundle());
                        }
                    }
                }
            }
        }
    }
}
