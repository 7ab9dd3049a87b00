/*
 * Exercises the home screen MainActivity and the search screens it leads to under Robolectric,
 * against the server at AppConstants' URLs. Most tests start from home(), which opens MainActivity
 * and answers "later" on the version-check dialog; they then wait with AppHost.runUntil for the
 * asynchronous lists. Rows are read with shownTitles. It walks the shown view tree and, inside a
 * ViewPager backed by a FragmentStatePagerAdapter, only the current page, collecting titles from
 * the FavouriteItem or ShareInfo tags on tv_name views. Tests for branches first change a static
 * URL field or the local cache, and URL changes are undone in finally blocks.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.database.selection.SelectionDao;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.activity.MainActivity;
import com.altaro.fangyangtuan.ui.activity.NewRevelationActivity;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;
import com.altaro.fangyangtuan.ui.activity.SearchResultActivity;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen's jobs: the version check, hot words and ads, the tabs' lists, search by
 * keyword and by tag, opening an item, push links and leaving; then the branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeJobsTest {

	/**
	 * Every test runs between this AppHost.start and the AppHost.stop in tearDown.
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
	public void versionCheckShowsTheStandInsVersionAndLaterLeadsToTheTabs() {
		// Opened directly rather than through home() so the dialog's text can be checked before it
		// is dismissed.
		MainActivity home = (MainActivity) AppHost.open(new Intent(app(), MainActivity.class));
		AppHost.runUntil("the update dialog shows",
				() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// visibleTexts over the dialog's decor view gathers the shown text; it must contain the
		// version and the feature note the server returns.
		String texts = AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
		assertTrue(texts, texts.contains("1.3.0"));
		assertTrue(texts, texts.contains("新增爆料功能"));

		// The helper waits again for the dialog, which is already showing, then taps its later
		// button.
		Dialog dialog = laterOnUpdateDialog();
		assertFalse(dialog.isShowing());
		AppHost.runUntil("the first tab shows the seed's items", () -> shownTitles(home).contains("夏季雪纺连衣裙"));
	}

	@Test
	public void hotWordHintBannerAndTilesComeFromTheAdsAndATileSearches() {
		MainActivity home = home();
		// The hint is the hot-search prefix followed by one hot word, so waiting for the prefix
		// means the hot words have arrived.
		AppHost.runUntil("the hint shows a hot word", () -> home.searchEditText.getHint() != null
				&& home.searchEditText.getHint().toString().startsWith(home.getString(R.string.hint_hot_search)));
		// Cutting off the prefix's length leaves just the word, which must be one of the three hot
		// words the server offers.
		String word = home.searchEditText.getHint().toString().substring(home.getString(R.string.hint_hot_search).length());
		assertTrue(word, Arrays.asList("连衣裙", "耳机", "坚果").contains(word));

		View header = home.findViewById(R.id.rl_first_ad);
		// The pager's adapter may still be null before the ads load, so it is null-checked before
		// its count of 2 is compared.
		AppHost.runUntil("the banner shows the two banner ads",
				() -> header.getVisibility() == View.VISIBLE && ((ViewPager) home.findViewById(R.id.pager_first_ad))
						.getAdapter() != null && ((ViewPager) home.findViewById(R.id.pager_first_ad)).getAdapter().getCount() == 2);
		// One indicator dot per banner page, so two ads give two dots.
		assertEquals(2, ((LinearLayout) home.findViewById(R.id.ll_dot)).getChildCount());

		// The second ad tile starts a keyword search rather than opening a page.
		home.findViewById(R.id.iv_ad_second).performClick();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("白菜", search.getStringExtra("keyword"));
	}

	@Test
	public void aTabListsItsTypeAPullUpLoadsTheNextPageAndAPullDownReloads() {
		MainActivity home = home();
		// Ten rows is the first page; the later check for more than ten shows that a second page
		// was appended.
		AppHost.runUntil("the first tab shows ten items", () -> shownTitles(home).size() == 10);

		// Tab 1 must list guides only, so a first-tab title such as the dress item must disappear.
		clickTab(home, 1);
		AppHost.runUntil("the guides tab shows only guides", () -> shownTitles(home).contains("百元耳机怎么选")
				&& !shownTitles(home).contains("夏季雪纺连衣裙"));

		clickTab(home, 0);
		View page = home.firstLabelFragment.getView();
		ListView list = (ListView) page.findViewById(R.id.list_new_main_label);
		// Selecting the last row scrolls the list to its end, which the pull-up needs before it
		// loads the next page.
		list.setSelection(list.getCount() - 1);
		AppHost.runUntil("the list is at its bottom", () -> !list.canScrollVertically(1));
		// A negative dy drags upward by 600, the pull-up gesture.
		pull(page.findViewById(R.id.ptrv_refresh), -600);
		AppHost.runUntil("the next page is added", () -> shownTitles(home).size() > 10);

		// the refresh indicator closes a second after the load; then the member drags down until
		// the list is at its top and the drag pulls
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Each retry performs another pull, because a drag may first be spent scrolling the list
		// back to its top; the reload drops back to the ten-row first page.
		AppHost.runUntil("a pull down shows page 1 again", () -> {
			pull(page.findViewById(R.id.ptrv_refresh), 600);
			return shownTitles(home).size() == 10;
		});
		// Last, a sign-in broadcast must make this same list's adapter report a change.
		signInReloads(home, list);
	}

	@Test
	public void sharesAreShownByCategory() {
		MainActivity home = home();
		// Tab 4 is the shares tab, whose rows carry ShareInfo tags.
		clickTab(home, 4);
		AppHost.runUntil("all shares show", () -> shownTitles(home).containsAll(Arrays.asList("连衣裙到货，返利也到了", "耳机开箱")));

		// rl_open is the open-box category; after the tap only shares of that category remain.
		home.secondShareFragment.getView().findViewById(R.id.rl_open).performClick();
		AppHost.runUntil("only the open-box shares show", () -> shownTitles(home).contains("耳机开箱")
				&& !shownTitles(home).contains("连衣裙到货，返利也到了"));

		// The reload after sign-in must keep the chosen category, as the next assertion checks.
		signInReloads(home, (ListView) home.secondShareFragment.getView().findViewById(R.id.list_share_label));
		assertTrue(shownTitles(home).toString(), shownTitles(home).contains("耳机开箱"));
	}

	@Test
	public void keywordSearchOpensTheResultsAndTheirPagesSearchAgain() {
		MainActivity home = home();
		// The top-left icon opens the search bar, which must be shown before its commit button is
		// used.
		home.findViewById(R.id.rl_top_left_icon).performClick();
		AppHost.runUntil("the search bar slides in", () -> home.searchBar.getVisibility() == View.VISIBLE);
		home.searchEditText.setText("耳机");
		home.findViewById(R.id.rl_commit_search).performClick();
		// peek leaves the started intent in place for AppHost.follow to take.
		AppHost.runUntil("the results open", () -> shadowOf(home).peekNextStartedActivity() != null);

		SearchResultActivity results = (SearchResultActivity) AppHost.follow(home);
		AppHost.runUntil("the first page finds the keyword",
				() -> shownTitles(results).containsAll(Arrays.asList("蓝牙运动耳机", "百元耳机怎么选", "京东耳机直降30元")));
		// A keyword search must leave out items that don't match, such as the dress item.
		assertFalse(shownTitles(results).contains("夏季雪纺连衣裙"));

		((EditText) results.findViewById(R.id.et_search)).setText("坚果");
		// The results screen has its own search box; committing runs the shown page again with the
		// new word.
		results.findViewById(R.id.rl_commit_search).performClick();
		AppHost.runUntil("the page searches again", () -> shownTitles(results).contains("坚果礼盒 1.5kg")
				&& !shownTitles(results).contains("蓝牙运动耳机"));
		// Page 2 runs its search for the current word when it is shown, so its rows must come from
		// the new word alone.
		clickTab(results, 2);
		AppHost.runUntil("another page searches when shown", () -> shownTitles(results).contains("天猫坚果第二件半价")
				&& !shownTitles(results).contains("京东耳机直降30元"));
	}

	@Test
	public void tagSearchShowsItsTitleAndTheTaggedItems() {
		// Opens TagSearchActivity directly with the extras a tag would pass; the test expects
		// chooselabel 1 to show the guides page.
		Intent chip = new Intent(app(), TagSearchActivity.class);
		chip.putExtra("chooselabel", 1);
		chip.putExtra("keyword", "耳机");
		chip.putExtra("returntype", AppConstants.CODE_12);
		chip.putExtra("title", "耳机");
		Activity tags = AppHost.open(chip);

		// The title is the given title after a "Tag: " prefix.
		assertEquals("Tag: 耳机", ((TextView) tags.findViewById(R.id.tv_top_show_title)).getText().toString());
		AppHost.runUntil("the guides page shows the tagged guide", () -> shownTitles(tags).contains("百元耳机怎么选"));
		assertFalse(shownTitles(tags).contains("夏天穿什么：雪纺连衣裙挑选指南"));
	}

	@Test
	public void aRowOpensTheDetailScreenOfItsType() {
		MainActivity home = home();
		AppHost.runUntil("the first tab shows ten items", () -> shownTitles(home).size() == 10);
		ListView list = (ListView) home.firstLabelFragment.getView().findViewById(R.id.list_new_main_label);
		// Each pair maps a row type code to the detail screen a tap on such a row must start; the
		// first page needs a row of every type, or rowOfType fails.
		String[][] expected = { { "1", NewSheepDetailActivity.class.getName() },
				{ "2", NewSheepGuideActivity.class.getName() }, { "3", NewShareDetailActivity.class.getName() },
				{ "4", NewRevelationActivity.class.getName() } };
		for (String[] type : expected) {
			View row = rowOfType(list, type[0]);
			FavouriteItem item = (FavouriteItem) row.findViewById(R.id.tv_name).getTag();
			// getPositionForView gives the adapter position of the row view, so the click stays
			// correct even if the list has scrolled.
			list.performItemClick(row, list.getPositionForView(row), 0);
			AppHost.runUntil("the tap opens a screen", () -> shadowOf(home).peekNextStartedActivity() != null);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(type[1], next.getComponent().getClassName());
			// The id and photo extras must match the tapped row's FavouriteItem.
			assertEquals(item.getId(), next.getIntExtra("id", -1));
			assertEquals(item.getPhoto(), next.getStringExtra("photo"));
			// the list's click lock opens again after half a second
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		}
	}

	@Test
	public void pushLinksOpenTheirDetailAndListActionsSwitchTabs() {
		// Built with a Robolectric controller rather than AppHost.open so that newIntent can
		// deliver further pushes to the same activity.
		ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class, push("tuan", 101)).setup();
		MainActivity home = controller.get();
		AppHost.runUntil("the pushed product opens", () -> shadowOf(home).peekNextStartedActivity() != null);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(NewSheepDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("id", -1));

		// Each push action code selects a detail screen; these pushes come in through newIntent
		// and the start is checked at once, with no wait.
		String[][] details = { { "tui", NewSheepGuideActivity.class.getName() },
				{ "bao", NewRevelationActivity.class.getName() }, { "fen", NewShareDetailActivity.class.getName() } };
		for (String[] detail : details) {
			controller.newIntent(push(detail[0], 7));
			next = shadowOf(home).getNextStartedActivity();
			assertEquals(detail[1], next.getComponent().getClassName());
			assertEquals(7, next.getIntExtra("id", -1));
		}

		// List actions switch tabs instead of starting a screen: this one selects pager page 4
		// with the open-box filter, and the next one selects page 2.
		controller.newIntent(push("fen_kaixiang", 0));
		AppHost.runUntil("the shares tab shows the open-box shares", () -> ((ViewPager) home.findViewById(R.id.pager_main)).getCurrentItem() == 4
				&& shownTitles(home).contains("耳机开箱") && !shownTitles(home).contains("连衣裙到货，返利也到了"));
		controller.newIntent(push("bao_list", 0));
		AppHost.runUntil("the revelations tab is shown", () -> ((ViewPager) home.findViewById(R.id.pager_main)).getCurrentItem() == 2);
	}

	@Test
	public void backClosesTheSearchBarThenADoubleBackLeaves() {
		MainActivity home = home();
		home.findViewById(R.id.rl_top_left_icon).performClick();
		// Waits for the slide to finish: the bar is visible and its top margin has reached zero.
		AppHost.runUntil("the search bar slides in", () -> home.searchBar.getVisibility() == View.VISIBLE
				&& ((RelativeLayout.LayoutParams) home.searchBar.getLayoutParams()).topMargin == 0);
		// Idles the main looper 200 ms more before the first back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		// The first back only closes the search bar; the screen stays open.
		back(home);
		AppHost.runUntil("back closes the search bar", () -> home.searchBar.getVisibility() == View.GONE);
		assertFalse(home.isFinishing());

		// With the bar closed, one back only shows the exit-hint toast, and a second back finishes
		// the screen.
		back(home);
		assertFalse(home.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		back(home);
		assertTrue(home.isFinishing());
	}

	// ---- branches ----

	@Test
	public void aFirstPageCachedTodayShowsWhileTheStandInIsOutOfReach() {
		// Saves a one-item first page stamped now, then makes the list request fail, so only the
		// cache can supply that row.
		cache("今天缓存的条目", System.currentTimeMillis());
		String url = AppConstants.SELECTION_LIST_URL;
		AppConstants.SELECTION_LIST_URL = "http://127.0.0.1:1/" + url.substring(url.indexOf("app/"));
		try {
			MainActivity home = home();
			AppHost.runUntil("the cached page shows", () -> shownTitles(home).contains("今天缓存的条目"));
		} finally {
			AppConstants.SELECTION_LIST_URL = url;
		}
	}

	@Test
	public void aFirstPageCachedOnAnotherDayIsNotShown() {
		// Two days back puts the save time on another calendar day, so the cache must be ignored
		// and the server's page shown.
		cache("昨天缓存的条目", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
		MainActivity home = home();
		AppHost.runUntil("the first tab shows items", () -> !shownTitles(home).isEmpty());
		assertFalse(shownTitles(home).contains("昨天缓存的条目"));
		assertTrue(shownTitles(home).contains("夏季雪纺连衣裙"));
	}

	@Test
	public void aSearchWithoutResultsShowsTheEmptyState() {
		Intent intent = new Intent(app(), SearchResultActivity.class);
		// A keyword that no item matches gives an empty result and the no-items tip.
		intent.putExtra("keyword", "没有这种东西");
		SearchResultActivity results = (SearchResultActivity) AppHost.open(intent);
		AppHost.runUntil("the empty state shows",
				() -> AppHost.visibleTexts(results).contains(results.getString(R.string.fangyangtuan_no_item_tips)));
		assertTrue(shownTitles(results).isEmpty());
	}

	@Test
	public void aFailedListRequestShowsTheNoNetworkState() {
		String url = AppConstants.SELECTION_LIST_URL;
		// With the list URL failing, the first tab has nothing to show but its no-network view.
		AppConstants.SELECTION_LIST_URL = "http://127.0.0.1:1/" + url.substring(url.indexOf("app/"));
		try {
			MainActivity home = home();
			View offline = home.firstLabelFragment.getView().findViewById(R.id.rl_no_internet);
			AppHost.runUntil("the no-network state shows", () -> offline.getVisibility() == View.VISIBLE);
			assertTrue(shownTitles(home).isEmpty());
		} finally {
			AppConstants.SELECTION_LIST_URL = url;
		}
	}

	@Test
	public void anEmptySearchBoxSearchesTheHotWord() {
		MainActivity home = home();
		// hotSearchWord is set once the hot words load; before that an empty search has no word to
		// send.
		AppHost.runUntil("a hot word is chosen", () -> home.hotSearchWord != null);
		home.findViewById(R.id.rl_top_left_icon).performClick();
		AppHost.runUntil("the search bar slides in", () -> home.searchBar.getVisibility() == View.VISIBLE);
		// The search box is left empty, so the commit searches the hot word.
		home.findViewById(R.id.rl_commit_search).performClick();
		AppHost.runUntil("the results open", () -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(home.hotSearchWord.getTitle(), shadowOf(home).getNextStartedActivity().getStringExtra("keyword"));
	}

	// ---- helpers ----

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Waits for the version check's dialog and answers "later". */
	static Dialog laterOnUpdateDialog() {
		// Waits for the dialog because the version check answers asynchronously after the screen
		// opens.
		AppHost.runUntil("the update dialog shows",
				() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_do_later).performClick();
		return dialog;
	}

	/** The home screen as the splash opens it, past the update dialog. */
	static MainActivity home() {
		// Every test that calls home() gets the screen with the update dialog already dismissed.
		MainActivity home = (MainActivity) AppHost.open(new Intent(app(), MainActivity.class));
		laterOnUpdateDialog();
		return home;
	}

	private static Intent push(String action, int id) {
		// Push intents carry ispush true, an action code and an item id; the tests expect
		// MainActivity to act on them both at creation and through newIntent.
		Intent intent = new Intent(app(), MainActivity.class);
		intent.putExtra("ispush", true);
		intent.putExtra("action", action);
		intent.putExtra("actionid", id);
		return intent;
	}

	private static void clickTab(Activity screen, int position) {
		// The tab strip's first child holds one view per tab, so clicking the view at the index
		// taps that tab.
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) screen.findViewById(R.id.tabs);
		((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
	}

	/** A finger's drag by dy over the pull-to-refresh view, in ten moves, then lifted. */
	private static void pull(View view, int dy) {
		// Starts at (100, 700) and moves dy/10 per step: for dy -600 the y values run 640, 580 and
		// so on down to 100, where the finger lifts after 120 ms.
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 700, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, 700 + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 100, 700 + dy, 0));
	}

	private static void back(Activity screen) {
		// Calls onKeyDown directly so the activity's own back handling runs.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** A first page that the home list saved earlier (config 5 holds when), at the given time. */
	private static void cache(String title, long savedAt) {
		// Id 999 of type 2 with the given title; the table is cleared first so this is the only
		// cached row.
		FavouriteItem item = new FavouriteItem();
		item.setId(999);
		item.setType("2");
		item.setTitle(title);
		SelectionDao.getInstance(app()).clear();
		SelectionDao.getInstance(app()).save(item);
		// Config 5 stores the save time as a decimal string of epoch milliseconds.
		ConfigDao.getInstance(app()).saveConfig(5, "" + savedAt);
	}

	/** The titles of the rows a person sees on the screen's current page, in order. */
	/**
	 * A sign-in asks the home screen to reload: the tab fetches the rows of the list it shows
	 * again, into the same adapter.
	 */
	private static void signInReloads(MainActivity home, ListView list) {
		// A one-element array lets the anonymous observer set a flag that the lambda below reads.
		boolean[] reloaded = { false };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				reloaded[0] = true;
			}
		});
		// Sends the broadcast a sign-in sends; the test passes once the same adapter reports a
		// change.
		PublicFunction.sendUpdateViewBroadcast(home);
		AppHost.runUntil("the tab's rows reload", () -> reloaded[0]);
	}

	static List<String> shownTitles(Activity screen) {
		List<String> titles = new ArrayList<>();
		collectTitles(screen.getWindow().getDecorView(), titles);
		return titles;
	}

	private static void collectTitles(View view, List<String> titles) {
		// A hidden view and all of its children are skipped.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof FragmentStatePagerAdapter) {
			// only the page the tab strip points at is in front of a person
			ViewPager pager = (ViewPager) view;
			// Only the fragment at getCurrentItem is searched; if its view is null, the page adds
			// nothing.
			View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
			if (page != null) {
				collectTitles(page, titles);
			}
			return;
		}
		// Favourite rows and share rows both tag tv_name, with different model types.
		if (view.getId() == R.id.tv_name && view.getTag() instanceof FavouriteItem) {
			titles.add(((FavouriteItem) view.getTag()).getTitle());
		} else if (view.getId() == R.id.tv_name && view.getTag() instanceof ShareInfo) {
			titles.add(((ShareInfo) view.getTag()).getTitle());
		}
		// Recursion continues into children even after a title is found.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTitles(((ViewGroup) view).getChildAt(i), titles);
			}
		}
	}

	private static View rowOfType(ListView list, String type) {
		// Returns the first laid-out row whose FavouriteItem has the type; rows not laid out are
		// never searched.
		for (int i = 0; i < list.getChildCount(); i++) {
			View name = list.getChildAt(i).findViewById(R.id.tv_name);
			if (name != null && name.getTag() instanceof FavouriteItem
					&& type.equals(((FavouriteItem) name.getTag()).getType())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row of type " + type + " shown");
	}
}
