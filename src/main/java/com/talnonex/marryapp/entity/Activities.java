/*
 * Plain data holder for one activity: list and popup images, a link, display flags, a popup
 * deadline and two status codes.
 */
package com.talnonex.marryapp.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates the getters, setters and toString; the class has no other behaviour.
 */
@Getter
@Setter
@ToString
public class Activities {

    //活动ID
    private Integer pkId;

    //活动名
    private String eventName;

    //列表显示图
    private String activityListDisplay;

    //首页弹出图
    private String activityHomePopup;

    //活动链接
    private String activityLink;

    //活动有效状态(0未结束1已结束)
    private Integer activeStatus=0;

    //列表是否显示
    private Integer isShowList;

    //首页是否显示
    private Integer isShowHome;

    //首页弹出截止日期
    private String popUpDeadline;

    //状态(0有效 1无效)
    private String state;

}
