/*
 * Handles taps on the empty-state button of MySheepLabelFragment by the button's tag: the login
 * tag opens LoginActivity, the reload tag retries the list load for the current page when a stored
 * user has a nonzero page index or else switches the empty panel to its login prompt, and the home
 * tag broadcasts a go-home request and finishes the host activity.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

class EmptyButtonClickListener implements View.OnClickListener {
    final MySheepLabelFragment fragment;

    EmptyButtonClickListener(MySheepLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tags are small boxed Integers, so the cached instances compare by reference
        if (v.getTag() == Integer.valueOf(fragment.TAG_LOGIN)){
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }
        else if (v.getTag() == Integer.valueOf(fragment.TAG_RELOAD)){
            UserDao userDao = UserDao.getInstance(fragment.getActivity());
            SheepDetailBean user = userDao.loadUser();

            // A page index of 0 on the stored user is treated as not logged in, the same test the
            // fragment uses before every load.
            if (user.getPageIndex() != 0){
                fragment.refreshList(fragment.page, 20);
            }
            else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyIcon.setImageResource(R.drawable.fangyangtuan_pic_login);
                fragment.emptyTitle.setText(R.string.fangyangtuan_no_item_tips_notlogin);
                fragment.emptyAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_notlogin);
                fragment.emptyButton.setImageResource(R.drawable.fangyangtuan_empty_btn_login);
                // Retagging sends the next tap on this button into the login branch above.
                fragment.emptyButton.setTag(fragment.TAG_LOGIN);
            }
        }
        else if (v.getTag() == Integer.valueOf(fragment.TAG_HOME)){
            PublicFunction.sendGoHomePageBroadcast(fragment.getActivity());
            fragment.getActivity().finish();
        }
    }
}
