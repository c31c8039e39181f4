package com.talnonex.marryapp.entity.user;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The logged-in user: the profile fields of Detail plus the account id, the access token sent with
 * every request, and the closed-account flag.
 */
@Getter
@Setter
@ToString
public class User extends Detail {

    protected Integer id = null;

    protected String accessToken = null;

    //是否已注销(1注销)
    protected Integer exit = null;
}
