/*
 * Bottom sheet that shares one InfoBean. setupView inflates InfoItemBinding and makes the dialog
 * the click listener of four items, and onClick maps each item to a ShareUtil.ShareTarget for
 * shareArticle.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.bean.InfoBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.ShareUtil;

import app.binding.InfoItemBinding;

public class ShareInfoDialog extends BottomSheetDialog implements View.OnClickListener {
    public InfoItemBinding binding;
    /**
     * Kept apart from the dialog's own context so ShareUtil receives the context the caller passed
     * in.
     */
    public Context context;
    public InfoBean info;
    public ShareInfoDialog(Context context,InfoBean infobean){
        super(context);
        this.context = context;
        this.info = infobean;
        this.setupView();
    }
    public final void setupView() {
        this.binding = InfoItemBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        this.binding.ll4.setOnClickListener(this);
        this.binding.ll1.setOnClickListener(this);
        this.binding.ll6.setOnClickListener(this);
        this.binding.ll2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ll_1, ll_2, ll_4 and ll_6 map to QQ, WX, PENGYOU and ZONE respectively.
        switch (v.getId()) {
            case R.id.ll_1:
                ShareUtil.shareArticle(context, info, ShareUtil.ShareTarget.QQ);
                break;
            case R.id.ll_2:
                ShareUtil.shareArticle(context, info, ShareUtil.ShareTarget.WX);
                break;
            case R.id.ll_4:
                ShareUtil.shareArticle(context, info, ShareUtil.ShareTarget.PENGYOU);
                break;
            case R.id.ll_6:
                ShareUtil.shareArticle(context, info, ShareUtil.ShareTarget.ZONE);
                break;
        }
        // dismiss runs after every click, whether or not the id matched a case.
        dismiss();
    }
}
