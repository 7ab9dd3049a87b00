/*
 * Shows the profile tab: a logged-in or logged-out header, the order count, the consumption and
 * rebate sums, and rows that open account screens. Views are first filled from the user stored in
 * UserDao, where a page index of 0 selects the logged-out state. When a member id exists and the
 * tab is visible, a summary request then refreshes the three counters through
 * ProfileStatsCallback. Visibility can be reported before or after the view exists, so both
 * setUserVisibleHint and initViews may start that request. reloadData redraws from the stored user
 * without a network call, and getInstance hands out one shared fragment.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.AboutActivity;
import com.altaro.fangyangtuan.ui.activity.AppealActivity;
import com.altaro.fangyangtuan.ui.activity.EvaluationActivity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.MessageCenterActivity;
import com.altaro.fangyangtuan.ui.activity.MyAccount2Activity;
import com.altaro.fangyangtuan.ui.activity.MySheepActivity;
import com.altaro.fangyangtuan.ui.activity.RebateActivity;
import com.altaro.fangyangtuan.ui.activity.RegisterActivity;
import com.altaro.fangyangtuan.ui.activity.SettingActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

public class ProfileFragment extends BaseSaveStateFragment implements View.OnClickListener {
    String TAG="NewProfileFragment";
    TextView orderCountView;
    TextView consumeSumView;
    TextView returnSumView;
    /**
     * Last value given to setUserVisibleHint. initViews reads it to start the summary load when
     * visibility arrived before the view was created.
     */
    boolean userVisible = false;
    /**
     * Set by initViews, so that path loads the summary at most once per fragment object.
     * setUserVisibleHint neither checks nor sets it.
     */
    boolean dataLoaded = false;
    private View rootView;
    /**
     * Shared fragment returned by getInstance. onDestroy clears it only if it still points to this
     * object, so a newer instance is kept.
     */
    private static ProfileFragment instance;

    /**
     * Creates the shared fragment on the first call and returns the same object until onDestroy
     * clears it.
     */
    public static ProfileFragment getInstance() {
        if(instance == null){
            instance = new ProfileFragment();
        }
        return instance;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout root's layout parameters are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.fragment_profile, null);
        initViews(rootView);

        return rootView;
    }

    /**
     * Binds the header, the counters and the menu rows, then makes this fragment the click handler
     * for every row and button; onClick tells them apart by view id.
     */
    private void initViews(View v) {
        RelativeLayout hasLoginLayout = (RelativeLayout) v.findViewById(R.id.rl_has_login);
        RelativeLayout notLoginLayout = (RelativeLayout) v.findViewById(R.id.rl_not_login);
        ImageView headImage = (ImageView) v.findViewById(R.id.iv_head);
        Button loginBtn = (Button) v.findViewById(R.id.btn_login);
        Button registerBtn = (Button) v.findViewById(R.id.btn_register);
        orderCountView = (TextView) v.findViewById(R.id.tv_order_count);
        consumeSumView = (TextView) v.findViewById(R.id.tv_consume_sum);
        returnSumView = (TextView) v.findViewById(R.id.tv_return_sum);
        RelativeLayout mySheepLayout = (RelativeLayout) v.findViewById(R.id.rl_my_sheep);
        RelativeLayout commentLayout = (RelativeLayout) v.findViewById(R.id.rl_comment);
        RelativeLayout appealLayout = (RelativeLayout) v.findViewById(R.id.rl_appeal);
        RelativeLayout rebateLayout = (RelativeLayout) v.findViewById(R.id.rl_rebate);
        RelativeLayout messageCenterLayout = (RelativeLayout) v.findViewById(R.id.rl_message_center);
        RelativeLayout settingLayout = (RelativeLayout) v.findViewById(R.id.rl_setting);
        RelativeLayout aboutLayout = (RelativeLayout) v.findViewById(R.id.rl_about);

        SheepDetailBean userInfo = UserDao.getInstance(App.getContext()).loadUser();
        // A page index of 0 marks the stored user as logged out: the not-logged-in header is shown
        // and the counters are reset to 0, 0.00 and 0.00.
        if (userInfo.getPageIndex() == 0) {
            hasLoginLayout.setVisibility(View.GONE);
            notLoginLayout.setVisibility(View.VISIBLE);
            orderCountView.setText("0");
            consumeSumView.setText("0.00");
            returnSumView.setText("0.00");
        } else {
            hasLoginLayout.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);
            TextView nickNameTv = (TextView) v.findViewById(R.id.tv_nickname);
            // An empty nickname falls back to the default nickname string followed by the page
            // index; for index 42, the default text has 42 appended.
            nickNameTv.setText(userInfo.getNickname().equals("") ? getString(R.string.fangyangtuan_default_nickname) + userInfo.getPageIndex() : userInfo.getNickname());
            if (userInfo.getPhoto() != null || !"".equals(userInfo.getPhoto()) || !"0".equals(userInfo.getPhoto())) {
                ImageLoader.loadAvatar(headImage, userInfo.getContent());
            }
            // Counters come from the cached user: status is the order count, and width and height
            // become the consumption and rebate sums. They stay until a summary response replaces
            // them.
            orderCountView.setText(userInfo.getStatus()+"");
            consumeSumView.setText(PublicFunction.formatPrice(userInfo.getWidth()) + "");
            returnSumView.setText(PublicFunction.formatPrice(userInfo.getHeight()) + "");
        }
        hasLoginLayout.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        mySheepLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        appealLayout.setOnClickListener(this);
        rebateLayout.setOnClickListener(this);
        messageCenterLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        // Loads the summary here only when visibility was reported before the view existed.
        // onCreateView assigns rootView just before calling initViews, so the null check passes on
        // that path.
        if (!dataLoaded && userVisible) {
            dataLoaded = true;
            if (rootView != null) {
                loadAccountInfoIfLoggedIn();
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && rootView != null) {
            loadAccountInfoIfLoggedIn();
        }
    }

    public void loadAccountInfoIfLoggedIn() {
        // A null or empty member id means no request is sent, and the counters keep their stored
        // or zero values.
        if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
            fetchAccountInfo();
        }
    }

    //获取概要信息 订单个数，消费金额 返现金额
    public void fetchAccountInfo() {
        // On success, ProfileStatsCallback writes the three counters; on failure,
        // ProfileErrorListener does nothing.
        ApiClient.getInstance().fetchSummary(getActivity(), new ProfileStatsCallback(this), new ProfileErrorListener(this));
    }
    @Override
    public void reloadData() {
        super.reloadData();
        if (rootView != null) {
            SheepDetailBean userInfo = UserDao.getInstance(App.getContext()).loadUser();
            RelativeLayout hasLoginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_has_login);
            RelativeLayout notLoginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_not_login);
            ImageView headImage = (ImageView) rootView.findViewById(R.id.iv_head);

            if (userInfo.getPageIndex() == 0) {
                hasLoginLayout.setVisibility(View.GONE);
                notLoginLayout.setVisibility(View.VISIBLE);
                orderCountView.setText("0");
                consumeSumView.setText("0.00");
                returnSumView.setText("0.00");
            } else {
                hasLoginLayout.setVisibility(View.VISIBLE);
                notLoginLayout.setVisibility(View.GONE);
                TextView nickNameTv = (TextView) rootView.findViewById(R.id.tv_nickname);
                nickNameTv.setText(userInfo.getNickname().equals("") ? getString(R.string.fangyangtuan_default_nickname) + userInfo.getPageIndex() : userInfo.getNickname());
                if (userInfo.getPhoto() != null || !"".equals(userInfo.getPhoto()) || !"0".equals(userInfo.getPhoto())) {
                    ImageLoader.loadAvatar(headImage, userInfo.getContent());
                }
                orderCountView.setText(userInfo.getStatus()+"");
                consumeSumView.setText(PublicFunction.formatPrice(userInfo.getWidth()) + "");
                returnSumView.setText(PublicFunction.formatPrice(userInfo.getHeight()) + "");
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_has_login) {
            Intent intent = new Intent(getActivity(), MyAccount2Activity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_login) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_register) {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_my_sheep) {
            Intent intent = new Intent(getActivity(), MySheepActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_comment) {
            Intent intent = new Intent(getActivity(), EvaluationActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_appeal) {
            Intent intent = new Intent(getActivity(), AppealActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_rebate) {
            Intent intent = new Intent(getActivity(), RebateActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_message_center) {
            // Only the message center checks login at tap time: with a page index of 0 it shows a
            // toast instead of opening the screen.
            SheepDetailBean userInfo = UserDao.getInstance(getActivity()).loadUser();
            if (userInfo.getPageIndex() == 0) {
                ToastUtils.showToast(R.string.toast_not_login);
            } else {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.rl_setting) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_about) {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        }
    }
}
