/*
 * Renders a list of Comment objects in a RecyclerView through data binding and lets the viewer
 * delete comments with a long press. Each bind first fills the row with the message, relative
 * time, nickname and picture, then sets or clears the row's long-press handler. The viewer may
 * delete a comment when their user id equals `who` or equals the comment's author id. A long press
 * vibrates and opens the single shared FloatMenu at `point` with one item. Choosing that item
 * sends a delete request and, on success, removes the comment from the caller's list and animates
 * its row out.
 */
package com.talnonex.marryapp.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.databinding.ItemFirstImpressionBinding;
import com.talnonex.marryapp.entity.user.Comment;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.noober.menu.Display;
import com.noober.menu.FloatMenu;

import java.util.List;

public class FirstImpressionAdapter extends RecyclerView.Adapter<FirstImpressionAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemFirstImpressionBinding bind;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Attaches the generated ItemFirstImpressionBinding to the inflated row, so
            // item_first_impression has to be a data-binding layout.
            bind = DataBindingUtil.bind(itemView);

        }
    }

    /**
     * One menu serves every row; setPopup replaces its items and click listener before each show.
     */
    private FloatMenu floatMenu;
    private Activity activity;
    private List<Comment> comments;
    /**
     * Id compared with the logged-in user's id: when they are equal, full nicknames are shown and
     * every comment gets a long-press handler.
     */
    private Integer who;
    private Point point;

    public FirstImpressionAdapter(Activity activity, List<Comment> comments, Integer who, Point point) {
        this.activity = activity;
        this.comments = comments;
        this.who = who;
        floatMenu = new FloatMenu(activity);
        this.point = point;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_impression, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        dataBind(holder.bind, position);
        initListener(holder.bind, position);
    }

    private void setPopup(int position) {
        // The Comment itself is captured rather than the position, so the delete callback can find
        // its current index even if earlier rows were removed in the meantime.
        final Comment comment = comments.get(position);
        ToolUtils.vibrateOnShot(GlobalApplication.getContext(), new long[]{0, 100});
        floatMenu.items(Display.dip2px(activity, 100), "删除");
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int index) {
                XieHouRequestUtils.deleteComment(activity, comment.getPkId(), new Callback() {

                    @Override
                    public void onData(String data) {
                        ComponentUtils.showToast(activity, "删除成功");
                        // indexOf gives -1 when the comment is already gone, and then nothing is
                        // removed or notified.
                        int pos = comments.indexOf(comment);
                        if (pos >= 0) {
                            comments.remove(pos);
                            notifyItemRemoved(pos);
                        }
                    }
                });
            }
        });
        floatMenu.show(point);
    }

    private void initListener(ItemFirstImpressionBinding bind, int position) {
        // The long press looks up this object's index at press time, because the bound position
        // can be stale after removals.
        final Comment bound = comments.get(position);
        if (who.equals(ObjectHelper.getInstance().getUser().getId())) {
            bind.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setPopup(comments.indexOf(bound));
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        } else if (comments.get(position).getUserId().equals(ObjectHelper.getInstance().getUser().getId())) {
            bind.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setPopup(comments.indexOf(bound));
                    return false;
                }
            });
        } else {
            // Rows are recycled, so a listener left over from an earlier deletable row has to be
            // cleared; setting it to null does not undo long-clickability, hence the explicit call
            // below.
            bind.item.setOnLongClickListener(null);
            bind.item.setLongClickable(false);
        }
    }

    private void dataBind(ItemFirstImpressionBinding bind, int position) {
        boolean me = who.equals(ObjectHelper.getInstance().getUser().getId());
        Comment comment = comments.get(position);
        bind.msg.setText(comment.getComment());
        bind.date.setText(DateUtils.formatDateToRecentTime(DateUtils.formatNewDate(comment.getGmtCreate(), true)));
        if (me) {
            bind.nickName.setText(comment.getNickName());
        } else {
            // Other viewers see a masked name, e.g. "Alice" becomes "A**".
            bind.nickName.setText(comment.getNickName().substring(0, 1) + "**");
        }
        GlideFactory.load(activity, comment.getPicture()).into(bind.picture);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
