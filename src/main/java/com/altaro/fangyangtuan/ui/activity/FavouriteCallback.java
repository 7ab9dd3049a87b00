/*
 * Keeps the favourite and like icons and flags of the share detail screen in step with the server.
 * onStateChanged applies both states at once, from a state query. onSuccess handles only the reply
 * to a favourite toggle of type "13" and switches the favourite icon from the result code. Both
 * paths write the activity's shareLoaded and liked fields, which other code reads as the current
 * state. Completion and error callbacks are ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class FavouriteCallback extends FlagCallback
{

    /**
     * This is compared with "13" in onSuccess. Any other value makes onSuccess do nothing.
     */
    final String favouriteType;
    final NewShareDetailActivity activity;
    
    FavouriteCallback(NewShareDetailActivity newsharedetailactivity, String s)
    {
        super();
        activity = newsharedetailactivity;
        favouriteType = s;
    }

    @Override
    public void onComplete(String s)
    {
    }

    @Override
    public void onError(String s)
    {
    }

    /**
     * flag is the favourite state and flag1 is the like state; each one sets its icon and the
     * matching activity field.
     */
    @Override
    public void onStateChanged(String s, boolean flag, boolean flag1)
    {
        ImageView favouriteImageView = (ImageView)activity.findViewById(R.id.iv_top_right2);
        ImageView likeImageView = (ImageView)activity.findViewById(R.id.iv_bottom_approvel);
        if(flag)
        {
            // The solid favourite icon comes in two variants, chosen by whether the top bar is
            // visible. The transparent, unfavourited icon has only one variant.
            if (activity.topBarVisible)
                favouriteImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
            else
                favouriteImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
    		activity.shareLoaded = true;
        }else
        {
        	favouriteImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
    		activity.shareLoaded = false;
        }
        if(flag1)
        {
            likeImageView.setImageResource(R.drawable.fangyangtuan_icon_like_purple);
            activity.liked = true;
        } else
        {
            likeImageView.setImageResource(R.drawable.fangyangtuan_icon_like_small);
            activity.liked = false;
        }
    }

    /**
     * result "1" means the item was added and "-1" means it was removed. Any other result shows
     * the server's message unchanged and leaves the icon and flag as they were.
     */
    @Override
    public void onSuccess(String message, String result)
    {
        if (favouriteType.equals("13"))
        {
            if ("1".equals(result))
            {
                ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);
                ImageView favouriteImageView = (ImageView)activity.findViewById(R.id.iv_top_right2);

                if (activity.topBarVisible)
                	favouriteImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
                else
                	favouriteImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
        		activity.shareLoaded = true;
            } else if ("-1".equals(result))
            {
                // The removal branch sets the transparent icon whatever the top bar state is, and
                // clears shareLoaded.
                ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
            	((ImageView)activity.findViewById(R.id.iv_top_right2)).setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
        		activity.shareLoaded = false;
            } else
            {
                ToastUtils.showToast(message);
            }
        }
    }
}
