/*
 * Shows a vertical list of events fetched from the server and opens an event's link in a web view
 * when its image is tapped. onCreate binds the layout and model, looks up the header views and
 * wires the back button. dataBind then sets the title, builds the adapter over model.activities
 * and requests the list. The adapter and the model share that same list object: the request
 * callback clears and refills it, then notifies the adapter. The adapter always reports one extra
 * row, used as a footer message below the last event.
 */
package com.talnonex.marryapp.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.WebViewActivity;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityActivitiesItemBinding;
import com.talnonex.marryapp.databinding.ActivityActivitiesPageBinding;
import com.talnonex.marryapp.entity.Activities;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.List;

public class ActivitiesPageActivity extends BaseActivity
{
	private ActivityActivitiesPageBinding bind;
	private ActivitiesPageModelView model;
	
	private RelativeLayout back;
	private TextView title;
	
	/**
	 * Created in init() over model.activities; it must exist before the request callback calls
	 * notifyDataSetChanged.
	 */
	private ActivityAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bind = DataBindingUtil.setContentView(this, R.layout.activity_activities_page);
		model = new ActivitiesPageModelView(this);
		bind.setModel(model);
		ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
		initView();
		initListener();
		dataBind();
	}
	
	private void dataBind() {
		title.setText("活动");
		// init() runs before requestActivityList(), so the adapter is set up by the time data
		// arrives.
		init();
		requestActivityList();
	}
	
	private void requestActivityList() {
		XieHouRequestUtils.activityList(this, new Callback() {
			@Override
			public void onData(String result) {
				// Clearing first replaces, rather than appends to, any earlier list. The adapter
				// sees the change because it holds this same list.
				model.activities.clear();
				JSONObject jsonObject = JSON.parseObject(result);
				// Expects a JSON object whose "result" field holds an array of Activities.
				List<Activities> activities = JSON.parseArray(jsonObject.getString("result"), Activities.class);
				model.activities.addAll(activities);
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	private void init() {
		adapter = new ActivityAdapter(model.activities, this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		bind.recycler.setLayoutManager(layoutManager);
		bind.recycler.setAdapter(adapter);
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
		back = findViewById(R.id.back);
		title = findViewById(R.id.title);
	}
	
	/**
	 * Renders model.activities plus a trailing footer row. It keeps a reference to the list, not a
	 * copy.
	 */
	class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder>
	{
		private List<Activities> activities;
		private Activity activity;
		
		ActivityAdapter(List<Activities> activities, Activity activity) {
			this.activities = activities;
			this.activity = activity;
		}
		
		@NonNull
		@Override
		public ActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_activities_item, parent, false);
			return new ViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(@NonNull ActivityAdapter.ViewHolder holder, int position) {
			// Positions 0 to size-1 are events and position size is the footer. For example, with
			// 3 events getItemCount is 4, and position 3 hides itemLayout and puts the footer text
			// in time.
			if (position < activities.size()) {
				// A recycled holder may come from the footer row, so visibility is set back to
				// visible on every bind.
				holder.bind.itemLayout.setVisibility(View.VISIBLE);
				dataBind(holder.bind, position);
				initListener(holder.bind, position);
			} else {
				holder.bind.itemLayout.setVisibility(View.GONE);
				holder.bind.time.setText("近期没有更多活动啦...");
			}
		}
		
		private void initListener(ActivityActivitiesItemBinding bind, int position) {
			bind.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured when the row is bound, so the tap reads the item at
					// that bound position.
					Activities activities = ActivityAdapter.this.activities.get(position);
					String link = activities.getActivityLink();
					// Only links starting with "http" are opened; a null or other link makes the
					// tap do nothing.
					if (link != null && link.startsWith("http")) {
						Intent intent = new Intent(ActivitiesPageActivity.this, WebViewActivity.class);
						intent.putExtra("url", link);
						intent.putExtra("showHeader", true);
						startActivity(intent);
					}
				}
			});
		}
		
		private void dataBind(ActivityActivitiesItemBinding bind, int i) {
			Activities activities = this.activities.get(i);
			bind.time.setText(DateUtils.formatNewDate(activities.getPopUpDeadline(), false));
			// The image is 90% of the screen width with a 2:1 aspect. For example, a 1080 px wide
			// screen gives 972 x 486 px after the int casts.
			double imgWidth = (activity.getResources().getDisplayMetrics().widthPixels) * 0.9;
			double imgHeight = imgWidth / 2;
			ViewGroup.LayoutParams imgLayout = bind.img.getLayoutParams();
			imgLayout.width = (int) imgWidth;
			imgLayout.height = (int) imgHeight;
			bind.img.setLayoutParams(imgLayout);
			GlideFactory.load(activity, activities.getActivityListDisplay())
					.placeholder(R.drawable.img_default_activity)
					.error(R.drawable.img_default_activity)
					.dontAnimate()
					.into(bind.img);
			// activeStatus 0, 1 and 2 each pick a label and a tag background; any other value
			// leaves the label as it was.
			if (activities.getActiveStatus() == 0) {
				bind.text.setText("报名中");
				bind.text.setBackgroundResource(R.drawable.selector_activity_activities_page_preparation_tag);
			} else if (activities.getActiveStatus() == 1) {
				bind.text.setText("进行中");
				bind.text.setBackgroundResource(R.drawable.selector_activity_activities_page_processing_tag);
			} else if (activities.getActiveStatus() == 2) {
				bind.text.setText("已结束");
				bind.text.setBackgroundResource(R.drawable.selector_activity_activities_page_expired_tag);
			}
		}
		
		@Override
		public int getItemCount() {
			// The +1 is the footer row, so the footer shows even when the list is empty.
			return activities.size() + 1;
		}
		
		class ViewHolder extends RecyclerView.ViewHolder
		{
			ActivityActivitiesItemBinding bind;
			
			public ViewHolder(@NonNull View itemView) {
				super(itemView);
				// Attaches the inflated item view to its generated binding class.
				bind = DataBindingUtil.bind(itemView);
			}
		}
	}
}
