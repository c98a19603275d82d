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
import statusbar.StatusBarHelper;

/**
 * Screen for inviting others to a room. Every tap on a share target also logs its own analytics
 * event key.
 */
public class ShareRoomActivity extends BaseActivity implements View.OnClickListener {

    public Room room;
    public SearchInputBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The binding has to exist before loadRoomFromIntent and fillInviteText, because both feed
        // views or fields that fillInviteText reads.
        binding = SearchInputBinding.inflate(getLayoutInflater());
        // This must run before fillInviteText, which reads room. The launching intent is expected
        // to carry a Room under "ROOM".
        loadRoomFromIntent();
        setContentView(binding.getRoot());
        initView();
        fillInviteText();
    }

    /**
     * This copies the current contents of the edit box, so any edits the user made to the invite
     * text are what gets copied. Any exception is caught and shown as a failure toast rather than
     * passed up.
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
            room = (Room) extras.getSerializable("ROOM");
        }
    }

    public final void fillInviteText() {
        // Example: the fixed sentence ends with "自习室号：", and the room ID is appended straight
        // after it.
        String inviteText = "想找同伴相互监督，要不要一起加入我的自习室，可以打卡，互相督促，在高考日历App搜下自习室号加入，这是我的自习室号：" + room.getRoomID();
        binding.editText.setText(inviteText);
    }

    public final void initView() {
        StatusBarHelper.setColor(ShareRoomActivity.this, getResources().getColor(R.color.background));
        StatusBarHelper.setLightMode(this);
        binding.imageView.setOnClickListener(this);
        binding.textView2.setText("邀请加入自习室");

        binding.textView1.setOnClickListener(this);

        binding.includeSecond.img6.setOnClickListener(this);
        binding.includeSecond.img7.setOnClickListener(this);
        binding.includeSecond.img5.setOnClickListener(this);

        binding.includeFirst.img1.setOnClickListener(this);
        binding.includeFirst.img2.setOnClickListener(this);
        binding.includeFirst.img3.setOnClickListener(this);
        binding.includeFirst.img4.setOnClickListener(this);

        binding.includeFirst.title.setText("邀请好友");


    }

    @Override
    public void onClick(View v) {
        // Targets that only open another app or show a hint copy the text first, so the user can
        // paste it there. img1 copies and also hands the text to a share call. img5 and img3 pass
        // the text directly without copying.
        switch (v.getId()) {
            case R.id.textView1:
                copyInviteText();
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_COPY");
                break;
            case R.id.imageView:
                onBackPressed();
                break;
            case R.id.img1:
                copyInviteText();
                ShareHelper.shareText(ShareRoomActivity.this, binding.editText.getText().toString());
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_OTHER_APP");
                break;
            case R.id.img5:
                ShareHelper.shareToWechat(ShareRoomActivity.this, binding.editText.getText().toString());
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_WX");
                break;
            case R.id.img2:
                copyInviteText();
                ToastUtil.showLongToast(ShareRoomActivity.this, "请复制后，手动打开朋友圈分享");
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_PENGYOU");
                break;
            case R.id.img3:
                ShareHelper.shareToQQ(ShareRoomActivity.this, binding.editText.getText().toString());
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_QQ");
                break;
            case R.id.img7:
                copyInviteText();
                ToastUtil.showLongToast(ShareRoomActivity.this, "请复制后，手动打开QQ空间分享");
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_ZONE");
                break;
            case R.id.img4:
                copyInviteText();
                ShareHelper.openTieba(ShareRoomActivity.this);
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_TIEBA");
                break;
            case R.id.img6:
                copyInviteText();
                ShareHelper.openZhihu(ShareRoomActivity.this);
                MobclickAgent.onEvent(this, "ROOM_SHARE_TO_ZHIHU");
                break;
        }
    }
}
