/*
 * Opens NewShareDetailActivity for the tapped row of OtherAccountShareFragment's list. It passes
 * the share's id and product image, and the image size when it is known, then starts the activity
 * with a transition chosen from that size.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.adapter.SimpleShareAdapter;

import org.lucasr.twowayview.ItemClickSupport;

class ShareItemClickListener implements ItemClickSupport.OnItemClickListener {
    final OtherAccountShareFragment fragment;

    ShareItemClickListener(OtherAccountShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // The holder is cast to SimpleShareAdapter.ShareHolder so its image view can act as the
        // shared element in the scene transition.
        SimpleShareAdapter.ShareHolder holder = (SimpleShareAdapter.ShareHolder) recyclerView
                .getChildViewHolder(view);
        // position indexes the adapter's share list directly, so the rows must stay in the same
        // order as that list.
        ShareInfo share = (ShareInfo) fragment.adapter.getShares().get(position);
        Intent intent = new Intent(fragment.getActivity(), NewShareDetailActivity.class);
        intent.putExtra("id", share.getId());
        intent.putExtra("photo", share.getProductImage());
        // The picture size is sent only when both sides are known (not -1). Then ActivityOptionsCompatICS.makeSceneTransitionAnimation gets the
        // row image and R.id.iv_photo; otherwise it gets the slide_right_in and push_alpha_out
        // animations.
        if (share.getPicWidth() != -1 && share.getPicHeight() != -1) {
            // Width and height are added only on this path; on the fallback path the intent
            // carries just "id" and "photo".
            intent.putExtra("pic_width", share.getPicWidth());
            intent.putExtra("pic_height", share.getPicHeight());
            com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(fragment.getActivity(), holder.image, R.id.iv_photo);
            com.kale.activityoptions.ActivityCompatICS.startActivity(fragment.getActivity(), intent, option.toBundle());
        } else {
            com.kale.activityoptions.ActivityOptionsCompatICS option = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
            com.kale.activityoptions.ActivityCompatICS.startActivity(fragment.getActivity(), intent, option.toBundle());
        }

    }
}
