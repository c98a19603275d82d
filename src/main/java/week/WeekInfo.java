package week;

import lombok.Data;

/**
 * The seven days of the current week (Monday to Sunday) as shown by the week wallpaper: each day's
 * day-of-month text and its day count to the configured target date.
 */
@Data
public class WeekInfo {
    private String mondayDate;
    private int mondayDaysLeft;
    private String tuesdayDate;
    private int tuesdayDaysLeft;
    private String wednesdayDate;
    private int wednesdayDaysLeft;
    private String thursdayDate;
    private int thursdayDaysLeft;
    private String fridayDate;
    private int fridayDaysLeft;
    private String saturdayDate;
    private int saturdayDaysLeft;
    private String sundayDate;
    private int sundayDaysLeft;
}
