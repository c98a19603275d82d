package config;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The live wallpaper's ring block: its target date (yyyyMMdd), title and colour, position and
 * whether it shows. Stored as JSON in the prefs.
 */
@Data
@Builder(setterPrefix = "with")
@NoArgsConstructor
@AllArgsConstructor
public class RingConfig implements Serializable {
    private String date;
    private String title;
    private String titleColor;
    private int left;
    private int top;
    private boolean show;
}
