/*
 * Routes clicks from the views of a PersonalInformationFragment to that fragment. A click on the
 * view with id R.id.edit calls fragment.edit(), and all other ids fall through doing nothing.
 */
package com.talnonex.marryapp.fragment.info;

import android.view.View;

import com.talnonex.marryapp.R;

public class PersonalInformationModelView {
    PersonalInformationFragment fragment;

    public PersonalInformationModelView(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switching on the id lets a single listener serve every view it is set on. An unknown
            // id simply leaves the switch.
            switch (v.getId()) {
                case R.id.edit:
                    fragment.edit();
                    break;
            }
        }
    };
}
