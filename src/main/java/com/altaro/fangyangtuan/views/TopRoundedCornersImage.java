/*
 * Overrides MaskedImage's mask bitmap with an opaque shape whose two top corners are rounded with
 * a 10 dp radius and whose bottom corners stay square. The shape is a plain rectangle below the
 * radius joined to a rounded rectangle across the top strip.
 */
package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.altaro.fangyangtuan.utils.PublicFunction;

// Image whose mask rounds only the top corners
public class TopRoundedCornersImage extends MaskedImage
{
	// 圆角弧度  
    private final int cornerRadius;
	public TopRoundedCornersImage(Context context)
	{
		super(context);
		cornerRadius = PublicFunction.dpToPx(context,10.0f);
	}

	public TopRoundedCornersImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		cornerRadius = PublicFunction.dpToPx(context,10.0f);
	}

	public TopRoundedCornersImage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		cornerRadius = PublicFunction.dpToPx(context,10.0f);
	}

	@Override
	public Bitmap createMaskBitmap(int width, int height)
	{
		// ARGB_8888 keeps the area outside the curves transparent.
		Bitmap bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bg);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff000000);

		// With a 30 px radius, the rectangle starts at y 30 and the rounded strip spans y 0 to 60.
		// The rectangle covers the strip's lower corners, so only its top corners stay curved.
		Rect rectBase = new Rect(0, cornerRadius, width, height);
		canvas.drawRect(rectBase, paint);
		RectF oval = new RectF(0.0f, 0.0f, width, cornerRadius*2);
		canvas.drawRoundRect(oval, cornerRadius, cornerRadius, paint);

		return bg;
	}

}
