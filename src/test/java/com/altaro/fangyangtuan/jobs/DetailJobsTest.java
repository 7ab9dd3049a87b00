package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;
import com.altaro.fangyangtuan.ui.activity.NoShareActivity;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

/**
 * A product's and a guide's detail, opened as a home list row opens them, against the API stand-in:
 * what they show, favouriting and sharing a product, and its reply bar.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

	@Before
	public void setUp() {
		AppHost.start();
		// another test may have swapped the request queue for one that keeps requests
		RequestHelper.requestQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
	}

	@Test
	public void productDetailShowsTheStandInsProduct() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSheepDetailActivity.class);
		intent.putExtra("id", 101);
		intent.putExtra("photo", "");
		Activity detail = AppHost.open(intent);

		AppHost.runUntil("the product's shop shows",
				() -> "绵羊小店".equals(((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString()));
		AppHost.runUntil("the product's title shows", () -> AppHost.visibleTexts(detail).contains("夏季雪纺连衣裙"));
	}

	@Test
	public void guideShowsItsSellerPageAndRelatedList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSheepGuideActivity.class);
		intent.putExtra("id", 201);
		intent.putExtra("photo", "");
		Activity guide = AppHost.open(intent);
		ListView related = (ListView) guide.findViewById(R.id.list_like);
		AppHost.runUntil("the related list shows", () -> related.getAdapter().getCount() > 0);

		assertEquals("绵羊小店", ((TextView) guide.findViewById(R.id.tv_seller_name)).getText().toString());
		String url = shadowOf((WebView) guide.findViewById(R.id.WV_WebView_Content)).getLastLoadedUrl();
		assertTrue(url, url.contains("readContext.do") && url.contains("&id=201"));
		assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_like).getVisibility());
	}

	@Test
	public void favouriteOfALoggedInMemberIsInTheStandInsList() throws Exception {
		String[] me = logInAsNewMember("fan");
		NewSheepDetailActivity detail = openProduct(101);
		ImageView icon = (ImageView) detail.findViewById(R.id.iv_top_right2);
		AppHost.runUntil("my view is recorded", () -> icon.getDrawable() != null);

		detail.findViewById(R.id.rl_top_right2).performClick();
		AppHost.runUntil("the favourite is added", () -> detail.getString(R.string.fangyangtuan_add_favourite_success)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.fangyangtuan_icon_favourite_solid_purple, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertTrue(call("getCollect.do", "currPage=1", me).toString().contains("夏季雪纺连衣裙"));
	}

	@Test
	public void sharingOnANonWeChatPlatformEndsInTheSuccessToast() {
		NewSheepDetailActivity detail = openProduct(101);
		detail.findViewById(R.id.rl_top_right).performClick();
		AppHost.runUntil("the share panel opens", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		// WeChat shares report no toast: pick Sina Weibo
		shadowOf(panel).clickOnItem(Arrays.asList(shadowOf(panel).getItems()).indexOf("SINA"));
		AppHost.runUntil("the share is reported", () -> detail.getString(R.string.toast_share_success)
				.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void replyBarOpensTheRepliesOfTheProduct() {
		NewSheepDetailActivity detail = openProduct(101);
		detail.findViewById(R.id.rl_bottom_get_reply).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(NoShareActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("id", 0));
		assertEquals(1, next.getIntExtra("type", 0));
	}

	// ---- helpers ----

	/** The product detail as a home row opens it, once its bottom bar is bound. */
	private static NewSheepDetailActivity openProduct(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSheepDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("photo", "");
		NewSheepDetailActivity detail = (NewSheepDetailActivity) AppHost.open(intent);
		AppHost.runUntil("the product shows", () -> detail.findViewById(R.id.ll_bottom_product).getVisibility() == View.VISIBLE);
		return detail;
	}

	/** A new member registered at the stand-in, logged in through the login screen: {memberId, token, account}. */
	private static String[] logInAsNewMember(String prefix) throws Exception {
		String account = prefix + Long.toString(System.nanoTime(), 36);
		JSONObject member = call("register.do", "account=" + account + "&password=123456&againPwd=123456", null);
		LoginActivity login = (LoginActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		((EditText) login.findViewById(R.id.et_login_account)).setText(account);
		((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		AppHost.runUntil("the member is logged in", () -> !RequestUrls.getMemberId().isEmpty());
		return new String[] { member.getString("memberId"), member.getString("token"), account };
	}

	/** One call to the stand-in outside the app; session is {memberId, token} or null; answers data[0]. */
	private static JSONObject call(String endpoint, String params, String[] session) throws Exception {
		String url = "http://127.0.0.1:" + Integer.getInteger("stubs.api.port", 8089) + "/api/" + endpoint + "?"
				+ params + (session == null ? "" : "&memberId=" + session[0] + "&token=" + session[1]);
		try (InputStream in = new URL(url).openStream(); Scanner body = new Scanner(in, "UTF-8")) {
			JSONObject reply = new JSONObject(body.useDelimiter("\\A").next());
			assertEquals(endpoint + ": " + reply, "success", reply.getJSONObject("verify").getString("sign"));
			return reply.getJSONArray("data").length() == 0 ? new JSONObject() : reply.getJSONArray("data").getJSONObject(0);
		}
	}
}
