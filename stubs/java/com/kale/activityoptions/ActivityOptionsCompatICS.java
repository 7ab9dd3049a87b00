/*
 * Stand-in for ActivityOptionsCompatICS of the activityoptions library (com.kale.activityoptions),
 * because no registry serves it; written from its callers. It describes how the next activity
 * opens: either with a pair of window animations, or with a shared element whose on-screen bounds
 * and id in the next layout are carried along, so that TransitionCompat can move a copy of that
 * view from these bounds to its place in the new screen.
 */
package com.kale.activityoptions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class ActivityOptionsCompatICS {

	// Keys of the Bundle built here; ActivityCompatICS and TransitionCompat read them.
	public static final String KEY_OPTIONS = "com.kale.activityoptions.options";
	public static final String KEY_ANIM_TYPE = "anim_type";
	public static final String KEY_ANIM_ENTER_RES_ID = "anim_enter_res_id";
	public static final String KEY_ANIM_EXIT_RES_ID = "anim_exit_res_id";
	public static final String KEY_SHARED_ELEMENT_ID = "shared_element_id";
	public static final String KEY_SHARED_ELEMENT_BOUNDS = "shared_element_bounds";

	public static final int ANIM_CUSTOM = 1;
	public static final int ANIM_SCENE_TRANSITION = 2;

	private final Bundle bundle = new Bundle();

	private ActivityOptionsCompatICS() {
	}

	/**
	 * sharedElementId is the id of the matching view in the layout of the activity being opened.
	 */
	public static ActivityOptionsCompatICS makeSceneTransitionAnimation(Activity activity, View sharedElement,
			int sharedElementId) {
		ActivityOptionsCompatICS options = new ActivityOptionsCompatICS();
		int[] location = new int[2];
		sharedElement.getLocationOnScreen(location);
		options.bundle.putInt(KEY_ANIM_TYPE, ANIM_SCENE_TRANSITION);
		options.bundle.putInt(KEY_SHARED_ELEMENT_ID, sharedElementId);
		options.bundle.putIntArray(KEY_SHARED_ELEMENT_BOUNDS, new int[] { location[0], location[1],
				location[0] + sharedElement.getWidth(), location[1] + sharedElement.getHeight() });
		return options;
	}

	public static ActivityOptionsCompatICS makeCustomAnimation(Context context, int enterResId, int exitResId) {
		ActivityOptionsCompatICS options = new ActivityOptionsCompatICS();
		options.bundle.putInt(KEY_ANIM_TYPE, ANIM_CUSTOM);
		options.bundle.putInt(KEY_ANIM_ENTER_RES_ID, enterResId);
		options.bundle.putInt(KEY_ANIM_EXIT_RES_ID, exitResId);
		return options;
	}

	public Bundle toBundle() {
		return new Bundle(bundle);
	}
}
