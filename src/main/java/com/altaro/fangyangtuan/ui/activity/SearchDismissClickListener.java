/*
 * Closes the given dialog on click; it hides no keyboard and changes nothing else in the search
 * activity.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class SearchDismissClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final Dialog dialog;

    SearchDismissClickListener(SearchActivity activity_, Dialog dialog_) {
        activity = activity_;
        dialog = dialog_;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
