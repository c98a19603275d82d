package config;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * How a wallpaper's base photo is shown: stretched to fill (fitXY) or fitted inside with the
 * background colour (#RRGGBB) around it. Stored as JSON in the prefs.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BasePhotoConfig implements Serializable {
    private boolean fitXY;
    private String backgroundColor;
}
