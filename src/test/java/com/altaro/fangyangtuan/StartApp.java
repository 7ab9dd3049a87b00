package com.altaro.fangyangtuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): the host's part of starting the app.
 * Starts the API stand-in, launches the app as Android would (the Application, then the launcher
 * activity from the manifest), skips the first-run guide and puts the update dialog off as a person
 * would, waits until the home screen's first tab shows what it loaded from the stand-in, then
 * prints the screen's visible texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.start();
		Activity splash = AppHost.launch();
		System.out.println("== " + splash.getClass().getSimpleName() + ": " + AppHost.visibleTexts(splash));
		AppHost.runUntil("the splash shows the guide or opens the home screen",
				() -> shadowOf(splash).peekNextStartedActivity() != null
						|| splash.findViewById(R.id.iv_splash_logo).getVisibility() == View.GONE);
		if (shadowOf(splash).peekNextStartedActivity() == null) {
			splash.findViewById(R.id.tv_splash_skip).performClick();
			AppHost.runUntil("the guide's skip opens the home screen",
					() -> shadowOf(splash).peekNextStartedActivity() != null);
		}
		Activity home = AppHost.follow(splash);
		AppHost.runUntil("the home screen checks the version",
				() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("== update dialog: " + AppHost.visibleTexts(dialog.getWindow().getDecorView()));
		dialog.findViewById(R.id.btn_do_later).performClick();
		AppHost.runUntil("the home screen's first tab shows items", () -> hasRows(home.getWindow().getDecorView()));
		System.out.println("== " + home.getClass().getSimpleName() + ": " + AppHost.visibleTexts(home));
		View screen = home.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}

	private static boolean hasRows(View view) {
		if (view instanceof AbsListView && view.isShown()) {
			AbsListView list = (AbsListView) view;
			int fixed = list instanceof ListView
					? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
			if (list.getCount() > fixed) {
				return true;
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (hasRows(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}
}
