/*
 * Shows a motto card with today's month, day and weekday, the motto's English and Chinese text and
 * its image, and saves or shares a screenshot of the card. The MottoBean comes from the
 * "MOTTO_BEAN" extra; without it the activity finishes before any view is set. Save and share
 * follow the same permission chain as the lock records screen, through
 * ShareMottoPermissionDismissListener and ShareMottoPermissionCallback, ending in saveScreenshot
 * with the chosen flag.
 */
package com.syvitro.cal.activity;

import app.dialog.ShareTextDialog;
import app.binding.ContactCardBinding;
import app.util.BitmapUtils;
import app.util.ToastUtil;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.MottoBean;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import statusbar.StatusBarUtil;

public class ShareMottoActivity extends BaseActivity implements View.OnClickListener {

    public MottoBean motto;

    public ContactCardBinding binding;

    /**
     * Indexed by Calendar.MONTH, which starts at 0 for January.
     */
    public static String[] monthNames = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    // 下标对应 Calendar.DAY_OF_WEEK（从1开始）
    public static String[] weekDayNames = new String[]{
            "", "Sun.", "Mon.", "Tue.", "Wed.", "Thu.", "Fri.", "Sat."
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130771999, 2130772000);
    }


    /**
     * Needs a non-null motto, which onCreate ensures. Each text is trimmed before the check, so
     * text made only of spaces hides its view. The image string is parsed as a URI.
     */
    public final void initView() {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(2131099978));// 设置状态栏颜色
        StatusBarUtil.setLightStatusBar(this);

        binding.image.setOnClickListener(this);
        binding.noteText.setText("生成今日海报");

        if (!TextUtils.isEmpty(motto.getEnglish().trim())) {
            binding.addressText.setVisibility(View.VISIBLE);
            binding.addressText.setText(motto.getEnglish().trim());
        } else {
            binding.addressText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(motto.getChinese().trim())) {
            binding.phoneText.setVisibility(View.VISIBLE);
            binding.phoneText.setText(motto.getChinese().trim());
        } else {
            binding.phoneText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(motto.getImage())) {
            binding.avatar.setVisibility(View.VISIBLE);
            binding.avatar.setImageURI(Uri.parse(motto.getImage()));
        } else {
            binding.avatar.setVisibility(View.GONE);
        }

        // Both date labels use the device's current date, not a date from the motto.
        String monthDay = getDateLabel();
        binding.emailText.setText(monthDay);

        binding.nameText.setText(getWeekLabel());
        binding.statusText.setOnClickListener(this);

        binding.dateText.setOnClickListener(this);
    }

    /**
     * Same flow as in ShareLockRecordsAct, with ShareMottoPermissionDismissListener carrying the
     * share flag.
     */
    public final void requestSaveOrShare(boolean share){
        //检查存储卡权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {

                saveScreenshot(share);
            } else {
                PermissionTipsDialog dialog = new PermissionTipsDialog(this,
                        2131886086,
                        "下载图片，需要访问存储权限");
                dialog.setOnDismissListener(new ShareMottoPermissionDismissListener(this, dialog, share));
                dialog.show();
            }
        } else {
            saveScreenshot(share);
        }
    }

    /**
     * March 5 gives MONTH 2 and the label "Mar 5".
     */
    public final String getDateLabel() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return monthNames[month] + " " + day;
    }

    /**
     * DAY_OF_WEEK starts at 1 for Sunday, so a Friday gives 6 and " Fri.".
     */
    public final String getWeekLabel() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return " " + weekDayNames[day];
    }

    /**
     * A missing bundle or extra leaves motto null, which leads to the toast and finish().
     */
    public final void readIntentExtras() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            motto = (MottoBean) bundle.getSerializable("MOTTO_BEAN");
        }
        if (motto == null) {
            ToastUtil.showLongToast(this, "缺少MottoBean类");
            finish();
        }
    }

    /**
     * label_five saves and label_four saves then shares; unlike the lock records screen, no
     * analytics event is sent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_first:
                onBackPressed();
                break;
            case R.id.label_five:
                requestSaveOrShare(false);
                break;
            case R.id.label_four:
                requestSaveOrShare(true);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ContactCardBinding.inflate(getLayoutInflater());

        readIntentExtras();
        // finish() does not stop onCreate, so this return keeps initView from reading a null
        // motto.
        if (motto == null) {
            return;
        }

        setContentView(binding.getRoot());

        initView();
    }

    public final void saveScreenshot(boolean share) {
        //先截图
        Bitmap bitmap = BitmapUtils.captureView(binding.frame,binding.frame.getWidth(), binding.frame.getHeight());
        // The capture uses binding.frame's current size, and the file name uses the motto's show
        // time rather than the clock. Sharing, the version-specific toasts and the IOException
        // toast match ShareLockRecordsAct.
        try {
            String fileName = "每日新知_"+motto.getShowTimeFormat();
            String filePath = BitmapUtils.saveBitmap(this, bitmap, fileName);
            if (share) {
                ShareTextDialog shareTextDialog = new ShareTextDialog(this, filePath);
                shareTextDialog.show();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ToastUtil.showLongToast(this, "已保存至[ DCIM(相册)/App高考日历 ]文件夹下");
                } else {
                    ToastUtil.showLongToast(this, "已保存至[ Download(下载)/App高考日历 ]文件夹下");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(this, "保存失败");
        }
    }

}
