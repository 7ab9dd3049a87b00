/*
 * Opens the share detail screen for a tapped row, reading the item from the tag on the name view
 * of the row's holder. Rows from ShareAdapter carry a ShareInfo, and rows from MainLabelAdapter
 * carry a FavouriteItem, of which only type "3" opens the screen. The fragment's canRefresh flag
 * works as a gate: it is cleared before each launch, and a runnable posted on the row view sets it
 * back after 500 ms. When the image size is known, a shared-element transition from the row image
 * is used; otherwise a custom animation pair is used.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.altaro.fangyangtuan.ui.adapter.ShareAdapter;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

class ShareDetailLauncher implements Runnable {

    ShareDetailLauncher(DelayedItemClickListener delayedItemClickListener, View view2) {
        this.listener = delayedItemClickListener;
        this.view = view2;
    }

    @Override
    public void run() {
        // While canRefresh is false, for example within 500 ms of an earlier launch from here,
        // this run does nothing.
        if (listener.fragment.canRefresh) {
            Object tag = view.getTag();
            // The row's tag shows which adapter built the row; a null tag or any other type means
            // no launch.
            if (tag != null && tag instanceof ShareAdapter.NewShareHolder) {
                ShareAdapter.NewShareHolder holder = (ShareAdapter.NewShareHolder) tag;
                Object info = holder.name.getTag();
                if (info != null && info instanceof ShareInfo) {
                    ShareInfo shareInfo = (ShareInfo) info;
                    if (shareInfo != null) {
                        // The gate is closed before the activity starts and reopened by the posted
                        // runnable, so a quick second tap does not open a second detail screen.
                        listener.fragment.canRefresh = false;
                        view.postDelayed(new ReenableLaunchRunnable(this), 500L);

                        // This intent is built with App.getContext(), while the favourite branch
                        // uses the fragment's activity; both are started through the fragment's
                        // activity.
                        Intent intent = new Intent(App.getContext(),
                                NewShareDetailActivity.class);
                        intent.putExtra("id", shareInfo.getId());
                        intent.putExtra("photo", shareInfo.getProductImage());
                        // A value of -1 in either dimension means the size is unknown. Only when
                        // both are known are pic_width and pic_height sent, along with the
                        // shared-element transition from holder.image to R.id.iv_photo.
                        if (shareInfo.getPicWidth() != -1
                                && shareInfo.getPicHeight() != -1) {
                            intent.putExtra("pic_width",
                                    shareInfo.getPicWidth());
                            intent.putExtra("pic_height",
                                    shareInfo.getPicHeight());
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(
                                    listener.fragment.getActivity(),
                                    holder.image, R.id.iv_photo);
                            ActivityCompatICS.startActivity(
                                    listener.fragment.getActivity(),
                                    intent, options.toBundle());

                        } else {
                            // Without a known size, a custom enter and exit animation pair is used
                            // instead of the shared element.
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(
                                    listener.fragment.getActivity(),
                                    R.anim.slide_right_in,
                                    R.anim.push_alpha_out);
                            ActivityCompatICS.startActivity(listener.fragment.getActivity(),
                                    intent, options.toBundle());
                        }

                    }
                }
            } else if (tag != null && tag instanceof MainLabelAdapter.MainLabelViewHolder) {
                MainLabelAdapter.MainLabelViewHolder holder = (MainLabelAdapter.MainLabelViewHolder) tag;
                Object info = holder.name.getTag();
                if (info != null && info instanceof FavouriteItem) {
                    FavouriteItem favouriteItem = (FavouriteItem) info;
                    // Only favourite items of type "3" open this screen; other types leave
                    // canRefresh unchanged. A null type throws NullPointerException here.
                    if (favouriteItem.getType().equals("3")) {
                        listener.fragment.canRefresh = false;
                        view.postDelayed(new ReenableLaunchAltRunnable(this), 500L);
                        Intent intent = new Intent(
                                listener.fragment.getActivity(),
                                NewShareDetailActivity.class);
                        intent.putExtra("id", favouriteItem.getId());
                        intent.putExtra("photo", favouriteItem.getPhoto());
                        // The size rule matches the share branch: both dimensions must differ from
                        // -1 for the size extras and the shared-element transition.
                        if (favouriteItem.getPicWidth() != -1
                                && favouriteItem.getPicHeight() != -1) {
                            intent.putExtra("pic_width",
                                    favouriteItem.getPicWidth());
                            intent.putExtra("pic_height",
                                    favouriteItem.getPicHeight());
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(
                                    listener.fragment.getActivity(),
                                    holder.image, R.id.iv_photo);
                            ActivityCompatICS.startActivity(listener.fragment.getActivity(),
                                    intent, options.toBundle());

                        } else {
                            ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(
                                    listener.fragment.getActivity(),
                                    R.anim.slide_right_in,
                                    R.anim.push_alpha_out);
                            ActivityCompatICS.startActivity(listener.fragment.getActivity(),
                                    intent, options.toBundle());
                        }

                    }
                }
            }
        }
    }

    /**
     * Listener that scheduled this runnable; its fragment supplies the canRefresh flag and the
     * activity used for launching.
     */
    final DelayedItemClickListener listener;
    /**
     * The tapped row view, whose tag holds the adapter's view holder and which also posts the
     * runnable that reopens the gate.
     */
    final View view;
}
