/*
 * Shows the user's sheep orders as four pages of MySheepLabelFragment in a swipeable pager with
 * icon tabs, plus a search bar that slides in from the top. Each page reports taps through
 * onActionClick with a status code and an OrderItem. The activity turns that into a cancel dialog
 * or into one of four screens started for a result. When any of those screens returns refresh=1,
 * every page is marked visible again through setUserVisibleHint(true). The fragments list feeds
 * the adapter, that refresh loop and onViewReady, and its order must match tabIcons.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.OrderItem;
import com.altaro.fangyangtuan.model.PaymentRecord;
import com.altaro.fangyangtuan.model.RecordInfo;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.ui.fragment.MySheepLabelFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我的羊页面
 */
public class MySheepActivity extends BaseActivity implements View.OnClickListener,
		MySheepLabelFragment.OnActionClickListener {

	/** 顶部标签tabs */
	private PagerSlidingTabStrip tabStrip;

	/** 主要页面ViewPager */
	private MyViewPager pager;
	/** 适配器 */
	private SheepPagerAdapter adapter;

	/** 标签栏的标签图片资源列表 */
	private ArrayList tabIcons;

	/**
	 * Starts GONE in initViews. The top-right icon tests whether it is VISIBLE to decide between
	 * closing and opening it.
	 */
	RelativeLayout searchLayout;
	private Button searchButton;
	EditText searchEdit;
	private View searchEmptyView;

	/** 我的羊页面四个Fragment标签列表 */
	public MySheepLabelFragment passFragment, rebateWaitFragment,
			rebateNoFragment, rebateAlreadyFragment;

	/**
	 * Holds the four pages in display order. Adapter positions and pager.getCurrentItem() index
	 * straight into it, so it stays parallel to tabIcons.
	 */
	ArrayList fragments = new ArrayList();

	/**
	 * openSearch and closeSearch do nothing while this is true, so a tap during a running slide is
	 * dropped. It is set just before each animation starts.
	 */
	boolean isAnimating = false;

	/******************************
	 *** 请求调转码 *********************
	 ************************/
	private final int requestCodeInput = 10;
	/**
	 * Each code matches one screen launched from onActionClick. onActivityResult treats all four
	 * results the same way: it checks the refresh flag and refreshes every page.
	 */
	private final int requestCodeEdit = 11;
	private final int requestCodeEvaluation = 12;
	private final int requestCodeAppeal = 13;

	/*************************************
	 ****************** 生命周期方法 ***************
	 ************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		PublicFunction.initScreenSize(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A finished screen that sets no result intent gives null data, so no refresh happens.
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		if (requestCode == requestCodeInput) {
			// Refresh stays 0 when there are no extras or no "refresh" key. Only the exact value 1
			// triggers the loop.
			int refresh = 0;
			if (bundle != null) {
				refresh = bundle.getInt("refresh", 0);
			}
			if (refresh == 1) {
				// Every page gets setUserVisibleHint(true), not only the one currently shown.
				for (int i = 0; i < fragments.size(); i++) {
					BaseSaveStateFragment fragment = (BaseSaveStateFragment) fragments
							.get(i);
					fragment.setUserVisibleHint(true);
				}
			}
		} else if (requestCode == requestCodeEdit) {
			int refresh = 0;
			if (bundle != null) {
				refresh = bundle.getInt("refresh", 0);
			}
			if (refresh == 1) {
				for (int i = 0; i < fragments.size(); i++) {
					BaseSaveStateFragment fragment = (BaseSaveStateFragment) fragments
							.get(i);
					fragment.setUserVisibleHint(true);
				}
			}
		} else if (requestCode == requestCodeEvaluation) {
			int refresh = 0;
			if (bundle != null) {
				refresh = bundle.getInt("refresh", 0);
			}
			if (refresh == 1) {
				for (int i = 0; i < fragments.size(); i++) {
					BaseSaveStateFragment fragment = (BaseSaveStateFragment) fragments
							.get(i);
					fragment.setUserVisibleHint(true);
				}
			}
		} else if (requestCode == requestCodeAppeal) {
			int refresh = 0;
			if (bundle != null) {
				refresh = bundle.getInt("refresh", 0);
			}
			if (refresh == 1) {
				for (int i = 0; i < fragments.size(); i++) {
					BaseSaveStateFragment fragment = (BaseSaveStateFragment) fragments
							.get(i);
					fragment.setUserVisibleHint(true);
				}
			}
		}
	}

	/*************************************
	 ****************** 方法重载 ***************
	 ************************************/

	@Override
	public void onClick(View v) {
		// These two top-bar ids belong to icons set up through the base class in initViews.
		if (v.getId() == R.id.rl_top_left_icon) {
			finish();
		} else if (v.getId() == R.id.rl_top_right_icon) {
			if (searchLayout.getVisibility() == View.VISIBLE) {
				closeSearch();
			} else {
				openSearch();
			}
		} else if (v.getId() == R.id.btn_search) {
			// The text is trimmed, so input of only spaces counts as empty, shows the empty-input
			// toast and keeps the bar open. A non-blank query closes the bar and shows the trimmed
			// text in a toast.
			if (!searchEdit.getText().toString().trim().equals("")) {
				closeSearch();
				ToastUtils.showToast(searchEdit.getText().toString().trim());
			} else {
				ToastUtils.showToast(R.string.toast_input_empty);
				return;
			}
		} else if (v.getId() == R.id.v_search_empty) {
			closeSearch();
		}
	}

	/**
	 * Reloads only the page at the pager's current index. This relies on fragments having the same
	 * order as the pager pages.
	 */
	@Override
	public void onViewReady() {
		// 根据当前被选中的Fragment去检测刷新其页面
		BaseSaveStateFragment fragment = (BaseSaveStateFragment) fragments
				.get(pager.getCurrentItem());
		fragment.reloadData();
	}

	@Override
	public void onBackClicked() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onActionClick(int status, OrderItem info) {
		// Status codes: 1 enters an order number, 2 asks to cancel, 3 edits the order number, 4
		// opens evaluation and 5 opens an appeal. Any other value does nothing.
		if (status == 1) {
			Intent intent = new Intent(this, NewInputOrdernumActivity.class);
			intent.putExtra("orderId", info.getTypeId());
			intent.putExtra("orderUrl", info.getMaterial());
			// STATUS_ZERO puts NewInputOrdernumActivity in entry mode. In that mode, with a
			// non-empty orderUrl, it also opens the URL in a web view; the edit branch below
			// passes STATUS_ONE and skips that.
			intent.putExtra("type", AppConstants.STATUS_ZERO);
			startActivityForResult(intent, requestCodeInput);
		} else if (status == 2) {
			showCancelDialog(info);
		} else if (status == 3) {
			Intent intent = new Intent(this, NewInputOrdernumActivity.class);
			intent.putExtra("orderId", info.getTypeId());
			intent.putExtra("orderUrl", info.getMaterial());
			intent.putExtra("type", AppConstants.STATUS_ONE);
			startActivityForResult(intent, requestCodeEdit);
		} else if (status == 4) {
			Intent intent = new Intent(this, SendEvaluationActivity.class);
			// Six OrderItem values are copied into PaymentRecord setters with different names. For
			// example, typeId goes to serial and barcode goes to payee, and the receiving screen
			// reads them under the PaymentRecord names.
			PaymentRecord record = new PaymentRecord();
			record.setSerial(info.getTypeId());
			record.setPayee(info.getBarcode());
			record.setPayer(info.getCode());
			record.setBalance(info.getCostPrice());
			record.setAmount(info.getWeight());
			record.setChannel(info.getReviews());
			intent.putExtra("info", record);
			startActivityForResult(intent, requestCodeEvaluation);
		} else if (status == 5) {
			Intent intent = new Intent(this, ConfirmAppealActivity.class);
			// The same six OrderItem values as the evaluation branch are mapped into RecordInfo
			// here, this time into level, time, name, amount, fee and count.
			RecordInfo record = new RecordInfo();
			record.setLevel(info.getTypeId());
			record.setTime(info.getBarcode());
			record.setName(info.getCode());
			record.setAmount(info.getCostPrice());
			record.setFee(info.getWeight());
			record.setCount(info.getReviews());

			// Fields with no source in OrderItem are filled explicitly: -1 for the numeric ones
			// and "" for the strings.
			record.setType(-1);
			record.setNote("");
			record.setLocation("");
			record.setSummary("");
			record.setCity("");
			record.setRank(-1);
			record.setProvince("");
			// updatedAt is turned into display text by PublicFunction.formatDateTime before it is
			// sent.
			record.setDate(PublicFunction.formatDateTime(info.getUpdatedAt()));

			intent.putExtra("info", record);
			startActivityForResult(intent, requestCodeAppeal);
		}
	}

	/*************************************
	 ****************** 自定义方法 ***************
	 ************************************/

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The content layout must be set before any findViewById below, or the lookups would find
		// nothing.
		setContentLayout(R.layout.activity_my_sheep);
		setTopBarTitleRes(R.string.fangyangtuan_my_sheep);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(false);

		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEmptyView = findViewById(R.id.v_search_empty);
		searchLayout.setVisibility(View.GONE);
		searchButton.setOnClickListener(this);
		searchEmptyView.setOnClickListener(this);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (MyViewPager) findViewById(R.id.pager_my_sheep);

		// 设置Title对应的图片
		tabIcons = new ArrayList();
		// Icon order must match the order fragments are added below, because getPageIconResId and
		// getItem use the same position.
		tabIcons.add(R.drawable.fangyangtuan_tabs_pass);
		tabIcons.add(R.drawable.fangyangtuan_tabs_rebate_wait);
		tabIcons.add(R.drawable.fangyangtuan_tabs_rebate_no);
		tabIcons.add(R.drawable.fangyangtuan_tabs_rebate_already);

		// 第一个页面
		passFragment = MySheepLabelFragment.newInstance();
		Bundle bundle1 = new Bundle();
		// The four pages are identical fragments that differ only in this labelid argument.
		bundle1.putInt("labelid", AppConstants.OPTION_ONE);
		passFragment.setArguments(bundle1);
		// 第二个页面
		rebateWaitFragment = MySheepLabelFragment.newInstance();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("labelid", AppConstants.OPTION_TWO);
		rebateWaitFragment.setArguments(bundle2);
		// 第三个页面
		rebateNoFragment = MySheepLabelFragment.newInstance();
		Bundle bundle3 = new Bundle();
		bundle3.putInt("labelid", AppConstants.OPTION_THREE);
		rebateNoFragment.setArguments(bundle3);
		// 第四个页面
		rebateAlreadyFragment = MySheepLabelFragment.newInstance();
		Bundle bundle4 = new Bundle();
		bundle4.putInt("labelid", AppConstants.OPTION_FOUR);
		rebateAlreadyFragment.setArguments(bundle4);

		fragments.add(passFragment);
		fragments.add(rebateWaitFragment);
		fragments.add(rebateNoFragment);
		fragments.add(rebateAlreadyFragment);

		adapter = new SheepPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		tabStrip.setViewPager(pager);
		// A limit of 4 covers all three neighbours of any page, so none of the four pages is
		// destroyed while swiping. For example, from page 0 pages 1 to 3 all stay alive.
		pager.setOffscreenPageLimit(4);
	}

	/**
	 * The layout is made visible before the slide-in starts so the animation has something to
	 * draw. closeSearch does not change visibility itself.
	 */
	public void openSearch() {
		if (!isAnimating) {
			isAnimating = true;
			searchLayout.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(
					App.getInstance(), R.anim.slide_top_in);
			animation
					.setAnimationListener(new MySheepAnimationShowListener(this));
			searchLayout.startAnimation(animation);
		}
	}

	public void closeSearch() {
		// The keyboard is hidden even when the close animation is skipped because another one is
		// running.
		PublicFunction.hideKeyboard(searchEdit);
		if (!isAnimating) {
			isAnimating = true;
			Animation animation = AnimationUtils.loadAnimation(App.getInstance(),
					R.anim.slide_top_out);
			animation
					.setAnimationListener(new MySheepAnimationHideListener(this));
			searchLayout.startAnimation(animation);
		}
	}

	private void showCancelDialog(final OrderItem info) {
		final Dialog dialog = new Dialog(this, R.style.MainDialog);
		View view = getLayoutInflater().inflate(R.layout.dialog_cancel_order,
				null);
		dialog.setContentView(view);
		dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Integer division runs before the multiply. On a 1080-pixel-wide screen the width is
		// 1080/4*3 = 810 and the height is 1080/3 = 360; on a 1081-pixel screen the width is still
		// 810.
		lp.width = PublicFunction.getScreenWidth(this) / 4 * 3;
		lp.height = PublicFunction.getScreenWidth(this) / 3;
		dialog.getWindow().setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		RelativeLayout backLayout = (RelativeLayout) view
				.findViewById(R.id.rl_back);
		Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
		// The back area only dismisses the dialog. Confirm hands the order item and the dialog to
		// the delete listener, which holds this activity.
		backLayout.setOnClickListener(new MySheepDismissClickListener(this,
				dialog));
		confirmBtn.setOnClickListener(new MySheepDeleteClickListener(this,
				info, dialog));
		dialog.show();
	}

	/**
	 * 我的羊标签栏的适配器
	 */
	public class SheepPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements
			PagerSlidingTabStrip.IconTabProvider {

		/**
		 * Wraps the shared fragments list without copying it, so getCount and getItem always
		 * reflect that list.
		 */
		public SheepPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager treat every page as changed on
			// notifyDataSetChanged, so pages are re-instantiated instead of kept.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instances from fragments rather than creating new ones. The
			// labelid arguments set in initViews therefore carry through.
			return (Fragment) fragments.get(position);
		}

		@Override
		public int getPageIconResId(int position) {
			// tabIcons is a raw list of boxed resource ids, so each entry is cast back to int
			// here.
			return (int) tabIcons.get(position);
		}
	}

	/**
	 * Shows the loading state, then requests orders of the given type. Both the callback and the
	 * error listener are given this activity.
	 */
	void loadOrders(int type) {
		showLoading();
		ApiClient2.getInstance().request(this, type,
				new MySheepCallback(this),
				new MySheepErrorListener(this));
	}

}
