package ringprogress;

import com.syvitro.cal.thirdpart.ringPregressLibrary.Ring;

import lombok.Data;

/**
 * One ring of a RingProgress view: its label and value text, the colours of its arc and of its
 * track, and how much of it is filled (0 to 100).
 */
@Data
public class ColorBarItem implements Ring {
    private String title;
    private String valueText;
    private int color;
    private int trackColor;
    private int progress;
}
