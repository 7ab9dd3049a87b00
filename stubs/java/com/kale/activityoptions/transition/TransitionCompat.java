/*
 * Stand-in for TransitionCompat of the activityoptions library
 * (com.kale.activityoptions.transition), because no registry serves it; written from its callers.
 *
 * When an activity was opened with ActivityOptionsCompatICS.makeSceneTransitionAnimation, the
 * intent carries the shared element's screen bounds in the old activity and its id in the new
 * layout. The layout given here is inflated once more and the view with that id is taken out of
 * it as a moving copy; the listener prepares that copy in onInitAnimationViews (the callers size
 * it and load its picture), then it is laid over the window and animated between the old bounds
 * and the place of the same view in the activity, reporting start, update, end and cancel.
 * startTransition plays this inwards. finishAfterTransition plays it outwards and then finishes
 * the activity; with no shared element, it finishes at once.
 */
package com.kale.activityoptions.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.kale.activityoptions.ActivityOptionsCompatICS;

public class TransitionCompat {

	public interface ViewAnimationListener {
		void onInitAnimationViews(View view, int id);

		void onViewAnimationStart(View view, Animator animator);

		void onViewAnimationUpdate(View view, ValueAnimator valueAnimator, float progress);

		void onViewAnimationEnd(View view, Animator animator);

		void onViewAnimationCancel(View view, Animator animator);
	}

	private static final long DURATION = 300;

	private TransitionCompat() {
	}

	public static void startTransition(Activity activity, int layoutId, ViewAnimationListener listener) {
		play(activity, layoutId, listener, true);
	}

	public static void finishAfterTransition(Activity activity, int layoutId, ViewAnimationListener listener) {
		if (!play(activity, layoutId, listener, false)) {
			activity.finish();
		}
	}

	/** Returns false when the activity was not opened with a shared element found in the layout. */
	private static boolean play(final Activity activity, int layoutId, final ViewAnimationListener listener,
			final boolean entering) {
		Bundle options = activity.getIntent().getBundleExtra(ActivityOptionsCompatICS.KEY_OPTIONS);
		if (options == null
				|| options.getInt(ActivityOptionsCompatICS.KEY_ANIM_TYPE) != ActivityOptionsCompatICS.ANIM_SCENE_TRANSITION) {
			return false;
		}
		final int id = options.getInt(ActivityOptionsCompatICS.KEY_SHARED_ELEMENT_ID);
		int[] b = options.getIntArray(ActivityOptionsCompatICS.KEY_SHARED_ELEMENT_BOUNDS);
		final Rect sourceBounds = new Rect(b[0], b[1], b[2], b[3]);

		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View layout = LayoutInflater.from(activity).inflate(layoutId, decor, false);
		final View copy = layout.findViewById(id);
		if (copy == null) {
			return false;
		}
		if (copy.getParent() != null) {
			((ViewGroup) copy.getParent()).removeView(copy);
		}
		listener.onInitAnimationViews(copy, id);

		ViewGroup.LayoutParams params = copy.getLayoutParams();
		FrameLayout.LayoutParams overlayParams = params == null
				? new FrameLayout.LayoutParams(sourceBounds.width(), sourceBounds.height(), Gravity.TOP | Gravity.LEFT)
				: new FrameLayout.LayoutParams(params.width, params.height, Gravity.TOP | Gravity.LEFT);
		copy.setPivotX(0);
		copy.setPivotY(0);
		// Hidden until the first layout gives the copy and its target their sizes.
		copy.setVisibility(View.INVISIBLE);
		decor.addView(copy, overlayParams);

		decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				decor.getViewTreeObserver().removeOnPreDrawListener(this);
				Rect targetBounds = boundsInDecor(activity.findViewById(id), decor, copy);
				int[] decorLocation = new int[2];
				decor.getLocationOnScreen(decorLocation);
				Rect originBounds = new Rect(sourceBounds);
				originBounds.offset(-decorLocation[0], -decorLocation[1]);
				if (entering) {
					animate(activity, decor, copy, originBounds, targetBounds, listener, false);
				} else {
					View target = activity.findViewById(id);
					if (target != null) {
						target.setVisibility(View.INVISIBLE);
					}
					animate(activity, decor, copy, targetBounds, originBounds, listener, true);
				}
				return true;
			}
		});
		return true;
	}

	private static Rect boundsInDecor(View target, ViewGroup decor, View copy) {
		if (target == null) {
			return new Rect(0, 0, copy.getWidth(), copy.getHeight());
		}
		int[] decorLocation = new int[2];
		int[] location = new int[2];
		decor.getLocationOnScreen(decorLocation);
		target.getLocationOnScreen(location);
		int left = location[0] - decorLocation[0];
		int top = location[1] - decorLocation[1];
		return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
	}

	private static void place(View copy, Rect from, Rect to, float fraction) {
		float left = from.left + (to.left - from.left) * fraction;
		float top = from.top + (to.top - from.top) * fraction;
		float width = from.width() + (to.width() - from.width()) * fraction;
		float height = from.height() + (to.height() - from.height()) * fraction;
		copy.setTranslationX(left);
		copy.setTranslationY(top);
		copy.setScaleX(copy.getWidth() > 0 ? width / copy.getWidth() : 1f);
		copy.setScaleY(copy.getHeight() > 0 ? height / copy.getHeight() : 1f);
	}

	private static void animate(final Activity activity, final ViewGroup decor, final View copy, final Rect from,
			final Rect to, final ViewAnimationListener listener, final boolean finishing) {
		place(copy, from, to, 0f);
		copy.setVisibility(View.VISIBLE);
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = (Float) animation.getAnimatedValue();
				place(copy, from, to, fraction);
				listener.onViewAnimationUpdate(copy, animation, fraction);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				listener.onViewAnimationStart(copy, animation);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				listener.onViewAnimationCancel(copy, animation);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				listener.onViewAnimationEnd(copy, animation);
				if (finishing) {
					activity.finish();
					activity.overridePendingTransition(0, 0);
				} else {
					decor.post(new Runnable() {
						@Override
						public void run() {
							decor.removeView(copy);
						}
					});
				}
			}
		});
		animator.start();
	}
}
