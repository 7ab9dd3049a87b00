/*
 * Click handler that opens tag search for one tag of the revelation, selected by its index in the
 * tag array.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class TagSearchClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Index into revelation.getTags(). It must stay in bounds for the array current at click time,
     * because the array is read again on each click.
     */
    final int index;
    final NewRevelationActivity activity;

    TagSearchClickListener(NewRevelationActivity newrevelationactivity, int i)
    {
        super();
        activity = newrevelationactivity;
        index = i;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TagSearchActivity.class);
        intent.putExtra("chooselabel", 2);
        // The same tag text is sent as both the search keyword and the screen title.
        intent.putExtra("keyword", activity.revelation.getTags()[index]);
        intent.putExtra("returntype", AppConstants.RETURN_TYPE_TAG);
        intent.putExtra("title", activity.revelation.getTags()[index]);
        activity.startActivity(intent);
    }
}
