/*
 * Shows an editable invitation message built from the room passed in the launching intent, and
 * lets the user copy it or hand it to several sharing targets. onCreate inflates the binding,
 * reads the room, sets the content view, wires the click listeners and only then fills the text,
 * so fillInviteText depends on loadRoomFromIntent having run first. Every share action reads the
 * current text of the edit field rather than a stored string, so any edits the user makes are what
 * gets copied or shared. Every click branch except the back button also records a named analytics
 * event through MobclickAgent.
 */
package com.syvitro.cal.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Room;
import com.umeng.analytics.MobclickAgent;

import app.binding.SearchInputBinding;
import app.util.ShareHelper;
import app.util.ToastUtil;
import statusbar.StatusBarUtil;

public class ShareRoomActivity extends BaseActivity implements View.OnClickListener {

    public Room room;
    public SearchInputBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        binding = SearchInputBinding.inflate(getLayoutInflater());
        // Must run before fillInviteText, which reads the room ID from the field set here.
        loadRoomFromIntent();
        setContentView(binding.getRoot());
        initView();
        fillInviteText();
    }

    /**
     * Puts the current edit-field text on the system clipboard as plain text and confirms with a
     * toast. Any exception from the clipboard service is caught and reported with a failure toast
     * instead of propagating, so click branches that call another share action after this still go
     * on to it.
     */
    public final void copyInviteText() {
        try {
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("Label", binding.editText.getText().toString());
            myClipboard.setPrimaryClip(myClip);
            ToastUtil.showLongToast(ShareRoomActivity.this, "已复制邀请语");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongToast(ShareRoomActivity.this, "复制失败");
        }
    }

    public final void loadRoomFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The room travels as a Serializable under the key "ROOM", and the cast expects the
            // sender to have stored a Room there.
            room = (Room) extras.getSerializable("ROOM");
        }
    }

    public final void fillInviteText() {
        // The room ID is appended to a fixed prompt, so for an ID of 1024 the text ends with
        // "自习室号：1024". The user can still edit the text before sharing.
        String inviteText = "想找同伴相互监督，要不要一起加入我的自习室，可以打卡，互相督促，在高考日历App搜下自习室号加入，这是我的自习室号：" + room.getRoomID();
        binding.editText.setText(inviteText);
    }

    /**
     * Tints the status bar to the background color with dark icons, relabels the header and the
     * share row, and registers this activity as the click listener for the header image, the
     * header text and the layouts of both included rows.
     */
    public final void initView() {
        StatusBarUtil.setColor(ShareRoomActivity.this, getResources().getColor(R.color.background));
        StatusBarUtil.setLightStatusBar(this);
        binding.imageView.setOnClickListener(this);
        binding.textView2.setText("邀请加入自习室");

        binding.textView1.setOnClickListener(this);

        binding.includeSecond.thirdLayout.setOnClickListener(this);
        binding.includeSecond.secondLayout.setOnClickListener(this);
        binding.includeSecond.firstLayout.setOnClickListener(this);

        binding.includeFirst.ll2.setOnClickListener(this);
        binding.includeFirst.ll4.setOnClickListener(this);
        binding.includeFirst.ll1.setOnClickListener(this);
        binding.includeFirst.ll6.setOnClickListener(this);

        binding.includeFirst.tvCollect.setText("邀请好友");


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID. Branches that only open another destination or show
        // a hint (ll_4, invite_qq_btn, ll_6, invite_wb_btn) copy the text first so the user can
        // paste it there. ll_2 copies and also passes the text to a generic share.
        switch (v.getId()) {
            case R.id.copy_invite_id:
                copyInviteText();
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_COPY");
                break;
            case R.id.icon_first:
                onBackPressed();
                break;
            case R.id.ll_2:
                copyInviteText();
                ShareHelper.shareText(ShareRoomActivity.this, binding.editText.getText().toString());
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_OTHER_APP");
                break;
            case R.id.invite_wx_btn:
                ShareHelper.shareToWechat(ShareRoomActivity.this, binding.editText.getText().toString());
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_WX");
                break;
            case R.id.ll_4:
                copyInviteText();
                ToastUtil.showLongToast(ShareRoomActivity.this, "请复制后，手动打开朋友圈分享");
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_PENGYOU");
                break;
            case R.id.ll_1:
                ShareHelper.shareToQQ(ShareRoomActivity.this, binding.editText.getText().toString());
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_QQ");
                break;
            case R.id.invite_qq_btn:
                copyInviteText();
                ToastUtil.showLongToast(ShareRoomActivity.this, "请复制后，手动打开QQ空间分享");
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_ZONE");
                break;
            case R.id.ll_6:
                copyInviteText();
                ShareHelper.openTieba(ShareRoomActivity.this);
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_TIEBA");
                break;
            case R.id.invite_wb_btn:
                copyInviteText();
                ShareHelper.openZhihu(ShareRoomActivity.this);
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_ZHIHU");
                break;
        }
    }
}
