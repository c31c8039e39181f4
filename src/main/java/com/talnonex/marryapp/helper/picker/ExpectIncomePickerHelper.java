/*
 * Builds a minimum-income wheel from PickerUtils.incomeArr and a maximum wheel that lists only
 * amounts above the chosen minimum. Both lists start with "不限". Each stop of the minimum wheel
 * rebuilds the maximum list, and sendValue reports the two raw wheel rows.
 */
package com.talnonex.marryapp.helper.picker;

import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSONArray;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.view.SlidePickerView;

import java.util.ArrayList;

public class ExpectIncomePickerHelper implements SlidePickerView.OnScrollChangedListener {

	private SlidePickerView minIncome, maxIncome;
	private ArrayList<String> minIncomeList = new ArrayList<String>(), maxIncomeList = new ArrayList<String>();
	private OnclickListener listener;

	public void initView(Window window) {
		minIncome = (SlidePickerView) window.findViewById(R.id.one);
		maxIncome = (SlidePickerView) window.findViewById(R.id.two);
		// The third column is hidden only when the layout actually has a third wheel.
		if(window.findViewById(R.id.three) != null){
			window.findViewById(R.id.three_layout).setVisibility(View.GONE);
		}
		init();
	}

	public void initView(View view) {
		minIncome = (SlidePickerView) view.findViewById(R.id.one);
		maxIncome = (SlidePickerView) view.findViewById(R.id.two);
		if(view.findViewById(R.id.three) != null){
			view.findViewById(R.id.three_layout).setVisibility(View.GONE);
		}
		init();
	}

	private void init() {
		// The lists are handed to the wheels while still empty and filled right after; the
		// invalidate calls that follow redraw the wheels.
		minIncome.setDataList(minIncomeList, 0);
		maxIncome.setDataList(maxIncomeList, 0);
		initIncomeList();
		slideMinIncome(0);
		initListener();
	}

	private void initIncomeList() {
		JSONArray list = PickerUtils.incomeArr;
		minIncomeList.add("不限");
		// Entry 0 of incomeArr is skipped and "不限" takes its row, so row i of the minimum list
		// lines up with entry i of incomeArr. Each label is the minIncome field followed by "元".
		for (int i = 1; i < list.size(); i++) {
			Integer money = list.getJSONObject(i).getInteger("minIncome");
			minIncomeList.add(money+"元");
		}
		minIncome.invalidate();
	}

	private void initListener() {
		minIncome.setOnScrollChangedListener(this);
		maxIncome.setOnScrollChangedListener(this);
	}

	private void slideMinIncome(int index) {
		// Keeps "不限" at row 0, then only the entries after the chosen minimum. With minimum row 2,
		// the list is "不限" followed by minimum rows 3 onward, so a max row p > 0 stands for
		// minimum row 2 + p.
		maxIncomeList.clear();
		maxIncomeList.add("不限");
		for(int i = index + 1; i < minIncomeList.size(); i++){
			maxIncomeList.add(minIncomeList.get(i));
		}
		Log.e("TTTT", maxIncomeList.size() + " "+index);
		maxIncome.invalidate();
	}

	@Override
	public void onScrollChanged(View v, int index) {

	}

	@Override
	public void onScrollFinished(View v, int index) {
		Log.e("TTAT", "" + index);
		switch (v.getId()) {
		case R.id.one:
			slideMinIncome(index);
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
		public void onClick(int min, int max);
	}

	public void sendValue() {
		if (listener != null) {
			int min= minIncome.getCurIndex();
			// The max value is a row in the trimmed list, not in the minimum list, so it only
			// makes sense against the minimum that built that list.
			int max = maxIncome.getCurIndex();
			listener.onClick(min, max);
		}
	}

	public ArrayList<String> getMinIncomeList() {
		return minIncomeList;
	}

	public ArrayList<String> getMaxIncomeList() {
		return maxIncomeList;
	}

}
