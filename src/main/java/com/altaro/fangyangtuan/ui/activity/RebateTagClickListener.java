/*
 * Handles the action button of RebateActivity's empty-state layout and chooses a branch by the
 * view's tag. Tag 0 opens LoginActivity. Tag 1 reloads rebates when the stored user's page index
 * is nonzero, and otherwise turns the empty state into a login prompt. Tag 2 sends the go-home
 * broadcast and finishes the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.PublicFunction;

class RebateTagClickListener implements View.OnClickListener {

    final RebateActivity activity;

    RebateTagClickListener(RebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tags are compared by reference with Integer.valueOf results; boxed values this small
        // come from Integer's cache, so a tag boxed from the same int is the same object.
        if (view.getTag() == Integer.valueOf(0)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else if (view.getTag() == Integer.valueOf(1)) {
            // The page index is read from the user loaded through UserDao, while the reload uses
            // the activity's own pageIndex field.
            if (UserDao.getInstance(activity).loadUser().getPageIndex() != 0) {
                activity.loadRebates(activity.pageIndex, 20);
            } else {
                activity.noItemLayout.setVisibility(View.VISIBLE);
                activity.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_login);
                activity.noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                activity.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_rebate_notlogin);
                activity.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                // Setting tag 0 makes the next click on this button take the login branch.
                activity.noItemAction.setTag(0);
            }
        } else if (view.getTag() == Integer.valueOf(2)) {
            PublicFunction.sendGoHomePageBroadcast(activity);
            activity.finish();
        }
    }
}
