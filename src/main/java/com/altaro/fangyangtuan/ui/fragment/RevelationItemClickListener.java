/*
 * Opens NewRevelationActivity for the tapped item in RevelationFragment's list, passing the item's
 * id and photo URL as extras. When both picture dimensions are set, it also passes them and starts
 * a shared-element transition from the holder's image view. Otherwise it starts the activity with
 * custom enter and exit animations and no size extras.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.ui.activity.NewRevelationActivity;
import com.altaro.fangyangtuan.ui.adapter.RevelationAdapter2;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

import org.lucasr.twowayview.ItemClickSupport;

class RevelationItemClickListener implements ItemClickSupport.OnItemClickListener {

	final RevelationFragment fragment;

	RevelationItemClickListener(RevelationFragment paramRevelationFragment) {
		fragment = paramRevelationFragment;
	}

	public void onItemClick(RecyclerView parent,
			View view, int position, long paramLong) {
		
		// The holder is fetched only for its image, which becomes the shared element in the
		// transition.
		RevelationAdapter2.RevelationHolder holder = (RevelationAdapter2.RevelationHolder)parent.getChildViewHolder(view);
		
		// Indexes the adapter's getRevelations() list directly with the click position. This
		// relies on list positions matching adapter positions.
		DetailInfo info = (DetailInfo) fragment.adapter.getRevelations().get(position);
		Intent localIntent = new Intent(this.fragment.getActivity(), NewRevelationActivity.class);
		localIntent.putExtra("id", info.getId());
		localIntent.putExtra("photo", info.getPhotoUrl());
		// If either dimension equals -1, the pic_width and pic_height extras are left out and the
		// plain animation path is taken.
		if ((info.getPicWidth() != -1) && (info.getPicHeight() != -1))
		{
			localIntent.putExtra("pic_width", info.getPicWidth());
			localIntent.putExtra("pic_height", info.getPicHeight());
			ActivityOptionsCompatICS mOptions = ActivityOptionsCompatICS.makeSceneTransitionAnimation(this.fragment.getActivity(), holder.image, R.id.iv_photo);
			ActivityCompatICS.startActivity(this.fragment.getActivity(), localIntent, mOptions.toBundle());
		}
		else
		{
			ActivityOptionsCompatICS mOptions = ActivityOptionsCompatICS.makeCustomAnimation(this.fragment.getActivity(), R.anim.slide_right_in, R.anim.push_alpha_out);
			ActivityCompatICS.startActivity(this.fragment.getActivity(), localIntent, mOptions.toBundle());
		}
	}
}
