/*
 * Base screen for the app's activities. It inflates the shared activity_base layout, which holds a
 * top bar, a loading overlay and the fl_content frame. Subclasses fill fl_content with
 * setContentLayout, setContent or showFragment. Every top-bar and content helper looks up views
 * from activity_base, so they work only after super.onCreate has run. The receiver for the listed
 * app actions is registered in onCreate and unregistered in onDestroy. Messages posted through
 * postEmptyMessage or postMessage reach the subclass's handleMessage through MessageHandler.
 * Touches that end outside the focused EditText hide the keyboard.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.MaterialishProgressBar;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The three loading-overlay views are looked up once in onCreate, so they are null before
     * super.onCreate has run.
     */
    private MaterialishProgressBar loadingProgressBar;
    private TextView loadingText;
    RelativeLayout loadingLayout;

    // 点击EditText输入框之外的其他区域，将收起键盘
    boolean autoHideKeyboard = true;
    /**
     * Becomes true only when onCreate runs on API 19 or later; isTranslucent reports it.
     */
    boolean translucentStatus = false;

    /**
     * Built with this activity, registered in onCreate for the actions added there, and released
     * in onDestroy.
     */
    BroadcastReceiver actionReceiver = new BaseActionReceiver(this);

    /**
     * postEmptyMessage and postMessage send through this handler; MessageHandler is built with
     * this activity.
     */
    private Handler messageHandler = new MessageHandler(this);      // 定义Handler,定义了一套子类要实现的消息处理方法handleMessage()
    protected abstract void handleMessage(Message msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化推送服务
        PushAgent.getInstance(this).onAppStart();

        // Must come before every findViewById below, because all the base views live in
        // activity_base.
        setContentView(R.layout.activity_base);

        // A translucent status bar lets the window draw under it, so the top bar grows by the
        // status bar's height to keep its content below it. If getStatusBarHeight gives 72 and
        // dpToPx(48) gives 144, the bar becomes 216 px tall.
        if (Build.VERSION.SDK_INT >= 19) {
            translucentStatus = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View topBar = findViewById(R.id.rl_top_bar);
            int statusBarHeight = PublicFunction.getStatusBarHeight(this);
            topBar.getLayoutParams().height = statusBarHeight + PublicFunction.dpToPx(this, 48.0F);
        }

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_base_loading);
        loadingProgressBar = (MaterialishProgressBar) findViewById(R.id.pb_base_loading);
        loadingText = (TextView) findViewById(R.id.tv_base_loading);

        // Only the actions added below reach actionReceiver; an action missing from this filter is
        // never delivered to this screen.
        IntentFilter intentFilter = new IntentFilter();     // 注册广播接收者

        intentFilter.addAction(PublicFunction.closeActivityAction);
        intentFilter.addAction(PublicFunction.closeOtherActivityAction);
        intentFilter.addAction(PublicFunction.updateViewAction);
        intentFilter.addAction(PublicFunction.updateHomePageAction);
        intentFilter.addAction(PublicFunction.closeAccountActivityAction);

        intentFilter.addAction(PublicFunction.updateContentDataAction);

        intentFilter.addAction(PublicFunction.goHomePageAction);
        intentFilter.addAction(PublicFunction.updateHomePageAction);
        intentFilter.addAction(PublicFunction.goHomePageAction);

        intentFilter.addAction(PublicFunction.goRecommendAction);
        intentFilter.addAction(PublicFunction.goRevelationAction);

        intentFilter.addAction(PublicFunction.goShareHouseAction);
        intentFilter.addAction(PublicFunction.goShareAllAction);

        intentFilter.addAction(PublicFunction.goAllShareOpenAction);
        intentFilter.addAction(PublicFunction.goAllShareUsingAction);
        intentFilter.addAction(PublicFunction.goAllShareShoppingAction);
        intentFilter.addAction(PublicFunction.goAllShareLifeAction);

        intentFilter.addAction(PublicFunction.goBuyAction);

        // Registration is tied to this activity, so it must be balanced by the unregisterReceiver
        // call in onDestroy.
        registerReceiver(actionReceiver, intentFilter);

    }

    public abstract void onViewReady();

    /**
     * 设置左上角的返回按钮
     *
     * @param id
     */
    public void setTopLeftIcon(int id) {
        // Changes only the image; whether the left slot shows is set separately by
        // setTopLeftIconVisible.
        ImageView topLeftIcon = (ImageView) findViewById(R.id.iv_top_left_icon);
        topLeftIcon.setImageResource(id);
    }

    public void setTopLeftIconVisible(boolean flag) {
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.rl_top_left_icon);
        if (flag) {
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            leftLayout.setVisibility(View.GONE);
        }
    }

    public void setTopLeftClickListener(View.OnClickListener listener) {
        // The listener goes on the whole left layout, not the icon, so clicks report
        // rl_top_left_icon as the view id.
        RelativeLayout leftIconLayout = (RelativeLayout) findViewById(R.id.rl_top_left_icon);
        leftIconLayout.setOnClickListener(listener);
    }

    // 子类实现按下后退监听
    public void onBackClicked() {

    }

    // Close-account broadcast (after login, logout or an expired token). Login, register and bind
    // screens override it to close.
    public void onLogin() {

    }

    // The ten hooks below answer the push tab switches, in the order BaseActionReceiver tests
    // them: go home page, recommend, revelation, share house, share all, share open, share using,
    // share shopping, share life, buy.
    public void onLoadStart() {

    }

    public void onLoadFinish() {

    }

    public void onNetworkAvailable() {

    }

    public void onNetworkLost() {

    }

    public void onLoginSuccess() {

    }

    public void onLoginFailure() {

    }

    public void onDataChanged() {

    }

    public void onTokenExpired() {

    }

    public void onRefresh() {

    }

    // 子类实现初始化数据操作
    public void onInitData() {

    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            // Passing true does not change visibility here; it schedules BaseHideRunnable on
            // loadingLayout to run after 1000 ms. Only false hides the overlay at once.
            loadingLayout.postDelayed(new BaseHideRunnable(this), 1000);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void hideLoadingDelayed(int delay) {
        // The delay is in milliseconds; with 0 the runnable still waits for the next pass of the
        // UI message loop.
        loadingLayout.postDelayed(new HideViewRunnable(this), delay);
    }

    // 显示加载
    public void showLoading() {
        // The bind and change-password requests call this before sending, so the overlay stays up
        // until something hides it.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    // 设置顶部的图标
    public void setTopRightIcon(int resID) {
        ImageView iconImage = (ImageView) findViewById(R.id.iv_top_right_icon);
        iconImage.setImageResource(resID);
    }

    // 设置某些页面的图标可见或者不可见
    public void setTopRightIconVisible(boolean flag) {
        // The right icon and right text share one slot. Showing the icon hides the text, while
        // hiding the icon leaves the text as it was.
        RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.rl_top_right_icon);
        RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.rl_top_right_text);
        if (flag) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.GONE);
        }
    }

    // 设置图标的监听器
    public void setTopRightIconClickListener(View.OnClickListener listener) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_top_right_icon);
        layout.setOnClickListener(listener);
    }

    // 设置顶部android:id="@+id/tv_top_right_text"的TextView的文字
    public void setTopRightText(int resID) {
        TextView textView = (TextView) findViewById(R.id.tv_top_right_text);
        textView.setText(resID);
    }

    public void setTopRightTextVisible(boolean flag) {
        // Mirror of setTopRightIconVisible: showing the text hides the icon, and hiding the text
        // leaves the icon alone.
        RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.rl_top_right_text);
        RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.rl_top_right_icon);
        if (flag) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.GONE);
        }
    }

    public void setTopRightTextClickListener(View.OnClickListener listener) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_top_right_text);
        layout.setOnClickListener(listener);
    }

    public void setTopBarTitleRes(int resID) {
        // Setting a title always hides the logo image, so a screen shows either a title or the
        // logo.
        TextView titleText = (TextView) findViewById(R.id.tv_top_title);
        titleText.setText(resID);
        titleText.setVisibility(View.VISIBLE);
        ImageView logoImage = (ImageView) findViewById(R.id.iv_top_logo);
        logoImage.setVisibility(View.GONE);
    }

    public void setTopBarTitle(String title) {
        TextView titleText = (TextView) findViewById(R.id.tv_top_title);
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        ImageView logoImage = (ImageView) findViewById(R.id.iv_top_logo);
        logoImage.setVisibility(View.GONE);
    }

    public void setTopBarVisible(boolean flag) {
        View topLayout = findViewById(R.id.rl_top_bar);
        if (flag) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    public boolean isTranslucent() {
        return translucentStatus;
    }

    public static View getContentView(Activity activity) {
        // Returns the first child of the window's content frame; for these activities that is the
        // root of activity_base. It gives null if no content view has been set.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public void setContentLayout(int layoutResID) {
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        // Inflating with a null parent drops the root's own layout_width and layout_height.
        // addView then uses FrameLayout's default params, so the root fills fl_content.
        View view = getLayoutInflater().inflate(layoutResID, null);
        // Clearing first means a second call replaces the content instead of stacking the views.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        contentLayout.invalidate();
    }

    public void setContent(View view) {
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        contentLayout.invalidate();
    }

    public void showFragment(Fragment fragment) {    // 将一个fragment放入fl_content中
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        contentLayout.removeAllViews();  // 先移除内容区域中已有的视图
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        // commit runs the transaction later on the main thread, so the fragment's view is not in
        // fl_content when this method returns.
        transaction.commit();
    }

    protected void postEmptyMessage(int what) {
        messageHandler.sendEmptyMessage(what);
    }

    public void postMessage(Message message) {
        messageHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(actionReceiver);
        RequestHelper.cancelAll(this);
    }

    public void setAutoHideKeyboard(boolean flag) {
        autoHideKeyboard = flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only when the finger lifts, so drags and taps that start in a field and end in it
        // keep the keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();      // 获取获得焦点的控件对象
            if (autoHideKeyboard && isTouchOutsideEditText(view, ev)) {
                PublicFunction.hideKeyboard(view);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Any other focused view, or none, gives false. Edges use strict comparisons, so a
     * touch exactly on a border counts as outside. For example, an EditText at (0, 200) sized
     * 1080x120 spans y from 200 to 320: a touch at y 250 gives false, and one at y 400 gives true.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        boolean flag = false;
        if (view != null && (view instanceof EditText)) {  // Edittext控件
            int[] coordinate = {0, 0};  // 检测这个EditText区域(左右上下)
            view.getLocationInWindow(coordinate);
            int left = coordinate[0];
            int top = coordinate[1];
            int bottom = coordinate[1] + view.getHeight();
            int right = coordinate[0] + view.getWidth();
            // 触摸点在EditText区域之外
            if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
                flag = true;
            }
        }
        return flag;
    }

    protected com.android.volley.Response.ErrorListener createLoadCallback() {
        // Each call makes a new BaseRequestErrorListener bound to this activity.
        return new BaseRequestErrorListener(this);
    }

    // 使用默认配置，不受系统字体大小影响
    @Override
    public Resources getResources() {
        // Every call rebuilds a default configuration, so fontScale is reset to 1.0 each time
        // resources are fetched. The override updates the shared Resources object in place rather
        // than a copy.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
