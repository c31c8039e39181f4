/*
 * Drives three linked SlidePickerView wheels (province, city, area) from the shared PickerUtils
 * lists, and refills the lower wheels when a higher one stops scrolling. Province, city and area
 * ids set before initView are looked up in the matching PickerUtils id lists to choose the
 * starting rows. With the not-limit option on, "不限" is put at row 0 of the lists, which shifts
 * every real row down by one. sendValue passes the raw wheel rows to the listener, so the receiver
 * must undo that shift itself.
 */
package com.talnonex.marryapp.helper.picker;

import android.view.View;
import android.view.Window;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.view.SlidePickerView;

import java.util.ArrayList;
import java.util.Arrays;

public class CityPickerHelper implements SlidePickerView.OnScrollChangedListener {

	/**
	 * Province row at which the area list was last built; slideCity refills areas only while the
	 * province wheel still sits at this row. It is set in init and refreshed whenever the city
	 * wheel scrolls.
	 */
	private int provinceIndex;
	private SlidePickerView province, city, area;

	private Integer provinceId = null, cityId = null, areaId = null;
	private ArrayList<String> province_list = new ArrayList<String>(),
			city_list = new ArrayList<String>(),
			area_list = new ArrayList<String>();
	/**
	 * init reads all three flags through initView, so their setters must be called before
	 * initView.
	 */
	private boolean isNotLimit, isShowThree, notLimitAddFirst = true; // 是否在省份列表前也添加不限
	private OnclickListener listener;

	public void initView(Window window) {
		province = (SlidePickerView) window.findViewById(R.id.one);
		city = (SlidePickerView) window.findViewById(R.id.two);
		area = (SlidePickerView) window.findViewById(R.id.three);
		if (!isShowThree)
			window.findViewById(R.id.three_layout).setVisibility(View.GONE);
		init();
	}

	public void initView(View view) {
		province = (SlidePickerView) view.findViewById(R.id.one);
		city = (SlidePickerView) view.findViewById(R.id.two);
		area = (SlidePickerView) view.findViewById(R.id.three);
		if (!isShowThree)
			view.findViewById(R.id.three_layout).setVisibility(View.GONE);
		init();
	}

	private void setCity(ArrayList<String> src, ArrayList<String> trg) {
		trg.clear();
		trg.addAll(src);
	}

	private void init() {
		province_list.clear();
		city_list.clear();
		area_list.clear();
		// Holds the province, city and area rows in the data lists. A city or area row of -1 means
		// no id was given or no match was found, and an empty list is then used for that level.
		int[] index = getIndexs();
		ArrayList<String> provinceL = PickerUtils.provinces;
		ArrayList<String> cityL;
		ArrayList<String> areaL;
		if (index[0] >= 0) {
			cityL = PickerUtils.cities.get(index[0]);
		} else {
			cityL = new ArrayList<String>();
		}
		if (index[1] >= 0) {
			areaL = PickerUtils.areas.get(index[0]).get(index[1]);
		} else {
			areaL = new ArrayList<String>();
		}
		setCity(provinceL, province_list);
		setCity(cityL, city_list);
		setCity(areaL, area_list);
		// Prepending "不限" moves each preset row down by one. For example, found rows [3, 2, 1]
		// become [4, 3, 2], and an unset area row of -1 becomes 0, the "不限" entry.
		if (isNotLimit) {
			if(notLimitAddFirst){
				province_list.add(0, "不限");
				index[0]++;
			}
			city_list.add(0, "不限");
			index[1]++;
			area_list.add(0, "不限");
			index[2]++;
		}
		Log.e("TTTT", Arrays.toString(index));
		province.setDataList(province_list, index[0]);
		city.setDataList(city_list, index[1]);
		area.setDataList(area_list, index[2]);
		provinceIndex = index[0];
		initListener();
	}

