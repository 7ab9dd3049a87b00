/*
 * Handles taps on the fragment's "like" recommendation list by opening a detail screen for the
 * tapped FavouriteItem. The item is found through two view tags: the row's tag must be a
 * MainLabelViewHolder, and the tag on that holder's name view must be the FavouriteItem. The
 * item's type string picks one of four activities. Each branch sets the fragment's clickEnabled to
 * false and posts a reset task that sets it back to true 500 ms later. Rows without the expected
 * tags, and types other than "1" to "4", do nothing.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.activity.NewRevelationActivity;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

/**
 * onCreateView installs this on likeList. The reset tasks reach the fragment through this
 * listener's fragment field.
 */
class LikeItemClickListener implements AdapterView.OnItemClickListener {

    final SheepDetailFragment fragment;

    LikeItemClickListener(SheepDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position and id arguments are not used; the item comes only from the tags on the
        // tapped row view.
        Object object = view.getTag();
        if (object != null && object instanceof MainLabelAdapter.MainLabelViewHolder) {
            MainLabelAdapter.MainLabelViewHolder tag = (MainLabelAdapter.MainLabelViewHolder) object;
            object = tag.name.getTag();
            if (object != null && object instanceof FavouriteItem) {
                FavouriteItem obj = (FavouriteItem) object;
                // Types are compared as strings, so a numeric-looking value such as "01" matches
                // no branch.
                if (obj.getType().equals("1")) {
                    //产品类型
                    fragment.clickEnabled = false;
                    // postDelayed queues the reset on the row view's message queue, so
                    // clickEnabled returns to true on the UI thread 500 ms after the tap.
                    view.postDelayed(new SheepDetailClickResetTask(this), 500);

                    Intent intent = new Intent(fragment.getActivity(), NewSheepDetailActivity.class);
                    intent.putExtra("id", obj.getId());
                    intent.putExtra("photo", obj.getPhoto());
                    // Only when neither size is -1 is the image size known. Then the size is sent
                    // as extras and the screen opens with a shared-element transition from the
                    // row's image to R.id.iv_photo. If either size is -1, no size extras are sent
                    // and a slide-in, fade-out custom animation is used instead.
                    if (obj.getPicWidth() != -1 && obj.getPicHeight() != -1) {
                        intent.putExtra("pic_width", obj.getPicWidth());
                        intent.putExtra("pic_height", obj.getPicHeight());
                        // tag.image is the shared view, mapped to R.id.iv_photo in the target
                        // layout.
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(fragment.getActivity(), tag.image, R.id.iv_photo);
                        ActivityCompatICS.startActivity(fragment.getActivity(), intent, options.toBundle());
                    } else {
                        // Fallback used when the image size is unknown.
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
                        ActivityCompatICS.startActivity(fragment.getActivity(), intent, options.toBundle());
                    }

                } else if (obj.getType().equals("2")) {
                    //羊说
                    fragment.clickEnabled = false;
                    // Same sequence as type "1", but it opens NewSheepGuideActivity and posts
                    // SheepGuideClickResetTask.
                    view.postDelayed(new SheepGuideClickResetTask(this), 500);
                    Intent intent = new Intent(fragment.getActivity(), NewSheepGuideActivity.class);
                    intent.putExtra("id", obj.getId());
                    intent.putExtra("photo", obj.getPhoto());
                    if (obj.getPicWidth() != -1 && obj.getPicHeight() != -1) {
                        intent.putExtra("pic_width", obj.getPicWidth());
                        intent.putExtra("pic_height", obj.getPicHeight());
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(fragment.getActivity(), tag.image, R.id.iv_photo);
                        ActivityCompatICS.startActivity(fragment.getActivity(), intent, options.toBundle());
                    } else {
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
                        ActivityCompatICS.startActivity(fragment.getActivity(), intent, options.toBundle());
                    }
                } else if (obj.getType().equals("3")) {
                    //吾享
                    fragment.clickEnabled = false;
                    // Same sequence, but it opens NewShareDetailActivity and posts
                    // ShareDetailClickResetTask.
                    view.postDelayed(new ShareDetailClickResetTask(this), 500);
                    Intent intent = new Intent(fragment.getActivity(), NewShareDetailActivity.class);
                    intent.putExtra("id", obj.getId());
                    intent.putExtra("photo", obj.getPhoto());
                    if (obj.getPicWidth() != -1 && obj.getPicHeight() != -1) {
                        intent.putExtra("pic_width", obj.getPicWidth());
                        intent.putExtra("pic_height", obj.getPicHeight());
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(fragment.getActivity(), tag.image, R.id.iv_photo);
                        ActivityCompatICS.startActivity(fragment.getActivity(), intent, options.toBundle());
                    } else {
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
                        ActivityCompatICS.startActivity(fragment.getActivity(), intent, options.toBundle());
                    }
                } else if (obj.getType().equals("4")) {
                    //发现
                    fragment.clickEnabled = false;
                    // Same sequence, but it opens NewRevelationActivity and posts
                    // RevelationClickResetTask.
                    view.postDelayed(new RevelationClickResetTask(this), 500);
                    Intent intent = new Intent(fragment.getActivity(), NewRevelationActivity.class);
                    intent.putExtra("id", obj.getId());
                    intent.putExtra("photo", obj.getPhoto());
                    if (obj.getPicWidth() != -1 && obj.getPicHeight() != -1) {
                        intent.putExtra("pic_width", obj.getPicWidth());
                        intent.putExtra("pic_height", obj.getPicHeight());
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(fragment.getActivity(), tag.image, R.id.iv_photo);
                        ActivityCompatICS.startActivity(fragment.getActivity(), intent, options.toBundle());
                    } else {
                        ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
                        ActivityCompatICS.startActivity(fragment.getActivity(), intent, options.toBundle());
                    }
                }
            }
        }
    }
}
