/*
 * Starts a search when Enter is released in MainActivity's search field. Typed text takes
 * priority. With an empty field, the current hot-search word's subtitle is searched. With neither,
 * a toast asks for input. The search bar is hidden first, and the result screen opens 400 ms later
 * from the posted runnable.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.KeyEvent;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SearchKeyListener implements View.OnKeyListener
{
    final MainActivity activity;
    
    SearchKeyListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // 66 and 160 are KeyEvent.KEYCODE_ENTER and KEYCODE_NUMPAD_ENTER. Only their up event is
        // consumed; other keys and actions return false.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == 66 || keyCode == 160))
        {
            if (!activity.searchEditText.getText().toString().trim().equals(""))
            {
                String keyword = activity.searchEditText.getText().toString().trim();
                activity.hideSearchBar();
                activity.viewPager.postDelayed(new SearchKeywordRunnable(this, keyword), 400);
            }
            else if (activity.hotSearchWord != null)
            {
                String keyword = activity.hotSearchWord.getSubtitle();
                activity.hideSearchBar();
                activity.viewPager.postDelayed(new HotSearchRunnable(this, keyword), 400);
            }
            else
            {
                ToastUtils.showToast(R.string.toast_input_empty);
            }
            return true;
        }
        return false;
    }
}
