package com.altaro.fangyangtuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.utils.ToastUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.api.ApiServer;

/**
 * What the job tests share: the API stand-in (stubs/server) that the app's BASE_URL points at
 * (the build reserves its port and sets fangyangtuan.baseUrl), the app's start as Android makes it,
 * and running the main looper until a screen shows what it loaded.
 */
public final class AppHost {

	private static final String[] STORES = { "cache.InfoStorage", "database.config.ConfigDao",
			"database.payaccount.PayAccountDao", "database.returnaccount.ReturnAccountDao",
			"database.selection.SelectionDao", "userdb.UserDao" };

	private AppHost() {
	}

	/**
	 * Starts the API stand-in once per JVM, and forgets what the previous test left in static
	 * fields: the stores' singletons hold a database that Robolectric closed, RequestUrls caches the
	 * member id, token and login id, and ToastUtils reuses the previous application's toast. The
	 * previous test's requests were cancelled by its stop().
	 */
	public static void start() {
		try {
			ApiServer.start(Integer.getInteger("stubs.api.port", 8089));
		} catch (BindException alreadyRunning) {
			// another sandbox of this JVM started it
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		try {
			for (String store : STORES) {
				for (Field field : Class.forName("com.altaro.fangyangtuan." + store).getDeclaredFields()) {
					if (field.getType() == field.getDeclaringClass()) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
			for (String name : new String[] { "toast", "lastMessage" }) {
				Field field = ToastUtils.class.getDeclaredField(name);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		RequestUrls.clearImei();
		RequestUrls.clearToken();
		RequestUrls.clearLoginId();
		// The looper reset between tests drops the frame messages of animations still running, and
		// nineoldandroids schedules no new frame while its list holds them.
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
	}

	/**
	 * Ends what a test that opened screens leaves running. The queue's answers, the image loader's
	 * loads and the code countdowns reach the main looper from their own threads, also after the
	 * test; while Robolectric sets up the next test, one that lays out a screen of this test finds
	 * no application. Cancelled requests deliver nothing, and a screen whose window is removed
	 * lays nothing out.
	 */
	public static void stop() {
		RequestHelper.requestQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().stop();
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (View window : windows.getWindowViews()) {
			windows.removeView(window, true);
		}
	}

	/** Runs the main looper, with the clock moving, until the condition holds; fails after 20 s. */
	public static void runUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting until " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app's launcher activity, as named in the manifest, the way Android does. */
	public static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return open(intent);
	}

	/** Creates, starts and resumes the activity an intent names. */
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity that the given one started last, opened; fails when it started none. */
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			fail(from.getClass().getSimpleName() + " started no activity");
		}
		return open(next);
	}

	/** The texts a person sees on the screen, in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView());
	}

	/** The texts a person sees in a view, in layout order. */
	public static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
