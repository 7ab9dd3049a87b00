/*
 * Exercises the reply screen as a logged-in user once its first page of replies has loaded. Each
 * test works through the content box, the reply list's adapter or the emoticon listener, then
 * checks the box text, the row views or the latest toast. showRows puts rows straight into the
 * ReplyAdapter instead of loading them from a server.
 */
package com.altaro.fangyangtuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.adapter.ReplyAdapter;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.views.EmojiEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The reply screen, logged in: the length rule, the [@sb …] marker a row tap toggles, the author
 * mark on sub-replies, emoticons and refused system emoji.
 */
@RunWith(RobolectricTestRunner.class)
public class NoShareActivityTest {

	/**
	 * Both are built afresh before each test; box is the content field every test types into or
	 * reads.
	 */
	private NoShareActivity activity;
	private EmojiEditText box;

	@Before
	public void setUp() {
		// AppHost is started before the activity so that runUntil below can drive it; tearDown
		// stops it.
		AppHost.start();
		SheepDetailBean user = new SheepDetailBean();
		user.setPageIndex(42);
		// Saving a user with page index 42 makes the screen treat the viewer as logged in.
		UserDao.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		RequestUrls.clearImei();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoShareActivity.class);
		intent.putExtra("id", 9);
		// Extras id 9 and type 4 tell the screen whose replies to load.
		intent.putExtra("type", 4);
		activity = Robolectric.buildActivity(NoShareActivity.class, intent).setup().get();
		box = (EmojiEditText) activity.findViewById(R.id.et_content);
		// the screen sends nothing while its first page of replies loads
		AppHost.runUntil("the replies have loaded", () -> !activity.requesting);
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void tooShortReplyIsRefused() {
		// Four characters fall short of the reply length rule: the button shows the toast and
		// leaves the text untouched.
		box.setText("abcd");
		activity.findViewById(R.id.btn_action).performClick();

		assertEquals(activity.getString(R.string.toast_input_more_for_reply), ShadowToast.getTextOfLatestToast());
		assertEquals("abcd", box.getText().toString());
	}

	@Test
	public void tappingARowTogglesItsMarker() {
		// Reply id 5 by creator 7 gives the marker replyid=5 subreplyid=0 creator=7; subreplyid is
		// zero because a top-level row was tapped.
		ListView list = showRows(reply(5, 7, "first"));
		View row = list.getAdapter().getView(0, null, list);
		box.setText("hello there");

		// The marker goes in front of the typed text, which stays at the end.
		list.performItemClick(row, 0, 0);
		String marked = box.getText().toString();
		assertTrue(marked, marked.startsWith("[@sb replyid=5 subreplyid=0 creator=7]"));
		assertTrue(marked, marked.endsWith("hello there"));

		// The same row again takes the marker away.
		list.performItemClick(row, 0, 0);
		assertFalse(box.getText().toString().contains("[@sb"));
		assertTrue(box.getText().toString().endsWith("hello there"));
	}

	@Test
	public void subReplyOfTheAuthorCarriesTheMark() {
		ReplyInfo reply = reply(5, 7, "first");
		ArrayList<ReplyInfo> subs = new ArrayList<>();
		// The sub-reply has the same creator 7 as its parent, and the count is set to match the
		// one-element list.
		subs.add(reply(6, 7, "thanks"));
		reply.setSubReplies(subs);
		reply.setSubReplyCount(1);
		ListView list = showRows(reply);

		View row = list.getAdapter().getView(0, null, list);
		// The first child of ll_subreply_content is the line for the first sub-reply.
		TextView line = (TextView) ((ViewGroup) row.findViewById(R.id.ll_subreply_content)).getChildAt(0);
		// The [pw] mark leaves only its text, followed by the rest of the line.
		assertEquals("Ann贴主：thanks", line.getText().toString());
	}

	@Test
	public void pickedEmoticonShowsAsItsPicture() {
		// Index 0 inserts the code [emoji=001.png] with one ImageSpan over it, so the box keeps
		// the code as text but shows the picture.
		new EmoticonInputListener(activity).onEmoticonClick(0);

		Spanned text = box.getText();
		assertEquals("[emoji=001.png]", text.toString());
		assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
	}

	@Test
	public void pastedSystemEmojiIsRefused() {
		box.setText("ab");
		box.setSelection(2);
		// The two chars form one surrogate pair inserted at the cursor. The box removes it,
		// leaving ab, and shows the not-supported toast.
		box.getEditableText().insert(2, "\uD83D\uDE00");

		assertEquals("ab", box.getText().toString());
		assertEquals(activity.getString(R.string.not_support_input_emoji), ShadowToast.getTextOfLatestToast());
	}

	private static ReplyInfo reply(int replyId, int creator, String content) {
		ReplyInfo reply = new ReplyInfo();
		reply.setId(replyId);
		// Both id and replyId get the same value, so the test does not depend on which of the two
		// the screen reads.
		reply.setReplyId(replyId);
		reply.setCreator(creator);
		// Every row's user name is Ann, which starts the sub-reply line checked above.
		reply.setUserName("Ann");
		reply.setContent(content);
		return reply;
	}

	private ListView showRows(ReplyInfo... replies) {
		ArrayList<ReplyInfo> rows = new ArrayList<>();
		for (ReplyInfo reply : replies) {
			rows.add(reply);
		}
		ListView list = (ListView) activity.findViewById(R.id.list_reply);
		((ReplyAdapter) list.getAdapter()).setItems(rows);
		return list;
	}
}
