/*
 * Full profile of one user, extending Presenter with body, habit, income, contact, district,
 * location and partner-expectation fields plus a nested AnyMore; Lombok supplies the accessors.
 */
package com.talnonex.marryapp.entity.user;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Detail extends Presenter{

    protected Integer weight = null;

    protected Integer smoking = null;

    protected Integer drinking = null;

    protected String hopeTime = null;

    /**
     * Stays null until set, so callers must check it before reading its members.
     */
    protected AnyMore anyMore = null;

    protected String constellation = null;

    protected Integer income = null;

    //用户性别(0女1男)
    protected Integer sex = null;

    //用户状态(0隐藏/1正常)
    protected Integer emotionalState = 1;

    protected String wechatNumber = null;

    /**
     * These old district ids sit beside Presenter's new district ids, so one object carries both.
     */
    protected Integer oldDistrictProvinceId = null;
    protected Integer oldDistrictCityId = null;
    protected Integer oldDistrictId = null;

    /**
     * Each expected bound is its own nullable field, so either end of a range may be unset.
     */
    protected Integer userExpectMinAge = null;

    protected Integer userExpectMaxAge = null;

    protected Integer userExpectEdu = null;

    protected Integer userExpectMinHeight = null;

    protected Integer userExpectMaxHeight = null;

    protected Integer userExpectMaxIncome = null;

    protected Integer userExpectMinIncome = null;

    protected Integer locationProvince = null;

    protected Integer locationCity = null;

    protected Integer hometownProvince = null;

    protected Integer hometownCity = null;

    protected Integer userExpectSmoke = null;

    protected Integer userExpectDrink = null;

    protected String userExpectWantToSay = null;

    /**
     * Starts at 0, not null like most fields here.
     */
    protected Integer isItSuperHeart = 0;

    protected Integer prefectureType = null;

}
