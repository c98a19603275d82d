package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.syvitro.cal.R;

import java.util.ArrayList;

import app.util.DensityUtils;

/**
 * 跳页对话框：列出第1页到第maxPage页，点击某一页后回调并关闭
 */
public class PageNumDialog extends Dialog implements View.OnClickListener {

    public interface OnPageSelectedListener {
        void onPageSelected(int page);
    }

    /**
     * 最多同时显示的行数，超过时网格内部滚动
     */
    private static final int MAX_VISIBLE_ROWS = 6;
    private static final int COLUMNS = 5;

    public int maxPage;
    public OnPageSelectedListener listener;
    public GridView pageGrid;

    public PageNumDialog(Context context, int maxPage, OnPageSelectedListener listener) {
        super(context, R.style.CustomDialogTheme2);
        // 没有回复时页数为0，仍显示第1页
        this.maxPage = Math.max(1, maxPage);
        this.listener = listener;
        setContentView(R.layout.dialog_page_num);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    public final void initViews() {
        ArrayList<Integer> pages = new ArrayList<>();
        for (int i = 1; i <= maxPage; i++) {
            pages.add(i);
        }
        pageGrid = findViewById(R.id.page_num_grid);
        pageGrid.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_page_num, pages));
        pageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onPageSelected(position + 1);
                dismiss();
            }
        });

        // 网格高度按行数计算，行数多时只显示MAX_VISIBLE_ROWS行
        int rows = (maxPage + COLUMNS - 1) / COLUMNS;
        int visibleRows = Math.min(rows, MAX_VISIBLE_ROWS);
        ViewGroup.LayoutParams params = pageGrid.getLayoutParams();
        params.height = visibleRows * DensityUtils.dpToPx(getContext(), 40)
                + (visibleRows - 1) * DensityUtils.dpToPx(getContext(), 8);
        pageGrid.setLayoutParams(params);

        findViewById(R.id.page_num_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.page_num_cancel) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.85);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
