package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.ui.adapter.ReplyAdapter;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiEditText;
import com.altaro.fangyangtuan.views.MyListView;
import com.altaro.fangyangtuan.views.PullToRefreshView;
import com.altaro.fangyangtuan.views.emoticons.EmoticonsView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 回复列表界面: the replies of one item (extras "id" and "type": 1 product, 2 guide, 3 share,
 * 4 revelation), with the reply bar (EmojiEditText, emoticon toggle, send or login button) below.
 */
public class NoShareActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
	MyListView replyList;
	ReplyAdapter adapter;
	PullToRefreshView refreshView;
	RelativeLayout replyCountLayout;
	TextView replyCountText;

	/** 回复框 */
	EmojiEditText contentEdit;
	ImageView emojiControlIcon;
	Button actionButton;
	EmoticonsView emoticonsView;

	/** The id of the item whose replies are shown */
	int replyId;
	/** The item's content type, sent as s_type */
	int type;

	int page = 1;
	/** Set while a reply list request runs; further requests are dropped */
	boolean requesting = false;
	/** Set once the last page has come; the footer then loads nothing */
	boolean loadingMore = false;
	boolean loadMoreEnabled = false;
	/** Set after a reply is posted; finish() then asks the home page to update */
	boolean needRefreshOnFinish = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAutoHideKeyboard(false);
		replyId = getIntent().getIntExtra("id", 0);
		type = getIntent().getIntExtra("type", 0);
		initViews();
		onViewReady();
		loadReplies(page, 10, type, replyId, 0);
	}

	private void initViews() {
		setContentLayout(R.layout.activity_no_share);
		setTopBarTitleRes(R.string.fangyangtuan_title_reply);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		replyCountLayout = (RelativeLayout) findViewById(R.id.rl_reply_count);
		replyCountText = (TextView) findViewById(R.id.tv_reply_count);

		replyList = (MyListView) findViewById(R.id.list_reply);
		// Keeps the bottom of the list in place when the keyboard shrinks it.
		replyList.setOnSizeChangedListener(new NoShareScrollListener(this));
		adapter = new ReplyAdapter(this);
		adapter.setActionListener(new ReplyItemHandler(this));
		replyList.setAdapter(adapter);
		replyList.setOnItemClickListener(new NoSharePostReplyItemClickListener(this));

		contentEdit = (EmojiEditText) findViewById(R.id.et_content);
		emojiControlIcon = (ImageView) findViewById(R.id.iv_control_emoji);
		actionButton = (Button) findViewById(R.id.btn_action);
		emojiControlIcon.setOnClickListener(this);
		actionButton.setOnClickListener(this);

		emoticonsView = (EmoticonsView) findViewById(R.id.emoji);
		emoticonsView.setEmoticonsItemClickListener(new EmoticonInputListener(this));
		emoticonsView.setVisibility(View.GONE);

		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_refresh);
		refreshView.setEnablePullTorefresh(false);
		refreshView.setEnablePullLoadMoreDataStatus(loadMoreEnabled);
		refreshView.setOnFooterRefreshListener(this);
	}

	/**
	 * 显示表情时，点击表情和表情图标以外的区域，隐藏表情
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
			int[] panel = {0, 0};
			int[] icon = {0, 0};
			emoticonsView.getLocationInWindow(panel);
			emojiControlIcon.getLocationInWindow(icon);
			boolean inPanel = ev.getX() > panel[0] && ev.getX() < panel[0] + emoticonsView.getWidth()
					&& ev.getY() > panel[1] && ev.getY() < panel[1] + emoticonsView.getHeight();
			boolean inIcon = ev.getX() > icon[0] && ev.getX() < icon[0] + emojiControlIcon.getWidth()
					&& ev.getY() > icon[1] && ev.getY() < icon[1] + emojiControlIcon.getHeight();
			if (!(inPanel || inIcon)) {
				emoticonsView.setVisibility(View.GONE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判断是否登陆: logged out, the box is disabled and the button opens the login screen.
	 */
	@Override
	public void onViewReady() {
		if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
			contentEdit.setEnabled(true);
			contentEdit.setHint(R.string.hint_input_reply);
			actionButton.setText(R.string.button_send);
		} else {
			contentEdit.setEnabled(false);
			contentEdit.setHint(R.string.hint_need_login);
			actionButton.setText(R.string.button_login);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_top_left_icon) {
			PublicFunction.hideKeyboard(contentEdit);
			finish();
		} else if (v.getId() == R.id.btn_action) {
			if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
				if (!requesting) {
					String content = contentEdit.getText().toString().trim();
					// "[@sb replyid=R subreplyid=S creator=C]" addresses a reply: the marker is cut
					// out and its ids are sent with the rest of the text.
					Pattern pattern = Pattern.compile("\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]");
					Matcher matcher = pattern.matcher(content);
					boolean hasProcessed = false;
					if (matcher.find()) {
						String result = matcher.group(0);
						if (result.startsWith("[@sb")) {
							String str = pattern.matcher(content).replaceAll("");
							if (str.length() >= 5) {
								PublicFunction.hideKeyboard(contentEdit);
								emoticonsView.setVisibility(View.GONE);
								sendReply(str,
										PublicFunction.stringToInt(matcher.group(1)),
										PublicFunction.stringToInt(matcher.group(2)),
										PublicFunction.stringToInt(matcher.group(3)));
							} else {
								ToastUtils.showToast(R.string.toast_input_more_for_reply);
							}
							hasProcessed = true;
						}
					}
					// 没有@回复标记，直接回复: zero reply ids, and no addressee.
					if (!hasProcessed) {
						if (content.length() >= 5) {
							PublicFunction.hideKeyboard(contentEdit);
							emoticonsView.setVisibility(View.GONE);
							sendReply(content, 0, 0, 0);
						} else {
							ToastUtils.showToast(R.string.toast_input_more_for_reply);
						}
					}
				}
			} else {
				PublicFunction.hideKeyboard(contentEdit);
				emoticonsView.setVisibility(View.GONE);
				startActivity(new Intent(this, LoginActivity.class));
			}
		} else if (v.getId() == R.id.iv_control_emoji) {
			if (emoticonsView.getVisibility() == View.GONE) {
				PublicFunction.hideKeyboard(contentEdit);
				// 隐藏键盘才显示表情
				emoticonsView.postDelayed(new NoShareShowListRunnable(this), 300);
			} else {
				emoticonsView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Appends a page of replies (first load and footer pulls).
	 */
	private void loadReplies(int pageNumber, int pageSize, int type, int targetId, int parentId) {
		if (!requesting) {
			requesting = true;
			ApiClient2.getInstance().request(this, pageNumber, pageSize, type, targetId, parentId,
					new ReplyListCallback(this, pageSize), new NoShareErrorListener2(this));
		}
	}

	/**
	 * Replaces the rows with a fresh load (after a reply is posted).
	 */
	final void refreshReplies(int pageNumber, int pageSize, int type, int targetId, int parentId) {
		if (!requesting) {
			requesting = true;
			// Pull-to-load is disabled for as long as this request runs.
			refreshView.setEnablePullLoadMoreDataStatus(false);
			ApiClient2.getInstance().request(this, pageNumber, pageSize, type, targetId, parentId,
					new ReplyRefreshCallback(this, pageSize), new RefreshErrorListener(this));
		}
	}

	final void stopRefreshing() {
		if (refreshView != null) {
			refreshView.stopRefresh(1000);
		}
	}

	private void sendReply(String content, int parentId, int subReplyId, int creator) {
		showLoading();
		ApiClient2.getInstance().request(this, replyId, type, content, parentId, subReplyId, creator,
				new PostCommentCallback(this), new NoShareErrorListener(this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (!loadingMore) {
			loadReplies(page, 10, type, replyId, 0);
		}
	}

	@Override
	public void finish() {
		if (needRefreshOnFinish) {
			PublicFunction.sendUpdateHomePageBroadcast(this);
		}
		super.finish();
	}
}
