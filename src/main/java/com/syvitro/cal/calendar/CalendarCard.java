/*
 * Custom view that draws one month as a fixed 6×7 grid of day cells, with a marker on today, the
 * selected day, and a dot on days that have matters. buildDays fills weeks with cells for the
 * trailing days of the previous month, the month itself and the leading days of the next month;
 * onSizeChanged sets the cell size that both drawing and touch mapping divide by. onDraw hands
 * each row to Week, which hands each day to Cell. A tap is turned into a row and column,
 * selectCell swaps cell states, and a user selection is published through static fields and an
 * EventBus event, so the static selectedRow is shared by every card.
 */
package com.syvitro.cal.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.event.RefreshEvent;

import app.fragment.CalendarFragment2;

import com.syvitro.cal.R;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.db.MatterDao;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.util.DensityUtils;

import config.CalendarConfig;

import app.compat.ColorUtils;

/**
 * 日历卡
 */
@SuppressLint("ResourceAsColor")
@SuppressWarnings("all")
public class CalendarCard extends View {
    /**
     * Static, so it applies to every card; e.g. width 1080 gives cellWidth 154 and cellHeight
     * (int)(154 × 0.83) = 127.
     */
    public static float cellHeightRatio = 0.83f;//每个格子高度是宽度的0.83倍
    /**
     * Used as a divisor, not a pixel count: the background is inset cellHeight / 15 at top and
     * bottom, e.g. 127 / 15 ≈ 8.47 px.
     */
    public static float cellPaddingY = 15f;//画背景色的cell上下会缩小
    /**
     * Stays -1 until the first user selection; only selectCell with refresh false writes it.
     */
    public static int selectedRow = -1; //当前选中项在第几行
    private Paint textPaint;
    private Paint accentPaint;
    private Paint selectedPaint;
    private Paint matterPaint;
    private int cellWidth;
    private int cellHeight;
    /**
     * Horizontal inset is cellWidth / 5 in integer division, e.g. 154 / 5 = 30 px on each side.
     */
    private int paddingDivisor = 5;
    /**
     * firstRow and firstCol mark where day 1 falls; todayRow and todayCol stay -1 until a grid
     * containing today is built, and buildDays does not reset them.
     */
    private int firstCol, firstRow, todayRow = -1, todayCol = -1;
    /**
     * Must be non-null before any draw, since hasMatter iterates it for every visible cell.
     */
    private ArrayList<MatterBean> matters;
    private Week[] weeks = new Week[6];
    private CustomDate currentDate;
    private int dotRadius;
    /**
     * A copy holding the selected cell's state from before selection, so it can be written back;
     * the grid cell itself holds SELECTED.
     */
    private Cell selectedCell;
    /**
     * Recorded on ACTION_DOWN; the tap is mapped from the down point, not the release point.
     */
    private float downX, downY;
    private int touchSlop;

    public CalendarCard(Context context) {
        super(context);
        initView(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 清除选择
     */
    public void clearSelection() {
        // Writes the saved state back into the grid so the cell draws as a normal day again.
        if (selectedCell != null) {
            weeks[selectedCell.row].cells[selectedCell.column].state = selectedCell.state;
            selectedCell = null;
        }
        invalidate();
    }

    /**
     * 计算日历得到包括当月和前后月补到7天的数据
     */
    private void buildDays() {
        int lastMonthDays = CalendarConfig.getDaysOfMonth(currentDate.year, currentDate.month - 1); //上个月天数
        int daysCount = CalendarConfig.getDaysOfMonth(currentDate.year, currentDate.month); //当月天数

        // Cells are numbered 0..41 row by row; with firstDayIndex 3 and 30 days, indices 0–2 are
        // the previous month's last three days, 3–32 are days 1–30, and 33–41 are next month's
        // days 1–9.
        int index = 0;
        int firstDayIndex = CalendarConfig.getFirstWeekdayOfMonth(currentDate.year, currentDate.month);
        int todayIndex = CalendarConfig.getCurrentDay();
        boolean currentMonth = CalendarConfig.isCurrentMonth(currentDate);

        for (int j = 0; j < 6; j++) {
            weeks[j] = new Week(j);
            for (int i = 0; i < 7; i++) {
                index = j * 7 + i;
                if (index >= firstDayIndex && index < firstDayIndex + daysCount) {
                    // Reuses index as the day of month; the loop is unaffected because 208
                    // recomputes it on every pass.
                    index = index - firstDayIndex + 1;
                    weeks[j].cells[i] = new Cell(CustomDate.withDay(currentDate, index), CellState.CURRENT_MONTH_DAY, i, j);
                    // Remembers where day 1 sits so selectDefaultDay can pick it in months other
                    // than the current one.
                    if (index == 1) {
                        firstRow = j;
                        firstCol = i;
                    }
                    // Overwrites the cell just created so today gets the TODAY state instead of
                    // CURRENT_MONTH_DAY.
                    if (currentMonth && index == todayIndex) {
                        CustomDate date = CustomDate.withDay(currentDate, index);
                        weeks[j].cells[i] = new Cell(date, CellState.TODAY, i, j);
                        todayRow = j;
                        todayCol = i;
                    }
                } else if (index < firstDayIndex) {
                    // Counts back from the previous month's length; e.g. index 0 with
                    // firstDayIndex 3 gives lastMonthDays − 2.
                    weeks[j].cells[i] = new Cell(new CustomDate(currentDate.year, currentDate.month - 1, lastMonthDays - (firstDayIndex - index -
                            1)), CellState.NO_CURRENT_MONTH_DAY, i, j);
                } else if (index >= firstDayIndex + daysCount) {
                    // E.g. index 33 with firstDayIndex 3 and 30 days gives 33 − 3 − 30 + 1 = day 1
                    // of the next month.
                    weeks[j].cells[i] = new Cell(new CustomDate(currentDate.year, currentDate.month + 1, index - firstDayIndex - daysCount +
                            1), CellState.NO_CURRENT_MONTH_DAY, i, j);
                }
            }
        }
    }

    /**
     * 初始化画笔
     */
    private void initView(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.MONOSPACE);
        int textSize = DensityUtils.dp2px(getContext(), 18);
        textPaint.setTextSize(textSize);

        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);
        // Red fill used only for today's background.
        accentPaint.setColor(Color.parseColor("#F24949"));
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(getResources().getColor(R.color.dayTextColor));

        matterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matterPaint.setStyle(Paint.Style.FILL);
        matterPaint.setStrokeWidth(6f);
        matterPaint.setColor(getResources().getColor(R.color.dayTextColor));
        dotRadius = DensityUtils.dp2px(getContext(), 2);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Matters are loaded before the grid is built so the list already exists by the time
        // anything draws.
        loadMatters();
        initDate();

        setClickable(true);
        setFocusable(true);
    }


