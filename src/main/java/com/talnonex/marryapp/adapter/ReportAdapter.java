/*
 * Shows a single-choice list of report reasons built from JSON objects, with each row showing its
 * "cName" text. The choice is kept in two places that must agree. One is a "selected" boolean
 * inside each JSONObject, which drives how the row looks. The other is index, the chosen position,
 * or -1 for none. A click clears the old row's flag, sets the new one and rebinds both rows.
 */
package com.talnonex.marryapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    private List<JSONObject> list;
    private Activity activity;
    /**
     * -1 means nothing is chosen. getIndex hands this value to the caller.
     */
    private int index = -1;

    public ReportAdapter(List<JSONObject> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.report_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final JSONObject obj = list.get(i);
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current adapter position is read when the click happens. Clicking
                // the row that is already chosen changes nothing.
                int pos = viewHolder.getAdapterPosition();
                if (pos == index) return;
                // Example: with row 2 chosen, a click on row 5 clears row 2's flag and redraws it,
                // then marks row 5, so only row 5 shows as selected.
                if (index != -1) {
                    JSONObject jsonObject = list.get(index);
                    jsonObject.put("selected", false);
                    notifyItemChanged(index);
                }
                index = pos;
                obj.put("selected", true);
                notifyItemChanged(index);
            }
        });
        viewHolder.text.setText(obj.getString("cName"));
        // getBooleanValue treats a missing key as false, so rows start unselected.
        if (obj.getBooleanValue("selected")) {
            viewHolder.layout.setBackgroundColor(Color.parseColor("#E5E5E5"));
            viewHolder.selected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layout.setBackgroundColor(Color.WHITE);
            viewHolder.selected.setVisibility(View.GONE);
        }
        // The divider is hidden under the last row only.
        if (i == list.size() - 1) {
            viewHolder.underline.setVisibility(View.GONE);
        } else
            viewHolder.underline.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public int getIndex() {
        return index;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        View underline;
        FrameLayout layout;
        ImageView selected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            underline = itemView.findViewById(R.id.underline);
            layout = itemView.findViewById(R.id.layout);
            selected = itemView.findViewById(R.id.selected);
        }
    }
}
