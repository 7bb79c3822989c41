/*
 * Draws a progress ring: a dimmed full circle with an opaque arc over it, running clockwise from
 * the top through value/total of a turn, and the value with its unit written in the middle.
 * showValue stores value and total, then either redraws at once or runs an animator that moves
 * phase from 0 to 1. onDraw scales both the arc and the printed number by phase, so the ring grows
 * from empty. With touch enabled, onTouchEvent replaces value from the touch's angle and redraws
 * at full phase. The setters only store fields that the next draw or touch reads, and none of them
 * calls invalidate.
 */
package com.valnomex.prometricquiznew.Util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring filled clockwise from the top to value/total, with the value and its unit in the middle.
 * With touch enabled, touching the ring sets the value from the touch's angle, in stepSize steps.
 */
public class CircleDisplay extends View {

    /**
     * phase scales the drawn arc and number. It stays 1 outside an animation, so a plain redraw
     * shows the full value.
     */
    private float value, total = 100f, phase = 1f;
    /**
     * valueWidthPercent is the ring's thickness as a percent of the radius. stepSize is the unit
     * that touch input is rounded to.
     */
    private float valueWidthPercent = 50f, stepSize = 1f;
    /**
     * dimAlpha is the alpha, 0 to 255, of the background circle. formatDigits is the number of
     * decimals printed.
     */
    private int animDuration = 1000, formatDigits = 0, dimAlpha = 80;
    private boolean touchEnabled;
    private String unit = "";
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This is the only constructor, the two-argument form that layout inflation calls.
     */
    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // STROKE makes drawArc paint a band of the stroke width rather than a pie slice, which is
        // what turns the arc into a ring.
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void showValue(float toShow, float total, boolean animated) {
        this.value = toShow;
        this.total = total;
        if (animated) {
            // The animator's own 0 to 1 run becomes phase. value and total are set before it
            // starts, so every frame draws value times the current phase.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            phase = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller side. The stroke is centred on the path, so the path radius is
        // pulled in by half the stroke to keep the band inside the view. A 200 by 300 view at 50
        // percent gives radius 100, stroke 50, path radius 75 and outer edge 100.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float ringWidth = radius * valueWidthPercent / 100f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius - ringWidth / 2f;
        RectF ring = new RectF(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(ringWidth);

        // The background circle is drawn first at dimAlpha. Alpha then goes back to 255 so the
        // value arc painted over it is opaque.
        arcPaint.setAlpha(dimAlpha);
        canvas.drawArc(ring, 0, 360, false, arcPaint);
        arcPaint.setAlpha(255);
        // -90 degrees is the top. Value 7 of total 10 at phase 1 sweeps 252 degrees clockwise.
        canvas.drawArc(ring, -90, 360f * value / total * phase, false, arcPaint);

        textPaint.setTextSize(radius / 3f);
        // formatDigits builds the pattern, so 0 gives %.0f and a whole number. While animating,
        // the printed number counts up with phase.
        String text = String.format("%." + formatDigits + "f", value * phase) + " " + unit;
        // Text is drawn from its baseline, so moving it down a third of the text size roughly
        // centres it vertically.
        canvas.drawText(text, cx, cy + textPaint.getTextSize() / 3f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled)
            return super.onTouchEvent(event);
        // Angle clockwise from the top, 0 to 360.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
                getHeight() / 2f - event.getY()));
        // atan2 returns -180 to 180. Adding 360 to negatives puts touches in the left half between
        // 180 and 360.
        if (angle < 0)
            angle += 360;
        // The touch's fraction of a turn times total, rounded to whole steps. At 90 degrees with
        // total 10 and step 1 this is 2.5, which Math.round makes 3.
        value = Math.round(angle / 360 * total / stepSize) * stepSize;
        phase = 1f;
        invalidate();
        // Returning true claims the gesture, so the rest of the same touch is delivered here too.
        return true;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setValueWidthPercent(float valueWidthPercent) {
        this.valueWidthPercent = valueWidthPercent;
    }

    public void setFormatDigits(int formatDigits) {
        this.formatDigits = formatDigits;
    }

    public void setDimAlpha(int dimAlpha) {
        this.dimAlpha = dimAlpha;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }
}
