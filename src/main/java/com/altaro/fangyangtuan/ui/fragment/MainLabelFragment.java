package com.altaro.fangyangtuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altaro.fangyangtuan.R;

/**
 * Only inflates fragment_main_label; it holds no state and loads nothing.
 */
public class MainLabelFragment extends BaseSaveStateFragment {
    /**
     * The public no-argument constructor lets the system recreate the fragment.
     */
    public MainLabelFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_label, container, false);
        return root;
    }
}
