/*
 * Comment wall for one user's profile. It loads comments page by page from the server into a list
 * that belongs to the model view and is shared with the adapter. When the viewer is not the
 * profile owner, it also offers an input bar with a switchable emoji panel for posting a new
 * comment. After a post succeeds, page 1 is fetched again and new items are put on top, using pkId
 * to skip comments that are already shown. A pull-up footer plays a loading animation and then
 * shows a fixed end-of-list message.
 */
package com.talnonex.marryapp.activity.info;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.adapter.FirstImpressionAdapter;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityFirstImpressionBinding;
import com.talnonex.marryapp.entity.user.Comment;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.KeywordHelper;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

public class FirstImpressionActivity extends BaseActivity implements RefreshLoadLayout.OnChangeListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    private ActivityFirstImpressionBinding bind;
    private TextView title;
    private RelativeLayout back;
    /**
     * Id of the profile whose comments are shown, taken from the "otherUserId" extra.
     */
    private int otherUserId;
    private User user;
    private FirstImpressionModelView model;
    /**
     * Page number sent when requestData gets no explicit page; nothing here changes it from 1.
     */
    private int index = 1;
    private FirstImpressionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_first_impression);
        model = new FirstImpressionModelView(this);
        bind.setModel(model);

        // -1 marks a missing extra. In that case the screen closes right away and returns before
        // any view setup, so no request goes out with a bogus id.
        int id = getIntent().getIntExtra("otherUserId", -1);
        if (id != -1) {
            otherUserId = id;
            user = ObjectHelper.getInstance().getUser();
        } else {
            ComponentUtils.showToast(this, "数据不正确");
            finish();
            return;
        }

        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        KeywordHelper.getInstance().register(bind.root, bind.emojicons, bind.nav);
        // A zero move duration makes items shift into place at once when rows are inserted above
        // them.
        bind.recycler.getItemAnimator().setMoveDuration(0);

        initView();
        dataBind();
        initListener();
        initEmojicons();
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);

        // On your own profile the input bar is hidden and its bottom padding removed, so the list
        // fills the screen and you cannot comment on yourself.
        if (otherUserId == user.getId()) {
            bind.nav.setVisibility(View.GONE);
            bind.layout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * This activity implements the emojicon click and backspace listener interfaces, so taps in
     * this fragment reach onEmojiconClicked and onEmojiconBackspaceClicked.
     */
    private void initEmojicons() {
        EmojiconsFragment fragment = EmojiconsFragment.newInstance(false);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.emojicons, fragment).commit();
    }

    private void initListener() {
        // Each touch listener returns false, so scrolling and text editing still get the event
        // after the keyboard or emoji panel is adjusted.
        bind.recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideInputBorderKey(view);
                resetLayout();
                return false;
            }
        });
        bind.content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The keyboard opens only on ACTION_UP, so a tap on the text box opens it once
                // rather than on every move event.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showInputBorderKey();
                    resetLayout();
                }
                return false;
            }
        });
        bind.noBody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideInputBorderKey(view);
                resetLayout();
                return false;
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bind.refreshLayout.setListener(this);
    }

    private void dataBind() {
        title.setText("邂逅初印象");
        // The adapter gets the same comments list and Point object that this activity later
        // changes, so it sees inserts (after notify calls) and the latest touch position.
        adapter = new FirstImpressionAdapter(this, model.comments, otherUserId, point);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        bind.recycler.setLayoutManager(manager);
        bind.recycler.setAdapter(adapter);
        requestData(null, false);
    }

    /**
     * A null page means use index. addFirst picks where new items go: true puts them at the top,
     * false appends them at the bottom. Each call asks for 10 items.
     */
    private void requestData(Integer i, final boolean addFirst) {
        Integer from = i == null ? index : i;
        XieHouRequestUtils.getUserComment(this, otherUserId, from, 10, new Callback() {
            @Override
            public void onData(String data) {
                JSONObject object = JSON.parseObject(data);
                // The reply must have the shape {"result":{"list":[...]}}; the list is parsed into
                // Comment objects.
                String json = object.getJSONObject("result").getString("list");
                List<Comment> tempList = JSON.parseArray(json, Comment.class);

                int insert = 0;
                int go = 0;
                // An empty first page swaps the list for the empty-state view.
                if (tempList.size() == 0 && index == 1) {
                    bind.noBody.setVisibility(View.VISIBLE);
                    bind.refreshLayout.setVisibility(View.GONE);
                } else {
                    if (!addFirst) {
                        // In append mode, go is the old size. For example, with 10 comments shown
                        // and 3 new ones arriving, the adapter is told that 3 items were inserted
                        // at position 10.
                        go = model.comments.size();
                        for (int k = 0; k < tempList.size(); k++) {
                            Comment comment = tempList.get(k);
                            if (!isExist(comment)) {
                                model.comments.add(comment);
                                insert += 1;
                            }
                        }
                    } else {
                        for (int k = 0; k < tempList.size(); k++) {
                            Comment comment = tempList.get(k);
                            if (!isExist(comment)) {
                                // Inserting at the running count keeps server order at the top. If
                                // two new items arrive while 8 exist, they land at 0 and 1, and go
                                // stays 0, so the notification is (0, 2).
                                model.comments.add(insert, comment);
                                insert += 1;
                            }
                        }
                        // A post can be the first comment, so the list is shown again if the
                        // empty-state view was up.
                        if (model.comments.size() > 0) {
                            bind.noBody.setVisibility(View.GONE);
                            bind.refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    adapter.notifyItemRangeInserted(go, insert);
                }
            }

            // Linear scan by pkId with equals, so each incoming item costs one pass over the
            // current list.
            private boolean isExist(Comment comment) {
                for (int i = 0; i < model.comments.size(); i++) {
                    Comment temp = model.comments.get(i);
                    if (temp.getPkId().equals(comment.getPkId())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void showInputBorderKey() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = bind.content;
            imm.showSoftInput(view, 0);
        }
    }

    private void hideInputBorderKey(View view) {
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            IBinder parent = view.getWindowToken();
            imm.hideSoftInputFromWindow(parent, 0);
        }
    }

    /**
     * Hides the keyboard first, then shows the emoji panel and swaps the emoji icon for the
     * keyboard icon.
     */
    public void clickEmojiIcon() {
        hideInputBorderKey(bind.content);
        bind.emojiIcon.setVisibility(View.GONE);
        bind.keywordIcon.setVisibility(View.VISIBLE);
        bind.emojicons.setVisibility(View.VISIBLE);
    }

    public void clickKeyword() {
        showInputBorderKey();
        resetLayout();
    }

    /**
     * The icons switch back at once, but the emoji panel is hidden 100 ms later by a Handler
     * created on the calling thread.
     */
    public void resetLayout() {
        bind.emojiIcon.setVisibility(View.VISIBLE);
        bind.keywordIcon.setVisibility(View.GONE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bind.emojicons.setVisibility(View.GONE);
            }
        }, 100);
    }

    /**
     * A text made only of spaces trims to empty and is rejected. Otherwise the box is cleared
     * before the request, so the text is gone even if the server call never succeeds.
     */
    public void comment() {
        String content = bind.content.getText().toString().trim();
        if (content.equals("")) {
            ComponentUtils.showToast(this, "您输入的评论为空~");
        } else {
            hideInputBorderKey(bind.content);
            resetLayout();
            bind.content.setText("");
            XieHouRequestUtils.addComment(this, otherUserId, content, new Callback() {
                @Override
                public void onData(String data) {
                    // Reloads page 1 in prepend mode, so the new comment appears on top and items
                    // already shown are skipped by pkId.
                    requestData(1, true);
                }
            });
        }
    }

    /**
     * Raw screen position of the last ACTION_DOWN. The field is set up when the object is built,
     * so it already exists when dataBind passes it to the adapter.
     */
    public Point point = new Point();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child view sees the event, so the coordinates are current by the time a
        // list item handles the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void change(RefreshLoadLayout layout, int move, int maxHeight, int state) {
        // State 2 updates the footer while pulling. With maxHeight 200, a pull of 101 shows the
        // release hint and a pull of 100 shows the pull hint.
        if (state == 2) {
            bind.av2.hide();
            bind.smile.setVisibility(View.GONE);
            if (move > maxHeight / 2) {
                bind.footerText.setText("松开加载更多");
            } else {
                bind.footerText.setText("上拉加载");
            }
        }
        // State 3 is the release. Past half height, the loading animation plays for 1500 ms and
        // then the end-of-list message appears; no further page is requested. A shorter pull just
        // resets the layout.
        if (state == 3) {
            if (move > maxHeight / 2) {
                bind.av2.smoothToShow();
                bind.footerText.setText("");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bind.footerText.setText("没有更多了~~");
                        bind.smile.setVisibility(View.VISIBLE);
                        bind.av2.hide();
                        bind.refreshLayout.finish();
                    }
                }, 1500);
            } else {
                bind.refreshLayout.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and only leaves the screen when the panel is
        // already hidden.
        if (bind.emojicons.getVisibility() == View.VISIBLE) {
            resetLayout();
        } else {
            finish();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(bind.content, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(bind.content);
    }

}
