/*
 * Defines distinct integer request codes in two bands: 0x01 to 0x03 for the photo and album steps,
 * and 0x65 to 0x6d, which is 101 to 109 in decimal, for the remaining requests.
 */
package com.talnonex.marryapp.constant;

public class RequestCode {

    public static final int TAKE_PHOTO = 0x01;
    public static final int ALBUM_PERMISSION = 0x02;
    public static final int OPEN_ALBUM = 0x03;
    /**
     * The second band starts well clear of the first, so both bands can grow without their values
     * meeting.
     */
    public static final int REQUEST_EXHIBITION_TO_EDU = 0x65;
    public static final int REQUEST_TO_PERSONAL_INFORMATION = 0x66;
    public static final int REQUEST_TO_SEARCH_KEY = 0x67;
    public static final int REQUEST_TO_OTHER_AUTH_CENTER = 0x68;
    public static final int REQUEST_PERSONAL_INFORMATION_TO_EDIT = 0x69;
    public static final int REQUEST_EXPECT_TO_EDIT = 0x6a;
    public static final int REQUEST_PERSONAL_INFORMATION_TO_WE_CHAT = 0x6b;
    public static final int REQUEST_SCHOOL_TO_SEARCH_KEY = 0x6c;
    public static final int REQUEST_ADD_NEW_PAPER_RECORD = 0x6d;

}
