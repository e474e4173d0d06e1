/*
 * Turns an AMap location fix into a region id and display name for the login view. onLocation
 * hands the fix to a background task, which normalizes the province and city names, matches them
 * against the dictionary's province, city and district lists by parallel indices, and posts the
 * result as a Message. handleMessage then runs on the thread whose Looper the Handler was bound to
 * at construction and forwards non-negative ids to the view. The located flag is kept separately
 * and is only set through setLocated.
 */
package com.talreren.near.login.presenter;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.talreren.base.util.StringUtils;
import com.talreren.business.utils.ConcurrencyTools;
import com.talreren.common.widget.picker_view.DictionaryBean;
import com.talreren.common.widget.picker_view.DictionaryUtil;
import com.talreren.near.login.view.LocationView;

import java.util.ArrayList;

public class LocationPresenter implements Handler.Callback {
	public LocationView view;
	public Handler handler;
	public boolean located = false;

	public LocationPresenter(LocationView view) {
		this.view = view;
		// Handler(Callback) binds to the current thread's Looper, so the presenter must be built
		// on a thread that has one, normally the main thread, for the view calls to land there.
		this.handler = new Handler(this);
	}

	public void onLocation(AMapLocation amapLocation) {
		ConcurrencyTools.execute(new LocationThread(amapLocation));
	}

	public class LocationThread implements Runnable {

		public AMapLocation aMapLocation;

		public LocationThread(AMapLocation aMapLocation) {
			this.aMapLocation = aMapLocation;
		}

		@Override
		public void run() {
			dispatchLocation(aMapLocation);
		}
	}

	public final void dispatchLocation(AMapLocation amapLocation) {
		if (null == amapLocation) {
			return;
		}
		try {
			String province = null;
			String city = null;

			// Names are compared with 省 or 市 removed; for example a city of 杭州市 is matched as 杭州,
			// and isDirectCity also receives the stripped form.
			if ((amapLocation.getProvince() != null) && (amapLocation.getProvince().contains("省"))) {
				province = amapLocation.getProvince().replace("省", "");
				if (province.contains("自治区")) {
					if (province.contains("内蒙古")) {
						province = "内蒙古";
					} else if (province.contains("新疆")) {
						province = "新疆";
					} else if (province.contains("广西")) {
						province = "广西";
					} else if (province.contains("西藏")) {
						province = "西藏";
					} else if (province.contains("宁夏")) {
						province = "宁夏";
					}
				}
			}

			if ((amapLocation.getCity() != null) && (amapLocation.getCity().contains("市"))) {
				city = amapLocation.getCity().replace("市", "");
			}

			String area = amapLocation.getDistrict();

			int provinceId = -1;
			int cityId = -1;
			int areaId = -1;

			ArrayList<DictionaryBean> provinceBeanList;
			ArrayList<ArrayList<DictionaryBean>> cityBeanList;
			ArrayList<ArrayList<ArrayList<DictionaryBean>>> areaBeanList;

			provinceBeanList = DictionaryUtil.getProvinceList(1);
			cityBeanList = DictionaryUtil.getProvinceCityList(1);
			areaBeanList = DictionaryUtil.getProvinceCityDistrictList(1);

			// 未匹配到时下标保持 -1
			int p = -1, c = -1, a = -1;
			if (province != null) {
				for (int i = 0; provinceBeanList != null && i < provinceBeanList.size(); i++) {
					if (province.equals(provinceBeanList.get(i).value)) {
						provinceId = provinceBeanList.get(i).key;
						p = i;
						break;
					}
				}
			}

			// The city and district lists are indexed in parallel with the province list, so the
			// province index p selects the city sub-list and c then selects the district sub-list;
			// a miss at any level leaves the later ids at -1.
			ArrayList<DictionaryBean> cityBeanSubList = p >= 0 ? cityBeanList.get(p) : null;
			if (cityBeanSubList != null) {
				for (int i = 0; i < cityBeanSubList.size(); i++) {
					if (city != null && city.equals(cityBeanSubList.get(i).value)) {
						cityId = cityBeanSubList.get(i).key;
						c = i;
						break;
					}
				}
			}

			ArrayList<ArrayList<DictionaryBean>> areaBeanSubList1 = p >= 0 ? areaBeanList.get(p) : null;
			ArrayList<DictionaryBean> areaBeanSubList = (areaBeanSubList1 != null && c >= 0) ? areaBeanSubList1.get(c) : null;
			// Each district is tried exactly, then with 区 removed, then with 县 removed; for
			// example 海淀区 matches a dictionary value 海淀 on the second try.
			for (a = 0; areaBeanSubList != null && a < areaBeanSubList.size(); a++) {
				if (area.equals(areaBeanSubList.get(a).value)) {    //完全相同
					areaId = areaBeanSubList.get(a).key;
					break;
				} else if (area.replace("区", "").equals(areaBeanSubList.get(a).value)) {   //作为区字去掉处理
					areaId = areaBeanSubList.get(a).key;
					break;
				} else if (area.replace("县", "").equals(areaBeanSubList.get(a).value)) {   //作为县要去掉后重试看是否有县
					areaId = areaBeanSubList.get(a).key;
					break;
				}
			}

			// Message.obtain reuses a pooled message with arg1 reset to 0, so in the municipality
			// branch arg1 stays 0 when neither district nor city matched, while the other branch
			// can carry a provinceId of -1.
			Message msg = Message.obtain();
			boolean myIsDirect = isDirectCity(city);
			StringBuilder nick = new StringBuilder();
			// For the four municipalities the city acts as the province, so the id prefers
			// district over city and the name is city plus district. Elsewhere the id prefers city
			// over province and the name is province plus city; for example 浙江 and 杭州 give 浙江杭州.
			if (myIsDirect) {
				if (areaId > 0) {
					msg.arg1 = areaId;
				} else if (cityId > 0) {
					msg.arg1 = cityId;
				}

				if (!StringUtils.isBlank(city)) {
					nick.append(city);
				}
				if (!StringUtils.isBlank(area)) {
					nick.append(area);
				}
			} else {
				if (cityId > 0) {
					msg.arg1 = cityId;
				} else {
					msg.arg1 = provinceId;
				}

				if (!StringUtils.isBlank(province)) {
					nick.append(province);
				}
				if (!StringUtils.isBlank(city)) {
					nick.append(city);
				}
			}

			msg.obj = nick.toString();
			// Carries the matched city id, or -1 when none matched.
			msg.arg2 = cityId;

			handler.sendMessage(msg);
		} catch (Exception e) {
			// Any exception during matching is printed and no message is sent, so the view gets no
			// callback for this fix.
			e.printStackTrace();
		}
	}

	/**
	 * Expects the city name after 市 has been stripped, as dispatchLocation passes it.
	 */
	public final boolean isDirectCity(String city) {
		return "北京".equals(city) || "上海".equals(city) || "重庆".equals(city) || "天津".equals(city);
	}

	public boolean isLocated() {
		return located;
	}

	public void setLocated() {
		this.located = true;
	}

	@Override
	public boolean handleMessage(Message msg) {
		int myArea = msg.arg1;
		// Negative ids mean no match and are dropped; returning false lets the Handler's own
		// handleMessage run as well.
		if (myArea < 0) {
			return false;
		}

		view.onLocationFailed(myArea, (String) msg.obj);
		return false;
	}

}
