/*
 * Routes clicks from the education form's bound views to EduAuthActivity by view id. The photo
 * placeholder and the photo itself both open the chooser, and the review view triggers submission.
 */
package com.talnonex.marryapp.activity.identification;

import android.view.View;

import com.talnonex.marryapp.R;

public class EduAuthModelView {

    /**
     * Reads activity only when a click happens, so it is already set even though the field is
     * declared below.
     */
    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.is_graduate:
                    activity.showGraduatePicker();
                    break;
                case R.id.school:
                    activity.showSchoolPicker();
                    break;
                case R.id.education:
                    activity.showEduPicker();
                    break;
                case R.id.education_layout:
                case R.id.education_image:
                    activity.clickChoose();
                    break;
                case R.id.major:
                    activity.showMajorPicker();
                    break;
                case R.id.review:
                    activity.review();
                    break;
            }
        }
    };

    private EduAuthActivity activity;

    public EduAuthModelView(EduAuthActivity activity) {
        this.activity = activity;
    }
}
