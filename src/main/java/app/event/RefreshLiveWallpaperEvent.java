package app.event;

import wallpaper.CountDownConfig;
import wallpaper.FourCircleConfig;
import wallpaper.RingConfig;

import java.io.Serializable;

import lombok.Data;

@Data
public class RefreshLiveWallpaperEvent implements Serializable {
    private CountDownConfig numberBean;
    private RingConfig ringBean;
    private FourCircleConfig fourCircleBean;
}
