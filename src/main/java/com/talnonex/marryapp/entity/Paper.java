/*
 * Plain data holder for one journal paper tied to a user, with journal details, author rank, a
 * state flag and timestamps stored as strings.
 */
package com.talnonex.marryapp.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok supplies the accessors and toString, and Serializable permits standard Java
 * serialization.
 */
@Getter
@Setter
@ToString
public class Paper implements Serializable {
    //唯一主键
    private Integer pkId;
    //所属用户ID
    private Integer UserId;

    //投稿期刊类型
    private Integer journalType;

    //期刊名称
    private String journalTitle;

    //影响因子
    private Double impactFactor;

    //期刊级别
    private String journalLevel;

    //本人排名
    private String authorRanking;

    //状态(0有效1无效)
    private String state;

    //创建时间
    private String gmtCreate;

    //修改时间
    private String gmtModified;

}
