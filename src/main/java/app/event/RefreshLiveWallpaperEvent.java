/*
 * Serializable bundle of three config objects; @Data supplies accessors and equality, and each
 * field stays null until set.
 */
package app.event;

import config.CountDownConfig;
import config.FourCircleConfig;
import config.RingConfig;

import java.io.Serializable;

import lombok.Data;

@Data
public class RefreshLiveWallpaperEvent implements Serializable {
    private CountDownConfig numberBean;
    private RingConfig ringBean;
    private FourCircleConfig fourCircleBean;
}
