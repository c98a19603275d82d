package com.syvitro.cal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.service.LockScreenService;

import app.binding.ButtonTextBinding;

/**
 * 功能：启动锁屏服务
 */
public class LockScreenActivity extends BaseActivity implements View.OnClickListener{

    public ButtonTextBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ButtonTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    public final void initView() {
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button: //启动锁机服务
                // Tapping again calls startService again. For a running service this delivers
                // another start intent instead of a second instance.
                startService(new Intent(this, LockScreenService.class));
                break;
        }
    }

    /**
     * 功能：拦截返回键
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 功能：拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // BACK is not passed to super, so the default back handling never starts. Together with
        // the empty onBackPressed, this page cannot be left with the back key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }else{
            return super.onKeyDown(keyCode, msg);
        }
    }
}
