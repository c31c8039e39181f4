/*
 * Room DAO for the message table. Writes return nothing, and reads return RxJava Maybe. Rows are
 * scoped by userId, the owner, and by otherUserId, the chat partner, while hid and did together
 * pick out a single message.
 */
package com.talnonex.marryapp.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.talnonex.marryapp.room.entity.Message;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface MessageDao {

    /**
     * REPLACE overwrites a row that has the same primary key. A Message whose id is 0 gets a new
     * generated id instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(Message... message);

    @Query("UPDATE message SET status = :newStatus WHERE hid = :hid AND did = :did")
    void updateMessageStatusByHidAndDid(int newStatus, String hid, String did);

    /**
     * A bulk status change for one owner. For example, changeAllMessagesStatus(u, 2, 4) moves
     * every row of u with status 2 to status 4.
     */
    @Query("UPDATE message SET status = :newStatus WHERE userId = :userId AND status = :oldStatus")
    void changeAllMessagesStatus(String userId, int oldStatus, int newStatus);

    /**
     * The isRead != :isRead condition skips rows that already hold the target value, so only rows
     * that change get written.
     */
    @Query("UPDATE message SET isRead = :isRead WHERE userId = :userId AND otherUserId = :otherUserId AND isRead != :isRead")
    void changeAllMessagesReadByUserId(boolean isRead, String userId, String otherUserId);

    @Query("UPDATE message SET messageType = :messageType WHERE userId = :userId AND otherUserId = :otherUserId AND hid = :hid AND did = :did")
    void updateMessageType(String userId, String otherUserId, int messageType, String hid, String did);

    @Query("SELECT * FROM message")
    Maybe<List<Message>> queryAllMessages();

    @Query("SELECT * FROM message WHERE userId = :userId AND otherUserId = :otherUserId ORDER BY time")
    Maybe<List<Message>> queryAllMessagesByUserId(String userId, String otherUserId);

    /**
     * Counts across all chat partners of the owner, not for a single conversation.
     */
    @Query("SELECT COUNT(*) FROM message WHERE userId = :userId AND isRead =  :isRead")
    Maybe<Long> queryAllNotReadNumByReadState(String userId, boolean isRead);

    /**
     * time is a string of the form yyyy-MM-dd HH:mm:ss, so text order matches time order. DESC
     * with LIMIT 0,1 returns the newest row, or an empty Maybe when there are none.
     */
    @Query("SELECT * FROM message WHERE userId = :userId AND otherUserId = :otherUserId ORDER BY time DESC LIMIT 0,1")
    Maybe<Message> queryLastMessage(String userId, String otherUserId);

    /**
     * Returns one row per chat partner. With MAX(time), SQLite takes the bare a.* columns from the
     * row holding the latest time, so each row is the partner's last message. The left join adds
     * that partner's unread count, and IFNULL gives 0 to partners with no unread rows.
     * Conversations come out oldest-last-message first.
     */
    @Query("SELECT a.isFetch, a.id, a.hid, a.did, a.userId, a.otherUserId, a.content, MAX(time) AS time, a.contentType, a.duration, a.type, a.status, a.isRead, a.messageType, IFNULL(b.notReadNum, 0) AS notReadNum FROM message AS a LEFT JOIN(SELECT t.otherUserId, COUNT(*) AS notReadNum FROM message AS t WHERE t.userId = :userId AND t.isRead = 0 GROUP BY t.otherUserId) AS b ON a.otherUserId = b.otherUserId WHERE userId = :userId GROUP BY a.otherUserId ORDER BY a.time ASC")
    Maybe<List<Message>> queryAllLastMessage(String userId);
}
