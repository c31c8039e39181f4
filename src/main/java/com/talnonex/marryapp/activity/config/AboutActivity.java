/*
 * Shows a fixed-title About screen whose back button finishes the activity and whose version label
 * is filled from the package manager.
 */
package com.talnonex.marryapp.activity.config;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.util.ToolUtils;

/**
 * "About" page: the app's version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Looks up this app's own package with no flags; versionName comes from the manifest
            // and, if absent, is null, which the string concatenation renders as the text null.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, only the stack trace is printed and the version view keeps
            // whatever text the layout gave it.
            e.printStackTrace();
        }
    }
}
