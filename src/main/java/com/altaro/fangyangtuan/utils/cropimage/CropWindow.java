package com.altaro.fangyangtuan.utils.cropimage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * The crop rectangle over the image: it dims what lies outside, outlines itself with grab handles
 * and moves or grows with the finger. Its rectangle is kept in bitmap coordinates; the view's
 * current matrix maps it to the screen whenever it is drawn or touched.
 */
public class CropWindow {

	// What a touch point hits, as bit flags: one or two edges to grow, or the inside to move.
	static final int HIT_NONE = 0;
	static final int GROW_LEFT = 1;
	static final int GROW_RIGHT = 2;
	static final int GROW_TOP = 4;
	static final int GROW_BOTTOM = 8;
	static final int MOVE = 16;

	private final ImageViewTouchBase view;
	private final RectF imageRect;
	private final RectF cropRect;
	private final boolean circle;
	private final boolean keepAspect;
	private final float aspectRatio;
	// Touch slop and the smallest window side, in screen pixels.
	private final float hitSlop;
	private final float minSize;

	private final Paint outsidePaint = new Paint();
	private final Paint outlinePaint = new Paint();
	private final Paint handlePaint = new Paint();

	/**
	 * @param imageRect  the bitmap's bounds
	 * @param cropRect   the starting window, in bitmap coordinates
	 * @param keepAspect whether growing keeps the width:height of cropRect
	 */
	CropWindow(ImageViewTouchBase view, Rect imageRect, RectF cropRect, boolean circle, boolean keepAspect) {
		this.view = view;
		this.imageRect = new RectF(imageRect);
		this.cropRect = new RectF(cropRect);
		this.circle = circle;
		this.keepAspect = keepAspect;
		this.aspectRatio = cropRect.width() / cropRect.height();
		float density = view.getResources().getDisplayMetrics().density;
		hitSlop = 20 * density;
		minSize = 25 * density;

		outsidePaint.setColor(0x99000000);
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(2 * density);
		outlinePaint.setAntiAlias(true);
		handlePaint.setColor(Color.WHITE);
		handlePaint.setAntiAlias(true);
	}

	/** The chosen part of the bitmap, in bitmap pixels. */
	public Rect getCropRect() {
		return new Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right),
				Math.round(cropRect.bottom));
	}

	/** The window in view coordinates. */
	RectF screenRect() {
		RectF r = new RectF(cropRect);
		view.getImageViewMatrix().mapRect(r);
		return r;
	}

	void draw(Canvas canvas) {
		RectF r = screenRect();
		Path path = new Path();
		if (circle) {
			path.addCircle(r.centerX(), r.centerY(), r.width() / 2f, Path.Direction.CW);
		} else {
			path.addRect(r, Path.Direction.CW);
		}
		canvas.save();
		canvas.clipPath(path, Region.Op.DIFFERENCE);
		canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), outsidePaint);
		canvas.restore();
		canvas.drawPath(path, outlinePaint);

		float radius = hitSlop / 3f;
		canvas.drawCircle(r.left, r.centerY(), radius, handlePaint);
		canvas.drawCircle(r.right, r.centerY(), radius, handlePaint);
		canvas.drawCircle(r.centerX(), r.top, radius, handlePaint);
		canvas.drawCircle(r.centerX(), r.bottom, radius, handlePaint);
	}

	/** What the view point (x, y) touches: edge flags, MOVE or HIT_NONE. */
	int getHit(float x, float y) {
		RectF r = screenRect();
		int hit = HIT_NONE;
		boolean withinY = y >= r.top - hitSlop && y < r.bottom + hitSlop;
		boolean withinX = x >= r.left - hitSlop && x < r.right + hitSlop;
		if (withinY && Math.abs(x - r.left) < hitSlop) {
			hit |= GROW_LEFT;
		}
		if (withinY && Math.abs(x - r.right) < hitSlop) {
			hit |= GROW_RIGHT;
		}
		if (withinX && Math.abs(y - r.top) < hitSlop) {
			hit |= GROW_TOP;
		}
		if (withinX && Math.abs(y - r.bottom) < hitSlop) {
			hit |= GROW_BOTTOM;
		}
		if (hit == HIT_NONE && r.contains(x, y)) {
			hit = MOVE;
		}
		return hit;
	}

	/** Moves or grows the window by a finger movement of (dx, dy) screen pixels. */
	void handleMotion(int hit, float dx, float dy) {
		RectF r = screenRect();
		// Screen pixels to bitmap pixels.
		float toImage = cropRect.width() / r.width();
		dx *= toImage;
		dy *= toImage;
		if (hit == MOVE) {
			cropRect.offset(dx, dy);
		} else if (hit != HIT_NONE) {
			if ((hit & (GROW_LEFT | GROW_RIGHT)) == 0) {
				dx = 0;
			}
			if ((hit & (GROW_TOP | GROW_BOTTOM)) == 0) {
				dy = 0;
			}
			// Dragging the left or top edge outwards means a negative movement.
			grow(((hit & GROW_LEFT) != 0 ? -dx : dx), ((hit & GROW_TOP) != 0 ? -dy : dy), minSize * toImage);
		}
		keepInside();
		view.invalidate();
	}

	/** Grows the window by dx on the left and the right and dy on the top and the bottom. */
	private void grow(float dx, float dy, float min) {
		if (keepAspect) {
			if (dx != 0) {
				dy = dx / aspectRatio;
			} else {
				dx = dy * aspectRatio;
			}
		}
		// Each axis gets a factor that keeps the window within the image and above the minimum;
		// with a kept aspect both axes take the smaller one.
		float fx = limit(dx, (min - cropRect.width()) / 2f, (imageRect.width() - cropRect.width()) / 2f);
		float fy = limit(dy, (min - cropRect.height()) / 2f, (imageRect.height() - cropRect.height()) / 2f);
		if (keepAspect) {
			fx = Math.min(fx, fy);
			fy = fx;
		}
		dx *= fx;
		dy *= fy;
		cropRect.inset(-dx, -dy);
	}

	/**
	 * The part of a growth d (per side) that stays between lowest and highest; a window already
	 * past a bound does not go further past it.
	 */
	private static float limit(float d, float lowest, float highest) {
		if (d > highest && d > 0) {
			return highest <= 0 ? 0 : highest / d;
		}
		if (d < lowest && d < 0) {
			return lowest >= 0 ? 0 : lowest / d;
		}
		return 1;
	}

	private void keepInside() {
		float dx = 0;
		float dy = 0;
		if (cropRect.left < imageRect.left) {
			dx = imageRect.left - cropRect.left;
		} else if (cropRect.right > imageRect.right) {
			dx = imageRect.right - cropRect.right;
		}
		if (cropRect.top < imageRect.top) {
			dy = imageRect.top - cropRect.top;
		} else if (cropRect.bottom > imageRect.bottom) {
			dy = imageRect.bottom - cropRect.bottom;
		}
		cropRect.offset(dx, dy);
	}
}
