/*
 * Click handler holding an AppealAdapter reference whose onClick ignores every tap it receives.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final AppealAdapter holder;

    NoOpClickListener( AppealAdapter holder ) {

        this.holder = holder;
    }
    @Override
    public void onClick( View v ) {

    }
}
