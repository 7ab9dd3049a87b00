/*
 * Drives the share detail screen through three server answers without a network. setUp swaps
 * RequestHelper's shared queue for one whose add only records each request in sent, and makes
 * AsyncTask work run inline. A test then picks a recorded request with last, hands it a JSON body
 * through answer, and checks the views and fields the screen updated. Each test opens the screen
 * with open or openAndLoad, and the saved user decides whether the viewer is a guest or a member.
 * tearDown puts the original queue back before AppHost stops.
 */
package com.altaro.fangyangtuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The share screen's branches on its server answers: the favourite needs a member, a member's
 * favourite toggles, a failed detail closes the screen. Requests are kept, not sent; each answer
 * goes through Volley's delivery and the app's own parsers.
 */
@RunWith(RobolectricTestRunner.class)
public class NewShareDetailActivityTest {

	/**
	 * The detail answer that openAndLoad sends: one share whose id 7 matches the intent's id, and
	 * whose creator_name Lin is what favouriteAsksAGuestToLogIn reads back from tv_name.
	 */
	private static final String SHARE = "{\"verify\":{\"sign\":\"success\",\"desc\":\"\"},\"data\":[{\"imgServer\":\"\","
			+ "\"share\":[{\"id\":7,\"creator\":3,\"creator_name\":\"Lin\",\"CREATE_time\":\"2015-06-01 10:00\","
			+ "\"context\":\"Nice kettle\",\"is_reply\":\"1\",\"collect_num\":2,\"approvel_num\":1,\"read_num\":9,"
			+ "\"answer_num\":4,\"image_url\":\"\"}],\"priDto\":{},\"nextDto\":{}}]}";

	/**
	 * Every request the screen added, oldest first; last and count search it by a piece of the
	 * URL. As an instance field it starts empty for each test.
	 */
	private final List<Request<?>> sent = new ArrayList<Request<?>>();
	private RequestQueue sendingQueue;

	@Before
	public void setUp() {
		// Kept so tearDown can put back the static queue, which later tests in the same class
		// loader share.
		sendingQueue = RequestHelper.requestQueue;
		// This queue is never started and its add returns at once. Nothing reaches the network,
		// and a request only gets an answer when a test passes it to answer.
		RequestHelper.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
			@Override
			public <T> Request<T> add(Request<T> request) {
				sent.add(request);
				return request;
			}
		};
		// Parsers run at once on the main thread; their results come back through the looper.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		// Each test starts as a guest; the member test saves its own user after this.
		UserDao.getInstance(RuntimeEnvironment.getApplication()).clearUser();
		RequestUrls.clearImei();
	}

	@After
	public void tearDown() {
		RequestHelper.requestQueue = sendingQueue;
		AppHost.stop();
	}

	@Test
	public void favouriteAsksAGuestToLogIn() {
		NewShareDetailActivity activity = openAndLoad();
		assertEquals("Lin", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

		// With no saved user, the favourite click must open LoginActivity and record no
		// opShareInfo.do request.
		activity.findViewById(R.id.rl_top_right2).performClick();

		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, count("opShareInfo.do"));
	}

	@Test
	public void favouriteOfAMemberTogglesWithTheServer() {
		SheepDetailBean user = new SheepDetailBean();
		user.setPageIndex(42);
		UserDao.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		NewShareDetailActivity activity = openAndLoad();
		// The view record reports the share as not yet a favourite.
		answer(last("op_type=19"), "{\"verify\":{\"sign\":\"success\",\"desc\":\"\"},\"data\":[{\"isColl\":-1,\"isVote\":-1}]}");
		// shareLoaded is the field this test reads as the favourite state: false after isColl -1,
		// then following each colType answer.
		assertFalse(activity.shareLoaded);

		activity.findViewById(R.id.rl_top_right2).performClick();
		// last returns the newest op_type=13 request, the one this click added; its themeid
		// carries the share id 7 from the intent.
		Request<?> add = last("op_type=13");
		assertTrue(add.getUrl().contains("themeid=7&s_type=3&op_type=13"));
		answer(add, "{\"verify\":{\"sign\":\"success\",\"desc\":\"added\",\"colType\":\"1\"},\"data\":[]}");
		assertTrue(activity.shareLoaded);
		assertEquals(R.drawable.fangyangtuan_icon_favourite_solid_purple, favouriteIcon(activity));

		// The second click sends another toggle. colType -1 turns the state off and the icon back
		// to transparent, and count confirms exactly two toggles were sent.
		activity.findViewById(R.id.rl_top_right2).performClick();
		answer(last("op_type=13"), "{\"verify\":{\"sign\":\"success\",\"desc\":\"removed\",\"colType\":\"-1\"},\"data\":[]}");
		assertFalse(activity.shareLoaded);
		assertEquals(R.drawable.fangyangtuan_icon_favourite_transparent, favouriteIcon(activity));
		assertEquals(2, count("op_type=13"));
	}

	@Test
	public void failedDetailClosesTheScreen() {
		NewShareDetailActivity activity = open();
		// The detail is answered with sign fail; its desc must appear as the toast, and the screen
		// must set loadFailed and finish.
		answer(last("getSortShare.do"), "{\"verify\":{\"sign\":\"fail\",\"desc\":\"No such share\"},\"data\":[]}");

		assertEquals("No such share", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.loadFailed);
		assertTrue(activity.isFinishing());
	}

	private NewShareDetailActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewShareDetailActivity.class);
		// Extra id 7 is the share the detail request asks for. setup takes the activity through
		// create, start and resume, so its first requests are already in sent.
		intent.putExtra("id", 7);
		return Robolectric.buildActivity(NewShareDetailActivity.class, intent).setup().get();
	}

	private NewShareDetailActivity openAndLoad() {
		NewShareDetailActivity activity = open();
		Request<?> detail = last("getSortShare.do");
		assertTrue(detail.getUrl().contains("&id=7"));
		answer(detail, SHARE);
		return activity;
	}

	private void answer(Request<?> request, String body) {
		// ExecutorDelivery posts to a main looper handler, so the request's listener, and the
		// app's parser behind it, run only when idle drains the looper. The response carries a
		// null cache entry.
		new ExecutorDelivery(new Handler(Looper.getMainLooper())).postResponse(request, Response.success(body, null));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Request<?> last(String urlPart) {
		// Walks backwards so that, of several matching requests, the newest wins; no match fails
		// the test with the URL piece in the message.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (sent.get(i).getUrl().contains(urlPart)) {
				return sent.get(i);
			}
		}
		throw new AssertionError("no request with " + urlPart);
	}

	private int count(String urlPart) {
		int n = 0;
		for (Request<?> request : sent) {
			if (request.getUrl().contains(urlPart)) {
				n++;
			}
		}
		return n;
	}

	private static int favouriteIcon(NewShareDetailActivity activity) {
		ImageView icon = (ImageView) activity.findViewById(R.id.iv_top_right2);
		// Robolectric records the resource id each drawable was created from, so the icon is
		// compared against drawable ids rather than pixels.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
