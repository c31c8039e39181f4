/*
 * Observable model for step five: the binding reads the text through getValue and refreshes when
 * setValue fires a change, while clickEvent sends next_step taps to StepFiveActivity.clickNext().
 */
package com.talnonex.marryapp.activity.identification;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.talnonex.marryapp.R;

/**
 * Holds the height text shown above the seek bar; each change is announced under BR id 3 (value).
 */
public class StepFiveModelView extends BaseObservable {
    StepFiveActivity activity;
    private String value;

    public StepFiveModelView(StepFiveActivity activity) {
        this.activity = activity;
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        // Only property 3 is notified, so the text must go through setValue; writing the field
        // directly would leave the view showing the old value.
        notifyPropertyChanged(3);
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.next_step:
                    activity.clickNext();
                    break;
            }
        }
    };
}
