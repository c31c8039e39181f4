/*
 * Runs chat flows through the app under Robolectric. Each UI test makes its members through the
 * business API, connects the other member as a Peer (a second websocket client of the IM server),
 * and calls start() to launch the app and log in. The helpers then press through the tabs and the
 * chat, and the assertions read three things: the rows on screen, the Message rows in the phone's
 * store (read through MessageHelper), and the frames the Peer's connection received. start() fills
 * owner and tabs, chat() fills chatC, and leave() reverses chat(), so start must come before
 * conversations() or chat(peer). The rules tests call RC4, RSAService, WebSocketMsgHelper.analyze
 * and MessageDao directly.
 */
package com.talnonex.marryapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.chat.ChatActivity;
import com.talnonex.marryapp.activity.common.ReadActivity;
import com.talnonex.marryapp.activity.common.ReportActivity;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.activity.info.VIPInformationActivity;
import com.talnonex.marryapp.adapter.ContactsListAdapter;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.chatprotocol.util.RC4;
import com.talnonex.marryapp.chatprotocol.util.RSAService;
import com.talnonex.marryapp.entity.Action;
import com.talnonex.marryapp.helper.WebSocketMsgHelper;
import com.talnonex.marryapp.manager.AudioRecordManager;
import com.talnonex.marryapp.room.dao.MessageDao;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.util.DataUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.MessageUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.view.dialog.ShowWechatNumberDialog;
import com.talnonex.marryapp.view.dialog.SwitchWeChatDialog;
import com.talnonex.rippleimage.RippleImage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stub.server.ObjectStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

/**
 * Messages and chat jobs from the app's start against the business API and IM
 * stand-ins; the other member is a second client of the IM server (Peer). Then the rules they rest on:
 * RC4 and the key exchange, the message store's queries, the reading of IM frames.
 */
public class ChatJobsTest extends AppTest {

    /**
     * Content type of every plain text message built here, both for frames (Peer.send, sendFrame)
     * and for store rows (msg).
     */
    private static final String TEXT = "text/plain";
    /**
     * A client of this class's own, because AppTest keeps its client private; Peer registrations,
     * websockets and get() all go through it.
     */
    private static final OkHttpClient http = new OkHttpClient();
    /**
     * Set by start(); chat() pauses and stops it and leave() restarts and resumes it, so its
     * lifecycle tracks which screen is in front.
     */
    private ActivityController<ExhibitionActivity> tabs;
    /**
     * Controller of the chat built last by chat(); leave() needs it to pause, stop and destroy
     * that chat, so each leave() must follow a chat().
     */
    private ActivityController<ChatActivity> chatC;
    /**
     * Set in start(); chat(peer) reads it to query the stored rows, so it is only valid after
     * start has run in the same test.
     */
    private JSONObject owner; // the member whose phone runs the app

