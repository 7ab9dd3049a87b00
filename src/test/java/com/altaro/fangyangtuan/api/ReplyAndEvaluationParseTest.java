/*
 * Runs reply and evaluation rows through four result handlers and pins each JSON key to the getter
 * it is read back through. Each listener keeps only the first delivered row in the shared row
 * field, which the test then casts to ReplyInfo or TradeRecord. respond wraps the object in a
 * success envelope and idles the main looper so the listener runs first. Because setUp runs
 * AsyncTask work inline, parsing is finished by the time handleResult returns. The evaluation
 * parsers store several values in TradeRecord fields whose getters carry other names, so these
 * tests are the record of which key lands where.
 */
package com.altaro.fangyangtuan.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.altaro.fangyangtuan.callback.IndexedListCallback;
import com.altaro.fangyangtuan.callback.ListSaveCallback;
import com.altaro.fangyangtuan.callback.ListSyncCallback;
import com.altaro.fangyangtuan.callback.ListUpdateCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.model.TradeRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/**
 * The reply parsers (read back as ReplyAdapter, ReplyListAdapter and the reply handlers read them)
 * and the evaluation parsers (read back as EvaluationAdapter and CommentAdapter read them).
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyAndEvaluationParseTest {

	private Activity activity;
	/**
	 * First element of the list the current test's listener received; null until respond has idled
	 * the main looper.
	 */
	private Object row;

	@Before
	public void setUp() {
		// AsyncTask work runs on the calling thread, so only the main-looper posts remain for
		// respond to run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).create().get();
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	@Test
	public void threadReply() {
		respond(new ReplyCallback(ApiClient2.getInstance(), activity, new IndexedListCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList list, int index, String message) { row = list.get(0); }
		}), "{\"imgServer\":\"S/\",\"replyCount\":1,\"replyList\":[{\"id\":1,\"replyid\":2,\"subreplyid\":3,\"creator\":4,"
				+ "\"username\":\"Li\",\"reusername\":\"Wu\",\"reply_op\":5,\"replynum\":6,\"head\":\"h.png\",\"is_reply\":\"1\","
				+ "\"create_time\":10000000000,\"subReply\":[{\"id\":7,\"creator\":4}]}]}");

		ReplyInfo reply = (ReplyInfo) row;
		assertEquals(4, reply.getCreator());
		assertEquals("Li", reply.getUserName());
		assertEquals("Wu", reply.getReplyToUserName());
		assertEquals(5, reply.getReplyOp());
		// replynum fills the sub-reply count on its own; the subReply array here holds just one
		// row while the count reads 6.
		assertEquals(6, reply.getSubReplyCount());
		// Head is imgServer plus the row's head: "S/" + "h.png".
		assertEquals("S/h.png", reply.getHead());
		assertEquals("1", reply.getIsReply());
		// 10000000000 exceeds the int range, so this checks the time is read as a long and not cut
		// down.
		assertEquals(10000000000L, reply.getCreateTime());
		// The nested subReply row becomes its own ReplyInfo; its creator 4 equals the parent's.
		assertEquals(reply.getCreator(), reply.getSubReplies().get(0).getCreator());
	}

	@Test
	public void memberReply() {
		respond(new ReplyListCallback(ApiClient.getInstance(), activity, new ListSyncCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList list, String message) { row = list.get(0); }
		}), "{\"imgServer\":\"S/\",\"list\":[{\"id\":1,\"themeid\":8,\"replyid\":2,\"title\":\"Post\",\"s_type\":\"3\","
				+ "\"context\":\"Hi\",\"username\":\"Li\",\"replyuser\":\"Wu\",\"head\":\"h.png\",\"create_time\":1000}]}");

		ReplyInfo reply = (ReplyInfo) row;
		// themeid, replyid, title, s_type and context come back through getThemeId, getReplyId,
		// getArticleName, getSType and getContent.
		assertEquals(8, reply.getThemeId());
		assertEquals(2, reply.getReplyId());
		assertEquals("Post", reply.getArticleName());
		assertEquals("3", reply.getSType());
		assertEquals("Hi", reply.getContent());
		assertEquals("Li", reply.getUserName());
		// replyuser fills the same field that reusername fills in the thread reply.
		assertEquals("Wu", reply.getReplyToUserName());
		assertEquals("S/h.png", reply.getHead());
		assertEquals(1000L, reply.getCreateTime());
	}

	@Test
	public void orderToEvaluate() {
		respond(new EvaluationListCallback(ApiClient2.getInstance(), activity, new ListUpdateCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList list, String message) { row = list.get(0); }
		}), "{\"orderid\":1,\"productname\":\"P\",\"paynum\":2,\"orderpay\":30.5,\"rebatepay\":3.5,\"riqi\":\"09-01\","
				+ "\"scoreid\":0,\"shopname\":\"Shop\",\"productimage\":\"i.png\",\"product_quality\":4,\"score_date\":\"09-02\"}");

		// The row to evaluate has no imgServer, and its JSON keys map to TradeRecord getters of
		// other names, as the assertions below trace.
		TradeRecord record = (TradeRecord) row;
		assertEquals(1, record.getOrderId());
		assertEquals("P", record.getOrderName());
		assertEquals(2, record.getQuantity());
		assertEquals(30.5, record.getAmount(), 0);
		assertEquals(3.5, record.getRebatePay(), 0);
		assertEquals("09-01", record.getDate());
		// scoreid 0 is read back through getPayStatus.
		assertEquals(0, record.getPayStatus());
		assertEquals("Shop", record.getShopName());
		// productimage comes back unchanged through getPayTime, with no server prefix.
		assertEquals("i.png", record.getPayTime());
		// product_quality 4 comes back as 4.0 through getFee.
		assertEquals(4.0, record.getFee(), 0);
		assertEquals("09-02", record.getScoreDate());
	}

	@Test
	public void productComment() {
		respond(new ListResponseCallback(ApiClient2.getInstance(), activity, new ListSaveCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList list, String message) { row = list.get(0); }
		}), "{\"membername\":\"Li\",\"evaluation_product\":\"Good\",\"evaluation_server\":\"Fast\",\"product_quality\":5,"
				+ "\"delivery_speed\":4,\"rebatepay_speed\":3,\"server_quality\":2}");

		TradeRecord record = (TradeRecord) row;
		assertEquals("Li", record.getMemberName());
		assertEquals("Good", record.getEvaluationProduct());
		assertEquals("Fast", record.getEvaluationServer());
		// The four integer ratings come back as doubles in this order: product_quality 5 through
		// getFee, delivery_speed 4 through getTax, rebatepay_speed 3 through getWeight and
		// server_quality 2 through getVolume.
		assertEquals(5.0, record.getFee(), 0);
		assertEquals(4.0, record.getTax(), 0);
		assertEquals(3.0, record.getWeight(), 0);
		assertEquals(2.0, record.getVolume(), 0);
	}

	private void respond(ResultHandler handler, String data) {
		// Success envelope with the test's object as the only element of data.
		handler.handleResult("{\"verify\":{\"sign\":\"success\",\"desc\":\"ok\"},\"data\":[" + data + "]}");
		// Runs the listener posted by the handler before the test casts row.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
