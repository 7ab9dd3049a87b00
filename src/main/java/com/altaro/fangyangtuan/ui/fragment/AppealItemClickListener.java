/*
 * Handles a tap on a row by copying the tapped OrderInfo's fields into a new RecordInfo and
 * opening ConfirmAppealActivity with it. The call goes through getActivity(), so the result is
 * delivered to the hosting activity under request code 13, not to the fragment.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.model.OrderInfo;
import com.altaro.fangyangtuan.model.RecordInfo;
import com.altaro.fangyangtuan.ui.activity.ConfirmAppealActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

class AppealItemClickListener implements AdapterView.OnItemClickListener {

    AppealItemClickListener(AppealLabelFragment appealLabelFragment) {
        this.fragment = appealLabelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        // The cast assumes the adapter item at this position is an OrderInfo; any other type
        // throws ClassCastException.
        OrderInfo bean = (OrderInfo) fragment.adapter.getItems().get(position);
        RecordInfo info = new RecordInfo();
        info.setLevel(bean.getStatus());
        info.setTime(bean.getShopName());
        info.setName(bean.getTitle());
        info.setAmount(bean.getHeight());
        info.setFee(bean.getPrice());
        info.setCount(bean.getStock());
        info.setType(bean.getQuantity());
        info.setNote(bean.getLogisticsCompany());
        info.setLocation(bean.getBrand());
        info.setSummary(bean.getTrackingUrl());
        info.setCity(bean.getCategory());
        info.setRank(bean.getScore());
        info.setProvince(bean.getNickname());
        // Only the last-modified value is converted, through PublicFunction.formatDateTime; every
        // other field is passed across unchanged.
        info.setDate(PublicFunction.formatDateTime(bean.getLastModified()));

        Intent intent = new Intent(fragment.getActivity(), ConfirmAppealActivity.class);
        // Passing RecordInfo as the "info" extra requires it to be Parcelable or Serializable.
        intent.putExtra("info", info);
        fragment.getActivity().startActivityForResult(intent, 13);
    }

    final AppealLabelFragment fragment;
}
