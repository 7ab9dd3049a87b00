package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.altaro.fangyangtuan.R;

/**
 * A material style loading spinner: an arc that turns and grows and shrinks while the view is
 * shown. It draws only while visible.
 */
public class MaterialishProgressBar extends View {

    /** One turn of the whole spinner, in ms. */
    private static final long TURN_TIME = 1400;
    /** One grow and shrink of the arc, in ms. */
    private static final long SWEEP_TIME = 1000;
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int defaultSize;
    private long startTime = SystemClock.uptimeMillis();

    public MaterialishProgressBar(Context context) {
        this(context, null);
    }

    public MaterialishProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialishProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        defaultSize = (int) (40 * density);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        arcPaint.setColor(getResources().getColor(R.color.fangyangtuan_dark_purple));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        float turn = (elapsed % TURN_TIME) * 360f / TURN_TIME;
        // The arc grows in the first half of a sweep cycle and shrinks in the second, its head
        // running ahead while it grows and its tail catching up while it shrinks.
        long cycle = elapsed / SWEEP_TIME;
        float phase = (elapsed % SWEEP_TIME) / (float) SWEEP_TIME;
        float grow = phase < 0.5f ? phase * 2 : (1 - phase) * 2;
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * grow;
        float tailShift = (cycle * (MAX_SWEEP - MIN_SWEEP) + (phase < 0.5f ? 0 : (MAX_SWEEP - MIN_SWEEP) * (1 - grow))) % 360f;
        canvas.drawArc(arcBounds, turn + tailShift - 90f, sweep, false, arcPaint);
        if (isShown()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
