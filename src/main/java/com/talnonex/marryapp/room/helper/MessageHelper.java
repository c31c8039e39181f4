package com.talnonex.marryapp.room.helper;

import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.room.dao.MessageDao;
import com.talnonex.marryapp.room.entity.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageHelper {

    private static MessageHelper helper;
    private MessageDao dao = GlobalApplication.getDb().messageDao();

    private MessageHelper() {
    }

    public static MessageHelper getInstance() {
        if (helper == null) {
            synchronized (MessageHelper.class) {
                if (helper == null) {
                    helper = new MessageHelper();
                }
            }
        }
        return helper;
    }

    public void insertMessage(final Message... message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.insertMessage(message);
            }
        }).start();
    }

    public void queryAllMessages(Consumer<List<Message>> consumer) {
        dao.queryAllMessages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void queryAllMessagesByUserId(String uid, String hid, Consumer<List<Message>> consumer) {
        dao.queryAllMessagesByUserId(uid, hid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void updateMessageStatusByHidAndDid(final int status, final String hid, final String did) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.updateMessageStatusByHidAndDid(status, hid, did);
            }
        }).start();

    }

    public void queryAllNotReadNumByReadState(String uid, boolean readState, Consumer<Long> consumer) {
        dao.queryAllNotReadNumByReadState(uid, readState).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void changeAllMessagesStatus(final String uid, final int oldState, final int nowState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.changeAllMessagesStatus(uid, oldState, nowState);
            }
        }).start();
    }

    public void changeAllMessagesReadByUserId(final boolean readState, final String uid, final String hid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.changeAllMessagesReadByUserId(readState, uid, hid);
            }
        }).start();
    }

    public void queryAllLastMessage(String uid, Consumer<List<Message>> consumer) {
        dao.queryAllLastMessage(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void updateMessageType(String uid, String hid, final int messageType, final String mid, final String oldType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.updateMessageType(uid, hid, messageType, mid, oldType);
            }
        }).start();

    }
}
