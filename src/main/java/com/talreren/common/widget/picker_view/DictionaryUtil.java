/*
 * Reads named arrays from the data dictionary and builds flat or nested DictionaryBean lists for
 * option pickers. Each list goes through DataDictionaryHelper.parseDictionaryBeans with the
 * caller's type. For types 2 and 3 the nested builders also insert a one-placeholder list at index
 * 0 of each level, so child list i lines up with parent entry i behind the parent's own
 * placeholder head. A JSONException, or a missing key in the builders that check for it, ends in
 * null. SingleItemSelectListener passes a picker selection on to a callback.
 */
package com.talreren.common.widget.picker_view;

import android.content.Context;

import com.talreren.base.widget.picker_view.OptionsPickerView;
import com.talreren.common.R;
import com.talreren.common.application.BaseApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 工具类
 * 1、获取多级联动数据
 * 2、获取单级数据
 */
public class DictionaryUtil {
    /**
     * 获取正常数据 非联动
     *
     * @param dataType {@link DataDictionaryHelper.DATA_TYPE}
     */
    public static ArrayList<DictionaryBean> getDictionaryBeans(String dataType, int type) {
        JSONArray dictionaryArray = DataDictionaryHelper.getDictionaryArray(dataType);
        // Null when the dictionary cannot be loaded or has no array under dataType.
        if (dictionaryArray == null) {
            return null;
        }

        try {
            // type follows the firstItemType rules: 2 and 3 make sure there is a placeholder head,
            // and other values strip one.
            return DataDictionaryHelper.parseDictionaryBeans(dictionaryArray, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    // 获取省
    public static ArrayList<DictionaryBean> getProvinceList(int type) {
        // Province names with the same head handling as getDictionaryBeans.
        JSONArray provinces = DataDictionaryHelper.getDictionaryArray("province");

        try {
            return DataDictionaryHelper.parseDictionaryBeans(provinces, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取省市二级数据
    public static ArrayList<ArrayList<DictionaryBean>> getProvinceCityList(int type) {
        JSONArray provinces = DataDictionaryHelper.getDictionaryArray("province");
        if (provinces == null) {
            return null;
        }
        try {
            ArrayList<ArrayList<DictionaryBean>> arrayList = new ArrayList<>();
            JSONArray cities;
            for (int i = 0; i < provinces.length(); i++) {
                // Each province object must carry a "city" array; if one lacks it, the catch turns
                // the whole call into null.
                cities = provinces.getJSONObject(i).getJSONArray("city");
                // Each city list is normalized by type on its own, so with type 2 cities [X, Y]
                // become [placeholder, X, Y].
                arrayList.add(DataDictionaryHelper.parseDictionaryBeans(cities, type));
            }
            // This list at index 0 pairs with the placeholder province at the head of the province
            // list, keeping province i aligned with city list i. Example, type 3 with P1 and P2:
            // provinces become [placeholder, P1, P2] and this list becomes [[placeholder],
            // cities(P1), cities(P2)].
            if (type == 3) {
                String mNotLimitValue = getContext()
                        .getString(R.string.t);
                DictionaryBean dictionaryBean = new DictionaryBean(mNotLimitValue, -1);
                ArrayList<DictionaryBean> notLimitArray = new ArrayList<>();
                notLimitArray.add(dictionaryBean);
                arrayList.add(0, notLimitArray);
            } else if (type == 2) {
                String mSecrecyValue = getContext()
                        .getString(R.string.m);
                DictionaryBean dictionaryBean = new DictionaryBean(mSecrecyValue, -1);
                ArrayList<DictionaryBean> secrecyArray = new ArrayList<>();
                secrecyArray.add(dictionaryBean);
                arrayList.add(0, secrecyArray);
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    // 获取职业的一级数据
    public static ArrayList<DictionaryBean> getOccupationList(int type) {
        JSONArray occupations = DataDictionaryHelper.getDictionaryArray("occupation");
        try {
            // Same head handling as getProvinceList, for the "occupation" array.
            ArrayList<DictionaryBean> arrayList = DataDictionaryHelper.parseDictionaryBeans(occupations, type);
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取职业的二级数据
    public static ArrayList<ArrayList<DictionaryBean>> getOccupationSecondList(int type) {
        JSONArray firstOccupations = DataDictionaryHelper.getDictionaryArray(
                "occupation");
        if (firstOccupations == null) {
            return null;
        }
        try {
            ArrayList<ArrayList<DictionaryBean>> arrayList = new ArrayList<>();
            JSONArray secondOccupations;
            for (int i = 0; i < firstOccupations.length(); i++) {
                // Each first-level occupation must have a "secondOccupation" array; entry i here
                // belongs to first-level occupation i.
                secondOccupations = firstOccupations.getJSONObject(i).getJSONArray("secondOccupation");
                arrayList.add(DataDictionaryHelper.parseDictionaryBeans(secondOccupations, type));
            }

            // Same alignment step as getProvinceCityList: a one-placeholder list at index 0
            // matches the placeholder head of getOccupationList for the same type.
            if (type == 3) {
                String mNotLimitValue = getContext()
                        .getString(R.string.t);
                DictionaryBean dictionaryBean =
                        new DictionaryBean(mNotLimitValue, -1);
                ArrayList<DictionaryBean> notLimitArray = new ArrayList<>();
                notLimitArray.add(dictionaryBean);
                arrayList.add(0, notLimitArray);
            } else if (type == 2) {
                String mSecrecyValue = getContext()
                        .getString(R.string.m);
                DictionaryBean dictionaryBean =
                        new DictionaryBean(mSecrecyValue, -1);
                ArrayList<DictionaryBean> secrecyArray = new ArrayList<>();
                secrecyArray.add(dictionaryBean);
                arrayList.add(0, secrecyArray);
            }

            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取 省市 三级数据
    public static ArrayList<ArrayList<ArrayList<DictionaryBean>>> getProvinceCityDistrictList(int type) {
        // Builds three levels, so [i][j] holds the districts of city j in province i, with
        // placeholder entries inserted at each level for types 2 and 3.
        ArrayList<ArrayList<ArrayList<DictionaryBean>>> arrayList = new ArrayList<>();
        JSONArray provinces = DataDictionaryHelper.getDictionaryArray("province");
        String mNotLimitValue = getContext()
                .getString(R.string.t);
        String mSecrecyValue = getContext()
                .getString(R.string.m);
        if (provinces != null) {
            try {
                ArrayList<ArrayList<DictionaryBean>> cities;
                ArrayList<DictionaryBean> districts;
                JSONArray secondArray;

                for (int i = 0; i < provinces.length(); i++) {
                    secondArray = provinces.getJSONObject(i).getJSONArray("city");
                    cities = new ArrayList<>();
                    for (int j = 0; j < secondArray.length(); j++) {
                        // A city with no "district" key, or with JSON null there, takes the else
                        // branch.
                        if (secondArray.getJSONObject(j).has("district")
                                && !secondArray.getJSONObject(j).isNull("district")) {

                            districts
                                    = DataDictionaryHelper.parseDictionaryBeans(
                                    secondArray.getJSONObject(j).getJSONArray("district"), type);

                            // For types 2 and 3 only an empty "district" array reaches this point,
                            // because parseDictionaryBeans adds no placeholder to an empty list.
                            // Adding one gives every city at least one district.
                            if (districts.size() <= 0) {
                                if (type == 3) {
                                    districts.add(new DictionaryBean(mNotLimitValue, -1));
                                } else if (type == 2) {
                                    districts.add(new DictionaryBean(mSecrecyValue, -1));
                                }
                            }

                            cities.add(districts);

                        } else {
                            // For types 3 and 2 this branch adds the placeholder list for the
                            // city. Other types add only an empty list.
                            if (type == 3) {
                                ArrayList<DictionaryBean> notLimitBeans = new ArrayList<>();
                                notLimitBeans.add(new DictionaryBean(mNotLimitValue, -1));
                                cities.add(notLimitBeans);
                            } else if (type == 2) {
                                ArrayList<DictionaryBean> secrecyBeans = new ArrayList<>();
                                secrecyBeans.add(new DictionaryBean(mSecrecyValue, -1));
                                cities.add(secrecyBeans);
                            } else {
                                cities.add(new ArrayList<>());
                            }
                        }
                    }

                    // Index 0 of each province's city list pairs with the placeholder head of that
                    // province's city names and gets a one-item district list.
                    if (type == 3) {
                        DictionaryBean notLimitDistrict = new DictionaryBean(mNotLimitValue, -1);
                        ArrayList<DictionaryBean> notLimitArray = new ArrayList<>();
                        notLimitArray.add(notLimitDistrict);
                        cities.add(0, notLimitArray);
                    } else if (type == 2) {
                        DictionaryBean secrecyDistrict = new DictionaryBean(mSecrecyValue, -1);
                        ArrayList<DictionaryBean> secrecyArray = new ArrayList<>();
                        secrecyArray.add(secrecyDistrict);
                        cities.add(0, secrecyArray);
                    }
                    arrayList.add(cities);
                }

                // The new first province holds one city with one placeholder district. Example,
                // type 3 with province P, city C and district D: the result is [[[placeholder]],
                // [[placeholder], [placeholder, D]]].
                if (type == 3) {
                    DictionaryBean notLimitProvince = new DictionaryBean(mNotLimitValue, -1);
                    ArrayList<DictionaryBean> notLimitProvinceArray = new ArrayList<>();
                    ArrayList<ArrayList<DictionaryBean>> notLimitProvinceBeans = new ArrayList<>();
                    notLimitProvinceArray.add(notLimitProvince);
                    notLimitProvinceBeans.add(notLimitProvinceArray);

                    arrayList.add(0, notLimitProvinceBeans);
                } else if (type == 2) {
                    DictionaryBean secrecyProvince = new DictionaryBean(mSecrecyValue, -1);
                    ArrayList<DictionaryBean> secrecyProvinceArray = new ArrayList<>();
                    ArrayList<ArrayList<DictionaryBean>> secrecyProvinceBeans = new ArrayList<>();
                    secrecyProvinceArray.add(secrecyProvince);
                    secrecyProvinceBeans.add(secrecyProvinceArray);

                    arrayList.add(0, secrecyProvinceBeans);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON at any level discards everything built so far.
                return null;
            }
        } else {
            return null;
        }

        return arrayList;
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public interface OnPickerViewCallback {
    }

    public interface OnSingleSelectItemsCallback {
        void onSelect(DictionaryBean bean);
    }

    /**
     * Adapts a three-column picker selection to a single-bean callback.
     */
    public static class SingleItemSelectListener
            implements OptionsPickerView.OnItemSelectListener<DictionaryBean>
    {
        /**
         * Must be set before the picker reports a selection, since onItemSelect calls it without a
         * check.
         */
        public DictionaryUtil.OnSingleSelectItemsCallback callback;

        @Override
        public void onItemSelect(DictionaryBean paramDictionaryBean1, DictionaryBean paramDictionaryBean2, DictionaryBean paramDictionaryBean3)
        {
            // Only the first column's bean is passed on; the second and third are ignored.
            this.callback.onSelect(paramDictionaryBean1);
        }
    }
}
