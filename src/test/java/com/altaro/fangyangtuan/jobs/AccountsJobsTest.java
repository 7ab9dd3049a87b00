/*
 * Drives the member's account screens end to end under Robolectric and checks both what the views
 * show and what PayAccountDao or ReturnAccountDao hold afterwards. Each test gets a member through
 * the same ApiClient calls the register and login screens make, opens a pay- or return-account
 * screen, and taps rows, dialogs and forms. Waits use AppHost.runUntil on a condition the test can
 * see, such as a row's text, a toast count or a screen finishing. Screens that return a result are
 * chained by hand: the captured intent is opened, and its result is fed back to the launching
 * screen with receiveResult.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.callback.SplitCallback;
import com.altaro.fangyangtuan.callback.UserCallback;
import com.altaro.fangyangtuan.callback.UserLoadCallback;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.AddReturnAccountActivity;
import com.altaro.fangyangtuan.ui.activity.ChoosePayAccountActivity;
import com.altaro.fangyangtuan.ui.activity.ChooseReturnAccountActivity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.PayAccountManageActivity;
import com.altaro.fangyangtuan.ui.activity.ReturnAccountManageActivity;
import com.altaro.fangyangtuan.ui.fragment.AccountLabelFragment;
import com.altaro.fangyangtuan.userdb.UserDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 15: the shop (pay) accounts and the return accounts of a member, kept on the server and
 * in the local tables, as a member manages and picks them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

	/**
	 * The card number that bankCardIsAddedFromTheEmptyRow expects to be accepted; the number
	 * refused in cardNumberFailingTheCheckIsRefused differs from it only in the last digit.
	 */
	private static final String CARD = "6222020200000000006";

	/**
	 * Paired with AppHost.stop in tearDown, so every test opens its screens on a host started just
	 * for it.
	 */
	@Before
	public void setUp() {
		AppHost.start();
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	// ---- the jobs ----

	@Test
	public void payAccountIsEditedSavedAndShownAgain() {
		// The pay-account screen loads accounts for the logged-in member, so a member must exist
		// before it opens.
		register();
		// openAndLoad returns only after the server has answered, so the tap lands on rows that
		// are already filled from that answer.
		Activity screen = openAndLoad(intent(PayAccountManageActivity.class));
		screen.findViewById(R.id.ll_account_jd).performClick();
		// The latest dialog is the edit dialog that the row tap just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_account)).setText("my_jd");
		dialog.findViewById(R.id.btn_confirm).performClick();
		// The row shows the typed text only after the confirm has gone through, so this wait also
		// covers the save.
		AppHost.runUntil("the saved account", () -> text(screen, R.id.tv_account_jd).equals("my_jd"));

		// A second, freshly opened screen must show the value too, which proves it was stored and
		// not only drawn on the first screen.
		assertEquals("my_jd", text(AppHost.open(intent(PayAccountManageActivity.class)), R.id.tv_account_jd));
	}

	@Test
	public void blankPayRowIsFilledInAndPicked() {
		register();
		// A null Account extra means no row is preselected.
		Activity picker = openAndLoad(intent(ChoosePayAccountActivity.class).putExtra("item", (Account) null));
		// The tb row is blank for a new member, so the tap opens the fill-in dialog instead of
		// returning a pick.
		picker.findViewById(R.id.ll_account_tb).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_account)).setText("my_tb");
		dialog.findViewById(R.id.btn_confirm).performClick();
		// Confirming the dialog both saves the account and finishes the picker with it as the
		// result.
		AppHost.runUntil("the picker returns", picker::isFinishing);
		// picked reads the "item" extra of the result; the typed account comes back through
		// getPhone.
		assertEquals("my_tb", picked(picker, Account.class).getPhone());

		// now filled, the row is returned at once
		Activity again = AppHost.open(intent(ChoosePayAccountActivity.class));
		// This screen is opened without openAndLoad, so the row is already filled before any
		// server answer arrives.
		again.findViewById(R.id.ll_account_tb).performClick();
		// A filled row returns at once with RESULT_OK, and the picked account's name is the row
		// key "tb".
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
		assertEquals("tb", picked(again, Account.class).getName());
	}

	@Test
	public void returnAccountsAreShownInTheirTabs() {
		// A seeded member whose return accounts include one UnionPay card and one Alipay address.
		login("13800000001", "123456");
		ReturnAccountManageActivity screen = (ReturnAccountManageActivity) AppHost.open(intent(ReturnAccountManageActivity.class));
		AppHost.runUntil("the card in the UnionPay tab", () -> shows(screen.unionpayFragment, "6222020200112233445"));
		assertTrue(shows(screen.alipayFragment, "zhangsan@example.com"));
		assertFalse(shows(screen.alipayFragment, "6222020200112233445"));

		// reopened, from the local table
		ReturnAccountManageActivity again = (ReturnAccountManageActivity) AppHost.open(intent(ReturnAccountManageActivity.class));
		AppHost.runUntil("the Alipay account", () -> shows(again.alipayFragment, "zhangsan@example.com"));
	}

	@Test
	public void bankCardIsAddedFromTheEmptyRow() {
		register();
		ReturnAccountManageActivity manage = (ReturnAccountManageActivity) openAndLoad(intent(ReturnAccountManageActivity.class));
		// Position 0 of the empty UnionPay tab is the add row, and tapping it starts the add form
		// for a result.
		click(manage.unionpayFragment, 0);
		IntentForResult started = shadowOf(manage).getNextStartedActivityForResult();
		// Robolectric records the started intent without opening the screen, so the form is opened
		// here from that intent.
		Activity form = AppHost.open(started.intent);

		form.findViewById(R.id.rl_choose_bank).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_choose_bank_icbc).performClick();
		type(form, R.id.et_account, CARD);
		type(form, R.id.et_name, "Li Si");
		form.findViewById(R.id.btn_confirm).performClick();
		AppHost.runUntil("the form closes", form::isFinishing);
		// The form's result code and intent are handed back to the manage screen, which must then
		// show the new card in its tab.
		shadowOf(manage).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		AppHost.runUntil("the new card", () -> shows(manage.unionpayFragment, CARD));

		ReturnAccountManageActivity again = (ReturnAccountManageActivity) AppHost.open(intent(ReturnAccountManageActivity.class));
		AppHost.runUntil("the card after reopening", () -> shows(again.unionpayFragment, CARD));
		// The only stored return account is the new card, so index 0 is the card.
		assertEquals(AppConstants.BANK_ICBC, ReturnAccountDao.getInstance(app()).getAll()[0].getBankCode());
	}

	@Test
	public void alipayAccountIsAddedAndPicked() {
		register();
		Activity picker = openAndLoad(intent(ChooseReturnAccountActivity.class).putExtra("item", (ReturnAccount) null));
		// The add button starts the add form for a result, the same way the empty row does on the
		// manage screen.
		picker.findViewById(R.id.btn_add_account).performClick();
		IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
		Activity form = AppHost.open(started.intent);

		type(form, R.id.et_account, "lisi@example.com");
		type(form, R.id.et_name, "Li Si");
		form.findViewById(R.id.btn_confirm).performClick();
		AppHost.runUntil("the form closes", form::isFinishing);
		shadowOf(picker).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		// Right after the result arrives, the picker already lists the new address.
		assertTrue(AppHost.visibleTexts(picker).contains("lisi@example.com"));

		// Tapping the account row sets the result to that account, carrying both the address and
		// the holder name.
		picker.findViewById(R.id.ll_account).performClick();
		assertEquals("lisi@example.com", picked(picker, ReturnAccount.class).getAccount());
		assertEquals("Li Si", picked(picker, ReturnAccount.class).getName());
	}

	// ---- the branches they rest on ----

	@Test
	public void cardNumberFailingTheCheckIsRefused() {
		// Only the bank type is set, which opens the form in card mode; no member is registered in
		// this test.
		ReturnAccount unionpay = new ReturnAccount();
		unionpay.setBankType(AppConstants.PAY_UNIONPAY);
		Activity form = AppHost.open(intent(AddReturnAccountActivity.class).putExtra("item", unionpay));
		type(form, R.id.et_account, "6222020200000000007");
		type(form, R.id.et_name, "Li Si");
		View confirm = form.findViewById(R.id.btn_confirm);
		// no bank picked yet
		assertFalse(confirm.isEnabled());
		form.findViewById(R.id.rl_choose_bank).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_choose_bank_cbc).performClick();
		// Picking a bank in the dialog enables the confirm button.
		assertTrue(confirm.isEnabled());

		confirm.performClick();
		// Confirming shows the card-invalid toast and leaves the form open.
		assertEquals(form.getString(R.string.toast_card_invalid), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void editedReturnAccountKeepsItsIdWithTheNewHolder() {
		register();
		// The account is created through the API, not the screen, so the test starts from a stored
		// row whose bank id is known.
		int id = addOnServer("wang@example.com");
		ReturnAccountManageActivity manage = (ReturnAccountManageActivity) AppHost.open(intent(ReturnAccountManageActivity.class));
		AppHost.runUntil("the stored account", () -> shows(manage.alipayFragment, "wang@example.com"));

		// Tapping a stored row opens its edit dialog.
		click(manage.alipayFragment, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_name)).setText("Wang Wu");
		dialog.findViewById(R.id.btn_confirm).performClick();
		AppHost.runUntil("the new holder", () -> shows(manage.alipayFragment, "Wang Wu"));

		ReturnAccount[] stored = ReturnAccountDao.getInstance(app()).getAll();
		// Exactly one row remains and it keeps the same bank id, so the edit updated the account
		// in place rather than adding a new one.
		assertEquals(1, stored.length);
		assertEquals(id, stored[0].getBankId());
		assertEquals("Wang Wu", stored[0].getName());
	}

	@Test
	public void deletedReturnAccountIsGoneHereAndOnTheServer() {
		register();
		addOnServer("zhao@example.com");
		ReturnAccountManageActivity manage = (ReturnAccountManageActivity) AppHost.open(intent(ReturnAccountManageActivity.class));
		AppHost.runUntil("the stored account", () -> shows(manage.alipayFragment, "zhao@example.com"));

		click(manage.alipayFragment, 0);
		// The first delete is on the edit dialog; the second getLatestDialog call finds the newer
		// dialog that the first click opened, and its delete button confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		AppHost.runUntil("the account gone", () -> !shows(manage.alipayFragment, "zhao@example.com"));
		// getAll returns null rather than an empty array when the table has no rows; addOnServer
		// also waits on null.
		assertNull(ReturnAccountDao.getInstance(app()).getAll());

		// the empty table sends the next screen to the server, which no longer has it either
		ReturnAccountManageActivity again = (ReturnAccountManageActivity) openAndLoad(intent(ReturnAccountManageActivity.class));
		// openAndLoad has waited for the server's answer, so the absence here reflects the
		// server's list, not only the local one.
		assertFalse(shows(again.alipayFragment, "zhao@example.com"));
	}

	@Test
	public void storedPayAccountsAreShownWithoutAskingTheServer() {
		register();
		Account stored = new Account();
		// The row is saved straight into the local table with account id 7, before any screen has
		// run.
		stored.setAccountId(7);
		stored.setName("yhd");
		stored.setPhone("kept_here");
		PayAccountDao.getInstance(app()).save(stored);

		Activity screen = AppHost.open(intent(PayAccountManageActivity.class));
		// the server has nothing for this member: had it been asked, its answer would empty the table
		long end = System.currentTimeMillis() + 1000;
		// The condition reads the wall clock, so runUntil just lets queued work run for about a
		// second.
		AppHost.runUntil("a second", () -> System.currentTimeMillis() > end);
		assertEquals("kept_here", text(screen, R.id.tv_account_yhd));
		// The table still holds exactly the one row saved above.
		assertEquals(1, PayAccountDao.getInstance(app()).getAll().length);
	}

	@Test
	public void preselectedPayAccountIsTicked() {
		// No member is registered; the picker is opened with jd as the preselected item.
		Account jd = new Account();
		jd.setName("jd");
		jd.setPhone("my_jd");
		PayAccountDao.getInstance(app()).save(jd);
		Activity picker = AppHost.open(intent(ChoosePayAccountActivity.class).putExtra("item", jd));
		// Only the preselected row shows its tick; the tb row's tick is gone.
		assertEquals(View.VISIBLE, picker.findViewById(R.id.iv_select_account_jd).getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.iv_select_account_tb).getVisibility());
	}

	@Test
	public void returnAccountsWithoutLoginOpenTheLogin() {
		// With nobody logged in, the toast openAndLoad waits for is the server's refusal, after
		// which the screen starts LoginActivity.
		Activity screen = openAndLoad(intent(ReturnAccountManageActivity.class));
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- helpers ----

	private static Context app() {
		// The Robolectric application serves as the context for intents, DAOs and ApiClient calls.
		return RuntimeEnvironment.getApplication();
	}

	private static Intent intent(Class<? extends Activity> screen) {
		return new Intent(app(), screen);
	}

	/** Opens a screen and runs until the server has answered its request (each answer is toasted). */
	private static Activity openAndLoad(Intent intent) {
		// The count is taken before opening, and the wait needs a strictly larger count, so a
		// toast from an earlier step cannot end it.
		int toasts = ShadowToast.shownToastCount();
		Activity screen = AppHost.open(intent);
		AppHost.runUntil("the server's answer", () -> ShadowToast.shownToastCount() > toasts);
		return screen;
	}

	/** A new member, registered through the call RegisterActivity makes, and so logged in. */
	private static void register() {
		// The nanoTime suffix gives each call its own account name, so registrations within one
		// run never clash.
		String account = "acct" + System.nanoTime();
		// Password and repeat are both "pw" and the last two fields are empty. Both error paths
		// throw AssertionError, so a failed registration fails the test.
		ApiClient.getInstance().postSixFields(app(), account, "pw", "pw", "", "", new UserLoadCallback() {
			@Override
			public void onError(String error) {
				throw new AssertionError(error);
			}

			@Override
			public void onSuccess(SheepDetailBean user, String message) {
			}
		}, error -> {
			throw new AssertionError(error);
		});
		// The wait treats a non-zero getPageIndex on the stored user as the sign that the member
		// has been saved.
		AppHost.runUntil("registered", () -> UserDao.getInstance(app()).loadUser().getPageIndex() != 0);
	}

	/** Logs in through the call LoginActivity makes. */
	private static void login(String account, String password) {
		// Both error callbacks throw, so a refused login fails the test instead of leaving it
		// waiting.
		ApiClient.getInstance().postPair(app(), account, password, new UserCallback() {
			@Override
			public void onError(String error) {
				throw new AssertionError(error);
			}

			@Override
			public void onSuccess(SheepDetailBean user, String message) {
			}
		}, error -> {
			throw new AssertionError(error);
		});
		AppHost.runUntil("logged in", () -> UserDao.getInstance(app()).loadUser().getPageIndex() != 0);
	}

	/** An Alipay account added through the call AddReturnAccountActivity makes; its bank id. */
	private static int addOnServer(String alipay) {
		// onComplete throws, so that path fails the test; onError is left empty, and success is
		// detected from the local table instead.
		ApiClient.getInstance().fetchNumbered(app(), 1, "Holder", alipay, "", AppConstants.PAY_ALIPAY, "", new SplitCallback() {
			@Override
			public void onError(String message) {
			}

			@Override
			public void onComplete(String message) {
				throw new AssertionError(message);
			}
		}, error -> {
			throw new AssertionError(error);
		});
		// getAll stays null until the first row arrives, so this relies on the table being empty
		// beforehand, as it is just after register.
		AppHost.runUntil("the account added", () -> ReturnAccountDao.getInstance(app()).getAll() != null);
		return ReturnAccountDao.getInstance(app()).getAll()[0].getBankId();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static <T> T picked(Activity picker, Class<T> type) {
		// Reads the "item" extra of the picker's result intent and casts it; the cast throws if
		// the extra has another type.
		return type.cast(shadowOf(picker).getResultIntent().getSerializableExtra("item"));
	}

	private static boolean shows(AccountLabelFragment tab, String text) {
		// getView is null before the tab's fragment has made its view, and that counts as not
		// showing the text.
		return tab.getView() != null && AppHost.visibleTexts(tab.getView()).contains(text);
	}

	/** Taps a row of a tab's list, once the list shows its rows. */
	private static void click(AccountLabelFragment tab, int position) {
		// getChildCount counts only the rows the list has laid out, so the wait ends once the row
		// at position is drawn.
		AppHost.runUntil("the tab's rows", () -> tab.getView() != null
				&& ((ListView) tab.getView().findViewById(R.id.list_return_account_label)).getChildCount() > position);
		ListView list = (ListView) tab.getView().findViewById(R.id.list_return_account_label);
		// The row's position doubles as its item id in the click.
		list.performItemClick(list.getChildAt(position), position, position);
	}
}
