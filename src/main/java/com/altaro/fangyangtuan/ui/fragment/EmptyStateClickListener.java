/*
 * Routes taps on the fragment's empty-state action button, whose tag is set by the list callbacks
 * and error listeners in this package.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

// Handles the empty-state button; its tag selects login (0), reload (1) or go home (2).
class EmptyStateClickListener implements View.OnClickListener {

    final EvaluationLabelFragment fragment;

    EmptyStateClickListener(EvaluationLabelFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tags are compared by reference; this matches because setTag(int) boxes through
        // Integer.valueOf, which returns the same cached instance for small values such as 0, 1
        // and 2.
        if (v.getTag() == Integer.valueOf(0)) {
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(loginIntent);
        } else if (v.getTag() == Integer.valueOf(1)) {

            // A request is sent only when the stored user's getPageIndex() is nonzero; otherwise
            // the panel switches to a login prompt and retags the button 0, so the next tap opens
            // LoginActivity.
            if (UserDao.getInstance(fragment.getActivity()).loadUser().getPageIndex() != 0) {

                int submitPage = fragment.page;

                // Re-requests the page the fragment had reached, with a fixed size of 20.
                fragment.loadEvaluations(fragment.labelId, submitPage, 20);
            } else {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
                fragment.noItemImage.setImageResource(R.drawable.fangyangtuan_pic_login);
                fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_evaluation_notlogin);
                fragment.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                fragment.noItemAction.setTag(0);
            }
        } else if (v.getTag() == Integer.valueOf(2)) {
            PublicFunction.sendGoHomePageBroadcast(fragment.getActivity());
            fragment.getActivity().finish();
        }
    }
}
