/*
 * Runs a one-to-one chat screen with one other user: text, emoji, voice clips and images. Messages
 * move through a local broadcast bus keyed by "send", "receive", "sendSuccess" and "delete". The
 * four Action fields subscribe to it and keep the shared model.messages list and its adapter in
 * step. Setup waits for the audio and storage permissions, then loads the stored history. Outgoing
 * messages are stored locally and broadcast, then sent over the WebSocket. Voice clips and images
 * are first uploaded through OSSHelper.
 */
package com.talnonex.marryapp.activity.chat;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.common.ReportActivity;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.activity.info.VIPInformationActivity;
import com.talnonex.marryapp.adapter.ChatAdapter;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityChatBinding;
import com.talnonex.marryapp.entity.Action;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.helper.WebSocketMsgHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.interf.ProgressListener;
import com.talnonex.marryapp.newhttp.OSSHelper;
import com.talnonex.marryapp.newhttp.utils.NetworkUtils;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.AnimUtils;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.MessageUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.util.WindowSoftModeAdjustResizeExecutor;
import com.talnonex.marryapp.view.BackEditText;
import com.talnonex.marryapp.view.button.AudioRelativeLayout;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.talnonex.rippleimage.RippleImage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Description:聊天界面
 */
public class ChatActivity extends BaseActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        EmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Id of the chat partner, without the prefix that ToolUtils adds. While it is "0", the server
     * permission check before sending is skipped and the top menu is hidden.
     */
    public String otherUserId = "0";
    public String nickName = "";
    public String leftPortrait;
    public String rightPortrait;
    /**
     * Raw screen coordinates of the most recent finger-down, refreshed by dispatchTouchEvent. The
     * field is public, so other classes can read it.
     */
    public Point point = new Point();
    public ActivityChatBinding dataBinding;
    private AlertDialog dialog;
    private ChatModelView model;
    private ObjectAnimator floatBtnAnimator;
    private ChatAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Pending delayed-scroll thread used by scrollToBottom. It is null when no scroll is waiting.
     */
    private Thread bottomThread;
    private User user;
    private final RxPermissions rxPermissions = new RxPermissions(this);
    private List<Uri> mSelected;
    /**
     * Called by the voice button on each state change; only state 4 leads to a send. Before
     * uploading, it goes through the same gate as text and images: a network check, then a server
     * check unless otherUserId is "0". If the server refuses, the VIP prompt dialog is shown
     * instead.
     */
    public AudioRelativeLayout.OnStateChangeListener listener = new AudioRelativeLayout.OnStateChangeListener() {

        @Override
        public void stateChange(int state, AudioRelativeLayout audioRelativeLayout, int audioSeconds) {

            if (state == 4) {
                if (!NetworkUtils.isConnected(ChatActivity.this)) {
                    ComponentUtils.showToast(ChatActivity.this, "网络开小差了，请重新发送");
                    return;
                }
                if (!otherUserId.equals("0")) {
                    XieHouRequestUtils.isSendMessage(ChatActivity.this, Integer.valueOf(otherUserId), new Callback() {
                        @Override
                        public void onData(String s) {
                            if (JSON.parseObject(s).getBoolean("success")) {
                                uploadAudio(audioRelativeLayout, audioSeconds);
                            } else {
                                dialog.show();
                            }
                        }
                    });
                } else {
                    uploadAudio(audioRelativeLayout, audioSeconds);
                }
            }
        }
    };

    /**
     * Records where each gesture starts before normal dispatch, so the position is known even when
     * a child view consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = ((int) event.getRawX());
            point.y = ((int) event.getRawY());
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Handles a "delete" event. The event applies only when this conversation's prefixed id is its
     * sender or receiver. The message matching both hid and did is turned into type 1 and rebound.
     * Only the first match is changed. If it is the last row, the list also scrolls to the bottom
     * so the changed row stays in view.
     */
    private Action<String> deleteAction = new Action<String>() {

        @Override
        public void onNext(String s) {
            JSONObject jsonObject = JSON.parseObject(s);
            String otherXieHouId = ToolUtils.addXieHouPrefix(otherUserId);
            String senderId = jsonObject.getString("sender");
            String receiverId = jsonObject.getString("receiver");
            if (otherXieHouId.equals(senderId) || otherXieHouId.equals(receiverId)) {
                String hid = jsonObject.getString("hid");
                String did = jsonObject.getString("did");

                for (int i = 0; i < model.messages.size(); i++) {
                    Message message = model.messages.get(i);
                    if (message.getHid().equals(hid) && message.getDid().equals(did)) {
                        message.setMessageType(1);
                        adapter.notifyItemChanged(i);
                        if (i == model.messages.size() - 1) {
                            dataBinding.recycler.scrollToPosition(model.messages.size() - 1);
                            scrollToBottom();
                        }
                        break;
                    }
                }

            }
        }
    };

    /**
     * Handles a "receive" event for this partner only. Fetched history is put at index 0, and the
     * former first row, now at index 1, is rebound. A live message first marks the whole
     * conversation as read in the database, then is appended and scrolled into view.
     */
    private Action<String> receiveAction = new Action<String>() {
        @Override
        public void onNext(String s) {
            Message message = JSON.parseObject(s, Message.class);
            String msgUserId = ToolUtils.removeXieHouPrefix(message.getOtherUserId());
            if (msgUserId.equals(otherUserId)) {
                if (message.isFetch()) {
                    if (adapter == null) {
                        return;
                    }
                    model.messages.add(0, message);
                    adapter.notifyItemInserted(0);
                    if (model.messages.size() > 1) {
                        adapter.notifyItemChanged(1);
                    }
                } else {
                    MessageHelper.getInstance().changeAllMessagesReadByUserId(true, message.getUserId(), message.getOtherUserId());
                    // Before the history query returns, the stored message arrives with its result.
                    if (adapter == null) {
                        return;
                    }
                    model.messages.add(message);
                    adapter.notifyItemInserted(model.messages.size() - 1);
                    dataBinding.recycler.scrollToPosition(model.messages.size() - 1);
                    scrollToBottom();
                }

            }
        }
    };

    /**
     * Appends outgoing text and audio messages that belong to this partner, and only once the
     * adapter exists. Image messages are skipped here because uploadImage already adds them to the
     * list itself.
     */
    private Action<String> sendAction = new Action<String>() {
        @Override
        public void onNext(String s) {
            Message message = JSON.parseObject(s, Message.class);
            if (message.getContentType().contains("image")) {

            } else {
                String msgUserId = ToolUtils.removeXieHouPrefix(message.getOtherUserId());
                if (msgUserId.equals(otherUserId) && adapter != null) {
                    model.messages.add(message);
                    adapter.notifyItemInserted(model.messages.size() - 1);
                    dataBinding.recycler.scrollToPosition(model.messages.size() - 1);
                    scrollToBottom();
                }
            }

        }
    };

    /**
     * Handles a "sendSuccess" acknowledgement from the newest message backwards, so recent sends
     * are found quickly. Only an image message whose hid and did both match has its status set and
     * its row rebound. At most one row changes.
     */
    private Action<String> confirmAction = new Action<String>() {
        @Override
        public void onNext(String s) {
            JSONObject jsonObject = JSON.parseObject(s);
            String hid = jsonObject.getString("hid");
            String did = jsonObject.getString("did");
            int status = jsonObject.getIntValue("status");

            for (int i = model.messages.size() - 1; i >= 0; i--) {
                Message message = model.messages.get(i);

                if (message.getContentType().contains("image")) {
                    if (hid.equals(message.getHid()) && did.equals(message.getDid())) {
                        message.setStatus(status);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }

            }

        }
    };

    /**
     * The message keeps the local file path until the upload finishes. The broadcast makes
     * sendAction show it right away, and it is stored before the upload starts. The upload result
     * is then passed to sendFileByWebSocket. Upload progress is not shown for audio.
     */
    private void uploadAudio(AudioRelativeLayout audioRelativeLayout, int duration) {
        String audioPath = audioRelativeLayout.getAudioPath();

        final Message message = WebSocketMsgHelper.getWebSocketMsgHelper()
                .createMessage("audio/*", otherUserId, audioPath);
        message.setDuration(duration);
        MessageUtils.broadcastMessage("send", JSON.toJSONString(message));
        MessageHelper.getInstance().insertMessage(message);

        OSSHelper.getInstance().uploadFileToO1(this, message,
                new ProgressListener() {
                    @Override
                    public void onProgress(long writeLen, long total) {

                    }
                },
                new Callback() {
                    @Override
                    public void onData(String data) {
                        sendFileByWebSocket(data, message);
                    }
                });
    }

    /**
     * The layout is bound before checkPermission, because the permission callback goes on to use
     * dataBinding. All other setup waits in initData until permission is granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        checkPermission();
    }

    /**
     * Order matters here. The partner id must be set before the subscriptions and the history
     * query, because both compare against it. initDialog must run after user is set. If there is
     * no intent, everything after the soft-input helper is skipped.
     */
    private void initData() {
        WindowSoftModeAdjustResizeExecutor.assistActivity(ChatActivity.this);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String data = intent.getStringExtra("data");
        JSONObject jsonData = JSON.parseObject(data);

        removeBadge(jsonData);

        user = ObjectHelper.getInstance().getUser();

        this.otherUserId = jsonData.getString("userId");
        this.nickName = jsonData.getString("nickName");
        leftPortrait = jsonData.getString("picture");
        rightPortrait = ObjectHelper.getInstance().getUser().getPicture();

        MessageUtils.subscribe("receive", receiveAction);
        MessageUtils.subscribe("sendSuccess", confirmAction);
        MessageUtils.subscribe("delete", deleteAction);
        MessageUtils.subscribe("send", sendAction);

        model = new ChatModelView(this);
        dataBinding.setModel(model);

        anim();
        dataBind();
        initListener();
        initEmojicons();
        checkKeyboardHeight();
        initDialog();
    }

    /**
     * The refusal dialog is only built for users whose VIP flag is not 1. Its right button opens
     * the VIP screen; the left one just closes it.
     */
    private void initDialog() {

        if (user.getIsVipUser() != 1) {
            dialog = new AlertDialog(this);
            dialog.setMode(2);
            dialog.setRealText("开通VIP会员服务，才能没有聊天次数限制");
            dialog.setLeftText("狠心放弃");
            dialog.setLeftTextColor(Color.parseColor("#444444"));
            dialog.setRightText("开通会员");
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolUtils.startJsonIntent(null, ChatActivity.this, VIPInformationActivity.class);
                }
            });
        }
    }

    /**
     * Clears the unread badge for this partner in the contacts list of the running
     * ExhibitionActivity.
     */
    private void removeBadge(JSONObject jsonObject) {
        AppManager.getInstance().getActivity(ExhibitionActivity.class)
                .contactsListFragment.removeBadge(jsonObject.getString("userId"));
    }

    /**
     * Both permissions are requested together, and the consumer gets one combined result. A
     * refusal shows a toast and closes the screen. A grant runs initData and makes the voice
     * button not clickable.
     */
    private void checkPermission() {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {

                            initData();
                            dataBinding.audio.setClickable(false);

                        } else {
                            ComponentUtils.showToast(ChatActivity.this, "您必须开启此权限，才可以聊天");
                            finish();
                        }
                    }
                });
    }

    /**
     * Measures the soft keyboard height. Each layout pass computes the gap between the root height
     * and the bottom of the visible frame. The smallest gap seen is the keyboard-hidden state and
     * the largest is the keyboard-shown state. For example, a minimum of 96 and a maximum of 800
     * give an emoji panel of 704. Nothing changes until the keyboard has been seen at least once,
     * because until then min equals max.
     */
    private void checkKeyboardHeight() {
        dataBinding.text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private int min = Integer.MAX_VALUE;
            private int max = Integer.MIN_VALUE;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                dataBinding.text.getWindowVisibleDisplayFrame(r);

                int screenHeight = dataBinding.text.getRootView().getHeight();

                int heightDifference = screenHeight - r.bottom;

                if (heightDifference < min) {
                    min = heightDifference;
                }

                if (heightDifference > max) {
                    max = heightDifference;
                }

                if (min < max) {

                    ViewGroup.LayoutParams layoutParams = dataBinding.emojicons.getLayoutParams();
                    layoutParams.height = max - min;
                    dataBinding.emojicons.setLayoutParams(layoutParams);

                    // The height is saved so initEmojicons can size the panel on later visits
                    // before the keyboard ever opens.
                    SpUtil.saveOrUpdate("emoji", (max - min) + "");
                }

            }
        });
    }

    /**
     * Removes the same four keys subscribed in initData, so the bus stops calling into this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        MessageUtils.unsubscribe("receive", receiveAction);
        MessageUtils.unsubscribe("sendSuccess", confirmAction);
        MessageUtils.unsubscribe("delete", deleteAction);
        MessageUtils.unsubscribe("send", sendAction);

        super.onDestroy();
    }

    /**
     * If the emoji panel is open, back closes it and stays on the screen.
     */
    @Override
    public void onBackPressed() {
        if (dataBinding.emojicons.getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The panel is sized in a posted runnable so its layout params exist by then. The saved height
     * is applied only when one was stored earlier by checkKeyboardHeight.
     */
    private void initEmojicons() {
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commit();

        dataBinding.emojicons.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = dataBinding.emojicons.getLayoutParams();

                String emoji = SpUtil.find("emoji");
                if (emoji != null) {
                    layoutParams.height = Integer.parseInt(emoji);
                    dataBinding.emojicons.setLayoutParams(layoutParams);
                }
            }
        });

    }

    /**
     * Returns the input area to its plain state: the emoji panel is hidden and the emoji icon is
     * shown in place of type2. The floating menu fades out only if it is fully visible.
     */
    public void reset() {
        dataBinding.emojicons.setVisibility(View.GONE);
        dataBinding.emojiIcon.setVisibility(View.VISIBLE);
        dataBinding.type2.setVisibility(View.GONE);

        if (dataBinding.floatMenu.getAlpha() == 1f) {
            floatBtnAnimator.setFloatValues(1f, 0f);
            floatBtnAnimator.start();
        }
    }

    /**
     * Each touch listener returns false, so the list still scrolls and the text field still takes
     * focus and the cursor normally.
     */
    private void initListener() {
        //聊天界面触摸键盘消失
        dataBinding.recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputBorderKey(v);
                reset();
                return false;
            }
        });

        //输入框触摸键盘弹出
        dataBinding.text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    textFocus(v);
                }

                return false;
            }
        });

        //输入框文字监听
        dataBinding.text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows the send button while there is text, and the photo button otherwise. send()
            // relies on this, because it only sends while the send button is visible.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (dataBinding.text.getText().length() > 0) {
                    dataBinding.send.setVisibility(View.VISIBLE);
                    dataBinding.photo.setVisibility(View.GONE);
                } else {
                    dataBinding.send.setVisibility(View.GONE);
                    dataBinding.photo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //语音发送监听
        dataBinding.audio.setStateChangeListener(listener);

        //返回键监听
        dataBinding.text.setListener(new BackEditText.OnKeyListener() {
            // Returning true consumes the key, so back closes the emoji panel instead of reaching
            // the activity.
            @Override
            public boolean onKey() {
                if (dataBinding.emojicons.getVisibility() == View.VISIBLE) {
                    reset();
                    return true;
                }
                return false;
            }
        });

        //rv上拉加载更多
        dataBinding.loadLayout.setListener(new RefreshLoadLayout.OnChangeListener() {
            // Status 3 is the one acted on. History is requested only when the pull went further
            // than 35 dp. The fetch is anchored on the hid of the oldest shown message; it is null
            // when the list is empty. Fetched messages come back through receiveAction.
            @Override
            public void change(RefreshLoadLayout view, int y, int translationY, int status) {
                if (status == 3) {

                    if (y > ToolUtils.dip2px(35)) {
                        String hid = null;
                        if (model.messages.size() > 0) {
                            hid = model.messages.get(0).getHid();
                        }
                        String instruction = WebSocketMsgHelper.getWebSocketMsgHelper().createFetchHistory(otherUserId, hid);
                        WSListener.send(instruction);
                    }

                    //完成动画后，没有收到消息，还是想让动画滑上去
                    dataBinding.loadLayout.finish();

                }
            }
        });
    }

    //输入框获取焦点
    public void textFocus(View v) {
        // The keyboard is raised first and the emoji panel is hidden 100 ms later. This is the
        // reverse order of showEmojicons.
        showInputBorderKey(v);
        if (dataBinding.emojicons.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dataBinding.emojicons.setVisibility(View.GONE);
                }
            }, 100);
        }

        dataBinding.emojiIcon.setVisibility(View.VISIBLE);
        dataBinding.type2.setVisibility(View.GONE);
    }

    //隐藏输入界面的软键盘
    public void hideInputBorderKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //显示输入界面的软键盘
    public void showInputBorderKey(View view) {
        // The view argument is not used; the keyboard is always requested for the chat text field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(dataBinding.text, 0);
        }
    }

    private void dataBind() {
        initDatabase();
    }

    /**
     * The query callback replaces model.messages and hands that same list to a new ChatAdapter.
     * Later add() calls on model.messages reach the adapter, as long as the list is not replaced
     * again. Until this callback runs, adapter is null, which the Action handlers check for.
     */
    private void initDatabase() {

        MessageHelper.getInstance().queryAllMessagesByUserId(ToolUtils.addXieHouPrefix("" + ObjectHelper.getInstance().getUser().getId()), ToolUtils.addXieHouPrefix(otherUserId), new Consumer<List<Message>>() {
            @Override
            public void accept(List<Message> messages) throws Exception {
                ChatActivity.this.model.messages = messages;

                ChatActivity.this.adapter = new ChatAdapter(ChatActivity.this.model.messages, ChatActivity.this);
                ChatActivity.this.manager = new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.VERTICAL, false);
                ChatActivity.this.dataBinding.recycler.setLayoutManager(manager);
                ChatActivity.this.dataBinding.recycler.setAdapter(ChatActivity.this.adapter);
                ((SimpleItemAnimator) ChatActivity.this.dataBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

                dataBinding.title.setText(nickName);

                if (messages.size() > 0) {
                    dataBinding.recycler.scrollToPosition(ChatActivity.this.model.messages.size() - 1);
                    scrollToBottom();
                }
            }
        });

        if (otherUserId.equals("0")) {
            dataBinding.menu.setVisibility(View.GONE);
        }
    }

    /**
     * One alpha animator of 300 ms is created here and reused. Callers set its direction with
     * setFloatValues before each start.
     */
    private void anim() {
        floatBtnAnimator = AnimUtils.objectAnim(dataBinding.floatMenu, "alpha"
                , 300, 0f, 1f);
    }

    /**
     * Toggles the floating menu and ignores taps while a fade is running. It fades in only from an
     * alpha of exactly 0 and brings the menu to the front first so it draws above the list. Any
     * other alpha fades it out.
     */
    public void showMenu() {
        if (floatBtnAnimator.isRunning()) {
            return;
        }

        if (dataBinding.floatMenu.getAlpha() == 0) {
            dataBinding.floatMenu.bringToFront();
            floatBtnAnimator.setFloatValues(0f, 1f);
        } else {
            floatBtnAnimator.setFloatValues(1f, 0f);
        }

        floatBtnAnimator.start();
    }

    /**
     * Same gate as voice and images: a network check first, then a server permission check unless
     * otherUserId is "0".
     */
    public void sendMessage() {
        if (!NetworkUtils.isConnected(ChatActivity.this)) {
            ComponentUtils.showToast(ChatActivity.this, "网络开小差了，请重新发送");
            return;
        }

        if (!otherUserId.equals("0")) {
            XieHouRequestUtils.isSendMessage(ChatActivity.this, Integer.valueOf(otherUserId), new Callback() {
                @Override
                public void onData(String s) {
                    if (JSON.parseObject(s).getBoolean("success")) {
                        send();
                    } else {
                        dialog.show();
                    }
                }
            });
        } else {
            send();
        }
    }

    private void send() {
        // Text is sent only while the text field and the send button are both visible. The field
        // is cleared before sending. The broadcast adds the message to the list through
        // sendAction. It is stored before it goes out, so the server's ack finds its row.
        if (dataBinding.text.getVisibility() == View.VISIBLE && dataBinding.send.getVisibility() == View.VISIBLE) {
            String content = dataBinding.text.getText().toString();
            if (content.length() > 0) {
                dataBinding.text.setText("");

                final Message message = WebSocketMsgHelper.getWebSocketMsgHelper().createMessage("text/plain", otherUserId, content);
                MessageUtils.broadcastMessage("send", JSON.toJSONString(message));
                MessageHelper.getInstance().insertMessage(message);
                String instruction = WebSocketMsgHelper.getWebSocketMsgHelper().createSendBody(message).toJSONString();
                WSListener.send(instruction);
            }
        }
    }

    /**
     * Debounces scroll requests. Each call interrupts and drops any waiting thread, which ends in
     * the catch block without scrolling. It then recurses once to start a fresh thread that sleeps
     * 500 ms. For example, calls at 0 ms and 200 ms give a single smooth scroll at about 700 ms.
     * The scroll runs on the UI thread, and only when there are messages.
     */
    public void scrollToBottom() {
        if (bottomThread == null) {
            bottomThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (model.messages.size() > 0) {
                                    dataBinding.recycler.smoothScrollToPosition(model.messages.size() - 1);
                                    bottomThread.interrupt();
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                    }
                }
            });

            bottomThread.start();
        } else {
            if (!bottomThread.isInterrupted()) {
                bottomThread.interrupt();
            }

            bottomThread = null;

            scrollToBottom();
        }

    }

    public void bounceEmojicons(View v) {
        Log.e("TTT", "bounce");
        showEmojicons(v);
    }

    /**
     * Focus moves to the text field so emoji input lands there, but the keyboard is hidden. The
     * panel appears 100 ms later.
     */
    private void showEmojicons(View v) {
        dataBinding.text.requestFocus();
        hideInputBorderKey(v);

        dataBinding.emojiIcon.setVisibility(View.GONE);
        dataBinding.type2.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dataBinding.emojicons.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(dataBinding.text);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(dataBinding.text, emojicon);
    }

    /**
     * Only request code 3 with RESULT_OK is handled; upload reads its data as a Matisse selection.
     * It uses the same network and server checks as the other send paths before uploading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (!NetworkUtils.isConnected(ChatActivity.this)) {
                ComponentUtils.showToast(ChatActivity.this, "网络开小差了，请重新发送");
                return;
            }

            if (!otherUserId.equals("0")) {
                XieHouRequestUtils.isSendMessage(ChatActivity.this, Integer.valueOf(otherUserId), new Callback() {
                    @Override
                    public void onData(String s) {
                        if (JSON.parseObject(s).getBoolean("success")) {
                            upload(intent);
                        } else {
                            dialog.show();
                        }
                    }
                });
            } else {
                upload(intent);
            }
        }
    }

    /**
     * Each selected Uri is converted to a file path and uploaded on its own, so each image becomes
     * a separate message.
     */
    private void upload(Intent intent) {
        mSelected = Matisse.obtainResult(intent);

        for (int i = 0; i < mSelected.size(); i++) {
            uploadImage(CameraUtils.getPath(this, mSelected.get(i)));
        }
    }

    /**
     * Images are added to the list here, not through sendAction, so the row position is known for
     * progress updates. The position is fixed at the time of insertion.
     */
    private void uploadImage(String path) {
        final Message message = WebSocketMsgHelper.getWebSocketMsgHelper().createMessage("image/*", otherUserId, path);

        model.messages.add(message);
        final int position = model.messages.size() - 1;
        adapter.notifyItemInserted(model.messages.size() - 1);

        MessageUtils.broadcastMessage("send", JSON.toJSONString(message));
        MessageHelper.getInstance().insertMessage(message);

        OSSHelper.getInstance().uploadFileToO1(this, message,
                new ProgressListener() {
                    @Override
                    public void onProgress(final long writeLen, final long total) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // findViewByPosition returns null while the row is off screen, and
                                // that progress update is then dropped. The mask shows writeLen *
                                // 100 / total in integer math; 512 of 2048 gives "25%". A finished
                                // upload shows "99%", and the row's final status comes from
                                // confirmAction.
                                View child = dataBinding.recycler.getLayoutManager().findViewByPosition(position);
                                Log.e("AAAAAAAAA", child + "");
                                if (child != null) {
                                    RippleImage rightImage = ((ChatAdapter.ViewHolder) dataBinding.recycler.getChildViewHolder(child)).dataBinding.rightImage;
                                    if (writeLen < total) {
                                        rightImage.setMask(writeLen * 100 / total + "%");
                                    } else {
                                        rightImage.setMask("99%");
                                    }
                                }
                            }
                        });
                    }
                },
                new Callback() {
                    @Override
                    public void onData(String data) {
                        sendFileByWebSocket(data, message);
                    }
                });
    }

    /**
     * Reads the upload result. Only the element at index 2 of the "success" array is used. For
     * each key in it, the content type and content are read. A copy of the message is made through
     * a JSON round trip, given these values and sent, so the stored message keeps its local path.
     * The original does take on the content type. If the array is missing, nothing is sent.
     */
    private void sendFileByWebSocket(String result, Message message) {
        JSONObject success = JSON.parseObject(result);
        JSONArray array = success.getJSONArray("success");

        if (array != null) {
            JSONObject jsonObject = array.getJSONObject(2);

            for (String str : jsonObject.keySet()) {
                JSONObject json = jsonObject.getJSONObject(str);
                String contentType = json.getString("content-type");
                String content = json.getString("content");

                message.setContentType(contentType);
                Message temp = JSON.parseObject(JSON.toJSONString(message), Message.class);
                temp.setContent(content);
                temp.setContentType(contentType);
                String instruction = WebSocketMsgHelper.getWebSocketMsgHelper().createSendBody(temp).toJSONString();
                WSListener.send(instruction);
            }
        }
    }

    /**
     * Acts only while the menu is fully visible, and fades it out. When the partner's details
     * arrive, any open PersonalInformationActivity is finished through AppManager before a new one
     * is started with the details.
     */
    public void watch() {
        if (dataBinding.floatMenu.getAlpha() == 1f) {
            floatBtnAnimator.setFloatValues(1f, 0f);
            floatBtnAnimator.start();

            XieHouRequestUtils.getUserDetails(this, Integer.parseInt(otherUserId), new Callback() {
                @Override
                public void onData(String data) {
                    AppManager.getInstance().finishActivity(PersonalInformationActivity.class);
                    Intent intent = new Intent(ChatActivity.this, PersonalInformationActivity.class);
                    intent.putExtra("data", data);

                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fades the visible menu and opens the report screen with the partner id as an int.
     */
    public void report() {
        if (dataBinding.floatMenu.getAlpha() == 1f) {
            floatBtnAnimator.setFloatValues(1f, 0f);
            floatBtnAnimator.start();

            Intent intent = new Intent(ChatActivity.this, ReportActivity.class);
            intent.putExtra("userId", Integer.parseInt(otherUserId));

            startActivity(intent);
        }
    }

    /**
     * Unlike watch and report, the menu fades only after the server answers, and then a
     * confirmation toast is shown.
     */
    public void shield() {
        if (dataBinding.floatMenu.getAlpha() == 1f) {
            XieHouRequestUtils.shield(this, Integer.parseInt(otherUserId), new Callback() {
                @Override
                public void onData(String data) {
                    floatBtnAnimator.setFloatValues(1f, 0f);
                    floatBtnAnimator.start();
                    ComponentUtils.showToast(ChatActivity.this, "拉黑成功");
                }
            });
        }
    }
}
