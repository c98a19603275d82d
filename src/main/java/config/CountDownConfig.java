package config;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The live wallpaper's day-count block: its target date (yyyyMMdd), texts, colours (#RRGGBB),
 * position and whether it shows. Stored as JSON in the prefs.
 */
@Data
@Builder(setterPrefix = "with")
@NoArgsConstructor
@AllArgsConstructor
public class CountDownConfig implements Serializable {
    private String date;
    private String title;
    private String titleColor;
    private String labelColor;
    private String numberColor;
    private int left;
    private int top;
    private boolean show;
}
