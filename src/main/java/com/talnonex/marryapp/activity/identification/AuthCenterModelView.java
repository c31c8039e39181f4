/*
 * Holds a reference to AuthCenterActivity and nothing else.
 */
package com.talnonex.marryapp.activity.identification;

public class AuthCenterModelView {

    private AuthCenterActivity activity;

    public AuthCenterModelView(AuthCenterActivity activity) {
        this.activity = activity;
    }
}
