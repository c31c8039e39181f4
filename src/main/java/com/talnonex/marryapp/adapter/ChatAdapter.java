/*
 * Binds a list of chat messages into a RecyclerView, drawing each row as a left or right bubble, a
 * centered notice, or a WeChat-exchange card, and wiring the clicks on each view. onBindViewHolder
 * loads the portraits, attaches long-click and portrait listeners through initListener, and then
 * calls init. init resets visibility and dispatches by messageType and content type to setVisible,
 * which calls initButton for the exchange cards. A single ValueAnimator and the volumes array are
 * shared by all rows, so only the audio bubble tapped last shows its volume bars, and playback
 * stops when the animator ends. Accepting or refusing an exchange changes the message's
 * messageType, redraws the row, stores the change through MessageHelper and sends a notify message
 * over the socket.
 */
package com.talnonex.marryapp.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.chat.ChatActivity;
import com.talnonex.marryapp.activity.common.ReadActivity;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.databinding.ChatItemBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.helper.WebSocketMsgHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.manager.AudioRecordManager;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.MessageUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.ShowWechatNumberDialog;
import com.talnonex.marryapp.view.dialog.SwitchWeChatDialog;
import com.talnonex.rippleimage.RippleImage;
import com.noober.menu.Display;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    /**
     * List supplied by the caller and indexed directly by adapter positions, so it must hold the
     * same items the RecyclerView was last notified about.
     */
    private List<Message> messages;
    private ChatActivity activity;
    private AudioRecordManager audioManager;
    /**
     * One animator for the whole adapter: it drives the volume bars of the bubble tapped last, and
     * its end stops audio playback.
     */
    private ValueAnimator animator;
    /**
     * Volume-bar views of the bubble currently playing; null until the first audio tap, and
     * setVolumeVisible does nothing while it is null.
     */
    private View[] volumes;
    /**
     * Narrowest audio bubble, 45dp in pixels, which is the width a zero-second clip gets.
     */
    private int minWidth;
    /**
     * Widest audio bubble: screen width minus 115dp, reached by a 30-second clip in setVisible.
     */
    private int maxChatLength;
    private FloatMenu floatMenu;
    /**
     * Menu labels. setPopup matches a chosen label back against this array: index 0 copies to the
     * clipboard and index 1 calls deleteMessage.
     */
    private String[] arrs;
    /**
     * Scratch list, cleared and refilled on every long-press with the labels that apply to that
     * message.
     */
    private List<String> tmp;
    /**
     * Current user, read once at construction; both WeChat checks query the server with its id.
     */
    private User user;
    /**
     * Created lazily on the first tap of the button that reveals a WeChat number, then kept for
     * the adapter's lifetime so its text is fetched only once.
     */
    private ShowWechatNumberDialog wechatNumberDialog;

    public ChatAdapter(List<Message> messages, ChatActivity activity) {
        this.audioManager = AudioRecordManager.getInstance();
        this.minWidth = ToolUtils.dip2px(45);
        this.arrs = new String[]{"复制", "撤回"};
        this.tmp = new ArrayList();
        this.messages = messages;
        this.activity = activity;
        // Must run before any bind, because the audio click handlers call animator.isRunning().
        this.initAnim();
        this.maxChatLength = ToolUtils.getMetrics().widthPixels - ToolUtils.dip2px(115);
        this.floatMenu = new FloatMenu(activity);
        this.user = ObjectHelper.getInstance().getUser();
    }

    private void initAnim() {
        // Values 0 to 3 over one second split each cycle into thirds: up to 1 shows one bar, up to
        // 2 shows two, up to 3 shows all three. setRepeatCount later repeats the cycle once per
        // second of audio.
        this.animator = ValueAnimator.ofFloat(0.0F, 3.0F);
        this.animator.setDuration(1000L);
        this.animator.addListener(new AnimatorListenerAdapter() {
            // Fires after the last repeat, or when end() is called on a new tap, so playback stops
            // together with the indicator.
            public void onAnimationEnd(Animator animation) {
                Log.e("TAG", "结束");
                ChatAdapter.this.audioManager.stopPlay();
            }
        });
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (value <= 1.0F) {
                    ChatAdapter.this.setVolumeVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                } else if (value <= 2.0F) {
                    ChatAdapter.this.setVolumeVisible(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                } else if (value <= 3.0F) {
                    ChatAdapter.this.setVolumeVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                }

            }
        });
    }

    private void setVolumeVisible(int v1, int v2, int v3) {
        if (this.volumes != null) {
            this.volumes[0].setVisibility(v1);
            this.volumes[1].setVisibility(v2);
            this.volumes[2].setVisibility(v3);
        }

    }

    /**
     * True when the second timestamp is more than 300000 ms (five minutes) after the first. For
     * example, 10:00:00 followed by 10:04:59 gives false, and 10:00:00 followed by 10:05:01 gives
     * true. Both strings must be in the form DateUtils.formatDate2Date parses.
     */
    private boolean isShowDateTime(String time1, String time2) {
        long date1 = DateUtils.formatDate2Date(time1, true).getTime();
        long date2 = DateUtils.formatDate2Date(time2, true).getTime();
        return date2 - date1 > 300000L;
    }

    /**
     * Lays out one row. messageType 1 becomes a centered notice with its time. messageType 0, 2
     * and 3 may get a date header and hand the bubble to setVisible, on the left for type 0 or the
     * right for type 1. Any other messageType leaves the row fully hidden by initViewVisibility.
     */
    private void init(final ViewHolder holder, int position) {
        final ChatItemBinding dataBinding = holder.dataBinding;
        final Message message = this.messages.get(position);
        int messageType = message.getMessageType();
        int type = message.getType();
        message.isFetch();
        Log.e("AAA", message.toString());
        // Recycled holders keep the visibility left by their previous message, so everything is
        // hidden first and each branch turns on only the views it needs.
        this.initViewVisibility(dataBinding);
        if (messageType != 0 && messageType != 2 && messageType != 3) {
            if (messageType == 1) {
                dataBinding.deleteLayout.setVisibility(View.VISIBLE);
                dataBinding.text2.setVisibility(View.VISIBLE);
                dataBinding.date2.setVisibility(View.VISIBLE);
                dataBinding.date2.setText(message.getTime());
                // Type 0 and type 1 get different notice texts in text2.
                if (type == 0) {
                    dataBinding.text2.setText("对方撤回了一个消息");
                } else if (type == 1) {
                    dataBinding.text2.setText("您撤回了一个消息");
                }
            }
        } else {
            // The first row always shows its time; a later row shows it only when more than five
            // minutes passed since the row above.
            if (position > 0) {
                Message preMessage = this.messages.get(position - 1);
                boolean isShow = this.isShowDateTime(preMessage.getTime(), message.getTime());
                if (isShow) {
                    dataBinding.date.setVisibility(View.VISIBLE);
                    dataBinding.date.setText(message.getTime());
                }
            } else {
                dataBinding.date.setVisibility(View.VISIBLE);
                dataBinding.date.setText(message.getTime());
            }

            // Both arrays keep the same order (text, audio icon, duration, bubble, image) because
            // setVisible addresses these views by index 0 to 4.
            final View[] views = new View[]{dataBinding.leftText, dataBinding.leftAudio, dataBinding.leftDuration, dataBinding.leftBubble, dataBinding.leftImage};
            View[] views2 = new View[]{dataBinding.rightText, dataBinding.rightAudio, dataBinding.rightDuration, dataBinding.rightBubble, dataBinding.rightImage};
            if (type == 0) {
                dataBinding.left.setVisibility(View.VISIBLE);
                this.setVisible(dataBinding, message, views, position);
            } else if (type == 1) {
                dataBinding.right.setVisibility(View.VISIBLE);
                this.setVisible(dataBinding, message, views2, position);
            }
        }

    }

    private void initViewVisibility(ChatItemBinding dataBinding) {
        dataBinding.left.setVisibility(View.GONE);
        dataBinding.right.setVisibility(View.GONE);
        dataBinding.date.setVisibility(View.GONE);
        dataBinding.deleteLayout.setVisibility(View.GONE);
        dataBinding.date2.setVisibility(View.GONE);
        dataBinding.text2.setVisibility(View.GONE);
        dataBinding.leftWeChatLayout.setVisibility(View.GONE);
        dataBinding.leftBtnLayout.setVisibility(View.GONE);
        dataBinding.leftWeChatContent.setVisibility(View.GONE);
        dataBinding.leftOption.setVisibility(View.GONE);
        dataBinding.leftLookWeChat.setVisibility(View.GONE);
    }

    /**
     * Shows one kind of content on the side given by views, chosen by substring matches on the
     * content type in a fixed order. The order matters: 'system/wechat[notify]' is tested before
     * 'system/wechat', because the shorter string is contained in the longer one and would
     * otherwise catch both.
     */
    private void setVisible(final ChatItemBinding bind, final Message message, View[] views, int position) {
        // Hides all five slots so only the chosen branch's views end up visible.
        for (View view : views) {
            view.setVisibility(View.GONE);
        }

        if (message.getContentType().contains("text")) {
            views[0].setVisibility(View.VISIBLE);
            views[3].setVisibility(View.VISIBLE);
            ((TextView) views[0]).setText(message.getContent());
        } else if (message.getContentType().contains("audio")) {
            views[1].setVisibility(View.VISIBLE);
            views[2].setVisibility(View.VISIBLE);
            views[3].setVisibility(View.VISIBLE);
            ((TextView) views[2]).setText(message.getDuration() + "s''");
            final double duration = message.getDuration();
            ViewGroup.LayoutParams params = views[2].getLayoutParams();
            // Width grows linearly from minWidth at 0 s to maxChatLength at 30 s. For example, on
            // a 1080 px screen at density 3, minWidth is 135 and maxChatLength is 735, so a 10 s
            // clip gets 135 + 10/30 × 600 = 335 px.
            params.width = (int) (this.minWidth + duration / 30.0D * (this.maxChatLength - this.minWidth));
            views[2].setLayoutParams(params);
            ((FrameLayout) views[1].getParent().getParent()).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Ending a running animation fires onAnimationEnd, which stops the clip still
                    // playing before this tap decides what to do.
                    if (ChatAdapter.this.animator.isRunning()) {
                        ChatAdapter.this.animator.end();
                    }

                    // A tap on the clip the manager already holds, matched by both hid and did,
                    // only stops it. Any other clip points volumes at this bubble's bars and
                    // starts playing.
                    if (message.getHid().equals(ChatAdapter.this.audioManager.getHid()) && message.getDid().equals(ChatAdapter.this.audioManager.getDid())) {
                        ChatAdapter.this.audioManager.stopPlay();
                    } else {
                        if (message.getType() == 0) {
                            ChatAdapter.this.volumes = new View[]{bind.voiceLeft1, bind.voiceLeft2, bind.voiceLeft3};
                        } else if (message.getType() == 1) {
                            ChatAdapter.this.volumes = new View[]{bind.voiceRight1, bind.voiceRight2, bind.voiceRight3};
                        }

                        ChatAdapter.this.audioManager.playAudio(message.getContent());
                        // A repeat count of N plays N+1 one-second cycles. A 4.6 s clip gives
                        // (int) 4, so five cycles run and playback is stopped about five seconds
                        // in.
                        ChatAdapter.this.animator.setRepeatCount((int) duration);
                        ChatAdapter.this.animator.start();
                    }

                }
            });
        } else if (message.getContentType().contains("image")) {
            views[3].setVisibility(View.GONE);
            views[4].setVisibility(View.VISIBLE);
            ((FrameLayout) views[4].getParent()).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(ChatAdapter.this.activity, ReadActivity.class);
                    intent.putExtra("data", message.getContent());
                    ChatAdapter.this.activity.startActivity(intent);
                }
            });
            // When getImageScale returns more than 1, the width is pinned to 40% of the screen and
            // the height wraps. Otherwise the height is pinned to that size and the width wraps.
            // On a 1080 px screen the pinned side is 432 px.
            double scale = ToolUtils.getImageScale(message.getContent());
            int fixedWidth = (int) (ToolUtils.getMetrics().widthPixels * 0.4);
            ViewGroup.LayoutParams params = views[4].getLayoutParams();
            if (scale > 1.0D) {
                params.width = fixedWidth;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = fixedWidth;
            }

            views[4].setLayoutParams(params);
            RippleImage image = (RippleImage) views[4];
            GlideFactory.load(this.activity, message.getContent()).into(image);
            // Status 2 sets the mask to '0%'. Status 3 either plays the image's animation or
            // clears the mask, depending on image.getType(). Other statuses leave the mask as it
            // was.
            if (message.getStatus() == 2) {
                image.setMask("0%");
            } else if (message.getStatus() == 3) {
                if (image.getType() > 0) {
                    image.animation();
                } else {
                    image.clearMask();
                }
            }
        } else if (message.getContentType().contains("system/wechat[notify]")) {
            // Notify messages replace both bubbles. An 'agree' from either side shows the left
            // card, whose button is wired by initButton type 2. A 'refuse' shows a centered notice
            // only for type 0. Any other case leaves the row blank.
            bind.left.setVisibility(View.GONE);
            bind.right.setVisibility(View.GONE);
            if (message.getType() == 1) {
                if (message.getContent().equals("agree")) {
                    bind.left.setVisibility(View.VISIBLE);
                    bind.leftContent.setVisibility(View.VISIBLE);
                    bind.leftWeChatLayout.setVisibility(View.VISIBLE);
                    bind.leftLookWeChat.setVisibility(View.VISIBLE);
                    bind.leftWeChatContent.setVisibility(View.GONE);
                    bind.leftWeChatTitle.setText("交换微信申请已通过");
                    this.initButton(bind, message, 2, position);
                }
            } else if (message.getType() == 0) {
                if (message.getContent().equals("agree")) {
                    bind.left.setVisibility(View.VISIBLE);
                    bind.leftContent.setVisibility(View.VISIBLE);
                    bind.leftWeChatLayout.setVisibility(View.VISIBLE);
                    bind.leftLookWeChat.setVisibility(View.VISIBLE);
                    bind.leftWeChatContent.setVisibility(View.GONE);
                    bind.leftWeChatTitle.setText("交换微信申请已通过");
                    this.initButton(bind, message, 2, position);
                } else if (message.getContent().equals("refuse")) {
                    bind.right.setVisibility(View.GONE);
                    bind.deleteLayout.setVisibility(View.VISIBLE);
                    bind.text2.setVisibility(View.VISIBLE);
                    bind.text2.setText("对方已拒绝了你的交换微信申请");
                }
            }
        } else if (message.getContentType().contains("system/wechat")) {
            // A type 1 request becomes a centered notice. A type 0 request becomes the left card
            // with the request text, and its messageType picks the footer: 2 and 3 show a fixed
            // status label, anything else shows the two buttons wired by initButton type 1.
            bind.left.setVisibility(View.GONE);
            bind.right.setVisibility(View.GONE);
            if (message.getType() == 1) {
                bind.right.setVisibility(View.GONE);
                bind.deleteLayout.setVisibility(View.VISIBLE);
                bind.text2.setVisibility(View.VISIBLE);
                bind.text2.setText("你发出了一条交换微信的申请");
            } else if (message.getType() == 0) {
                bind.left.setVisibility(View.VISIBLE);
                bind.leftContent.setVisibility(View.VISIBLE);
                bind.leftWeChatLayout.setVisibility(View.VISIBLE);
                bind.leftWeChatContent.setVisibility(View.VISIBLE);
                bind.leftWeChatContent.setText(message.getContent());
                if (message.getMessageType() == 2) {
                    bind.leftOption.setText("已同意");
                    bind.leftOption.setVisibility(View.VISIBLE);
                } else if (message.getMessageType() == 3) {
                    bind.leftOption.setText("已拒绝");
                    bind.leftOption.setVisibility(View.VISIBLE);
                } else {
                    bind.leftBtnLayout.setVisibility(View.VISIBLE);
                    this.initButton(bind, message, 1, position);
                }
            }
        }

    }

    /**
     * Type 1 wires the refuse and accept buttons of a pending request card; type 2 wires the
     * button that reveals the other user's WeChat number. position is captured here, so
     * notifyItemChanged redraws the row this card was bound at.
     */
    private void initButton(final ChatItemBinding binding, final Message message, int type, final int position) {
        if (type == 1) {
            binding.leftCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Setting messageType 3 before notifyItemChanged makes the redraw show the
                    // refused label instead of the buttons. The same value is then stored through
                    // updateMessageType, keyed by the user ids, hid and did, and a 'refuse' notify
                    // is sent over the socket.
                    message.setMessageType(3);
                    ChatAdapter.this.notifyItemChanged(position);
                    Message msg = WebSocketMsgHelper.getWebSocketMsgHelper().createMessage("system/wechat[notify]", message.getOtherUserId(), "refuse");
                    MessageHelper.getInstance().updateMessageType(message.getUserId(), message.getOtherUserId(), message.getMessageType(), message.getHid(), message.getDid());
                    WSListener.send(WebSocketMsgHelper.getWebSocketMsgHelper().createWeChatSendBody(msg, message.getHid()).toJSONString());
                }
            });
            binding.leftConfirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Before accepting, the current user's profile is fetched. A null or empty
                    // WeChat number first opens the entry dialog, and accept then runs only from
                    // that dialog's callback, so accepting waits until a number has been
                    // submitted.
                    XieHouRequestUtils.getUserInfo(activity, user.getId(), new Callback() {
                        public void onData(String result) {
                            Detail serverUser = JSON.parseObject(result, Detail.class);
                            String weChatNumber = serverUser.getWechatNumber();
                            if (weChatNumber != null && !weChatNumber.equals("")) {
                                this.accept();
                            } else {
                                ChatAdapter.this.addWeChatNumber(new Callback() {
                                    public void onData(String result) {
                                        accept();
                                    }
                                });
                            }

                        }

                        // Marks the request agreed (messageType 2) and redraws the row. It then
                        // builds an 'agree' notify message, broadcasts it under 'send', stores the
                        // new type and the notify message locally, and sends it over the socket.
                        private void accept() {
                            message.setMessageType(2);
                            ChatAdapter.this.notifyItemChanged(position);
                            Message msg = WebSocketMsgHelper.getWebSocketMsgHelper().createMessage("system/wechat[notify]", message.getOtherUserId(), "agree");
                            MessageUtils.broadcastMessage("send", JSON.toJSONString(msg));
                            MessageHelper.getInstance().updateMessageType(message.getUserId(), message.getOtherUserId(), message.getMessageType(), message.getHid(), message.getDid());
                            MessageHelper.getInstance().insertMessage(msg);
                            WSListener.send(WebSocketMsgHelper.getWebSocketMsgHelper().createWeChatSendBody(msg, message.getHid()).toJSONString());
                        }
                    });
                }
            });
        } else if (type == 2) {
            binding.leftLookWeChat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    this.checkWeChatNumber();
                }

                // Same profile check as the accept path: if the user has no WeChat number of their
                // own, one must be added through the dialog before the other user's number is
                // shown.
                private void checkWeChatNumber() {
                    XieHouRequestUtils.getUserInfo(activity, user.getId(), new Callback() {
                        public void onData(String result) {
                            Detail serverUser = JSON.parseObject(result, Detail.class);
                            String weChatNumber = serverUser.getWechatNumber();
                            if (weChatNumber != null && !weChatNumber.equals("")) {
                                this.showWeChatNumber();
                            } else {
                                ChatAdapter.this.addWeChatNumber(new Callback() {
                                    public void onData(String result) {
                                        showWeChatNumber();
                                    }
                                });
                            }

                        }

                        private void showWeChatNumber() {
                            if (wechatNumberDialog == null) {
                                wechatNumberDialog = new ShowWechatNumberDialog(activity);
                            }

                            // The other user's number is fetched only while the cached dialog has
                            // no text. Its hid loses the prefix and must then parse as an integer
                            // for getUserDetails.
                            if (wechatNumberDialog.getText() == null) {
                                String hid = message.getOtherUserId();
                                Integer userId = Integer.parseInt(ToolUtils.removeXieHouPrefix(hid));
                                XieHouRequestUtils.getUserDetails(activity, userId, new Callback() {
                                    public void onData(String result) {
                                        Detail detail = JSON.parseObject(result, Detail.class);
                                        wechatNumberDialog.setText(detail.getWechatNumber());
                                        wechatNumberDialog.show();
                                    }
                                });
                            } else {
                                wechatNumberDialog.show();
                            }

                        }
                    });
                }
            });
        }

    }

    /**
     * Opens the dialog for entering a WeChat number and calls callback.onData with an empty string
     * once addWeChat returns data. Input shorter than 6 characters shows a toast and keeps the
     * dialog open. Otherwise the dialog is dismissed as soon as the request is issued, without
     * waiting for its result.
     */
    private void addWeChatNumber(final Callback callback) {
        final SwitchWeChatDialog weChat = new SwitchWeChatDialog(this.activity);
        weChat.setConfirmListener(new SwitchWeChatDialog.OnClickListener() {
            public void onClick(String weChatString) {
                if (weChatString.length() < 6) {
                    ComponentUtils.showToast(activity, "请输入正确的微信格式");
                } else {
                    XieHouRequestUtils.addWeChat(activity, weChatString, new Callback() {
                        public void onData(String result) {
                            callback.onData("");
                        }
                    });
                    weChat.dismiss();
                }

            }
        });
        weChat.show();
    }

    @NonNull
    public ChatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false);
        return new ChatAdapter.ViewHolder(view);
    }

    /**
     * The left portrait is a bundled drawable when the other user id is the literal '[xiehou]0'
     * and the row is type 0; every other row loads the activity's leftPortrait. Listeners are
     * attached before init lays out the row.
     */
    public void onBindViewHolder(@NonNull ChatAdapter.ViewHolder holder, int position) {
        Log.e("GGG", this.messages.get(position).toString());
        Message message = this.messages.get(position);
        if (message.getOtherUserId().equals("[xiehou]0") && message.getType() == 0) {
            Glide.with(this.activity).load(R.drawable.ic_xiehou_angel).into(holder.dataBinding.leftPortrait);
        } else {
            GlideFactory.load(this.activity, this.activity.leftPortrait).into(holder.dataBinding.leftPortrait);
        }

        GlideFactory.load(this.activity, this.activity.rightPortrait).into(holder.dataBinding.rightPortrait);
        this.initListener(holder, position);
        this.init(holder, position);
    }

    /**
     * Builds the long-press menu. The copy label is added only for content types containing
     * 'text', and the recall label only for the user's own messages (type 1) sent less than 300000
     * ms ago. For example, an own image sent 2 minutes ago gets only recall, while one sent 6
     * minutes ago gets no vibration and no menu at all.
     */
    private void setPopup(final Message message) {
        this.tmp.clear();
        if (message.getContentType().contains("text")) {
            this.tmp.add(this.arrs[0]);
        }

        if (message.getType() == 1) {
            long now = (new Date()).getTime();
            long messageTime = DateUtils.formatDate2Date(message.getTime(), true).getTime();
            if (now - messageTime < 300000L) {
                this.tmp.add(this.arrs[1]);
            }
        }

        if (this.tmp.size() != 0) {
            ToolUtils.vibrateOnShot(GlobalApplication.getContext(), new long[]{0L, 100L});
            final String[] strings = this.tmp.toArray(new String[this.tmp.size()]);
            this.floatMenu.items(Display.dip2px(this.activity, 100.0F), strings);
            this.floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                // position indexes strings, not the adapter. The chosen label is compared with
                // arrs, so the action does not depend on which labels were filtered out.
                public void onClick(View v, int position) {
                    ChatAdapter.this.floatMenu.dismiss();
                    String str = strings[position];
                    if (ChatAdapter.this.arrs[0].equals(str)) {
                        // Copies the raw message content as plain text to the system clipboard.
                        ClipboardManager cm = (ClipboardManager) ChatAdapter.this.activity.getSystemService("clipboard");
                        ClipData clipData = ClipData.newPlainText("Label", message.getContent());
                        cm.setPrimaryClip(clipData);
                        ComponentUtils.showToast(ChatAdapter.this.activity, "已复制");
                    } else if (ChatAdapter.this.arrs[1].equals(str)) {
                        WebSocketMsgHelper.getWebSocketMsgHelper().deleteMessage(message);
                    }

                }
            });
            // Shown at activity.point, so the menu appears wherever the activity last recorded
            // that point.
            this.floatMenu.show(this.activity.point);
        }
    }

    /**
     * The long-press goes on the content view of whichever side the message uses. Only type 0 rows
     * also get a portrait click, which loads the other user's details and opens
     * PersonalInformationActivity with the raw result under 'data'.
     */
    private void initListener(ChatAdapter.ViewHolder holder, int position) {
        final Message message = this.messages.get(position);
        int type = message.getType();
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                ChatAdapter.this.setPopup(message);
                // Returning false reports the long-press as not consumed to the view.
                return false;
            }
        };
        if (type == 0) {
            holder.dataBinding.leftPortrait.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String userId = message.getOtherUserId();
                    // After the prefix is removed the id must be numeric, or Integer.parseInt
                    // throws.
                    userId = ToolUtils.removeXieHouPrefix(userId);
                    XieHouRequestUtils.getUserDetails(activity, Integer.parseInt(userId), new Callback() {
                        public void onData(String result) {
                            Intent intent = new Intent(activity, PersonalInformationActivity.class);
                            intent.putExtra("data", result);
                            activity.startActivity(intent);
                        }
                    });
                }
            });
            holder.dataBinding.leftContent.setOnLongClickListener(longClickListener);
        } else if (type == 1) {
            holder.dataBinding.rightContent.setOnLongClickListener(longClickListener);
        }

    }

    /**
     * Counts the list held by reference from the constructor, so the caller's changes count here
     * once the adapter is notified.
     */
    public int getItemCount() {
        return this.messages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ChatItemBinding dataBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the generated ChatItemBinding to the inflated chat_item view, so every bind
            // reuses these references instead of looking views up.
            this.dataBinding = DataBindingUtil.bind(itemView);
        }
    }
}
