/*
 * Shows a caller-supplied list of strings in one SlidePickerView and reports the selected string.
 * The list and the starting row must be set before initView, because init reads them only once.
 */
package com.talnonex.marryapp.helper.picker;

import android.view.View;
import android.view.Window;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.view.SlidePickerView;

import java.util.List;

public class SinglePickerHelper {

	private SlidePickerView picker;
	private List<String> list;
	private OnclickListener listener;
	/**
	 * Starting row for the wheel. It is read only in init and is not updated when the user
	 * scrolls, so getCurIndex returns the value that was set, not the wheel's position.
	 */
	private int curIndex;

	public void initView(Window window) {
		picker = (SlidePickerView) window.findViewById(R.id.picker);
		init();
	}

	public void initView(View view) {
		picker = (SlidePickerView) view.findViewById(R.id.picker);
		init();
	}

	private void init() {
		// If no list has been set, the wheel is left without data.
		if (list != null) {
			picker.setDataList(list, 0);
			// The data is set at row 0 and then moved to curIndex, the starting row chosen by the
			// caller.
			picker.moveTo(curIndex);
		}
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public OnclickListener getListener() {
		return listener;
	}

	public void setListener(OnclickListener listener) {
		this.listener = listener;
	}
	
	public int getCurIndex() {
		return curIndex;
	}

	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
	}

	public interface OnclickListener {
		public void onClick(String value);
	}

	public void sendValue() {
		if (listener != null) {
			// Reads the string at the wheel's current row, not at curIndex.
			listener.onClick(list.get(picker.getCurIndex()));
		}
	}

}
