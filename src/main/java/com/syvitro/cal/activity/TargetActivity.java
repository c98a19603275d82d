/*
 * Creates or edits a target that has a title, a content text and one of ten preset colors.
 * initData decides the mode from the intent and must run before initView, which reads target and
 * isCreateNew to fill the fields and the color preview. The color is chosen in a bottom dialog
 * whose swatches map by position onto COLORS and onto two parallel view-ID arrays, so all three
 * arrays must keep the same length and order. Storage goes through TargetDao, and each insert,
 * update or delete posts a TargetChangedEvent.
 */
package com.syvitro.cal.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import app.event.TargetChangedEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.TargetBean;
import com.syvitro.cal.db.TargetDao;

import app.compat.ColorUtils;

import org.greenrobot.eventbus.EventBus;

import app.util.DialogUtil;
import app.util.DensityUtils;

/**
 * Editor for a single target. Changes are persisted in onDestroy, not by a separate save action,
 * unless the target was deleted here or the screen is only being recreated, as on a rotation.
 */
public class TargetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Hex strings for Color.parseColor. The saved title and content colors are both the entry at
     * colorIndex, and entry i belongs to the i-th swatch and the i-th check mark.
     */
    public static final String[] COLORS = {"#006DCC", "#7db191", "#5bb75b", "#faa732", "#000000", "#ec5c77", "#f09793", "#9563e7", "#3f51b5", "#9e9e9e"};
    public boolean isCreateNew = false;
    public TargetBean target;
    /**
     * Index into COLORS. It stays 0 for a new target until a swatch is tapped, and for an existing
     * target it is set by selectCurrentColor.
     */
    public int colorIndex = 0;
    public EditText titleEdit;
    public EditText contentEdit;
    public ImageView colorPreview;

    /**
     * Swatch view IDs inside the color dialog, in the same order as COLORS.
     */
    public int[] colorViewIds = {2131362150, 2131362167, 2131362197, 2131362273, 2131362169, 2131362245,
            2131362235, 2131362238, 2131362210, 2131362199};
    /**
     * Check-mark view IDs in the same dialog, in the same order as colorViewIds.
     */
    public int[] checkIds = {2131362151, 2131362168, 2131362198, 2131362274, 2131362170, 2131362246,
            2131362236, 2131362239, 2131362211, 2131362200};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);
        initData();
        initView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish, menu);
        return true;
    }

    /**
     * Set by the delete confirmation so that onDestroy does not write the target back after it was
     * deleted.
     */
    public boolean deleted = false;

    @Override
    public void onDestroy() {
        // Saving happens before super.onDestroy, while the edit fields still hold the user's text.
        if (!deleted && !isChangingConfigurations()) {
            saveTarget();
        }
        super.onDestroy();
    }

    public final void initView() {
        setupToolbar();
        colorPreview = (ImageView) findViewById(2131362165);
        colorPreview.setOnClickListener(this);
        // A new target previews the theme's primary color until a swatch is tapped, while
        // colorIndex is still 0.
        if (isCreateNew) {
            ColorDrawable colorImage = new ColorDrawable();
            colorImage.setColor(ColorUtils.getColor(this, R.color.color_primary));
            colorPreview.setImageDrawable(colorImage);
        } else {
            // If the stored color is not in COLORS, colorIndex keeps its default of 0, so the
            // preview shows the first color.
            selectCurrentColor();
            ColorDrawable colorImage = new ColorDrawable();
            colorImage.setColor(Color.parseColor(COLORS[colorIndex]));
            colorPreview.setImageDrawable(colorImage);
        }
        titleEdit = (EditText) findViewById(2131362033);
        contentEdit = (EditText) findViewById(2131362032);
        if (!isCreateNew) {
            titleEdit.setText(target.getTitleStr());
            contentEdit.setText(target.getContentStr());
        }
    }

    public final void initData() {
        Bundle extras = getIntent().getExtras();
        // getExtras is used without a null check, so this screen must always be started with
        // extras.
        isCreateNew = extras.getBoolean("isCreateNewTarget", false);
        target = new TargetBean();
        if (!isCreateNew) {
            // In edit mode the fresh bean is replaced by the parcelled one, which carries the ID
            // that later update and delete calls use.
            target = extras.getParcelable("targetBean");
        }
    }

    /**
     * Marks the current colorIndex in the newly inflated dialog, then gives each swatch a listener
     * bound to its own index. A tap moves the check mark, updates colorIndex and repaints the
     * preview at once. The choice is stored only when the screen is destroyed, together with the
     * text.
     */
    public final void setupColorPicker(final View colorView) {
        showCheckAt(colorView, colorIndex);
        for (int i = 0; i < colorViewIds.length; i++) {
            // A final copy of i lets each anonymous listener capture its own iteration's value.
            final int index = i;
            colorView.findViewById(colorViewIds[i]).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCheckAt(colorView, index);
                            colorIndex = index;
                            ColorDrawable colorImage = new ColorDrawable();
                            colorImage.setColor(Color.parseColor(COLORS[colorIndex]));
                            colorPreview.setImageDrawable(colorImage);
                        }
                    }
            );
        }
    }

    /**
     * Gives both title icons 12 dp of padding, converted to pixels for the screen density (36 px
     * at density 3), and installs a delete icon that asks for confirmation before acting.
     */
    public final void setupToolbar() {
        initTitleBar("添加目标");
        ImageView titleLeft = (ImageView) findViewById(R.id.imageView);
        titleLeft.setImageResource(R.drawable.goal_close_btn);
        int padding = DensityUtils.dp2px(this, 12);
        titleLeft.setPadding(padding, padding, padding, padding);
        ImageView titleRight = (ImageView) findViewById(R.id.imageView2);
        titleRight.setPadding(padding, padding, padding, padding);
        setRightImage(R.drawable.ic_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener confirm = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new target has no stored row, so the DAO delete runs only for an
                        // existing one. In both cases deleted is set so that onDestroy skips
                        // saving.
                        if (!isCreateNew) {
                            TargetDao.getInstance(TargetActivity.this).deleteTarget(target.getTargetId());
                            EventBus.getDefault().post(new TargetChangedEvent());
                        }
                        deleted = true;
                        finish();
                    }
                };
                DialogUtil.showCustomDialog(TargetActivity.this, null, "是否删除?", "删除", "取消", confirm);
            }
        });
    }

    /**
     * Builds a cancelable dialog in the PopupStyle theme, full width and wrap-content height,
     * anchored to the bottom of the screen. The window's attributes are copied first so that only
     * these three fields change.
     */
    public final void showColorDialog() {
        Dialog dialog = new Dialog(this, R.style.PopupStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_target_color, null);
        setupColorPicker(view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Hides every check mark and then shows the one at index, so exactly one is visible. index
     * must lie within the bounds of checkIds.
     */
    public final void showCheckAt(View parent, int index) {
        for (int i = 0; i < checkIds.length; i++) {
            parent.findViewById(checkIds[i]).setVisibility(View.GONE);
        }
        parent.findViewById(checkIds[index]).setVisibility(View.VISIBLE);
    }

    // Index of the given color in COLORS, 0 if it is not found
    public static int getColorIndex(String color) {
        int index = 0;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i].equals(color)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Runs the same search as getColorIndex but writes colorIndex directly, leaving it unchanged
     * when no entry equals the target's title color.
     */
    public final void selectCurrentColor() {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i].equals(target.getTitleColor())) {
                colorIndex = i;
            }
        }
    }

    /**
     * A new target is inserted only if the trimmed title or content is non-empty. It is appended
     * at a position equal to the current count, so with 3 stored targets it gets position 3. For
     * an existing target, clearing both fields deletes it. Otherwise its title, content and both
     * colors are overwritten.
     */
    public final void saveTarget() {
        String title = titleEdit.getEditableText().toString().trim();
        String content = contentEdit.getEditableText().toString().trim();
        if (isCreateNew) {
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                target.setTitleStr(title);
                target.setContentStr(content);
                target.setTitleColor(COLORS[colorIndex]);
                target.setContentColor(COLORS[colorIndex]);
                int targetCount = TargetDao.getInstance(this).getTargetCount();
                target.setPosition(targetCount);
                TargetDao.getInstance(this).insertTarget(target);
                EventBus.getDefault().post(new TargetChangedEvent());
            }
        } else {
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                TargetDao.getInstance(this).deleteTarget(target.getTargetId());
                EventBus.getDefault().post(new TargetChangedEvent());
            } else {
                target.setTitleStr(title);
                target.setContentStr(content);
                target.setTitleColor(COLORS[colorIndex]);
                target.setContentColor(COLORS[colorIndex]);
                TargetDao.getInstance(this).updateTarget(target);
                EventBus.getDefault().post(new TargetChangedEvent());
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the color preview's ID is handled here. It is the same ID that initView looks up
        // for colorPreview and registers this listener on.
        switch (v.getId()) {
            case 2131362165:
                showColorDialog();
                break;
        }
    }
}
