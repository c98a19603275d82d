package com.syvitro.cal.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.User;

import app.binding.FrameContainerBinding;
import app.fragment.LockRecordFragment;
import app.util.ToastUtil;

/**
 * 功能：定时锁机记录
 */
public class LockRecordsAct extends BaseActivity {

    public User user;

    public FrameContainerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //加载传入的用户类
        loadUser();

        initTitleBar("打卡记录");

        //显示记录
        if (savedInstanceState == null) {
            showRecordsFragment();
        }
    }

    /**
     * Reads the "USER" extra. If it is missing or null, a toast is shown and finish() is called.
     */
    public final void loadUser() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (User) bundle.getSerializable("USER");
        }
        // finish() only schedules closing, so the rest of onCreate still runs after this with user
        // still null.
        if (user == null) {
            ToastUtil.showLongToast(this, "缺少User类");
            finish();
        }
    }

    public final void showRecordsFragment() {
        replaceRecordsFragment();
    }

    public final void replaceRecordsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //新建个人碎片
        LockRecordFragment lockRecordFragment = new LockRecordFragment();
        // Passed on under the same "USER" key this activity was started with.
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER", user);
        lockRecordFragment.setArguments(bundle);

        transaction.add(R.id.f_content, lockRecordFragment);
        transaction.show(lockRecordFragment);
        transaction.commit();
    }
}
