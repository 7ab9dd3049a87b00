/*
 * Picks a hot-search suggestion for MainActivity from a page of ItemInfo results. Only items whose
 * level equals 100005 are kept. If any remain, they replace hotSearchWords, one is chosen at
 * random as hotSearchWord, and the search hint becomes the hot-search prefix plus that item's
 * title. If none match, or the request fails, the previous words and hint stay.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListPageCallback;
import com.altaro.fangyangtuan.model.ItemInfo;

import java.util.ArrayList;
import java.util.Random;

class HotSearchCallback extends ListPageCallback
{
    final MainActivity activity;
    
    HotSearchCallback(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(@SuppressWarnings("rawtypes") ArrayList list, String ret)
    {
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        for (int i = 0;i < list.size();i++)
        {
            // The raw list is cast element by element, so every element must be an ItemInfo.
            ItemInfo word = (ItemInfo)list.get(i);
            if (word.getLevel() == 100005)
            {
                items.add(word);
            }
        }
        if (items.size() > 0)
        {
            activity.hotSearchWords = items;
            // nextInt gets the list size, which the check above keeps above zero.
            int index = new Random().nextInt(activity.hotSearchWords.size());
            activity.hotSearchWord = (ItemInfo) activity.hotSearchWords.get(index);
            activity.searchEditText.setHint(activity.getString(R.string.hint_hot_search) + activity.hotSearchWord.getTitle());
        }
    }
    
    @Override
    public void onError(String error)
    {
        // do nothing
    }
}
