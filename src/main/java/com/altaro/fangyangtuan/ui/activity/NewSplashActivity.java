/*
 * Shows a five-page full-screen image guide in a JazzyViewPager, with a dot indicator, a skip text
 * and a button on the last page. The first onResume posts a runnable onto the logo view, to run 3
 * seconds later, and gives it a fade-out animation plus the stored config entry 2. handleMessage
 * with what 0 leaves full screen, overwrites config 2 with the current version code, opens
 * MainActivity and finishes. The back key is swallowed on key-up for the whole time.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

public class NewSplashActivity extends BaseActivity {

	/*************************************
	 ****************** 常量等 ****************
	 ************************************/

	String TAG = "SplashActivity";

	/*************************************
	 ****************** 变量等 ****************
	 ************************************/

	/** 图片列表 **/
	ArrayList pageViews = new ArrayList();

	/**
	 * Makes sure the delayed logo runnable is posted only once per instance, even though onResume
	 * runs again after every return to the foreground.
	 */
	boolean hasStarted = false;

	/*************************************
	 ****************** 生命周期方法 **************
	 ************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublicFunction.setFullScreen(this);
		setContentView(R.layout.activity_new_splash);
		// The status bar height is loaded only on API 16 (Jelly Bean) and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			PublicFunction.loadStatusBarHeight(this);
		}
		((TextView) findViewById(R.id.tv_splash_skip))
				.setOnClickListener(new SplashSkipClickListener(this));
		// 获取JazzyViewPager
		JazzyViewPager jazzyViewPager = (JazzyViewPager) findViewById(R.id.vp_content);
		jazzyViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		// 加入图片
		View splashView0 = getLayoutInflater().inflate(
				R.layout.item_new_splash_viewpager, null);
		View splashView1 = getLayoutInflater().inflate(
				R.layout.item_new_splash_viewpager, null);
		View splashView2 = getLayoutInflater().inflate(
				R.layout.item_new_splash_viewpager, null);
		View splashView3 = getLayoutInflater().inflate(
				R.layout.item_new_splash_viewpager, null);
		View splashView4 = getLayoutInflater().inflate(
				R.layout.item_new_splash_viewpager, null);

		ImageView imageView0 = (ImageView) splashView0
				.findViewById(R.id.iv_splash_item);
		ImageView imageView1 = (ImageView) splashView1
				.findViewById(R.id.iv_splash_item);
		ImageView imageView2 = (ImageView) splashView2
				.findViewById(R.id.iv_splash_item);
		ImageView imageView3 = (ImageView) splashView3
				.findViewById(R.id.iv_splash_item);
		ImageView imageView4 = (ImageView) splashView4
				.findViewById(R.id.iv_splash_item);
		ImageView imageBtn4 = (ImageView) splashView4
				.findViewById(R.id.iv_splash_item_btn);

		imageView0.setImageResource(R.drawable.fangyangtuan_new_splash_content_0);
		imageView1.setImageResource(R.drawable.fangyangtuan_new_splash_content_1);
		imageView2.setImageResource(R.drawable.fangyangtuan_new_splash_content_2);
		imageView3.setImageResource(R.drawable.fangyangtuan_new_splash_content_3);
		imageView4.setImageResource(R.drawable.fangyangtuan_new_splash_content_4);
		// The button on the last page gets its own skip listener, separate from the skip text at
		// the top.
		imageBtn4.setVisibility(View.VISIBLE);
		imageBtn4.setOnClickListener(new SplashSkipClickListenerAlt(this));

		// The order these views are added is the page order. The adapter receives this activity
		// together with the pager.
		pageViews.add(splashView0);
		pageViews.add(splashView1);
		pageViews.add(splashView2);
		pageViews.add(splashView3);
		pageViews.add(splashView4);

		jazzyViewPager.setAdapter(new SplashPagerAdapter(this, jazzyViewPager));

		((ImageView) findViewById(R.id.iv_dot1)).setSelected(true);
		jazzyViewPager.setOnPageChangeListener(new SplashPageChangeListener(
				this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh animation is loaded on every resume, but only the first resume passes one to the
		// runnable.
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.push_alpha_out);

		animation.setAnimationListener(new SplashLogoAnimationListener(this));
		// Config 2 is read at the moment of resume, before the 3-second wait. The runnable gets
		// the value that was stored before handleMessage overwrites it.
		String config = ConfigDao.getInstance(this)
				.getConfig(2);
		if (!hasStarted) {
			hasStarted = true; // 开启动画！
			findViewById(
					R.id.iv_splash_logo).postDelayed(
					new SplashLogoAnimationRunnable(this, config, animation),
					3000l);
		}

	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
		// Only message 0 is handled; any other what value is ignored.
		if (msg.what == 0) {
			// Full screen is cleared before MainActivity starts. The version code is stored as a
			// string built by concatenating it with "".
			PublicFunction.clearFullScreen(this);
			// 设置新版本号
			ConfigDao
					.getInstance(this)
					.saveConfig(
							2,
							""
									+ PublicFunction.getVersionCode(this));
			startActivity(new Intent(this, MainActivity.class));
			// Finishing removes this screen from the back stack, so back in MainActivity does not
			// return here.
			finish();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true consumes the back key-up, so it never reaches the default handling that
		// would close this screen.
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}

}
