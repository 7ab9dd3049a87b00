/*
 * Supplies MaskedImage with a mask bitmap of the view's size whose only opaque pixels form a
 * centered circle.
 */
package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Image cut to the largest circle that fits the view, as for an avatar.
 */
public class RoundImageView extends MaskedImage {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMaskBitmap(int width, int height) {
        // A new ARGB_8888 bitmap starts fully transparent, so only the circle drawn below becomes
        // opaque.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        // The diameter is the shorter side: for 200 by 120 the circle is centered at (100, 60)
        // with radius 60, leaving transparent strips left and right.
        new Canvas(mask).drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        return mask;
    }
}
