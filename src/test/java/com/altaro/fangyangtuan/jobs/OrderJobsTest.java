/*
 * Drives the app's order screens under Robolectric and checks each result on screen and in the
 * data the backend at AppConstants.BASE_URL returns. A test registers a new member through call(),
 * usually logs in through the real login screen, builds orders with takeSlot, sentOrder or
 * failedOrder, and moves them on from the shop's side through shop(). Screens are opened and
 * followed with AppHost, and asynchronous work is awaited with AppHost.runUntil before any
 * assertion. The memberId and token fields set by register() are reused by later calls made as the
 * member, so register must come first. A last group checks single branches: buttons per order
 * state, prepay input rules, and the logged-out, empty and network-error views of my orders.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.callback.TripleIndexCallback;
import com.altaro.fangyangtuan.model.ChargeInfo;
import com.altaro.fangyangtuan.model.OrderItem;
import com.altaro.fangyangtuan.model.PaymentRecord;
import com.altaro.fangyangtuan.model.RecordInfo;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.ui.activity.AppealActivity;
import com.altaro.fangyangtuan.ui.activity.ChooseReturnAccountActivity;
import com.altaro.fangyangtuan.ui.activity.ConfirmAppealActivity;
import com.altaro.fangyangtuan.ui.activity.InputOrderInformationActivity;
import com.altaro.fangyangtuan.ui.activity.InputOrdernumActivity;
import com.altaro.fangyangtuan.ui.activity.InsertOrderGuideActivity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.MySheepActivity;
import com.altaro.fangyangtuan.ui.activity.NewInputOrdernumActivity;
import com.altaro.fangyangtuan.ui.activity.RebateActivity;
import com.altaro.fangyangtuan.ui.activity.SendEvaluationActivity;
import com.altaro.fangyangtuan.ui.activity.UpdateOrdernumActivity;
import com.altaro.fangyangtuan.ui.activity.WebViewActivity;
import com.altaro.fangyangtuan.ui.adapter.OrderAdapter;
import com.altaro.fangyangtuan.ui.fragment.TransactionDetailFragment;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.cropimage.CropImage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The order jobs (area 3): a slot's order number, my orders, cancelling a slot, the older order
 * forms, rebates, appeals and a product's recent purchases, against the API stand-in. Every test
 * registers a member of its own, since the stand-in keeps its state for the whole run; the shop
 * that sold product 103 (shop_mianyang) checks orders and pays rebates out through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	/** 绵羊小店's nut box on Tmall: open for days, with no limit of slots. */
	private static final int PRODUCT = 103;
	/**
	 * Account of the shop behind PRODUCT; shop() and appealAgainstTheShopIsAnswered log in with it
	 * and the password "123456".
	 */
	private static final String SHOP = "shop_mianyang";

	/**
	 * Set by register() and used by every call made as the member; they stay null until register
	 * runs, and call() then sends them as empty values.
	 */
	private String memberId;
	private String token;

	/**
	 * AppHost is started before each test and stopped after it, so each test opens its screens on
	 * a host of its own.
	 */
	@Before
	public void setUp() {
		AppHost.start();
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	// ---- jobs ----

	@Test
	public void takenSlotGetsItsOrderNumberThroughTheGuide() throws Exception {
		logInAsNewMember();
		// The return account is stored before the slot is taken so that the order form can prefill
		// et_return_account; the wait further down depends on it.
		call(memberId, token, "operateRerunAccount.do", "opType", "1", "card", "6222020200112233999", "name", "王五",
				"bankName", "icbc", "bankType", "unionpay");
		Object[] slot = takeSlot();
		// The guide receives the slot's id and URL as the extras "orderId" and "orderUrl", both
		// taken from the takeSlot result.
		Activity guide = AppHost.open(new Intent(app(), InsertOrderGuideActivity.class)
				.putExtra("orderId", (int) slot[0]).putExtra("orderUrl", (String) slot[1]));

		guide.findViewById(R.id.btn_action).performClick();
		// The guide's action leads to the order form, and the form itself starts a WebViewActivity
		// on the slot's URL under "openurl".
		Activity input = AppHost.follow(guide);
		Intent shop = shadowOf(input).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(slot[1], shop.getStringExtra("openurl"));
		EditText account = (EditText) input.findViewById(R.id.et_return_account);
		// The account is filled in asynchronously, so the test waits for the field to be non-empty
		// before comparing it.
		AppHost.runUntil("the return account is filled in", () -> account.getText().length() > 0);
		assertEquals("6222020200112233999", account.getText().toString());
		((EditText) input.findViewById(R.id.et_ordernum)).setText("TM2026000123");
		input.findViewById(R.id.btn_confirm).performClick();

		// The form finishes only after the server accepts the number; the toast, the "refresh"
		// result of 1 and status "2" on tab 1 are then checked in turn.
		AppHost.runUntil("the form closes", input::isFinishing);
		assertEquals("订单号已提交，等待审核", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(input).getResultIntent().getIntExtra("refresh", 0));
		assertEquals("2", myOrders(1).getJSONObject(0).getString("orderstatus"));
	}

	@Test
	public void myOrdersShowTheSlotWithItsButtons() throws Exception {
		logInAsNewMember();
		int order = (int) takeSlot()[0];
		MySheepActivity mySheep = (MySheepActivity) AppHost.open(new Intent(app(), MySheepActivity.class));

		// firstRow waits until the tab has loaded and listed at least one row; the new member has
		// exactly the one slot.
		View row = firstRow(mySheep.passFragment);
		List<String> texts = AppHost.visibleTexts(row);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("绵羊小店", "待填写订单号", "￥128.00", "×1",
				app().getString(R.string.button_input_ordernum), app().getString(R.string.button_cancel_order))));
		// The holder of PRODUCT's slot selects the Tmall logo drawable, and that drawable is
		// identified through the resource it was created from.
		assertEquals(R.drawable.fangyangtuan_logo_tm,
				shadowOf(((ImageView) row.findViewById(R.id.iv_platform_logo)).getDrawable()).getCreatedFromResId());
		// The left button of a fresh slot opens NewInputOrdernumActivity and carries the slot's id
		// under "orderId".
		row.findViewById(R.id.btn_left).performClick();
		Intent next = shadowOf(mySheep).getNextStartedActivity();
		assertEquals(NewInputOrdernumActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(order, next.getIntExtra("orderId", -1));
	}

	@Test
	public void slotIsCancelledFromMyOrders() throws Exception {
		logInAsNewMember();
		takeSlot();
		MySheepActivity mySheep = (MySheepActivity) AppHost.open(new Intent(app(), MySheepActivity.class));

		// The right button of a fresh slot asks for confirmation in a dialog before cancelling.
		firstRow(mySheep.passFragment).findViewById(R.id.btn_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_confirm).performClick();

		// Both the toast and an empty adapter are awaited, because the list reloads after the
		// server has cancelled the slot.
		AppHost.runUntil("the slot is gone", () -> "已取消".equals(ShadowToast.getTextOfLatestToast())
				&& list(mySheep.passFragment).getAdapter().getCount() == 0);
		assertEquals(0, myOrders(1).length());
	}

	@Test
	public void orderWithPrepayIsCreatedThenItsPaidAmountEntered() throws Exception {
		logInAsNewMember();
		// chargeInfo sets rebate mode "1", a top price of 300 and a maximum count of 0.
		Activity form = AppHost.open(new Intent(app(), InputOrderInformationActivity.class)
				.putExtra("item", chargeInfo("1", 300f, 0)));
		((EditText) form.findViewById(R.id.et_pre_pay)).setText("88");
		// The pay account is typed into a dialog; its confirm button closes it and fills the form.
		form.findViewById(R.id.rl_choose_pay_account).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_account)).setText("nut_lover");
		dialog.findViewById(R.id.btn_confirm).performClick();
		form.findViewById(R.id.rl_choose_return_account).performClick();
		Intent choose = shadowOf(form).getNextStartedActivity();
		assertEquals(ChooseReturnAccountActivity.class.getName(), choose.getComponent().getClassName());
		// The return account comes back as the result of ChooseReturnAccountActivity, simulated
		// with receiveResult on the intent the form started.
		shadowOf(form).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("item", returnAccount()));
		// Confirm is enabled only once a non-zero prepay, a pay account and a return account are
		// all present; setting "0.00" disables it again, and restoring "88" enables it.
		assertTrue(form.findViewById(R.id.btn_confirm).isEnabled());
		((EditText) form.findViewById(R.id.et_pre_pay)).setText("0.00");
		assertFalse("a zero prepay can't be confirmed", form.findViewById(R.id.btn_confirm).isEnabled());
		((EditText) form.findViewById(R.id.et_pre_pay)).setText("88");

		form.findViewById(R.id.btn_confirm).performClick();
		AppHost.runUntil("the order is created", form::isFinishing);
		// After the order is created, the form hands on to InputOrdernumActivity, where the paid
		// amount and order number are entered.
		Activity paid = AppHost.follow(form);
		assertTrue(paid instanceof InputOrdernumActivity);
		((EditText) paid.findViewById(R.id.et_orderpay)).setText("88");
		((EditText) paid.findViewById(R.id.et_ordernum)).setText("TM2026000456");
		paid.findViewById(R.id.btn_confirm).performClick();

		AppHost.runUntil("the paid amount is taken", paid::isFinishing);
		assertEquals(1, shadowOf(paid).getResultIntent().getIntExtra("refresh", 0));
		JSONObject order = myOrders(1).getJSONObject(0);
		assertEquals("2", order.getString("orderstatus"));
		// The server must keep the paid amount 88 and move the order to status "2".
		assertEquals(88.0, order.getDouble("orderpay"), 0.001);
	}

	@Test
	public void paidAmountIsEditedOnTheOlderForm() throws Exception {
		logInAsNewMember();
		int order = (int) takeSlot()[0];
		// The order first gets a paid amount of 50 and number "TM1" on the server, so the older
		// form opens with values to change.
		call(memberId, token, "editOrderFir.do", "id", "" + order, "orderpay", "50", "ordernum", "TM1");
		Activity form = AppHost.open(new Intent(app(), UpdateOrdernumActivity.class).putExtra("orderId", order));

		((EditText) form.findViewById(R.id.et_orderpay)).setText("64.5");
		((EditText) form.findViewById(R.id.et_ordernum)).setText("TM2026000789");
		form.findViewById(R.id.btn_confirm).performClick();

		AppHost.runUntil("the change is taken", form::isFinishing);
		JSONObject row = myOrders(1).getJSONObject(0);
		assertEquals("TM2026000789", row.getString("ordernum"));
		// Both the new number and the new amount 64.5 must reach the server's copy of the order.
		assertEquals(64.5, row.getDouble("orderpay"), 0.001);
	}

	@Test
	public void rebatedOrderLeadsToItsEvaluation() throws Exception {
		logInAsNewMember();
		int order = sentOrder();
		// The shop moves the order to status "3" and then "5", in that order; the rebate list is
		// checked only after both calls.
		shop("reviewOrder.do", "id", "" + order, "orderStatus", "3");
		shop("reviewOrder.do", "id", "" + order, "orderStatus", "5");
		Activity rebates = AppHost.open(new Intent(app(), RebateActivity.class));

		ListView list = (ListView) rebates.findViewById(R.id.list_rebate);
		AppHost.runUntil("the rebate is listed", () -> list.getAdapter().getCount() > 0);
		// Row 0 is built straight from the adapter, so its texts and buttons are those the adapter
		// binds for the rebated order.
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(AppHost.visibleTexts(row).contains(app().getString(R.string.fangyangtuan_rebate_evaluation_no)));
		row.findViewById(R.id.btn_right).performClick();

		Intent evaluate = shadowOf(rebates).getNextStartedActivity();
		assertEquals(SendEvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
		// The evaluation screen receives a PaymentRecord whose serial is the order's id.
		assertEquals(order, ((PaymentRecord) evaluate.getSerializableExtra("info")).getSerial());
	}

	@Test
	public void failedOrderIsAppealedFromMyOrders() throws Exception {
		logInAsNewMember();
		int order = sentOrder();
		// Status "6" makes the order a failed one, which my orders lists on the tab that ViewPager
		// page 2 shows.
		shop("reviewOrder.do", "id", "" + order, "orderStatus", "6");
		MySheepActivity mySheep = (MySheepActivity) AppHost.open(new Intent(app(), MySheepActivity.class));
		((ViewPager) mySheep.findViewById(R.id.pager_my_sheep)).setCurrentItem(2);

		View row = firstRow(mySheep.rebateNoFragment);
		// A failed order's right button reads as the appeal button, and clicking it opens the
		// appeal screen.
		assertEquals(app().getString(R.string.button_appeal), ((TextView) row.findViewById(R.id.btn_right)).getText());
		row.findViewById(R.id.btn_right).performClick();
		Activity appeal = AppHost.follow(mySheep);
		((EditText) appeal.findViewById(R.id.et_appeal)).setText("订单已付款，截图为证");
		appeal.findViewById(R.id.rl_bottom_appeal).performClick();

		AppHost.runUntil("the appeal is sent", appeal::isFinishing);
		assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
		// The cause typed on the screen must appear on the member's list of open appeals, fetched
		// with appealstatus "1".
		assertEquals("订单已付款，截图为证", call(memberId, token, "getOfferList.do", "appealstatus", "1")
				.getJSONObject(0).getString("cause"));
	}

	@Test
	public void appealCarriesACroppedPictureUploadedFirst() throws Exception {
		logInAsNewMember();
		int order = failedOrder();
		RecordInfo record = new RecordInfo();
		// The failed order's id goes into the record's level, the only field that carries it to
		// ConfirmAppealActivity; the other fields are filled so the screen has values to show.
		record.setLevel(order);
		record.setTime("");
		record.setName("坚果礼盒 1.5kg");
		record.setAmount(20.0);
		record.setFee(128.0);
		record.setCount(1);
		record.setType(-1);
		record.setRank(-1);
		record.setDate("");
		Activity appeal = AppHost.open(new Intent(app(), ConfirmAppealActivity.class).putExtra("info", record));

		appeal.findViewById(R.id.rl_choose_image).performClick();
		// Choosing the album in the picture dialog starts a gallery pick, answered below with a
		// file Uri.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
		Intent gallery = shadowOf(appeal).getNextStartedActivity();
		File picture = new File(app().getCacheDir(), "receipt.png");
		// A 64 by 64 PNG is written to the cache directory so that the gallery result points to a
		// real image.
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
		shadowOf(appeal).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// After the gallery result the screen starts CropImage, and its result names the picture
		// under "cropimagepath".
		Intent crop = shadowOf(appeal).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		shadowOf(appeal).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("cropimagepath", picture.getPath()));
		((EditText) appeal.findViewById(R.id.et_appeal)).setText("见截图");
		appeal.findViewById(R.id.rl_bottom_appeal).performClick();

		AppHost.runUntil("the appeal is sent", appeal::isFinishing);
		String image = call(memberId, token, "getOfferList.do", "appealstatus", "1").getJSONObject(0).getString("offerimage");
		// The picture is uploaded before the appeal is sent, so the stored offerimage must be a
		// PNG name.
		assertTrue(image, image.endsWith(".png"));
	}

	@Test
	public void myOwnAppealIsCancelled() throws Exception {
		logInAsNewMember();
		int order = failedOrder();
		// The appeal is filed directly on the server with offertype "3" and cause "已付款", so the
		// appeals screen opens with one row.
		call(memberId, token, "confirmAppeal.do", "shoporderid", "" + order, "offertype", "3", "cause", "已付款");
		Activity appeals = AppHost.open(new Intent(app(), AppealActivity.class));

		View row = firstRow(((AppealActivity) appeals).allFragment);
		// A member's own appeal offers the withdraw button, and the withdrawal is confirmed in a
		// dialog.
		assertEquals(app().getString(R.string.button_appeal_cancel), ((TextView) row.findViewById(R.id.btn_right)).getText());
		row.findViewById(R.id.btn_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

		AppHost.runUntil("the appeal is withdrawn", () -> "申诉已撤销".equals(ShadowToast.getTextOfLatestToast()));
		// After withdrawal, applystatus "3" is read from the list fetched with appealstatus "-1".
		assertEquals("3", call(memberId, token, "getOfferList.do", "appealstatus", "-1").getJSONObject(0)
				.getString("applystatus"));
	}

	@Test
	public void appealAgainstTheShopIsAnswered() throws Exception {
		// Only register(), with no login, is used here, because the screen session must belong to
		// the shop while the appeal is filed as the member through call().
		register();
		int order = failedOrder();
		call(memberId, token, "confirmAppeal.do", "shoporderid", "" + order, "offertype", "3", "cause", "已付款");
		logIn(SHOP, "123456");
		Activity appeals = AppHost.open(new Intent(app(), AppealActivity.class));

		View row = firstRow(((AppealActivity) appeals).allFragment);
		// Seen by the shop, the same appeal offers the answer button, and the answer screen shows
		// the member's cause.
		assertEquals(app().getString(R.string.button_appeal_back), ((TextView) row.findViewById(R.id.btn_right)).getText());
		row.findViewById(R.id.btn_right).performClick();
		Activity answer = AppHost.follow(appeals);
		assertTrue(AppHost.visibleTexts(answer).contains("已付款"));
		((EditText) answer.findViewById(R.id.et_appeal)).setText("未查到该订单");
		answer.findViewById(R.id.rl_bottom_appeal).performClick();

		AppHost.runUntil("the answer is sent", answer::isFinishing);
		// The answer is read back as the member: applystatus "2" and the shop's text in
		// feedbackcause.
		JSONObject appeal = call(memberId, token, "getOfferList.do", "appealstatus", "1").getJSONObject(0);
		assertEquals("2", appeal.getString("applystatus"));
		assertEquals("未查到该订单", appeal.getString("feedbackcause"));
	}

	@Test
	public void productDetailListsItsRecentPurchases() throws Exception {
		register();
		sentOrder();
		// The detail fragment is hosted in a bare FragmentActivity and receives the product under
		// the argument "id"; commitNow attaches it at once.
		TransactionDetailFragment fragment = TransactionDetailFragment.newInstance();
		android.os.Bundle args = new android.os.Bundle();
		args.putInt("id", PRODUCT);
		fragment.setArguments(args);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		// Registered accounts start with "buyer", and the purchase list is expected to show that
		// buyer as "b***" beside the price of 128.0 and the yuan unit.
		AppHost.runUntil("the purchases are listed",
				() -> AppHost.visibleTexts(fragment.getView()).contains("b***"));
		assertTrue(AppHost.visibleTexts(fragment.getView()).contains("128.0" + app().getString(R.string.fangyangtuan_unit_yuan)));
	}

	// ---- the branches they rest on ----

	@Test
	public void eachOrderStateOffersItsButtons() {
		OrderAdapter adapter = new OrderAdapter(app());
		// Each row holds the value for setVendor, the value for setPieces, then the suffixes of
		// the button_ string names expected on visible buttons, left first.
		// {"1","0","input_ordernum","cancel_order"} expects the button_input_ordernum text, a '|',
		// the button_cancel_order text and a '|'; {"3","0"} expects no visible button, so both
		// strings are empty.
		String[][] expected = { { "1", "0", "input_ordernum", "cancel_order" }, { "2", "0", "update_ordernum" },
				{ "3", "0" }, { "4", "0" }, { "5", "0", "comment" }, { "5", "1" }, { "6", "0", "appeal" },
				{ "7", "0", "appeal" }, { "8", "0" }, { "9", "0" }, { "10", "0" } };
		for (String[] state : expected) {
			OrderItem order = new OrderItem();
			order.setVendor(state[0]);
			order.setPieces(Integer.parseInt(state[1]));
			order.setNote("tb");
			order.setCode("羊毛袜");
			order.setFullName("绵羊小店");
			order.setPackaging("");
			order.setBarcode("");
			order.setWeight(10.0);
			order.setCostPrice(20.0);
			// The adapter is given a new one-item list on each pass, so row 0 always shows the
			// current state.
			adapter.setItems(new java.util.ArrayList<>(Arrays.asList(order)));
			View row = adapter.getView(0, null, null);
			StringBuilder shown = new StringBuilder();
			// Only visible buttons count, and joining their texts in order checks which buttons
			// appear and in what order.
			for (int id : new int[] { R.id.btn_left, R.id.btn_right }) {
				TextView button = (TextView) row.findViewById(id);
				if (button.getVisibility() == View.VISIBLE) {
					shown.append(button.getText()).append('|');
				}
			}
			StringBuilder want = new StringBuilder();
			for (int i = 2; i < state.length; i++) {
				// Button names are resolved by name at run time, so each suffix in the table must
				// match an existing string resource.
				want.append(app().getString(app().getResources().getIdentifier("button_" + state[i], "string",
						app().getPackageName()))).append('|');
			}
			assertEquals("state " + state[0] + "/" + state[1], want.toString(), shown.toString());
		}
	}

	@Test
	public void orderNumberRefusedByTheServerKeepsTheForm() throws Exception {
		logInAsNewMember();
		int order = sentOrder();
		// Status "3", set by the shop after the number was sent, makes the server refuse a new
		// number for this order.
		shop("reviewOrder.do", "id", "" + order, "orderStatus", "3");
		Activity input = AppHost.open(new Intent(app(), NewInputOrdernumActivity.class).putExtra("orderId", order)
				.putExtra("type", AppConstants.STATUS_ONE));
		EditText name = (EditText) input.findViewById(R.id.et_return_name);
		// The form loads the order before the number is typed, so the test waits for
		// et_return_name to be filled.
		AppHost.runUntil("the form is filled in", () -> name.getText().length() > 0);

		((EditText) input.findViewById(R.id.et_ordernum)).setText("TM-other");
		input.findViewById(R.id.btn_confirm).performClick();

		AppHost.runUntil("the refusal shows", () -> "该订单当前不能修改".equals(ShadowToast.getTextOfLatestToast()));
		// A refused number leaves the form open, with only the server's message as a toast.
		assertFalse(input.isFinishing());
	}

	@Test
	public void olderFormKeepsThePrepayWithinItsRules() throws Exception {
		Activity form = AppHost.open(new Intent(app(), InputOrderInformationActivity.class)
				.putExtra("item", chargeInfo("1", 300f, 0)));
		EditText prepay = (EditText) form.findViewById(R.id.et_pre_pay);
		TextView estimate = (TextView) form.findViewById(R.id.tv_estimate_rebate_tips);

		// The field rewrites its text as it is typed: a leading point gains a zero, decimals are
		// cut to two places, a leading zero is dropped, and an amount above maxPrice becomes
		// 300.00.
		prepay.setText(".5");
		assertEquals("0.5", prepay.getText().toString());
		prepay.setText("12.345");
		assertEquals("12.34", prepay.getText().toString());
		prepay.setText("07");
		assertEquals("7", prepay.getText().toString());
		prepay.setText("500");
		assertEquals("300.00", prepay.getText().toString());
		// At the rebate rate of 20 that chargeInfo sets, a 300.00 prepay gives the estimate of
		// ￥60.00.
		assertTrue(estimate.getText().toString(), estimate.getText().toString().contains("￥60.00"));
		// No member is logged in and no accounts are picked, so confirm stays disabled whatever
		// the prepay.
		assertFalse("no accounts chosen yet", form.findViewById(R.id.btn_confirm).isEnabled());
	}

	@Test
	public void myOrdersAskALoggedOutUserToLogIn() {
		MySheepActivity mySheep = (MySheepActivity) AppHost.open(new Intent(app(), MySheepActivity.class));
		// With no member logged in, the tab's empty view shows the login tip, and its action opens
		// LoginActivity.
		AppHost.runUntil("the tab shows", () -> mySheep.passFragment.getView() != null);

		View tab = mySheep.passFragment.getView();
		assertTrue(AppHost.visibleTexts(tab).contains(app().getString(R.string.fangyangtuan_no_item_tips_notlogin)));
		tab.findViewById(R.id.iv_no_item_action).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(mySheep).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myOrdersWithoutOrdersSayItAndLeadHome() throws Exception {
		logInAsNewMember();
		MySheepActivity mySheep = (MySheepActivity) AppHost.open(new Intent(app(), MySheepActivity.class));
		// A new member has no orders, so the empty view shows the "none" tip; its action finishes
		// my orders.
		AppHost.runUntil("the tab loads", () -> mySheep.passFragment.getView() != null && AppHost
				.visibleTexts(mySheep.passFragment.getView()).contains(app().getString(R.string.fangyangtuan_no_item_tips_my_sheep_none)));

		mySheep.passFragment.getView().findViewById(R.id.iv_no_item_action).performClick();
		assertTrue(mySheep.isFinishing());
	}

	@Test
	public void myOrdersShowANetworkErrorAndRetry() throws Exception {
		logInAsNewMember();
		String url = AppConstants.MY_SHEEP_URL;
		// Port 1 on the loopback address has nothing listening, so the tab's request fails and
		// shows the network-error tip.
		AppConstants.MY_SHEEP_URL = "http://127.0.0.1:1/app/member/mySheep.do?#common#";
		MySheepActivity mySheep;
		try {
			mySheep = (MySheepActivity) AppHost.open(new Intent(app(), MySheepActivity.class));
			AppHost.runUntil("the error shows", () -> mySheep.passFragment.getView() != null && AppHost
					.visibleTexts(mySheep.passFragment.getView()).contains(app().getString(R.string.fangyangtuan_no_item_tips_networkerror)));
		} finally {
			// The URL is a static shared by every test, so it is put back in finally even if the
			// wait fails.
			AppConstants.MY_SHEEP_URL = url;
		}

		// Retrying after the URL is restored reloads from the real address and lands on the empty
		// tip of a member with no orders.
		mySheep.passFragment.getView().findViewById(R.id.iv_no_item_action).performClick();
		AppHost.runUntil("the tab loads again", () -> AppHost.visibleTexts(mySheep.passFragment.getView())
				.contains(app().getString(R.string.fangyangtuan_no_item_tips_my_sheep_none)));
	}

	// ---- support ----

	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A member of its own, through the stand-in; keeps that session for calls made as the member. */
	private String register() throws Exception {
		// The account name is built from System.nanoTime in hex so that each registration in the
		// run is distinct.
		String account = "buyer" + Long.toHexString(System.nanoTime());
		// Registration is called with no member or session; its first data entry holds the new
		// member's id and token.
		JSONObject me = call(null, null, "register.do", "account", account, "password", "123456", "againPwd", "123456")
				.getJSONObject(0);
		memberId = me.getString("memberId");
		token = me.getString("token");
		return account;
	}

	private void logInAsNewMember() throws Exception {
		logIn(register(), "123456");
	}

	/** Logs in through the login screen's own views. */
	private static void logIn(String account, String password) {
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		((EditText) login.findViewById(R.id.et_login_account)).setText(account);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		// Login is complete once the stored user's page index is no longer 0.
		AppHost.runUntil("logged in", () -> UserDao.getInstance(app()).loadUser().getPageIndex() != 0);
	}

	/** A slot of the product, taken by the call the product detail's buy button makes: {id, orderurl}. */
	private static Object[] takeSlot() {
		// The callback runs asynchronously, so the result lands in an array the anonymous class
		// can write to, and runUntil waits for the id.
		Object[] slot = new Object[2];
		ApiClient2.getInstance().request(app(), PRODUCT, new TripleIndexCallback() {
			@Override
			public void onSuccess(int id, String url, String desc) {
				slot[0] = id;
				slot[1] = url;
			}

			@Override
			public void onError(String error) {
				throw new AssertionError(error);
			}
		}, error -> {
			throw new AssertionError(error);
		});
		AppHost.runUntil("a slot is taken", () -> slot[0] != null);
		return slot;
	}

	/** A slot of the member's (taken through the stand-in) with its order number sent. */
	private int sentOrder() throws Exception {
		// The slot is taken on the server with memberInsertOrder2.do, then editOrder.do sends
		// number "TM" plus its id (order 42 becomes "TM42") with a return account.
		int order = call(memberId, token, "memberInsertOrder2.do", "productid", "" + PRODUCT).getJSONObject(0).getInt("id");
		call(memberId, token, "editOrder.do", "id", "" + order, "ordernum", "TM" + order, "card", "6222020200112233999",
				"name", "王五", "orderimage", "");
		return order;
	}

	/** An order of the member's that the shop's check failed. */
	private int failedOrder() throws Exception {
		int order = sentOrder();
		// Status "6" is the shop's failed check, which the appeal tests start from.
		shop("reviewOrder.do", "id", "" + order, "orderStatus", "6");
		return order;
	}

	private org.json.JSONArray myOrders(int tab) throws Exception {
		// The tab number is sent as orderStatus; tests pass 1, the tab that holds slots waiting
		// for a number and submitted ones.
		return call(memberId, token, "mySheep.do", "orderStatus", "" + tab);
	}

	/** The shop acts on its side of the stand-in. */
	private static void shop(String endpoint, String... params) throws Exception {
		// The shop logs in afresh on every call and acts with that session.
		JSONObject shop = call(null, null, "login.do", "account", SHOP, "password", "123456").getJSONObject(0);
		call(shop.getString("memberId"), shop.getString("token"), endpoint, params);
	}

	/** A stand-in endpoint called directly; its data, or an AssertionError with its desc. */
	private static org.json.JSONArray call(String member, String session, String endpoint, String... params)
			throws Exception {
		// memberId and token always come first and are sent empty when null.
		StringBuilder url = new StringBuilder(AppConstants.BASE_URL + "app/member/" + endpoint + "?memberId=")
				.append(member == null ? "" : member).append("&token=").append(session == null ? "" : session);
		// Params come in name and value pairs, so an odd count throws on the missing value; only
		// values are URL-encoded, so names must be plain.
		for (int i = 0; i < params.length; i += 2) {
			url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// For an HTTP error status getInputStream throws, so that case surfaces as an IOException
		// rather than through verify.
		try (InputStream in = connection.getInputStream()) {
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
		}
		JSONObject reply = new JSONObject(body.toString("UTF-8"));
		JSONObject verify = reply.getJSONObject("verify");
		// Any sign other than "success" fails the test with the endpoint and the server's desc.
		if (!"success".equals(verify.getString("sign"))) {
			throw new AssertionError(endpoint + ": " + verify.getString("desc"));
		}
		return reply.getJSONArray("data");
	}

	/** The list of a my-orders or appeals tab, once its view exists. */
	private static ListView list(Fragment tab) {
		AppHost.runUntil("the tab shows", () -> tab.getView() != null);
		// The tab's layout decides the id: my-orders tabs hold list_my_sheep_label, and the
		// appeals tabs hold list_appeal_label.
		return (ListView) tab.getView().findViewById(tab.getView().findViewById(R.id.list_my_sheep_label) != null
				? R.id.list_my_sheep_label : R.id.list_appeal_label);
	}

	/** The first row of a tab's list, as it shows once the tab has loaded. */
	private static View firstRow(Fragment tab) {
		ListView list = list(tab);
		AppHost.runUntil("the tab lists a row", () -> list.getAdapter().getCount() > 0);
		// Row 0 is built from the adapter rather than taken from the screen, so its clicks run the
		// listeners the adapter binds.
		return list.getAdapter().getView(0, null, list);
	}

	private static ChargeInfo chargeInfo(String rebateMode, float maxPrice, int maxCount) throws Exception {
		// The fields are set by reflection; holder "tm" selects the Tmall side, and the unit price
		// 128 matches the price the row checks expect.
		ChargeInfo info = new ChargeInfo();
		set(info, "holder", "tm");
		set(info, "rebateMode", rebateMode);
		set(info, "rebateRate", 20f);
		set(info, "maxPrice", maxPrice);
		set(info, "maxCount", maxCount);
		set(info, "unitPrice", 128);
		set(info, "sequence", PRODUCT);
		return info;
	}

	private static ReturnAccount returnAccount() {
		ReturnAccount account = new ReturnAccount();
		account.setBankId(1);
		account.setName("王五");
		// The bank code constant is the one the order form expects for a return account.
		account.setBankCode(AppConstants.BANK_ICBC);
		account.setBankType("unionpay");
		return account;
	}

	private static void set(Object target, String field, Object value) throws Exception {
		// getDeclaredField looks only at the class itself, so each field named must be declared in
		// the target's own class.
		Field f = target.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}
}
