// Stand-in for the item type of the vendored RingProgress library (its source is not in the first
// commit and no registry serves it): what RingProgress reads from each ring it draws. The app's own
// ring item class (ColorBarItem) implements it.
package com.syvitro.cal.thirdpart.ringPregressLibrary;

public interface Ring {

    /** Filled part of the ring, 0 to 100. */
    int getProgress();

    /** Colour of the filled arc. */
    int getColor();

    /** Colour of the unfilled track. */
    int getTrackColor();

    /** Label drawn at the ring's start; may be null. */
    String getTitle();

    /** Value drawn after the label; may be null. */
    String getValueText();
}
