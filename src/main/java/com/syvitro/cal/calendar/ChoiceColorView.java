/*
 * Draws one vertical color bar per entry of TargetActivity.COLORS, side by side, and lets the user
 * pick one by touching or dragging across them. Each ColorSegment holds a current top edge
 * (position), a target edge and a per-frame step (speed), and a smaller top edge means a taller
 * bar. Touch down and move call selectAt, which sets a staircase of targets peaking at the touched
 * bar and starts slideTimer. Release calls settleOnSelected, which sets the settled layout and
 * starts releaseTimer. Each timer tick moves every segment one step toward its target through
 * animateUp or animateDown, then redraws.
 */
package com.syvitro.cal.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvitro.cal.activity.TargetActivity;

import app.util.DensityUtils;
import app.util.LogUtils;

// 自定义的颜色选择器。
public class ChoiceColorView extends View {

    /**
     * Fixed at construction from the length of TargetActivity.COLORS; it sizes segments and
     * divides the width and height in onSizeChanged.
     */
    public final int colorCount;
    /**
     * Width of one bar: the view width divided by colorCount, remainder dropped. It stays zero
     * until onSizeChanged runs.
     */
    public int itemWidth;
    public int viewHeight;

    public ColorSegment[] segments;
    public int selectedIndex;
    /**
     * Vertical unit for every target: (view height minus 20dp) / colorCount, so itemHeight *
     * colorCount never exceeds the height less that gap.
     */
    public int itemHeight;
    /**
     * Bar index of the previous selectAt. A repeat of the same index returns early, so a drag
     * inside one bar does not restart the animation. Starting at -1 lets the first touch always
     * pass.
     */
    public int lastIndex = -1;
    /**
     * True until the first onSizeChanged, which then applies defaultPosition with the real
     * itemHeight instead of resetting all bars.
     */
    public boolean firstLayout = true;
    public int defaultPosition = 0;

    // 视图开启动画帧率下的数据
    public int animStep = 0;

    //动画的帧数！
    public int maxSteps = 15;
    // 设置两边的柱子的当前形态位置下降
    public CountDownTimer slideTimer = new CountDownTimer(450, 20) {
        // A 450 ms timer ticking every 20 ms gives about 22 ticks, more than maxSteps. The frame
        // method snaps everything to its target on step 15 and ignores the later ticks.
        public void onTick(long millisUntilFinished) {
            animateUp(millisUntilFinished);
        }

        public void onFinish() {
            // Resetting here lets the next start count frames from 0 again.
            animStep = 0;
        }
    };

    /**
     * Same timing as slideTimer, but it runs the settle frames after release. Each start is
     * preceded by cancelling the other timer, so the two do not step the bars together.
     */
    public CountDownTimer releaseTimer = new CountDownTimer(450, 20) {
        public void onTick(long millisUntilFinished) {
            animateDown(millisUntilFinished);
        }

        public void onFinish() {
            animStep = 0;
        }
    };

    /**
     * Only this constructor marks the view focusable and clickable. Both constructors create one
     * segment per color at position 0, which draws a full-height bar until layout sets real
     * positions.
     */
    public ChoiceColorView(Context context) {
        super(context);
        colorCount = TargetActivity.COLORS.length;
        segments = new ColorSegment[colorCount];
        initSegments();
        setFocusable(true);
        setClickable(true);
    }


