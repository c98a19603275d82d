/*
 * Full-screen viewer for a list of image URLs, each shown in a zoomable PhotoDraweeView loaded
 * through Fresco inside a ViewPager. A title shows the page as position/total. The URL list and
 * start index come from the launching intent. Saving the current image first passes a storage
 * permission check. Glide then fetches it as a bitmap, BitmapUtils writes it to shared storage,
 * and a toast reports the result.
 */
package com.syvitro.cal.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.BitmapUtils;
import app.util.ImageUrlUtils;
import app.util.ToastUtil;

import me.relex.photodraweeview.PhotoDraweeView;

import app.binding.MultiTouchPagerBinding;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced in onCreate by the intent's list; the adapter, title and save path all index into
     * it.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private int startPosition;
    private MultiTouchPagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this,getResources().getColor(R.color.black_midtrans_overlay));
        StatusBarUtil.setTransparent(this);
        binding = MultiTouchPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle bundle = getIntent().getExtras();
        // A missing position extra reads as 0, the first image.
        imageUrls = bundle.getStringArrayList("imgList");
        startPosition = bundle.getInt("position");
        initView();
    }

    private void initView(){
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        binding.viewPager.setAdapter(adapter);
        // Using the image count as the offscreen limit keeps every created page alive, so swiping
        // back does not reload its image.
        binding.viewPager.setOffscreenPageLimit(imageUrls.size());
        binding.viewPager.addOnPageChangeListener(new PageChangeListener());
        // Starts at 1/total. The page listener is added before setCurrentItem, so a non-zero start
        // position replaces the title; for example, position 2 of 5 shows 3/5.
        binding.titleText.setText("1/" + imageUrls.size());
        binding.viewPager.setCurrentItem(startPosition, false);

        binding.backIcon.setOnClickListener(this);
        binding.moreIcon.setOnClickListener(this);
    }

    /**
     * Below Android 6.0 the image is saved at once. From 6.0 on, it saves if
     * MANAGE_EXTERNAL_STORAGE is already granted. Otherwise an explanation dialog is shown first,
     * and the permission is requested only if the user agreed when that dialog is dismissed.
     */
    private void checkStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                saveImage();
            } else {
                final PermissionTipsDialog dialog = new PermissionTipsDialog(this, R.style.grayTransparentDialog, "下载图片，需要访问存储权限");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        boolean isAgreed = dialog.isAgreed();
                        if (isAgreed) {

                            XXPermissions.with(PhotoViewActivity.this)
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // A partial grant does not save; saving needs every
                                            // requested permission.
                                            if (!all) {
                                                return;
                                            }
                                            saveImage();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Only a denial marked never-ask-again opens the
                                            // dialog that points to system settings; an ordinary
                                            // denial does nothing.
                                            if (never) {
                                                PermissionToSettingDialog toSettingDialog = new PermissionToSettingDialog(PhotoViewActivity.this);
                                                toSettingDialog.show();
                                            }
                                        }
                                    });
                        }
                    }
                });
                dialog.show();
            }
        } else {
            saveImage();
        }
    }

    /**
     * Builds a Fresco controller for this position's URL, expanded to a full URL, reusing the
     * view's old controller. Once the final image arrives, its width and height go to the view so
     * zooming uses the real size. A null ImageInfo leaves the view unchanged.
     */
    private void loadImage(final PhotoDraweeView photoView, final int position){
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setUri(Uri.parse(ImageUrlUtils.toFullUrl(imageUrls.get(position))));
        controllerBuilder.setOldController(photoView.getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (imageInfo == null) {
                    return;
                }
                photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoView.setController(controllerBuilder.build());
    }

    /**
     * Saves the image on the page currently shown, which may differ from the start position. The
     * file name is a fixed prefix plus month, day and time to the second, so two saves within one
     * second get the same name. The success toast names the folder by version: one message from
     * Android 10 (Q) on, another below it.
     */
    private void saveImage(){
        ToastUtil.showLongToast(this,"开始下载~");

        String imgUrl = ImageUrlUtils.toFullUrl(imageUrls.get(binding.viewPager.getCurrentItem()));

        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        SimpleDateFormat format = new SimpleDateFormat("MM-dd_HH:mm:ss");
                        String timeStamp = format.format(new Date());

                        try {
                            BitmapUtils.saveBitmap(PhotoViewActivity.this,bitmap,"高考日历_"+timeStamp);
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                                ToastUtil.showLongToast(PhotoViewActivity.this,"已保存至[ DCIM(相册)/App高考日历 ]文件夹下");
                            }else{
                                ToastUtil.showLongToast(PhotoViewActivity.this,"已保存至[ Download(下载)/App高考日历 ]文件夹下");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(PhotoViewActivity.this,"保存失败");
                        }
                    }


                    // Nothing to release, since the bitmap is used only inside onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the action: the icon image goes back, and the right image
        // starts the save flow.
        switch (v.getId()){
            case R.id.iconImage:
                onBackPressed();
                break;
            case R.id.rightImage:
                checkStoragePermission();
                break;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Shows a one-based page number; for example, position 0 of 4 shows 1/4.
            binding.titleText.setText(String.valueOf(((position + 1))) + "/" + imageUrls.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves one inflated page per URL, with the page count following imageUrls.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container before being returned, as
            // ViewPager expects of instantiateItem.
            View inflate = LayoutInflater.from(PhotoViewActivity.this).inflate(R.layout.image_pager_item_layout, container, false);
            PhotoDraweeView photoView = inflate.findViewById(R.id.photo_view);
            loadImage(photoView,position);
            container.addView(inflate);
            return inflate;
        }
    }
}
