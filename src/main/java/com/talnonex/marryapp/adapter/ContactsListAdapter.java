package com.talnonex.marryapp.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.databinding.ItemContactsListFragmentBinding;
import com.talnonex.marryapp.fragment.ContactsListFragment;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ItemContactsListFragmentBinding bind;
        public Badge mBadge;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bind = DataBindingUtil.bind(itemView);

            mBadge = new QBadgeView(fragment.getActivity()).bindTarget(bind.lastMsg).setBadgeNumber(1);
            mBadge.setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            mBadge.setGravityOffset(15, 0, true);
        }
    }

    ContactsListFragment fragment;
    List<JSONObject> contacts;
    private int systemIconCount = 1;
    public ContactsListAdapter(List<JSONObject> contacts, ContactsListFragment fragment){
        this.contacts = contacts;
        this.fragment = fragment;
    }
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_list_fragment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.e("ZZZ",contacts.get(position).toJSONString());
        bindContacts(holder, position);
        bindBadgeListener(holder, position);
    }

    private void bindContacts(ViewHolder holder, int position) {
        JSONObject contact = contacts.get(position);

        Log.e("TTT", "?? " + contact.toJSONString());

        String picture = contact.getString("picture");
        String nickName = contact.getString("nickName");
        String messageContent = contact.getString("messageContent");
        String messageContentType = contact.getString("messageContentType");
        String messageTime = contact.getString("messageTime");
        Integer messageType = contact.getInteger("messageType");
        Integer type = contact.getInteger("type");

        if (picture == null) {
            picture = "";
        }
        if (nickName == null) {
            nickName = "";
        }
        holder.bind.nickName.setText(nickName);

        if (messageContentType != null) {
            if(messageType !=null && messageType == 1) {
                if (type != null) {
                    if (type == 1) {
                        holder.bind.lastMsg.setText("您撤回了一个消息");
                    } else if (type == 0) {
                        holder.bind.lastMsg.setText("对方撤回了一个消息");
                    }
                }
            }else if (messageContentType.contains("image")) {
                holder.bind.lastMsg.setText("【图片】");
            } else if (messageContentType.contains("audio")) {
                holder.bind.lastMsg.setText("【语音】");
            } else if (messageContentType.contains("system/wechat[notify]")) {
                if(type != null) {
                    if (type == 1) {
                        if (messageContent.equals("agree")) {
                            holder.bind.lastMsg.setText("【交换微信申请已通过】");
                        } else if (messageContent.equals("refuse")) {
                            holder.bind.lastMsg.setText("【你已拒绝了交换微信申请】");
                        }
                    } else if (type == 0) {
                        if (messageContent.equals("agree")) {
                            holder.bind.lastMsg.setText("【交换微信申请已通过】");
                        } else if (messageContent.equals("refuse")) {
                            holder.bind.lastMsg.setText("【对方已拒绝了你的交换微信申请】");
                        }
                    }
                }
            } else if (messageContentType.contains("system/wechat")) {
                if(type != null) {
                    if (type == 1) {
                        holder.bind.lastMsg.setText("【你发出了一条交换微信申请】");
                    } else if (type == 0) {
                        holder.bind.lastMsg.setText("【你收到了一条交换微信申请】");
                    }
                }
            }else {
                holder.bind.lastMsg.setText(messageContent);
            }
        }

        if (messageTime != null) {
            holder.bind.date.setText(messageTime);
        } else {
            holder.bind.date.setText("");
        }

        if(position < getSystemIconCount()){
            Glide.with(fragment).load(R.drawable.ic_xiehou_angel).crossFade().into(holder.bind.picture);
        } else {
            GlideFactory.load(fragment, picture).placeholder(R.drawable.ic_placeholder).dontAnimate().into(holder.bind.picture);
        }

        holder.mBadge.setBadgeNumber(contact.getInteger("notReadNum"));

    }

    private void bindBadgeListener(ViewHolder holder, int position) {
        holder.mBadge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                if (dragState == STATE_SUCCEED) {

                    JSONObject contact = contacts.get(position);

                    int notReadNum = contact.getInteger("notReadNum");
                    String userId = contact.getString("userId");

                    contact.put("notReadNum", 0);
                    fragment.updateNotReadNumTotal(-notReadNum);

                    //将与该联系人的消息全部标记为已读
                    MessageHelper.getInstance().changeAllMessagesReadByUserId(true, ToolUtils.addXieHouPrefix("" + ObjectHelper.getInstance().getUser().getId()), ToolUtils.addXieHouPrefix(userId));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public int getSystemIconCount() {
        return systemIconCount;
    }

    public List<JSONObject> getContacts() {
        return contacts;
    }
}
