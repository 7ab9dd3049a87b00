/*
 * Stand-in for ActivityCompatICS of the activityoptions library (com.kale.activityoptions),
 * because no registry serves it; written from its callers. Starts the activity with the options
 * made by ActivityOptionsCompatICS: the options go into the intent (under
 * ActivityOptionsCompatICS.KEY_OPTIONS) for the new activity's TransitionCompat, custom animations
 * are applied as the pending window transition, and a shared-element opening turns the window
 * animation off so that TransitionCompat's own animation is the one seen.
 */
package com.kale.activityoptions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompatICS {

	private ActivityCompatICS() {
	}

	public static void startActivity(Activity activity, Intent intent, Bundle options) {
		if (options != null) {
			intent.putExtra(ActivityOptionsCompatICS.KEY_OPTIONS, options);
		}
		activity.startActivity(intent);
		if (options == null) {
			return;
		}
		int type = options.getInt(ActivityOptionsCompatICS.KEY_ANIM_TYPE);
		if (type == ActivityOptionsCompatICS.ANIM_CUSTOM) {
			activity.overridePendingTransition(options.getInt(ActivityOptionsCompatICS.KEY_ANIM_ENTER_RES_ID),
					options.getInt(ActivityOptionsCompatICS.KEY_ANIM_EXIT_RES_ID));
		} else if (type == ActivityOptionsCompatICS.ANIM_SCENE_TRANSITION) {
			activity.overridePendingTransition(0, 0);
		}
	}
}
