/*
 * Inflates the main layout through data binding and gives it a MainModelView, whose click listener
 * opens the login, register or GoaGo screen.
 */
package com.talnonex.marryapp.activity.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityMainBinding;

/**
 * 登录注册页面
 **/

public class MainActivity extends BaseActivity {

    public ActivityMainBinding dataBinding;
    public MainModelView model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        dataBind();
    }


    private void dataBind(){
        // The layout's click handlers come from this model view, so it must be set after
        // setContentView has created the binding.
        dataBinding.setModel(new MainModelView(this));
    }








}
