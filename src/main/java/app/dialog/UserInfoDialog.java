package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.bean.User;

import app.util.DensityUtils;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;

/**
 * 用户名片：头像、昵称、省份和届别、粉丝数和关注数
 */
public class UserInfoDialog extends Dialog implements View.OnClickListener {

    public User user;

    public UserInfoDialog(Context context, User user) {
        super(context, R.style.CustomDialogTheme2);
        this.user = user;
        setContentView(R.layout.dialog_user_info);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    public final void initViews() {
        SimpleDraweeView avatar = findViewById(R.id.user_info_avatar);
        TextView nickname = findViewById(R.id.user_info_nickname);
        TextView detail = findViewById(R.id.user_info_detail);
        TextView follow = findViewById(R.id.user_info_follow);
        findViewById(R.id.user_info_close).setOnClickListener(this);

        // 没有用户或没有头像时显示默认头像
        if (user != null && EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
            avatar.setImageURI(ImageUrlUtils.getFullUrl(user.getUserPhoto()));
        } else {
            avatar.setImageResource(R.drawable.user_default);
        }
        if (user != null && EmptyChecks.isStringNotEmpty(user.getNickName())) {
            nickname.setText(user.getNickName());
        } else {
            nickname.setText("未设置昵称");
        }

        StringBuilder info = new StringBuilder();
        if (user != null && EmptyChecks.isStringNotEmpty(user.getProvince())) {
            info.append(user.getProvince());
        }
        if (user != null && EmptyChecks.isStringNotEmpty(user.getGraduateYear())) {
            if (info.length() > 0) {
                info.append(" · ");
            }
            info.append(user.getGraduateYear()).append("届");
        }
        if (info.length() > 0) {
            detail.setText(info.toString());
        } else {
            detail.setVisibility(View.GONE);
        }

        int fans = user == null || user.getBeFollowedNum() == null ? 0 : user.getBeFollowedNum();
        int following = user == null || user.getFollowingNum() == null ? 0 : user.getFollowingNum();
        follow.setText("粉丝 " + fans + "  ·  关注 " + following);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_info_close) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
