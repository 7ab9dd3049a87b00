/*
 * Click handler that keeps a reference to an AppealAdapter; tapping a view it is attached to takes
 * no action.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

class HolderClickListener implements View.OnClickListener {

    final AppealAdapter holder;

    HolderClickListener( AppealAdapter holder ) {

        this.holder = holder;
    }
    @Override
    public void onClick( View v ) {

    }
}
