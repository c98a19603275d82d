package image;

import com.lzy.ninegrid.ImageInfo;

/**
 * One picture of a post or reply in a nine-image grid: the thumbnail shown in the grid and the
 * big image opened on a tap.
 */
public class ImageItem extends ImageInfo {
}
