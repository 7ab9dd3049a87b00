/*
 * Shows the message center: a titled screen with a back icon and two MessageCenterFragment tabs,
 * which differ only in the "type" argument. initViews builds both fragments into a list.
 * MessagePagerAdapter serves pages from that list, and PagerSlidingTabStrip titles come from the
 * my_message_labels array by position.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.fragment.MessageCenterFragment;
import com.altaro.fangyangtuan.views.MyViewPager;
import com.altaro.fangyangtuan.views.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener,
        MessageCenterFragment.OnItemClickListener {

    private MyViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    private String[] titles;

    private MessagePagerAdapter pagerAdapter;

    /**
     * Filled once in initViews in a fixed order, and read by the adapter for its count and pages.
     */
    private ArrayList fragments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_message_center);

        setTopBarTitleRes(R.string.fangyangtuan_message_center);

        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        // Only the top-left icon is wired to this listener. onClick finishes the activity for that
        // id.
        setTopLeftClickListener(this);

        setTopRightIconVisible(false);

        titles = getResources().getStringArray(R.array.my_message_labels);

        MessageCenterFragment fragment1, fragment2;

        fragment1 = MessageCenterFragment.newInstance();
        Bundle bundle = new Bundle();
        // The first tab gets type CHOICE_C2 and the second CHOICE_C1, so the order of titles in
        // my_message_labels must match.
        bundle.putString("type", AppConstants.CHOICE_C2);
        fragment1.setArguments(bundle);

        fragment2 = MessageCenterFragment.newInstance();
        bundle = new Bundle();
        bundle.putString("type", AppConstants.CHOICE_C1);
        fragment2.setArguments(bundle);

        fragments.add(fragment1);
        fragments.add(fragment2);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        viewPager = (MyViewPager) findViewById(R.id.pager_message);
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        viewPager.setFocusable(false);
        // Sized from the titles array, so both tabs stay alive as long as there are at least two
        // titles.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left_icon:
                finish();
                break;
        }
    }

    /**
     * A FragmentPagerAdapter, unlike the state adapter on the home screen, keeps each fragment's
     * instance once it has been added.
     */
    public class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces pages to be re-added on any data change, although this screen never changes
            // its list after setup.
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
            return (Fragment) fragments.get(position);
        }
    }
}
