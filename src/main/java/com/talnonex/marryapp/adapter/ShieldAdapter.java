/*
 * Shows a RecyclerView list of shielded users held as JSON objects, each row with a round portrait
 * and a nickname, and lets a long press open a one-item floating menu that lifts the shield on
 * that user. The adapter shares its list with ShieldListActivity and uses one FloatMenu for every
 * row. A long press calls setPopup with the row's position, which rebuilds the menu's item and
 * listener and shows the menu at the activity's point field. Choosing the item sends cancelShield,
 * and when data comes back the entry is removed from the shared list and the rows are redrawn.
 */
package com.talnonex.marryapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.ShieldListActivity;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.noober.menu.Display;
import com.noober.menu.FloatMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShieldAdapter extends RecyclerView.Adapter<ShieldAdapter.ViewHolder> {

    private ShieldListActivity activity;
    /**
     * Held by reference, so a removal here also changes the caller's list, and getItemCount reads
     * its current size.
     */
    private List<JSONObject> list;
    /**
     * Reused for every row; setPopup replaces its items and click listener before each show, so
     * the menu always acts on the row pressed last.
     */
    private FloatMenu floatMenu;

    public ShieldAdapter(ShieldListActivity activity, List<JSONObject> list) {
        this.list = list;
        this.activity = activity;
        floatMenu = new FloatMenu(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shield_item, parent, false);
        return new ViewHolder(view);
    }

    private void setPopup(int pos) {
        // The width is 100 dp converted to pixels for this activity. There is only one label, so
        // the position argument in onClick can only be 0 and is not checked.
        floatMenu.items(Display.dip2px(activity, 100), new String[]{"取消拉黑"});
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                floatMenu.dismiss();
                // The entry is looked up by the position captured when the menu was built, and on
                // success it is removed by value rather than by index.
                JSONObject item = list.get(pos);
                // Unboxing into int needs every entry to carry a userId; a missing key gives null
                // and the unboxing throws.
                int userId = item.getInteger("userId");
                JSONObject params = new JSONObject();
                // userId is the signed-in user and toUserId is the shielded one; the access token
                // from the same user object goes with them.
                params.put("userId", ObjectHelper.getInstance().getUser().getId());
                params.put("toUserId", userId);
                params.put("ACCESS_TOKEN", ObjectHelper.getInstance().getUser().getAccessToken());
                XieHouRequestUtils.cancelShield(activity, params, new Callback() {
                    @Override
                    public void onData(String data) {
                        list.remove(item);
                        // The whole list is redrawn because every row after the removed one moves
                        // up by one position.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        floatMenu.show(activity.point);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // fastjson getString returns null for a missing key, so a row without a nickName shows
        // empty text.
        JSONObject user = list.get(pos);
        String url = user.getString("portrait");
        String name = user.getString("nickName");
        holder.nickName.setText(name);

        GlideFactory.load(activity, url)
                .into(holder.portrait);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int userId = list.get(pos).getInteger("userId");
            }
        });

        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                setPopup(pos);
                ToolUtils.vibrateOnShot(GlobalApplication.getContext(), new long[]{0, 100});
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views of shield_item once, so that binding a row does not search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView portrait;
        TextView nickName;
        LinearLayout layout;

        public ViewHolder(@NonNull View view) {
            super(view);
            portrait = view.findViewById(R.id.portrait);
            nickName = view.findViewById(R.id.nick_name);
            layout = view.findViewById(R.id.layout);
        }
    }

}
