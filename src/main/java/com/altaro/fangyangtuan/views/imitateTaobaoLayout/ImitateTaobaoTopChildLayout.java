package com.altaro.fangyangtuan.views.imitateTaobaoLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.altaro.fangyangtuan.views.nestedobservablescrollView.NestedObservableScrollView;

/**
 * The upper page of an ImitateTaobaoLayout: a scroll view that reports its scrolling. Pulled up
 * further at its end, it gives way to the lower page.
 */
public class ImitateTaobaoTopChildLayout extends NestedObservableScrollView {

    public ImitateTaobaoTopChildLayout(Context context) {
        super(context);
    }

    public ImitateTaobaoTopChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImitateTaobaoTopChildLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
