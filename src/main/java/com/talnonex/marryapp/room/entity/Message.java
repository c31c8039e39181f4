package com.talnonex.marryapp.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One chat message row. Lombok names the boolean accessors isRead/setRead and isFetch/setFetch.
 */
@Getter
@Setter
@ToString
@Entity(tableName = "message")
public class Message {

    //0表示新行，插入时自动生成
    @PrimaryKey(autoGenerate = true)
    private int id;
    //事件id
    private String hid;
    //载体id
    private String did;
    //所属用户 [xiehou]id
    private String userId;
    //对方用户 [xiehou]id
    private String otherUserId;
    private String content;
    //yyyy-MM-dd HH:mm:ss
    private String time;
    private String contentType;
    //语音秒数
    private int duration;
    //1发送 0接收
    private int type;
    //2发送中 3已发送 4失败
    private int status;
    private boolean isRead;
    private int notReadNum;
    //0普通 1撤回 2同意微信 3拒绝微信
    private int messageType;
    //历史消息
    private boolean isFetch;
}
