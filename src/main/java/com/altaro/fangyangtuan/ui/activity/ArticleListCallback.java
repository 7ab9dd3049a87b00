/*
 * Updates the "like" section of the share detail screen from the result of a list request. On
 * error it hides the loading indicator and shows the message as a toast. On success it shows the
 * like layout only when the list has entries, hands the list to the adapter, and then adjusts the
 * list view.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import java.util.ArrayList;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ArticleListCallback extends ListRemoveCallback
{

    final NewShareDetailActivity activity;

    ArticleListCallback(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    @Override
    public void onError(String s)
    {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(ArrayList arraylist, String s)
    {
        activity.setLoadingVisible(false);
        // An empty list hides the whole like layout with GONE, but the empty list is still passed
        // to the adapter below.
        if (arraylist.size() > 0)
        {
            activity.likeLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.likeLayout.setVisibility(View.GONE);
        }
        activity.likeAdapter.setTags(arraylist);
        activity.likeAdapter.notifyDataSetChanged();
        // This runs after notifyDataSetChanged so that it sees the new rows.
        PublicFunction.setListViewHeightBasedOnChildren(activity.likeListView);
    }
}
