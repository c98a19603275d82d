/*
 * Bottom sheet that shares a plain string. It uses the same InfoItemBinding layout and four-item
 * wiring as ShareInfoDialog, but onClick hands text to ShareUtil.shareByTarget instead of an
 * InfoBean to shareArticle.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.syvitro.cal.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.ShareUtil;

import app.binding.InfoItemBinding;

public class ShareTextDialog extends BottomSheetDialog implements View.OnClickListener {
    public InfoItemBinding binding;
    public Context context;
    /**
     * Passed unchanged to every share target; no check is made for null or empty text.
     */
    public String text;

    public ShareTextDialog(Context context,String text){
        super(context);
        this.context = context;
        this.text = text;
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
        // Same id-to-target mapping as ShareInfoDialog: ll_1 QQ, ll_2 WX, ll_4 PENGYOU, ll_6 ZONE.
        switch (v.getId()) {
            case R.id.ll_1:
                ShareUtil.shareByTarget(context, text, ShareUtil.ShareTarget.QQ);
                break;
            case R.id.ll_2:
                ShareUtil.shareByTarget(context, text, ShareUtil.ShareTarget.WX);
                break;
            case R.id.ll_4:
                ShareUtil.shareByTarget(context, text, ShareUtil.ShareTarget.PENGYOU);
                break;
            case R.id.ll_6:
                ShareUtil.shareByTarget(context, text, ShareUtil.ShareTarget.ZONE);
                break;
        }
        // Dismisses after any click, matched or not.
        dismiss();
    }
}
