/*
 * Hosts ProfileFragment under the shared top bar and asks it to reload whenever the base activity
 * reports its view ready. The back icon closes the screen. goToShareOrLogin opens the
 * share-composing screen for a signed-in member and the login screen otherwise.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.ui.fragment.ProfileFragment;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    public ProfileFragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        profileFragment = ProfileFragment.getInstance();
        // Shown on its own, not in a pager: it is visible from the start, which makes it fetch
        // the summary once its view exists.
        profileFragment.setUserVisibleHint(true);
        showFragment(profileFragment);

        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);
    }

    @Override
    public void onViewReady() {
        // Guarded because the fragment is assigned in initView; reloadData repeats the fragment's
        // data load each time the view becomes ready.
        if(profileFragment!=null)
            profileFragment.reloadData();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top_left_icon) {
            finish();
        } else if (v.getId() == R.id.rl_top_right_icon) {
            goToShareOrLogin();
        }
    }

    public void goToShareOrLogin() {
        // A member id that is null or empty counts as signed out and leads to LoginActivity.
        if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
            Intent intent = new Intent(this, SendNewShareActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }
}
