/*
 * Wraps the database's message DAO for the rest of the app. Writes such as inserts and status,
 * read-flag and type updates are queued on one single-thread executor, so they run off the
 * caller's thread and in the order they were submitted. Reads subscribe the DAO's reactive query
 * on the io scheduler and pass each result to the caller's Consumer on the Android main thread.
 * One lazily created instance holds the DAO and the executor for every caller.
 */
package com.talnonex.marryapp.room.helper;

import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.room.dao.MessageDao;
import com.talnonex.marryapp.room.entity.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageHelper {

    /**
     * volatile so a thread that sees a non-null helper in the unlocked check also sees a fully
     * built instance.
     */
    private static volatile MessageHelper helper;
    /**
     * Fetched once, when the singleton is first built, so GlobalApplication.getDb() must already
     * work at the first getInstance call.
     */
    private MessageDao dao = GlobalApplication.getDb().messageDao();
    // One worker, so the writes run in the order they are asked (an ack's update after its insert).
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    private MessageHelper() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from each building one.
     */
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

    /**
     * Returns before the insert runs; the varargs array is handed to the DAO unchanged on the
     * writer thread.
     */
    public void insertMessage(final Message... message) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                dao.insertMessage(message);
            }
        });
    }

    /**
     * The Consumer runs on the main thread each time the query emits, so it may update views
     * directly.
     */
    public void queryAllMessages(Consumer<List<Message>> consumer) {
        dao.queryAllMessages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void queryAllMessagesByUserId(String uid, String hid, Consumer<List<Message>> consumer) {
        dao.queryAllMessagesByUserId(uid, hid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void updateMessageStatusByHidAndDid(final int status, final String hid, final String did) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                dao.updateMessageStatusByHidAndDid(status, hid, did);
            }
        });

    }

    /**
     * Passes uid and readState straight to the DAO and delivers the resulting count as a Long on
     * the main thread.
     */
    public void queryAllNotReadNumByReadState(String uid, boolean readState, Consumer<Long> consumer) {
        dao.queryAllNotReadNumByReadState(uid, readState).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void changeAllMessagesStatus(final String uid, final int oldState, final int nowState) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                dao.changeAllMessagesStatus(uid, oldState, nowState);
            }
        });
    }

    public void changeAllMessagesReadByUserId(final boolean readState, final String uid, final String hid) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                dao.changeAllMessagesReadByUserId(readState, uid, hid);
            }
        });
    }

    public void queryAllLastMessage(String uid, Consumer<List<Message>> consumer) {
        dao.queryAllLastMessage(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Queued behind any earlier insert or update, so it sees rows written by writes submitted
     * before it.
     */
    public void updateMessageType(String uid, String hid, final int messageType, final String mid, final String oldType) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                dao.updateMessageType(uid, hid, messageType, mid, oldType);
            }
        });

    }
}
