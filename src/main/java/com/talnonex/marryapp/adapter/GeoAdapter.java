/*
 * Shows nearby users from a list of Geo entries, each row with a portrait, nickname, a school and
 * education summary, age and height, and distance in kilometres. Tapping a row requests that
 * user's details and opens PersonalInformationActivity with the returned data, animating the
 * portrait as a shared element. The Context passed in is cast to Activity for that transition, so
 * it has to be one.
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
import com.talnonex.marryapp.entity.user.Geo;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ToolUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GeoAdapter extends RecyclerView.Adapter<GeoAdapter.ViewHolder> {

    /**
     * Used for image loading, for the detail request and for starting the profile screen.
     */
    private Context context;
    private List<Geo> persons;

    //构造函数 需要传入数据
    public GeoAdapter(List<Geo> persons, Context context) {
        this.persons = persons;
        this.context = context;
    }

    //onCreateViewHolder 是RecycleView在需要新的ViewHolder时调用的方法
    //返回新建的ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //填充布局  使其成为ViewHolder实例
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.selection_user_item, viewGroup, false);
        return new ViewHolder(view);
    }

    //在ViewHolder中绑定数据
    //用这个方法实例化每个item布局中的控件   在这里控件获取数据  为控件设置事件
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Geo p = persons.get(i);
        initListener(holder, i);
        // The same placeholder shows while loading and when loading fails; dontAnimate turns off
        // Glide's transition.
        GlideFactory.load(context, p.getPicture()).placeholder(R.drawable.ic_placeholder).dontAnimate().error(R.drawable.ic_placeholder).into(holder.portrait);

        holder.nickName.setText(p.getNickName());

        String edu = ToolUtils.formatSchool(p.getSchoolProvinceId(), p.getSchoolId(), "-");
        String eduLevel = ToolUtils.getEdu(p.getEdu());

        String eduStr = "";

        // Only the second "-"-separated segment of the formatted school is kept, e.g. "X-Y" with
        // level "Z" gives "Y-Z". Without a "-", only the level is shown, and with neither the text
        // stays empty.
        if (edu != null && edu.contains("-")) {
            String[] s = edu.split("-");
            eduStr = s[1];

            if(eduLevel != null) {
                eduStr += "-" + eduLevel;
            }

        } else if (eduLevel != null){
            eduStr =  eduLevel;
        }

        // Built from optional parts, e.g. age 28 and height 170 give "28岁·170cm", and with only
        // the age set it is "28岁".
        String info = "";
        if(p.getAge() != null) {
            info = p.getAge() + "岁";
        }
        if(p.getHeight() != null){

            info += "·" + p.getHeight()  +"cm";
        }
        holder.edu.setText(eduStr);
        holder.info.setText(info);

        // Set on every bind, so a recycled row always shows the distance.
        holder.distance.setVisibility(View.VISIBLE);

        // Two decimals in the default locale, e.g. 3.14159 becomes "3.14km".
        holder.distance.setText(String.format("%.2f", p.getDistance()) + "km");
    }

    private void initListener(ViewHolder holder, int i) {
        // Captured at bind time; the click uses this Geo's user id for the request.
        Geo p = persons.get(i);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动共享元素动画
                XieHouRequestUtils.getUserDetails(context, p.getUserId(), new Callback() {

                    @Override
                    public void onData(String data) {
                        Intent intent = new Intent(context, PersonalInformationActivity.class);
                        // The profile screen receives the raw response string under the "data"
                        // extra.
                        intent.putExtra("data", data);
                        ActivityOptions activityOptions = null;
                        // Animates holder.portrait into the profile screen; the matching view
                        // there needs the transition name "photo_name".
                        activityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context, holder.portrait, "photo_name");
                        context.startActivity(intent, activityOptions.toBundle());
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    //在这里获取item布局中的实例
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView portrait;
        TextView nickName;
        TextView edu;
        TextView info;
        TextView distance;
        private RelativeLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the row's views once per holder so that every bind reuses them.
            portrait = (CircleImageView) itemView.findViewById(R.id.portrait);
            nickName = (TextView) itemView.findViewById(R.id.nick_name);
            edu = (TextView) itemView.findViewById(R.id.edu);
            info = (TextView) itemView.findViewById(R.id.info);
            distance = (TextView) itemView.findViewById(R.id.distance);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        }
    }
}
