/*
 * Static screen that shows the function introduction layout under a titled top bar whose back icon
 * closes it.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.altaro.fangyangtuan.R;

public class FunctionIntroductionActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentLayout(R.layout.activity_function_introduction);

		setTopBarTitleRes(R.string.fangyangtuan_function_introduction);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		// Only the back icon is shown, so there is no right-hand action to handle.
		setTopRightIconVisible(false);
	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the top-left icon is handled; any other click is ignored.
		if (id==R.id.rl_top_left_icon) {
			finish();
		}
	}
	
}
