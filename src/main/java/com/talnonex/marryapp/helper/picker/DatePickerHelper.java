/*
 * Drives year, month and day wheels that run from forty years before the current year up to today,
 * holding values as zero-padded strings. When the year wheel stops, the month list is rebuilt,
 * capped at the current month in the current year, and control passes to the month handler. That
 * handler resizes the day list using ToolUtils.returnDays and caps it at today's day in the
 * current month. sendValue passes the selected strings, not rows, to the listener.
 */
package com.talnonex.marryapp.helper.picker;

import android.view.View;
import android.view.Window;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.SlidePickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerHelper implements SlidePickerView.OnScrollChangedListener {

	private SlidePickerView years, months, days;
	private ArrayList<String> year_list = new ArrayList<String>(),
			month_list = new ArrayList<String>(),
			day_list = new ArrayList<String>();
	private OnclickListener listener;

	public void initView(Window window) {
		years = (SlidePickerView) window.findViewById(R.id.one);
		months = (SlidePickerView) window.findViewById(R.id.two);
		days = (SlidePickerView) window.findViewById(R.id.three);
		init();
	}

	public void initView(View view) {
		years = (SlidePickerView) view.findViewById(R.id.one);
		months = (SlidePickerView) view.findViewById(R.id.two);
		days = (SlidePickerView) view.findViewById(R.id.three);
		init();
	}

	/**
	 * Fills l with start..end inclusive and pads values below 10 with a leading zero, so 1..3
	 * gives "01", "02", "03". An end below start leaves l empty.
	 */
	private void setTime(int start, int end, ArrayList<String> l) {
		l.clear();
		for (int i = start; i <= end; i++) {
			if (i < 10) {
				l.add("0" + String.valueOf(i));
			} else {
				l.add(String.valueOf(i));
			}
		}
	}

	private void init() {
		// 数据
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		// The list has 41 year rows, oldest first, so the last row is always the current year.
		setTime(year - 40, year, year_list);
		setTime(1, 12, month_list);
		// Every wheel starts at row 0, so the first day list is sized by returnDays for month 1 of
		// the oldest year.
		setTime(1, ToolUtils.returnDays(year - 40, 1), day_list);

		years.setDataList(year_list, 0);
		months.setDataList(month_list, 0);
		days.setDataList(day_list, 0);

		initListener();
	}

	private void initListener() {
		years.setOnScrollChangedListener(this);
		months.setOnScrollChangedListener(this);
		days.setOnScrollChangedListener(this);
	}

	private void slideMonth(int index) {
		int days = ToolUtils.returnDays(Integer.parseInt(year_list.get(this.years.getCurIndex())), Integer.parseInt(month_list.get(index)));
		// The last year row together with the last month row means the current month, because
		// slideNowYear trims the month list for that year. In that case the day count stops at
		// today's day of the month.
		if (this.years.getCurIndex() == this.year_list.size() - 1&&index == this.month_list.size()-1) {
			Calendar c = Calendar.getInstance();
			days=c.get(Calendar.DAY_OF_MONTH);
		}
		// If the day count is unchanged, the day list and its selected row are kept as they are.
		if (days == this.day_list.size()) {
			return;
		}
		// The selected day is read before the list is rebuilt. For example, day 31 moving to a
		// 30-day month exceeds the new count, so the wheel goes back to day 1, while day 15 stays
		// at row 14.
		int curDay = Integer.parseInt(this.day_list.get(this.days.getCurIndex()));
		setTime(1, days, this.day_list);
		if (curDay > days) {
			this.days.moveTo(0);
		} else {
			this.days.moveTo(curDay - 1);
		}
		this.days.invalidate();
	}
	
	private void slideNowYear(int index) {
		// For the current year, months are trimmed to 1..current month. The wheel returns to
		// January when the current month is at or before the selected row plus one: with current
		// month 5, July (row 6) gives 5 <= 7 and resets, and so does May itself (5 <= 5).
		if (index == this.year_list.size() - 1) {
			Calendar c = Calendar.getInstance();
			int month = c.get(Calendar.MONTH)+1;
			setTime(1, month, month_list);
			if(month <= (this.months.getCurIndex() + 1)){
				this.months.moveTo(0);
				this.slideMonth(0);
			} else {
				this.slideMonth(this.months.getCurIndex());
			}
		} else {
			// Any other year restores all twelve months and keeps the selected month row.
			setTime(1, 12, this.month_list);
			this.slideMonth(this.months.getCurIndex());
		}
		this.months.invalidate();
	}

	@Override
	public void onScrollChanged(View v, int index) {
		
	}

	@Override
	public void onScrollFinished(View v, int index) {
		switch (v.getId()) {
		case R.id.one:
			slideNowYear(index);
			break;
		case R.id.two:
			slideMonth(index);
			break;

		default:
			break;
		}
	}

	public OnclickListener getListener() {
		return listener;
	}

	public void setListener(OnclickListener listener) {
		this.listener = listener;
	}

	public interface OnclickListener {
		public void onClick(String year, String month, String day);
	}

	public void sendValue() {
		if (listener != null) {
			String year = year_list.get(this.years.getCurIndex());
			String month = month_list.get(this.months.getCurIndex());
			String day = day_list.get(this.days.getCurIndex());
			listener.onClick(year, month, day);
		}
	}
}
