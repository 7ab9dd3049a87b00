/*
 * Collects feedback text and a type, idea or bug, and submits them through ApiRequests. Tapping a
 * type row shows that row's icon, hides the other and sets feedbackType. The send button submits
 * the trimmed text with the current type, and ContentTextWatcher is given the send button as the
 * text changes.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiRequests;
import com.altaro.fangyangtuan.utils.PublicFunction;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	public final int TYPE_IDEA = 1;
	public final int TYPE_BUG = 2;

	/**
	 * Starts as TYPE_IDEA, so sending without picking a row submits an idea.
	 */
	public int feedbackType = 1;// 意见
	public ImageView ideaIcon;
	public ImageView bugIcon;
	public EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentLayout(R.layout.activity_feedback);

		setTopBarTitleRes(R.string.fangyangtuan_feedback);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		RelativeLayout btnIdea = (RelativeLayout) findViewById(R.id.rl_feedback_idea);
		RelativeLayout btnBug = (RelativeLayout) findViewById(R.id.rl_feedback_bug);
		ideaIcon = (ImageView) findViewById(R.id.iv_feedback_idea);
		bugIcon = (ImageView) findViewById(R.id.iv_feedback_bug);
		contentEdit = (EditText) findViewById(R.id.et_content);

		btnIdea.setOnClickListener(this);
		btnBug.setOnClickListener(this);

		final Button sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);

		contentEdit.addTextChangedListener(new ContentTextWatcher(this, sendButton));

		// Focus and the keyboard go to the content field as soon as the screen opens.
		contentEdit.requestFocus();
		PublicFunction.showKeyboard(contentEdit);
	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	private void submitFeedback(int type, String content) {
		// The request starts without a showLoading call here; replies go to
		// FeedbackRequestCallback and the shared load callback.
		ApiRequests.getInstance().requestBankCards(this, type, content, new FeedbackRequestCallback(this),
				createLoadCallback());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_top_left_icon) {
			// The keyboard is hidden before finishing so it does not stay open over the previous
			// screen.
			PublicFunction.hideSoftInput(this);
			finish();
		} else if (id == R.id.rl_feedback_idea) {
			ideaIcon.setVisibility(View.VISIBLE);
			bugIcon.setVisibility(View.INVISIBLE);
			feedbackType = TYPE_IDEA;
		} else if (id == R.id.rl_feedback_bug) {
			ideaIcon.setVisibility(View.INVISIBLE);
			bugIcon.setVisibility(View.VISIBLE);
			feedbackType = TYPE_BUG;
		} else if (id == R.id.btn_send) {
			PublicFunction.hideSoftInput(this);
			// Sends the trimmed content with whichever type was last tapped.
			submitFeedback(feedbackType, contentEdit.getText().toString().trim());
		}
	}
}
