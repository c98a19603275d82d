/*
 * Hosts DiscountFragment in the f_content container of a plain frame layout. onCreate inflates the
 * layout, then adds the fragment only the first time the activity is created.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.binding.FrameContainerBinding;
import app.fragment.DiscountFragment;

import com.syvitro.cal.base.BaseActivity;

/**
 * 优惠活动页面（简单包装页）
 * 该Activity作为一个容器，加载一个DiscountFragment来展示优惠信息
 */
public class DiscountActivity extends BaseActivity {

    // 视图绑定实例，绑定了包含的布局文件
    private FrameContainerBinding binding;

    /**
     * 初始化优惠活动页面
     * 该方法负责将DiscountFragment加载到当前的Activity中，以展示优惠信息页面的内容
     */
    private void init() {
        // 添加 DiscountFragment 到当前的 Activity 中，展示优惠信息页面的内容
        addDiscountFragment();
    }

    /**
     * 将DiscountFragment 放到当前的 Activity 中，展示优惠信息页面的内容
     */
    private void addDiscountFragment() {
        // 开始Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 实例化DiscountFragment，这个Fragment将用于显示优惠信息的界面
        DiscountFragment discountFragment = new DiscountFragment();

        // 将discountFragment放入指定的容器中
        transaction.add(com.syvitro.cal.R.id.f_content, discountFragment);

        // 显示discountFragment
        transaction.show(discountFragment);

        // 结束事务
        transaction.commit();
    }

    /**
     * Activity创建时调用，进行页面初始化和布局设置
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用ViewBinding初始化布局文件
        binding = FrameContainerBinding.inflate(getLayoutInflater());

        // 设置布局
        setContentView(binding.getRoot());

        // 初始化页面
        if (savedInstanceState == null) {
            // On a restore the fragment manager puts the old fragment back, so adding a new one
            // then would put two copies in f_content.
            init();
        }
    }

}
