/*
 * Handles taps on the appeal list's empty-state action button, and the button's Integer tag picks
 * the action. Tag 0 opens login. Tag 1 retries the appeal load, or turns the empty state into a
 * login prompt. Tag 2 broadcasts a return to the home page and closes the activity.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

class EmptyStateClickListener2 implements View.OnClickListener {
    final AppealLabelFragment owner;

    EmptyStateClickListener2(AppealLabelFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tags are compared by reference. This still matches because Integer.valueOf returns
        // cached objects for small values, so a tag boxed from 0, 1 or 2 is the same object.
        if (view.getTag() == Integer.valueOf(0)) {
            Intent intent = new Intent(owner.getActivity(), LoginActivity.class);
            this.owner.startActivity(intent);
        } else if (view.getTag() == Integer.valueOf(1)) {
            SheepDetailBean userInfo = UserDao.getInstance(this.owner.getActivity()).loadUser();
            // A page index of 0 counts as logged out. The empty state is redrawn as a login prompt
            // and retagged 0, so the next tap opens login.
            if (userInfo.getPageIndex() != 0) {
                // Requests 20 items for the fragment's current label and page.
                this.owner.loadAppeals(this.owner.labelId, this.owner.page, 20);
            } else {
                this.owner.noItemLayout.setVisibility(View.VISIBLE);
                this.owner.noItemImage.setImageResource(R.drawable.fangyangtuan_pic_login);
                this.owner.noItemTips.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                this.owner.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_appeal_notlogin);
                this.owner.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                this.owner.noItemAction.setTag(Integer.valueOf(0));
            }
        } else if (view.getTag() == Integer.valueOf(2)) {
            PublicFunction.sendGoHomePageBroadcast(this.owner.getActivity());
            this.owner.getActivity().finish();
        }

    }
}
