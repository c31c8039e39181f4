/*
 * Shows search results as selection_user_item rows, one per Detail, with a portrait, nickname, a
 * school and education line, and an age and height line. Tapping a row fetches the user's details
 * and starts PersonalInformationActivity with them under "data", using the portrait as a
 * shared-element transition. The context passed in is used both to load images and as the Activity
 * that launches the profile.
 */
package com.talnonex.marryapp.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private List<Detail> persons;
    /**
     * Cast to Activity when a row is tapped, so it must be an Activity instance.
     */
    private Context context;

    public SearchAdapter(List<Detail> persons, Context context) {
        this.persons = persons;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selection_user_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Detail detail = persons.get(i);
        initListener(viewHolder, i);
        // The placeholder shows while loading and on error, and dontAnimate turns off Glide's load
        // animation.
        GlideFactory.load(context, detail.getPicture()).placeholder(R.drawable.ic_placeholder).dontAnimate().error(R.drawable.ic_placeholder).into(viewHolder.portrait);
        viewHolder.nickName.setText(detail.getNickName());

        String school = ToolUtils.formatSchool(detail.getSchoolProvinceId(), detail.getSchoolId(), "-");
        String eduStr = ToolUtils.getEdu(detail.getEdu());
        String eduInfo = "", infoTag = "";
        // Example: a formatted school "A-B" with education E gives "B-E". With no "-" in the
        // school only "E" is shown, and with neither the line is empty.
        if (school != null && school.contains("-")) {
            String[] split = school.split("-");
            eduInfo = split[1];
            if (eduStr != null)
                eduInfo += "-" + eduStr;
        } else if (eduStr != null) {
            eduInfo += eduStr;
        }
        // Example: age 25 and height 170 give "25岁·170cm". With no age the text starts with "·".
        if (detail.getAge() != null)
            infoTag = detail.getAge() + "岁";
        if (detail.getHeight() != null)
            infoTag += "·" + detail.getHeight() + "cm";

        viewHolder.edu.setText(eduInfo);
        viewHolder.info.setText(infoTag);
        // The distance view is hidden on every row.
        viewHolder.distance.setVisibility(View.GONE);
    }

    private void initListener(final ViewHolder viewHolder, int i) {
        // The Detail is captured at bind time, so a tap opens the user who was bound to the row at
        // that moment.
        final Detail detail = persons.get(i);
        Log.e("TTAT", detail.getNickName() + " " + i);
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                XieHouRequestUtils.getUserDetails(context, detail.getUserId(), new Callback() {

                    @Override
                    public void onData(String data) {
                        Intent intent = new Intent(context, PersonalInformationActivity.class);
                        intent.putExtra("data", data);
                        ActivityOptions options;
                        // The transition needs API 21. Unlike the other adapters, this one starts
                        // the profile without asking for a result.
                        options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, viewHolder.portrait, "photo_name");
                        context.startActivity(intent, options.toBundle());

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView portrait;
        TextView nickName, edu, info, distance;
        /**
         * The whole-row view that receives the tap.
         */
        private RelativeLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.portrait);
            nickName = itemView.findViewById(R.id.nick_name);
            edu = itemView.findViewById(R.id.edu);
            info = itemView.findViewById(R.id.info);
            distance = itemView.findViewById(R.id.distance);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
