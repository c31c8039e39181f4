/*
 * Lists visitor records in a RecyclerView, one recent_visit_item row per Recorder, inside the
 * given Activity. Each bind attaches a click handler and then fills the row. Clicking a record
 * whose exit is 1 opens PersonalInformationActivity with only an "exit" flag. Any other record
 * first fetches the user's details and then opens the profile for a result with a shared-element
 * photo transition, saving the row in index.
 */
package com.talnonex.marryapp.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.databinding.RecentVisitItemBinding;
import com.talnonex.marryapp.entity.user.Recorder;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {
    private List<Recorder> list;
    private Activity activity;
    /**
     * Row whose profile was last opened after a successful detail fetch. It is 0 until then.
     */
    private int index;

    public RecordListAdapter(List<Recorder> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_visit_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {
        RecentVisitItemBinding dataBinding = viewHolder.dataBinding;
        initListener(dataBinding, pos);
        dataBind(dataBinding, pos);
    }

    /**
     * The position is captured at bind time and looked up in the list again when the click
     * happens.
     */
    private void initListener(final RecentVisitItemBinding bind, final int pos) {

        bind.contactItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Recorder recorder = list.get(pos);
                // Only an exit value of exactly 1 skips the detail request.
                if (recorder.getExit() != null && recorder.getExit() == 1) {
                    Intent intent = new Intent(activity, PersonalInformationActivity.class);
                    intent.putExtra("exit", true);
                    activity.startActivity(intent);
                } else {
                    XieHouRequestUtils.getUserDetails(activity, recorder.getUserId(), new Callback() {
                        @Override
                        public void onData(String data) {
                            index = pos;
                            Intent intent = new Intent(activity, PersonalInformationActivity.class);
                            intent.putExtra("data", data);
                            Log.e("TTTAT", data);
                            ActivityOptions options;
                            // This call needs API level 21 or higher. The request code 102 and the
                            // shared name "photo_name" are the same ones MeetAdapter uses.
                            options = ActivityOptions.makeSceneTransitionAnimation(activity, bind.headImage, "photo_name");
                            activity.startActivityForResult(intent, 102, options.toBundle());
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the tag line from the age with "岁", then "·place" and "·school" only when the school
     * formats to non-null, then "-" and the education label. For example, age 28, place P, school
     * "A-B" and education E give "28岁·P·B-E".
     */
    private void dataBind(RecentVisitItemBinding binding, int position) {

        Recorder recorder = list.get(position);
        binding.nickName.setText(recorder.getNickName());
        String info = "";
        if (recorder.getAge() != null)
            info = recorder.getAge() + "岁";
        String place = ToolUtils.formatPlace(recorder.getNewDistrictProvinceId(), -1, -1, "");
        String school = ToolUtils.formatSchool(recorder.getSchoolProvinceId(), recorder.getSchoolId(), "-");
        Log.e("TTTTTT", recorder.getNewDistrictProvinceId() + " " + recorder.getSchoolId() + " " + school + " " + recorder.getUserId());
        if (school != null) {
            String[] split = school.split("-");
            // A formatted school that does not split into exactly two parts is shown whole.
            if (split.length == 2) {
                school = split[1];
            }
            if (place != null)
                info += "·" + place;
            info += "·" + school;
        }
        String edu = ToolUtils.getEdu(recorder.getEdu());
        if (edu != null)
            info += "-" + edu;
        binding.tag.setText(info);
        // The time is parsed and reformatted through DateUtils. With no time, this bind does not
        // set the date view.
        if (recorder.getInterviewTime() != null)
            binding.date.setText(DateUtils.date2FormatDate(DateUtils.formatDate2Date(recorder.getInterviewTime(), true), false));
        // Any non-zero exit value shows the placeholder image and masks the nickname to its first
        // character plus "**", so "abc" becomes "a**". The nickname must be non-empty here because
        // charAt(0) is read.
        if (recorder.getExit() != null && recorder.getExit() != 0) {
            Glide.with(activity).load(R.drawable.ic_placeholder).into(binding.headImage);
            binding.nickName.setText(recorder.getNickName().charAt(0) + "**");
        } else
            GlideFactory.load(activity, recorder.getPicture()).into(binding.headImage);

        // The super-heart icon shows for any non-null, non-zero value.
        if (recorder.getIsItSuperHeart() != null && recorder.getIsItSuperHeart() != 0) {
            binding.superStar.setVisibility(View.VISIBLE);
        } else {
            binding.superStar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public int getIndex() {
        return index;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecentVisitItemBinding dataBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dataBinding = DataBindingUtil.bind(itemView);

        }
    }
}
