package config;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The live wallpaper's four-circle block (days, hours, minutes, seconds left): its target date
 * (yyyyMMdd), title, the gradient colours of each circle, position and whether it shows. Stored as
 * JSON in the prefs.
 */
@Data
@Builder(setterPrefix = "with")
@NoArgsConstructor
@AllArgsConstructor
public class FourCircleConfig implements Serializable {
    private String date;
    private String title;
    private String titleText;
    private String titleColor;
    private String daysStartColor;
    private String daysEndColor;
    private String otherStartColor;
    private String otherEndColor;
    private int left;
    private int top;
    private boolean show;
}
