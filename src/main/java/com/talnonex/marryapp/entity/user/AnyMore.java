/*
 * Extra personal details nested inside Detail; the marital code starts at 0, so a new object reads
 * as unmarried.
 */
package com.talnonex.marryapp.entity.user;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AnyMore {

    //国籍
    private String nation;

    //血型
    private String bloodType;

    //信仰
    private String belief;

    //家庭排行
    private String homeRank;

    //未婚/离异/丧偶(0未婚/1离异/2丧偶)
    private Integer marryState = 0;

}
