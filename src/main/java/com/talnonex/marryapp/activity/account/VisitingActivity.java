package com.talnonex.marryapp.activity.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityVisitingBinding;

/**
 * Binds activity_visiting with itself as the model. Nothing in the app starts it.
 */
public class VisitingActivity extends BaseActivity {
    public ActivityVisitingBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_visiting);
        dataBinding.setModel(this);
    }
}
