/*
 * Shows the user's replies as two tabs in a swipeable pager, each tab a ReplyListFragment told its
 * list type through a "type" argument, and lets the user answer one of the listed replies. When a
 * fragment reports a reply click, onReplyClick shows the bottom input bar and fills it with a
 * "[@sb replyid=… subreplyid=… creator=…]name[/@sb]" prefix. The send button parses that prefix
 * back into ids and passes them to sendReply. While a target is set, afterTextChanged watches the
 * text and clears the target and hides the bar once the prefix is gone. dispatchTouchEvent closes
 * the emoticon panel on taps outside it.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.ui.fragment.ReplyListFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiEditText;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;
import com.altaro.fangyangtuan.views.emoticons.EmoticonsView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的回复界面
 * 
 */
public class ReplyListActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, ReplyListFragment.OnReplyClickListener {

	/**
	 * 等价于viewpager的适配器
	 */
	public class TabFragmentAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
		public TabFragmentAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Reads tabLabels, which initViews fills before this adapter is created, so the label
			// array needs at least as many entries as the fragments list.
			return tabLabels[position];
		}

		/**
		 * 返回POSITION_NONE（-2）
		 */
		@Override
		public int getItemPosition(Object object) {
			// Because every page reports POSITION_NONE, a notifyDataSetChanged makes the pager
			// drop and rebuild all pages rather than keep any.
			return -2;
		}

		@Override
		public int getCount() {
			// The page count follows the fragments list, not the number of labels.
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// The list is raw, so each element is cast back to Fragment.
			return (Fragment) fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}


	private PagerSlidingTabStrip tabStrip;
	private MyViewPager viewPager;
	private TabFragmentAdapter pagerAdapter;
	private String[] tabLabels;

	/**
	 * Holds the tab fragments in tab order; initViews adds exactly two and nothing removes them.
	 */
	ArrayList fragments = new ArrayList();

	RelativeLayout bottomActionLayout;

	/** 表情 */
	ImageView emojiControlIcon;

	/** 输入框 */
	EmojiEditText contentEditText;

	/** 点击发送按钮回复 */
	Button actionButton;

	/** 表情view */
	EmoticonsView emoticonsView;

	/** 记录被回复的id */
	String replyId = "0";

	/** 记录要回复的那个回答 里面的信息info */
	ReplyInfo replyTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
	}

	private void initViews() {
		/* 设置顶部 */
		setContentLayout(R.layout.activity_reply_list);
		setTopBarTitleRes(R.string.fangyangtuan_my_reply);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);


		// The label count is also used below as the offscreen page limit.
		tabLabels = getResources().getStringArray(R.array.my_reply_labels);

		// 第一个标签页的Fragment
		ReplyListFragment replyListFragment1 = ReplyListFragment.newInstance();
		Bundle b1 = new Bundle();
		// The "type" string is the only thing that makes the two fragments show different lists.
		b1.putString("type", AppConstants.REPLY_TYPE_FIRST_TAB);
		replyListFragment1.setArguments(b1);

		// 第二个标签页的Fragment
		ReplyListFragment replyListFragment2 = ReplyListFragment.newInstance();
		Bundle b2 = new Bundle();
		b2.putString("type", AppConstants.REPLY_TYPE_SECOND_TAB);
		replyListFragment2.setArguments(b2);


		// Insertion order here decides which fragment sits under which label.
		fragments.add(replyListFragment1);
		fragments.add(replyListFragment2);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

		viewPager = (MyViewPager) findViewById(R.id.pager_reply);// 使用自定义的viewpager

		// Created only after both fragments are in the list, because getCount and getItem read it
		// directly.
		pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		// The strip is bound after setAdapter so it can read the page count and titles from the
		// pager's adapter.
		tabStrip.setViewPager(viewPager);
		// 设置不获取焦点
		viewPager.setFocusable(false);
		viewPager.addOnPageChangeListener(new ReplyListPageChangeListener(this));
		// 缓存全部标签页
		viewPager.setOffscreenPageLimit(tabLabels.length);

		// 选择表情和输入内容,发送按钮
		bottomActionLayout = (RelativeLayout) findViewById(R.id.rl_bottom_action);
		contentEditText = (EmojiEditText) findViewById(R.id.et_content);
		emojiControlIcon = (ImageView) findViewById(R.id.iv_control_emoji);
		actionButton = (Button) findViewById(R.id.btn_action);
		emojiControlIcon.setOnClickListener(this);
		actionButton.setOnClickListener(this);

		emoticonsView = (EmoticonsView) findViewById(R.id.emoji);
		emoticonsView
				.setEmoticonsItemClickListener(new ReplyListEmojiListener(this));
		// 隐藏表情view
		emoticonsView.setVisibility(View.GONE);
		// 默认页面没有回复时，隐藏输入view
		bottomActionLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 显示表情并且点击在表情View以外的区域时，隐藏表情
		if (null != emoticonsView
				&& emoticonsView.getVisibility() == View.VISIBLE) {

			// Runs only while the emoticon panel is visible; otherwise touches pass straight
			// through.
			int emojiLeft = 0;
			int emojiTop = 0;
			int emojiRight = 0;
			int emojiBottom = 0;
			int emojiIconLeft = 0;
			int emojiIconTop = 0;
			int emojiIconRight = 0;
			int emojiIconBottom = 0;
			// 记录位置
			int cd[] = { 0, 0 };
			int loc[] = { 0, 0 };
			// Both rectangles are taken in window coordinates so they can be compared with the
			// event's x and y.
			emoticonsView.getLocationInWindow(cd);
			emojiControlIcon.getLocationInWindow(loc);
			emojiLeft = cd[0];
			emojiTop = cd[1];
			emojiBottom = (emojiTop + emoticonsView.getHeight());
			emojiRight = (emojiLeft + emoticonsView.getWidth());

			emojiIconLeft = loc[0];
			emojiIconTop = loc[1];
			emojiIconBottom = (emojiIconTop + emojiControlIcon.getHeight());
			emojiIconRight = (emojiIconLeft + emojiControlIcon.getWidth());

			// 判断是否在表情view和表情图标以外的区域触摸，是的话，隐藏表情
			boolean outEmoji = ev.getX() > emojiLeft
					&& ev.getX() < emojiRight
					&& ev.getY() > emojiTop
					&& ev.getY() < emojiBottom;
			// Despite the names, outEmoji and outEmoji2 are true when the touch is inside the
			// panel or the icon; the bounds are strict, so a touch exactly on an edge counts as
			// outside.
			boolean outEmoji2 = ev.getX() > emojiIconLeft
					&& ev.getX() < emojiIconRight
					&& ev.getY() > emojiIconTop
					&& ev.getY() < emojiIconBottom;

			// Example: a panel at top 1200 with height 600 and a touch at y 800 lies in neither
			// rectangle, so the panel is hidden.
			if (!(outEmoji || outEmoji2))
				emoticonsView.setVisibility(View.GONE);
		}

		// The event is always passed on, so a tap on the emoji icon still reaches onClick after
		// this check.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_top_left_icon) {
			// 点击顶部栏返回按钮
			PublicFunction.hideKeyboard(contentEditText);
			finish();
		} else if (v.getId() == R.id.btn_action) {
			// 点击确定发送按钮
			if (null == RequestUrls.getMemberId()
					|| RequestUrls.getMemberId().equals("")) {
				// 用户未登录
				PublicFunction.hideKeyboard(contentEditText);
				emoticonsView.setVisibility(View.GONE);
				Intent intent = new Intent(ReplyListActivity.this,
						LoginActivity.class);
				startActivity(intent);
				// Returns before any parsing so nothing is sent without a member id.
				return;
			}

			// Parsing and the length checks below work on the trimmed text.
			String content = contentEditText.getText().toString().trim();

			// 要回复的那个答疑 之下子回复的规则为"[@sb replyid=777 subreplyid=123
			// creator=321]作者名[/@sb]要回复的评论内容";

			Pattern pattern = Pattern
					.compile("\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]");
			// Each [^\[]+ group backtracks until the literal " subreplyid=", " creator=" or "]"
			// that follows it can match, so every id stops at the next field name.
			Matcher matcher = pattern.matcher(content);
			// 记录是否有匹配到正则子回复规则
			boolean matched = false;
			// Each match gets its own length check and its own sendReply call, so text holding two
			// prefixes would send twice.
			while (matcher.find()) {
				// 0 整个匹配到的标签
				// 1 replyid参数
				// 2 subreplyid参数
				// 3 creator参数

				String group0 = matcher.group(0);
				String group1 = matcher.group(1);
				String group2 = matcher.group(2);
				String group3 = matcher.group(3);
				if (group0.startsWith("[@sb")) {
					// Only the opening tag is stripped; the author name and the closing [/@sb]
					// stay in realContent and count toward the five-character minimum.
					matched = true;
					// 去掉标签后的回复内容
					String realContent = content.replace(group0, "");
					// 回复问题内容字数不能少于5个字符
					if (realContent.length() < 5) {
						// 补充输入内容才能回复
						ToastUtils.showToast(R.string.toast_input_more_for_reply);
					} else {

						// 输入足够内容 才隐藏键盘
						PublicFunction.hideKeyboard(contentEditText);
						// 隐藏表情键盘
						emoticonsView.setVisibility(View.GONE);
						// Target ids come from the tag text through stringToInt, while the topic
						// id and second argument come from the stored replyTarget.
						sendReply(replyTarget.getThemeId(), PublicFunction
								.stringToInt(replyTarget.getSType()), realContent,
								PublicFunction.stringToInt(group1), PublicFunction
										.stringToInt(group2),
								PublicFunction.stringToInt(group3));
					}
				}
			}
			// Without any prefix the whole trimmed text is sent, and the three sub-reply ids are
			// 0.
			if (!matched) {
				// 说明没有包含正则的特殊字符[@sb]，没有回复任意一个子回复，只是回复楼主
				// 内容字数不能少于5个字符
				if (content.length() < 5) {
					// 补充输入内容才能回复
					ToastUtils.showToast(R.string.toast_input_more_for_reply);
				} else {
					// 输入足够内容 才隐藏键盘
					PublicFunction.hideKeyboard(contentEditText);
					// 隐藏表情键盘
					emoticonsView.setVisibility(View.GONE);
					// 只回复楼主，子回复参数都为0
					sendReply(replyTarget.getThemeId(), PublicFunction.stringToInt(replyTarget.getSType()), content, 0, 0, 0);
				}
			}

		} else if (v.getId() == R.id.iv_control_emoji) {
			// 点击表情图标
			if (emoticonsView.getVisibility() == View.GONE) {
				// The panel is shown 300 ms later by ReplyListShowRunnable, giving the soft
				// keyboard time to close first.
				PublicFunction.hideKeyboard(contentEditText);
				// 隐藏键盘才显示表情
				emoticonsView.postDelayed(new ReplyListShowRunnable(this), 300);

			} else {
				emoticonsView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onReplyClick(String replyId, ReplyInfo replyInfo) {
		// A null target means no reply is selected yet and the bar is still hidden.
		if (null == this.replyTarget) {
			// 未选中回答进行回复
			this.replyTarget = replyInfo;
			this.replyId = replyId;

			// 设置可见
			bottomActionLayout.setVisibility(View.VISIBLE);
			// Text typed before the click is kept and placed after the new prefix.
			String content = contentEditText.getText().toString().trim();
			//[@sb replyid=777 subreplyid=123 creator=321]作者名[/@sb]提交的内容；
			String finalContent = "[@sb replyid=" + replyInfo.getReplyId() + " subreplyid="
					+ replyInfo.getSubReplyId() + " creator=" + replyInfo.getCreator() + "]" + replyInfo.getUserName()
					+ "[/@sb]" + content;

			contentEditText.setEmojiText(finalContent);
			contentEditText.requestFocus();
			// Moves the cursor to the end so typing continues after the prefix.
			contentEditText.setSelection(contentEditText.getText().length());

			PublicFunction.showKeyboard(contentEditText);

			// The watcher is added only after the prefixed text is set, so filling the box does
			// not run afterTextChanged's reset; afterTextChanged removes it again.
			contentEditText.addTextChangedListener(this);

		} else {
			// 要回复的那个答疑 之下子回复的规则为"[@sb replyid=777 subreplyid=123
			// creator=321]作者名[/@sb]要回复的评论内容";
			String content = contentEditText.getText().toString().trim();
			Pattern pattern = Pattern
					.compile("\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]");
			Matcher matcher = pattern.matcher(content);
			// Compares the ids in the current tag with the clicked reply, each turned into a
			// string.
			while (matcher.find()) {
				// 0 整个匹配到的标签
				// 1 replyid参数
				// 2 subreplyid参数
				// 3 creator参数
				String group0 = matcher.group(0);
				String group1 = matcher.group(1);
				String group2 = matcher.group(2);
				String group3 = matcher.group(3);
				if (group0.startsWith("[@sb")) {
					// 判断当前点击的回答是否就是已经在回复的那个
					if (group1.equals("" + replyInfo.getReplyId())
							&& group2.equals("" + replyInfo.getSubReplyId())
							&& group3.equals("" + replyInfo.getCreator())) {
						// 重复点击同一个回答，清空输入框
						contentEditText.setEmojiText("");
					} else {
						// 之前有回复子回复，目前回复的不同
						this.replyTarget = replyInfo;
						// Only matcher.group(0), the opening tag, is removed from content;
						// whatever followed it, including the old name and [/@sb], is appended
						// after the new prefix.
						this.replyId = replyId;

						// 删除前面旧的回复的一个[@sb replyid=777 subreplyid=数字 creator=数字]作者名[/@sb]
						content = content.replace(matcher.group(0), "");
						// 生成重新选择回复的子回复
						String rightString = "[@sb replyid=" + replyInfo.getReplyId()
								+ " subreplyid=" + replyInfo.getSubReplyId() + " creator="
								+ replyInfo.getCreator() + "]" + replyInfo.getUserName() + "[/@sb]";
						// 附带输入框没有被删除的原先就输入好的新的回复
						rightString = rightString + content;

						// The new text still holds a prefix, so the afterTextChanged this triggers
						// keeps the new target.
						contentEditText.setEmojiText(rightString);
						contentEditText.requestFocus();
						contentEditText.setSelection(contentEditText.getText()
								.length());
					}
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 内容中不再包含[@sb]标签时：重置回复对象与id，取消监听输入内容，并隐藏输入区域

		String content = contentEditText.getText().toString().trim();
		Pattern pattern = Pattern
				.compile("\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]");
		Matcher matcher = pattern.matcher(content);

		boolean matched = false;
		// Any single match is enough to keep the current target.
		while (matcher.find()) {
			String group0 = matcher.group(0);
			if (group0.startsWith("[@sb")) {
				matched = true;
			}
		}

		if (!matched) {
			// 将之前提交的回复对象 等信息清空 并且文本内容全部清空同步回发送回复区域
			replyTarget = null;
			replyId = "0";

			// The listener is removed before clearing the text, so setEmojiText("") does not call
			// this method again.
			contentEditText.removeTextChangedListener(this);
			contentEditText.setEmojiText("");
			emoticonsView.setVisibility(View.GONE);
			PublicFunction.hideKeyboard(contentEditText);
			bottomActionLayout.setVisibility(View.GONE);
		}

	}

	//发送回复
	private void sendReply(int topicId, int userId, String content,
			int replyId, int subReplyId, int creator) {
		// The loading state is shown before the request; the callback and error listener both
		// receive this activity.
		showLoading();

		ApiClient2.getInstance().request(this, topicId, userId, content,
				replyId, subReplyId, creator, new ReplyListSubmitCallback(this),
				new ReplyListErrorListener(this));
	}
}