    public ChoiceColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorCount = TargetActivity.COLORS.length;
        segments = new ColorSegment[colorCount];
        initSegments();
    }


    public final void initSegments() {
        for (int i = 0; i < colorCount; i++) {
            // 默认，全部最终位置为0.
            segments[i] = new ColorSegment(i, 0);
        }
    }

    /**
     * Returns the COLORS entry at the current selectedIndex, which is 0 until a touch or
     * setDefaultPosition changes it.
     */
    public String getSelectedColorStr() {
        String color = TargetActivity.COLORS[selectedIndex];
        return color;
    }

    // 释放触摸之后完全展开，定型动画。
    public final void settleOnSelected() {
        // 设置中间全部恢复！.
        ColorSegment centerSegment = segments[selectedIndex];
        // Settled state: the chosen bar's top sits at itemHeight * 6 and every other bar's top at
        // itemHeight * 10. This is the same layout that setDefaultPosition draws directly.
        centerSegment.target = itemHeight * 6;
        computeSpeed(centerSegment);
        // 设置两侧全部缩短！.
        for (int i = 1; i <= colorCount; i++) {
            int pos = selectedIndex - i;
            if (pos >= 0) {
                ColorSegment segment = segments[pos];
                segment.target = itemHeight * 10;
                computeSpeed(segment);
            }

            pos = selectedIndex + i;
            if (pos <= colorCount - 1) {
                ColorSegment segment = segments[pos];
                segment.target = itemHeight * 10;
                computeSpeed(segment);
            }
        }

        // Stops any drag frames still running so that only the release frames move the bars.
        slideTimer.cancel();
        releaseTimer.start();
    }

    public final void selectAt(float x, float y) {
        // The cast binds to x before the division, so x = 250.7 with itemWidth 100 gives 250 / 100
        // = bar 2. Touches past either edge are clamped to the first or last bar.
        int index = (int) x / itemWidth;
        if (index > colorCount - 1) {
            index = colorCount - 1;
        }
        if (index < 0) {
            index = 0;
        }

        if (lastIndex == index) {
            return;
        }
        selectedIndex = index;
        lastIndex = index;

        // Both runs are stopped before the new targets and speeds are set, so no earlier frame
        // steps the bars in between.
        slideTimer.cancel();
        releaseTimer.cancel();

        // 手指下面的颜色完全展开高度
        ColorSegment colorSegment = segments[index];
        // The touched bar gets the tallest target, with its top at one itemHeight.
        colorSegment.target = itemHeight;

        computeSpeed(colorSegment);
        for (int i = 1; i <= colorCount; i++) {
            int pos = index - i;
            // 左侧所有的颜色都大于0的话就依次设置最终的柱状条高度
            if (pos >= 0) {
                ColorSegment s = segments[pos];
                // Each step away lowers the top by one more itemHeight. With itemHeight 30, bars
                // one, two and three away target 60, 90 and 120.
                s.target = itemHeight + i * itemHeight;
                computeSpeed(s);
            }

            pos = index + i;
            if (pos <= colorCount - 1) {
                ColorSegment s = segments[pos];
                s.target = itemHeight + i * itemHeight;
                computeSpeed(s);
            }
        }

        // Reset so the new run gets its full maxSteps frames.
        animStep = 0;
        slideTimer.start();
    }

    // 计算出当前位置和结束位置之间的差值是多少........................
    public final void computeSpeed(ColorSegment segment) {
        // Speed is the distance split over maxSteps frames with integer division, and it is at
        // least 1 in size so a short distance still moves. Target 100 from position 500 gives -400
        // / 15 = -26 per frame. A distance of 10 gives 10 / 15 = 0, which is raised to 1.
        int diff = segment.target - segment.position;
        if (diff == 0) {
            segment.speed = 0;
        } else if (diff < 0) { // 结束位置比现在位置要小(大多数)
            if ((-diff / maxSteps) == 0) {
                segment.speed = -1;
            } else {
                segment.speed = -(-diff / maxSteps);
            }
        } else if (diff > 0) {
            if ((diff / maxSteps) == 0) {
                segment.speed = 1;
            } else {
                segment.speed = diff / maxSteps;
            }
        }
    }

    /**
     * Cancels both timers without snapping, leaving each bar wherever the last frame put it.
     */
    public void stopAnimations() {
        slideTimer.cancel();
        releaseTimer.cancel();
    }

    // 松手后的定型动画的一帧
    public final void animateDown(long millisUntilFinished) {
        // Pre-increment: frames 1 to maxSteps run, and later ticks of the 450 ms timer return at
        // once.
        if (++animStep > maxSteps) {
            return;
        }
        int pos = selectedIndex;
        for (int i = 1; i <= colorCount; i++) {
            int adjust = pos - i;
            if (adjust >= 0) {
                ColorSegment segment = segments[adjust];
                int m = segment.position;
                int n = segment.target;
                int speed=segment.speed;
                // Snaps when the bar is strictly within one step of its target, otherwise takes a
                // step. Position 110 with target 100 and speed -26 lies between 74 and 126, so it
                // lands on 100 instead of overshooting to 84.
                if((m>n-Math.abs(speed))&&(m<n+Math.abs(speed))){
                    segment.position=n;
                }else {
                    segment.position+=speed;
                }
            }

            adjust = pos + i;
            if (adjust <= colorCount - 1) {
                ColorSegment segment = segments[adjust];
                int m = segment.position;
                int n = segment.target;
                int speed=segment.speed;
                if((m>n-Math.abs(speed))&&(m<n+Math.abs(speed))){
                    segment.position=n;
                }else {
                    segment.position+=speed;
                }
            }
        }

        // The loop above does not reach the selected bar itself, so it is stepped here.
        ColorSegment segment = segments[pos];
        int m = segment.position;
        int n = segment.target;
        int speed=segment.speed;
        if((m>n-Math.abs(speed))&&(m<n+Math.abs(speed))){
            segment.position=n;
        }else {
            segment.position+=speed;
        }

        LogUtils.log("millisUntilFinished--down==" + millisUntilFinished
                + "--i=" + animStep);
        // On the last frame every bar is forced to its target, covering bars whose integer steps
        // did not add up exactly.
        if (animStep == maxSteps) {
            for (int i = 0; i < colorCount; i++) {
                segments[i].position = segments[i].target;
            }
        }
        invalidate();
    }

    // 滑动选择时的动画的一帧
    public final void animateUp(long millisUntilFinished) {
        if (++animStep > maxSteps) {
            return;
        }

        int pos = selectedIndex;//选中的颜色的下标

        // Same stepping and snapping as animateDown; only the targets set before the run differ.
        for (int i = 1; i <= colorCount; i++) {
            int adjust = pos - i;
            if (adjust >= 0) {
                ColorSegment segment = segments[adjust];
                int m = segment.position;
                int n = segment.target;
                int speed=segment.speed;
                if((m>n-Math.abs(speed))&&(m<n+Math.abs(speed))){
                    segment.position=n;
                }else {
                    segment.position+=speed;
                }
            }

            adjust = pos + i;
            if (adjust <= colorCount - 1) {
                ColorSegment segment = segments[adjust];
                int m = segment.position;
                int n = segment.target;
                int speed=segment.speed;
                if((m>n-Math.abs(speed))&&(m<n+Math.abs(speed))){
                    segment.position=n;
                }else {
                    segment.position+=speed;
                }
            }
        }


        ColorSegment segment = segments[pos];
        int m = segment.position;
        int n = segment.target;
        int speed=segment.speed;
        if((m>n-Math.abs(speed))&&(m<n+Math.abs(speed))){
            segment.position=n;
        }else {
            segment.position+=speed;
        }


        LogUtils.log("millisUntilFinished--up==" + millisUntilFinished
                + "--i=" + animStep);
        if (animStep == maxSteps) {
            for (int i = 0; i < colorCount; i++) {
                segments[i].position = segments[i].target;
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < segments.length; i++) {
            segments[i].draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division leaves any remainder of the width unpainted at the right edge.
        itemWidth = w / colorCount;
        viewHeight = h;
        int gap = DensityUtils.dp2px(getContext(), 20);
        itemHeight = (viewHeight - gap) / colorCount;
        // The first size pass applies defaultPosition, which may have been set before itemHeight
        // was known. Later size changes drop every bar, the selected one included, to the short
        // itemHeight * 10 top.
        if (firstLayout) {
            firstLayout = false;
            setDefaultPosition(defaultPosition);
        } else {
            // To recalculate Segment postion
            for (int i = 0; i < colorCount; i++) {
                if (segments[i] != null) {
                    segments[i].position = itemHeight * 10;
                }
            }
        }
    }

    /**
     * 上面为空白，下面为颜色条
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps receiving the gesture's later events. Down and
        // move pick a bar; up or cancel start the settle animation.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selectAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                selectAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animStep = 0;
                settleOnSelected();
                break;
        }
        return true;
    }


    /**
     * defaultPosition must be a bar index from 0 to colorCount - 1, or the array access throws. It
     * places the bars at once without animation. Before the first layout itemHeight is 0, which is
     * why onSizeChanged reapplies the stored value.
     */
    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        selectedIndex = defaultPosition;
        for (int i = 0; i < colorCount; i++) {
            // To recalculate Segment postion
            segments[i].position = itemHeight * 10;
        }
        segments[defaultPosition].position = itemHeight * 6;
        invalidate();
    }

    /**
     * Inner, non-static class: draw reads the outer itemWidth and viewHeight, so bars follow the
     * latest layout. The paint color is parsed from the COLORS string at the same index.
     */
    public class ColorSegment {
        public int target;// should start from itemHeight
        public int speed;// (target - position) / maxSteps. /时间
        public int index;
        public int position;// current
        public Paint paint;

        public ColorSegment(int index, int position) {
            this.index = index;
            this.position = position;
            paint = new Paint();
            paint.setColor(Color.parseColor(TargetActivity.COLORS[index]));
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);// 设置锻齿画笔模式
        }

        public void draw(Canvas canvas) {
            // Fills from the bar's left edge at itemWidth * index and its current top down to the
            // bottom of the view.
            Rect rect = new Rect(itemWidth * index, position, itemWidth * index
                    + itemWidth, viewHeight);
            canvas.drawRect(rect, paint);
        }
    }

}
