/*
 * Forwards an appeal action from AppealAdapter to the host's listener as onAppealClick(position,
 * info), with the arguments swapped; nothing happens while that listener is null.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.model.OrderInfo;
import com.altaro.fangyangtuan.ui.adapter.AppealAdapter;

class SheepListItemClickBridge implements AppealAdapter.OnAppealActionListener {

    final AppealLabelFragment host;

    SheepListItemClickBridge(AppealLabelFragment host) {
        this.host = host;
    }

    @Override
    public void onAction(OrderInfo info, int position) {
        if (host.listener != null)
            host.listener.onAppealClick(position, info);
    }
}
