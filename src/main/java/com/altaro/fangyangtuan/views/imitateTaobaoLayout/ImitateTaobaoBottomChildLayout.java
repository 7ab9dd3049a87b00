package com.altaro.fangyangtuan.views.imitateTaobaoLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The lower page of an ImitateTaobaoLayout: a scroll view. Pulled down further at its top, it
 * gives way to the upper page.
 */
public class ImitateTaobaoBottomChildLayout extends ScrollView {

    public ImitateTaobaoBottomChildLayout(Context context) {
        super(context);
    }

    public ImitateTaobaoBottomChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImitateTaobaoBottomChildLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
