/*
 * Presenter summary extended with a number, interview time, exit value and super-heart flag.
 */
package com.talnonex.marryapp.entity.user;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Recorder extends Presenter {

    protected Integer number;

    protected String interviewTime;

    protected Integer exit;

    protected Integer isItSuperHeart;

}
