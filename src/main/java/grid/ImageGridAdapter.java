package grid;

import android.content.Context;
import android.os.Bundle;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.syvitro.cal.activity.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityNavigator;
import image.ImageItem;

/**
 * The pictures of a post or reply in a NineGridView. Tapping one opens PhotoViewActivity over all
 * big images of the grid, at the tapped one.
 */
public class ImageGridAdapter extends NineGridViewAdapter {

    public ImageGridAdapter(Context context, List<ImageItem> imageItems) {
        super(context, imageItems);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        ArrayList<String> imgList = new ArrayList<>();
        for (ImageInfo info : imageInfo) {
            imgList.add(info.getBigImageUrl());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        bundle.putStringArrayList("imgList", imgList);
        ActivityNavigator.startActivity(context, PhotoViewActivity.class, bundle);
    }
}
