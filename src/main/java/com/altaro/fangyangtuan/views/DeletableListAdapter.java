/*
 * Shows a filtered view of a string list in an AdapterView, with a delete icon on each row. The
 * filter copies the backing list under a lock and keeps case-insensitive prefix matches, up to a
 * cap. It publishes the result as the displayed list that getCount, getItem and getView read. Each
 * row's icon gets a DeleteClickListener, which removes the entry from both lists and tells the
 * registered listener. displayedItems stays null until the filter first publishes, so one filter
 * pass is needed before the list is shown.
 */
package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

import java.util.ArrayList;
import java.util.List;

public class DeletableListAdapter extends BaseAdapter implements Filterable
{

	/**
	 * Called after a row's delete icon removes an entry, with the removed string and its position
	 * in the displayed list.
	 */
	public interface OnItemDeleteListener
	{

		public void onItemDelete(String data, int position);
	}

	private Context context;
	private ItemFilter itemFilter;
	/**
	 * Guards the copies of items taken in performFiltering, which Filter runs on a worker thread.
	 */
	private final Object filterLock = new Object();
	/**
	 * Full backing list that filtering copies and deletions shrink; its elements are cast to
	 * String during filtering.
	 */
	ArrayList items;
	/**
	 * Current filter result, swapped in by publishResults; null before the first filter pass.
	 */
	List displayedItems;
	/**
	 * Cap on prefix matches; zero or less means no cap. The constructor always overwrites the
	 * default of 3.
	 */
	private int maxResults = 3;
	OnItemDeleteListener deleteListener;

	public DeletableListAdapter(Context context, ArrayList items, int maxResults)
	{
		this.context = context;
		this.items = items;
		this.maxResults = maxResults;
	}

	public Filter getFilter()
	{
		// Built on first use and reused, so repeated calls share one filter.
		if (itemFilter == null)
			itemFilter = new ItemFilter();
		return itemFilter;
	}

	class ViewHolder
	{

		TextView textView;
		ImageView imageView;
	}

	public int getCount()
	{
		return displayedItems.size();
	}

	public Object getItem(int position)
	{
		return displayedItems.get(position);
	}

	public long getItemId(int position)
	{
		// The row position doubles as the id, so ids change whenever a filter or a delete shifts
		// rows.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in the tag, so the two child lookups happen once per
		// inflated row.
		if (convertView == null)
		{
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.simple_list_item_1, null);
			holder.textView = (TextView) convertView.findViewById(R.id.simple_item_0);
			holder.imageView = (ImageView) convertView.findViewById(R.id.simple_item_1);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText((CharSequence) displayedItems.get(position));
		// A new listener on every bind, because a recycled row may now show a different position.
		holder.imageView.setOnClickListener(new DeleteClickListener(this, position));
		return convertView;
	}

	/**
	 * Keeps the items that start with the typed prefix, at most maxResults of them.
	 */
	private class ItemFilter extends Filter
	{

		protected Filter.FilterResults performFiltering(CharSequence constraint)
		{
			Filter.FilterResults result = new Filter.FilterResults();
			// An empty or null prefix returns a copy of the whole list and ignores maxResults.
			if (constraint == null || constraint.length() == 0)
			{
				synchronized (filterLock)
				{
					ArrayList list = new ArrayList(items);
					result.values = list;
					result.count = list.size();
				}
			}
			else
			{
				// The prefix and each item are lowercased with the default locale, so "ap" matches
				// "Apple".
				String filterString = constraint.toString().toLowerCase();
				String filterableString;
				ArrayList snapshot;
				synchronized (filterLock)
				{
					// Only the copy is made under the lock; the scan runs on the snapshot outside
					// it.
					snapshot = new ArrayList(items);
				}
				int count = snapshot.size();
				ArrayList newValues = new ArrayList(count);
				for (int i = 0; i < count; i++)
				{
					filterableString = (String) snapshot.get(i);
					if (filterableString.toLowerCase().startsWith(filterString))
					{
						newValues.add(filterableString);
					}
					// With maxResults 3, the loop breaks right after the third match is added,
					// since 3 > 3 - 1.
					if (maxResults > 0 && newValues.size() > maxResults - 1)
						break;
				}
				result.values = newValues;
				result.count = newValues.size();
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, Filter.FilterResults results)
		{
			// Runs on the UI thread and replaces the list reference that the getters read.
			displayedItems = (List) results.values;
			// An empty result invalidates the data set rather than only reporting a change.
			if (results.count > 0)
			{
				notifyDataSetChanged();
			}
			else
			{
				notifyDataSetInvalidated();
			}
		}
	}

	public void setDeleteListener(OnItemDeleteListener listener)
	{
		this.deleteListener = listener;
	}
}
