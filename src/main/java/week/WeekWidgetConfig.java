package week;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One countdown block of the wallpaper (week, vertical or line form): its target date (yyyyMMdd),
 * title, colour (#RRGGBB), position and whether it shows. Stored as JSON in the prefs.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WeekWidgetConfig implements Serializable {
    private String date;
    private String title;
    private String color;
    private int left;
    private int top;
    private boolean show;
}
