/*
 * Drives the account and settings screens end to end: each test opens real activities through
 * AppHost, clicks their views, waits with AppHost.runUntil for server replies and then checks
 * visible text, toasts, the stored member in UserDao and the intents that were started. AppHost is
 * started before each test and stopped after it, and setUp also resets ProfileFragment's static
 * instance so every ProfileActivity builds its own fragment. logIn and register leave a member in
 * UserDao, seen as a non-zero pageIndex; other tests run logged out. shownTexts, assertOpens and
 * showsPicture read the screen the way the tests compare it, and MediaScanner answers the media
 * provider call the camera flow makes.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.callback.UserLoadCallback;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.AboutActivity;
import com.altaro.fangyangtuan.ui.activity.AgreementActivity;
import com.altaro.fangyangtuan.ui.activity.AppealActivity;
import com.altaro.fangyangtuan.ui.activity.ChangePasswordActivity;
import com.altaro.fangyangtuan.ui.activity.CheckUpdateActivity;
import com.altaro.fangyangtuan.ui.activity.EvaluationActivity;
import com.altaro.fangyangtuan.ui.activity.FeedbackActivity;
import com.altaro.fangyangtuan.ui.activity.FunctionIntroductionActivity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.MessageCenterActivity;
import com.altaro.fangyangtuan.ui.activity.MyAccount2Activity;
import com.altaro.fangyangtuan.ui.activity.MyAccountActivity;
import com.altaro.fangyangtuan.ui.activity.MySheepActivity;
import com.altaro.fangyangtuan.ui.activity.OtherAccountActivity;
import com.altaro.fangyangtuan.ui.activity.ProfileActivity;
import com.altaro.fangyangtuan.ui.activity.RebateActivity;
import com.altaro.fangyangtuan.ui.activity.RegisterActivity;
import com.altaro.fangyangtuan.ui.activity.SettingActivity;
import com.altaro.fangyangtuan.ui.activity.UpdateActivity;
import com.altaro.fangyangtuan.ui.fragment.ProfileFragment;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.cropimage.CropImage;
import com.altaro.fangyangtuan.views.MTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The account and settings jobs (issue 13): my account page, account settings (nickname, avatar,
 * logout), the profile summary, update check, feedback, messages, cache, sharing the app, about,
 * and another member's page, against the API stand-in. Tests that change a member register one
 * of their own, since the stand-in keeps its state for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Before
	public void setUp() throws Exception {
		AppHost.start();
		// ProfileActivity takes the one ProfileFragment the class keeps; a test's own is a new one
		Field instance = ProfileFragment.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the first argument of set is null, and so is the new value.
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	// ---- jobs ----

	@Test
	public void myAccountShowsTheMemberAndOpensItsRows() {
		// An existing account that is logged in without registering; its nickname is the one
		// checked below.
		logIn("13800000001", "123456");
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));

		assertEquals(View.VISIBLE, myAccount.findViewById(R.id.ll_has_login).getVisibility());
		assertEquals("羊小咩", text(myAccount, R.id.tv_name));
		// The avatar loads asynchronously; showsPicture waits until a non-square bitmap has
		// replaced the square placeholder.
		AppHost.runUntil("the avatar shows", () -> showsPicture(myAccount));
		assertOpens(myAccount, R.id.ll_my_message, MessageCenterActivity.class);
		assertOpens(myAccount, R.id.rl_set_profile, MyAccount2Activity.class);
		assertOpens(myAccount, R.id.rl_feedback, FeedbackActivity.class);
	}

	@Test
	public void nicknameIsChanged() {
		// a name that breaks the user name rule (USERNAME_REGEX) may be changed
		register("羊-" + System.nanoTime());
		Activity settings = settingsFromMyAccount();
		// Keeping nanoTime modulo 100000000 leaves at most eight digits, so the name stays short
		// while differing between runs.
		String name = "羊毛" + System.nanoTime() % 100000000;

		settings.findViewById(R.id.iv_change_nickname).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_nickname)).setText(" " + name + " ");
		dialog.findViewById(R.id.btn_confirm).performClick();

		AppHost.runUntil("the new nickname shows", () -> name.equals(text(settings, R.id.tv_nickname)));
		assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
		// The change reaches the stored member as well as the screen.
		assertEquals(name, user().getNickname());
		// a name that keeps the rule is not offered for change again
		assertEquals(View.GONE, settingsFromMyAccount().findViewById(R.id.iv_change_nickname).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarIsTakenFromTheAlbumCroppedAndUploaded() throws Exception {
		register();
		Activity settings = settingsFromMyAccount();
		// The URI the gallery result will carry; the resolver's shadow serves the generated JPEG
		// for it.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));

		settings.findViewById(R.id.rl_change_head).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
		Intent gallery = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Handing the picked URI back as the gallery result is what makes the settings screen
		// start the crop.
		shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		Intent cropIntent = shadowOf(settings).getNextStartedActivity();
		// The crop is asked for a 512-pixel-wide output.
		assertEquals(512, cropIntent.getIntExtra("outputX", 0));
		CropImage crop = (CropImage) AppHost.open(cropIntent);
		// cropWindow is private and set only once CropImage has loaded the picture, so the test
		// polls it before pressing save.
		Field cropWindow = CropImage.class.getDeclaredField("cropWindow");
		cropWindow.setAccessible(true);
		AppHost.runUntil("the crop window is ready", () -> {
			try {
				return cropWindow.get(crop) != null;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
		crop.findViewById(R.id.IB_CropImage_Save).performClick();
		AppHost.runUntil("the crop is saved", crop::isFinishing);
		// The saved crop's path, kept so the test can see the file removed afterwards.
		File cropped = new File(shadowOf(crop).getResultIntent().getStringExtra("cropimagepath"));
		// Passing the crop's result back to settings starts the upload.
		shadowOf(settings).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		AppHost.runUntil("the avatar is uploaded", () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// The uploaded avatar's URL is stored in the member's content field.
		assertTrue(user().getContent(), user().getContent().contains("/imageServer/"));
		// the new avatar is shown from the cropped file, which is then deleted
		AppHost.runUntil("the cropped file is shown", () -> !cropped.exists());
	}

	@Test
	public void memberLogsOut() throws Exception {
		register();
		// A saved pay account, so the logout can be shown to clear it.
		PayAccountDao.getInstance(app()).save(payAccount());
		Activity settings = settingsFromMyAccount();

		settings.findViewById(R.id.btn_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();

		AppHost.runUntil("the settings close", settings::isFinishing);
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		// Logout clears the member (pageIndex 0) and leaves the pay account DAO with nothing, so
		// getAll returns null.
		assertEquals(0, user().getPageIndex());
		assertNull(PayAccountDao.getInstance(app()).getAll());
	}

	@Test
	public void profileCountersAreRefreshedFromTheServer() {
		logIn("13800000001", "123456");
		SheepDetailBean stored = user();
		int orders = stored.getStatus();
		// The order count is kept in status; saving -1 makes a refresh from the server visible.
		stored.setStatus(-1);
		UserDao.getInstance(app()).saveUser(stored);

		Activity profile = AppHost.open(new Intent(app(), ProfileActivity.class));

		AppHost.runUntil("the counters are refreshed", () -> String.valueOf(orders).equals(text(profile, R.id.tv_order_count)));
		assertEquals(orders, user().getStatus());
		// Adding "" turns what formatPrice returns into a String for the comparison.
		assertEquals(PublicFunction.formatPrice(stored.getWidth()) + "", text(profile, R.id.tv_consume_sum));
		assertEquals("羊小咩", text(profile, R.id.tv_nickname));
		AppHost.runUntil("the avatar shows", () -> showsPicture(profile));
		assertOpens(profile, R.id.rl_has_login, MyAccount2Activity.class);
		assertOpens(profile, R.id.rl_message_center, MessageCenterActivity.class);
		assertOpens(profile, R.id.rl_my_sheep, MySheepActivity.class);
		assertOpens(profile, R.id.rl_rebate, RebateActivity.class);
		assertOpens(profile, R.id.rl_appeal, AppealActivity.class);
		assertOpens(profile, R.id.rl_comment, EvaluationActivity.class);
		assertOpens(profile, R.id.rl_setting, SettingActivity.class);
		assertOpens(profile, R.id.rl_about, AboutActivity.class);
	}

	@Test
	public void updateIsOfferedFromMyAccount() {
		// No login here: the update check runs for a logged-out visitor too.
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));

		myAccount.findViewById(R.id.rl_check_update).performClick();

		// Waits for a dialog that has btn_update, since another dialog may be the latest one
		// before the update dialog appears.
		AppHost.runUntil("the update dialog shows", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_update) != null);
		String information = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_information))
				.getText().toString();
		assertTrue(information, information.startsWith(app().getString(R.string.fangyangtuan_latest_version) + "1.3.0"));
		assertTrue(information, information.contains("新增爆料功能"));
	}

	@Test
	public void checkUpdateScreenShowsTheNewVersion() {
		Activity about = AppHost.open(new Intent(app(), AboutActivity.class));
		about.findViewById(R.id.rl_check_for_update).performClick();
		Activity check = AppHost.follow(about);

		AppHost.runUntil("the new version shows", () -> check.findViewById(R.id.btn_update).isShown());
		// The new-version string has "%" where the version goes, so the expected text replaces it
		// with "1.3.0".
		assertEquals(app().getString(R.string.fangyangtuan_have_new_version).replace("%", "1.3.0"),
				text(check, R.id.tv_new_version));
		assertEquals("发现新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateScreenShowsTheVersionItIsGiven() {
		// UpdateActivity is built directly with an updateinfo JSON extra, so no server call is
		// involved; setup runs its lifecycle until it is resumed.
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, new Intent(app(), UpdateActivity.class)
				.putExtra("updateinfo", "{\"curr_ver\":\"4\",\"versionName\":\"1.4.0\",\"memo\":\"修复\",\"down_url\":\"\"}"))
				.setup().get();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.tv_update_information)).getText().toString().contains("1.4.0"));
		// Choosing later closes the dialog and finishes the screen.
		dialog.findViewById(R.id.btn_do_later).performClick();
		assertTrue(update.isFinishing());
	}

	@Test
	public void feedbackIsSent() {
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));
		myAccount.findViewById(R.id.rl_feedback).performClick();
		Activity feedback = AppHost.follow(myAccount);

		// Picks the bug category, whose marker must show once the feedback has been sent.
		feedback.findViewById(R.id.rl_feedback_bug).performClick();
		((EditText) feedback.findViewById(R.id.et_content)).setText("  详情页打不开  ");
		feedback.findViewById(R.id.btn_send).performClick();

		AppHost.runUntil("the feedback is taken", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_feedback_bug).getVisibility());
	}

	@Test
	public void messagesShowInTheirTabs() {
		logIn("13800000001", "123456");
		Activity messages = AppHost.open(new Intent(app(), MessageCenterActivity.class));

		// The two tabs load independently, so the test waits until both texts appear.
		AppHost.runUntil("both tabs are loaded", () -> shownTexts(messages).contains("返利到账")
				&& shownTexts(messages).contains("系统公告"));
		List<String> texts = shownTexts(messages);
		// the first tab holds type 2 (the member's own), the second type 1 (notices)
		assertTrue(texts.toString(), texts.indexOf("返利到账") < texts.indexOf("系统公告"));
	}

	@Test
	public void cacheIsClearedFromMyAccount() throws Exception {
		// A 2048-byte file in the upload cache, so the capacity label starts as something other
		// than the empty text.
		File cached = new File(PublicFunction.getUploadCacheDir(app()), "IMG_1.jpg");
		cached.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cached);
		out.write(new byte[2048]);
		out.close();
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));
		assertFalse(app().getString(R.string.fangyangtuan_null).equals(text(myAccount, R.id.tv_cache_capacity)));

		myAccount.findViewById(R.id.rl_clean_cache).performClick();

		// Clearing happens within the click, so these checks need no wait.
		assertFalse(cached.exists());
		assertEquals(app().getString(R.string.fangyangtuan_null), text(myAccount, R.id.tv_cache_capacity));
		assertEquals(app().getString(R.string.toast_clear_cache_complete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsClearTheCacheAndTheSavedLogins() {
		// Config key 6 holds the saved logins as a JSON array; clearing the cache leaves it as "".
		ConfigDao.getInstance(app()).saveConfig(6, "[{\"account\":\"a\",\"password\":\"b\",\"head\":\"\"}]");
		Activity setting = AppHost.open(new Intent(app(), SettingActivity.class));

		setting.findViewById(R.id.btn_clear_cache).performClick();

		assertEquals("", ConfigDao.getInstance(app()).getConfig(6));
		assertEquals(app().getString(R.string.toast_clear_cache_complete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appIsSharedToThePlatformPicked() {
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));

		myAccount.findViewById(R.id.rl_share_to_friend).performClick();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		// The share panel's third item is labelled "SINA"; picking it ends in the success toast.
		assertEquals("SINA", shadowOf(panel).getItems()[2].toString());
		shadowOf(panel).clickOnItem(2);
		AppHost.runUntil("the share is reported", () -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(app().getString(R.string.toast_share_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutOpensItsPagesAndDialsCustomerService() {
		Activity about = AppHost.open(new Intent(app(), AboutActivity.class));
		assertOpens(about, R.id.rl_feedback, FeedbackActivity.class);
		about.findViewById(R.id.rl_function_introduction).performClick();
		Activity introduction = AppHost.follow(about);
		assertTrue(introduction instanceof FunctionIntroductionActivity);
		assertTrue(AppHost.visibleTexts(introduction).contains(app().getString(R.string.fangyangtuan_function_introduction)));

		about.findViewById(R.id.rl_customer_service_phone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_call).performClick();

		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + app().getString(R.string.fangyangtuan_customer_service_phone), dial.getData().toString());
		// Pressing call also dismisses the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// the agreement is a page of its own, which nothing in the app opens
		Activity agreement = AppHost.open(new Intent(app(), AgreementActivity.class));
		assertTrue(AppHost.visibleTexts(agreement).contains(app().getString(R.string.fangyangtuan_agreement)));
	}

	@Test
	public void otherMembersPageShowsTheirRepliesRevelationsAndShares() {
		// Opens member 3's page with his name and an empty photo, as the caller would pass them.
		Activity other = AppHost.open(new Intent(app(), OtherAccountActivity.class).putExtra("id", 3)
				.putExtra("name", "爱放羊").putExtra("photo", ""));

		assertEquals("爱放羊", text(other, R.id.tv_name));
		// a reply of his may name the share too, so the shares tab is loaded once the title stands
		// after his revelation
		AppHost.runUntil("the three tabs are loaded", () -> shownTexts(other).containsAll(
				Arrays.asList("有没有XL码？", "历史低价")) && shownTexts(other).lastIndexOf("连衣裙到货，返利也到了")
						> shownTexts(other).indexOf("历史低价"));
		List<String> texts = shownTexts(other);
		// the tabs in their order: replies, revelations, shares
		assertTrue(texts.toString(), texts.indexOf("有没有XL码？") < texts.indexOf("历史低价")
				&& texts.indexOf("历史低价") < texts.lastIndexOf("连衣裙到货，返利也到了"));
		// This text must not appear on this member's page.
		assertFalse(texts.toString(), texts.contains("耳机开箱"));
	}

	// ---- the branches they rest on ----

	@Test
	public void loggedOutMyAccountSendsItsRowsToLogin() {
		// Logged out, so the no-login block shows and the rows lead to LoginActivity.
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));

		assertEquals(View.VISIBLE, myAccount.findViewById(R.id.ll_not_login).getVisibility());
		assertEquals(View.GONE, myAccount.findViewById(R.id.rl_set_profile).getVisibility());
		// The placeholder avatar resource is shown while nobody is logged in.
		assertEquals(R.drawable.fangyangtuan_avatar,
				shadowOf(((ImageView) myAccount.findViewById(R.id.iv_head)).getDrawable()).getCreatedFromResId());
		assertOpens(myAccount, R.id.iv_head, LoginActivity.class);
		assertOpens(myAccount, R.id.ll_my_share, LoginActivity.class);
		assertOpens(myAccount, R.id.ll_my_message, LoginActivity.class);
	}

	@Test
	public void loggedOutProfileOffersLoginAndRegisterButNoMessages() {
		Activity profile = AppHost.open(new Intent(app(), ProfileActivity.class));

		assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_not_login).getVisibility());
		// The order count falls back to "0" with no member.
		assertEquals("0", text(profile, R.id.tv_order_count));
		assertOpens(profile, R.id.btn_register, RegisterActivity.class);
		assertOpens(profile, R.id.btn_login, LoginActivity.class);
		profile.findViewById(R.id.rl_message_center).performClick();
		// The message center row starts nothing while logged out; it only shows the not-logged-in
		// toast.
		assertNull(shadowOf(profile).getNextStartedActivity());
		assertEquals(app().getString(R.string.toast_not_login), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void takenNicknameIsRefused() {
		register("羊-" + System.nanoTime());
		Activity settings = settingsFromMyAccount();
		String before = text(settings, R.id.tv_nickname);
		// The registered nickname breaks the rule, so the change icon is offered.
		assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_change_nickname).getVisibility());

		settings.findViewById(R.id.iv_change_nickname).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_nickname)).setText("爱放羊");
		dialog.findViewById(R.id.btn_confirm).performClick();

		AppHost.runUntil("the refusal shows", () -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
		// A refused change leaves the label as it was.
		assertEquals(before, text(settings, R.id.tv_nickname));
	}

	@Test
	public void cameraPhotoGoesToTheCrop() {
		register();
		// Registers MediaScanner under the MediaStore authority so the camera flow's call to the
		// media provider gets an answer.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		Activity settings = settingsFromMyAccount();

		settings.findViewById(R.id.iv_head).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
		Intent camera = shadowOf(settings).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes to the file named in its intent, so the result carries no data.
		shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);

		Intent crop = shadowOf(settings).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		File photo = new File(crop.getStringExtra("imagepath"));
		// The photo to crop lies directly in the upload cache directory.
		assertEquals(PublicFunction.getUploadCacheDir(app()).getAbsolutePath(), photo.getParent());
		assertEquals(512, crop.getIntExtra("outputY", 0));
	}

	@Test
	public void blankFeedbackCannotBeSent() {
		Activity feedback = AppHost.open(new Intent(app(), FeedbackActivity.class));
		EditText content = (EditText) feedback.findViewById(R.id.et_content);

		content.setText("建议");
		// Sending is allowed only while the content is not blank: "建议" enables the button and
		// three spaces disable it.
		assertTrue(feedback.findViewById(R.id.btn_send).isEnabled());
		content.setText("   ");
		assertFalse(feedback.findViewById(R.id.btn_send).isEnabled());
	}

	@Test
	public void weixinShareGetsNoToast() {
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));

		myAccount.findViewById(R.id.rl_share_to_friend).performClick();
		// The first item of the share panel.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppHost.runUntil("the panel closes", () -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Choosing that item closes the panel without showing any toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static SheepDetailBean user() {
		return UserDao.getInstance(app()).loadUser();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts the screen shows, with those that an MTextView draws itself, in layout order. */
	private static List<String> shownTexts(Activity activity) {
		// Starts at the decor view, so every visible view in the window is walked.
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// An invisible view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		try {
			if (view instanceof MTextView) {
				// MTextView draws its own text from its private content field, so getText would
				// not show it; a null content is added as "null".
				Field content = MTextView.class.getDeclaredField("content");
				content.setAccessible(true);
				texts.add(String.valueOf(content.get(view)));
			} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Whether the avatar shows a picture: the stand-in's are 480 × 320, the placeholder is square. */
	private static boolean showsPicture(Activity activity) {
		Drawable shown = ((ImageView) activity.findViewById(R.id.iv_head)).getDrawable();
		// The placeholder is square and the served pictures are 480 by 320, so any non-square
		// bitmap counts as a loaded picture.
		return shown instanceof BitmapDrawable
				&& ((BitmapDrawable) shown).getBitmap().getWidth() != ((BitmapDrawable) shown).getBitmap().getHeight();
	}

	/** Clicks the view and checks which screen it started. */
	private static void assertOpens(Activity activity, int id, Class<? extends Activity> screen) {
		activity.findViewById(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// When nothing was started, the expected class name is compared with null, so the
		// assertion fails with a message instead of a NullPointerException.
		assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
	}

	/** The account settings, opened from my account page as a member does. */
	private static Activity settingsFromMyAccount() {
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));
		myAccount.findViewById(R.id.rl_set_profile).performClick();
		return AppHost.follow(myAccount);
	}

	/** Logs in through LoginActivity's own views. */
	private static void logIn(String account, String password) {
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		((EditText) login.findViewById(R.id.et_login_account)).setText(account);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		// The member counts as logged in once the stored one has a non-zero pageIndex.
		AppHost.runUntil("logged in", () -> user().getPageIndex() != 0);
	}

	/** A new member, registered through the call RegisterActivity makes, and so logged in. */
	private static void register() {
		register("");
	}

	/** The same, with a nickname (the stand-in names a member by the account when it gets none). */
	private static void register(String nickname) {
		// nanoTime makes the account differ from those registered earlier in the run.
		String account = "acct" + System.nanoTime();
		// Account, the password twice, an empty value and the nickname, as RegisterActivity sends
		// them; either error path fails the test at once.
		ApiClient.getInstance().postSixFields(app(), account, "pw", "pw", "", nickname, new UserLoadCallback() {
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
		// Registering also logs the new member in, seen as a non-zero pageIndex.
		AppHost.runUntil("registered", () -> user().getPageIndex() != 0);
	}

	/**
	 * The system's media provider, which Android asks to scan the file a camera intent names (as
	 * it does for apps that target an SDK before 30); Robolectric has none.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Answers any call with a content URI under EXTRA_STREAM.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static Account payAccount() {
		// Only id, name and phone are set; the logout test needs just some saved row.
		Account account = new Account();
		account.setAccountId(1);
		account.setName("tb");
		account.setPhone("nut_lover");
		return account;
	}

	private static byte[] jpeg() {
		// A 640 by 480 bitmap filled with one colour and compressed as JPEG at quality 90, served
		// as the album picture.
		Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3366cc);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
