/*
 * Holds string key names, verification state codes, and a check that a user's picture, ID card and
 * student card states all equal STATE_PASS.
 */
package com.talnonex.marryapp.newhttp.constant;

import com.talnonex.marryapp.entity.user.User;

public class Const {

    public static final String TOKEN = "token";
    public static final String IM_ID = "im_id";
    public static final String SKEY = "skey";
    public static final String SKEY_SRC = "skey_src";
    public static final String PRI_KEY = "pri_key";

    public static final String DEVICE_ID = "deviceId";

    public static final String CTT_URL = "ctt";

    /**
     * Only STATE_PASS (1) satisfies isAllPass, so STATE_CHECKING (3) on any one card makes it
     * false.
     */
    public static final int STATE_NO = 0;
    public static final int STATE_PASS = 1;
    public static final int STATE_NOT_PASS = 2;
    public static final int STATE_CHECKING = 3;


    /**
     * A null user throws NullPointerException here, and the three checks short-circuit at the
     * first state that is not passed.
     */
    public static boolean isAllPass(User user) {
        return (user.getPictureState() == STATE_PASS
                && user.getIdCardState() == STATE_PASS
                && user.getStudentCardState() == STATE_PASS);
    }


}
