/*
 * Robolectric tests that drive the CropImage activity from its creation with the extras that
 * cropIntent builds. Each test polls the main looper until the background loading or saving has
 * posted its result, then checks what the screen did: the size and type of the saved file, a crop
 * window shown with face detection off, or an early finish when the file is missing. Native
 * graphics mode makes Bitmap compress and decode write and read real JPEG data.
 */
package com.altaro.fangyangtuan.utils.cropimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.altaro.fangyangtuan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The crop screen as the avatar, appeal and evaluation screens start it (PublicFunction.startCropImage
 * with 512 × 512): save hands back a 512 × 512 JPEG of at most 100 KB as "cropimagepath".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

	/**
	 * Each test gets a fresh directory for its source photos, removed afterwards, so files made by
	 * one test never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The extras PublicFunction.startCropImage puts. */
	private static Intent cropIntent(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class);
		intent.putExtra("imagepath", path);
		// Output and aspect are both 512 by 512, so the crop is square and the saved image is
		// expected to be exactly 512 pixels each way.
		intent.putExtra("outputX", 512);
		intent.putExtra("outputY", 512);
		intent.putExtra("aspectX", 512);
		intent.putExtra("aspectY", 512);
		intent.putExtra("scale", true);
		return intent;
	}

	/** Lets the background jobs and what they post to the UI thread run until done says so. */
	private static void runUntil(Callable<Boolean> done) throws Exception {
		// The loop is capped at 500 rounds of about 10 ms, roughly five seconds. On timeout it
		// returns quietly, so the assertion after it is what reports the failure.
		for (int i = 0; i < 500 && !done.call(); i++) {
			// Runs the tasks already posted to the main thread; the sleep gives background threads
			// time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void saveReturnsTheCropAtTheRequestedSize() throws Exception {
		// An 800 by 600 picture is not square, so the 512 by 512 result shows that the crop was
		// both cut square and scaled.
		Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		canvas.drawColor(Color.BLUE);
		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		canvas.drawCircle(400, 300, 150, paint);
		File source = folder.newFile("photo.jpg");
		FileOutputStream out = new FileOutputStream(source);
		picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		// setup() takes the activity through create, start and resume, which begins loading the
		// image.
		final CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent(source.getPath())).setup().get();
		runUntil(() -> crop.cropWindow != null);
		assertNotNull(crop.cropWindow);

		crop.findViewById(R.id.IB_CropImage_Save).performClick();
		// Saving finishes the activity, so isFinishing is the signal that the result has been set.
		runUntil(crop::isFinishing);

		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String path = shadowOf(crop).getResultIntent().getStringExtra("cropimagepath");
		File result = new File(path);
		assertTrue(result.exists());
		// 101 × 1024 = 103424 bytes, so any file up to 103423 bytes passes.
		assertTrue(result.length() < 101 * 1024);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is read: no bitmap is returned, but the width, height and MIME type are
		// filled in.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		assertEquals(512, options.outWidth);
		assertEquals(512, options.outHeight);
		assertEquals("image/jpeg", options.outMimeType);
	}

	@Test
	public void withoutFaceDetectionTheImageStillGetsItsCropWindow() throws Exception {
		File source = folder.newFile("plain.jpg");
		FileOutputStream out = new FileOutputStream(source);
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Intent intent = cropIntent(source.getPath());
		// With this extra set, the crop window is expected to appear without a face-detection
		// pass.
		intent.putExtra("noFaceDetection", true);

		final CropImage crop = Robolectric.buildActivity(CropImage.class, intent).setup().get();
		runUntil(() -> crop.cropWindow != null);
		assertNotNull(crop.cropWindow);
	}

	@Test
	public void anUnreadableImageEndsTheScreenWithTheFailToast() {
		// missing.jpg is never created, so loading fails while setup runs. The activity is already
		// finishing when setup returns, with no polling needed.
		CropImage crop = Robolectric.buildActivity(CropImage.class,
				cropIntent(new File(folder.getRoot(), "missing.jpg").getPath())).setup().get();

		assertTrue(crop.isFinishing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.croping_getimage_fail),
				ShadowToast.getTextOfLatestToast());
	}
}
