// Stand-in for AnimatedPieView (com.github.razerdp:AnimatedPieView is not served by any registry),
// under the obfuscated names the app's code calls: b(config) takes the slices and the drawing options,
// f() draws the pie growing clockwise from the start angle within the configured time, each slice in
// its colour and sized by its value, with its description beside it when asked; the legend views are
// made and driven while their slices are drawn. Tapping a slice lifts it out of the pie.
package com.razerdp.widget.animatedpieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPieView extends View {

    private o6.a_2 config;
    private final List<BasePieLegendsView> legends = new ArrayList<>();
    /** Per slice: 0 not started, 1 drawing, 2 drawn (legend hooks already called). */
    private int[] sliceStates = new int[0];
    /** Share of the full circle drawn so far, 0..1. */
    private float progress = 1f;
    private ValueAnimator drawAnimator;
    private int selected = -1;
    private float selectedLift;
    private ValueAnimator liftAnimator;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AnimatedPieView(Context context) {
        this(context, null);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Takes the config: the pie is drawn whole until f() starts the animation. */
    public void b(o6.a_2 config) {
        cancelAnimators();
        removeLegends();
        this.config = config;
        this.sliceStates = new int[config.data.size()];
        this.progress = 1f;
        this.selected = -1;
        this.selectedLift = 0f;
        invalidate();
    }

    /** Draws the pie from nothing, making one legend view for each slice when the config asks for them. */
    public void f() {
        if (config == null) {
            return;
        }
        cancelAnimators();
        removeLegends();
        createLegends();
        sliceStates = new int[config.data.size()];
        selected = -1;
        selectedLift = 0f;
        progress = 0f;
        drawAnimator = ValueAnimator.ofFloat(0f, 1f);
        drawAnimator.setDuration(Math.max(0L, config.duration));
        if (config.interpolator != null) {
            drawAnimator.setInterpolator(config.interpolator);
        }
        drawAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        drawAnimator.start();
        setProgress(0f);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void createLegends() {
        if (config.legendsParent == null || config.legendsListener == null) {
            return;
        }
        p6.a_2 listener = config.legendsListener;
        for (int i = 0; i < config.data.size(); i++) {
            q6.a_2 info = config.data.get(i);
            BasePieLegendsView legend = listener.a(i, info);
            if (legend == null) {
                legends.add(null);
                continue;
            }
            if (!listener.b(config.legendsParent, legend)) {
                config.legendsParent.addView(legend);
            }
            legends.add(legend);
        }
    }

    private void removeLegends() {
        if (config != null && config.legendsParent != null) {
            for (BasePieLegendsView legend : legends) {
                if (legend != null && legend.getParent() == config.legendsParent) {
                    config.legendsParent.removeView(legend);
                }
            }
        }
        legends.clear();
    }

    private void cancelAnimators() {
        if (drawAnimator != null) {
            drawAnimator.removeAllUpdateListeners();
            drawAnimator.cancel();
            drawAnimator = null;
        }
        if (liftAnimator != null) {
            liftAnimator.removeAllUpdateListeners();
            liftAnimator.cancel();
            liftAnimator = null;
        }
    }

    private double total() {
        double total = 0;
        for (q6.a_2 info : config.data) {
            total += Math.max(0, info.b());
        }
        return total;
    }

    /** Moves the drawn share to p and calls the legend hooks of the slices it reaches or passes. */
    private void setProgress(float p) {
        progress = p;
        double total = total();
        double start = 0;
        for (int i = 0; i < config.data.size(); i++) {
            q6.a_2 info = config.data.get(i);
            double share = total > 0 ? Math.max(0, info.b()) / total : 0;
            double end = start + share;
            BasePieLegendsView legend = i < legends.size() ? legends.get(i) : null;
            if (sliceStates[i] == 0 && (p > start || p >= 1f)) {
                sliceStates[i] = 1;
                if (legend != null) {
                    legend.b(info);
                }
            }
            if (sliceStates[i] == 1) {
                float sliceProgress = share > 0 ? (float) Math.min(1, (p - start) / share) : 1f;
                if (legend != null) {
                    legend.c(info, Math.max(0f, sliceProgress));
                }
                if (p >= end || p >= 1f) {
                    sliceStates[i] = 2;
                    if (legend != null) {
                        legend.a(info);
                    }
                }
            }
            start = end;
        }
        invalidate();
    }

    private float outerRadius() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f - dp(6);
        if (config != null && config.drawText) {
            // room for the guide lines and a line of text around the pie
            radius -= config.textMargin + config.textSize * 1.5f;
            radius = Math.max(radius, Math.min(width, height) / 4f);
        }
        return Math.max(radius, 0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null || config.data.isEmpty()) {
            return;
        }
        double total = total();
        if (total <= 0) {
            return;
        }
        float radius = outerRadius();
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        boolean ring = config.strokeWidth > 0 && config.strokeWidth < radius;
        float drawRadius = ring ? radius - config.strokeWidth / 2f : radius;
        slicePaint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        slicePaint.setStrokeWidth(ring ? config.strokeWidth : 0f);
        textPaint.setTextSize(config.textSize);
        float drawnSweep = 360f * progress;
        float startAngle = config.startAngle;
        float used = 0f;
        for (int i = 0; i < config.data.size(); i++) {
            q6.a_2 info = config.data.get(i);
            float sweep = (float) (Math.max(0, info.b()) / total * 360.0);
            float visible = Math.min(sweep, drawnSweep - used);
            if (visible > 0f) {
                float mid = startAngle + sweep / 2f;
                float lift = i == selected ? selectedLift * dp(8) : 0f;
                float dx = (float) Math.cos(Math.toRadians(mid)) * lift;
                float dy = (float) Math.sin(Math.toRadians(mid)) * lift;
                oval.set(cx + dx - drawRadius, cy + dy - drawRadius, cx + dx + drawRadius, cy + dy + drawRadius);
                slicePaint.setColor(info.c());
                canvas.drawArc(oval, startAngle, visible, !ring, slicePaint);
                if (config.drawText && visible >= sweep && info.a() != null) {
                    drawLabel(canvas, info, cx + dx, cy + dy, radius, mid);
                }
            }
            used += sweep;
            startAngle += sweep;
        }
    }

    private void drawLabel(Canvas canvas, q6.a_2 info, float cx, float cy, float radius, float angle) {
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float startX = cx + cos * radius;
        float startY = cy + sin * radius;
        float bendX = cx + cos * (radius + config.textMargin);
        float bendY = cy + sin * (radius + config.textMargin);
        boolean right = cos >= 0;
        float endX = bendX + (right ? config.textMargin : -config.textMargin);
        linePaint.setColor(info.c());
        canvas.drawLine(startX, startY, bendX, bendY, linePaint);
        canvas.drawLine(bendX, bendY, endX, bendY, linePaint);
        textPaint.setColor(info.c());
        textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = bendY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(info.a(), endX + (right ? dp(2) : -dp(2)), baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config == null || config.data.isEmpty() || progress < 1f) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int hit = sliceAt(event.getX(), event.getY());
                if (hit >= 0) {
                    select(hit == selected ? -1 : hit);
                    performClick();
                    return true;
                }
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Index of the slice under (x, y), or -1. */
    private int sliceAt(float x, float y) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = outerRadius();
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > radius) {
            return -1;
        }
        if (config.strokeWidth > 0 && config.strokeWidth < radius && distance < radius - config.strokeWidth) {
            return -1;
        }
        double angle = Math.toDegrees(Math.atan2(y - cy, x - cx)) - config.startAngle;
        angle = ((angle % 360) + 360) % 360;
        double total = total();
        double start = 0;
        for (int i = 0; i < config.data.size(); i++) {
            double sweep = Math.max(0, config.data.get(i).b()) / total * 360.0;
            if (angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    private void select(final int index) {
        if (liftAnimator != null) {
            liftAnimator.removeAllUpdateListeners();
            liftAnimator.cancel();
        }
        final int previous = selected;
        if (previous >= 0 && previous < legends.size() && legends.get(previous) != null) {
            legends.get(previous).d(config.data.get(previous), 0f);
        }
        selected = index;
        selectedLift = 0f;
        if (index < 0) {
            invalidate();
            return;
        }
        liftAnimator = ValueAnimator.ofFloat(0f, 1f);
        liftAnimator.setDuration(200L);
        liftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                selectedLift = (Float) animation.getAnimatedValue();
                if (index < legends.size() && legends.get(index) != null) {
                    legends.get(index).e(config.data.get(index), selectedLift);
                }
                invalidate();
            }
        });
        liftAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (drawAnimator != null || liftAnimator != null) {
            cancelAnimators();
            if (config != null) {
                setProgress(1f);
            }
        }
        super.onDetachedFromWindow();
    }
}
