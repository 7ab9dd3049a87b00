package com.altaro.fangyangtuan.utils.cropimage;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;

import java.io.Closeable;

/**
 * Helpers of the crop screen: closing streams, running a job off the UI thread behind a progress
 * dialog, and scaling a bitmap to a fixed output size.
 */
public class CropUtil {

	public static void closeSilently(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Shows a progress dialog with the message and runs job on a new thread. The dialog goes away
	 * through handler when the job ends, or at once when the activity is destroyed first.
	 */
	public static void startBackgroundJob(MonitoredActivity activity, String title, String message,
			Runnable job, Handler handler) {
		ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
		new Thread(new BackgroundJob(activity, job, dialog, handler)).start();
	}

	private static class BackgroundJob implements Runnable, MonitoredActivity.LifeCycleListener {
		private final MonitoredActivity activity;
		private final Runnable job;
		private final ProgressDialog dialog;
		private final Handler handler;

		private final Runnable cleanup = new Runnable() {
			@Override
			public void run() {
				activity.removeLifeCycleListener(BackgroundJob.this);
				if (dialog.getWindow() != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		};

		BackgroundJob(MonitoredActivity activity, Runnable job, ProgressDialog dialog, Handler handler) {
			this.activity = activity;
			this.job = job;
			this.dialog = dialog;
			this.handler = handler;
			activity.addLifeCycleListener(this);
		}

		@Override
		public void run() {
			try {
				job.run();
			} finally {
				handler.post(cleanup);
			}
		}

		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
			// The dialog's window must not outlive the activity; the posted cleanup then finds it
			// closed.
			cleanup.run();
			handler.removeCallbacks(cleanup);
		}
	}

	/**
	 * Scales source so that it covers targetWidth × targetHeight and cuts the middle out of it;
	 * the result has exactly the target size. Without scaleUp a smaller source is not enlarged
	 * but drawn in the middle of the target. With recycle the source is recycled unless it is
	 * itself the result.
	 */
	public static Bitmap transform(Matrix scaler, Bitmap source, int targetWidth, int targetHeight,
			boolean scaleUp, boolean recycle) {
		int width = source.getWidth();
		int height = source.getHeight();
		float scale = Math.max((float) targetWidth / width, (float) targetHeight / height);

		Bitmap result;
		if (scale > 1f && !scaleUp) {
			result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			int srcWidth = Math.min(width, targetWidth);
			int srcHeight = Math.min(height, targetHeight);
			int srcLeft = (width - srcWidth) / 2;
			int srcTop = (height - srcHeight) / 2;
			int dstLeft = (targetWidth - srcWidth) / 2;
			int dstTop = (targetHeight - srcHeight) / 2;
			canvas.drawBitmap(source, new Rect(srcLeft, srcTop, srcLeft + srcWidth, srcTop + srcHeight),
					new Rect(dstLeft, dstTop, dstLeft + srcWidth, dstTop + srcHeight), null);
		} else if (width == targetWidth && height == targetHeight) {
			result = source;
		} else {
			scaler.setScale(scale, scale);
			Bitmap scaled = Bitmap.createBitmap(source, 0, 0, width, height, scaler, true);
			// Rounding can leave the scaled side one pixel short of the target.
			int left = Math.max(0, (scaled.getWidth() - targetWidth) / 2);
			int top = Math.max(0, (scaled.getHeight() - targetHeight) / 2);
			if (scaled.getWidth() >= left + targetWidth && scaled.getHeight() >= top + targetHeight) {
				result = Bitmap.createBitmap(scaled, left, top, targetWidth, targetHeight);
			} else {
				result = Bitmap.createScaledBitmap(scaled, targetWidth, targetHeight, true);
			}
			if (scaled != result && scaled != source) {
				scaled.recycle();
			}
		}
		if (recycle && result != source) {
			source.recycle();
		}
		return result;
	}
}
