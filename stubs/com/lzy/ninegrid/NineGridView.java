// Stand-in for lzy NineGridView (com.lzy.widget:ninegridview is not served by any registry): lays out
// up to 9 images of its adapter (one image large, four as 2 x 2, otherwise rows of three), has the
// image loader set once for the app show each thumbnail, and hands a tap on an image to the adapter.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {

    /** Shows an image from a URL in an ImageView. The app's own image.NineGridImageLoader implements it. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    private static final int MAX_SIZE = 9;
    private static ImageLoader imageLoader;

    private NineGridViewAdapter adapter;
    private int count;
    private int columns;
    private int rows;
    private int cellSize;
    private final int spacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        final List<ImageInfo> images = adapter == null ? null : adapter.getImageInfo();
        count = images == null ? 0 : Math.min(images.size(), MAX_SIZE);
        if (count == 0) {
            removeAllViews();
            requestLayout();
            return;
        }
        if (count == 1) {
            columns = 1;
        } else if (count == 4) {
            columns = 2;
        } else {
            columns = 3;
        }
        rows = (count + columns - 1) / columns;
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int index = 0; index < count; index++) {
            ImageView imageView;
            if (index < getChildCount()) {
                imageView = (ImageView) getChildAt(index);
            } else {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView);
            }
            final int position = index;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, position,
                            NineGridView.this.adapter.getImageInfo());
                }
            });
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, images.get(index).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (count > 0 && available > 0) {
            // three cells fill the width; a single image takes two of them
            cellSize = (available - spacing * 2) / 3;
            if (count == 1) {
                cellSize = cellSize * 2 + spacing;
            }
            height = rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int index = 0; index < getChildCount(); index++) {
                getChildAt(index).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int index = 0; index < getChildCount() && index < count; index++) {
            int row = index / columns;
            int column = index % columns;
            int left = getPaddingLeft() + column * (cellSize + spacing);
            int top = getPaddingTop() + row * (cellSize + spacing);
            getChildAt(index).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