	// 打开页面时定位
	private int[] getIndexs() {
		int[] index = new int[3];
		index[0] = 0;
		index[1] = -1;
		index[2] = -1;
		// A level is searched only when the level above was found and its own id is positive. An
		// unknown province id leaves the province row at -1 and the lower two rows at -1.
		if (provinceId != null && provinceId > 0) {
			index[0] = PickerUtils.provinces_id.indexOf(provinceId);
			if (index[0] >= 0 && cityId != null && cityId > 0) {
				index[1] = PickerUtils.cities_id.get(index[0])
						.indexOf(cityId);
				if (index[1] >= 0 && areaId != null && areaId > 0) {
					index[2] = PickerUtils.areas_id.get(index[0]).get(index[1])
							.indexOf(areaId);
				}
			}
		}
		return index;
	}

	private void initListener() {
		province.setOnScrollChangedListener(this);
		city.setOnScrollChangedListener(this);
	}

	private void slideCity(int index) {
		// Skips the refill when the province wheel has moved since provinceIndex was recorded, and
		// always when the not-limit option is on. In both cases the area list stays as
		// slideProvince last built it.
		if(provinceIndex != province.getCurIndex() || isNotLimit){
			return;
		}
		// This line is only reached with not-limit off, so the city row maps straight onto
		// PickerUtils.areas with no "不限" offset.
		setCity(PickerUtils.areas.get(province.getCurIndex()).get(index),
				area_list);
		area.moveTo(0);
		area.invalidate();
	}

	private void slideProvince(int index) {
		// Undoes the "不限" shift so index matches PickerUtils rows; picking row 0 ("不限") then gives
		// -1.
		if (isNotLimit&&notLimitAddFirst) {
			index--;
		}
		// A province of "不限" narrows both lower wheels to a single "不限" entry.
		if (index < 0) {
			ArrayList<String> area = new ArrayList<String>();
			area.add("不限");
			setCity(area, city_list);
			setCity(area, area_list);
			city.moveTo(0);
			this.area.moveTo(0);
			city.invalidate();
			this.area.invalidate();
		} else {
			// A province with no area groups empties both lower lists. Otherwise the city list and
			// the first city's areas are loaded, which matches the wheels being reset to row 0
			// below.
			if (PickerUtils.areas.get(index).size() == 0) {
				city_list.clear();
				area_list.clear();
			} else {
				ArrayList<String> cityL = PickerUtils.cities.get(index);
				ArrayList<String> areaL = PickerUtils.areas.get(index).get(0);
				setCity(cityL, city_list);
				setCity(areaL, area_list);
			}
			// Only the city list gets a "不限" head here; the area list keeps the areas of the first
			// real city.
			if (isNotLimit) {
				city_list.add(0, "不限");
			}

			city.moveTo(0);
			area.moveTo(0);
			city.invalidate();
			area.invalidate();
		}
	}

	@Override
	public void onScrollChanged(View v, int index) {
		// Each scroll of the city wheel records the province row, which slideCity then compares
		// against.
		if (v.getId() == R.id.two) {
			provinceIndex = province.getCurIndex();
		}
	}

	@Override
	public void onScrollFinished(View v, int index) {
		Log.e("TTAT", "" + index);
		switch (v.getId()) {
		case R.id.one:
			slideProvince(index);
			break;
		case R.id.two:
			slideCity(index);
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

	public boolean isShowThree() {
		return isShowThree;
	}

	public void setShowThree(boolean isShowThree) {
		this.isShowThree = isShowThree;
	}

	/**
	 * These are wheel positions, so with the not-limit option on they include the "不限" offset. For
	 * example, with "不限" first in the province list, province row 0 means "不限" and row n is
	 * PickerUtils row n-1.
	 */
	public void sendValue() {
		if (listener != null) {
			int province = this.province.getCurIndex();
			int city = this.city.getCurIndex();
			int area = this.area.getCurIndex();
			listener.onClick(province, city, area);
		}
	}

	public interface OnclickListener {
		public void onClick(int province, int city, int area);
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public boolean isNotLimit() {
		return isNotLimit;
	}

	public void setNotLimit(boolean isNotLimit) {
		this.isNotLimit = isNotLimit;
	}

	public boolean isNotLimitAddFirst() {
		return notLimitAddFirst;
	}

	public void setNotLimitAddFirst(boolean notLimitAddFirst) {
		this.notLimitAddFirst = notLimitAddFirst;
	}

}
