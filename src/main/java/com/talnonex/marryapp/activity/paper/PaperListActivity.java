/*
 * Shows a user's papers, one row per paper with five label/value pairs. onCreate binds the layout,
 * reads the signed-in user, and calls dataBind, which reads the target user id and an optional
 * serialized list from the intent. A missing id closes the screen; a supplied list is drawn
 * directly, and otherwise the list is fetched. On the user's own list the add button is shown,
 * rows get a long-press delete menu placed at the last touch-down point, and a successful add
 * triggers a fresh fetch.
 */
package com.talnonex.marryapp.activity.paper;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityPaperListBinding;
import com.talnonex.marryapp.entity.Paper;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.noober.menu.Display;
import com.noober.menu.FloatMenu;

import java.util.List;

public class PaperListActivity extends BaseActivity implements View.OnLongClickListener{

    private TextView title;
    private RelativeLayout back;

    /**
     * It is -1 when the intent carries no id, and dataBind then finishes the activity.
     */
    private int otherUserId;
    /**
     * Rows in paperLayout follow the order of this list, and onLongClick relies on that to map a
     * pressed row to its Paper.
     */
    private List<Paper> papers;
    private User user;

    private ActivityPaperListBinding bind;
    private PaperListModelView model;

    private FloatMenu floatMenu;
    /**
     * Holds the raw screen coordinates of the latest ACTION_DOWN, used to position the float menu.
     */
    private Point point = new Point();

    /**
     * Parallel to paperNumbers: paperTitles[i] labels the row section whose id is paperNumbers[i].
     * Both match the order of the values built in addView.
     */
    String[] paperTitles = {"期刊类型", "论文名称", "影响因子", "期刊级别", "作者位次"};
    int[] paperNumbers = {R.id.paper_type_layout, R.id.paper_name_layout,
            R.id.paper_influence_layout, R.id.paper_level_layout, R.id.paper_author_level_layout};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_paper_list);


        model = new PaperListModelView(this);
        bind.setModel(model);

        // Read before dataBind, which compares the target id with this user's id.
        user = ObjectHelper.getInstance().getUser();

        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));

        initView();
        initListener();
        dataBind();
    }

    private void dataBind(){
        title.setText("论文列表");
        Intent intent = getIntent();
        otherUserId = intent.getIntExtra("otherUserId", -1);
        // When the caller passes the list, it is drawn without a request; otherwise
        // requestPaperList fetches it.
        papers = (List<Paper>) intent.getSerializableExtra("paperList");
        if(otherUserId != -1){
            if(papers == null){
                requestPaperList();
            }else{
                notifyData();
            }
            // On another user's list, the edit button is shown, and it opens this screen for the
            // signed-in user. The add button appears only on the user's own list.
            if(user.getId() != otherUserId){
                bind.editMyPaper.setVisibility(View.VISIBLE);
            }else {
                bind.addMyPaper.setVisibility(View.VISIBLE);
            }
        }else {
            finish();
        }
    }

    private void requestPaperList(){
        XieHouRequestUtils.getUserThesisList(this, otherUserId, new Callback() {
            @Override
            public void onData(String result) {
                // The response holds the list as a JSON string under "result". It is parsed into
                // Paper objects that replace the current list.
                result = JSON.parseObject(result).getString("result");
                papers = JSON.parseArray(result, Paper.class);
                notifyData();
            }
        });
    }

    private void notifyData(){
        // Clearing first lets this run again after a refetch without duplicating rows.
        bind.paperLayout.removeAllViews();
        for (int i = 0; i < papers.size(); i++) {
            addView(papers.get(i));
        }
    }

    private void addView(Paper paper){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_paper_item, bind.paperLayout, false);
        // Values follow the order of paperTitles. The impact factor is turned into text by
        // concatenation, so 2.5 shows as "2.5".
        String[] arr = {ToolUtils.findPaperType(paper.getJournalType()), paper.getJournalTitle(),
                paper.getImpactFactor()+"", paper.getJournalLevel(), paper.getAuthorRanking()};
        for (int i = 0; i < paperNumbers.length; i++) {
            View layout = view.findViewById(paperNumbers[i]);
            TextView key = layout.findViewById(R.id.paper_name);
            TextView value = layout.findViewById(R.id.paper_number);
            key.setTextColor(Color.parseColor("#2C2C2C"));
            value.setTextColor(Color.parseColor("#2C2C2C"));
            key.setTextSize(15.5f);
            value.setTextSize(15.5f);
            key.setText(paperTitles[i]);
            value.setText(arr[i]);
        }
        // Only rows on the signed-in user's own list can be long-pressed for deletion.
        if(otherUserId == user.getId()){
            view.setOnLongClickListener(this);
        }
        bind.paperLayout.addView(view);
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
    }

    /**
     * Opens another instance for the current user; no list is passed, so that instance fetches it.
     */
    public void editMyPaper(){
        Intent intent = new Intent(this, PaperListActivity.class);
        intent.putExtra("otherUserId", user.getId());
        startActivity(intent);
    }

    public void addMyPaper(){
        Intent intent = new Intent(this, AddPaperActivity.class);
        // Request code 109 is matched in onActivityResult to refetch after a paper is saved.
        startActivityForResult(intent, 109);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 109){
            requestPaperList();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A long press begins with a down event, so point holds where the finger was when the menu
        // appears.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            point.x = (int)ev.getRawX();
            point.y = (int)ev.getRawY();
        }
        // The event is always passed on, so normal touch handling is unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onLongClick(final View v) {
        if(floatMenu == null){
            floatMenu = new FloatMenu(this);
        }
        // The reused menu gets its single "删除" item, 100dp wide, on every long press.
        floatMenu.items(Display.dip2px(this, 100), "删除");
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ComponentUtils.showToast(PaperListActivity.this, "移除成功");
                // The row's index in paperLayout equals its index in papers, because rows are
                // added in list order. The toast appears as soon as the item is tapped, before the
                // request answers.
                final Paper paper = papers.get(bind.paperLayout.indexOfChild(v));
                XieHouRequestUtils.delUserThesis(PaperListActivity.this,
                        paper.getPkId(),
                        new Callback() {
                            @Override
                            public void onData(String result) {
                                // The row and its list entry are removed together, so the
                                // remaining positions still match for later deletions.
                                bind.paperLayout.removeView(v);
                                papers.remove(paper);
                            }
                        });
            }
        });
        floatMenu.show(point);
        // Returns false, which reports the long click as not consumed.
        return false;
    }


}
