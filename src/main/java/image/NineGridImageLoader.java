package image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;

import app.util.ImageUrlUtils;

/**
 * Shows the thumbnails of the nine-image grids (post and reply pictures) with Glide. A stored
 * upload key is turned into its URL first.
 */
public class NineGridImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(ImageUrlUtils.getImageUrl(url)).centerCrop().into(imageView);
    }
}
