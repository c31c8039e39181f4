/*
 * Form for entering one paper (journal type, title, impact factor, journal level and author
 * ranking) and uploading it. onCreate binds the layout, sets the model view that forwards taps
 * here, and then fills two parallel lists from PickerUtils.paperList with type names and their
 * ids. The type picker offers the names, and savePaper maps the chosen name back to its id by
 * position. When the upload succeeds, the screen returns RESULT_OK and closes; PaperListActivity
 * uses that result to reload its list.
 */
package com.talnonex.marryapp.activity.paper;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityAddPaperBinding;
import com.talnonex.marryapp.entity.Paper;
import com.talnonex.marryapp.helper.picker.SinglePickerHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.SinglePicker;

import java.util.ArrayList;
import java.util.List;

public class AddPaperActivity extends BaseActivity {

    private TextView title;
    private RelativeLayout back;

    private ActivityAddPaperBinding bind;
    private AddPaperModelView model;

    private SinglePicker singlePicker;

    /**
     * Parallel to paperTypeId: the name at index i belongs to the id at the same index.
     */
    private List<String> paperType;
    private List<Integer> paperTypeId;

    /**
     * One Paper is reused, and each save overwrites its fields before the upload.
     */
    private Paper paper = new Paper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_add_paper);

        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));

        model = new AddPaperModelView(this);
        bind.setModel(model);


        initView();
        initListener();
        dataBind();
        // Runs after bind.setModel, but the lists it fills are only read later, when the picker
        // opens or the form is saved.
        init();
    }

    private void init(){
        paperType = new ArrayList<>();
        paperTypeId = new ArrayList<>();
        JSONArray paperList = PickerUtils.paperList;
        // For example, an entry whose journalTypeName is "A" and whose pkId is 3 adds "A" to
        // paperType and 3 to paperTypeId, both at index i.
        for (int i = 0; i < paperList.size(); i++) {
            JSONObject object = paperList.getJSONObject(i);
            paperType.add(object.getString("journalTypeName"));
            paperTypeId.add(object.getInteger("pkId"));
        }
    }

    private void dataBind(){
        title.setText("添加论文");
    }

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


    public void clickPaperType(){
        // The picker is built on the first tap and reused, so later taps only show it again.
        if(singlePicker == null){
            singlePicker = new SinglePicker(this);
            singlePicker.setTitle("请选择论文类型");
            SinglePickerHelper helper = singlePicker.getHelper();
            helper.setList(paperType);
            helper.setListener(new SinglePickerHelper.OnclickListener() {
                @Override
                public void onClick(String value) {
                    bind.paperType.setText(value);
                    // The darker text colour marks the field as filled after a type is chosen.
                    bind.paperType.setTextColor(Color.parseColor("#2C2C2C"));
                    singlePicker.dismiss();
                }
            });
        }
        singlePicker.show();
    }




    public void savePaper(){
        String type = bind.paperType.getText().toString().trim();
        String name = bind.paperName.getText().toString().trim();
        String influence = bind.paperInfluence.getText().toString().trim();
        String level = bind.paperLevel.getText().toString().trim();
        String posi = bind.paperAuthorLevel.getText().toString().trim();
        // The type counts as unset while it still reads "请设置". Type, title and impact factor are
        // required, but level and author ranking may be empty.
        if(!"请设置".equals(type) && type.length() > 0
                && name.length() > 0 && influence.length() > 0){
            // The position of the chosen name gives its id. For example, a name at index 2 sends
            // paperTypeId.get(2); with duplicate names, indexOf picks the first.
            paper.setJournalType(paperTypeId.get(paperType.indexOf(type)));
            paper.setJournalTitle(name);
            try {
                // Text such as "abc" throws here; the toast is shown and the method returns, so no
                // request is sent.
                paper.setImpactFactor(Double.valueOf(influence));
            } catch (NumberFormatException e) {
                ComponentUtils.showToast(this, "影响因子格式不正确");
                return;
            }
            paper.setJournalLevel(level);
            paper.setAuthorRanking(posi);
            requestAddNewPaper();
        }else {
            ComponentUtils.showToast(this, "前3个为必填项");
        }
    }

    private void requestAddNewPaper() {
        XieHouRequestUtils.addUserThesis(this, paper, new Callback() {
            @Override
            public void onData(String result) {
                // Set before finish so the starting screen receives RESULT_OK together with its
                // request code.
                setResult(RESULT_OK);
                ComponentUtils.showToast(AddPaperActivity.this, "添加成功");
                finish();
            }
        });
    }
}
