package com.talnonex.marryapp.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.adapter.ContactsListAdapter;
import com.talnonex.marryapp.databinding.FragmentContactListBinding;
import com.talnonex.marryapp.entity.Action;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.manager.LeftSlideLinearManager;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.MessageUtils;
import com.talnonex.marryapp.util.ToolUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages tab: one row per conversation, newest first, after the system contact "0". Rows come
 * from the last stored message of each peer (reloaded on every resume); live "receive"/"send"
 * broadcasts update the row of their peer in place. notReadNumTotal is the sum of the rows'
 * unread counts and drives the tab badge.
 */
public class ContactsListFragment extends Fragment {

    public FragmentContactListBinding dataBinding;
    private ContactsListModelView model;
    private ContactsListAdapter adapter;
    public int notReadNumTotal;
    /**
     * nickName and picture of each peer, by user id, fetched once per peer.
     */
    private Map<String, JSONObject> users = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, container, false);
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (model == null) {
            model = new ContactsListModelView(this);
        }
        dataBinding.setModel(model);
        dataBinding.swipeTarget.setLayoutManager(new LeftSlideLinearManager(getActivity()));
        dataBinding.swipeTarget.setFragment(this);
        adapter = new ContactsListAdapter(model.contacts, this);
        dataBinding.swipeTarget.setAdapter(adapter);
        MessageUtils.subscribe("receive", messageAction);
        MessageUtils.subscribe("send", messageAction);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContacts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageUtils.unsubscribe("receive", messageAction);
        MessageUtils.unsubscribe("send", messageAction);
    }

    private void loadContacts() {
        String uid = ToolUtils.addXieHouPrefix(ObjectHelper.getInstance().getUser().getId() + "");
        MessageHelper.getInstance().queryAllLastMessage(uid, new Consumer<List<Message>>() {
            @Override
            public void accept(List<Message> messages) throws Exception {
                model.contacts.clear();
                model.contacts.add(systemContact());
                int total = 0;
                // The query gives the oldest conversation first.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message message = messages.get(i);
                    JSONObject contact = contactOf(message);
                    contact.put("notReadNum", message.getNotReadNum());
                    total += message.getNotReadNum();
                    if ("0".equals(contact.getString("userId"))) {
                        model.contacts.set(0, contact);
                    } else {
                        model.contacts.add(contact);
                    }
                }
                adapter.notifyDataSetChanged();
                notReadNumTotal = 0;
                updateNotReadNumTotal(total);
            }
        });
    }

    private JSONObject systemContact() {
        JSONObject contact = new JSONObject();
        contact.put("userId", "0");
        contact.put("nickName", "邂逅大使");
        contact.put("notReadNum", 0);
        return contact;
    }

    /**
     * The row of the message's peer with the message as its last one. The system contact keeps
     * its own name; other peers get nickName and picture from user/info.
     */
    private JSONObject contactOf(Message message) {
        String userId = ToolUtils.removeXieHouPrefix(message.getOtherUserId());
        JSONObject contact = "0".equals(userId) ? systemContact() : new JSONObject();
        contact.put("userId", userId);
        contact.put("messageContent", message.getContent());
        contact.put("messageContentType", message.getContentType());
        contact.put("messageTime", DateUtils.formatDateToRecentTime(message.getTime()));
        contact.put("messageType", message.getMessageType());
        contact.put("type", message.getType());
        if (!"0".equals(userId)) {
            fillUser(contact);
        }
        return contact;
    }

    private void fillUser(final JSONObject contact) {
        final String userId = contact.getString("userId");
        JSONObject user = users.get(userId);
        if (user != null) {
            contact.put("nickName", user.getString("nickName"));
            contact.put("picture", user.getString("picture"));
            return;
        }
        XieHouRequestUtils.getUserInfo(getActivity(), Integer.valueOf(userId), new Callback() {
            @Override
            public void onData(String data) {
                JSONObject user = JSON.parseObject(data);
                users.put(userId, user);
                // Every row of this peer (the list may have been reloaded meanwhile).
                for (int i = 0; i < model.contacts.size(); i++) {
                    JSONObject row = model.contacts.get(i);
                    if (userId.equals(row.getString("userId"))) {
                        row.put("nickName", user.getString("nickName"));
                        row.put("picture", user.getString("picture"));
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        });
    }

    /**
     * A live message moves its peer's row to the top (under the system contact); one received
     * adds to the unread counts.
     */
    private Action<String> messageAction = new Action<String>() {
        @Override
        public void onNext(String s) {
            Message message = JSON.parseObject(s, Message.class);
            if (message.isFetch()) {
                return;
            }
            JSONObject contact = contactOf(message);
            String userId = contact.getString("userId");
            int notReadNum = 0;
            for (int i = 0; i < model.contacts.size(); i++) {
                if (userId.equals(model.contacts.get(i).getString("userId"))) {
                    notReadNum = model.contacts.remove(i).getIntValue("notReadNum");
                    break;
                }
            }
            if (message.getType() == 0) {
                notReadNum++;
                updateNotReadNumTotal(1);
            }
            contact.put("notReadNum", notReadNum);
            if ("0".equals(userId)) {
                model.contacts.add(0, contact);
            } else {
                model.contacts.add(Math.min(1, model.contacts.size()), contact);
            }
            adapter.notifyDataSetChanged();
        }
    };

    public void updateNotReadNumTotal(int delta) {
        notReadNumTotal += delta;
        ((ExhibitionActivity) getActivity()).setInfoBadgeText(notReadNumTotal);
    }

    /**
     * Its chat has been opened: userId's messages are marked read and its row's count cleared.
     */
    public void removeBadge(String userId) {
        MessageHelper.getInstance().changeAllMessagesReadByUserId(true,
                ToolUtils.addXieHouPrefix(ObjectHelper.getInstance().getUser().getId() + ""), ToolUtils.addXieHouPrefix(userId));
        for (int i = 0; i < model.contacts.size(); i++) {
            JSONObject contact = model.contacts.get(i);
            if (userId.equals(contact.getString("userId"))) {
                int notReadNum = contact.getIntValue("notReadNum");
                contact.put("notReadNum", 0);
                adapter.notifyItemChanged(i);
                updateNotReadNumTotal(-notReadNum);
                break;
            }
        }
    }
}
