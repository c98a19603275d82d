// Stand-in for dinuscxj CircleProgressBar (com.dinuscxj:circleprogressbar is not served by any
// registry): a circular progress view. It draws a track circle, an arc for the progress (0 to 100)
// from 12 o'clock clockwise in a gradient from the start to the end colour, and in the middle the text
// of the progress formatter (by default the percentage).
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleProgressBar extends View {

    /** Makes the text shown in the middle. */
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private static final int MAX = 100;

    private int progress;
    private int progressStartColor = 0xFF4F8EF7;
    private int progressEndColor = 0xFF4F8EF7;
    private int progressTextColor = 0xFF4F8EF7;
    private ProgressFormatter progressFormatter;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setProgressStartColor(int color) {
        this.progressStartColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        this.progressEndColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        this.progressTextColor = color;
        invalidate();
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.progressFormatter = formatter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f - strokeWidth / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(oval, trackPaint);

        float sweep = 360f * progress / MAX;
        if (sweep > 0f) {
            SweepGradient gradient = new SweepGradient(cx, cy,
                    new int[]{progressStartColor, progressEndColor}, new float[]{0f, Math.max(sweep / 360f, 0.0001f)});
            Matrix rotate = new Matrix();
            rotate.setRotate(-90f, cx, cy);
            gradient.setLocalMatrix(rotate);
            progressPaint.setShader(gradient);
            canvas.drawArc(oval, -90f, sweep, false, progressPaint);
        }

        CharSequence text = progressFormatter != null ? progressFormatter.format(progress, MAX) : progress + "%";
        if (text != null && text.length() > 0) {
            textPaint.setColor(progressTextColor);
            textPaint.setTextSize(radius * 0.5f);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(text, 0, text.length(), cx, cy - (metrics.ascent + metrics.descent) / 2f, textPaint);
        }
    }
}
