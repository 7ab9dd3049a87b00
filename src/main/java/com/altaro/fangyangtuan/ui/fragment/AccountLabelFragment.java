/*
 * Shows a list of ReturnAccount entries in a ListView and reports each tap to the host activity,
 * which must implement OnLabelClickListener. The label id comes from the "labelid" argument and
 * goes back with every tap through LabelItemClickListener, which reads the package-private
 * listener and labelId fields. Labels can arrive through setLabels before or after the view
 * exists. The fragment keeps its own copy, which onCreateView hands to the adapter, and setLabels
 * and reloadData hand it over again once the adapter is built.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.ui.adapter.ReturnAccountAdapter;

import java.util.ArrayList;

public class AccountLabelFragment extends BaseSaveStateFragment {
	private ReturnAccountAdapter adapter;
	private ListView listView;

	/**
	 * Set in onAttach from the host activity and read by LabelItemClickListener on each row tap.
	 */
	public OnLabelClickListener listener;
	String labelId = AppConstants.PAY_ALIPAY;

	/**
	 * Owned by the fragment and replaced as a whole by setLabels, never mutated in place. This is
	 * the list that onCreateView and reloadData give to the adapter.
	 */
	private ArrayList labels = new ArrayList();

	boolean pendingLoad = false;
	boolean visible = false;

	public static AccountLabelFragment newInstance() {
		AccountLabelFragment fragment = new AccountLabelFragment();
		return fragment;
	}

	public AccountLabelFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getArguments();
		// Expects getArguments() to return a bundle. When "labelid" is absent, labelId stays
		// AppConstants.PAY_ALIPAY.
		labelId = b.getString("labelid") == null ? AppConstants.PAY_ALIPAY : b
				.getString("labelid");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_return_account_label, container, false);

		listView = (ListView) view.findViewById(R.id.list_return_account_label);
		adapter = new ReturnAccountAdapter(this.getActivity());
		// Picks up labels set before the view was created, so an early setLabels call still shows
		// once the list appears.
		adapter.setItems(labels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LabelItemClickListener(this));

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Casting here makes attaching fail at once when the host activity lacks
			// OnLabelClickListener, rather than at the first tap.
			listener = (OnLabelClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnItemClickListener");
		}
	}

	/**
	 * Copies element by element into a fresh list, so later changes to the caller's list don't
	 * alter what is shown. Before onCreateView the adapter is null, so the copy is only stored
	 * until the view is built.
	 */
	public void setLabels(ArrayList labels) {
		this.labels = new ArrayList();
		for (int i = 0; i < labels.size(); i++) {
			this.labels.add(labels.get(i));
		}
		if (adapter != null)
			adapter.setItems(this.labels);
	}

	/**
	 * Pushes the currently held list to the adapter again. It does nothing until the view exists.
	 */
	@Override
	public void reloadData() {
		super.reloadData();
		if (adapter != null)
			adapter.setItems(labels);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		visible = isVisibleToUser;

		if (isVisibleToUser) {
			if (adapter != null && adapter.getCount() == 0) {

			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	public interface OnLabelClickListener {
		void onLabelClick(ReturnAccount account, String labelid);
	}

}
