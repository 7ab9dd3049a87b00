/*
 * Toggle switch drawn from bitmaps. The bottom strip is wider than the frame by slideRange and is
 * drawn through a window chosen by checked and a signed drag offset. The frame is drawn over it, a
 * DST_IN mask clips both, and the button bitmap is drawn unmasked through the same window. Drags
 * move offset within plus or minus slideRange and commit a toggle past half the range. A click
 * disables input and posts ToggleOpenAnimator or ToggleCloseAnimator, which step offset, flip
 * checked and reset offset to 0. The touch code and the animators share offset, checked,
 * interactive and changeListener.
 */
package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.altaro.fangyangtuan.R;

/**
 * A toggle switch drawn from bottom, frame, mask and button bitmaps.
 */
public class Switch extends View implements View.OnClickListener {

    private Bitmap bottomBitmap;
    private Bitmap pressedBitmap;
    private Bitmap frameBitmap;
    private Bitmap maskBitmap;
    /**
     * Latest touch x during a drag.
     */
    private float currentX = 0.0f;
    boolean checked = false;
    /**
     * Touch x at ACTION_DOWN; offset is measured from it.
     */
    private float downX = 0.0f;
    private Rect frameRect = null;
    /**
     * Source window into the bottom and button bitmaps, recomputed on every draw.
     */
    private Rect visibleRect = null;
    /** Offset between the pressed bitmap and the frame */
    int offset = 0;
    /** The max offset between the pressed bitmap and the frame */
    int slideRange;
    private Paint maskPaint = null;
    OnChangeListener changeListener = null;
    /**
     * Set when a move pushes toward the side the switch already occupies, so the following UP is
     * consumed without a click.
     */
    private boolean dragging = false;
    /**
     * False while a click animation runs.
     */
    boolean interactive = true;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_bottom);
        pressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_btn_pressed);
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_frame);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_mask);
        this.setOnClickListener(this);
        this.setOnTouchListener(new SwitchTouchListener(this));

        // The window slides between x 0 (checked, offset 0) and x slideRange (unchecked, offset
        // 0); a 120 px strip with a 60 px frame gives 60.
        slideRange = bottomBitmap.getWidth() - frameBitmap.getWidth();
        frameRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        visibleRect = new Rect();
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setAlpha(255);
        // DST_IN keeps the layer's pixels only where the mask is opaque, so the bottom strip and
        // frame take the mask's shape.
        PorterDuffXfermode maskMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        maskPaint.setXfermode(maskMode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeaseureSpec) {
        // Size always equals the frame bitmap; the parent's measure specs are ignored.
        this.setMeasuredDimension(frameBitmap.getWidth(), frameBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A negative offset, or 0 while checked, starts the window at -offset: with slideRange 60
        // and offset -20 it spans x 20 to 80.
        if (offset < 0 || (offset == 0 && this.checked)) {
            if (visibleRect != null) {
                visibleRect.set(-offset, 0, frameBitmap.getWidth() - offset,
                        frameBitmap.getHeight());
            }
        } else if (offset > 0 || (offset == 0 && !this.checked)) {
            if (visibleRect != null) {
                visibleRect.set(slideRange - offset, 0, bottomBitmap.getWidth() - offset,
                        frameBitmap.getHeight());
            }
        }
        // Offscreen layer the size of the frame, so the DST_IN mask affects only what is drawn
        // into it and not what lies under the view.
        int saved = canvas.saveLayer(new RectF(frameRect), null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(bottomBitmap, visibleRect, frameRect, null);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        // Drawn after the mask, so the button is not clipped by it.
        canvas.drawBitmap(pressedBitmap, visibleRect, frameRect, null);
        canvas.restoreToCount(saved);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // Touches during a click animation get only the default View handling.
        if (!interactive) {
            result = super.onTouchEvent(event);

        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    dragging = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    currentX = event.getX();
                    // Signed drag distance from the down point.
                    offset = (int) (currentX - downX);
                    // A drag toward the side already occupied stays at 0 and marks dragging.
                    if ((checked && offset > 0) || (!checked && offset < 0)) {
                        dragging = true;
                        offset = 0;
                    }
                    // Clamps the drag: with slideRange 60, a drag of 75 becomes 60.
                    if (Math.abs(offset) > slideRange) {
                        offset = offset > 0 ? slideRange : -slideRange;
                    }
                    invalidate();
                    return result;
                }
                case MotionEvent.ACTION_UP: {
                    // A release under half the range snaps back: with slideRange 60, offset 25
                    // returns to 0 and nothing toggles.
                    if (Math.abs(offset) > 0 && Math.abs(offset) < slideRange / 2) {
                        offset = 0;
                        invalidate();
                        return result;
                    } else if (Math.abs(offset) > slideRange / 2 && Math.abs(offset) <= slideRange) {
                        offset = offset > 0 ? slideRange : -slideRange;
                        checked = !checked;
                        if (changeListener != null) {
                            changeListener.onChanged(checked);
                        }
                        invalidate();
                        offset = 0;
                        return result;
                    } else if (offset == 0 && dragging) {
                        offset = 0;
                        dragging = false;
                        return result;
                    } else {
                        return super.onTouchEvent(event);
                    }
                }

                default:
                    break;
            }
            // ACTION_DOWN and other actions go through the default handler, which tracks the press
            // so that a tap later reaches onClick.
            invalidate();
            result = super.onTouchEvent(event);
        }

        return result;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Changes state without calling changeListener. invalidate only schedules a draw and offset is
     * 0 again by then, so the view shows the new state without sliding.
     */
    public void setFlag(boolean aFlag) {
        this.checked = aFlag;
        if (this.checked) {
            this.offset = slideRange;
            invalidate();
            this.offset = 0;
        } else {
            this.offset = -slideRange;
            invalidate();
            this.offset = 0;
        }
    }

    public boolean getFlag() {
        return this.checked;
    }

    /** listener for toggle action */
    public interface OnChangeListener {
        /**
         * notify the change event.
         * 
         * @param newValue The newly set value of this switch
         */
        public void onChanged(boolean newValue);
    }

    @Override
    public void onClick(View v) {
        // Disabled and not interactive until the animator finishes, so neither a click nor a drag
        // can start a second animation.
        setEnabled(false);
        interactive = false;
        // Checked animates toward -slideRange and unchecked toward +slideRange, the same
        // directions the window moves in onDraw.
        int target = this.checked ? -slideRange : slideRange;
        if (target < 0) {
            // The first animation step runs after 20 ms.
            postDelayed(new ToggleCloseAnimator(this, target), 20);
        } else if (target > 0) {
            postDelayed(new ToggleOpenAnimator(this, target), 20);
        }
    }
}
