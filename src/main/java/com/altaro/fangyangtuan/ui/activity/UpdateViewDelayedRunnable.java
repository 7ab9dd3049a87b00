/*
 * Runnable that calls hideEvaluation on the revelation activity, so the call can be posted or
 * delayed on a handler.
 */
package com.altaro.fangyangtuan.ui.activity;

class UpdateViewDelayedRunnable
    implements Runnable
{

    final NewRevelationActivity activity;

    UpdateViewDelayedRunnable(NewRevelationActivity newrevelationactivity)
    {
        super();
        activity = newrevelationactivity;
    }

    public void run()
    {
        activity.hideEvaluation();
    }
}