    @Before
    public void allowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void conversations_rowWithPreviewAndUnreadBadge_draggedAwayMarksRead() throws Exception {
        // The owner is verified and the peer is not; the peer's unverified state does not block
        // its own sending.
        JSONObject me = member(newPhone(), "Ann", true), other = member(newPhone(), "Ben", false);
        // The constructor returns only after the IM server has sent this client its session key,
        // so the frames below are sent from a registered connection.
        Peer ben = new Peer(other);
        start(me);
        // Presses the Messages tab first; the list is read from the tab's fragment after that
        // press.
        RecyclerView list = conversations();
        ben.send(me, TEXT, "hi there");
        ben.send(me, TEXT, "are you there?");
        // Waits until some row holds the second text, so the preview shows the newest message, not
        // the first one.
        View row = row(list, "are you there?");
        // Only the first two texts are checked: the nickname, then the preview; later texts in the
        // row, such as the time, are left out.
        assertEquals(Arrays.asList("Ben", "are you there?"), texts(row).subList(0, 2));
        assertEquals("邂逅大使", texts(list.getChildAt(0)).get(0)); // the system contact stays first
        // Two unread messages give a badge of 2; the value is read from the badge view's private
        // field, and until() draws a frame between checks.
        until(list, () -> badge(list, row) == 2);
        assertEquals("2", ((TextView) tabs.get().findViewById(R.id.number2)).getText().toString());

        // The badge is drawn onto the preview text view, so its bounds are relative to that view
        // and need its window position added to them.
        ContactsListAdapter.ViewHolder h = (ContactsListAdapter.ViewHolder) list.getChildViewHolder(row);
        Rect b = (Rect) field(h.mBadge, "badgeBounds"); // where the badge is drawn on the preview
        int[] at = new int[2];
        h.bind.lastMsg.getLocationInWindow(at);
        // Worked example: preview at (300, 500) in the window and badge bounds centred at (600,
        // 40) give a touch point of (900, 540).
        float x = at[0] + b.centerX(), y = at[1] + b.centerY();
        // The events go to the root view so the window dispatches them as it would for a finger,
        // and any parent that intercepts the drag sees them first.
        touch(list.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        // Five moves, each 20 px further left and 10 px further down, so the last one ends 100 px
        // left and 50 px down.
        for (int i = 1; i <= 5; i++) touch(list.getRootView(), MotionEvent.ACTION_MOVE, x - i * 20, y + i * 10);
        // The release lands where the last move ended (x - 100, y + 50), which completes the drag
        // without a jump.
        touch(list.getRootView(), MotionEvent.ACTION_UP, x - 100, y + 50);
        // The badge is already zero when the release returns, with no wait, so clearing it on
        // screen does not wait for the server or the store.
        assertEquals(0, badge(list, row));
        // The tab's unread counter is hidden, not set to zero.
        assertEquals(View.GONE, tabs.get().findViewById(R.id.number2).getVisibility());
        // Marking the rows read in the store runs off the main thread, so it is polled rather than
        // asserted at once.
        await(() -> stored(me, other).stream().allMatch(Message::isRead));
    }

    @Test // rows after the system contact need verification
    public void unverified_peerRowShowsReviewNotice_systemRowOpensChatWithoutMenu() throws Exception {
        // Here the owner is unverified, the case the comment above the test refers to.
        JSONObject me = member(newPhone(), "Cid", false), other = member(newPhone(), "Dot", false);
        Peer dot = new Peer(other);
        start(me);
        RecyclerView list = conversations();
        dot.send(me, TEXT, "hello");
        // press() taps the row's centre through the window, the same way for every tap in this
        // class.
        press(row(list, "Dot"));
        // The peer's row raises a dialog with this text instead of opening the chat.
        dialog("您的信息正在审核中，审核通过才可以发送消息哦！");
        // No activity intent is queued: the dialog is all that tapping the row does.
        assertNull(nextStarted());
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Worked example: a list placed at y = 200 with a height of 1500 gives y = 1680, below the
        // two rows it holds, so no row is hit.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() - 20; // below the rows
        touch(list.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        touch(list.getRootView(), MotionEvent.ACTION_UP, x, y + 3); // a slight slip is no tap
        // A release 3 px off the press point on empty list space starts no screen either.
        assertNull(nextStarted());
        // Child 0 is the system contact, which opens a chat even for an unverified owner.
        press(list.getChildAt(0));
        ChatActivity chat = chat();
        // The title is filled after the chat is built, so it is polled.
        until(chat, () -> "邂逅大使".equals(text(chat, R.id.title)));
        // The chat menu is hidden for the system contact.
        assertEquals(View.GONE, chat.findViewById(R.id.menu).getVisibility());
    }

    @Test
    public void openConversation_permissionsAsked_historyFromStoreInOrder_badgeCleared() throws Exception {
        JSONObject me = member(newPhone(), "Eli", true), other = member(newPhone(), "Fay", false);
        Peer fay = new Peer(other);
        start(me);
        fay.send(me, TEXT, "first");
        fay.send(me, TEXT, "second");
        View row = row(conversations(), "second");
        // The permission is revoked before the row is pressed, so the chat has to ask for it when
        // it opens.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        press(row);
        ChatActivity refused = chat();
        ShadowActivity.PermissionsRequest r = shadowOf(refused).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED, so the first requested permission
        // is refused and the second allowed; one refusal is enough for the chat to give up.
        refused.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{-1, 0});
        assertEquals("您必须开启此权限，才可以聊天", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        // leave() brings the tabs back and destroys the refused chat before the second attempt.
        leave();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // chat(other) waits until the peer's messages are stored, then opens the conversation from
        // the list by the peer's nickname.
        ChatActivity chat = chat(other);
        // History is read from the store in the order it was sent.
        assertEquals(Arrays.asList("first", "second"), rows(chat));
        assertEquals("Fay", text(chat, R.id.title));
        // Opening the conversation clears the tab's unread counter.
        assertEquals(View.GONE, tabs.get().findViewById(R.id.number2).getVisibility());
        // The rows are marked read in the store as well, off the main thread.
        await(() -> stored(me, other).stream().allMatch(Message::isRead));
        leave();
        assertEquals(Arrays.asList("first", "second"), rows(chat(other))); // kept on the phone
    }

    @Test // a text each way, each in the list and the conversation, own marked sent
    public void sendText_shownAndStoredSent_peerGetsIt_listShowsIt() throws Exception {
        JSONObject me = member(newPhone(), "Gil", true), other = member(newPhone(), "Hal", false);
        Peer hal = new Peer(other);
        start(me);
        hal.send(me, TEXT, "hey");
        ChatActivity chat = chat(other);
        // The same input view is read after sending to check that it was cleared.
        TextView text = chat.findViewById(R.id.text);
        // Typing text swaps the photo button for the send button, which the next two lines check.
        text.setText("hello Hal");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.send).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.photo).getVisibility());
        // From here on each insert stores a copy taken at call time and lands two seconds late, so
        // the row can show up before the store has it and can be stored after the server's ack.
        slowStore();
        press(chat.findViewById(R.id.send));
        // The own message is appended after the received one without waiting for the delayed
        // store.
        until(chat, () -> rows(chat).equals(Arrays.asList("hey", "hello Hal")));
        assertEquals("", text.getText().toString());
        // A send frame's array is [{hid: head}, sender, {did: body}, receiver], so index 1 is the
        // sender.
        JSONArray frame = JSON.parseObject(hal.got("hello Hal")).getJSONArray("send");
        // The sender is the owner's IM id, "[xiehou]" followed by the member's numeric id.
        assertEquals("[xiehou]" + id(me), frame.getString(1));
        await(() -> sentLast(me, other)); // the server's ack marks it sent
        leave();
        // The list row's second text is the preview, which now holds the own message.
        assertEquals("hello Hal", texts(row(conversations(), "Hal")).get(1));
    }

    @Test // the checks before any send
    public void offlineToasts_spentChatQuotaOffersVip() throws Exception {
        JSONObject me = member(newPhone(), "Ivy", true), other = member(newPhone(), "Jon", false);
        // Three fresh members are recorded as people the owner chatted with today, so the peer
        // below counts as one more.
        for (int i = 0; i < 3; i++) call(me, "user/newIsSendMessage", "otherUserId", newUser(newPhone(), PW).getInteger("id"));
        Peer jon = new Peer(other);
        start(me);
        jon.send(me, TEXT, "hi Ivy");
        ChatActivity chat = chat(other);
        ((TextView) chat.findViewById(R.id.text)).setText("hello");
        // The current network info is kept so that it can be put back after the offline check.
        ConnectivityManager cm = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network becomes the active one, so the app sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        press(chat.findViewById(R.id.send));
        // The toast is shown within the press, before any reply could come back.
        assertEquals("网络开小差了，请重新发送", ShadowToast.getTextOfLatestToast());
        // Back online, so the next press reaches the quota check.
        shadowOf(cm).setActiveNetworkInfo(online);

        press(chat.findViewById(R.id.send)); // a fourth person today
        Dialog d = dialog("开通VIP会员服务，才能没有聊天次数限制");
        // Texts 1 and 2 of the dialog are its two buttons, in layout order; text 0 is the message
        // that the dialog was found by.
        assertEquals(Arrays.asList("狠心放弃", "开通会员"), texts(d.getWindow().getDecorView()).subList(1, 3));
        // The right-hand button opens the VIP screen.
        press(d.findViewById(R.id.right));
        started(VIPInformationActivity.class);
        // Neither check lets the message through: it is not shown and the peer never receives it.
        assertEquals(Collections.singletonList("hi Ivy"), rows(chat));
        assertFalse(jon.has("hello"));
    }

    @Test
    public void voiceNote_heldThenReleased_recordedUploadedAndSent() throws Exception {
        JSONObject me = member(newPhone(), "Kai", true), other = member(newPhone(), "Lea", false);
        Peer lea = new Peer(other);
        start(me);
        lea.send(me, TEXT, "say something");
        ChatActivity chat = chat(other);
        // Tapping the voice button swaps the text input for the hold-to-record button.
        press(chat.findViewById(R.id.voice));
        View audio = chat.findViewById(R.id.audio);
        assertEquals(View.VISIBLE, audio.getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.text).getVisibility());
        // Inserts are slowed here too, so the row and the frame do not depend on the store being
        // quick.
        slowStore();
        // About 1.5 s of holding inside the button, released where it was pressed.
        hold(audio, 1500, false);
        // A 1.5 s hold is shown as a 2 s note; the two primes are the app's seconds mark.
        until(chat, () -> rows(chat).equals(Arrays.asList("say something", "2s''")));
        // carrier() takes the body of the first frame the peer got containing "audio"; its
        // duration matches the label.
        JSONObject voice = carrier(lea.got("audio"));
        assertEquals(2, voice.getIntValue("duration"));
        String url = voice.getString("content");
        // The recording is uploaded under the owner's folder in the object store before it is
        // sent.
        assertTrue(url.startsWith(ObjectStore.base() + "/chat/" + id(me) + "/"));
        await(() -> sentLast(me, other));
        // The own stored row keeps the local path of the recording, not the URL.
        File recorded = new File(last(stored(me, other)).getContent());
        // The file sits in a folder named Music and the upload keeps the .amr suffix.
        assertTrue(recorded.getParentFile().getName().equals("Music") && url.endsWith(".amr"));
        // The bytes fetched back from the URL equal the recorded file, so the upload is complete
        // and unchanged.
        assertArrayEquals(Files.readAllBytes(recorded.toPath()), get(url));
    }

    @Test // voice note releases that do not count
    public void voice_tooShortOrReleasedOutside_nothingSent() throws Exception {
        JSONObject me = member(newPhone(), "Max", true), other = member(newPhone(), "Nia", false);
        Peer nia = new Peer(other);
        start(me);
        nia.send(me, TEXT, "hi");
        ChatActivity chat = chat(other);
        press(chat.findViewById(R.id.voice));
        // 400 ms of holding gives the too-short toast.
        hold(chat.findViewById(R.id.audio), 400, false);
        assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
        // true moves the finger 300 px up before it is released, which gives the cancel toast even
        // after 1.5 s.
        hold(chat.findViewById(R.id.audio), 1500, true);
        assertEquals("录音取消", ShadowToast.getTextOfLatestToast());
        // Any reply still on its way gets half a second to land before the checks.
        settle(500);
        assertEquals(Collections.singletonList("hi"), rows(chat));
        // Neither release sent an audio frame to the peer.
        assertFalse(nia.has("audio"));
    }

    @Test // a picture the other sees
    public void pictureFromAlbum_uploaded_sentAndConfirmed_peerLoadsIt() throws Exception {
        JSONObject me = member(newPhone(), "Ned", true), other = member(newPhone(), "Ora", false);
        Peer ora = new Peer(other);
        start(me);
        ora.send(me, TEXT, "show me");
        ChatActivity chat = chat(other);
        press(chat.findViewById(R.id.photo));
        // Tapping the photo button opens a system picker for a result; that intent is read here.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // A real 120 by 90 PNG, so the upload has real bytes to compare.
        File picture = png("beach", 120, 90);
        slowStore();
        // Hands the picked file back as the system would once a picture has been chosen.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JSONObject sent = carrier(ora.got("image"));
        // The bytes behind the sent URL equal the picked file's.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), get(sent.getString("content")));
        until(chat, () -> sentLast(me, other));
        // Position 1 is the own picture, after the peer's text at 0, and it is shown on the right.
        RippleImage image = view(chat, 1).findViewById(R.id.right_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        until(chat, () -> image.getType() == 0); // the upload veil opens on the server's ack
    }

    @Test
    public void emoji_panelOpens_emojiTyped_backClosesPanelFirst() throws Exception {
        JSONObject me = member(newPhone(), "Pam", true), other = member(newPhone(), "Quin", false);
        Peer quin = new Peer(other);
        start(me);
        quin.send(me, TEXT, "hi");
        ChatActivity chat = chat(other);
        // The emoji panel starts hidden and is toggled by the icon and the keyboard button.
        View panel = chat.findViewById(R.id.emojicons);
        press(chat.findViewById(R.id.emoji_icon));
        until(chat, () -> panel.getVisibility() == View.VISIBLE);
        // While the panel is open, the emoji icon is hidden and the keyboard button (type2) takes
        // its place.
        assertEquals(View.GONE, chat.findViewById(R.id.emoji_icon).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.type2).getVisibility());
        // The first GridView inside the panel, found depth first, holds the emoji cells.
        GridView grid = find(panel, GridView.class);
        // The grid fills its cells after layout, so this waits for at least one.
        until(chat, () -> grid.getChildCount() > 0);
        press(grid.getChildAt(0));
        // Pressing a cell types its emoji into the input, which must now be non-empty.
        String emoji = ((TextView) chat.findViewById(R.id.text)).getText().toString();
        assertFalse(emoji.isEmpty());
        // Typed emoji count as text, so the send button shows.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.send).getVisibility());
        press(chat.findViewById(R.id.type2)); // back to the keyboard
        until(chat, () -> panel.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.emoji_icon).getVisibility());

        press(chat.findViewById(R.id.emoji_icon));
        until(chat, () -> panel.getVisibility() == View.VISIBLE);
        // The first back press only closes the panel and leaves the chat open.
        chat.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(chat.isFinishing());
        // With the panel closed, back finishes the chat.
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test // pulling the list down loads older history
    public void pullListDown_fetchesOlderHistory_prependedInOrder() throws Exception {
        JSONObject me = member(newPhone(), "Rae", true), other = member(newPhone(), "Sol", false);
        // A second Peer for the owner: another device of the same member, which takes part before
        // the app logs in.
        Peer sol = new Peer(other), raesOtherPhone = new Peer(me);
        for (String old : new String[]{"older 1", "older 2"}) {
            // Each older message reaches the owner's other device first; that device then answers
            // with a reply frame holding the hid.
            String hid = sol.send(me, TEXT, old);
            raesOtherPhone.got(hid);
            raesOtherPhone.ws.send(JSON.toJSONString(one("reply", hid))); // read there
        }
        // An own message from the other device, so the history holds a message on each side.
        raesOtherPhone.send(other, TEXT, "older 3, mine");
        sol.got("older 3, mine");
        // That device disconnects before the app logs in as the same member.
        raesOtherPhone.ws.close(1000, null);
        start(me);
        sol.send(me, TEXT, "newest");
        ChatActivity chat = chat(other);
        // Only the message that arrived after login is in the phone's store, so the conversation
        // opens with just that one.
        assertEquals(Collections.singletonList("newest"), rows(chat));
        RecyclerView list = chat.findViewById(R.id.recycler);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        View root = list.getRootView();
        // A finger goes down 20 px below the top of the list.
        touch(root, MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 20);
        // Ten moves of 20 px each drag it 200 px down.
        for (int i = 1; i <= 10; i++) touch(root, MotionEvent.ACTION_MOVE, at[0] + 50, at[1] + 20 + i * 20);
        // The release matches the last move, 20 + 10 × 20 = 220 px below the list's top.
        touch(root, MotionEvent.ACTION_UP, at[0] + 50, at[1] + 220);
        // Older messages are fetched from the server and put before "newest" in send order,
        // including the owner's own.
        until(chat, () -> rows(chat).equals(Arrays.asList("older 1", "older 2", "older 3, mine", "newest")));
        assertEquals(View.VISIBLE, view(chat, 2).findViewById(R.id.right).getVisibility()); // own one on the right
    }

    @Test
    public void receiveLive_appendedAndReadWhileOpen_peerRecallBecomesNotice() throws Exception {
        JSONObject me = member(newPhone(), "Tao", true), other = member(newPhone(), "Uli", false);
        Peer uli = new Peer(other);
        start(me);
        uli.send(me, TEXT, "hi");
        ChatActivity chat = chat(other);
        // This message arrives while the chat is already open.
        String hid = uli.send(me, TEXT, "live words");
        // Live messages are appended to the open chat.
        until(chat, () -> rows(chat).equals(Arrays.asList("hi", "live words")));
        // A received message is drawn on the left.
        assertEquals(View.VISIBLE, view(chat, 1).findViewById(R.id.left).getVisibility());
        // Both messages are stored and marked read, because the chat was open when the second one
        // arrived.
        await(() -> stored(me, other).size() == 2 && stored(me, other).stream().allMatch(Message::isRead));

        uli.ws.send(frame("delete", one("301", one("hid", hid)), uli.uid)); // the other side recalls it
        // The recalled row turns into a notice in place, keeping its position.
        until(chat, () -> rows(chat).equals(Arrays.asList("hi", "对方撤回了一个消息")));
        // A frame holding both "delete" and the hid reaches the peer's own connection.
        uli.got("\"delete\"", hid);
        // messageType 1 marks a recalled message in the store.
        await(() -> last(stored(me, other)).getMessageType() == 1);
        leave();
        // The list preview shows the recall notice too.
        assertEquals("对方撤回了一个消息", texts(row(conversations(), "Uli")).get(1));
    }

    @Test
    public void playVoice_tapBubble_playsWithVolumeBars() throws Exception {
        // MediaInfo(3000, 0) gives every data source a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // the platform's player
        JSONObject me = member(newPhone(), "Val", true), other = member(newPhone(), "Wes", false);
        Peer wes = new Peer(other);
        start(me);
        wes.send(me, TEXT, "listen");
        ChatActivity chat = chat(other);
        // The extra pair puts "duration": 3 into the message body, next to the URL of a file in
        // the object store.
        wes.send(me, "audio/amr", media(other, "amr", "#!AMR voice".getBytes()), "duration", 3);
        // The row shows the duration from the body, 3 s.
        until(chat, () -> rows(chat).equals(Arrays.asList("listen", "3s''")));
        View row = view(chat, 1);
        ShadowChoreographer.setPaused(true); // frames come only as the test lets time pass
        // Presses the bubble: the grandparent of the audio icon.
        press((View) row.findViewById(R.id.left_audio).getParent().getParent());
        // The player is read from AudioRecordManager's private field, the one that playing the
        // bubble used.
        MediaPlayer player = (MediaPlayer) field(AudioRecordManager.getInstance(), "mediaPlayer");
        String clip = last(stored(me, other)).getContent(); // the downloaded copy
        // The downloaded file holds exactly the bytes that were put in the object store.
        assertEquals("#!AMR voice", new String(Files.readAllBytes(new File(clip).toPath())));
        // The player plays the local copy, not the URL.
        assertEquals(DataSource.toDataSource(clip), shadowOf(player).getDataSource());
        // Started or already completed; either state shows that play was called.
        assertTrue(EnumSet.of(STARTED, PLAYBACK_COMPLETED).contains(shadowOf(player).getState()));
        // Right after the press the third bar is still hidden.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.voice_left_3).getVisibility()); // the bars light up in turn
        // As frames pass, the bars are shown one after another until the third is visible.
        until(row, () -> row.findViewById(R.id.voice_left_3).getVisibility() == View.VISIBLE);
    }

    @Test // a picture keeps its shape
    public void viewPicture_keepsItsShape_tapOpensReaderWithTheSavedFile() throws Exception {
        JSONObject me = member(newPhone(), "Xia", true), other = member(newPhone(), "Yan", false);
        Peer yan = new Peer(other);
        start(me);
        yan.send(me, TEXT, "look");
        ChatActivity chat = chat(other);
        // A wide picture, 90 by 60; its bytes are kept to compare with the file the reader
        // receives later.
        byte[] png = Files.readAllBytes(png("sunset", 90, 60).toPath());
        yan.send(me, "image/png", media(other, "png", png));
        until(chat, () -> rows(chat).size() == 2);
        // A tall picture, 50 by 100, sent right after it.
        yan.send(me, "image/png", media(other, "png", Files.readAllBytes(png("tower", 50, 100).toPath())));
        until(chat, () -> { // each keeps its own shape, so both rows fit on the screen
            if (rows(chat).size() < 3) return false;
            View wide = view(chat, 1).findViewById(R.id.left_image), tall = view(chat, 2).findViewById(R.id.left_image);
            // Both sizes must be non-zero, so a row that is not laid out yet counts as not ready.
            return wide.getWidth() > wide.getHeight() && wide.getHeight() > 0 && tall.getHeight() > tall.getWidth() && tall.getWidth() > 0;
        });
        press(view(chat, 1).findViewById(R.id.left_image));
        // Tapping the picture opens the reader; its "data" extra is a local path.
        Intent read = started(ReadActivity.class);
        // The saved file holds the same bytes that were sent.
        assertArrayEquals(png, Files.readAllBytes(new File(read.getStringExtra("data")).toPath()));
        // Building the reader from that intent must not throw.
        Robolectric.buildActivity(ReadActivity.class, read).setup();
    }

    @Test
    public void copyText_longPress_copyOnly_clipboardAndToast() throws Exception {
        JSONObject me = member(newPhone(), "Zed", true), other = member(newPhone(), "Amy", false);
        Peer amy = new Peer(other);
        start(me);
        amy.send(me, TEXT, "copy me");
        ChatActivity chat = chat(other);
        // longPress holds for 40 frames and returns the popup that was shown last.
        PopupWindow menu = longPress(view(chat, 0).findViewById(R.id.left_content));
        assertEquals(Collections.singletonList("复制"), texts(menu.getContentView())); // not own: no recall
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        ClipboardManager cm = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The message text is on the clipboard.
        assertEquals("copy me", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // Choosing an item closes the menu.
        assertFalse(menu.isShowing());
    }

    @Test // a recall removes a message on both sides
    public void recallOwnRecent_noticeOnBothSides_olderOwnOffersCopyOnly() throws Exception {
        JSONObject me = member(newPhone(), "Bea", true), other = member(newPhone(), "Cal", false);
        Peer cal = new Peer(other);
        start(me);
        cal.send(me, TEXT, "hi");
        // An own message to the peer, built by the app's helper and stored directly without being
        // sent.
        Message old = WebSocketMsgHelper.getWebSocketMsgHelper().createMessage(TEXT, "" + id(other), "six minutes ago");
        // 360000 ms is six minutes before now.
        old.setTime(DateUtils.date2FormatDate(new Date(System.currentTimeMillis() - 360000), true));
        // The peer's "hi" is dated a minute back and this one six minutes back, so the chat shows
        // this one at 0, "hi" at 1 and "oops" at 2.
        MessageHelper.getInstance().insertMessage(old);
        await(() -> stored(me, other).size() == 2);
        ChatActivity chat = chat(other);
        ((TextView) chat.findViewById(R.id.text)).setText("oops");
        press(chat.findViewById(R.id.send));
        // The hid is the only key of the first element of the send array.
        String hid = JSON.parseObject(cal.got("oops")).getJSONArray("send").getJSONObject(0).keySet().iterator().next();
        // Position 2 is the message just sent.
        PopupWindow menu = longPress(view(chat, 2).findViewById(R.id.right_content));
        // A recent own message offers copy and recall.
        assertEquals(Arrays.asList("复制", "撤回"), texts(menu.getContentView()));
        ((ViewGroup) menu.getContentView()).getChildAt(1).performClick();
        // Recalling replaces the row with the own recall notice.
        until(chat, () -> rows(chat).get(2).equals("您撤回了一个消息"));
        cal.got("\"delete\"", hid); // the other side is told too
        // The own row is marked recalled in the store as well.
        await(() -> last(stored(me, other)).getMessageType() == 1);
        // Position 0 is the own message from six minutes ago.
        menu = longPress(view(chat, 0).findViewById(R.id.right_content));
        // Six minutes is too old: only copy is offered.
        assertEquals(Collections.singletonList("复制"), texts(menu.getContentView()));
    }

    @Test
    public void acceptWeChat_ownNumberAsked_cardAgreed_peerNotified() throws Exception {
        // The peer holds VIP plan 2, bought and marked paid through the API.
        JSONObject me = member(newPhone(), "Dee", true), other = vip(member(newPhone(), "Eve", false), 2);
        // The peer stores her own number on the server first.
        call(other, "weChat/addWeChat", "wechatNumber", "wx_eve_1");
        call(other, "weChat/exchangeWeChat", "otherUserId", id(me)); // she asked on my profile
        Peer eve = new Peer(other);
        start(me);
        // A card message; its hid is kept to compare with the answer.
        String ask = eve.send(me, "system/wechat", "可不可以给我你的微信号?");
        // The list does not show the card's text; it shows this fixed notice instead.
        assertEquals("【你收到了一条交换微信申请】", texts(row(conversations(), "Eve")).get(1));
        ChatActivity chat = chat(other);
        // The card is the only row, at position 0.
        View card = view(chat, 0);
        assertTrue(texts(card).contains("可不可以给我你的微信号?"));
        // Confirming on the card first asks for the owner's own number in a dialog.
        press(card.findViewById(R.id.left_confirm));
        SwitchWeChatDialog own = dialog(SwitchWeChatDialog.class);
        ((TextView) own.findViewById(R.id.number)).setText("wx_dee_1");
        // Confirming the dialog sends the answer.
        press(own.findViewById(R.id.confirm));
        // The card now shows the agreed label, and one more row follows it.
        until(chat, () -> rows(chat).size() == 2 && texts(view(chat, 0)).contains("已同意"));
        // The second row is the notice that the request was accepted.
        assertTrue(texts(view(chat, 1)).contains("交换微信申请已通过"));
        // The answer's content is itself JSON, naming the outcome and the card it answers.
        JSONObject agree = JSON.parseObject(carrier(eve.got("system/wechat[notify]")).getString("content"));
        assertEquals("agree", agree.getString("message"));
        // messageId is the hid of the card message sent above.
        assertEquals(ask, agree.getString("messageId"));
        // The server now gives the peer the number the owner typed.
        assertEquals("wx_dee_1", call(other, "user/details", "otherUserId", id(me)).getJSONObject("result").getString("wechatNumber"));
    }

    @Test
    public void refuseWeChat_cardRefused_peerNotified() throws Exception {
        JSONObject me = member(newPhone(), "Fox", true), other = member(newPhone(), "Gia", false);
        Peer gia = new Peer(other);
        start(me);
        String ask = gia.send(me, "system/wechat", "微信?");
        ChatActivity chat = chat(other);
        // The left cancel button refuses the request.
        press(view(chat, 0).findViewById(R.id.left_cancel));
        until(chat, () -> texts(view(chat, 0)).contains("已拒绝"));
        // Once answered, the card's buttons are hidden.
        assertEquals(View.GONE, view(chat, 0).findViewById(R.id.left_btn_layout).getVisibility());
        // The refusal notice's content points back at the asking card by its hid.
        JSONObject refuse = JSON.parseObject(carrier(gia.got("refuse")).getString("content"));
        assertEquals(ask, refuse.getString("messageId"));
        // The refused card is stored with messageType 3.
        await(() -> last(stored(me, other)).getMessageType() == 3);
    }

    @Test
    public void agreedCard_lookWeChat_showsPeersNumber() throws Exception {
        // Here the owner is the one holding VIP plan 2.
        JSONObject me = vip(member(newPhone(), "Hub", true), 2), other = member(newPhone(), "Ida", false);
        call(me, "weChat/addWeChat", "wechatNumber", "wx_hub_1");
        call(other, "weChat/addWeChat", "wechatNumber", "wx_ida_1");
        // The owner asks for the exchange; the peer's number is on the server.
        call(me, "weChat/exchangeWeChat", "otherUserId", id(other));
        Peer ida = new Peer(other);
        start(me);
        // An agree notice naming messageId "ask", which matches no stored card.
        ida.send(me, "system/wechat[notify]", "{\"message\":\"agree\",\"messageId\":\"ask\"}");
        ChatActivity chat = chat(other);
        View card = view(chat, 0);
        // The notice is shown as a card saying the request passed.
        assertTrue(texts(card).contains("交换微信申请已通过"));
        // The look button fetches and shows the peer's number.
        press(card.findViewById(R.id.left_look_we_chat));
        ShowWechatNumberDialog shown = dialog(ShowWechatNumberDialog.class);
        assertEquals("wx_ida_1", ((TextView) shown.findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void peerProfile_fromMenuOrAvatar() throws Exception {
        JSONObject me = member(newPhone(), "Jay", true), other = member(newPhone(), "Kit", false);
        Peer kit = new Peer(other);
        start(me);
        kit.send(me, TEXT, "see me");
        ChatActivity chat = chat(other);
        // menu() waits until the floating menu has faded fully in.
        menu(chat);
        press(chat.findViewById(R.id.watch));
        // The profile screen gets a JSON "data" extra whose userId is the peer's.
        assertEquals(id(other), JSON.parseObject(started(PersonalInformationActivity.class).getStringExtra("data")).getIntValue("userId"));
        // Choosing an item fades the floating menu out.
        assertEquals(0f, chat.findViewById(R.id.float_menu).getAlpha(), 0.01f);
        // The incoming row's avatar opens the same profile.
        press(view(chat, 0).findViewById(R.id.left_portrait));
        assertEquals(id(other), JSON.parseObject(started(PersonalInformationActivity.class).getStringExtra("data")).getIntValue("userId"));
    }

    @Test
    public void report_fromMenu_opensReportForThePeer() throws Exception {
        JSONObject me = member(newPhone(), "Lex", true), other = member(newPhone(), "Mae", false);
        Peer mae = new Peer(other);
        start(me);
        mae.send(me, TEXT, "hm");
        ChatActivity chat = chat(other);
        menu(chat);
        press(chat.findViewById(R.id.report));
        // The extra is an int; -1 is the default returned if it is missing, which would fail the
        // check.
        assertEquals(id(other), started(ReportActivity.class).getIntExtra("userId", -1));
    }

    @Test
    public void shieldMenuItem_blocksThePeer() throws Exception {
        JSONObject me = member(newPhone(), "Noe", true), other = member(newPhone(), "Oda", false);
        Peer oda = new Peer(other);
        start(me);
        oda.send(me, TEXT, "yo");
        ChatActivity chat = chat(other);
        menu(chat);
        // The menu item carries this label.
        assertEquals("屏蔽", text(chat, R.id.shield));
        press(chat.findViewById(R.id.shield));
        // The success toast comes after the server replies, so it is polled.
        until(chat, () -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The menu fades out after blocking.
        until(chat, () -> chat.findViewById(R.id.float_menu).getAlpha() == 0f);
        // Blocking leaves the chat open.
        assertFalse(chat.isFinishing());
        // The server's block list for the owner holds exactly the peer.
        JSONArray blocked = call(me, "relation/shieldList").getJSONObject("result").getJSONArray("userList");
        assertEquals(1, blocked.size());
        assertEquals(id(other), blocked.getJSONObject(0).getIntValue("userId"));
    }

    @Test
    public void leave_backCloses_laterMessagesOnlyReachTheList() throws Exception {
        JSONObject me = member(newPhone(), "Pia", true), other = member(newPhone(), "Rod", false);
        Peer rod = new Peer(other);
        start(me);
        rod.send(me, TEXT, "hi");
        // Subscriber counts per IM event in the app-wide container, taken while only the tabs are
        // open.
        Map<String, Integer> before = subscribers();
        ChatActivity chat = chat(other);
        // Opening the chat adds one "receive" subscriber.
        assertEquals(before.get("receive") + 1, (int) subscribers().get("receive"));
        // The back button finishes the chat.
        press(chat.findViewById(R.id.back));
        assertTrue(chat.isFinishing());
        leave();
        assertEquals(before, subscribers()); // the chat's subscriptions are gone
        rod.send(me, TEXT, "after you left");
        // A later message updates only the list row.
        assertEquals("after you left", texts(row(conversations(), "Rod")).get(1));
    }

    // ---- rules

    @Test // rules: RC4 text coding, the IM token, the RSA side of the key exchange
    public void rules_rc4TokenAndKeyExchange() throws Exception {
        assertEquals("u/MW6NlArwrT", new RC4("Key").encry_RC4_string("Plaintext")); // the classic test vector
        // Encrypting then decrypting with the same key returns the text, including its non-ASCII
        // part.
        assertEquals("你好, chat", new RC4("[xiehou]7").decry_RC4(new RC4("[xiehou]7").encry_RC4_string("你好, chat")));
        // getTokenToService encrypts the token with the user id as the RC4 key, so decrypting with
        // that id gives it back.
        String plain = new RC4("[xiehou]7").decry_RC4(DataUtils.getTokenToService("im-token", "[xiehou]7"));
        assertTrue(plain, plain.matches("im-token@\\d{13}")); // the IM token, keyed by the user id

        // A fresh RSA pair for the app's side of the key exchange.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // The private key goes in the app's preferences under pri_key, where analyze reads it.
        SpUtil.saveOrUpdate("pri_key", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.getPublic());
        // "xyzabcdefgh" has 11 characters, encrypted with PKCS#1 padding as the server would send
        // it.
        String skey = Base64.getEncoder().encodeToString(cipher.doFinal("xyzabcdefgh".getBytes()));
        // A success frame carrying the encrypted key under "?", as the server sends it after
        // regist.
        WebSocketMsgHelper.getWebSocketMsgHelper().analyze("{\"success\":{\"?\":{\"skey\":\"" + skey + "\",\"seq\":1}}}");
        // Worked example: the last 8 of the 11 characters are "abcdefgh".
        assertEquals("abcdefgh", SpUtil.find("skey_src")); // the session key is the last 8 characters
        // The encrypted form is kept as well.
        assertEquals(skey, SpUtil.find("skey"));
        // An RSAService with a different private key cannot decrypt it and returns null.
        RSAService other = new RSAService();
        other.setPrikey(Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()));
        assertNull(other.decrypt(skey));
    }

    @Test // rules: the message store's queries (Room, SQL as given)
    public void rules_messageStore_lastPerPeerUnreadCountsReadStatusAndType() throws Exception {
        Executors.newSingleThreadExecutor().submit(this::storeQueries).get(); // Room refuses the main thread
    }

    /**
     * Returning Void makes this a Callable for submit(); a failed assertion comes back out of
     * get() and fails the test.
     */
    private Void storeQueries() {
        MessageDao dao = GlobalApplication.getDb().messageDao();
        // Rows for account [xiehou]1. Peer 2: a1 10:00, a2 10:05 and c1 12:00, all incoming and
        // unread. Peer 3: b1 11:00 incoming and unread, b2 09:00 own and read. msg gives own rows
        // status 2 and incoming ones status 3.
        dao.insertMessage(msg("a1", "[xiehou]2", "2020-01-01 10:00:00", 0, false), msg("a2", "[xiehou]2", "2020-01-01 10:05:00", 0, false),
                msg("b1", "[xiehou]3", "2020-01-01 11:00:00", 0, false), msg("b2", "[xiehou]3", "2020-01-01 09:00:00", 1, true),
                msg("c1", "[xiehou]2", "2020-01-01 12:00:00", 0, false));
        dao.insertMessage(msg("x", "[xiehou]2", "2020-01-01 13:00:00", 0, false)); // another account's
        // Last per peer: b1 (11:00) for peer 3 and c1 (12:00) for peer 2; the row for account 5 is
        // not counted.
        List<Message> last = dao.queryAllLastMessage("[xiehou]1").blockingGet();
        assertEquals(2, last.size()); // one row per peer, the peer with the older last message first
        assertEquals(Arrays.asList("b1", "c1"), Arrays.asList(last.get(0).getContent(), last.get(1).getContent()));
        // Peer 3 has 1 unread (b1; b2 is read), peer 2 has 3 (a1, a2 and c1).
        assertEquals(Arrays.asList(1, 3), Arrays.asList(last.get(0).getNotReadNum(), last.get(1).getNotReadNum()));
        // 1 + 3 = 4 unread in total for account 1, returned as a Long.
        assertEquals(Long.valueOf(4), dao.queryAllNotReadNumByReadState("[xiehou]1", false).blockingGet());

        // Every row with peer 2 becomes read.
        dao.changeAllMessagesReadByUserId(true, "[xiehou]1", "[xiehou]2");
        // Index 1 is still peer 2, since its last message time did not change, and it now has no
        // unread rows.
        assertEquals(0, dao.queryAllLastMessage("[xiehou]1").blockingGet().get(1).getNotReadNum());
        // All rows with peer 3, oldest first.
        List<Message> b = dao.queryAllMessagesByUserId("[xiehou]1", "[xiehou]3").blockingGet();
        assertEquals(Arrays.asList("b2", "b1"), Arrays.asList(b.get(0).getContent(), b.get(1).getContent())); // by time

        // b2 is the only row with status 2 and moves to 4; b1 keeps 3.
        dao.changeAllMessagesStatus("[xiehou]1", 2, 4); // a login marks the unsent as failed
        // The hid is b2's and the did is b1's, so no row matches both and nothing changes.
        dao.updateMessageStatusByHidAndDid(3, "h-b2", "d-b1"); // an ack matches hid and did together
        // Only b1 matches both ids, so it alone takes messageType 1.
        dao.updateMessageType("[xiehou]1", "[xiehou]3", 1, "h-b1", "d-b1"); // a recall
        b = dao.queryAllMessagesByUserId("[xiehou]1", "[xiehou]3").blockingGet();
        // b2 is 4 from the login change and b1 keeps 3, since the mismatched ack touched neither.
        assertEquals(Arrays.asList(4, 3), Arrays.asList(b.get(0).getStatus(), b.get(1).getStatus()));
        assertEquals(Arrays.asList(0, 1), Arrays.asList(b.get(0).getMessageType(), b.get(1).getMessageType()));
        return null;
    }

    @Test // rules: IM frames as the app reads them (send, fetched, own, notify, encrypted, ack, recall)
    public void rules_frames_readIntoStoredMessagesAndEvents() throws Exception {
        JSONObject me = member(newPhone(), "Qi", true);
        start(me);
        // The peer id is the owner's id with a 9 in front, so it differs from the owner's.
        String mine = "[xiehou]" + id(me), peer = "[xiehou]9" + id(me);
        WebSocketMsgHelper helper = WebSocketMsgHelper.getWebSocketMsgHelper();
        // Events can be published from other threads, so the list is synchronized.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        Action<String> ack = events::add;
        // The container these subscriptions go into is app-wide, so they are removed at the end of
        // the test.
        MessageUtils.subscribe("sendSuccess", ack);
        MessageUtils.subscribe("delete", ack);

        // h1 is a live incoming message.
        helper.analyze(sendFrame("h1", peer, "d1", TEXT, "live", mine, false));
        // h2 has replyTo "fetch", which marks it as fetched history.
        helper.analyze(sendFrame("h2", peer, "d2", TEXT, "fetched", mine, true));
        // h3 is sent from the owner's id, an own message from another device.
        helper.analyze(sendFrame("h3", mine, "d3", TEXT, "own, other phone", peer, false));
        // h4's sender lacks the prefix and is not stored.
        helper.analyze(sendFrame("h4", "9" + id(me), "d4", TEXT, "no prefix", mine, false));
        // h5 has no sender, receiver or body and is not stored.
        helper.analyze("{\"send\":{\"h5\":{}}}");
        // h6 is a refusal notice; the stored row keeps only its "message" value.
        helper.analyze(sendFrame("h6", peer, "d6", "system/wechat[notify]", "{\"message\":\"refuse\",\"messageId\":\"h0\"}", mine, false));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        SpUtil.saveOrUpdate("pri_key", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.getPublic());
        // h7's content is RC4-encrypted with an 8-character session key.
        JSONObject secret = JSON.parseObject(sendFrame("h7", peer, "d7", TEXT, new RC4("k8k8k8k8").encry_RC4_string("secret"), mine, false));
        // Index 2 of the send array is {did: body}.
        JSONObject body = secret.getJSONArray("send").getJSONObject(2).getJSONObject("d7");
        body.put("encrypt", true);
        // The body marks itself encrypted and carries the session key, encrypted for the app's RSA
        // key.
        body.put("skey", Base64.getEncoder().encodeToString(cipher.doFinal("k8k8k8k8".getBytes())));
        helper.analyze(secret.toJSONString());

        // Five of the seven frames make rows: h1, h2, h3, h6 and h7.
        await(() -> stored(me, peer).size() == 5);
        // A TreeMap orders the rows by hid for the check below.
        Map<String, Message> by = new TreeMap<>();
        for (Message m : stored(me, peer)) by.put(m.getHid(), m);
        assertEquals("[h1, h2, h3, h6, h7]", by.keySet().toString());
        Message live = by.get("h1"), fetched = by.get("h2"), own = by.get("h3");
        // Live: type 0 (incoming), status 3, unread and not fetched.
        assertEquals(Arrays.asList(0, 3, false, false), Arrays.asList(live.getType(), live.getStatus(), live.isRead(), live.isFetch()));
        // Fetched history is stored as read.
        assertEquals(Arrays.asList(true, true), Arrays.asList(fetched.isRead(), fetched.isFetch()));
        // An own message is stored with type 1 and the receiver as its peer.
        assertEquals(Arrays.asList(1, peer), Arrays.asList(own.getType(), own.getOtherUserId()));
        assertEquals("refuse", by.get("h6").getContent());
        // h7 is stored decrypted.
        assertEquals("secret", by.get("h7").getContent());

        // A success frame with action "echo" publishes no sendSuccess ahead of the ack below.
        helper.analyze("{\"success\":[{\"?\":{},\"action\":\"echo\"}]}");
        // Ack frame layout: [{hid: {}}, sender, did, receiver].
        helper.analyze(JSON.toJSONString(one("success", Arrays.asList(one("h3", new JSONObject()), mine, "d3", peer))));
        // Recall frame: code 301 with the hid, then sender, did and receiver.
        helper.analyze(JSON.toJSONString(one("delete", Arrays.asList(one("301", one("hid", "h1")), peer, "d1", mine))));
        await(() -> events.size() == 2);
        // The ack becomes hid, did and status 3.
        assertEquals(JSON.parseObject("{\"hid\":\"h3\",\"did\":\"d3\",\"status\":3}"), JSON.parseObject(events.get(0)));
        // The recall event names both ends and both ids.
        assertEquals(JSON.parseObject("{\"sender\":\"" + peer + "\",\"receiver\":\"" + mine + "\",\"hid\":\"h1\",\"did\":\"d1\"}"),
                JSON.parseObject(events.get(1)));
        // The store applies the same two changes: h3 sent, h1 recalled.
        await(() -> {
            Map<String, Message> now = new TreeMap<>();
            for (Message m : stored(me, peer)) now.put(m.getHid(), m);
            return now.get("h3").getStatus() == 3 && now.get("h1").getMessageType() == 1;
        });
        MessageUtils.unsubscribe("sendSuccess", ack);
        MessageUtils.unsubscribe("delete", ack);
    }

    // ---- the other member's phone

    /** A second client of the IM server, registered as the app registers (Im/getVerify, verificode, regist). */
    private static class Peer {
        /**
         * The member's data as returned by the API, with accessToken, which call() uses for the
         * API.
         */
        final JSONObject u;
        /**
         * The member's IM id, "[xiehou]" plus the numeric id, also used as the RC4 key for the
         * token.
         */
        final String uid;
        /**
         * Every text frame the server sent; OkHttp's thread adds to it while the test reads it.
         */
        final List<String> frames = Collections.synchronizedList(new ArrayList<>());
        final WebSocket ws;
        /**
         * One minute before the peer was made; send times count on from here.
         */
        private final long clock = System.currentTimeMillis() - 60000;
        /**
         * Worked example: the third send is dated clock + 3000 ms.
         */
        private int tick;

        /**
         * Registration runs in steps: a code from the business API, a token and a private key from
         * the IM server, then regist over the websocket; the constructor waits for the session
         * key.
         */
        Peer(JSONObject u) throws Exception {
            this.u = u;
            uid = "[xiehou]" + id(u);
            String code = call(u, "Im/getVerify").getString("result");
            // The uid is URL-encoded because it contains brackets.
            Request verify = new Request.Builder().url(System.getProperty("marryapp.im") + "verificode/" + URLEncoder.encode(uid, "UTF-8"))
                    .post(RequestBody.create(MediaType.parse("text/plain"), code)).build();
            JSONObject ok = JSON.parseObject(http.newCall(verify).execute().body().string()).getJSONObject("success");
            // The token comes encrypted with the uid as the RC4 key.
            String token = new RC4(uid).decry_RC4(ok.getString("token"));
            // Frames are recorded from the moment the socket opens, so the key frame cannot be
            // missed.
            ws = http.newWebSocket(new Request.Builder().url(System.getProperty("marryapp.ws")).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    frames.add(text);
                }
            });
            JSONObject account = new JSONObject();
            account.put("token", DataUtils.getTokenToService(token, uid));
            account.put("mode", 3);
            account.put("deviceId", "peer-" + uid);
            // Becomes {"regist": [{"101": account}, uid]}.
            ws.send(frame("regist", one("101", account), uid));
            RSAService rsa = new RSAService(); // its side of the key exchange
            rsa.setPrikey(ok.getString("prikey"));
            // Waits for the first frame that contains "skey"; the key sits under "?" in "success".
            String skey = JSON.parseObject(got("skey")).getJSONObject("success").getJSONObject("?").getString("skey");
            // The key decrypts with the private key from verificode to 8 characters.
            assertEquals(8, rsa.decrypt(skey).length());
        }

        /** Sends a message as the app does (times a second apart, a minute back); returns its hid. */
        String send(JSONObject to, String type, String content, Object... more) {
            // Each send has random hid and did values, so frames can be told apart by hid.
            String hid = UUID.randomUUID().toString();
            String text = sendFrame(hid, uid, UUID.randomUUID().toString(), type, content, "[xiehou]" + id(to), false);
            JSONObject f = JSON.parseObject(text);
            JSONArray a = f.getJSONArray("send");
            // Replaces sendFrame's current time with the peer's counted time.
            a.getJSONObject(0).getJSONObject(hid).put("createTime", DateUtils.date2FormatDate(new Date(clock + 1000L * ++tick), true));
            // The body object, where extra pairs such as duration go.
            JSONObject body = first(a.getJSONObject(2));
            for (int i = 0; i < more.length; i += 2) body.put((String) more[i], more[i + 1]);
            ws.send(f.toJSONString());
            return hid;
        }

        /**
         * Checks the frames received so far without waiting, so a false result only holds as far
         * as the test waited before.
         */
        boolean has(String part) {
            synchronized (frames) {
                for (String f : frames) if (f.contains(part)) return true;
            }
            return false;
        }

        /** Waits for a frame holding all the parts; returns it. */
        String got(String... parts) {
            // Keeps the last matching frame, so a later frame wins over an earlier one.
            String[] found = new String[1];
            await(() -> {
                synchronized (frames) {
                    for (String f : frames) if (Arrays.stream(parts).allMatch(f::contains)) found[0] = f;
                }
                return found[0] != null;
            });
            return found[0];
        }
    }

    /**
     * Builds a full send frame as a JSON string; from and to are IM ids.
     */
    private static String sendFrame(String hid, String from, String did, String type, String content, String to, boolean fetched) {
        JSONObject head = new JSONObject();
        head.put("createTime", DateUtils.date2FormatDate(new Date(), true));
        // Only fetched frames carry replyTo "fetch".
        if (fetched) head.put("replyTo", "fetch");
        JSONObject body = new JSONObject();
        body.put("content", content);
        body.put("content-type", type);
        body.put("encrypt", false);
        return frame("send", one(hid, head), from, one(did, body), to);
    }

    /**
     * Becomes {action: [items...]}.
     */
    private static String frame(String action, Object... items) {
        return JSON.toJSONString(one(action, Arrays.asList(items)));
    }

    private static JSONObject one(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    private static JSONObject first(JSONObject element) {
        // The value under the first key; every object passed here has exactly one.
        return element.getJSONObject(element.keySet().iterator().next());
    }

    /** The carrier of a send frame. */
    private static JSONObject carrier(String frame) {
        // Index 2 of the send array is {did: body}.
        return first(JSON.parseObject(frame).getJSONArray("send").getJSONObject(2));
    }

    // ---- members, the app, its screens

    /** The member's phone with the app: stored account, launcher, log-in, tabs; waits until the IM server has it. */
    private void start(JSONObject me) {
        // chat(peer) needs it, so start must come first.
        owner = me;
        // Stores the phone and password so that the welcome screen logs in with them.
        remember(me.getString("phone"), PW);
        launch();
        // Waits for the tabs intent the login starts, then builds the tabs.
        tabs = Robolectric.buildActivity(ExhibitionActivity.class, started(ExhibitionActivity.class)).setup();
        // skey_src is written when the key exchange ends, so the IM connection is ready after
        // this.
        await(() -> SpUtil.find("skey_src") != null);
    }

    /** The Messages tab's list. */
    private RecyclerView conversations() {
        // Tapping the tab shows the Messages fragment.
        press(tabs.get().findViewById(R.id.info_layout));
        // The list is the fragment's swipe_target.
        return tabs.get().contactsListFragment.getView().findViewById(R.id.swipe_target);
    }

    /** The list's row showing the text. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        // Draws a frame between polls; if several rows match, the last one wins.
        until(list, () -> {
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    private static int badge(RecyclerView list, View row) {
        // The count the badge view holds in its private field.
        return (Integer) field(((ContactsListAdapter.ViewHolder) list.getChildViewHolder(row)).mBadge, "badgeNumber");
    }

    /** The chat the app has just started, built as the system would (the tabs go to the background). */
    private ChatActivity chat() {
        // Uses the last ChatActivity intent started so far.
        chatC = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup();
        // The tabs pause and stop, as they would under another screen.
        tabs.pause().stop();
        return chatC.get();
    }

    /** From the Messages tab, the peer's row: the conversation opens with its stored rows. */
    private ChatActivity chat(JSONObject peer) {
        await(() -> !stored(owner, peer).isEmpty()); // what the peer sent is written before the chat reads its history
        // The row is found by the peer's nickname as the server returns it.
        press(row(conversations(), (String) call(peer, "user/info").getJSONObject("result").get("nickName")));
        ChatActivity chat = chat();
        // An adapter on the list means the history has been bound.
        until(chat, () -> ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter() != null);
        return chat;
    }

    /** The chat has finished: the tabs come back, the chat is destroyed. */
    private void leave() {
        // Same order as the system when it returns: chat pauses, the tabs come back, then the chat
        // stops and is destroyed.
        chatC.pause();
        tabs.restart().resume();
        chatC.stop().destroy();
    }

    private static void menu(ChatActivity chat) {
        press(chat.findViewById(R.id.menu));
        // Polls until the fade-in animation ends.
        until(chat, () -> chat.findViewById(R.id.float_menu).getAlpha() == 1f);
    }

    /** The chat's rows as shown, each as its texts joined (times left out). */
    private static List<String> rows(ChatActivity chat) {
        RecyclerView r = chat.findViewById(R.id.recycler);
        // Two frames so the list is laid out before it is read.
        frames(r.getRootView(), 2);
        // Keyed by adapter position, so the order follows the data and not the child order.
        Map<Integer, String> out = new TreeMap<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            List<String> t = texts(r.getChildAt(i));
            // Drops timestamps such as "2020-01-01 10:00"; a row holding that and "hi" becomes
            // "hi".
            t.removeIf(s -> s.matches("\\d{4}-\\d\\d-\\d\\d .*"));
            int pos = r.getChildAdapterPosition(r.getChildAt(i));
            // Views without a position (for example, ones being removed) are skipped.
            if (pos >= 0) out.put(pos, String.join("|", t));
        }
        return new ArrayList<>(out.values());
    }

    private static View view(ChatActivity chat, int pos) {
        RecyclerView r = chat.findViewById(R.id.recycler);
        frames(r.getRootView(), 2);
        // Null if the position is not on screen.
        return r.getLayoutManager().findViewByPosition(pos);
    }

    private static Message last(List<Message> messages) {
        return messages.get(messages.size() - 1);
    }

    /** The app's stored messages with the peer, oldest first. */
    private static List<Message> stored(JSONObject me, Object peer) {
        // The query answers through a callback; box holds the result and await runs the looper
        // until it arrives.
        List<List<Message>> box = new ArrayList<>();
        MessageHelper.getInstance().queryAllMessagesByUserId("[xiehou]" + id(me),
                peer instanceof String ? (String) peer : "[xiehou]" + id((JSONObject) peer), box::add);
        await(() -> !box.isEmpty());
        return box.get(0);
    }

    /** The app's last stored message with the peer is its own and marked sent (the server's ack found its row). */
    private static boolean sentLast(JSONObject me, JSONObject peer) {
        Message m = last(stored(me, peer));
        // Own (type 1) and status 3.
        return m.getType() == 1 && m.getStatus() == 3;
    }

    /** From now on the phone's store is slow: rows are written as handed over, two seconds later (AppTest puts it back). */
    private static void slowStore() throws Exception {
        MessageDao real = GlobalApplication.getDb().messageDao();
        Field dao = MessageHelper.class.getDeclaredField("dao");
        dao.setAccessible(true);
        // Only the field in the shared MessageHelper is replaced; AppTest's @Before puts the real
        // dao back.
        dao.set(MessageHelper.getInstance(), Proxy.newProxyInstance(MessageDao.class.getClassLoader(), new Class<?>[]{MessageDao.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("insertMessage")) {
                        // Copies the array through JSON, so later changes to the passed objects do
                        // not reach the row.
                        args = new Object[]{JSON.parseObject(JSON.toJSONString(args[0]), Message[].class)};
                        // Sleeps on the calling thread before the real insert.
                        Thread.sleep(2000);
                    }
                    // Every other method goes straight to the real dao.
                    return method.invoke(real, args);
                }));
    }

    private static Message msg(String content, String peer, String time, int type, boolean read) {
        Message m = new Message();
        m.setHid("h-" + content);
        m.setDid("d-" + content);
        // Only "x" belongs to account 5; all the other rows belong to account 1.
        m.setUserId(content.equals("x") ? "[xiehou]5" : "[xiehou]1");
        m.setOtherUserId(peer);
        m.setContent(content);
        m.setContentType(TEXT);
        m.setTime(time);
        m.setType(type);
        // Own rows get status 2 and incoming rows status 3.
        m.setStatus(type == 1 ? 2 : 3);
        m.setRead(read);
        return m;
    }

    /** A file of the peer's in the object store (as its upload put it there); returns its address. */
    private static String media(JSONObject peer, String suffix, byte[] data) {
        // A fresh random file name under the peer's folder.
        String path = "chat/" + id(peer) + "/" + UUID.randomUUID() + "." + suffix;
        // Anything other than png is stored as AMR audio.
        ObjectStore.put(path, data, suffix.equals("png") ? "image/png" : "audio/amr");
        return ObjectStore.base() + "/" + path;
    }

    private static byte[] get(String url) throws Exception {
        // Fetches the bytes at the address with the test client.
        return http.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** A real picture in the phone's storage. */
    private static File png(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Worked example: "beach" has 5 characters, giving blue 100.
        bitmap.eraseColor(Color.rgb(200, 120, name.length() * 20));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG at quality 100; the bytes are written to the file as they are.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    private static Map<String, Integer> subscribers() {
        Map<String, Integer> n = new TreeMap<>();
        for (String event : new String[]{"receive", "send", "sendSuccess", "delete"})
            n.put(event, GlobalApplication.getContainer().getOrDefault(event, Collections.emptySet()).size());
        return n;
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        // Depth first, returning the first match; null if there is none.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    private static Object field(Object o, String name) {
        try {
            // Looks only at the object's own class; a field declared in a superclass is not found
            // and fails the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- a finger on the screen

    /** A tap on the view, through its window. */
    private static void press(View v) {
        // The view is drawn first, so the location below matches the current layout.
        frames(v.getRootView(), 2); // laid out as it now is
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        touch(v.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        touch(v.getRootView(), MotionEvent.ACTION_UP, x, y);
        // Three more frames let the click and anything it posts run.
        frames(v.getRootView(), 3);
    }

    /** Holding the view for a while (moved off it first when outside), then letting go. */
    private static void hold(View v, long millis, boolean outside) throws InterruptedException {
        frames(v.getRootView(), 2); // laid out as it now is
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        touch(v.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        // Moves 300 px up while still held.
        if (outside) touch(v.getRootView(), MotionEvent.ACTION_MOVE, x, y - 300);
        for (long t = 0; t < millis; t += 50) {
            // Each step moves the looper clock 50 ms and waits 50 ms of real time; 1500 ms gives
            // 30 steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Released at the point reached, moved or not.
        touch(v.getRootView(), MotionEvent.ACTION_UP, x, outside ? y - 300 : y);
        frames(v.getRootView(), 3);
    }

    /** A long press on the view: the popup menu it opens. */
    private static PopupWindow longPress(View v) {
        frames(v.getRootView(), 2); // laid out as it now is
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        touch(v.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        // 40 frames of 16 ms make 640 ms held, past the platform's long-press timeout.
        frames(v.getRootView(), 40);
        touch(v.getRootView(), MotionEvent.ACTION_UP, x, y);
        // The popup the application showed last.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    /** Lets the screen run for n frames: time passes and the window is drawn. */
    private static void frames(View root, int n) {
        // At least 1 by 1, since a root not yet laid out has a size of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < n; i++) {
            // 16 ms is about one frame at 60 Hz.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    private static void until(View v, Callable<Boolean> condition) {
        await(() -> {
            // Draws a frame before each check.
            frames(v.getRootView(), 1);
            return condition.call();
        });
    }

    private static void until(Activity a, Callable<Boolean> condition) {
        // Draws through the activity's decor view.
        until(a.getWindow().getDecorView(), condition);
    }
}
