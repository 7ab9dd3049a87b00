/*
 * Runnable that calls hideEvaluation on the revelation activity when it is run, for example when
 * posted to a handler.
 */
package com.altaro.fangyangtuan.ui.activity;

class UpdateViewRunnable
    implements Runnable
{

    final NewRevelationActivity activity;

    UpdateViewRunnable(NewRevelationActivity newrevelationactivity)
    {
        super();
        activity = newrevelationactivity;
    }

    public void run()
    {
        activity.hideEvaluation();
    }
}
