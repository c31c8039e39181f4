/*
 * Pairs a province wheel with a school wheel, filled from PickerUtils.provinces and
 * PickerUtils.schools, where row i of the province list selects schools.get(i). Only the province
 * wheel is listened to: when it stops, the school list is replaced and the school wheel goes back
 * to row 0. The third column is hidden when the layout has one, and sendValue reports both raw
 * rows.
 */
package com.talnonex.marryapp.helper.picker;

import android.view.View;
import android.view.Window;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.view.SlidePickerView;

import java.util.ArrayList;

public class SchoolPickerHelper implements SlidePickerView.OnScrollChangedListener {

	private SlidePickerView province, school;
	private ArrayList<String> province_list = new ArrayList<String>(),
			school_list = new ArrayList<String>();
	private OnclickListener listener;

	public void initView(Window window) {
		province = (SlidePickerView) window.findViewById(R.id.one);
		school = (SlidePickerView) window.findViewById(R.id.two);
		View view = window.findViewById(R.id.three_layout);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
		init();
	}

	public void initView(View view) {
		province = (SlidePickerView) view.findViewById(R.id.one);
		school = (SlidePickerView) view.findViewById(R.id.two);
		View v = view.findViewById(R.id.three_layout);
		if (v != null) {
			v.setVisibility(View.GONE);
		}
		init();
	}


	/**
	 * Clears trg and then adds every element of src, so trg ends up with the same contents as src
	 * but stays its own list.
	 */
	private void setCity(ArrayList<String> src, ArrayList<String> trg) {
		trg.clear();
		trg.addAll(src);
	}

	private void init() {
		province_list.clear();
		school_list.clear();
		ArrayList<String> provinceL = PickerUtils.provinces;
		// The schools of province row 0 load first, matching the province wheel's starting row.
		ArrayList<String> schoolL = PickerUtils.schools.get(0);
		setCity(provinceL, province_list);
		setCity(schoolL, school_list);

		province.setDataList(province_list, 0);
		school.setDataList(school_list, 0);

		initListener();
	}

	private void initListener() {
		// The school wheel gets no listener here, so scrolling it triggers nothing in this helper.
		province.setOnScrollChangedListener(this);
	}

	private void slideProvince(int index) {
		// Province rows carry no "不限" offset, so index maps straight onto PickerUtils.schools.
		setCity(PickerUtils.schools.get(index), school_list);
		school.moveTo(0);
		school.invalidate();
	}

	@Override
	public void onScrollChanged(View v, int index) {

	}

	@Override
	public void onScrollFinished(View v, int index) {
		switch (v.getId()) {
		case R.id.one:
			slideProvince(index);
			break;
		case R.id.two:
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
		public void onClick(int index, int index1);
	}

	public void sendValue() {
		if (listener != null) {
			// Either row is -1 when initView has not yet bound that wheel.
			int provinceIndex = this.province == null ? -1: this.province.getCurIndex();
			int schoolIndex = this.school == null ? -1: this.school.getCurIndex();
			listener.onClick(provinceIndex, schoolIndex);
		}
	}

}
