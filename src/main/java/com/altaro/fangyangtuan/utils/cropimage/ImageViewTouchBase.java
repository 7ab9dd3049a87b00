package com.altaro.fangyangtuan.utils.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its bitmap through two matrices: the base one fits the bitmap into
 * the view, the supplementary one holds the zoom and scroll on top of that.
 */
public class ImageViewTouchBase extends ImageView {

	// Zoom beyond this many times the fitted size is refused.
	private static final float MAX_ZOOM = 4f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];

	Bitmap bitmap;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The base matrix depends on the view size, which is only known now.
		if (changed && bitmap != null) {
			fitBase();
			setImageMatrix(getImageViewMatrix());
			center(true, true);
		}
	}

	/**
	 * Shows bitmap fitted into the view; resetSupp drops the zoom and scroll as well.
	 */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
		this.bitmap = bitmap;
		super.setImageBitmap(bitmap);
		if (bitmap != null) {
			fitBase();
		} else {
			baseMatrix.reset();
		}
		if (resetSupp) {
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
	}

	/** Drops the bitmap, so a recycled one is never drawn. */
	public void clear() {
		setImageBitmapResetBase(null, true);
	}

	private void fitBase() {
		baseMatrix.reset();
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		if (viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		// Fit inside the view, but never enlarge a small bitmap more than three times.
		float scale = Math.min(Math.min(viewWidth / w, viewHeight / h), 3f);
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
	}

	/** Maps bitmap coordinates to view coordinates. */
	Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/** The zoom on top of the fitted size. */
	float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Moves the bitmap so that, along each axis asked for, it is centered when it is smaller than
	 * the view and leaves no empty band at an edge when it is larger.
	 */
	public void center(boolean horizontal, boolean vertical) {
		if (bitmap == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = 0;
		float deltaY = 0;
		if (horizontal) {
			deltaX = centerDelta(rect.left, rect.right, getWidth());
		}
		if (vertical) {
			deltaY = centerDelta(rect.top, rect.bottom, getHeight());
		}
		suppMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	private static float centerDelta(float start, float end, int viewSize) {
		float size = end - start;
		if (size < viewSize) {
			return (viewSize - size) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}

	/**
	 * Zooms to scale (relative to the fitted size, never below it) around the view point
	 * (centerX, centerY).
	 */
	void zoomTo(float scale, float centerX, float centerY) {
		scale = Math.max(1f, Math.min(scale, MAX_ZOOM));
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		center(true, true);
	}

	/** Scrolls the bitmap by (dx, dy) view pixels. */
	void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}
}
