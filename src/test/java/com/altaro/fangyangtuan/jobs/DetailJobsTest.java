/*
 * Robolectric tests that open the product detail and guide screens with the extras a list row
 * gives them (an "id" and an empty "photo"), then check what those screens render, favouriting,
 * sharing, the reply bar and the reload after a sign-in broadcast. Each test gets its own AppHost
 * run: it is started in setUp and stopped in tearDown. Replies arrive asynchronously, so every
 * check first waits through AppHost.runUntil with a description and a condition, and reads views
 * only after that. Member login and direct API calls come from ShareJobsTest's static helpers.
 */
package com.altaro.fangyangtuan.jobs;

import static com.altaro.fangyangtuan.jobs.ShareJobsTest.call;
import static com.altaro.fangyangtuan.jobs.ShareJobsTest.logInAsNewMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;
import com.altaro.fangyangtuan.ui.activity.NoShareActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.android.volley.toolbox.Volley;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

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

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void productDetailShowsTheStandInsProduct() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSheepDetailActivity.class);
		// Product 101 of the seeded data; the empty photo extra is the value the helper below also
		// sends.
		intent.putExtra("id", 101);
		intent.putExtra("photo", "");
		Activity detail = AppHost.open(intent);

		// The shop name is read from its own TextView, while the title is looked for among all
		// visible texts, so a layout change to either is caught separately.
		AppHost.runUntil("the product's shop shows",
				() -> "绵羊小店".equals(((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString()));
		AppHost.runUntil("the product's title shows", () -> AppHost.visibleTexts(detail).contains("夏季雪纺连衣裙"));

		// the title chip lists the items of the product's class
		ViewGroup chips = (ViewGroup) detail.findViewById(R.id.v_tag);
		// The first child of the tag group is the title chip; the page it starts is reached
		// through AppHost.follow on the detail that started it.
		chips.getChildAt(0).performClick();
		Activity results = AppHost.follow(detail);
		AppHost.runUntil("the guides page shows the class's guide",
				() -> HomeJobsTest.shownTitles(results).contains("夏天穿什么：雪纺连衣裙挑选指南"));
		// The negative check proves the guides page is filtered to the product's class rather than
		// listing every guide.
		assertFalse(HomeJobsTest.shownTitles(results).contains("百元耳机怎么选"));
	}

	@Test
	public void guideShowsItsSellerPageAndRelatedList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSheepGuideActivity.class);
		intent.putExtra("id", 201);
		intent.putExtra("photo", "");
		Activity guide = AppHost.open(intent);
		ListView related = (ListView) guide.findViewById(R.id.list_like);
		// The related list filling up is the ready signal; the assertions below read views without
		// waiting.
		AppHost.runUntil("the related list shows", () -> related.getAdapter().getCount() > 0);

		assertEquals("绵羊小店", ((TextView) guide.findViewById(R.id.tv_seller_name)).getText().toString());
		String url = shadowOf((WebView) guide.findViewById(R.id.WV_WebView_Content)).getLastLoadedUrl();
		// The URL doubles as the failure message, so a mismatch shows what was loaded; both the
		// readContext.do endpoint and the exact "&id=201" part must be present.
		assertTrue(url, url.contains("readContext.do") && url.contains("&id=201"));
		assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_like).getVisibility());
	}

	@Test
	public void favouriteOfALoggedInMemberIsInTheStandInsList() throws Exception {
		String[] me = logInAsNewMember("fan");
		NewSheepDetailActivity detail = openProduct(101);
		ImageView icon = (ImageView) detail.findViewById(R.id.iv_top_right2);
		// The top-right icon gets its drawable once the view is recorded, so the favourite click
		// waits for it.
		AppHost.runUntil("my view is recorded", () -> icon.getDrawable() != null);

		detail.findViewById(R.id.rl_top_right2).performClick();
		AppHost.runUntil("the favourite is added", () -> detail.getString(R.string.fangyangtuan_add_favourite_success)
				.equals(ShadowToast.getTextOfLatestToast()));
		// getCreatedFromResId names the resource the drawable came from, so the icon must have
		// switched to the solid purple one.
		assertEquals(R.drawable.fangyangtuan_icon_favourite_solid_purple, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// The server's favourites list, fetched with this member's credentials, must name the
		// product too, not only the screen.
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
		// The intent is read right after the click with no wait, then checked for the replies
		// screen, the product id and type 1.
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(NoShareActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("id", 0));
		assertEquals(1, next.getIntExtra("type", 0));
	}

	@Test
	public void aSignInReloadsTheCommentsAndPurchasesInPlaceOfTheShownOnes() {
		// Product 102 is used because its comment tab holds two rows, as asserted below.
		NewSheepDetailActivity detail = openProduct(102);
		RecyclerView.Adapter<?> comments = listed(detail, R.id.list_comment);
		RecyclerView.Adapter<?> purchases = listed(detail, R.id.list_transaction);
		int commentRows = comments.getItemCount();
		int purchaseRows = purchases.getItemCount();
		assertEquals(2, commentRows);

		// A two-slot array lets the anonymous observers set flags that the later lambda reads,
		// since captured locals must be effectively final.
		boolean[] reloaded = { false, false };
		comments.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				reloaded[0] = true;
			}
		});
		purchases.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				reloaded[1] = true;
			}
		});
		PublicFunction.sendUpdateViewBroadcast(detail);
		AppHost.runUntil("both lists reload", () -> reloaded[0] && reloaded[1]);
		// Unchanged counts after both lists signalled a change mean the rows were replaced: with 2
		// comments, appending the reloaded ones would give 4.
		assertEquals(commentRows, comments.getItemCount());
		assertEquals(purchaseRows, purchases.getItemCount());
	}

	// ---- helpers ----

	/** The adapter of a tab's list, once the tab has loaded its rows. */
	private static RecyclerView.Adapter<?> listed(Activity detail, int listId) {
		// The tab's list may not exist yet, so it is null-checked before the cast; a tab without
		// rows keeps the wait going.
		AppHost.runUntil("the tab lists its rows", () -> detail.findViewById(listId) != null
				&& ((RecyclerView) detail.findViewById(listId)).getAdapter().getItemCount() > 0);
		return ((RecyclerView) detail.findViewById(listId)).getAdapter();
	}

	/** The product detail as a home row opens it, once its bottom bar is bound. */
	private static NewSheepDetailActivity openProduct(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSheepDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("photo", "");
		NewSheepDetailActivity detail = (NewSheepDetailActivity) AppHost.open(intent);
		// A visible bottom product bar is the point from which the tests using this helper start
		// clicking.
		AppHost.runUntil("the product shows", () -> detail.findViewById(R.id.ll_bottom_product).getVisibility() == View.VISIBLE);
		return detail;
	}
}
