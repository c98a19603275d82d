// Stand-in for lzy NineGridView's adapter (com.lzy.widget:ninegridview is not served by any
// registry): the images a NineGridView shows, and what a tap on one of them does (nothing here; the
// app's own grid.ImageGridAdapter extends it and opens the images).
package com.lzy.ninegrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewAdapter {

    protected Context context;
    private final List<ImageInfo> imageInfo = new ArrayList<>();

    public NineGridViewAdapter(Context context, List<? extends ImageInfo> imageInfo) {
        this.context = context;
        if (imageInfo != null) {
            this.imageInfo.addAll(imageInfo);
        }
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** Called when the image at index is tapped. */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
