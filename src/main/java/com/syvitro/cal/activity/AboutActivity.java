package com.syvitro.cal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import app.util.PackageUtils;

/**
 * 关于我们：应用图标、名称和版本号
 */
public class AboutActivity extends BaseActivity {
    public TextView versionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    public final void initView() {
        initTitleBar("关于我们");

        versionView = (TextView) findViewById(R.id.versionView);
        versionView.setText("版本 " + PackageUtils.getVersionName(this));
    }
}
