/*
 * Robolectric tests of the evaluations screen, run with native graphics so a real bitmap can be
 * drawn, compressed and cropped. A member with a rebated order writes an evaluation with a cropped
 * album picture, text made only of spaces is refused, and the list tab shows its not-logged-in,
 * empty and error tips. The rebated order is built through the API with ShareJobsTest.call: the
 * member takes a slot and sends an order number, then the shop account reviews it twice. Screens
 * are chained by hand: the test takes the intent a screen started, follows to the new activity,
 * and hands its result back with receiveResult.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.ui.activity.AllCommentActivity;
import com.altaro.fangyangtuan.ui.activity.EvaluationActivity;
import com.android.volley.toolbox.Volley;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Evaluations (issue 18): my evaluations in their three tabs, writing one with a cropped picture
 * for a rebated order, and a product's comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvaluationJobsTest {

	/**
	 * TemporaryFolder gives each test a fresh directory for the album picture and removes it after
	 * the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() {
		AppHost.start();
		// Clearing the token makes each test begin logged out, which the tips test needs for its
		// first state.
		RequestUrls.clearToken();
		// another test may have swapped the request queue for one that keeps requests
		RequestHelper.requestQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void evaluatedOrderWithAPictureShowsUnderCommented() throws Exception {
		String[] me = ShareJobsTest.logInAsNewMember("judge");
		rebatedOrder(me);
		EvaluationActivity evaluations = open();
		ListView all = list(evaluations.allFragment);
		// Exactly one row is expected: the order made by rebatedOrder.
		AppHost.runUntil("the order waits for its evaluation", () -> all.getChildCount() == 1);
		all.getChildAt(0).findViewById(R.id.btn_right).performClick();
		// peek leaves the intent queued so follow can still open it, and the kept intent is used
		// later to hand the send screen's result back.
		Intent toSend = shadowOf(evaluations).peekNextStartedActivityForResult().intent;
		Activity send = AppHost.follow(evaluations);

		// a picture from the album, cropped
		send.findViewById(R.id.iv_evaluation_pic_1).performClick();
		// The latest dialog is the picture source chooser the click opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
		Intent toAlbum = shadowOf(send).getNextStartedActivityForResult().intent;
		// The album's reply is faked as the file URI of the generated JPEG.
		shadowOf(send).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		Intent toCrop = shadowOf(send).peekNextStartedActivityForResult().intent;
		Activity crop = AppHost.follow(send);
		// The save click sits inside the condition, so each check clicks again until the crop
		// screen is finishing.
		AppHost.runUntil("the crop is saved", () -> {
			crop.findViewById(R.id.IB_CropImage_Save).performClick();
			return crop.isFinishing();
		});
		// The crop's result code and data go back to the send screen under the intent that started
		// the crop.
		shadowOf(send).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		String text = "做工不错，返利也很快";
		((EditText) send.findViewById(R.id.et_evaluation)).setText(text);
		send.findViewById(R.id.rl_bottom_action).performClick();
		AppHost.runUntil("the evaluation is sent", send::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

		shadowOf(evaluations).receiveResult(toSend, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
		((ViewPager) evaluations.findViewById(R.id.pager_evaluation)).setCurrentItem(1);
		AppHost.runUntil("commented shows the evaluation",
				() -> AppHost.visibleTexts(evaluations.commentedFragment.getView()).contains(text));

		// the product's comments hold it under the member's name
		Intent comments = new Intent(RuntimeEnvironment.getApplication(), AllCommentActivity.class);
		comments.putExtra("id", PRODUCT);
		Activity allComments = AppHost.open(comments);
		// me[2] is the member's name, as the product's comments show it.
		AppHost.runUntil("all comments show it", () -> AppHost.visibleTexts(allComments).contains(me[2]));
	}

	@Test
	public void evaluationNeedsAText() throws Exception {
		String[] me = ShareJobsTest.logInAsNewMember("judge");
		rebatedOrder(me);
		EvaluationActivity evaluations = open();
		ListView all = list(evaluations.allFragment);
		AppHost.runUntil("the order waits for its evaluation", () -> all.getChildCount() == 1);
		all.getChildAt(0).findViewById(R.id.btn_right).performClick();
		Activity send = AppHost.follow(evaluations);

		((EditText) send.findViewById(R.id.et_evaluation)).setText("   ");
		send.findViewById(R.id.rl_bottom_action).performClick();
		assertEquals(send.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(!send.isFinishing());
	}

	@Test
	public void listsShowNotLoggedInNoneAndErrorStates() throws Exception {
		EvaluationActivity guest = open();
		AppHost.runUntil("the login prompt shows", () -> tips(guest.allFragment)
				.contains(guest.getString(R.string.fangyangtuan_no_item_tips_notlogin)));

		// a member without rebated orders
		ShareJobsTest.logInAsNewMember("judge");
		EvaluationActivity none = open();
		AppHost.runUntil("the empty list shows", () -> tips(none.allFragment)
				.contains(none.getString(R.string.fangyangtuan_no_item_tips_my_sheep_none)));

		// the list's address fails at the server
		String address = AppConstants.GET_REBATE_URL;
		// GET_REBATE_URL is a mutable static, so pointing it at an unknown endpoint makes the list
		// request fail; the finally block restores it even if the wait fails, so later tests see
		// the real address.
		AppConstants.GET_REBATE_URL = address.replace("getRebate.do", "gone.do");
		try {
			EvaluationActivity failed = open();
			AppHost.runUntil("the error shows", () -> tips(failed.allFragment)
					.contains(failed.getString(R.string.fangyangtuan_no_item_tips_networkerror)));
		} finally {
			AppConstants.GET_REBATE_URL = address;
		}
	}

	/** My evaluations, as the profile's entry opens them. */
	private static EvaluationActivity open() {
		return (EvaluationActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class));
	}

	private static ListView list(Fragment tab) {
		AppHost.runUntil("the tab is shown", () -> tab.getView() != null);
		return (ListView) tab.getView().findViewById(R.id.list_evaluation_label);
	}

	private static List<String> tips(Fragment tab) {
		// list is called only for its wait, so the tab's view exists before its texts are read.
		list(tab);
		return AppHost.visibleTexts(tab.getView());
	}

	/** A photo as the album hands it over. */
	private File picture() throws Exception {
		// A 640x480 single-colour bitmap saved as a quality-90 JPEG gives the crop screen a real
		// image to decode.
		Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(Color.rgb(200, 120, 40));
		File file = folder.newFile("photo.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** A product of the seed without limits on slots, sold by shop_mianyang. */
	private static final int PRODUCT = 103;

	/**
	 * A slot of product 103 for the member, its shop order number sent, then checked and rebated
	 * by the product's shop at the stand-in.
	 */
	private static void rebatedOrder(String[] member) throws Exception {
		// The new order's id is reused for its shop order number, so an id of 57 gives "TM57".
		int order = ShareJobsTest.call("memberInsertOrder2.do", "productid=" + PRODUCT, member).getInt("id");
		ShareJobsTest.call("editOrder.do", "id=" + order + "&ordernum=TM" + order
				+ "&card=6222020200112233445&name=Wang", member);
		// The shop logs in without member credentials; its memberId and token fill the two slots
		// the call helper reads for a member.
		org.json.JSONObject shop = ShareJobsTest.call("login.do", "account=shop_mianyang&password=123456", null);
		String[] seller = { shop.getString("memberId"), shop.getString("token") };
		// The two reviews go in this order, checked and then rebated, since the order must pass
		// both before it can be evaluated.
		ShareJobsTest.call("reviewOrder.do", "id=" + order + "&orderStatus=3", seller);
		ShareJobsTest.call("reviewOrder.do", "id=" + order + "&orderStatus=5", seller);
	}
}
