/*
 * Shows EvaluationLabelFragment pages in three swipeable icon tabs (all, commented, not commented)
 * with a sliding search bar, and opens SendEvaluationActivity for a clicked record. Each tab gets
 * its filter through a "labelid" argument. The fragments sit in one list that the pager adapter,
 * onViewReady and onActivityResult all index by position. When a fragment reports a type 1 click,
 * a PaymentRecord built from the TradeRecord is sent off for a result. A result carrying refresh 1
 * calls setUserVisibleHint(true) on every tab.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.PaymentRecord;
import com.altaro.fangyangtuan.model.TradeRecord;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.ui.fragment.EvaluationLabelFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;

import java.util.ArrayList;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener,
		EvaluationLabelFragment.EvaluationActionListener {
	/**
	 * Request code that onActivityResult checks to recognise the return from
	 * SendEvaluationActivity.
	 */
	private final int sendRequestCode = 12;

	private PagerSlidingTabStrip tabStrip;
	private MyViewPager viewPager;
	private EvaluationPagerAdapter pagerAdapter;
	/**
	 * Pages in tab order; entry i pairs with tabIcons entry i, and other methods cast every entry
	 * to BaseSaveStateFragment.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	private ArrayList<Integer> tabIcons;
	public EvaluationLabelFragment allFragment;
	public EvaluationLabelFragment commentedFragment;
	public EvaluationLabelFragment uncommentedFragment;
	
	RelativeLayout searchLayout;
	private Button searchButton;
	EditText searchEdit;
	private View searchEmptyView;
	/**
	 * Guards against overlapping slide animations: showSearch and hideSearch ignore calls while it
	 * is true. Nothing in this class sets it back to false; the animation listeners receive this
	 * activity.
	 */
	boolean searchAnimating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		PublicFunction.initScreenSize(this);
	}

	private void initView() {
		setContentLayout(R.layout.activity_evaluation);

		setTopBarTitleRes(R.string.fangyangtuan_comment);
		setTopLeftIconVisible(true);
		setTopLeftIcon(R.drawable.fangyangtuan_previous);
		setTopLeftClickListener(this);
		setTopRightIconVisible(true);
		setTopRightIcon(R.drawable.fangyangtuan_search);
		setTopRightIconClickListener(this);
		
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEmptyView = findViewById(R.id.v_search_empty);
		
		// The bar starts hidden, and onClick reads this visibility to decide whether the top-right
		// icon shows or hides it.
		searchLayout.setVisibility(View.GONE);
		searchButton.setOnClickListener(this);
		searchEmptyView.setOnClickListener(this);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (MyViewPager) findViewById(R.id.pager_evaluation);

		tabIcons = new ArrayList<Integer>();
		tabIcons.add(R.drawable.fangyangtuan_tabs_all);
		tabIcons.add(R.drawable.fangyangtuan_tabs_comment_already);
		tabIcons.add(R.drawable.fangyangtuan_tabs_comment_no);

		allFragment = EvaluationLabelFragment.newInstance();
		Bundle allBundle = new Bundle();
		// "labelid" selects each page's filter: NOT_SET for all, STATUS_OK for commented and
		// STATUS_NONE for uncommented.
		allBundle.putInt("labelid", AppConstants.NOT_SET);
		allFragment.setArguments(allBundle);

		commentedFragment = EvaluationLabelFragment.newInstance();
		Bundle commentBundle = new Bundle();
		commentBundle.putInt("labelid", AppConstants.STATUS_OK);
		commentedFragment.setArguments(commentBundle);

		uncommentedFragment = EvaluationLabelFragment.newInstance();
		Bundle notCommentBundle = new Bundle();
		notCommentBundle.putInt("labelid", AppConstants.STATUS_NONE);
		uncommentedFragment.setArguments(notCommentBundle);

		// This add order fixes the tab order and must match the icon order in tabIcons above.
		fragments.add(allFragment);
		fragments.add(commentedFragment);
		fragments.add(uncommentedFragment);

		pagerAdapter = new EvaluationPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// With three pages, a limit of 3 keeps every page alive, so switching tabs never destroys
		// one.
		viewPager.setOffscreenPageLimit(3);
	}

	/**
	 * Reloads only the page now shown, which requires each page to be a BaseSaveStateFragment.
	 */
	@Override
	public void onViewReady() {
		((BaseSaveStateFragment) fragments.get(viewPager.getCurrentItem())).reloadData();
	}

	/**
	 * Adapter over the activity's fragments list that gives the tab strip icons instead of titles.
	 */
	public class EvaluationPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
			implements PagerSlidingTabStrip.IconTabProvider {
		public EvaluationPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		/**
		 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		 * pages are rebuilt rather than reused.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getPageIconResId(int position) {
			return tabIcons.get(position);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onEvaluationClick(int type, TradeRecord record) {

		// Only type 1 is acted on; any other type is ignored.
		if (type == 1) {
			Intent intent = new Intent(this, SendEvaluationActivity.class);

			// Record fields are copied into a PaymentRecord, which travels as the "info" extra.
			PaymentRecord paymentRecord = new PaymentRecord();
			paymentRecord.setSerial(record.getOrderId());
			paymentRecord.setPayee(record.getPayTime());
			paymentRecord.setPayer(record.getOrderName());
			// Balance is the rebate as a percentage of the amount; an amount of zero is
			// not checked before dividing.
			paymentRecord.setBalance(record.getRebatePay() / record.getAmount() * 100.0);
			paymentRecord.setAmount(record.getAmount());
			paymentRecord.setChannel(record.getQuantity());
			intent.putExtra("info", paymentRecord);
			startActivityForResult(intent, sendRequestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data Intent ends handling here, so no refresh happens.
		if (data == null) {
			return;
		}
		Bundle extras = data.getExtras();
		if (requestCode == sendRequestCode) {
			int isSend = 0;
			if (extras != null) {
				isSend = extras.getInt("refresh", 0);
			}
			// Only refresh 1 triggers the update, and it reaches every page, not just the visible
			// one. Missing extras default to 0 and leave pages alone.
			if (isSend == 1) {
				for (int i = 0; i < fragments.size(); i++) {
					BaseSaveStateFragment f = (BaseSaveStateFragment) fragments.get(i);
					f.setUserVisibleHint(true);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id==R.id.rl_top_left_icon) {
			finish();
		}else if (id == R.id.rl_top_right_icon) {
			if (searchLayout.getVisibility() == View.VISIBLE) {
				hideSearch();
			} else{
				showSearch();
			}
		}else if (id == R.id.btn_search) {
			// Input is trimmed first, so all-blank text counts as empty and shows
			// toast_input_empty. Otherwise the bar closes and the trimmed text is shown as a
			// toast.
			if (!searchEdit.getText().toString().trim().equals("")) {
				hideSearch();
				ToastUtils.showToast(searchEdit.getText().toString().trim());
			}else{
				ToastUtils.showToast(R.string.toast_input_empty);
			}
		}else if (id == R.id.v_search_empty) {
			hideSearch();
		}
	}

	@Override
	public void onBackClicked() {
	}
	
	public void showSearch(){
		if (!searchAnimating) {
			searchAnimating = true;
			// The layout is made visible before the slide-in starts; hideSearch does not change
			// visibility itself.
			searchLayout.setVisibility(View.VISIBLE);
			Animation a =AnimationUtils.loadAnimation(App.getContext(), R.anim.slide_top_in);
			a.setAnimationListener(new EvaluationEnterAnimationListener(this));
			searchLayout.startAnimation(a);
		}
	}
	
	public void hideSearch(){
		// The keyboard is hidden before the guard, so it closes even when the hide animation
		// request is ignored.
		PublicFunction.hideKeyboard(searchEdit);
		if (!searchAnimating) {
			searchAnimating = true;
			Animation a =AnimationUtils.loadAnimation(App.getContext(), R.anim.slide_top_out);
			a.setAnimationListener(new EvaluationExitAnimationListener(this));
			searchLayout.startAnimation(a);
		}
	}
}
