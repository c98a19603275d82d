// Stand-in for the vendored RingProgress view (its source is not in the first commit and no registry
// serves it): draws one concentric ring for each item given to setData, outermost first. Each ring is
// a track in the item's track colour with an arc in its colour covering its progress (0 to 100)
// clockwise from 12 o'clock, and the item's title and value are written at the ring's start.
package com.syvitro.cal.thirdpart.ringPregressLibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RingProgress extends View {

    private final List<Ring> rings = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** 0..1: share of each ring's progress drawn, raised by the start animation. */
    private float animatedFraction = 1f;
    private ValueAnimator animator;

    public RingProgress(Context context) {
        this(context, null);
    }

    public RingProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setFakeBoldText(true);
    }

    /**
     * Replaces the rings with the given items and redraws. With animTime > 0 the arcs grow from 0 to
     * their progress within animTime milliseconds; 0 draws them at once.
     */
    public void setData(List<? extends Ring> data, int animTime) {
        rings.clear();
        if (data != null) {
            rings.addAll(data);
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animTime > 0) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animTime);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedFraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animatedFraction = 0f;
            animator.start();
        } else {
            animatedFraction = 1f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = rings.size();
        if (count == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // every ring gets a band of equal width; the stroke takes 3/4 of it, the rest is the gap;
        // the centre keeps a hole as wide as one band
        float band = radius / (count + 1);
        float stroke = band * 0.75f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(Math.max(stroke * 0.6f, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics())));
        for (int i = 0; i < count; i++) {
            Ring ring = rings.get(i);
            float r = radius - band * i - stroke / 2f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            trackPaint.setColor(ring.getTrackColor());
            canvas.drawOval(oval, trackPaint);
            int progress = Math.max(0, Math.min(100, ring.getProgress()));
            float sweep = progress * 3.6f * animatedFraction;
            if (sweep > 0f) {
                arcPaint.setColor(ring.getColor());
                canvas.drawArc(oval, -90f, sweep, false, arcPaint);
            }
            String label = label(ring);
            if (label.length() > 0) {
                textPaint.setColor(ring.getColor());
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                float baseline = cy - r - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(label, cx - stroke, baseline, textPaint);
            }
        }
    }

    private static String label(Ring ring) {
        StringBuilder label = new StringBuilder();
        if (ring.getTitle() != null) {
            label.append(ring.getTitle());
        }
        if (ring.getValueText() != null) {
            if (label.length() > 0) {
                label.append(' ');
            }
            label.append(ring.getValueText());
        }
        return label.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            animatedFraction = 1f;
        }
        super.onDetachedFromWindow();
    }
}
