/*
 * Shows a floating dialog that lists the whitelisted apps from AppInfoProvider in a four-column
 * grid. The constructor inflates the panel and gives the window an overlay type. It then calls
 * setupViews, which loads the list and wires the close button. The adapter runs in edit mode, and
 * its clear callback closes the dialog. show resizes the window each time the dialog is shown.
 */
package com.syvitro.cal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.RecyclerPanelBinding;
import app.ui.WhiteListAdapter;
import app.util.AppInfoProvider;
import app.util.DensityUtils;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LockWhiteListManageAct;
import com.syvitro.cal.bean.api.AppInfo;

import java.util.ArrayList;

public class LockWhiteListDialog extends Dialog implements View.OnClickListener {

    public RecyclerPanelBinding binding;
    public WhiteListAdapter adapter;
    /**
     * loadApps replaces this list during construction, so the empty list is only seen before the
     * constructor finishes.
     */
    public ArrayList<AppInfo> appList = new ArrayList<>();

    public LockWhiteListDialog(Context context) {
        super(context, R.style.CustomDialogTheme2);

        binding = RecyclerPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // From Android 8.0 on, overlay windows must use TYPE_APPLICATION_OVERLAY, and older
            // releases use TYPE_SYSTEM_ALERT. Either type needs the draw-over-other-apps
            // permission for show to succeed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupViews();
        setupExtras();
    }

    public final void setupExtras() {

    }

    public final void setupViews() {

        loadApps();

        binding.closeButton.setOnClickListener(this);
    }

    public final void loadApps() {
        appList = AppInfoProvider.getWhiteListApps(getContext());

        adapter = new WhiteListAdapter(
                getContext(), appList, new LockWhiteListManageAct.RemoveListener() {
            @Override
            public void onClear() {
                // Clearing the list closes the dialog, while onRemove does nothing here.
                dismiss();
            }

            @Override
            public void onRemove(AppInfo info) {

            }
        });
        adapter.setEditMode(true);

        binding.recyclerView.setAdapter(adapter);
        // Four columns, so for example nine apps fill three rows: 4, 4 and 1.
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(getContext(), 4));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.close_button) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // This runs after super.show, so the sizing applies on every show. For example, a 1080 px
        // wide screen gives a width of (int)(1080 × 0.9) = 972 px, and the height wraps the
        // content.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(5, 0, 5, 0);
        getWindow().setAttributes(params);
    }
}
