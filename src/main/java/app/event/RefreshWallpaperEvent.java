/*
 * Carries one config and an int dialogID, which defaults to 0 until set.
 */
package app.event;

import java.io.Serializable;

import lombok.Data;
import week.WeekWidgetConfig;

@Data
public class RefreshWallpaperEvent implements Serializable {
    private WeekWidgetConfig weekBean;
    private int dialogID;
}
