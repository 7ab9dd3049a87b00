package com.altaro.fangyangtuan.utils.cropimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

/**
 * Looks for a face in the source bitmap (off the UI thread) unless the caller asked for no face
 * detection, then on the UI thread puts up the crop window: around the face when one was found,
 * else in the middle of the image. Either way the window keeps the requested aspectX:aspectY when
 * both are set.
 */
class CropImageRunnable implements Runnable {
	// Detection runs on a copy at most this wide.
	private static final int DETECT_WIDTH = 256;
	private static final int MAX_FACES = 3;

	final CropImage crop;

	CropImageRunnable(CropImage crop_) {
		crop = crop_;
	}

	@Override
	public void run() {
		Bitmap source = crop.sourceBitmap;
		final int width = source.getWidth();
		final int height = source.getHeight();
		final boolean keepAspect = crop.aspectX != 0 && crop.aspectY != 0;
		final float ratio = keepAspect ? (float) crop.aspectX / crop.aspectY : 1f;

		// FaceDetector wants an RGB_565 bitmap of even width.
		float scale = Math.min(1f, (float) DETECT_WIDTH / width);
		int detectWidth = Math.round(width * scale) & ~1;
		int detectHeight = Math.round(height * scale);
		FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
		int found = 0;
		if (crop.faceDetection && detectWidth > 0 && detectHeight > 0) {
			Bitmap small = Bitmap.createBitmap(detectWidth, detectHeight, Bitmap.Config.RGB_565);
			Matrix m = new Matrix();
			m.setScale((float) detectWidth / width, (float) detectHeight / height);
			new Canvas(small).drawBitmap(source, m, null);
			found = new FaceDetector(detectWidth, detectHeight, MAX_FACES).findFaces(small, faces);
			small.recycle();
		}

		final RectF window;
		if (found > 0) {
			PointF mid = new PointF();
			faces[0].getMidPoint(mid);
			float toSource = (float) width / detectWidth;
			// Three eye distances across takes in the whole face.
			float w = faces[0].eyesDistance() * toSource * 3;
			window = fit(mid.x * toSource, mid.y * toSource, w, w / ratio, width, height);
		} else {
			float side = Math.min(width, height) * 4 / 5f;
			float w = side;
			float h = side;
			if (ratio > 1) {
				h = side / ratio;
			} else {
				w = side * ratio;
			}
			window = fit(width / 2f, height / 2f, w, h, width, height);
		}

		crop.handler.post(new Runnable() {
			@Override
			public void run() {
				CropWindow cropWindow = new CropWindow(crop.cropImageView, new Rect(0, 0, width, height),
						window, crop.circleCrop, keepAspect);
				crop.cropImageView.highlightViews.clear();
				crop.cropImageView.highlightViews.add(cropWindow);
				crop.cropWindow = cropWindow;
				crop.cropImageView.invalidate();
			}
		});
	}

	/**
	 * A w × h rectangle around (cx, cy), shrunk to fit a width × height image (keeping its shape)
	 * and moved inside it.
	 */
	private static RectF fit(float cx, float cy, float w, float h, int width, int height) {
		float shrink = Math.min(1f, Math.min(width / w, height / h));
		w *= shrink;
		h *= shrink;
		float left = Math.max(0, Math.min(cx - w / 2, width - w));
		float top = Math.max(0, Math.min(cy - h / 2, height - h));
		return new RectF(left, top, left + w, top + h);
	}
}
