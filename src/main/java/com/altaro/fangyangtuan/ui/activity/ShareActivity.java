/*
 * Shows one share post with its author, up to nine images, an optional link or product card and
 * counts, followed by a paged list of replies, with a bottom bar for posting a reply. onCreate
 * sizes the image grid, builds the list header and input bar, then reads the share id from the
 * intent and requests the share detail. bindShareInfo turns shareInfo into the header and then
 * requests the first page of replies, so shareInfo must be set before it runs. All reply-list
 * requests go through the loadingReplies gate, so only one is sent at a time. The request
 * callbacks are built with this activity, and the package-private fields such as shareInfo,
 * pageIndex and the loading flags are the state they can reach.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.adapter.ReplyAdapter;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiEditText;
import com.altaro.fangyangtuan.views.EmojiTextView;
import com.altaro.fangyangtuan.views.MyListView;
import com.altaro.fangyangtuan.views.PullToRefreshView;
import com.altaro.fangyangtuan.views.RoundedCornersImage;
import com.altaro.fangyangtuan.views.emoticons.EmoticonsView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for the back icon, link rows, send button and emoji toggle, and as
 * the footer listener that pages in more replies.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
	MyListView listReply;
	ReplyAdapter replyAdapter;
	LinearLayout llHeader;
	RelativeLayout rlBottomAction;
	EmojiEditText etContent; //回复框
	Button btnAction;
	
	EmoticonsView emoticonsView;
	ImageView ivControlEmoji;

	View headerView;
	PullToRefreshView refreshView;

	ShareInfo shareInfo;
	/**
	 * Holds -1 when the intent carries no id, and that makes the screen close at once.
	 */
	int shareId;

	RelativeLayout rlShare;
	RoundedCornersImage ivHead;
	TextView tvName;
	ImageView ivSex;
	TextView tvTime;
	EmojiTextView tvContent;
	LinearLayout llImage;
	LinearLayout llImageLineTop;
	LinearLayout llImageLineMid;
	LinearLayout llImageLineBot;
	ImageView ivPicFirst;
	ImageView ivPicSecond;
	ImageView ivPicThird;
	ImageView ivPicFourth;
	ImageView ivPicFifth;
	ImageView ivPicSixth;
	ImageView ivPicSeventh;
	ImageView ivPicEighth;
	ImageView ivPicNinth;
	/**
	 * Passed unchanged as the request type for both the first detail load and later reloads.
	 */
	String requestType = AppConstants.DEFAULT_EMPTY_2;
	/**
	 * Grid cells in reading order: index i shows image i, and rows hold three cells each.
	 */
	ArrayList<ImageView> picViews = new ArrayList<>();

	View vLine;
	View vBottom;
	RelativeLayout rlHaveProduct;
	ImageView ivProductImage;
	TextView tvProductName;
	TextView tvProductPrice;
	RelativeLayout rlNoProduct;
	TextView tvReadNum;
	TextView tvFavNum;
	TextView tvReplyNum;

	RelativeLayout rlReplyCount;
	TextView tvReplyCount;

	/**
	 * Page number sent with footer and first-page reply requests; it starts at 1.
	 */
	int pageIndex = 1;

	private int imageWidth = 0;
	private int imageHeight = 0;

	/**
	 * Set before any reply-list request is sent; while it is true, further list requests and
	 * sending a reply are refused.
	 */
	boolean loadingReplies = false;
	boolean loadingMore = false;
	/**
	 * Used only as the initial footer state, so load-more starts disabled.
	 */
	boolean hasMoreReplies = false;

	/**
	 * When true, finish broadcasts a home-page update before closing.
	 */
	boolean refreshOnFinish = false;
	/**
	 * Makes the first reloadShareDetail call do nothing; only later calls reach the server.
	 */
	boolean skipFirstReload = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublicFunction.initScreenSize(this);
		setAutoHideKeyboard(false);
		// Three square cells fit the screen width minus 71 dp of margins; for example, on a 1080
		// px screen where 71 dp is 213 px, (1080 - 213) / 3 gives 289 px per cell.
		imageWidth = (PublicFunction.getScreenWidth(this) - PublicFunction.dpToPx(this, 71.0F)) / 3;
		imageHeight = imageWidth;
		// Views must exist first, because readIntentAndLoad hides rlBottomAction and starts the
		// load.
		initViews();
		readIntentAndLoad();
	}

	private void initViews() {
		setContentLayout(R.layout.activity_share);
		setTopBarTitleRes(R.string.fangyangtuan_title_share);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		// The header is inflated without a parent and becomes the list's header row, so its
		// children are found through headerView, not through the activity.
		headerView = getLayoutInflater().inflate(R.layout.share_header, null);
		rlShare = (RelativeLayout) headerView.findViewById(R.id.rl_share);
		ivHead = (RoundedCornersImage) headerView.findViewById(R.id.iv_head);
		tvName = (TextView) headerView.findViewById(R.id.tv_name);
		ivSex = (ImageView) headerView.findViewById(R.id.iv_sex);
		tvTime = (TextView) headerView.findViewById(R.id.tv_time);
		tvContent = (EmojiTextView) headerView.findViewById(R.id.tv_content);
		llImage = (LinearLayout) headerView.findViewById(R.id.ll_image);
		llImageLineTop = (LinearLayout) headerView.findViewById(R.id.ll_image_line_top);
		llImageLineMid = (LinearLayout) headerView.findViewById(R.id.ll_image_line_mid);
		llImageLineBot = (LinearLayout) headerView.findViewById(R.id.ll_image_line_bot);
		ivPicFirst = (ImageView) headerView.findViewById(R.id.iv_pic_first);
		ivPicSecond = (ImageView) headerView.findViewById(R.id.iv_pic_second);
		ivPicThird = (ImageView) headerView.findViewById(R.id.iv_pic_third);
		ivPicFourth = (ImageView) headerView.findViewById(R.id.iv_pic_fourth);
		ivPicFifth = (ImageView) headerView.findViewById(R.id.iv_pic_fifth);
		ivPicSixth = (ImageView) headerView.findViewById(R.id.iv_pic_sixth);
		ivPicSeventh = (ImageView) headerView.findViewById(R.id.iv_pic_seventh);
		ivPicEighth = (ImageView) headerView.findViewById(R.id.iv_pic_eighth);
		ivPicNinth = (ImageView) headerView.findViewById(R.id.iv_pic_ninth);
		picViews.add(ivPicFirst);
		picViews.add(ivPicSecond);
		picViews.add(ivPicThird);
		picViews.add(ivPicFourth);
		picViews.add(ivPicFifth);
		picViews.add(ivPicSixth);
		picViews.add(ivPicSeventh);
		picViews.add(ivPicEighth);
		picViews.add(ivPicNinth);
		vLine = headerView.findViewById(R.id.v_line);
		vBottom = headerView.findViewById(R.id.v_bottom);
		rlHaveProduct = (RelativeLayout) headerView.findViewById(R.id.rl_have_product);
		ivProductImage = (ImageView) headerView.findViewById(R.id.iv_product_image);
		tvProductName = (TextView) headerView.findViewById(R.id.tv_product_name);
		tvProductPrice = (TextView) headerView.findViewById(R.id.tv_product_price);
		rlNoProduct = (RelativeLayout) headerView.findViewById(R.id.rl_no_product);
		tvReadNum = (TextView) headerView.findViewById(R.id.tv_read_num_for_share);
		tvFavNum = (TextView) headerView.findViewById(R.id.tv_fav_num_for_share);
		tvReplyNum = (TextView) headerView.findViewById(R.id.tv_reply_num_for_share);
		rlReplyCount = (RelativeLayout) headerView.findViewById(R.id.rl_reply_count);
		tvReplyCount = (TextView) headerView.findViewById(R.id.tv_reply_count);

		listReply = (MyListView) findViewById(R.id.list_reply);
		listReply.setOnSizeChangedListener(new ShareListScrollListener(this));
		replyAdapter = new ReplyAdapter(this);
		llHeader = (LinearLayout) headerView.findViewById(R.id.ll_header);
		// The header is added before setAdapter, which older ListView versions require.
		listReply.addHeaderView(headerView);
		listReply.setAdapter(replyAdapter);
		listReply.setOnItemClickListener(new ReplyItemClickListener(this));
		replyAdapter.setActionListener(new ReplyActionHandler(this));
		
		rlBottomAction = (RelativeLayout) findViewById(R.id.rl_bottom_action);
		etContent = (EmojiEditText) findViewById(R.id.et_content);
		ivControlEmoji = (ImageView) findViewById(R.id.iv_control_emoji);
		btnAction = (Button) findViewById(R.id.btn_action);
		ivControlEmoji.setOnClickListener(this);
		btnAction.setOnClickListener(this);
		
		emoticonsView = (EmoticonsView) findViewById(R.id.emoji);
		emoticonsView.setEmoticonsItemClickListener(new EmoticonInputListener3(this));
		// The panel starts hidden; the emoji toggle shows it, and touches outside it hide it
		// again.
		emoticonsView.setVisibility(View.GONE);
		
		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_refresh);
		// Pull-down refresh is off; only the footer load-more is used, and it starts disabled.
		refreshView.setEnablePullTorefresh(false);
		refreshView.setEnablePullLoadMoreDataStatus(hasMoreReplies);
		refreshView.setOnFooterRefreshListener(this);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
			int[] dd = new int[] {0, 0};
			int[] ff = new int[] {0, 0};
			emoticonsView.getLocationInWindow(dd);
			ivControlEmoji.getLocationInWindow(ff);
			int left = dd[0];
			int top = dd[1];
			int bottom = top + emoticonsView.getHeight();
			int right = left + emoticonsView.getWidth();
			int left1 = ff[0];
			int top1 = ff[1];
			int bottom1 = top1 + ivControlEmoji.getHeight();
			int right1 = left1 + ivControlEmoji.getWidth();
			// The bounds are exclusive: a panel at top 1200 with height 600 counts a touch only
			// where 1200 < y < 1800, so a touch exactly on an edge hides it.
			if ((ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) ||
					(ev.getX() > left1 && ev.getX() < right1 && ev.getY() > top1 && ev.getY() < bottom1)) {
				
			} else {
				emoticonsView.setVisibility(View.GONE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void readIntentAndLoad() {
		// Missing extras and a missing "id" both give -1, which shows a load-failed toast and
		// closes the screen.
		Bundle extras = (Bundle) getIntent().getExtras();
		shareId = extras != null ? extras.getInt("id", -1) : -1;
		if (shareId == -1) {
			ToastUtils.showToast(R.string.toast_loading_failed);
			finish();
		} else {
			// The bottom bar stays hidden until bindShareInfo decides from canReply whether to
			// show it.
			rlBottomAction.setVisibility(View.GONE);
			loadShareDetail();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			switch (requestCode) {
			case 0:
				boolean needRefresh = bundle != null ? bundle.getBoolean("needrefresh", false) : false;
				if (needRefresh) {
					loadMoreReplies(1,
							replyAdapter.getCount() >= 10 ? replyAdapter.getCount() + 3 : 10,
									3,
									shareInfo.getId(),
									0);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hiding the keyboard and moving focus to the post text keeps the reply box from taking
		// focus on return.
		PublicFunction.hideKeyboard(etContent);
		tvContent.requestFocus();
	}

	public void bindShareInfo() {
		llHeader.setVisibility(View.VISIBLE);
		// All nine cells share the first cell's LayoutParams object, resized to imageWidth by
		// imageHeight.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPicFirst.getLayoutParams();
		params.width = imageWidth;
		params.height = imageHeight;
		ivPicFirst.setLayoutParams(params);
		ivPicSecond.setLayoutParams(params);
		ivPicThird.setLayoutParams(params);
		ivPicFourth.setLayoutParams(params);
		ivPicFifth.setLayoutParams(params);
		ivPicSixth.setLayoutParams(params);
		ivPicSeventh.setLayoutParams(params);
		ivPicEighth.setLayoutParams(params);
		ivPicNinth.setLayoutParams(params);
		tvName.setText(shareInfo.getNickname());
		tvTime.setText(shareInfo.getTime());
		tvContent.setEmojiText(shareInfo.getContent());
		ImageLoader.loadAvatar(ivHead, shareInfo.getHeadImage());
		// Rows start hidden and cells start INVISIBLE, not GONE, so shown cells keep their grid
		// places. For example, 5 images show the top and middle rows and cells 0 to 4, and cell 5
		// keeps its empty space.
		llImageLineTop.setVisibility(View.GONE);
		llImageLineMid.setVisibility(View.GONE);
		llImageLineBot.setVisibility(View.GONE);
		ivPicFirst.setVisibility(View.INVISIBLE);
		ivPicSecond.setVisibility(View.INVISIBLE);
		ivPicThird.setVisibility(View.INVISIBLE);
		ivPicFourth.setVisibility(View.INVISIBLE);
		ivPicFifth.setVisibility(View.INVISIBLE);
		ivPicSixth.setVisibility(View.INVISIBLE);
		ivPicSeventh.setVisibility(View.INVISIBLE);
		ivPicEighth.setVisibility(View.INVISIBLE);
		ivPicNinth.setVisibility(View.INVISIBLE);
		if(shareInfo.getImages().size() > 0) {
			llImageLineTop.setVisibility(View.VISIBLE);
			if(shareInfo.getImages().size() > 3) {
				llImageLineMid.setVisibility(View.VISIBLE);
				if(shareInfo.getImages().size() > 6) {
					llImageLineBot.setVisibility(View.VISIBLE);
				}
			}
		}
		// Images beyond the ninth are ignored; an exception while binding one cell skips only that
		// cell.
		for(int i = 0; i < (shareInfo.getImages().size() >= 9 ? 9 : shareInfo.getImages().size()); i++) {
			try {
				ImageLoader.loadImage(picViews.get(i), shareInfo.getImages().get(i));
				picViews.get(i).setVisibility(View.VISIBLE);
				picViews.get(i).setOnClickListener(new PicPreviewClickListener(this, i));
			} catch (Exception e) {
			}
		}

		vLine.setVisibility(View.GONE);
		rlHaveProduct.setVisibility(View.GONE);
		rlNoProduct.setVisibility(View.GONE);
		// The link area appears only for a non-empty linkUrl: hasProduct "1" shows the product
		// card, and any other value shows the plain link row. Both rows open linkUrl in
		// WebViewActivity.
		if(shareInfo.getLinkUrl() != null && !shareInfo.getLinkUrl().equals("")) {
			vLine.setVisibility(View.VISIBLE);
			if(shareInfo.getHasProduct() != null && shareInfo.getHasProduct().equals("1")) {
				rlHaveProduct.setVisibility(View.VISIBLE);
				ImageLoader.loadImage(ivProductImage, shareInfo.getProductImage());
				tvProductName.setText(shareInfo.getProductName());
				// The price is shown after a yuan sign, formatted by PublicFunction.formatPrice.
				tvProductPrice.setText("￥" + PublicFunction.formatPrice(shareInfo.getProductPrice()));
			} else {
				rlNoProduct.setVisibility(View.VISIBLE);
			}
			rlHaveProduct.setOnClickListener(this);
			rlNoProduct.setOnClickListener(this);
		}

		tvReadNum.setText("" + shareInfo.getReadNum());
		tvFavNum.setText("" + shareInfo.getCollectNum());
		tvReplyNum.setText("" + shareInfo.getAnswerNum());
		//判断是否登陆
		if(RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
			etContent.setEnabled(true);
			etContent.setHint(R.string.hint_input_share);
			btnAction.setText(R.string.button_send);
		}else {
			etContent.setEnabled(false);
			etContent.setHint(R.string.hint_need_login);
			btnAction.setText(R.string.button_login);
		}
		// Only canReply "1" shows the reply bar; any other value hides it.
		if(shareInfo.getCanReply().equals("1")) {
			rlBottomAction.setVisibility(View.VISIBLE);
		}else {
			rlBottomAction.setVisibility(View.GONE);
		}
		// Requests the first page of 10 replies; type 3 is the same value sendReply uses as the
		// target type.
		loadReplies(pageIndex, 10, 3, shareInfo.getId(), 0);
	}

	@Override
	protected void handleMessage(Message msg) {
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_top_left_icon) {
			PublicFunction.hideKeyboard(etContent);
			finish();
		}else if(v.getId() == R.id.rl_have_product) {
			Intent intent = new Intent(App.getContext(), WebViewActivity.class);
			intent.putExtra("openurl", shareInfo.getLinkUrl());
			startActivity(intent);
		}else if(v.getId() == R.id.rl_no_product) {
			Intent intent = new Intent(App.getContext(), WebViewActivity.class);
			intent.putExtra("openurl", shareInfo.getLinkUrl());
			startActivity(intent);
		}else if(v.getId() == R.id.btn_action) {
			// When logged in, the button sends; otherwise it opens LoginActivity. Sending is
			// refused while a reply-list request is running.
			if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
				
				if (!loadingReplies) {
					String content = etContent.getText().toString().trim();
					// A marker such as "[@sb replyid=12 subreplyid=0 creator=7]hello there" makes
					// this a reply to a reply: the ids come from the first marker, every marker is
					// removed, and the remaining "hello there" (11 characters) is sent.
					Pattern pattern = Pattern.compile("\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]");
					Matcher matcher = pattern.matcher(content);
					boolean hasProcessed = false;
					if(matcher.find()) {
						String result = matcher.group(0);
						if(result.startsWith("[@sb")) {
							String replyId = matcher.group(1);
							String subReplyId = matcher.group(2);
							String creator = matcher.group(3);
							String str = matcher.replaceAll("");
							// The 5-character minimum is checked after the markers are removed, so
							// a marker alone is rejected.
							if (str.length() >= 5) {
								PublicFunction.hideKeyboard(etContent);
								emoticonsView.setVisibility(View.GONE);
								sendReply(shareInfo.getId(),
										3,
										str,
										PublicFunction.stringToInt(replyId),
										PublicFunction.stringToInt(subReplyId),
										PublicFunction.stringToInt(creator));
							} else {
								ToastUtils.showToast(R.string.toast_input_more_for_reply);
							}
							hasProcessed = true;
						}
					}
					// Plain text is sent with reply ids 0 and the share's creator, and it must
					// also be at least 5 characters after trimming.
					if(hasProcessed == false) {
						//没有@回复标记，直接回复分享
						if (content.length() >= 5) {
							PublicFunction.hideKeyboard(etContent);
							emoticonsView.setVisibility(View.GONE);
							sendReply(shareInfo.getId(),
									3, 
									content, 
									0,
									0,
									shareInfo.getCreator());
						} else {
							ToastUtils.showToast(R.string.toast_input_more_for_reply);
						}
					}
				}
			} else {
				PublicFunction.hideKeyboard(etContent);
				emoticonsView.setVisibility(View.GONE);
				Intent intent = new Intent(this, LoginActivity.class);
				this.startActivity(intent);
			}
		}else if (v.getId() == R.id.iv_control_emoji) {
			// Opening the panel hides the keyboard and then posts ShowLoadingViewRunnable 300 ms
			// later; tapping again while the panel is visible just hides it.
			if (emoticonsView.getVisibility() == View.GONE) {
				PublicFunction.hideKeyboard(etContent);
				emoticonsView.postDelayed(new ShowLoadingViewRunnable(this), 300);
			} else {
				emoticonsView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the loading view and requests the detail for shareId, sent as a string.
	 */
	public void loadShareDetail() {
		showLoading();
		ApiClient2.getInstance().request(App.getContext(), 1, 1, 1, requestType, "" + shareId, new ShareInfoCallback(this), new ShareFinishErrorListener(this));
	}
	
	/**
	 * Later calls fetch the same detail again without a loading view, through ShareCountCallback.
	 */
	public void reloadShareDetail() {
		if (skipFirstReload) {
			skipFirstReload = false;
		} else {
			ApiClient2.getInstance().request(App.getContext(), 1, 1, 1, requestType, "" + shareId, new ShareCountCallback(this), new ShareDetailErrorListener2(this));
		}
	}

	/**
	 * Does nothing while another list request is running; pageSize is also handed to the callback.
	 */
	private void loadReplies(int pageNumber, int pageSize, int type, int targetId, int orderType) {
		if (!loadingReplies) {
			loadingReplies = true;
			ApiClient2.getInstance().request(this, pageNumber, pageSize, type, targetId, orderType, new ShareListCallback(this, pageSize), new ShareListErrorListener(this));
		}
	}

	/**
	 * Same gate as loadReplies, but it also disables footer load-more until the request ends and
	 * uses the refresh callback.
	 */
	final void loadMoreReplies(int pageNumber, int pageSize, int type, int targetId, int orderType) {
		if (!loadingReplies) {
			loadingReplies = true;
			refreshView.setEnablePullLoadMoreDataStatus(false);
			ApiClient2.getInstance().request(this, pageNumber, pageSize, type, targetId, orderType, new ShareListRefreshCallback(this, pageSize), new ShareLoadErrorListener(this));
		}
	}

	final void stopRefreshing() {
		// Guards against a call before initViews has set refreshView.
		if (refreshView != null) {
			refreshView.stopRefresh(1000);
		}
	}
	
	/**
	 * Shows the loading view, then posts the reply; the result and error are handled by the
	 * comment callbacks.
	 */
	private void sendReply(int targetId, int targetType, String content, int replyId, int subReplyId, int creator) {
		showLoading();
		ApiClient2.getInstance().request(this, 
				targetId, 
				targetType, 
				content,
				replyId,
				subReplyId,
				creator,
				new ShareCommentCallback(this),
				new ShareCommentErrorListener(this));
	}

	@Override
	public void onViewReady() {
		if(RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
			etContent.setEnabled(true);
			etContent.setHint(R.string.hint_input_share);
			btnAction.setText(R.string.button_send);
		}else {
			etContent.setEnabled(false);
			etContent.setHint(R.string.hint_need_login);
			btnAction.setText(R.string.button_login);
		}
		if(shareInfo.getCanReply().equals("1")) {
			rlBottomAction.setVisibility(View.VISIBLE);
		}else {
			rlBottomAction.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Requests page pageIndex as it stands; this method never advances it.
		if (!loadingMore)
			loadReplies(pageIndex, 10, 3, shareInfo.getId(), 0);
	}

	@Override
	public void finish() {
		// Every exit, including the back icon and a missing id, goes through here, so the
		// home-page broadcast is not skipped.
		if (this.refreshOnFinish)
			PublicFunction.sendUpdateHomePageBroadcast(this);
		super.finish();
	}
}