    /**
     * Builds the grid from a new CustomDate and selects its default day with refresh true, so
     * construction posts no event.
     */
    private void initDate() {
        currentDate = new CustomDate();
        buildDays();
        selectDefaultDay(true);
    }

    /**
     * 读取所有事项
     */
    public void loadMatters() {
        matters = MatterDao.getInstance(getContext()).getAllMatterBean();
        invalidate();
    }

    /**
     * date天是否有事项
     */
    private boolean hasMatter(final CustomDate date) {
        // Linear scan comparing the date's string form with each matter's date string; it runs
        // once per cell on every draw, 42 times per frame.
        boolean result = false;
        for (MatterBean m : matters) {
            if (date.toString().equals(m.getDateStr())) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] != null) {
                weeks[i].draw(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so up to six pixels at the right edge stay unused; e.g. 1080 / 7 = 154
        // uses 1078 px.
        cellWidth = w / 7;
        cellHeight = ((int) (cellWidth * cellHeightRatio));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - downX;
                float disY = event.getY() - downY;
                // Counts as a tap only if the finger moved less than the touch slop on both axes;
                // a longer move, such as a page swipe, selects nothing.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    int col = (int) (downX / cellWidth);
                    // A press below the sixth row gives a row of 6 or more, which selectCell
                    // rejects.
                    int row = (int) (downY / cellHeight);
                    selectCell(col, row, false);
                }
                break;
            default:
                break;
        }
        // Because the view is clickable, the base class reports the event as handled, so later
        // events of the gesture keep arriving here.
        return super.onTouchEvent(event);
    }

    /**
     * 默认选中日
     * 当月，选今天
     * 非当月，选第一天
     */
    public void selectDefaultDay(boolean refresh) {
        // Months other than today's select day 1; today's month selects today, and the refresh
        // flag decides whether the choice is published.
        if (!CalendarConfig.isCurrentMonth(currentDate)) {
            selectCell(firstCol, firstRow, refresh);
        } else {
            // Skips selection when today was never placed, that is while todayCol or todayRow is
            // still -1.
            if (todayCol >= 0 && todayCol <= 7 && todayRow >= 0 && todayRow <= 6) {
                selectCell(todayCol, todayRow, refresh);
            }
        }
        invalidate();
    }

    /**
     * 选中日
     */
    private void selectCell(final int col, final int row, boolean refresh) {
        // Only upper bounds are checked; these catch presses below the grid or past the last
        // column.
        if (col >= 7 || row >= 6) {
            return;
        }

        Cell cell = weeks[row].cells[col];
        CellState state = cell.state;
        // Today is never stored in selectedCell: choosing it only clears any other selection, and
        // today keeps its own highlight.
        if (state == CellState.TODAY) {
            clearSelection();
        } else {
            if (selectedCell == null) {
                selectedCell = new Cell(cell.date, state, cell.column, cell.row);
            } else {
                // Restoring the old cell before copying the new one matters when the same cell is
                // chosen again: it is first reset to its plain state, so the copy on the next line
                // saves that plain state rather than SELECTED.
                weeks[selectedCell.row].cells[selectedCell.column].state = selectedCell.state;
                selectedCell = new Cell(cell.date, cell.state, cell.column, cell.row);
            }
            cell.state = CellState.SELECTED;
        }
        // With refresh false the choice comes from the user or the adapter, so the date and row
        // are shared through static fields and an event tells listeners to refresh.
        if (!refresh) {
            CalendarFragment2.selectedDate = cell.date;
            CalendarCard.selectedRow = row;
            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.RefreshType.refreshSelectedDateInfoTV));
        }
        invalidate();
    }

    /**
     * 设置当前月份
     * currentMonth:-1是上个月，0是当月，1是下个月
     */
    public void setCardMonth(int currentMonth) {
        // Steps one month at a time, wrapping the year; e.g. month 1 with −2 becomes 12 of the
        // previous year, then 11.
        for (int i = 0; i < Math.abs(currentMonth); i++) {
            if (currentMonth < 0) {
                currentDate.month--;
                if (currentDate.month == 0) {
                    currentDate.year--;
                    currentDate.month = 12;
                }
            } else {
                currentDate.month++;
                if (currentDate.month == 13) {
                    currentDate.year++;
                    currentDate.month = 1;
                }
            }
        }
        buildDays();
        selectDefaultDay(true);
        invalidate();
    }

    /**
     * Holds one row of seven cells; the row argument is not stored.
     */
    private class Week {
        public Cell[] cells = new Cell[7];

        public Week(int row) {

        }

        public void draw(Canvas canvas) {
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] != null) {
                    cells[i].draw(canvas);
                }
            }

        }
    }

    /**
     * A day in the grid; note the constructor takes the column before the row.
     */
    private class Cell {
        public CustomDate date;
        public CellState state;
        public int row;
        public int column;

        public Cell(CustomDate date, CellState state, int column, int row) {
            this.date = date;
            this.state = state;
            this.column = column;
            this.row = row;
        }

        public void draw(Canvas canvas) {
            // textPaint is shared by all cells, so every branch sets its color before the day
            // number is drawn.
            switch (state) {
                case TODAY:
                    CalendarCard.this.textPaint.setColor(Color.parseColor("#fffffe"));
                    // E.g. column 2, cellWidth 154: the background runs from 308 + 30 = 338 to 462
                    // − 30 = 432; row 1 with cellHeight 127 runs from about 135.5 to 245.5.
                    float rx = column * cellWidth + cellWidth / paddingDivisor;
                    float ry = row * cellHeight + cellHeight / cellPaddingY;
                    float rwidth = (column + 1) * cellWidth - cellWidth / paddingDivisor;
                    float rheight = (row + 1) * cellHeight - cellHeight / cellPaddingY;
                    // The float drawRoundRect overload exists only from API 21, so older devices
                    // get a square-cornered rectangle.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(rx, ry, rwidth, rheight, 4.0f, 4.0f, accentPaint);
                    } else {
                        canvas.drawRect(rx, ry, rwidth, rheight, accentPaint);
                    }
                    break;
                case SELECTED:
                    CalendarCard.this.textPaint.setColor(Color.parseColor("#fffffe"));
                    rx = column * cellWidth + cellWidth / paddingDivisor;
                    ry = row * cellHeight + cellHeight / cellPaddingY;
                    rwidth = (column + 1) * cellWidth - cellWidth / paddingDivisor;
                    rheight = (row + 1) * cellHeight - cellHeight / cellPaddingY;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(rx, ry, rwidth, rheight, 4.0f, 4.0f, selectedPaint);
                    } else {
                        canvas.drawRect(rx, ry, rwidth, rheight, selectedPaint);
                    }
                    break;
                case CURRENT_MONTH_DAY:
                    CalendarCard.this.textPaint.setColor(Color.BLACK);
                    break;
                case NO_CURRENT_MONTH_DAY:
                    CalendarCard.this.textPaint.setColor(ColorUtils.getColor(getContext(), R.color.gray));
                    break;
            }

            String day = "" + date.day;
            // Centers the text horizontally; the baseline below puts the text box in the middle of
            // the row, with top negative so subtracting it moves the baseline down.
            float x = column * cellWidth + cellWidth / 2 - textPaint.measureText(day) / 2;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float dy = cellHeight - fontMetrics.bottom + fontMetrics.top;
            int y = (int) (dy / 2 - fontMetrics.top) + row * cellHeight;
            canvas.drawText(day, x, y, textPaint);

            // The dot is centered horizontally and placed midway between the text baseline y and
            // the bottom edge of the background, turning white on a colored background.
            if (CalendarCard.this.hasMatter(date)) {
                if (state == CellState.TODAY || state == CellState.SELECTED) {
                    matterPaint.setColor(Color.parseColor("#fffffe"));
                } else {
                    matterPaint.setColor(ColorUtils.getColor(getContext(), R.color.dayTextColor));
                }
                canvas.drawCircle(column * cellWidth + cellWidth / 2, ((row + 1) * cellHeight - cellHeight / cellPaddingY + y) / 2f,
                        dotRadius, matterPaint);
            }
        }
    }

    public enum CellState {
        TODAY, CURRENT_MONTH_DAY, NO_CURRENT_MONTH_DAY, SELECTED
    }
}
