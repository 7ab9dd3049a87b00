/*
 * Feeds canned response envelopes straight into three list handlers and checks the FavouriteItem
 * each one builds from a single row. Each test passes a listener that stores the delivered list in
 * the shared list field. respond wraps the test's object in a success envelope and then idles the
 * main looper, so the listener has run before the assertions read list. setUp makes AsyncTask work
 * run on the calling thread, which is why handleResult plus one idle is enough.
 */
package com.altaro.fangyangtuan.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.altaro.fangyangtuan.callback.ListFetchCallback;
import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.model.FavouriteItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/**
 * The three list parsers that fill FavouriteItem, read back under the names the lists and their
 * click listeners use (MainLabelAdapter, FavouriteAdapter, TagShareAdapter, *ItemClickListener).
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteItemParseTest {

	private Activity activity;
	/**
	 * Raw list from whichever listener the current test passed; it stays null until respond has
	 * idled the main looper.
	 */
	private ArrayList list;

	@Before
	public void setUp() {
		// AsyncTask background work now runs inline during handleResult; whatever it posts to the
		// main looper still waits for the idle in respond.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).create().get();
	}

	@After
	public void tearDown() {
		// Undoes the executor override from setUp.
		ShadowPausedAsyncTask.reset();
	}

	@Test
	public void homeListRow() {
		// The listener type is written out in full because the simple name ListCallback in this
		// package means the handler being tested.
		respond(new ListCallback(ApiClient2.getInstance(), activity, new com.altaro.fangyangtuan.callback.ListCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList items, String message) { list = items; }
		}), "{\"imgServer\":\"S/\",\"selection\":[{\"selection_id\":7,\"title\":\"T\",\"sub_title\":\"ST\",\"s_type\":\"2\","
				+ "\"image\":\"a.jpg\",\"startDate\":1000,\"endDate\":2000,\"replynum\":3,\"approvelnum\":4,"
				+ "\"oppositionnum\":5,\"sellnum\":6,\"newprice\":200,\"discount\":15}]}");

		FavouriteItem item = (FavouriteItem) list.get(0);
		assertEquals(7, item.getId());
		assertEquals("T", item.getTitle());
		assertEquals("ST", item.getSubTitle());
		assertEquals("2", item.getType());
		// The photo is the envelope's imgServer joined to the row's image: "S/" + "a.jpg" gives
		// "S/a.jpg".
		assertEquals("S/a.jpg", item.getPhoto());
		assertEquals(1000L, item.getStartDate());
		assertEquals(2000L, item.getEndDate());
		assertEquals(3, item.getReplyNum());
		// approvelnum and oppositionnum are checked together: 4 + 5 = 9.
		assertEquals(9, item.getApprovalNum() + item.getOppositionNum());
		// sellnum comes back as a floating value, and a delta of 0 demands an exact match.
		assertEquals(6.0, item.getSellNum(), 0);
		assertEquals(200.0, item.getNewPrice(), 0);
		// The row has no width key, and the item reports -1 for it.
		assertEquals(-1, item.getPicWidth());
	}

	@Test
	public void favouriteRow() {
		respond(new CollectListCallback(ApiClient.getInstance(), activity, new ListFetchCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList items, String message) { list = items; }
		}), "{\"imgServer\":\"S/\",\"collect\":[{\"id\":8,\"s_type\":\"1\",\"starttime\":1000,\"endtime\":2000,"
				+ "\"answernum\":3,\"photo\":\"p.jpg\",\"title\":\"T\",\"sub_title\":\"ST\"}]}");

		FavouriteItem item = (FavouriteItem) list.get(0);
		assertEquals(8, item.getId());
		assertEquals("1", item.getType());
		assertEquals(1000L, item.getStartDate());
		assertEquals(2000L, item.getEndDate());
		assertEquals(3, item.getReplyNum());
		// Built the same way as the home row: "S/" + "p.jpg".
		assertEquals("S/p.jpg", item.getPhoto());
		assertEquals("ST", item.getSubTitle());
	}

	@Test
	public void likeListRow() {
		// This envelope has no imgServer, and the row's image is already a full URL, which the
		// photo keeps unchanged.
		respond(new WebCallback(ApiClient2.getInstance(), activity, new ListRemoveCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList items, String message) { list = items; }
		}), "{\"list\":[{\"selection_id\":9,\"s_type\":\"3\",\"image\":\"http://i/b.jpg\",\"title\":\"T\","
				+ "\"approvelnum\":4,\"replynum\":2,\"collectnum_cancel\":1}]}");

		FavouriteItem item = (FavouriteItem) list.get(0);
		assertEquals(9, item.getId());
		assertEquals("3", item.getType());
		assertEquals("http://i/b.jpg", item.getPhoto());
		assertEquals(4, item.getApprovalNum());
		assertEquals(1, item.getCollectNumCancel());
	}

	private void respond(ResultHandler handler, String data) {
		// Success envelope: verify.sign is "success", and data is a one-element array holding the
		// test's object.
		handler.handleResult("{\"verify\":{\"sign\":\"success\",\"desc\":\"ok\"},\"data\":[" + data + "]}");
		// Runs what the handler posted to the main looper, so the listener has filled list before
		// the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
