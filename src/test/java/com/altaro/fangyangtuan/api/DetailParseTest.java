/*
 * Feeds canned JSON responses to the app's response handlers and checks the model object each one
 * hands to its success callback. Each test builds a handler from an API client, a bare activity
 * and a callback that stores its argument in result, then calls respond. respond wraps the data in
 * an envelope with a successful verify block, runs the handler, and idles the main looper. setUp
 * makes any AsyncTask run its background work at once on the calling thread, so after the idle the
 * callback has already run when the assertions start.
 */
package com.altaro.fangyangtuan.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.altaro.fangyangtuan.callback.ListMoveCallback;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.callback.LocationCallback;
import com.altaro.fangyangtuan.callback.OrderCallback;
import com.altaro.fangyangtuan.callback.RecordCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.model.Article;
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.model.SheepInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/**
 * The detail and list parsers whose setters and the screens' getters went by other names:
 * product (SheepInfo), guide (Article), revelation (DetailInfo) and share (ShareInfo). Each value
 * is read back under the name its screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailParseTest {

	/**
	 * Spliced inside each detail object after a comma; every detail test expects previous id 5,
	 * previous type "2" and next type "3" from it.
	 */
	private static final String NEIGHBOURS = "\"priDto\":{\"id\":5,\"title\":\"Prev\",\"otype\":\"2\"},"
			+ "\"nextDto\":{\"id\":6,\"title\":\"Next\",\"otype\":\"3\"}";

	private Activity activity;
	/**
	 * Stays null if the handler reports an error instead, so the first getter call then throws
	 * NullPointerException rather than failing an assertion.
	 */
	private Object result;

	@Before
	public void setUp() {
		// Runnable::run makes the executor run each task inline instead of queuing it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Only created, not started; it serves as the context the handlers take.
		activity = Robolectric.buildActivity(Activity.class).create().get();
	}

	@After
	public void tearDown() {
		// Puts the AsyncTask executor back after the inline override.
		ShadowPausedAsyncTask.reset();
	}

	@Test
	public void productDetail() {
		// The product parser reads the shop from member, the product from pro, the scores from
		// scoreT and the sales count from sellinfo.
		respond(new ApplyCallback(ApiClient2.getInstance(), activity, new RecordCallback() {
			public void onError(String error) {}
			public void onSuccess(SheepInfo record, String message) { result = record; }
		}), "{\"member\":{\"shop\":\"Shop\",\"image\":\"s.png\"},\"pro\":{\"name\":\"Name\",\"photos\":\"p.png\","
				+ "\"onlinedate\":1000,\"offlinedate\":2000,\"answer_num\":3,\"approvel_num\":4,\"newprice\":80,"
				+ "\"discount\":25,\"classInfoUrl\":\"k\",\"tags\":\"a,b\"},\"scoreT\":{\"avgproduct_quality\":4.5,"
				+ "\"avgdelivery_speed\":3.5,\"avgrebatepay_speed\":2.5,\"avgserver_quality\":1.5,\"breachnum\":2},"
				+ "\"sellinfo\":{\"sellnums\":9}," + NEIGHBOURS + "}");

		SheepInfo sheep = (SheepInfo) result;
		assertEquals("Shop", sheep.getShopName());
		assertEquals("s.png", sheep.getShopImageUrl());
		assertEquals("Name", sheep.getTitle());
		assertEquals("p.png", sheep.getPhotoUrl());
		// onlinedate and offlinedate come back as long start and end times.
		assertEquals(1000L, sheep.getStartTime());
		assertEquals(2000L, sheep.getEndTime());
		// answer_num reads back as the reply count, approvel_num as the like count, and newprice
		// as the price.
		assertEquals(3, sheep.getReplyCount());
		assertEquals(4, sheep.getLikeCount());
		assertEquals(80.0, sheep.getPrice(), 0);
		assertEquals("k", sheep.getKeyword());
		// The comma-separated tags "a,b" are split into a two-element array.
		assertArrayEquals(new String[] {"a", "b"}, sheep.getTags());
		// The four scoreT averages map one to one to the quality and speed getters; breachnum
		// becomes the fined count and sellnums the join count.
		assertEquals(4.5, sheep.getQuality(), 0);
		assertEquals(3.5, sheep.getSendSpeed(), 0);
		assertEquals(2.5, sheep.getRebateSpeed(), 0);
		assertEquals(1.5, sheep.getServiceQuality(), 0);
		assertEquals(2, sheep.getFinedNum());
		assertEquals(9, sheep.getJoinNum());
		assertEquals(5, sheep.getPrevId());
		assertEquals("Prev", sheep.getPrevTitle());
		assertEquals("2", sheep.getPrevType());
		assertEquals("3", sheep.getNextType());
	}

	@Test
	public void guideDetail() {
		// The author comes from sells and the article from recom; pro is sent as an empty object.
		respond(new ProductDetailCallback(ApiClient2.getInstance(), activity, new LocationCallback() {
			public void onError(String error) {}
			public void onSuccess(Article article, String message) { result = article; }
		}), "{\"sells\":{\"id\":11,\"seller_name\":\"Wang\",\"image_url\":\"h.png\"},\"recom\":{\"title\":\"T\","
				+ "\"sub_title\":\"Hot\",\"createtime\":1000,\"answer_num\":3,\"yes_num\":4,\"no_num\":1,\"photos\":\"p.png\","
				+ "\"orderurl\":\"http://buy\",\"classInfoName\":\"Cat\",\"classInfoUrl\":\"k\"},\"pro\":{}," + NEIGHBOURS + "}");

		Article article = (Article) result;
		assertEquals(11, article.getUserId());
		assertEquals("Wang", article.getUserName());
		assertEquals("h.png", article.getUserPhoto());
		assertEquals("Hot", article.getHighlight());
		assertEquals(1000L, article.getTime());
		assertEquals(3, article.getReplyCount());
		// yes_num reads back as the approval count and no_num as the opposition count; orderurl
		// becomes the buy url.
		assertEquals(4, article.getApprovalCount());
		assertEquals(1, article.getOppositionCount());
		assertEquals("p.png", article.getPhotoUrl());
		assertEquals("http://buy", article.getBuyUrl());
		assertEquals("Cat", article.getCategory());
		assertEquals("k", article.getKeyword());
		assertEquals(5, article.getPrevId());
		assertEquals("2", article.getPrevType());
		assertEquals("3", article.getNextType());
	}

	@Test
	public void revelationDetail() {
		// This response carries imgServer, which the parser puts in front of image paths.
		respond(new ProductCallback(ApiClient2.getInstance(), activity, new OrderCallback() {
			public void onError(String error) {}
			public void onSuccess(DetailInfo order, String message) { result = order; }
		}), "{\"imgServer\":\"S/\",\"reveInfo\":{\"id\":3,\"username\":\"Zhao\",\"user_image\":\"u.png\",\"title\":\"T\","
				+ "\"sub_title\":\"Red\",\"collect_num\":2,\"approvel_num\":4,\"opposition_num\":1,\"answer_num\":3,"
				+ "\"platform_str\":\"JD\",\"product_link\":\"http://buy\",\"classInfoName\":\"Cat\",\"classInfoUrl\":\"k\","
				+ "\"photo\":\"p.png\",\"revel_sub_type_str\":\"Deal\"}," + NEIGHBOURS + "}");

		DetailInfo detail = (DetailInfo) result;
		assertEquals("Zhao", detail.getName());
		// "S/" plus "u.png" gives "S/u.png"; product_link on the other hand reads back unprefixed.
		assertEquals("S/u.png", detail.getAvatarUrl());
		assertEquals("Red", detail.getRedText());
		assertEquals(2, detail.getFavCount());
		assertEquals(4, detail.getApproveCount());
		assertEquals(1, detail.getOpposeCount());
		assertEquals(3, detail.getReplyCount());
		assertEquals("JD", detail.getMark());
		assertEquals("http://buy", detail.getBuyUrl());
		assertEquals("Cat", detail.getLabelTitle());
		assertEquals("k", detail.getLabelKeyword());
		assertEquals("S/p.png", detail.getPhotoUrl());
		assertEquals("Deal", detail.getRevelClass());
		assertEquals(5, detail.getPrevId());
		assertEquals("2", detail.getPrevType());
		assertEquals("3", detail.getNextType());
	}

	@Test
	public void revelationListRow() {
		// The list parser uses ApiClient rather than ApiClient2, reads rows from the list array,
		// and the callback keeps only the first row.
		respond(new ThreadListModel(ApiClient.getInstance(), activity, new ListMoveCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList list, String message) { result = list.get(0); }
		}), "{\"imgServer\":\"S/\",\"list\":[{\"id\":3,\"username\":\"Zhao\",\"create_time\":1000,\"sub_title\":\"Red\","
				+ "\"answer_num\":3,\"photo\":\"p.png\",\"revel_sub_type_str\":\"Deal\"}]}");

		DetailInfo row = (DetailInfo) result;
		assertEquals("Zhao", row.getName());
		assertEquals(1000L, row.getCreateTime());
		assertEquals("Red", row.getRedTag());
		assertEquals(3, row.getReplyCount());
		assertEquals("S/p.png", row.getPhotoUrl());
		assertEquals("Deal", row.getRevelClass());
		// The row sends no width field, and the width reads back as -1.
		assertEquals(-1, row.getPicWidth());
	}

	@Test
	public void shareListRow() {
		// Share rows come from the share array; the callback keeps the first one.
		respond(new ShareCallback(ApiClient2.getInstance(), activity, new ListQueryCallback() {
			public void onError(String error) {}
			public void onSuccess(ArrayList list, String message) { result = list.get(0); }
		}), "{\"imgServer\":\"S/\",\"share\":[{\"id\":4,\"creator\":21,\"creator_name\":\"Sun\",\"CREATE_time\":\"09-01\","
				+ "\"head\":\"h.png\",\"is_reply\":\"1\",\"collect_num\":2,\"approvel_num\":5,\"read_num\":7,\"answer_num\":3,"
				+ "\"product_link\":\"http://buy\",\"product_proc\":\"1\",\"classInfoName\":\"Cat\",\"classInfoUrl\":\"k\","
				+ "\"product_image\":\"i.png\",\"share_type_str\":\"Open\",\"image_url\":\"a.png;b.png\"}]}");

		ShareInfo share = (ShareInfo) result;
		assertEquals(21, share.getCreator());
		assertEquals("Sun", share.getNickname());
		// CREATE_time, written in capitals, comes back as the time string unchanged.
		assertEquals("09-01", share.getTime());
		// head and product_image get the imgServer prefix, while product_link and the counts come
		// back as sent.
		assertEquals("S/h.png", share.getHeadImage());
		assertEquals("1", share.getCanReply());
		assertEquals(2, share.getCollectNum());
		assertEquals(5, share.getApproveNum());
		assertEquals(7, share.getReadNum());
		assertEquals(3, share.getAnswerNum());
		assertEquals("http://buy", share.getLinkUrl());
		assertEquals("1", share.getHasProduct());
		assertEquals("Cat", share.getKeywordTitle());
		assertEquals("k", share.getKeyword());
		assertEquals("S/i.png", share.getProductImage());
		assertEquals("Open", share.getShareCode());
		// image_url "a.png;b.png" is split at the semicolon and each part is prefixed, giving
		// [S/a.png, S/b.png].
		assertEquals("[S/a.png, S/b.png]", share.getImages().toString());
	}

	private void respond(ResultHandler handler, String data) {
		// The data object is placed as the only element of the data array, next to a verify block
		// whose sign is success.
		handler.handleResult("{\"verify\":{\"sign\":\"success\",\"desc\":\"ok\"},\"data\":[" + data + "]}");
		// Runs the main looper's pending messages, so a callback the handler posted there has run
		// before the test reads result.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
