/*
 * Supplies MaskedImage with a mask that fills the whole view with a rounded rectangle, its corner
 * radius converted from 10 dp to pixels once per instance.
 */
package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Image with all four corners rounded (10 dp).
 */
public class RoundedCornersImage extends MaskedImage {

    /**
     * Final, so each constructor assigns it after calling super.
     */
    private final float cornerRadius;

    public RoundedCornersImage(Context context) {
        super(context);
        cornerRadius = radius();
    }

    public RoundedCornersImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = radius();
    }

    public RoundedCornersImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cornerRadius = radius();
    }

    private float radius() {
        // The dp value is scaled by the display density: at a density of 3.0 the radius is 30 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics());
    }

    @Override
    public Bitmap createMaskBitmap(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        // The same x and y radius gives circular corners, and the rectangle covers the whole
        // bitmap, so only the four corner areas stay transparent.
        new Canvas(mask).drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
        return mask;
    }
}
