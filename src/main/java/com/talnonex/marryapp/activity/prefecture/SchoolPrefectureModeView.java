/*
 * Forwards clicks from the bound layout to the activity it was built with. clickEvent picks buy,
 * btn_vip or btn_card by the clicked view's id, and any other id does nothing.
 */
package com.talnonex.marryapp.activity.prefecture;

import android.view.View;

import com.talnonex.marryapp.R;

public class SchoolPrefectureModeView
{
    SchoolPrefectureActivity activity;
    public SchoolPrefectureModeView(SchoolPrefectureActivity activity)
    {
        this.activity=activity;
    }
    public View.OnClickListener clickEvent=new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            switch (v.getId()){
                case R.id.buy://赠送名校专区卡
                    activity.buy();
                    break;
                case R.id.btn_vip:
                    activity.btn_vip();
                    break;
                case R.id.btn_card:
                    activity.btn_card();
                    break;
            }
        }
    };
}
