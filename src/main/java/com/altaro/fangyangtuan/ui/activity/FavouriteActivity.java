/*
 * Lists favourite items in a swipe-menu list and deletes them either from a row's swipe menu or in
 * batch mode, where checked rows go together. The list reloads page 1 with a page size of 100 on
 * every onResume. The adapter's edit mode, selectedCount, the swipe switch and the top-right label
 * change together through enterBatchMode and exitBatchMode. Deletion sends comma-joined ids and
 * types, and the row positions go to DeleteFavouriteCallback. collapseItem animates a row with
 * ItemCollapseAnimation before DeleteAnimationListener acts on its position.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.adapter.FavouriteAdapter;
import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

public class FavouriteActivity extends BaseActivity implements View.OnClickListener {
	SwipeMenuListView favouriteList;
	FavouriteAdapter favouriteAdapter;
	int page = 1;
	/**
	 * Count of checked rows that onClick reads to choose between deleting and leaving batch mode;
	 * exitBatchMode resets it to 0.
	 */
	int selectedCount = 0;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		// The batch-delete text starts hidden, but its label and click handler are set up now.
		setTopRightTextVisible(false);
		setTopRightText(R.string.button_batch_delete);
		setTopRightTextClickListener(this);

		setContentLayout(R.layout.activity_favourite);
		setTitle(R.string.fangyangtuan_my_favourite);

		favouriteList = (SwipeMenuListView) findViewById(R.id.list_favourite);
		favouriteAdapter = new FavouriteAdapter(this);
		favouriteList.setAdapter(favouriteAdapter);

		favouriteList.setOnItemClickListener(new FavouriteItemClickListener(this));
		favouriteList.setOnItemLongClickListener(new FavouriteItemLongClickListener(this));

		DeleteMenuCreator creator = new DeleteMenuCreator(this);

		favouriteList.setMenuCreator(creator);
		favouriteList.setOnMenuItemClickListener(new SwipeMenuItemClickHandler(this));
		favouriteList.setOnSwipeListener(new NoOpSwipeStateListener(this));
		favouriteList.setOnMenuStateChangeListener(new NoOpSwipeTouchListener(this));
	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	private void loadFavourites(int pageNo, int pageSize) {
		// Shows the loading indicator before the request; both reply handlers are created with
		// this activity.
		showLoading();
		ApiClient.getInstance().fetchPagedList(this, pageNo, pageSize, new FavouriteListCallback(this),
				new FavouriteErrorListener(this));
	}

	public void deleteFavourites(String ids, String productCode, String positions) {
		showLoading();
		// The positions string is not sent in the request; only DeleteFavouriteCallback receives
		// it.
		ApiClient2.getInstance().request(this, ids, productCode, "14",
				new DeleteFavouriteCallback(this, positions), createLoadCallback());
	}

	/**
	 * This callback and each one below it end the activity with finish().
	 */
	@Override
	public void onLoadStart() {
		finish();
	}

	@Override
	public void onLoadFinish() {
		finish();
	}

	@Override
	public void onNetworkAvailable() {
		finish();
	}

	@Override
	public void onNetworkLost() {
		finish();
	}

	@Override
	public void onLoginSuccess() {
		finish();
	}

	@Override
	public void onLoginFailure() {
		finish();
	}

	@Override
	public void onDataChanged() {
		finish();
	}

	@Override
	public void onTokenExpired() {
		finish();
	}

	@Override
	public void onRefresh() {
		finish();
	}

	@Override
	public void onInitData() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the return from another screen, always from page 1.
		loadFavourites(1, 100);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_top_left_icon) {
			finish();
		} else if (id == R.id.rl_top_right_text) {
			// There are three outcomes: outside edit mode it enters batch mode; in edit mode with
			// no selection it leaves batch mode; otherwise it deletes the checked rows.
			if (favouriteAdapter.isEditMode()) {
				if (selectedCount > 0) {
					ArrayList<FavouriteItem> items = favouriteAdapter.getItems();
					ArrayList<Integer> positions = new ArrayList<>();
					// Positions are indexes into the adapter's item list, gathered in ascending
					// order.
					for (int i = 0; i < items.size(); i++) {
						FavouriteItem item = items.get(i);
						if (item.isChecked()) {
							positions.add(i);
						}
					}
					StringBuffer buffer = new StringBuffer();
					StringBuffer ids = new StringBuffer();
					StringBuffer codes = new StringBuffer();
					for (int i = 0; i < positions.size(); i++) {
						buffer.append(positions.get(i) + ",");
						ids.append(items.get(positions.get(i)).getId() + ",");
						codes.append(items.get(positions.get(i)).getType() + ",");
					}
					// Each buffer ends with a comma, so the last character is dropped: checked
					// rows 0 and 2 with ids 7 and 9 give s "0,2" and s1 "7,9".
					String s = buffer.substring(0, buffer.length() - 1);
					String s1 = ids.substring(0, ids.length() - 1);
					String s2 = codes.substring(0, codes.length() - 1);

					deleteFavourites(s1, s2, s);
				} else {
					exitBatchMode();
				}
			} else {
				enterBatchMode();
			}
		}
	}

	void collapseItem(View child, int position) {
		animateItem(child, new DeleteAnimationListener(this, position));
	}

	private void animateItem(final View child, Animation.AnimationListener listener) {
		// The row's measured height is where the collapse starts, so the row must already be laid
		// out.
		int originHeight = child.getMeasuredHeight();
		Animation animation = new ItemCollapseAnimation(this, child, originHeight);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		// The collapse runs for 300 ms.
		animation.setDuration(300);
		child.startAnimation(animation);
	}

	public void enterBatchMode() {
		// Any open swipe menu is closed and swiping is turned off, so rows cannot open while being
		// checked.
		favouriteList.closeMenu();
		favouriteList.setSwipeEnabled(false);
		favouriteAdapter.enterEditMode();
		setTopRightText(R.string.button_cancel);
	}

	public void exitBatchMode() {
		favouriteAdapter.exitEditMode();
		favouriteList.setSwipeEnabled(true);
		setTopRightText(R.string.button_batch_delete);
		selectedCount = 0;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;

		switch (keyCode) {
		// Back is consumed on key up and sent to handleBack instead of the default behaviour.
		case KeyEvent.KEYCODE_BACK: {
			handleBack();
			result = true;
			break;
		}
		default: {
			result = super.onKeyUp(keyCode, event);
		}
		}

		return result;
	}

	final void handleBack() {
		// In edit mode with items, back leaves batch mode, and with an empty list it finishes.
		// Outside edit mode, an open swipe menu is closed first, so only the next back finishes.
		if (favouriteAdapter.isEditMode()) {
			if (favouriteAdapter.getCount() > 0) {
				exitBatchMode();
			} else {
				finish();
			}
		} else {
			if (favouriteList.getIsSwipeOpen()) {
				favouriteList.closeMenu();
			} else {
				finish();
			}
		}
	}
}
