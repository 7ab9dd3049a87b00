/*
 * Handles a click on a row's delete icon. It removes that row's string from the displayed list,
 * then removes the first equal entry from the full list. It reports the removal to the adapter's
 * delete listener if one is set, then refreshes the adapter.
 */
package com.altaro.fangyangtuan.views;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
{

	final DeletableListAdapter adapter;
	final int position;

	DeleteClickListener(DeletableListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v)
	{
		// position is the one captured when the row was bound; the refresh below rebinds every row
		// with its new position.
		String rem = (String) adapter.displayedItems.remove(position);
		adapter.items.remove(rem);
		if (adapter.deleteListener != null)
		{
			adapter.deleteListener.onItemDelete(rem, position);
		}
		adapter.notifyDataSetChanged();
	}
}
