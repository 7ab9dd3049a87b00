/*
 * Walks the revelation and reply screens under Robolectric, checking the texts a person sees and,
 * through call from ShareJobsTest, the server's own records. openRevelation waits for a
 * revelation's header before returning, and repliesOfTheRevelation continues from there into its
 * replies; account screens are reached by tapping and following with AppHost.follow. Members come
 * from logInAsNewMember or register here, which return {memberId, token, account} for later calls.
 * seen gathers visible text, including what MTextView keeps in a private field, and showTab makes
 * a pager page exist before its view is used.
 */
package com.altaro.fangyangtuan.jobs;

import static com.altaro.fangyangtuan.jobs.ShareJobsTest.call;
import static com.altaro.fangyangtuan.jobs.ShareJobsTest.logInAsNewMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.deprecatedUi.RevelationActivity;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.MyAccountActivity;
import com.altaro.fangyangtuan.ui.activity.NewRevelationActivity;
import com.altaro.fangyangtuan.ui.activity.NoShareActivity;
import com.altaro.fangyangtuan.ui.activity.OtherAccountActivity;
import com.altaro.fangyangtuan.ui.activity.ReplyListActivity;
import com.altaro.fangyangtuan.ui.activity.RevelationListActivity;
import com.altaro.fangyangtuan.ui.activity.SendNewRevelationActivity;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;
import com.altaro.fangyangtuan.views.MTextView;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Revelations and replies (issue 17): viewing a revelation, voting, favouriting and sharing it,
 * replying to it and to a reply, my replies and answering one, posting a revelation, and another
 * member's tabs; the branches these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

	/** Seeded revelation 401 by 爱放羊 (member 3), tags 数码,耳机, category 数码, link to jd. */
	private static final int REVELATION = 401;

	@Before
	public void setUp() {
		// Every test starts its own host.
		AppHost.start();
		// another test may have swapped the request queue for one that keeps requests
		RequestHelper.requestQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
		// With the token cleared, no member is logged in unless the test logs one in itself.
		RequestUrls.clearToken();
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void revelationShowsItsHeaderBodyLinksAndRelatedList() throws Exception {
		NewRevelationActivity detail = openRevelation(REVELATION);
		List<String> texts = seen(detail.getWindow().getDecorView());
		// Each assertion's message is the whole list of seen texts, so a failure shows what was
		// actually on screen.
		assertTrue(texts.toString(), texts.contains("爱放羊"));
		assertTrue(texts.toString(), texts.contains("限时特价"));
		assertTrue(texts.toString(), texts.contains("数码"));
		assertTrue(texts.toString(), texts.contains("耳机"));
		assertTrue(texts.toString(), texts.toString().contains("京东耳机直降30元   历史低价"));
		WebView body = (WebView) detail.findViewById(R.id.WV_WebView_Content);
		String url = shadowOf(body).getLastLoadedUrl();
		// The body is a readContext.do page for id 401 of s_type 4.
		assertTrue(url, url.contains("readContext.do") && url.contains("&id=401&s_type=4"));

		// the body's page finishes, then the member pulls up to the bottom page: the related list
		shadowOf(body).getWebViewClient().onPageFinished(body, url);
		ScrollView top = (ScrollView) detail.findViewById(R.id.scroll_top);
		ImageView photo = (ImageView) detail.findViewById(R.id.iv_photo);
		// The photo and the bottom page must both be in before the scroll and the pull-up can
		// reach the related list.
		AppHost.runUntil("the photo and the bottom page are in", () -> photo.getDrawable() != null
				&& detail.findViewById(R.id.scroll_bottom).isShown());
		// The top scroll is moved to its end first, since the pull-up is made from there.
		top.scrollTo(0, top.getChildAt(0).getHeight());
		pullUp(detail.findViewById(R.id.scroll_layout));
		ListView related = (ListView) detail.findViewById(R.id.list_like);
		AppHost.runUntil("the related list shows", () -> related.getAdapter().getCount() > 0);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_like).getVisibility());

		// the neighbour, the buy link and a tag chip open their screens
		View neighbour = detail.findViewById(R.id.ll_pri_dto).getVisibility() == View.VISIBLE
				? detail.findViewById(R.id.ll_pri_dto) : detail.findViewById(R.id.ll_next_dto);
		neighbour.performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(NewRevelationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(402, next.getIntExtra("id", 0));
		detail.findViewById(R.id.iv_bottom_buy).performClick();
		// The buy link opens a screen with the product URL as the "openurl" extra.
		assertEquals("https://item.jd.com/102.html", shadowOf(detail).getNextStartedActivity().getStringExtra("openurl"));
		tagChip(detail, "耳机").performClick();
		Intent search = shadowOf(detail).getNextStartedActivity();
		assertEquals(TagSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("耳机", search.getStringExtra("keyword"));
	}

	@Test
	public void replyAndReplyToItShowUnderMyReplies() throws Exception {
		// Replying needs a logged-in member.
		logInAsNewMember("replier");
		NoShareActivity replies = repliesOfTheRevelation();
		ListView list = (ListView) replies.findViewById(R.id.list_reply);

		String first = "耳机降价来得正是时候";
		send(replies, first);
		// The reply counts as sent once it appears in the list's visible texts.
		AppHost.runUntil("my reply shows", () -> seen(list).contains(first));

		// a tap on my reply marks it; the answer is a sub-reply of it
		int row = rowWith(list, first);
		// The row index comes from the laid-out children that rowWith searched.
		list.performItemClick(list.getChildAt(row), row, 0);
		String second = "补充一下，叠加返利后更便宜";
		EditText box = (EditText) replies.findViewById(R.id.et_content);
		// append leaves any text already in the box.
		box.append(second);
		replies.findViewById(R.id.btn_action).performClick();
		AppHost.runUntil("the sub-reply shows under my reply",
				() -> seen(list).stream().anyMatch(line -> line.contains(" 回复@") && line.endsWith(second)));

		Activity account = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
		account.findViewById(R.id.ll_my_reply).performClick();
		ReplyListActivity mine = (ReplyListActivity) AppHost.follow(account);
		// Tab 1 of the reply pager lists the member's own replies;
		// replyToMeIsAnsweredFromMyReplies uses tab 0 for replies made to the member.
		View tab = showTab(mine, R.id.pager_reply, 1);
		AppHost.runUntil("my replies show both", () -> seen(tab).contains(first) && seen(tab).toString().contains(second));
	}

	@Test
	public void emoticonsPickedFromThePanelAreSentAndDrawnInTheReply() throws Exception {
		logInAsNewMember("smiler");
		NoShareActivity replies = repliesOfTheRevelation();
		ListView list = (ListView) replies.findViewById(R.id.list_reply);

		replies.findViewById(R.id.iv_control_emoji).performClick();
		// shownGrid needs at least two items, and the next two clicks use the first two.
		AppHost.runUntil("the emoticons show", () -> shownGrid(replies.findViewById(R.id.emoji)) != null);
		GridView grid = shownGrid(replies.findViewById(R.id.emoji));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		EditText box = (EditText) replies.findViewById(R.id.et_content);
		box.append("两个表情送给大家");
		replies.findViewById(R.id.btn_action).performClick();

		AppHost.runUntil("my reply shows", () -> seen(list).toString().contains("两个表情送给大家"));
		TextView mine = (TextView) textView(list, "两个表情送给大家");
		Spanned drawn = (Spanned) mine.getText();
		// Each of the two picked emoticons becomes one ImageSpan in the reply's text.
		assertEquals(2, drawn.getSpans(0, drawn.length(), ImageSpan.class).length);
	}

	@Test
	public void replyToMeIsAnsweredFromMyReplies() throws Exception {
		String[] me = logInAsNewMember("answerer");
		String[] other = register("asker");
		// The other member's top-level reply (replyid and subreplyid 0) names me[0] as reply_op,
		// which addresses it to the logged-in member.
		call("answerShare.do", "themeid=" + REVELATION + "&s_type=4&context=" + enc("请问哪里能领券？")
				+ "&replyid=0&subreplyid=0&reply_op=" + me[0], other);

		Activity account = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
		account.findViewById(R.id.ll_my_reply).performClick();
		ReplyListActivity mine = (ReplyListActivity) AppHost.follow(account);
		View tab = showTab(mine, R.id.pager_reply, 0);
		ListView list = (ListView) tab.findViewById(R.id.list_reply);
		AppHost.runUntil("the reply to me shows", () -> seen(tab).contains("请问哪里能领券？"));

		// Tapping the reply addressed to me opens the bottom reply bar.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_bottom_action).getVisibility());
		EditText box = (EditText) mine.findViewById(R.id.et_content);
		box.append("详情页底部有领券入口");
		mine.findViewById(R.id.btn_action).performClick();
		// An emptied box is the sign that the answer was sent.
		AppHost.runUntil("the answer is sent", () -> box.getText().length() == 0);
		// type=1 of searchReback.do lists the replies this member wrote, read straight from the
		// server with the member's token.
		JSONArray written = call("searchReback.do", "type=1&currPage=1", me).getJSONArray("list");
		assertTrue(written.toString(), written.toString().contains("详情页底部有领券入口"));
	}

	@Test
	public void approvingCountsOnceAndFavouritingAndSharingReport() throws Exception {
		String[] me = logInAsNewMember("voter");
		// The count is read from the server, so the expected numbers below follow whatever earlier
		// tests left.
		int before = revelationInfo(REVELATION).getInt("approvel_num");
		NewRevelationActivity detail = openRevelation(REVELATION);
		ImageView favourite = (ImageView) detail.findViewById(R.id.iv_top_right2);
		AppHost.runUntil("my view is recorded", () -> favourite.getDrawable() != null);

		// The evaluation bar opens first, then the approve button is tapped.
		detail.findViewById(R.id.rl_bottom_evaluation).performClick();
		detail.findViewById(R.id.tv_approvel).performClick();
		// The approve label is its string, a newline, then the count; for example, 5 before gives
		// the label followed by "\n6".
		assertEquals(detail.getString(R.string.fangyangtuan_approvel) + "\n" + (before + 1),
				((TextView) detail.findViewById(R.id.tv_approvel)).getText().toString());
		AppHost.runUntil("the vote is recorded", () -> approvals(REVELATION) == before + 1);
		// A second vote, even the opposite one, is refused with the already-evaluated toast.
		detail.findViewById(R.id.tv_opposition).performClick();
		assertEquals(detail.getString(R.string.fangyangtuan_has_insert_evaluate), ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.rl_top_right2).performClick();
		AppHost.runUntil("the favourite is added", () -> detail.getString(R.string.fangyangtuan_add_favourite_success)
				.equals(ShadowToast.getTextOfLatestToast()));
		// getCollect.do lists the favourites from the server, and they must now include this
		// revelation.
		assertTrue(call("getCollect.do", "currPage=1", me).toString().contains("京东耳机直降30元"));

		detail.findViewById(R.id.rl_top_right).performClick();
		AppHost.runUntil("the share panel opens", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		// the third platform of the panel, Sina Weibo (WeChat shares report no toast)
		shadowOf(panel).clickOnItem(2);
		AppHost.runUntil("the share is reported", () -> detail.getString(R.string.toast_share_success)
				.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void postedRevelationIsInMyRevelations() throws Exception {
		// Index 2 of the returned array is the account name, which the revelation list shows as
		// its author.
		String name = logInAsNewMember("poster")[2];
		Activity account = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
		account.findViewById(R.id.ll_revelation).performClick();
		RevelationListActivity mine = (RevelationListActivity) AppHost.follow(account);
		ListView list = (ListView) mine.findViewById(R.id.list_revelation);
		AppHost.runUntil("my revelations load", () -> mine.findViewById(R.id.rl_base_loading).getVisibility() != View.VISIBLE);
		// A new member starts with an empty revelation list.
		assertEquals(0, list.getAdapter().getCount());

		mine.findViewById(R.id.iv_new_revelation).performClick();
		SendNewRevelationActivity send = (SendNewRevelationActivity) AppHost.follow(mine);
		View sendButton = send.findViewById(R.id.btn_send);
		((EditText) send.findViewById(R.id.et_product_link)).setText("https://item.jd.com/102.html");
		// A link without content leaves the send button disabled.
		assertFalse(sendButton.isEnabled());
		((EditText) send.findViewById(R.id.et_content)).setText("耳机又降价了，快去看看");
		sendButton.performClick();
		AppHost.runUntil("the revelation is sent", send::isFinishing);
		assertEquals("爆料发布成功", ShadowToast.getTextOfLatestToast());

		RevelationListActivity again = (RevelationListActivity) AppHost.open(
				new Intent(RuntimeEnvironment.getApplication(), RevelationListActivity.class));
		ListView listed = (ListView) again.findViewById(R.id.list_revelation);
		// Exactly one revelation is listed, the one just sent.
		AppHost.runUntil("the new revelation is listed", () -> listed.getChildCount() == 1);
		assertTrue(seen(listed).contains(name));
		// The tv_name view's tag holds the row's DetailInfo, whose title is the content typed
		// above.
		assertEquals("耳机又降价了，快去看看", ((DetailInfo) listed.getChildAt(0).findViewById(R.id.tv_name).getTag()).getTitle());
	}

	@Test
	public void authorsHeadOpensHisPageWhoseTabsListHisRepliesRevelationsAndShares() throws Exception {
		// No member is logged in; the author's page opens without a login.
		NewRevelationActivity revelation = openRevelation(REVELATION);
		revelation.findViewById(R.id.iv_head).performClick();
		OtherAccountActivity other = (OtherAccountActivity) AppHost.follow(revelation);
		// The pager's tabs are replies (0), revelations (1) and shares (2), each checked against a
		// seeded text of the author.
		View replies = showTab(other, R.id.pager_account, 0);
		AppHost.runUntil("his replies show", () -> seen(replies).contains("有没有XL码？"));
		View revelations = showTab(other, R.id.pager_account, 1);
		AppHost.runUntil("his revelations show", () -> seen(revelations).contains("历史低价"));
		View shares = showTab(other, R.id.pager_account, 2);
		AppHost.runUntil("his shares show", () -> seen(shares).contains("连衣裙到货，返利也到了"));

		// a revelation of his opens with its photo
		((ViewGroup) revelations.findViewById(R.id.list_revelation)).getChildAt(0).performClick();
		NewRevelationActivity detail = (NewRevelationActivity) AppHost.follow(other);
		assertEquals(REVELATION, detail.getIntent().getIntExtra("id", 0));
		AppHost.runUntil("it shows", () -> detail.findViewById(R.id.ll_bottom_product).getVisibility() == View.VISIBLE);
	}

	@Test
	public void olderRevelationScreenShowsTheRevelationAndItsBody() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevelationActivity.class);
		intent.putExtra("id", REVELATION);
		Activity old = AppHost.open(intent);
		// The older screen is only waited on until its text shows the revelation's title.
		AppHost.runUntil("the revelation shows", () -> seen(old.getWindow().getDecorView()).toString().contains("京东耳机直降30元"));
		WebView body = (WebView) old.findViewById(R.id.WV_WebView_Content);
		String url = shadowOf(body).getLastLoadedUrl();
		assertTrue(url, url.contains("readContext.do") && url.contains("&id=401&s_type=4"));
		shadowOf(body).getWebViewClient().onPageFinished(body, url);
		// After the page finishes, the body's height is wrap_content.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, body.getLayoutParams().height);
	}

	// ---- branches ----

	@Test
	public void unknownRevelationToastsAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRevelationActivity.class);
		// 99999 is not a seeded revelation id.
		intent.putExtra("id", 99999);
		Activity detail = AppHost.open(intent);
		AppHost.runUntil("the screen closes", detail::isFinishing);
		assertEquals("内容不存在或已删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutVoteCountsOnScreenAndFavouriteAsksForLogin() throws Exception {
		// The server count is read before the vote, and the label is expected to show one more
		// after the tap even though nobody is logged in.
		int before = approvals(REVELATION);
		NewRevelationActivity detail = openRevelation(REVELATION);
		detail.findViewById(R.id.tv_approvel).performClick();
		assertEquals(detail.getString(R.string.fangyangtuan_approvel) + "\n" + (before + 1),
				((TextView) detail.findViewById(R.id.tv_approvel)).getText().toString());

		detail.findViewById(R.id.rl_top_right2).performClick();
		// Favouriting while logged out starts LoginActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void voteWithoutNetworkIsRefused() {
		NewRevelationActivity detail = openRevelation(REVELATION);
		// Setting no active network is what makes the vote fail here.
		shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		String shown = ((TextView) detail.findViewById(R.id.tv_approvel)).getText().toString();
		detail.findViewById(R.id.tv_approvel).performClick();
		assertEquals(detail.getString(R.string.fangyangtuan_no_item_tips_networkerror), ShadowToast.getTextOfLatestToast());
		// The label keeps exactly the text it had before the tap.
		assertEquals(shown, ((TextView) detail.findViewById(R.id.tv_approvel)).getText().toString());
	}

	@Test
	public void refusedRevelationStaysWithTheReason() {
		// no member is logged in: the stand-in refuses the post
		SendNewRevelationActivity send = (SendNewRevelationActivity) AppHost.open(
				new Intent(RuntimeEnvironment.getApplication(), SendNewRevelationActivity.class));
		((EditText) send.findViewById(R.id.et_product_link)).setText("https://item.jd.com/102.html");
		((EditText) send.findViewById(R.id.et_content)).setText("耳机又降价了");
		send.findViewById(R.id.btn_send).performClick();
		// The wait ends on the refusal toast, and the screen is still open after it.
		AppHost.runUntil("the post is refused", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(send.isFinishing());
	}

	@Test
	public void memberWithoutItemsShowsEmptyTabs() throws Exception {
		// A freshly registered member has no replies, revelations or shares.
		String[] nobody = register("quiet");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherAccountActivity.class);
		// The other-account screen takes the member id as an int extra, along with the name and an
		// empty photo.
		intent.putExtra("id", Integer.parseInt(nobody[0]));
		intent.putExtra("name", nobody[2]);
		intent.putExtra("photo", "");
		OtherAccountActivity other = (OtherAccountActivity) AppHost.open(intent);
		// All three tabs are checked, each waiting for its no-item view.
		for (int i = 0; i < 3; i++) {
			View tab = showTab(other, R.id.pager_account, i);
			AppHost.runUntil("tab " + i + " shows it is empty", () -> tab.findViewById(R.id.rl_no_item).getVisibility() == View.VISIBLE);
		}
	}

	// ---- helpers ----

	/** The revelation screen as the lists start it (id only), once its header is bound. */
	private static NewRevelationActivity openRevelation(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRevelationActivity.class);
		intent.putExtra("id", id);
		NewRevelationActivity detail = (NewRevelationActivity) AppHost.open(intent);
		// The bottom product bar becomes visible once the header is bound, so callers get a screen
		// with its header already filled.
		AppHost.runUntil("the revelation shows", () -> detail.findViewById(R.id.ll_bottom_product).getVisibility() == View.VISIBLE);
		return detail;
	}

	/** The revelation's replies, opened from its reply bar, once they are loaded. */
	private static NoShareActivity repliesOfTheRevelation() {
		NewRevelationActivity detail = openRevelation(REVELATION);
		detail.findViewById(R.id.rl_bottom_get_reply).performClick();
		NoShareActivity replies = (NoShareActivity) AppHost.follow(detail);
		ListView list = (ListView) replies.findViewById(R.id.list_reply);
		// The adapter is null until the screen sets it, so that is checked before the count.
		AppHost.runUntil("the replies load", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return replies;
	}

	/** The texts a person sees, with those that MTextViews draw themselves. */
	private static List<String> seen(View view) {
		List<String> texts = new ArrayList<String>();
		// An invisible or gone view contributes nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		// A view that is not a TextView adds no text of its own, but its children are still
		// searched.
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
		if (view instanceof MTextView) {
			try {
				// MTextView's text is read from its private field "content" by reflection; if that
				// field disappears, this throws IllegalStateException.
				Field content = MTextView.class.getDeclaredField("content");
				content.setAccessible(true);
				text = (CharSequence) content.get(view);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		// Empty texts are skipped so that lists hold only text a person would read.
		if (text.length() > 0) {
			texts.add(text.toString());
		}
		// Children are visited depth-first, after their parent, so texts come in layout-tree
		// order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(seen(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	private static void send(Activity screen, String text) {
		((EditText) screen.findViewById(R.id.et_content)).setText(text);
		screen.findViewById(R.id.btn_action).performClick();
	}

	private static int rowWith(ListView list, String text) {
		// Only laid-out rows are searched, and a row matches when one of its seen texts equals the
		// text exactly.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (seen(list.getChildAt(i)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static GridView shownGrid(View view) {
		// At least two items are required because the emoticon test clicks items 0 and 1.
		if (view instanceof GridView && view.isShown() && ((GridView) view).getChildCount() > 1) {
			return (GridView) view;
		}
		// The search is depth-first and returns the first grid found.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			GridView grid = shownGrid(((ViewGroup) view).getChildAt(i));
			if (grid != null) {
				return grid;
			}
		}
		return null;
	}

	private static View textView(View view, String text) {
		// A TextView matches when its text contains the given text, so the first match in
		// depth-first order wins.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = textView(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View tagChip(Activity screen, String text) {
		ViewGroup tags = (ViewGroup) screen.findViewById(R.id.v_tag);
		for (int i = 0; i < tags.getChildCount(); i++) {
			// Tag chips must match the text exactly; every child of v_tag is cast to TextView.
			if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
				return tags.getChildAt(i);
			}
		}
		throw new AssertionError("no tag " + text);
	}

	/** Selects a tab of a pager and answers its page. */
	private static View showTab(Activity screen, int pagerId, int position) {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(pagerId);
		// false switches the page without animation.
		pager.setCurrentItem(position, false);
		// The fragment the adapter gives for the position; the wait below is for that fragment's
		// view.
		android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter())
				.getItem(position);
		AppHost.runUntil("tab " + position + " is made", () -> page.getView() != null);
		return page.getView();
	}

	/** A finger drags the top page up past its end. */
	private static void pullUp(View layout) {
		// The down is at y 400, then 15 moves from y 380 to 100 in steps of 20 at times t+20 to
		// t+300, then the up at y 100 at t+400.
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int y = 380; y >= 100; y -= 20) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	private static JSONObject revelationInfo(int id) throws Exception {
		// A null member means the call is made without a token.
		return call("getRevelationInfo.do", "id=" + id, null).getJSONObject("reveInfo");
	}

	/**
	 * Wraps the checked exceptions so the value can be read inside runUntil conditions.
	 */
	private static int approvals(int id) {
		try {
			return revelationInfo(id).getInt("approvel_num");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Registers a new member at the stand-in: {memberId, token, account}. */
	private static String[] register(String prefix) throws Exception {
		// The base-36 nanoTime suffix gives each call a distinct account name.
		String account = prefix + Long.toString(System.nanoTime(), 36);
		// Password and repeat match, so the server registers the member and answers with its id
		// and token.
		JSONObject member = call("register.do", "account=" + account + "&password=123456&againPwd=123456", null);
		return new String[] { member.getString("memberId"), member.getString("token"), account };
	}

	private static String enc(String text) throws Exception {
		// Reply text is Chinese, so it is URL-encoded as UTF-8 before it goes into the query
		// string.
		return java.net.URLEncoder.encode(text, "UTF-8");
	}
}
