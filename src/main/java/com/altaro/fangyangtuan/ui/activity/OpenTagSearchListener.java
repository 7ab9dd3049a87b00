/*
 * Click handler that opens tag search for the revelation's label. It passes the label keyword and
 * title with the label return type.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class OpenTagSearchListener
    implements android.view.View.OnClickListener
{

    final NewRevelationActivity activity;

    OpenTagSearchListener(NewRevelationActivity newrevelationactivity)
    {
        super();
        activity = newrevelationactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TagSearchActivity.class);
        // The same extras are used by the per-tag click handler, except that there the return type
        // is the tag type.
        intent.putExtra("chooselabel", 2);
        intent.putExtra("keyword", activity.revelation.getLabelKeyword());
        intent.putExtra("returntype", AppConstants.RETURN_TYPE_LABEL);
        intent.putExtra("title", activity.revelation.getLabelTitle());
        activity.startActivity(intent);
    }
}
