/*
 * Drives the share-posting flow end to end under Robolectric. Pictures are written as real JPEGs
 * in a temporary folder and listed through a content provider registered under the media store's
 * authority. The compose screen opens the album, the picks come back as activity results, and the
 * post goes to the local API server. setUp gives every test a fresh request queue, a logged-out
 * token and an empty picture list. Helpers open the compose screen or the album, hand the compose
 * screen a pick directly, and register and log in a new member; LoginActivityTest also uses call()
 * to reach the server outside the app.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.MyAccountActivity;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.activity.SendNewShareActivity;
import com.altaro.fangyangtuan.views.choosepic.ImageHome;
import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

/**
 * Shares (issue 16): posting one with pictures picked from the album, finding it in my shares and
 * opening it; the checks the post rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

	/**
	 * JUnit creates this folder before each test and deletes it afterwards, so the JPEGs photo()
	 * writes never outlive their test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The device's picture store as the album reads it: one row per picture written by a test. */
	public static class Album extends ContentProvider {
		/**
		 * Static, so the instance Robolectric creates and the test's photo() calls share one list.
		 * Each row is {id, path, bucket, date modified}, in the column order query() declares, and
		 * setUp clears it.
		 */
		static final List<Object[]> rows = new ArrayList<Object[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any other URI gets null, so only the external images table has rows.
			if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				return null;
			}
			// Selection, arguments and order are ignored, and rows come back in the order photo()
			// added them. The full-selection test relies on this to put its tenth photo first
			// after the camera cell.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
					MediaStore.Images.Media.DATE_MODIFIED });
			for (Object[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		/** The media scan Android asks for when a camera is to write to a file. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Method and arguments are ignored; every call answers the same content URI, the
			// images table with id 0 appended.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI reports JPEG, which matches the files photo() writes.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Nothing is stored: inserts give no URI, and deletes and updates touch no rows.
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

	@Before
	public void setUp() throws Exception {
		AppHost.start();
		// another test may have swapped the request queue for one that keeps requests
		RequestHelper.requestQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
		// Each test starts logged out, and failedUploadIsReportedAndTheShareStays depends on that.
		RequestUrls.clearToken();
		Album.rows.clear();
		// Registers Album under the media store's authority, so the app's queries for device
		// images reach the rows above.
		Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void postedShareWithTwoPicturesIsInMySharesAndOpens() throws Exception {
		// Element 2 of the answer is the account name, which the detail screen must show as the
		// author at the end.
		String account = logInAsNewMember("sharer")[2];
		// Two photos give the album three cells: the camera cell at position 0, then photos 1 and
		// 2.
		photo("DCIM", 1);
		photo("DCIM", 2);
		SendNewShareActivity send = open();

		// the album opens at once; two pictures are ticked and taken
		Intent toAlbum = shadowOf(send).peekNextStartedActivityForResult().intent;
		ImageHome album = (ImageHome) AppHost.follow(send);
		GridView grid = (GridView) album.findViewById(R.id.image_home_gridview);
		AppHost.runUntil("the album shows the camera cell and two pictures", () -> grid.getChildCount() == 3);
		// Positions 1 and 2 skip the camera cell at 0.
		grid.getChildAt(1).findViewById(R.id.iv_choose).performClick();
		grid.getChildAt(2).findViewById(R.id.iv_choose).performClick();
		album.findViewById(R.id.btn_complete).performClick();
		// Hands the album's result back to the compose screen, as Android would once the album
		// finishes; receiveResult matches it to the request by its intent.
		shadowOf(send).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

		String text = "两张照片的晒单，颜色很正";
		((EditText) send.findViewById(R.id.et_content)).setText(text);
		// The text has twelve characters and two pictures are attached, so neither refusal tested
		// in shareNeedsTenCharactersAndAPicture applies.
		send.findViewById(R.id.rl_top_right_icon).performClick();
		AppHost.runUntil("the share is sent", send::isFinishing);
		assertEquals("晒单发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
		// The default of 0 makes a missing refresh extra fail this check.
		assertEquals(1, shadowOf(send).getResultIntent().getIntExtra("refresh", 0));

		// my shares, from my account
		Activity mine = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
		mine.findViewById(R.id.ll_my_share).performClick();
		Activity shares = AppHost.follow(mine);
		ListView list = (ListView) shares.findViewById(R.id.list_share);
		// Exactly one row is expected: the member is new, so the share just posted is its only
		// one.
		AppHost.runUntil("my shares show the new one", () -> list.getChildCount() == 1);
		// The name view's tag holds the ShareInfo its row shows, so the test reads the share's
		// data rather than its displayed text.
		ShareInfo shown = (ShareInfo) list.getChildAt(0).findViewById(R.id.tv_name).getTag();
		assertEquals(text, shown.getTitle());
		// its cover is the first picture uploaded
		assertTrue(shown.getProductImage(), shown.getProductImage().contains("/imageServer/up/"));
		// The row also has to show the completed-status string.
		assertTrue(AppHost.visibleTexts(shares).contains(shares.getString(R.string.fangyangtuan_status_share_complete)));

		list.performItemClick(list.getChildAt(0), 0, 0);
		NewShareDetailActivity detail = (NewShareDetailActivity) AppHost.follow(shares);
		// The author is matched by the account name, which logInAsNewMember made unique.
		AppHost.runUntil("the share shows its author", () -> AppHost.visibleTexts(detail).contains(account));
	}

	@Test
	public void shareNeedsTenCharactersAndAPicture() throws Exception {
		SendNewShareActivity send = open();
		EditText content = (EditText) send.findViewById(R.id.et_content);

		// Thirteen characters, long enough, but no picture has been picked yet.
		content.setText("十个字以上的内容但没有图片");
		send.findViewById(R.id.rl_top_right_icon).performClick();
		assertEquals(send.getString(R.string.toast_input_more_for_share), ShadowToast.getTextOfLatestToast());

		// Now a picture is attached, so only the length can be refused.
		pick(send, photo("DCIM", 1));
		// Seven characters with its padding and three without, so it is under ten either way.
		content.setText("  太短了  ");
		// Reset so the assertion below can pass only on a toast shown after this point.
		ShadowToast.reset();
		send.findViewById(R.id.rl_top_right_icon).performClick();
		assertEquals(send.getString(R.string.toast_input_more_for_share), ShadowToast.getTextOfLatestToast());
		// The screen stays open after both refusals.
		assertTrue(!send.isFinishing());
	}

	@Test
	public void failedUploadIsReportedAndTheShareStays() throws Exception {
		// no member is logged in, so the stand-in refuses the picture
		SendNewShareActivity send = open();
		pick(send, photo("DCIM", 1));
		((EditText) send.findViewById(R.id.et_content)).setText("一张照片的晒单，上传会失败");

		send.findViewById(R.id.rl_top_right_icon).performClick();
		// The upload runs through the request queue, so the test waits until the upload error
		// toast is the latest one.
		AppHost.runUntil("the upload fails", () -> send.getString(R.string.profile_album_upload_error)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!send.isFinishing());
	}

	@Test
	public void aPictureGoneBeforeTheSendIsAFailedUpload() throws Exception {
		logInAsNewMember("gone");
		SendNewShareActivity send = open();
		pick(send, photo("DCIM", 1));
		// Deleted after picking, so the PhotoItem still names a path that has no file behind it
		// when the send starts.
		new File(folder.getRoot(), "DCIM/IMG_1.jpg").delete();
		((EditText) send.findViewById(R.id.et_content)).setText("一张照片的晒单，照片已被删掉");

		send.findViewById(R.id.rl_top_right_icon).performClick();
		// The member is logged in this time, so the failure comes from the missing file alone, and
		// it must show the same toast as a refused upload.
		AppHost.runUntil("the upload fails", () -> send.getString(R.string.profile_album_upload_error)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!send.isFinishing());
	}

	@Test
	public void previewRemovesAPictureFromTheSelection() throws Exception {
		photo("DCIM", 1);
		// Photo 2 is the one expected to survive the preview.
		PhotoItem second = photo("DCIM", 2);
		// The album is opened with nothing selected.
		ImageHome album = album(new ArrayList<PhotoItem>());
		GridView grid = (GridView) album.findViewById(R.id.image_home_gridview);
		grid.getChildAt(1).findViewById(R.id.iv_choose).performClick();
		grid.getChildAt(2).findViewById(R.id.iv_choose).performClick();

		album.findViewById(R.id.rl_preview).performClick();
		// The preview button starts the preview for a result, and getNext takes that request off
		// the queue.
		Intent toPreview = shadowOf(album).getNextStartedActivityForResult().intent;
		// delivered() gives the preview its own copy of the selection. Without it, a removal there
		// would change the album's list directly instead of reaching it only through the result.
		Activity preview = AppHost.open(delivered(toPreview));
		// (1/2) means the first of two selected pictures is shown.
		AppHost.runUntil("the preview counts two pictures", () -> AppHost.visibleTexts(preview).contains("(1/2)"));
		// Deletes the shown picture, photo 1, once the confirmation dialog's OK is clicked.
		preview.findViewById(R.id.iv_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(AppHost.visibleTexts(preview).contains("(1/1)"));
		preview.findViewById(R.id.btn_complete).performClick();
		// The result is copied as well, so the album reads the list in the form Android would hand
		// it over.
		shadowOf(album).receiveResult(toPreview, shadowOf(preview).getResultCode(), delivered(shadowOf(preview).getResultIntent()));

		// Taking the preview's result finishes the album, and the album's own result carries the
		// one picture left.
		assertTrue(album.isFinishing());
		List<?> kept = (List<?>) shadowOf(album).getResultIntent().getSerializableExtra("pic");
		assertEquals(1, kept.size());
		// Compared by displayName, because the list came back through a parcel as new objects.
		assertEquals(second.displayName, ((PhotoItem) kept.get(0)).displayName);
	}

	@Test
	public void fullSelectionRefusesAnotherPictureAndTheCamera() throws Exception {
		photo("DCIM", 10); // the one not yet chosen, first in the grid
		// Nine chosen photos, ids 1 to 9, fill the selection. The expected messages put 9 in place
		// of % as the limit.
		ArrayList<PhotoItem> nine = new ArrayList<PhotoItem>();
		for (int id = 1; id <= 9; id++) {
			nine.add(photo("DCIM", id));
		}
		ImageHome album = album(nine);
		GridView grid = (GridView) album.findViewById(R.id.image_home_gridview);

		// Child 1 is photo 10, which is not chosen, so ticking it is refused with the limit
		// message.
		grid.getChildAt(1).findViewById(R.id.iv_choose).performClick();
		assertEquals(album.getString(R.string.toast_max_choose_error).replace("%", "9"), ShadowToast.getTextOfLatestToast());
		// Child 0 is the camera cell; it is refused as well and starts nothing.
		grid.getChildAt(0).findViewById(R.id.iv_pic).performClick();
		assertEquals(album.getString(R.string.choose_pic_error).replace("%", "9"), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(album).getNextStartedActivity());

		// with room again the camera opens, writing into a file of its own
		grid.getChildAt(2).findViewById(R.id.iv_choose).performClick();
		grid.getChildAt(0).findViewById(R.id.iv_pic).performClick();
		Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// EXTRA_OUTPUT must name where the camera writes the picture.
		assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
	}

	/** An intent as another activity receives it: Android hands over a copy of its extras. */
	private static Intent delivered(Intent intent) {
		// Writing to a parcel serializes the extras, and reading back from position 0 builds a new
		// intent with new objects. The parcel is recycled even if reading fails.
		Parcel parcel = Parcel.obtain();
		try {
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			return Intent.CREATOR.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}

	/** The album as the compose screen opens it with its current selection, once it has loaded. */
	private static ImageHome album(ArrayList<PhotoItem> selected) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageHome.class);
		// The selection goes in under pic, the same key the album answers with in the preview
		// test.
		intent.putExtra("pic", selected);
		ImageHome album = (ImageHome) AppHost.open(intent);
		GridView grid = (GridView) album.findViewById(R.id.image_home_gridview);
		// At least three cells, the camera plus two pictures; every caller writes two or more
		// photos first.
		AppHost.runUntil("the album shows its pictures", () -> grid.getChildCount() >= 3);
		return album;
	}

	/** The compose screen as its callers start it, past the album it opens at once. */
	private static SendNewShareActivity open() {
		SendNewShareActivity send = (SendNewShareActivity) AppHost.open(
				new Intent(RuntimeEnvironment.getApplication(), SendNewShareActivity.class));
		// Waits for the album request without taking it, so pick() or a later peek can still read
		// it.
		AppHost.runUntil("the album is asked for", () -> shadowOf(send).peekNextStartedActivityForResult() != null);
		return send;
	}

	/** Hands the compose screen the album's answer with these pictures. */
	private static void pick(SendNewShareActivity send, PhotoItem... pics) {
		// Takes the album request that open() left queued.
		Intent toAlbum = shadowOf(send).getNextStartedActivityForResult().intent;
		ArrayList<PhotoItem> picked = new ArrayList<PhotoItem>();
		for (PhotoItem pic : pics) {
			picked.add(pic);
		}
		Intent result = new Intent();
		// The answer is built here rather than by the album, which skips the grid entirely.
		result.putExtra("result_type", 0);
		result.putExtra("pic", picked);
		shadowOf(send).receiveResult(toAlbum, Activity.RESULT_OK, result);
	}

	/** Writes a JPEG into a folder of the album and lists it there; answers it as the album does. */
	private PhotoItem photo(String bucket, int id) throws Exception {
		File dir = new File(folder.getRoot(), bucket);
		dir.mkdirs();
		File file = new File(dir, "IMG_" + id + ".jpg");
		// A blank 64 by 48 RGB image. Only a real file at the path matters here, not its content.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
		// Date modified is 1000 minus the id, e.g. 999 for id 1 and 990 for id 10.
		Album.rows.add(new Object[] { id, file.getPath(), bucket, 1000 - id });
		// The id matches the row's _ID, and displayName is the file name, e.g. IMG_2.jpg.
		return new PhotoItem(id, file.getName(), file.getPath(), 0, null);
	}

	/**
	 * Registers a new member at the stand-in and logs in as it through the login screen; answers
	 * the registration's session {memberId, token} for calls outside the app.
	 */
	static String[] logInAsNewMember(String prefix) throws Exception {
		// A base-36 nanoTime suffix keeps accounts distinct between tests that share one server.
		String account = prefix + Long.toString(System.nanoTime(), 36);
		// Registered with no session; the reply's first data element is kept.
		JSONObject member = call("register.do", "account=" + account + "&password=123456&againPwd=123456", null);
		LoginActivity login = (LoginActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		((EditText) login.findViewById(R.id.et_login_account)).setText(account);
		((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		// Waits until the app stores a member id, which means the login reply has been handled.
		AppHost.runUntil("the member is logged in", () -> !RequestUrls.getMemberId().isEmpty());
		// The answer comes from the registration reply, with the account name added as a third
		// element.
		return new String[] { member.getString("memberId"), member.getString("token"), account };
	}

	/**
	 * One call to the stand-in outside the app (the shop's side, or setting up a member):
	 * session is {memberId, token} or null; answers data[0].
	 */
	public static JSONObject call(String endpoint, String params, String[] session) throws Exception {
		// The port comes from the stubs.api.port system property, or 8089 when it is unset.
		// Session fields are appended only when a session is given.
		String url = "http://127.0.0.1:" + Integer.getInteger("stubs.api.port", 8089) + "/api/" + endpoint + "?"
				+ params + (session == null ? "" : "&memberId=" + session[0] + "&token=" + session[1]);
		// try-with-resources closes the scanner and the stream even when an assertion fails.
		try (InputStream in = new URL(url).openStream(); Scanner body = new Scanner(in, "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body; an empty body throws instead.
			JSONObject reply = new JSONObject(body.useDelimiter("\\A").next());
			// Any sign other than success fails the test, with the endpoint and the full reply in
			// the message.
			assertEquals(endpoint + ": " + reply, "success", reply.getJSONObject("verify").getString("sign"));
			// An empty data array gives an empty object instead of an index error.
			return reply.getJSONArray("data").length() == 0 ? new JSONObject() : reply.getJSONArray("data").getJSONObject(0);
		}
	}
}
