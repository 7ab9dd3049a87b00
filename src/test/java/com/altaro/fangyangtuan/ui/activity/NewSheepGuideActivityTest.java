/*
 * Checks the guide detail screen's own branches. It reuses the product detail test's setup and
 * teardown, so requests wait in an unstarted queue and the database singletons are reset. Tests
 * click through onClick or call GuideDataCallback directly, then check the next started intent,
 * the toast and whether the screen is finishing.
 */
package com.altaro.fangyangtuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.Article;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The guide detail's own branches: login before favourite, the buy link, and a detail that fails
 * or comes back empty. Requests are queued but never sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSheepGuideActivityTest {

	@Before
	public void loggedOutAndOffline() throws Exception {
		// A fresh instance is enough because the saved queue is held in a static field, so
		// backOnline on another instance restores it.
		new NewSheepDetailActivityTest().loggedOutAndOffline();
	}

	@After
	public void backOnline() throws Exception {
		new NewSheepDetailActivityTest().backOnline();
	}

	@Test
	public void favouriteWithoutLoginOpensLogin() {
		NewSheepGuideActivity activity = open();
		activity.onClick(activity.findViewById(R.id.rl_top_right2));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buyOpensTheShopPageInTheBrowser() {
		NewSheepGuideActivity activity = open();
		Article article = new Article();
		article.setBuyUrl("http://shop.example/item/9");
		// The detail is set directly, holding only a buy URL, instead of being loaded from a
		// server answer.
		activity.detail = article;
		activity.onClick(activity.findViewById(R.id.iv_bottom_buy));
		// Buy opens DetailWebViewActivity with the article's buy URL as the openurl extra.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://shop.example/item/9", next.getStringExtra("openurl"));
	}

	@Test
	public void failedDetailIsToldAndTheScreenCloses() {
		NewSheepGuideActivity activity = open();
		new GuideDataCallback(activity).onError("no such guide");
		assertEquals("no such guide", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyDetailClosesTheScreen() {
		NewSheepGuideActivity activity = open();
		// A null result closes the screen with the loading-failed toast, as on the product screen.
		new GuideDataCallback(activity).onSuccess(null, "");
		assertEquals(activity.getString(R.string.toast_loading_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	static NewSheepGuideActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSheepGuideActivity.class);
		// Extra id 9 is the guide id; open then checks that the screen is still running.
		intent.putExtra("id", 9);
		NewSheepGuideActivity activity = Robolectric.buildActivity(NewSheepGuideActivity.class, intent).setup().get();
		assertFalse(activity.isFinishing());
		return activity;
	}
}
