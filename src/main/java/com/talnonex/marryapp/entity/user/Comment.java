/*
 * Plain data holder for one comment from one user to another, with read state, time, text, and a
 * picture and nickname.
 */
package com.talnonex.marryapp.entity.user;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Comment {

    //评论ID
    private Integer pkId;

    //发起评论的用户ID
    private Integer userId;

    //被评论的用户ID
    private Integer otherUserId;

    //状态(0未读/1已读)
    private String state;

    //创建时间
    private String gmtCreate;

    //评论内容
    private String comment;

    //头像
    private String picture;

    //昵称
    private String nickName;

}
